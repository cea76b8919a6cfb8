/*
 * Handles an exception raised for a stanza sent with a response expected: it logs the stack trace
 * and reports a send failure to the optional result callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.util.Log;

import org.jivesoftware.smack.ExceptionCallback;
import org.jivesoftware.smack.SmackException;

import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;

/* package */ class StanzaExceptionCallback implements ExceptionCallback {
    final XmppImChannel channel;

    final ResultCallback callback;

    StanzaExceptionCallback(XmppImChannel channel, ResultCallback result) {
        this.channel = channel;
        this.callback = result;
    }

    @Override public void processException(Exception content) {
        // A lost connection also sets SmackIMClient to DISCONNECTED and tells its connection
        // listeners, before the callback hears of the failure.
        if (content instanceof SmackException.NotConnectedException) {
            SmackIMClient.getInstance().notifyDisconnected();
        }

        LogUtil.logError("xiao", "sendStanzaWithResponse==ExceptionCallback==" + Log.getStackTraceString(content));

        if (callback != null) {
            // The callback gets code 4 whatever the exception was.
            callback.onError(SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }
}
