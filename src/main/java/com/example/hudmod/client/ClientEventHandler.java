/*
 * Client-side input and render glue for the three HUD boxes. It holds the shared PlayerHUD,
 * ServerHUD and EnemyHUD instances, toggles edit mode and opens HudEditScreen on key presses,
 * starts and ends mouse drags, moves dragged boxes on each client tick, and draws all three after
 * the game GUI. Positions come from HudPositionManager when each HUD is constructed and are
 * written back when a drag ends. Both the mouse and tick handlers turn the raw mouse values into
 * GUI units by dividing by the truncated GUI scale.
 */
package com.example.hudmod.client;

import com.example.hudmod.config.HudPositionManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "hudmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {
    // --- Khởi tạo đối tượng HUD ---
    public static PlayerHUD playerHUD = new PlayerHUD();
    /**
     * These instances are built when the class loads, before init() runs; init() replaces all
     * three.
     */
    public static ServerHUD serverHUD = new ServerHUD();
    public static EnemyHUD enemyHUD = new EnemyHUD();

    /**
     * Call order matters: each HUD constructor copies its x and y from HudPositionManager, so the
     * HUDs must be built after load() to pick up saved positions.
     */
    public static void init() {
        HudPositionManager.load();   // Nạp vị trí đã lưu từ file (hoặc mặc định)
        playerHUD = new PlayerHUD(); // Khởi tạo lại
        serverHUD = new ServerHUD();
        enemyHUD  = new EnemyHUD();
    }
    /**
     * Flipped by toggleEditModeKey. onClientTick moves boxes only while this is true, and the HUDs
     * add a red border and an "[Edit Mode]" title suffix.
     */
    public static boolean editMode = false;
    /**
     * Both mappings sit in the hudmod key category, with F8 and F9 as defaults.
     */
    public static KeyMapping toggleEditModeKey = new KeyMapping("key.hudmod.edit_mode", GLFW.GLFW_KEY_F8, "key.categories.hudmod");
    public static KeyMapping openHudSettingsKey = new KeyMapping("key.hudmod.open_settings", GLFW.GLFW_KEY_F9, "key.categories.hudmod");

    // --- Xử lý phím tắt ---
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Each press flips editMode, so pressing twice restores the previous state.
        if (toggleEditModeKey.m_90859_())
            editMode = !editMode;

        if (openHudSettingsKey.m_90859_())
            Minecraft.m_91087_().m_91152_(new HudEditScreen());
    }

    // --- Xử lý kéo thả HUD (Edit Mode) ---
    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton event) {
        Minecraft mc = Minecraft.m_91087_();

        // Tính toán lại vị trí chuột theo scale của GUI
        int guiScale = (int) mc.m_91268_().m_85449_();
        // The scale is truncated to an int before dividing: at scale 2, a raw 300 becomes 150 in
        // GUI units. onClientTick uses the same conversion, so drag offsets stay consistent
        // between the two handlers.
        int mouseX = (int) (mc.f_91067_.m_91589_() / guiScale);
        int mouseY = (int) (mc.f_91067_.m_91594_() / guiScale);

        // Presses are handled whether or not editMode is on. Every box containing the cursor
        // starts dragging, so overlapping boxes start together. The offset keeps the grab point
        // under the cursor: a mouse at (50,30) on a box at (10,10) stores (40,20).
        if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT && event.getAction() == GLFW.GLFW_PRESS) { // click trái
            if (isInside(mouseX, mouseY, playerHUD.x, playerHUD.y, playerHUD.width, playerHUD.height)) {
                playerHUD.dragging = true;
                playerHUD.dragOffsetX = mouseX - playerHUD.x;
                playerHUD.dragOffsetY = mouseY - playerHUD.y;
            }
            if (isInside(mouseX, mouseY, serverHUD.x, serverHUD.y, serverHUD.width, serverHUD.height)) {
                serverHUD.dragging = true;
                serverHUD.dragOffsetX = mouseX - serverHUD.x;
                serverHUD.dragOffsetY = mouseY - serverHUD.y;
            }
            if (isInside(mouseX, mouseY, enemyHUD.x, enemyHUD.y, enemyHUD.width, enemyHUD.height)) {
                enemyHUD.dragging = true;
                enemyHUD.dragOffsetX = mouseX - enemyHUD.x;
                enemyHUD.dragOffsetY = mouseY - enemyHUD.y;
            }
        }
        // Khi nha chuot, ket thuc keo tha va luu vi tri vao file
        if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT && event.getAction() == GLFW.GLFW_RELEASE) {
            // On release each dragging box stops and all six coordinates are saved. If two boxes
            // were dragged together, the same positions are written twice.
            if (playerHUD.dragging) {
                playerHUD.dragging = false;
                HudPositionManager.savePositions(
                        playerHUD.x, playerHUD.y,
                        serverHUD.x, serverHUD.y,
                        enemyHUD.x, enemyHUD.y
                );
            }
            if (serverHUD.dragging) {
                serverHUD.dragging = false;
                HudPositionManager.savePositions(
                        playerHUD.x, playerHUD.y,
                        serverHUD.x, serverHUD.y,
                        enemyHUD.x, enemyHUD.y
                );
            }
            if (enemyHUD.dragging) {
                enemyHUD.dragging = false;
                HudPositionManager.savePositions(
                        playerHUD.x, playerHUD.y,
                        serverHUD.x, serverHUD.y,
                        enemyHUD.x, enemyHUD.y
                );
            }
        }
    }

    // Ham kiem tra vi tri chuot co nam trong vung HUD hay khong
    private static boolean isInside(int mx, int my, int x, int y, int w, int h) {
        // Edges count as inside: with x=10 and w=200, both 10 and 210 hit.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    // --- Cập nhật vị trí HUD khi keo tha ---
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Outside edit mode the boxes stay put, even if a press has set dragging.
        if (!editMode) return;

        Minecraft mc = Minecraft.m_91087_();
        int guiScale = (int) mc.m_91268_().m_85449_();
        int mouseX = (int) (mc.f_91067_.m_91589_() / guiScale);
        int mouseY = (int) (mc.f_91067_.m_91594_() / guiScale);

        // The new position is the mouse position minus the stored offset, so the box follows the
        // cursor at the client tick rate rather than every frame.
        if (playerHUD.dragging) {
            playerHUD.x = mouseX - playerHUD.dragOffsetX;
            playerHUD.y = mouseY - playerHUD.dragOffsetY;
        }
        if (serverHUD.dragging) {
            serverHUD.x = mouseX - serverHUD.dragOffsetX;
            serverHUD.y = mouseY - serverHUD.dragOffsetY;
        }
        if (enemyHUD.dragging) {
            enemyHUD.x = mouseX - enemyHUD.dragOffsetX;
            enemyHUD.y = mouseY - enemyHUD.dragOffsetY;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        GuiGraphics guiGraphics = event.getGuiGraphics();
        // PlayerHUD and EnemyHUD both dereference mc.f_91074_, so the early return below keeps
        // them from running without it.
        Minecraft mc = Minecraft.m_91087_();

        // Không render HUD nếu chưa có player
        if (mc.f_91074_ == null) {
            return;
        }

        // Render các HUD
        playerHUD.render(guiGraphics, mc);
        // Draw order decides overlap: later boxes paint over earlier ones, so EnemyHUD is drawn on
        // top.
        serverHUD.render(guiGraphics, mc);
        enemyHUD.render(guiGraphics, mc);
    }

}
