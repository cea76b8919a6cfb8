// Stand-in for AMap's AMapNaviLocation (a position during navigation; the stand-in route reports none).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
