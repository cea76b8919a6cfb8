/*
 * Generic findViewById wrappers that cast the found view to whatever type the call site assigns it
 * to. A wrong target type fails with a ClassCastException at the caller, and a missing id yields
 * null.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.view.View;

/**
 * 功能:查找控件
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T> T findViewById(Activity context, int id) {
        return (T) context.findViewById(id);
    }
}
