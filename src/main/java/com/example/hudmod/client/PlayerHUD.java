/*
 * Draws a movable box listing up to eight other players from ServerData.players, nearest first,
 * with two scaled text lines each. render drops the local player by UUID and sorts the rest by
 * straight-line distance from the local player. Each row shows a distance when the player's
 * dimension string matches the local one, and the dimension name otherwise. The position comes
 * from HudPositionManager at construction, ClientEventHandler moves it while dragging, and
 * updateConfig writes it along with the other HUDs' positions.
 */
package com.example.hudmod.client;

import com.example.hudmod.config.HudPositionManager;
import com.example.hudmod.network.PlayerListPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public class PlayerHUD {
    // Vi tri mac dinh cua player HUD
    public int x;
    public int y;
    /**
     * Eight players at two 9-pixel lines each need 14 + 144 = 158 pixels, inside the 160 height.
     */
    public int width = 200;
    public int height = 160;

    public boolean dragging = false;
    public int dragOffsetX;
    public int dragOffsetY;

    /**
     * Uses the same 0.8 scale as EnemyHUD, but here it cannot be changed.
     */
    public static final float fontScale = 0.8f;

    public PlayerHUD() {
        // Khoi tao vi tri HUD tu file cau hinh
        x = HudPositionManager.getPlayerHUDX();
        y = HudPositionManager.getPlayerHUDY();
    }

    public void render(GuiGraphics guiGraphics, Minecraft mc) {
        // Ve khung nen
        guiGraphics.m_280509_(x, y, x + width, y + height, HudEditScreen.backgroundColor());

        // Ve tieu de "PlayerHUD"
        guiGraphics.m_280056_(mc.f_91062_, "PlayerHUD" + (ClientEventHandler.editMode ? " [Edit Mode]" : ""), x + 2, y + 2, 0xFFFFFF, false);

        // Requires mc.f_91074_ to be non-null; ClientEventHandler.onRenderGui returns early
        // otherwise.
        UUID localUuid = mc.f_91074_.m_20148_();

        // "No data" appears only when the list is null or empty. If the list holds only the local
        // player, the filtered list is empty and nothing is drawn under the title.
        if (ServerData.players != null && !ServerData.players.isEmpty()) {
            List<PlayerListPacket.PlayerInfoData> players = ServerData.players.stream()
                    .filter(pData -> !pData.uuid.equals(localUuid)) // Bo qua ban than
                    .sorted((a, b) -> Double.compare(distTo(a, mc.f_91074_), distTo(b, mc.f_91074_)))
                    .limit(8)
                    .collect(Collectors.toList());

            int lineY = y + 14;
            int lineHeight = 9; // chieu cao cua moi dong text (tinh ca font scale)

            for (PlayerListPacket.PlayerInfoData pData : players) {
                String line1 = String.format("%s HP:%.1f Food:%d Atk:%.1f Def:%.1f", pData.name, pData.hp, pData.food, pData.attack, pData.defense);
                String line2;
                // Built with the same call chain the server uses for the dimension field, so equal
                // strings mean the same dimension. Rows from other dimensions show Dim instead of
                // a distance.
                String localDimension = mc.f_91073_.m_46472_().m_135782_().toString();
                if (localDimension.equals(pData.dimension)) {
                    double dist = distTo(pData, mc.f_91074_);
                    line2 = String.format("Coord:(%.0f,%.0f,%.0f) Dist:%.1f", pData.x, pData.y, pData.z, dist);
                } else {
                    line2 = String.format("Coord:(%.0f,%.0f,%.0f) Dim:%s", pData.x, pData.y, pData.z, pData.dimension);
                }
                PoseStack poseStack = guiGraphics.m_280168_();
                poseStack.m_85836_();
                poseStack.m_85841_(fontScale, fontScale, fontScale);
                // Same unscaling as EnemyHUD: x = 10 gives (int)(12 / 0.8) = 15, which draws at 12
                // on screen.
                int adjustedX = (int) ((x + 2) / fontScale);
                int adjustedY = (int) (lineY / fontScale);
                guiGraphics.m_280056_(mc.f_91062_, line1, adjustedX, adjustedY, 0xFFFFFF, false);
                // Popping before lineY advances keeps each line's scale independent.
                poseStack.m_85849_();

                lineY += lineHeight;
                // Ve dong 2 (Coord, Dist)
                poseStack.m_85836_();
                poseStack.m_85841_(fontScale, fontScale, fontScale);
                adjustedX = (int) ((x + 2) / fontScale);
                adjustedY = (int) (lineY / fontScale);
                guiGraphics.m_280056_(mc.f_91062_, line2, adjustedX, adjustedY, 0xFFFFFF, false);
                poseStack.m_85849_();

                lineY += lineHeight;
            }
        } else
            guiGraphics.m_280056_(mc.f_91062_, "No data", x + 2, y + 14, 0xFF0000, false);

        // Hien vien de che do keo tha
        if (ClientEventHandler.editMode)
            drawRectBorder(guiGraphics, x, y, width, height, 0xFFFF0000);
    }

    /**
     * Saves this box's position in the player slot, together with the live serverHUD and enemyHUD
     * positions. HudEditScreen's reset button calls this after setting all three.
     */
    public void updateConfig() {
        HudPositionManager.savePositions(
                this.x, this.y,
                ClientEventHandler.serverHUD.x, ClientEventHandler.serverHUD.y,
                ClientEventHandler.enemyHUD.x, ClientEventHandler.enemyHUD.y
        );
    }

    /**
     * Euclidean distance between the packet's x, y, z and the local player's three coordinates;
     * offsets 3, 4, 0 give 5. Used both for sorting and for the Dist text.
     */
    private static double distTo(PlayerListPacket.PlayerInfoData data, Player local) {
        double dx = data.x - local.m_20185_();
        double dy = data.y - local.m_20186_();
        double dz = data.z - local.m_20189_();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Draws four one-pixel strips inside the box bounds, so the red edit border stays within width
     * and height.
     */
    private void drawRectBorder(GuiGraphics guiGraphics, int x, int y, int w, int h, int color) {
        guiGraphics.m_280509_(x, y, x + w, y + 1, color);
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, color);
        guiGraphics.m_280509_(x, y, x + 1, y + h, color);
        guiGraphics.m_280509_(x + w - 1, y, x + w, y + h, color);
    }
}
