// Stand-in for Minecraft 1.6.4's net.minecraft.client.model.ModelBase (not the real class): base of the models;
// rendering does nothing unless a subclass does it.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBase {
    public ModelBase() {}

    public void func_78088_a(Entity entity, float f1, float f2, float f3, float f4, float f5, float scale) {}
}
