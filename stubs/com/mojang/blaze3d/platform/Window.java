// Stand-in of the host (Minecraft): the game window, its size in pixels and its GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 854;
    public int height = 480;
    public double guiScale = 2;

    public double m_85449_() {
        return guiScale;
    }
}
