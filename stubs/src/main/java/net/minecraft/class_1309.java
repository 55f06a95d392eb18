// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): 20 health and a hand; also the mob of /summon.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0F;
    private class_1799 mainHand = class_1799.EMPTY;

    public class_1309(class_1937 world) { super(null, world); }

    public float getHealth() { return health; }

    public boolean method_5643(class_1282 source, float amount) {
        // No armour or hurt cooldown, unlike Minecraft.
        health -= amount;
        if (health <= 0) method_31472();
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return mainHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) { mainHand = stack; }

    public void method_20236(class_1268 hand) { System.out.println("[" + method_5628() + "] the item in " + hand + " broke"); }
}
