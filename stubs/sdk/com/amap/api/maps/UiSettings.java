// Stand-in for AMap's UiSettings: remembers which controls are shown.
package com.amap.api.maps;

public class UiSettings {
    private boolean scaleControlsEnabled;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
