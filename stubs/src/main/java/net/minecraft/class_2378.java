// Stand-in for Minecraft 1.20.1's Registry (class_2378): values by Identifier, in registration order.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    /**
     * Unknown ids give null, where Minecraft's defaulted item registry gives air.
     */
    public T get(class_2960 id) { return entries.get(id); }
    public Collection<T> values() { return entries.values(); }

    public class_2960 getId(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
