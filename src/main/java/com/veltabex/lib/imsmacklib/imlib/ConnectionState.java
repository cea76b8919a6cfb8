/*
 * The two states a chat connection can be in.
 */
package com.veltabex.lib.imsmacklib.imlib;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
