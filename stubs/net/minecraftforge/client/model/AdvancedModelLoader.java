// Stand-in for Forge 1.6.4's net.minecraftforge.client.model.AdvancedModelLoader (not the real class): returns a
// model for a resource path; the model draws nothing, so the file is not read.
package net.minecraftforge.client.model;

public class AdvancedModelLoader {
    public static IModelCustom loadModel(String resourceName) {
        return new IModelCustom() {
            @Override
            public void renderAll() {}
        };
    }
}
