// Stand-in for FML 1.6.4's cpw.mods.fml.client.registry.ClientRegistry (not the real class): keeps tile entity class ->
// special renderer bindings.
package cpw.mods.fml.client.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> RENDERERS =
            new LinkedHashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer>();

    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileClass, TileEntitySpecialRenderer renderer) {
        RENDERERS.put(tileClass, renderer);
    }

    /** Non-SRG: the bound renderers by tile entity class, in binding order. */
    public static Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> getSpecialRenderers() {
        return Collections.unmodifiableMap(RENDERERS);
    }
}
