/*
 * Builds a Forge config spec with six integer HUD position values under a "positions" section.
 * Each value has the default given here and is limited to 0 through 10000. The static block runs
 * once when the class is first used, so CONFIG and every value handle become ready together.
 */
package com.example.hudmod.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;

public class HudModConfig {
    /**
     * Assigned only after all six values are defined, because build takes whatever the builder
     * holds at that moment.
     */
    public static final ForgeConfigSpec CONFIG;

    public static final ForgeConfigSpec.IntValue playerHUDX;
    public static final ForgeConfigSpec.IntValue playerHUDY;
    public static final ForgeConfigSpec.IntValue serverHUDX;
    public static final ForgeConfigSpec.IntValue serverHUDY;
    public static final ForgeConfigSpec.IntValue enemyHUDX;
    public static final ForgeConfigSpec.IntValue enemyHUDY;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every define between this push and the pop below is placed inside the positions section.
        builder.comment("HUD Position Settings").push("positions");

        playerHUDX = builder.comment("PlayerHUD X Position")
                .defineInRange("playerHUDX", 10, 0, 10000);
        playerHUDY = builder.comment("PlayerHUD Y Position")
                .defineInRange("playerHUDY", 10, 0, 10000);
        serverHUDX = builder.comment("ServerHUD X Position")
                .defineInRange("serverHUDX", 10, 0, 10000);
        serverHUDY = builder.comment("ServerHUD Y Position")
                .defineInRange("serverHUDY", 100, 0, 10000);
        enemyHUDX = builder.comment("EnemyHUD X Position")
                .defineInRange("EnemyHUDX", 10, 0, 10000);
        enemyHUDY = builder.comment("EnemyHUD Y Position")
                .defineInRange("EnemyHUDY", 200, 0, 10000);

        builder.pop();
        CONFIG = builder.build();
    }

    public static CommentedFileConfig configData;
}
