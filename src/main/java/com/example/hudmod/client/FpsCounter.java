package com.example.hudmod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hudmod", value = Dist.CLIENT)
public class FpsCounter {

    /**
     * Updated once per window of at least 1000 ms, so it reads 0 during the first second.
     */
    private static int currentFps = 0;
    private static int frames = 0;
    private static long lastTime = System.currentTimeMillis();

    // Lắng nghe mỗi lần vẽ khung hình (Render Tick)
    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Chỉ xử lý ở cuối mỗi khung hình
        if (event.phase == TickEvent.Phase.END) {
            frames++;
            
            long now = System.currentTimeMillis();
            // Nếu đã trôi qua 1000ms (1 giây)
            if (now - lastTime >= 1000) {
                currentFps = frames;
                frames = 0;
                // Resets to the current time instead of adding 1000, so time beyond 1000 ms is
                // dropped instead of carried into the next window.
                lastTime = now;
            }
        }
    }

    public static int getCurrentFps() {
        return currentFps;
    }
}
