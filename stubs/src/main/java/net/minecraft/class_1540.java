// Stand-in for Minecraft 1.20.1's FallingBlockEntity (class_1540): a block state that falls and lands.
package net.minecraft;

public class class_1540 extends class_1297 {
    public int field_7192;
    public boolean field_7193 = true;
    private class_2680 state;
    private float fallHurtAmount;
    private int fallHurtMax;

    public class_1540(class_1299<?> type, class_1937 world) { super(type, world); }

    /** Puts the entity at the bottom centre of the block with its state, and the block becomes air. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(null, world);
        entity.state = state;
        entity.setPos(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.addEntity(entity);
        return entity;
    }

    public class_2680 method_6962() { return state; }

    public void method_6965(float fallHurtAmount, int fallHurtMax) {
        this.fallHurtAmount = fallHurtAmount;
        this.fallHurtMax = fallHurtMax;
    }

    /** Gravity 0.04, move, drag 0.98; on landing the state is placed where it is air and the entity goes. */
    @Override
    public void method_5773() {
        if (removed) return;
        field_7192++;
        method_18799(method_18798().method_1019(new class_243(0, -0.04, 0)));
        move();
        method_18799(method_18798().method_1021(0.98));
        if (onGround) {
            class_2338 pos = method_24515();
            // Off air, the block is lost; Minecraft may drop it as an item.
            if (world.method_8320(pos).method_26215()) world.method_8652(pos, state, 3);
            method_31472();
        }
    }
}
