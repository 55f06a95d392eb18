// Stand-in for Minecraft 1.20.1's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxDamage, maxCount;

    /**
     * Keeps only damage and stack size from the settings; Minecraft's Item also reads rarity, food
     * and others.
     */
    public class_1792(class_1793 settings) {
        maxDamage = settings.maxDamage;
        maxCount = settings.maxCount;
    }

    public int getMaxDamage() { return maxDamage; }
    public int getMaxCount() { return maxCount; }
    @Override public class_1792 asItem() { return this; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public static class class_1793 {
        int maxDamage, maxCount = 64;

        /** A damageable item stacks to one. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            maxCount = 1;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
