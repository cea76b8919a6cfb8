// Stand-in for Getui's GTCmdMessage (a command result; the stand-in push server sends none).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
