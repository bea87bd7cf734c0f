/*
 * Checks, after a client-side load, the renderers and event handler that ClientProxy registers,
 * and the way its model cache returns one model per resource location.
 */
package fr.zenvotec.rendering;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.ClientEventHandler;
import fr.zenvotec.client.ClientProxy;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.common.MinecraftForge;

/** What ClientProxy.onPreInit sets up on the client, and its model cache. */
public class ClientProxyTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Test
    public void preInitBindsTheRenderersAndRegistersTheClientHandler() {
        // every machine renderer also draws the machine's item: 17 machines, and the 8 wires have no item renderer
        int machines = 0;
        // Walks every block slot and skips empty entries and blocks with no tile entity at
        // metadata 0. For each remaining block it looks up the special renderer by its tile entity
        // class.
        for (Block block : Block.field_71973_m) {
            if (block == null || !block.hasTileEntity(0)) continue;
            // The tile entity is created with a null world only to learn its class.
            TileEntitySpecialRenderer renderer = ClientRegistry.getSpecialRenderers().get(block.createTileEntity(null, 0).getClass());
            IItemRenderer item = MinecraftForgeClient.getItemRenderer(block.field_71990_ca);
            if (renderer instanceof IItemRenderer) {
                // A renderer that also implements IItemRenderer must be the very object registered
                // as the block's item renderer, not a copy.
                assertSame(block.toString(), renderer, item);
                machines++;
            }
        }
        assertEquals(17, machines);
        assertEquals(25, ClientRegistry.getSpecialRenderers().size());
        assertNotNull(MinecraftForgeClient.getItemRenderer(NGElectricity.WRENCH_ITEM.field_77779_bT));
        assertNotNull(MinecraftForgeClient.getItemRenderer(NGElectricity.COG_ITEM.field_77779_bT));
        // The same ClientEventHandler instance must be on the Forge event bus and in the client
        // tick handlers.
        assertTrue(MinecraftForge.EVENT_BUS.getListeners().contains(ClientEventHandler.INSTANCE));
        assertTrue(TickRegistry.getTickHandlers(Side.CLIENT).contains(ClientEventHandler.INSTANCE));
    }

    @Test
    public void modelsAreLoadedOnceAndKeptByPath() {
        ClientProxy proxy = (ClientProxy) NGElectricity.PROXY;
        ResourceLocation res = new ResourceLocation("ngelectricity", "models/test/test.obj");
        // Before registration the cache neither has the model nor returns one.
        assertFalse(proxy.hasModel(res));
        assertNull(proxy.getModel(res));
        proxy.registerModel(res);
        IModelCustom model = proxy.getModel(res);
        assertNotNull(model);
        // Registering an equal but new ResourceLocation keeps the first model object. The cache
        // therefore matches locations by value, not by identity.
        proxy.registerModel(new ResourceLocation("ngelectricity", "models/test/test.obj"));
        assertSame(model, proxy.getModel(new ResourceLocation("ngelectricity", "models/test/test.obj")));
    }
}
