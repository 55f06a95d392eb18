// Stand-in for Minecraft 1.20.1's Block (class_2248): a name, a sound group and a default state.
package net.minecraft;

import java.util.Map;

public class class_2248 {
    private final String name;
    final class_2498 soundGroup;
    private final class_2680 defaultState;

    public class_2248(String name, class_2498 soundGroup, Map<class_2769<?>, Comparable<?>> properties) {
        this.name = name;
        this.soundGroup = soundGroup;
        defaultState = new class_2680(this, properties);
    }

    public class_2680 method_9564() { return defaultState; }

    /**
     * Minecraft gives Block{id}, not the bare name.
     */
    @Override
    public String toString() { return name; }
}
