// The example: plays the host's part (Minecraft with Forge, here the stand-in in stubs/) to start
// hudmod and show its jobs. Everything the HUDs print comes from the mod's own code. Not in the mod jar.
package example;

import com.example.hudmod.HudMod;
import com.example.hudmod.ServerPerformanceTracker;
import com.example.hudmod.ServerTickHandler;
import com.example.hudmod.client.ClientEventHandler;
import com.example.hudmod.client.FpsCounter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod end to end on one thread: start-up, a small server and client world, timed ticks
 * and frames, then the F8 drag and the F9 screen, printing HUD frames and both config files.
 */
public class HudModExample {
    /** Starts the mod as the host does: constructs it, registers its subscribers, posts the setup events. */
    public static void startMod() throws Exception {
        // Both files printed at the end live under config/, so the directory has to exist before
        // the mod is constructed and set up.
        Files.createDirectories(Path.of("config"));
        ModLoadingContext.constructMod(HudMod.class);
        // These four classes hold the handlers for the tick, render, key and mouse events posted
        // below.
        for (Class<?> subscriber : List.of(ServerTickHandler.class, ServerPerformanceTracker.class,
                ClientEventHandler.class, FpsCounter.class)) {
            MinecraftForge.EVENT_BUS.register(subscriber);
        }
        // Common setup goes first, then client setup, which ServerAndNetworkTest shows is when
        // saved HUD positions are loaded.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    public static void main(String[] args) throws Exception {
        startMod();

        // An in-process server with three players; the client plays as Steve.
        Level overworld = new Level("overworld");
        MinecraftServer server = new MinecraftServer("A Minecraft Server, with hudmod");
        UUID self = UUID.randomUUID();
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // Steve shares the self UUID with the client player built below; HudTest expects the entry
        // matching the client's UUID to be left out of the player HUD.
        players.add(living(new ServerPlayer(overworld, self, "Steve"), 0, 64, 0, 20, 1, 0));
        players.add(living(new ServerPlayer(overworld, UUID.randomUUID(), "Alex"), 30, 64, 40, 14.5f, 2, 8));
        // Notch is in another dimension, which HudTest shows is drawn with its dimension in place
        // of a distance.
        players.add(living(new ServerPlayer(new Level("the_nether"), UUID.randomUUID(), "Notch"), 100, 70, -50, 9, 7, 20));
        players.get(1).foodData.foodLevel = 17;
        players.get(2).foodData.foodLevel = 6;
        // Set before the ticks below, as ServerAndNetworkTest does when it expects this server's
        // players to be broadcast.
        ServerLifecycleHooks.currentServer = server;

        Minecraft mc = Minecraft.m_91087_();
        mc.singleplayerServer = server;
        ClientLevel world = new ClientLevel("overworld");
        mc.f_91073_ = world;
        mc.f_91074_ = living(new LocalPlayer(world, self, "Steve"), 0, 64, 0, 20, 1, 0);
        mc.connection = new ClientPacketListener();
        // The server HUD's ping comes from this entry for the client's own UUID, so 23 is printed.
        mc.connection.playerInfos.put(self, new PlayerInfo(23));

        // The client world: six hostiles (one a Ghast, which is no Monster), a cow, a bat and a squid.
        world.entities.add(mc.f_91074_);
        world.entities.add(living(new Monster(new EntityType<>("Zombie", MobCategory.MONSTER), world), 5, 64, 5, 20, 3, 2));
        world.entities.add(living(new Monster(EntityType.f_20524_, world), -10, 64, 3, 20, 2, 0));
        world.entities.add(living(new Monster(new EntityType<>("Creeper", MobCategory.MONSTER), world), 12, 64, -8, 20, 0, 0));
        world.entities.add(living(new Monster(new EntityType<>("Spider", MobCategory.MONSTER), world), 20, 64, 20, 16, 2, 0));
        world.entities.add(living(new Monster(new EntityType<>("Witch", MobCategory.MONSTER), world), 40, 64, 40, 26, 0, 0));
        // This is a Mob, not a Monster, yet HudTest expects this entity type among the hostiles
        // the enemy HUD lists.
        world.entities.add(living(new Mob(EntityType.f_20453_, world), 0, 90, 30, 10, 0, 0));
        world.entities.add(living(new Mob(new EntityType<>("Cow", MobCategory.CREATURE), world), 3, 64, 3, 10, 0, 0));
        world.entities.add(living(new Mob(new EntityType<>("Bat", MobCategory.AMBIENT), world), 2, 40, 2, 6, 0, 0));
        world.entities.add(living(new Mob(new EntityType<>("Squid", MobCategory.WATER_CREATURE), world), 8, 60, -3, 10, 0, 0));

        // 40 server ticks of about 2 ms work each, then a little over a second of frames at ~60 FPS.
        for (int i = 0; i < 40; i++) {
            // START and END around a 2 ms sleep make each tick last at least 2 ms. Since a
            // broadcast comes on every second END, 40 ticks send about 20.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            Thread.sleep(2);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        // The sleep is in the loop's update clause, so frames come about 16 ms apart; 1.1 s lets
        // the FPS counter finish a full second before the first render.
        for (long end = System.currentTimeMillis() + 1100; System.currentTimeMillis() < end; Thread.sleep(16)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        }
        render("== The HUDs ==");

        // F8, then drag the PlayerHUD 100 right and 60 down (GUI units; the mouse is in window pixels).
        mc.pressKey(GLFW.GLFW_KEY_F8);
        render("== After F8 (edit mode) ==");
        // Mouse positions are in window pixels, so GUI coordinates are multiplied by the GUI
        // scale, 2 unless changed. For a HUD at (10, 10), the grab point 50 right and 20 down is
        // (120, 60).
        int scale = (int) mc.m_91268_().m_85449_();
        moveMouse(mc, (ClientEventHandler.playerHUD.x + 50) * scale, (ClientEventHandler.playerHUD.y + 20) * scale);
        // Button 0 with action 1 is the left button going down; because F8 turned on edit mode, it
        // grabs the HUD under the cursor.
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(0, 1));
        moveMouse(mc, mc.f_91067_.xpos + 100 * scale, mc.f_91067_.ypos + 60 * scale);
        // The move is applied on a client tick end between press and release, in the same order
        // ControlsTest uses; the release saves, as the file printed next shows.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(0, 0));
        System.out.println("== config/hudmod_hud.properties after the drag ==");
        System.out.print(Files.readString(Path.of("config/hudmod_hud.properties")));

        // F9 opens the settings screen; press its three buttons in turn.
        mc.pressKey(GLFW.GLFW_KEY_F9);
        System.out.println("== Settings screen ==");
        // The buttons are copied first so the loop still visits all three after a press changes or
        // closes the screen; ControlsTest shows they toggle opacity, reset positions and close.
        for (Button button : List.copyOf(mc.screen.buttons)) {
            button.press();
            System.out.println("pressed: " + button.getMessage().getString() + " -> screen open: " + (mc.screen != null));
        }
        render("== After the settings screen ==");
        System.out.println("== config/hudmod-client.toml ==");
        System.out.print(Files.readString(Path.of("config/hudmod-client.toml")));
    }

    /**
     * Places an entity and sets its health and the two attributes from attack and armour, then
     * returns it as its own type so it can be added to a list at once.
     */
    private static <T extends LivingEntity> T living(T entity, double x, double y, double z, float health, double attack, double armour) {
        entity.setPos(x, y, z);
        entity.health = health;
        entity.setAttribute(Attributes.f_22281_, attack);
        entity.setAttribute(Attributes.f_22284_, armour);
        return entity;
    }

    /**
     * Writes window-pixel coordinates straight into the mouse handler; callers scale GUI units up
     * first.
     */
    private static void moveMouse(Minecraft mc, double x, double y) {
        mc.f_91067_.xpos = x;
        mc.f_91067_.ypos = y;
    }

    /**
     * Draws one GUI frame into fresh graphics. The top byte of the first fill's ARGB colour is
     * printed as the background alpha, then every text as x,y and its string.
     */
    private static void render(String heading) {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        System.out.println(heading + " (background alpha " + (graphics.fills.get(0)[4] >>> 24) + "/255)");
        graphics.texts.forEach(System.out::println);
    }
}
