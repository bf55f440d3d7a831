package com.example.hudmod;

import com.example.hudmod.network.ModNetworking;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HudMod.MODID)
public class HudMod {
    public static final String MODID = "hudmod";

    public HudMod() {
        // Registered on the mod event bus, so ModNetworking.init() runs once during common setup,
        // before either tick handler sends packets.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
    }

    private void setup(final FMLCommonSetupEvent event) {
        ModNetworking.init();
    }
}
