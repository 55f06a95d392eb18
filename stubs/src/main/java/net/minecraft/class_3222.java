// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): its connection leads to the client,
// and it uses the held item as the server does.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;

    public class_3222(class_3218 world, class_310 client) {
        super(world);
        field_13987 = new class_3244(client.networkHandler);
        world.addEntity(this);
    }

    /** Right-click: refused while the held item cools down, else the item's use, whose stack goes to the hand. */
    public class_1271<class_1799> interactItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.isEmpty() || method_7357().isCoolingDown(stack.getItem())) return class_1271.method_22430(stack);
        // Minecraft restores a creative player's count and damage after use; this does not.
        class_1271<class_1799> result = stack.getItem().method_7836(world, this, hand);
        setStackInHand(hand, result.value().isEmpty() ? class_1799.EMPTY : result.value());
        return result;
    }
}
