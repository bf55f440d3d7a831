/*
 * Measures how long each server tick takes. The START phase stamps a nanosecond time, and the END
 * phase stores the elapsed time in a 100-slot ring buffer and recomputes a mean MSPT and a TPS
 * derived from it. ServerTickHandler reads the results through the two getters.
 */
package com.example.hudmod;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "hudmod")
public class ServerPerformanceTracker {
    private static final int SAMPLE_SIZE = 100;
    /**
     * Ring buffer of tick lengths in nanoseconds; index always points at the oldest slot, which is
     * the next to be overwritten.
     */
    private static final long[] tickTimes = new long[SAMPLE_SIZE];
    private static int index = 0;
    private static long tickStartTime = 0;

    private static float averageMspt = 0f;
    private static float averageTps = 20f;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            tickStartTime = System.nanoTime();
        } else if (event.phase == TickEvent.Phase.END) {
            long now = System.nanoTime();
            long diff = now - tickStartTime;

            tickTimes[index] = diff;
            // Slot 99 wraps back to 0, so the buffer keeps the latest 100 ticks.
            index = (index + 1) % SAMPLE_SIZE;

            // Dùng long để tính tổng thời gian (ns)
            long sum = 0L;
            for (long t : tickTimes) {
                sum += t;
            }
            double avgNs = sum / (double) SAMPLE_SIZE; // chia bằng double
            double avgMs = avgNs / 1_000_000.0;        // ns -> ms
            averageMspt = (float) avgMs;

            // TPS is 1000 divided by MSPT, capped at 20: 40 ms gives 25, shown as 20, and 80 ms
            // gives 12.5. A zero mean falls back to 20 instead of dividing by zero.
            averageTps = averageMspt > 0 ? Math.min(1000f / averageMspt, 20f) : 20f;
        }
    }

    public static float getAverageMspt() {
        return averageMspt;
    }

    public static float getAverageTps() {
        return averageTps;
    }
}
