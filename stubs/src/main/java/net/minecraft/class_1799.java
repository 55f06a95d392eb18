// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): item, count, damage and enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count, damage;
    public final Map<class_1887, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * An empty stack gives null here; Minecraft gives air.
     */
    public class_1792 getItem() { return item; }
    public int getCount() { return count; }
    public int getDamage() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }
    public boolean isEmpty() { return item == null || count <= 0; }

    public void method_7934(int amount) { count -= amount; }

    /** No wear for a creative player; at max damage the callback runs and the stack loses one item. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        // Unlike Minecraft, Unbreaking is ignored here and calls in a client world also wear the
        // stack.
        if (item.getMaxDamage() <= 0 || entity instanceof class_1657 player && player.method_7337()) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }
}
