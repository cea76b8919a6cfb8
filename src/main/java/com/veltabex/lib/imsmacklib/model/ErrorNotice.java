/*
 * Pairs a numeric code with a message. MessageListenerDispatcher.dispatchErrorNotice delivers
 * instances to each listener's handleGroupEvent.
 */
package com.veltabex.lib.imsmacklib.model;

public class ErrorNotice {

    int code;
    String message;

    public ErrorNotice(int errorCode, String errorMessage) {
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
