/*
 * Mod entry point: the constructor adds the common and client setup listeners to the mod bus and
 * registers HudModConfig.CONFIG as a client config. Common setup then calls ModNetworking.init(),
 * and client setup calls ClientEventHandler.init(), which loads saved HUD positions before
 * building the three HUD objects.
 */
package com.example.hudmod;

import com.example.hudmod.client.ClientEventHandler;
import com.example.hudmod.config.HudModConfig;
import com.example.hudmod.network.ModNetworking;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HudMod.MODID)
public class HudMod {
    public static final String MODID = "hudmod";

    public HudMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HudModConfig.CONFIG);
    }

    private void setup(final FMLCommonSetupEvent event) {
        ModNetworking.init();
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // FMLClientSetupEvent fires only on the client, so the HUD objects are only rebuilt there.
        ClientEventHandler.init();
    }
}
