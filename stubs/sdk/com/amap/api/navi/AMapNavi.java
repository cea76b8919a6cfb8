// Stand-in for AMap's AMapNavi: the app tells navigation whether its own voice is speaking.
package com.amap.api.navi;

public class AMapNavi {
    static volatile boolean ttsPlaying;

    public static void setTtsPlaying(boolean playing) {
        ttsPlaying = playing;
    }
}
