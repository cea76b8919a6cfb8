package com.veltabex.lib.imsmacklib.message;

/**
 * @class desc 本地消息
 *
 */
public abstract class LocalMessageBody extends MessageBody {

    /**
     * 本地文件path
     */
    protected String localPath = "";

}
