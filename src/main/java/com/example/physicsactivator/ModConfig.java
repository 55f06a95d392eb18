/*
 * Holds the mod's tunable numbers in one shared instance that load() replaces from
 * physicsactivator.json in the loader's config folder. When the file is absent, empty, or fails to
 * read or parse, load() falls back to a fresh default instance. get() hands out whatever instance
 * the last load left.
 */
package com.example.physicsactivator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Values of config/physicsactivator.json; a key missing from the file keeps its default here.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig current = new ModConfig();

    public int railgun_max_blocks = 64;
    public double railgun_max_distance = 64.0;
    public double railgun_explosion_power = 0.8;
    public int activator_max_blocks = 32;
    public double activator_explosion_power = 0.5;

    /**
     * Reads the file, or writes it with the defaults when it is missing.
     */
    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("physicsactivator.json");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    ModConfig read = GSON.fromJson(reader, ModConfig.class);
                    // Gson gives null for an empty file, so an empty file also ends in defaults.
                    current = read != null ? read : new ModConfig();
                }
            } else {
                current = new ModConfig();
                Files.createDirectories(file.getParent());
                // Defaults are written only when the file is missing; a file holding some keys is
                // never rewritten to add the others.
                Files.writeString(file, GSON.toJson(current));
            }
        } catch (IOException | RuntimeException e) {
            // Gson's parse errors are runtime exceptions, so malformed JSON lands here too and
            // resets every value to its default rather than keeping the previous instance.
            System.err.println("[PhysicsActivator] Config " + file + " unreadable, defaults used: " + e.getMessage());
            current = new ModConfig();
        }
    }

    public static ModConfig get() {
        return current;
    }
}
