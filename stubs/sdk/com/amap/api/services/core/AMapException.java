// Stand-in for AMap's AMapException: the result code that the search callbacks hand back on success.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
