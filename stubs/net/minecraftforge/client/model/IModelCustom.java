// Stand-in for Forge 1.6.4's net.minecraftforge.client.model.IModelCustom (not the real interface): a loaded model.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();
}
