// Stand-in for Minecraft 1.20.1's BlockState (class_2680): a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public boolean method_27852(class_2248 other) { return block == other; }
    public class_2498 method_26231() { return block.soundGroup; }

    /** As in Minecraft, a property the block does not have throws. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, Map.copyOf(changed));
    }
}
