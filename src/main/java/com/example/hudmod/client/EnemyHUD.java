/*
 * Draws a movable box listing up to five nearby hostile living entities from the client's entity
 * list, two text lines each. On every frame, render filters entities with isHostile, sorts them by
 * their distance value against mc.f_91074_, and writes name, health, two attribute values, a fixed
 * per-type ranged estimate, coordinates and distance in scaled text. The position comes from
 * HudPositionManager at construction. ClientEventHandler moves x and y while dragging, and
 * updateConfig saves them together with the other two HUDs' positions.
 */
package com.example.hudmod.client;

import com.example.hudmod.config.HudPositionManager;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;

public class EnemyHUD {
    // Vi tri mac dinh cua Enemy HUD
    public int x;
    public int y;
    /**
     * The 180 by 96 box is both the drag hit area and the drawn background. Five enemies need 14 +
     * 5 × 16 = 94 pixels, just inside 96.
     */
    public int width = 180;
    public int height = 96;

    /**
     * dragging and the offsets are set by ClientEventHandler on mouse press and cleared on
     * release.
     */
    public boolean dragging = false;
    public int dragOffsetX, dragOffsetY;

    // Them bien scale font de chinh kich thuoc font
    public static float fontScale = 0.8F;

    public EnemyHUD() {
        // Khoi tao vi tri HUD tu file cau hinh
        x = HudPositionManager.getEnemyHUDX();
        y = HudPositionManager.getEnemyHUDY();
    }

    public void render(GuiGraphics guiGraphics, Minecraft mc) {
        // Ve khung nen
        guiGraphics.m_280509_(x, y, x + width, y + height, HudEditScreen.backgroundColor());

        // Ve tieu de "Enemy HUD"
        guiGraphics.m_280056_(mc.f_91062_, "Enemy HUD" + (ClientEventHandler.editMode ? " [Edit Mode]" : ""), x + 2, y + 2, 0xFFFFFF, false);

        // Lay danh sach quai vat gan nhat (toi da 5)
        List<LivingEntity> enemies = StreamSupport.stream(mc.f_91073_.m_104735_().spliterator(), false)
                .filter(e -> isHostile(e))
                .map(e -> (LivingEntity) e)
                .sorted((a, b) -> Double.compare(a.m_20280_(mc.f_91074_), b.m_20280_(mc.f_91074_)))
                .limit(5)
                .collect(Collectors.toList());

        // Text starts 14 pixels below the top so it clears the title line at y + 2.
        int lineY = y + 14;
        int lineHeight = 8; // chieu cao cua moi dong text (tinh ca font scale)

        // Each enemy takes two lines, 16 pixels in all.
        for (LivingEntity enemy : enemies) {
            // Lay thong tin tu quai vat
            String name = enemy.m_7755_().getString();
            float health = enemy.m_21223_();
            // An entity lacking either attribute shows 0 instead of failing.
            double meleeAttack = enemy.m_21051_(Attributes.f_22281_) != null ? enemy.m_21051_(Attributes.f_22281_).m_22135_() : 0;
            double defense = enemy.m_21051_(Attributes.f_22284_) != null ? enemy.m_21051_(Attributes.f_22284_).m_22135_() : 0;
            // rangedAttack is a constant looked up by entity type, not read from the entity
            // itself.
            double rangedAttack = getRangedAttackEstimate(enemy);
            String line1 = String.format("%s HP:%.1f Atk:%.1f Def:%.1f Rng:%.1f", name, health, meleeAttack, defense, rangedAttack);
            // This is the same value used for sorting; its square root is shown as Dist.
            double dist = Math.sqrt(enemy.m_20280_(mc.f_91074_));
            String line2 = String.format("Coord:(%.0f,%.0f,%.0f) Dist:%.1f", enemy.m_20185_(), enemy.m_20186_(), enemy.m_20189_(), dist);
            // Ve dong 1 (HP, Atk, Def, Rng)
            PoseStack poseStack = guiGraphics.m_280168_();
            // Pushing before scaling and popping afterwards keeps the scale from compounding
            // across lines.
            poseStack.m_85836_();
            poseStack.m_85841_(fontScale, fontScale, fontScale);
            // Dividing by fontScale undoes the scale, so text lands at x + 2, lineY in screen
            // pixels: x = 10 gives (int)(12 / 0.8) = 15, and 15 × 0.8 = 12. Truncation can shift a
            // line by under a pixel: lineY 234 becomes 292, which draws at 233.6.
            int adjustedX = (int) ((x + 2) / fontScale);
            int adjustedY = (int) (lineY / fontScale);
            guiGraphics.m_280056_(mc.f_91062_, line1, adjustedX, adjustedY, 0xFFFFFF, false);
            // Restores the unscaled pose before lineY advances in screen pixels.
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

        // Hien vien de che do keo tha
        if (ClientEventHandler.editMode)
            drawRectBorder(guiGraphics, x, y, width, height, 0xFFFF0000);
    }

    /**
     * Accepts any LivingEntity that is a Monster, plus two specific entity types checked by
     * identity; every other entity, including non-living ones, is rejected. This filter also makes
     * the LivingEntity cast in render's map step valid.
     */
    private boolean isHostile(Object entity) {
        if (!(entity instanceof LivingEntity)) {
            return false;
        }
        if (entity instanceof Monster) {
            return true;
        }
        // Them cac loai quai vat cu the
        LivingEntity le = (LivingEntity) entity;
        if (le.m_6095_() == EntityType.f_20453_) {
            return true;
        }
        if (le.m_6095_() == EntityType.f_20551_) {
            return true;
        }
        return false;
    }

    // Uoc tinh sat thuong tam xa theo loai quai vat
    private double getRangedAttackEstimate(LivingEntity enemy) {
        // Returns 4, 5, 6 or 8 for four entity types and 0 for all others. The types given 5 and 6
        // are the two that isHostile adds beyond Monster.
        if (enemy.m_6095_() == EntityType.f_20524_) {
            return 4.0;
        }
        if (enemy.m_6095_() == EntityType.f_20551_) {
            return 5.0;
        }
        if (enemy.m_6095_() == EntityType.f_20453_) {
            return 6.0;
        }
        if (enemy.m_6095_() == EntityType.f_20496_) {
            return 8.0;
        }
        return 0;
    }

    /**
     * Uses the same arithmetic as ClientEventHandler.onClientTick and moves the box only while
     * dragging.
     */
    public void updatePosition(int mouseX, int mouseY) {
        if (dragging) {
            x = mouseX - dragOffsetX;
            y = mouseY - dragOffsetY;
        }
    }

    /**
     * Draws four one-pixel strips inside the box bounds (top, bottom, left, right), so the border
     * does not enlarge the box.
     */
    private void drawRectBorder(GuiGraphics guiGraphics, int x, int y, int w, int h, int color) {
        guiGraphics.m_280509_(x, y, x + w, y + 1, color);
        guiGraphics.m_280509_(x, y + h - 1, x + w, y + h, color);
        guiGraphics.m_280509_(x, y, x + 1, y + h, color);
        guiGraphics.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    /**
     * savePositions takes all six values at once, so this passes its own position in the enemy
     * slot and the other two HUDs' current positions in theirs.
     */
    public void updateConfig() {
        HudPositionManager.savePositions(
                ClientEventHandler.playerHUD.x, ClientEventHandler.playerHUD.y,
                ClientEventHandler.serverHUD.x, ClientEventHandler.serverHUD.y,
                x, y
        );
    }
}
