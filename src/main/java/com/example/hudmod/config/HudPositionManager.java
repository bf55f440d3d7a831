/*
 * Keeps HUD positions in a Properties object held in memory and mirrored to a properties file
 * under config/. load fills it from the file, or on any IOException sets six default values and
 * writes them out. The getters read from memory and fall back to the same defaults when a key is
 * absent, so calling them before load returns the defaults. savePositions overwrites all six keys
 * and then writes the whole file.
 */
package com.example.hudmod.config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class HudPositionManager {
    /**
     * A relative path, resolved against the working directory of the process.
     */
    private static final String CONFIG_PATH = "config/hudmod_hud.properties";
    private static Properties props = new Properties();

    public static void load() {
        try (FileInputStream in = new FileInputStream(CONFIG_PATH)) {
            // Keys read from the file are added to the existing object, and keys absent from the
            // file keep any values already set.
            props.load(in);
        } catch (IOException e) {
            // 初始化默认值
            props.setProperty("playerHUDX", "10");
            props.setProperty("playerHUDY", "10");
            props.setProperty("serverHUDX", "10");
            props.setProperty("serverHUDY", "100");
            props.setProperty("enemyHUDX", "10");
            props.setProperty("enemyHUDY", "220");
            save();
        }
    }

    // Player HUD
    public static int getPlayerHUDX() { return Integer.parseInt(props.getProperty("playerHUDX", "10")); }
    public static int getPlayerHUDY() { return Integer.parseInt(props.getProperty("playerHUDY", "10")); }

    // Server HUD
    public static int getServerHUDX() { return Integer.parseInt(props.getProperty("serverHUDX", "10")); }
    public static int getServerHUDY() { return Integer.parseInt(props.getProperty("serverHUDY", "100")); }

    // Enemy HUD
    public static int getEnemyHUDX() { return Integer.parseInt(props.getProperty("enemyHUDX", "10")); }
    public static int getEnemyHUDY() { return Integer.parseInt(props.getProperty("enemyHUDY", "220")); }

    // 保存位置
    public static void save() {
        // A write failure is printed and swallowed, so the values stay changed in memory only.
        try (FileOutputStream out = new FileOutputStream(CONFIG_PATH)) {
            props.store(out, "HUD positions");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 保存 - 同时保存三个HUD的位置
    public static void savePositions(int playerX, int playerY, int serverX, int serverY, int enemyX, int enemyY) {
        props.setProperty("playerHUDX", String.valueOf(playerX));
        props.setProperty("playerHUDY", String.valueOf(playerY));
        props.setProperty("serverHUDX", String.valueOf(serverX));
        props.setProperty("serverHUDY", String.valueOf(serverY));
        props.setProperty("enemyHUDX", String.valueOf(enemyX));
        props.setProperty("enemyHUDY", String.valueOf(enemyY));
        save();
    }
}
