/*
 * Thin static wrappers over Parcel reads and writes; values must be read back in the order they
 * were written.
 */
package com.veltabex.lib.imsmacklib.util;

import android.os.Parcel;

import java.io.Serializable;

public class ParcelUtil {

    public static void writeString(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static Integer readInteger(Parcel dest) {
        // readInt is auto-boxed, so this never returns null.
        return dest.readInt();
    }

    public static void writeInteger(Parcel dest, Integer value) {
        // A null Integer is written as 0, so after a round trip null cannot be told apart from
        // zero.
        dest.writeInt(value == null ? 0 : value);
    }

    public static void writeSerializable(Parcel dest, Serializable value) {
        dest.writeSerializable(value);
    }

    public static String readString(Parcel dest) {
        return dest.readString();
    }
}
