// Stand-in for Minecraft 1.20.1's World (class_1937): blocks by position (no entry is air), entities in a
// list, a seedable random; sounds have no device here, so they are counted.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 field_9229;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<class_3414, Integer> sounds = new ConcurrentHashMap<>();

    public class_1937(boolean isClient, long seed) {
        field_9236 = isClient;
        field_9229 = new class_5819(seed);
    }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * This always returns true; Minecraft returns false for an unchanged state or a position
     * outside the height limit.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** Block updates are not simulated by the stand-in. */
    public void method_8408(class_2338 pos, class_2248 block) {}

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.merge(sound, 1, Integer::sum);
    }

    /** Walks the segment in 0.01 steps; the first non-air block is the hit, at the point the ray enters it. */
    public class_3965 method_17742(class_3959 context) {
        class_243 segment = context.end().method_1020(context.start());
        double length = segment.method_1033();
        for (double d = 0; d <= length; d += 0.01) {
            class_243 point = context.start().method_1019(segment.method_1021(d / length));
            class_2338 pos = class_2338.ofFloored(point);
            if (!method_8320(pos).method_26215()) return new class_3965(point, pos, false);
        }
        return new class_3965(context.end(), class_2338.ofFloored(context.end()), true);
    }

    public void addEntity(class_1297 entity) { entities.add(entity); }

    /**
     * Only the entity's position is tested here; Minecraft takes any bounding box that overlaps
     * the box.
     */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities)
            if (!entity.removed && type.isInstance(entity) && box.contains(entity.method_19538()) && predicate.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    /** Ticks each entity once, then drops the discarded ones. */
    public void tickEntities() {
        for (class_1297 entity : List.copyOf(entities)) if (!entity.removed) entity.method_5773();
        entities.removeIf(entity -> entity.removed);
    }
}
