/*
 * Pairs a numeric code with a message. MessageListenerDispatcher.dispatchEvent routes instances to
 * handleConversationEvent.
 */
package com.veltabex.lib.imsmacklib.model;

public class ErrorCode {

    int code;
    String message;

    public ErrorCode(int errorCode, String errorMessage) {
        code = errorCode;
        message = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
