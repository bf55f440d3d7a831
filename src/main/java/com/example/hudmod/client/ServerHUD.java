/*
 * Draws a fixed-size box of server and client statistics each time render is called. Its position
 * comes from HudPositionManager at construction, and x, y and the drag fields are public so other
 * code can move the box. TPS, MSPT, MOTD and version come from ServerPerformanceTracker and
 * mc.m_91092_() when that call returns non-null. Otherwise they come from the ServerData fields
 * that ServerStatusPacket.handle fills. Ping, FPS and entity counts are gathered fresh on every
 * call.
 */
package com.example.hudmod.client;

import com.example.hudmod.ServerPerformanceTracker;
import com.example.hudmod.config.HudPositionManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

public class ServerHUD {
    /**
     * A height of 108 leaves room for the title at y + 2 and nine text rows that start at y + 12
     * and sit 10 pixels apart, the last at y + 92.
     */
    public int x, y, width = 200, height = 108;

    // 拖动状态
    public boolean dragging = false;
    public int dragOffsetX, dragOffsetY;

    /**
     * The position is copied once as plain ints, so later changes to HudPositionManager values do
     * not move an instance that already exists.
     */
    public ServerHUD() {
        this.x = HudPositionManager.getServerHUDX();
        this.y = HudPositionManager.getServerHUDY();
    }

    public void render(GuiGraphics guiGraphics, Minecraft mc) {
        // 背景
        guiGraphics.m_280509_(x, y, x + width, y + height, HudEditScreen.backgroundColor());
        // 标题
        guiGraphics.m_280056_(mc.f_91062_, "ServerHUD" + (ClientEventHandler.editMode ? " [Edit Mode]" : ""), x + 2, y + 2, 0xFFFFFF, false);
        // 边框
        if(ClientEventHandler.editMode) drawRectBorder(guiGraphics, x, y, width, height, 0xFFFF0000);

        float tps, mspt;
        String motd, version;

        // A non-null m_91092_() selects the local branch. Otherwise the values are whatever
        // ServerData last received and stay unchanged until another ServerStatusPacket arrives.
        if(mc.m_91092_() != null){
            tps = ServerPerformanceTracker.getAverageTps();
            mspt = ServerPerformanceTracker.getAverageMspt();
            motd = mc.m_91092_().m_129916_();
            version = mc.m_91092_().getServerModName();
        } else {
            tps = ServerData.tps;
            mspt = ServerData.mspt;
            motd = ServerData.motd;
            version = ServerData.version;
        }

        // 获取自己的ping
        int ping = -1;
        if(mc.m_91403_() != null && mc.f_91074_ != null) {
            PlayerInfo playerInfo = mc.m_91403_().m_104949_(mc.f_91074_.m_20148_());
            if(playerInfo != null) {
                ping = playerInfo.m_105330_();
            }
        }

        int fps = FpsCounter.getCurrentFps();

        // 显示信息
        int offsetY = y + 12;
        guiGraphics.m_280056_(mc.f_91062_, "MOTD: " + motd, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, "Version: " + version, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, String.format("TPS: %.1f", tps), x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, String.format("MSPT: %.1f", mspt), x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        // 显示Ping
        String pingStr = ping >= 0 ? String.valueOf(ping) : "N/A";
        guiGraphics.m_280056_(mc.f_91062_, "Ping: " + pingStr, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, "FPS: " + fps, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;

        // 统计实体
        int totalEntities = 0;
        int monsters = 0;
        int creatures = 0;
        int ambientCreatures = 0;
        int waterCreatures = 0;

        // 分类统计实体
        for (Entity entity : mc.f_91073_.m_104735_()) {
            totalEntities++;
            if (entity instanceof Mob mob) {
                MobCategory category = mob.m_6095_().m_20674_();
                if (category == MobCategory.MONSTER) {
                    monsters++;
                } else if (category == MobCategory.CREATURE) {
                    creatures++;
                } else if (category == MobCategory.AMBIENT) {
                    ambientCreatures++;
                } else if (category == MobCategory.WATER_CREATURE) {
                    waterCreatures++;
                }
            }
        }

        // Friend is the CREATURE count and Hostile is the MONSTER count.
        String entitiesLine = String.format("Entities: %d ", totalEntities);
        String friendHostileLine = String.format("(Friend: %d, Hostile: %d)", creatures, monsters);
        String ambientWaterLine = String.format("(Ambient: %d, Water: %d)", ambientCreatures, waterCreatures);
        guiGraphics.m_280056_(mc.f_91062_, entitiesLine, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, friendHostileLine, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;
        guiGraphics.m_280056_(mc.f_91062_, ambientWaterLine, x + 2, offsetY, 0xFFFFFF, false);
        offsetY += 10;

        if(ClientEventHandler.editMode) drawRectBorder(guiGraphics, x, y, width, height, 0xFFFF0000);
    }

    /**
     * Outlines the box with four strips one pixel thick along its top, bottom, left and right
     * edges, all within x to x + w and y to y + h.
     */
    public static void drawRectBorder(GuiGraphics guiGraphics, int x, int y, int w, int h, int color) {
        guiGraphics.m_280509_(x, y, x + w, y + 1, color);
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, color);
        guiGraphics.m_280509_(x, y, x + 1, y + h, color);
        guiGraphics.m_280509_(x + w - 1, y, x + w, y + h, color);
    }
}
