package com.example.hudmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HudEditScreen extends Screen {
    // Độ mờ nền của HUD
    public static float hudBackgroundOpacity = 0.5f;

    /** The HUD background: black, with hudBackgroundOpacity as its alpha (0.5 gives 0x80000000). */
    public static int backgroundColor() {
        return Math.round(hudBackgroundOpacity * 255) << 24;
    }

    protected HudEditScreen(Component title) {
        super(title);
    }

    public HudEditScreen() {
        this(Component.m_237113_("HUD Settings"));
    }

    @Override
    protected void m_7856_() {
        // Tạo một nút điều chỉnh độ mờ của nền HUD
        this.m_142416_(Button.m_253074_(Component.m_237113_("Toggle Background Opacity (Current: " + hudBackgroundOpacity + ")"), button -> {
            // Any value below 0.8 becomes 0.8 and everything else becomes 0.5, so repeated clicks
            // alternate between the two.
            hudBackgroundOpacity = hudBackgroundOpacity < 0.8f ? 0.8f : 0.5f;
                    // The label is rebuilt because it shows the value as it was when the text was
                    // built.
                    button.m_93666_(Component.m_237113_("Toggle Background Opacity (Current: " + hudBackgroundOpacity + ")"));
                }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 2 - 24, 200, 20).m_253136_());
        // Tạo một nút đặt lại vị tri HUD mặc định
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset HUD Positions"), button -> {
            // All three HUDs go back to the HudPositionManager defaults, which are then saved.
            ClientEventHandler.playerHUD.x = 10;
            ClientEventHandler.playerHUD.y = 10;
            ClientEventHandler.serverHUD.x = 10;
            ClientEventHandler.serverHUD.y = 100;
            ClientEventHandler.enemyHUD.x = 10;
            ClientEventHandler.enemyHUD.y = 220;
            ClientEventHandler.playerHUD.updateConfig();
                }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 2, 200, 20).m_253136_());
        // Nút đóng Settings
        this.m_142416_(Button.m_253074_(Component.m_237113_("Close"), button -> {
                    Minecraft.m_91087_().m_91152_(null);
                }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 2 + 24, 200, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
