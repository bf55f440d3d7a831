// Stand-in of the host (Minecraft): a screen and the buttons it adds when initialised.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final List<Button> buttons = new ArrayList<>();
    protected int f_96543_;
    protected int f_96544_;

    protected Screen(Component title) {
    }

    /**
     * Unlike Minecraft's init, this takes no client argument and only stores the size, clears the
     * buttons and calls the subclass hook.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T widget) {
        buttons.add(widget);
        return widget;
    }

    public boolean m_7043_() {
        return true;
    }
}
