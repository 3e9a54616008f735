// Stand-in for the GalleryFinal library (not served here): colours of the gallery screens.
package cn.finalteam.galleryfinal;

import android.graphics.Color;

public class ThemeConfig {

    public static final ThemeConfig CYAN = new ThemeConfig(Color.rgb(0x01, 0x83, 0x8F), Color.rgb(0x00, 0xAC, 0xC1));

    private final int titleBarBgColor;
    private final int checkSelectedColor;

    private ThemeConfig(int titleBarBgColor, int checkSelectedColor) {
        this.titleBarBgColor = titleBarBgColor;
        this.checkSelectedColor = checkSelectedColor;
    }
}
