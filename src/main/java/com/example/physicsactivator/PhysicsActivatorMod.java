/*
 * Registers three items and one item group into class_7923 registries through static field
 * initialisers, so registration runs when this class is initialised. PhysicsActivatorItem is built
 * with method_7895(250), GlowRailgunItem with method_7895(500) and SingularityCoreItem with
 * method_7889(16). The group shows PHYSICS_ACTIVATOR as its icon and lists all three items in that
 * order. onInitialize then loads ModConfig.
 */
package com.example.physicsactivator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class PhysicsActivatorMod implements ModInitializer {
    /**
     * This is the namespace for every identifier registered here and for the flatten channel in
     * PhysicsActivatorClient.
     */
    public static final String MOD_ID = "physicsactivator";

    public static final class_1792 PHYSICS_ACTIVATOR = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "physics_activator"), new PhysicsActivatorItem(new class_1792.class_1793().method_7895(250)));
    public static final class_1792 GLOW_RAILGUN = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "glow_railgun"), new GlowRailgunItem(new class_1792.class_1793().method_7895(500)));
    public static final class_1792 SINGULARITY_CORE = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "singularity_core"), new SingularityCoreItem(new class_1792.class_1793().method_7889(16)));

    /**
     * It is declared after the items it uses; its icon and entry lambdas read those fields only
     * when invoked.
     */
    public static final class_1761 PHYSICS_GROUP = class_2378.method_10230(class_7923.field_44687, new class_2960(MOD_ID, "physics_group"),
            FabricItemGroup.builder().method_47321(class_2561.method_43471("itemGroup.physicsactivator.physics_group"))
                    .method_47320(() -> new class_1799(PHYSICS_ACTIVATOR))
                    .method_47317((displayContext, entries) -> {
                        entries.method_45421(PHYSICS_ACTIVATOR);
                        entries.method_45421(GLOW_RAILGUN);
                        entries.method_45421(SINGULARITY_CORE);
                    }).method_47324());

    @Override
    public void onInitialize() {
        // Инициализируем конфиг при запуске игры
        ModConfig.load();
        System.out.println("[PhysicsActivator] Версия v1.3.0 успешно запущена! Черные дыры наготове.");
    }
}
