// Stand-in for Minecraft 1.20.1's LivingEntityRenderer (class_922): rendering applies the entity's scale.
package net.minecraft;

public class class_922 {
    public class_4587 render(class_1309 entity, float tickDelta) {
        class_4587 matrices = new class_4587();
        method_4042(entity, matrices, tickDelta);
        return matrices;
    }

    /** Empty, as in Minecraft for most entities. */
    protected void method_4042(class_1309 entity, class_4587 matrices, float tickDelta) {}
}
