package fr.zenvotec;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.client.ClientEventHandler;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.client.render.item.RenderWrenchItem;
import fr.zenvotec.client.render.tile.WireSandRender;
import fr.zenvotec.server.block.entity.GCFuelGeneratorBlockEntity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.block.entity.WireSandEntity;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

/** The mod loaded as FML loads it on a client (single player). */
public class ClientLoadTest {
    @ClassRule
    public static TemporaryFolder run = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        Loader.load(NGElectricity.class, Side.CLIENT, run.getRoot());
    }

    @Test
    public void registersLikeTheServerAndBindsTheRenderers() {
        assertEquals(ClientProxy.class, NGElectricity.PROXY.getClass());
        assertEquals(58, GameRegistry.getBlocks().size());
        assertEquals(25, ClientRegistry.getSpecialRenderers().size());
        assertTrue(ClientRegistry.getSpecialRenderers().get(WireSandEntity.class) instanceof WireSandRender);
        // a machine's tile entity renderer also draws its item
        assertSame(ClientRegistry.getSpecialRenderers().get(GCFuelGeneratorBlockEntity.class),
                MinecraftForgeClient.getItemRenderer(NGElectricity.FUEL_GENERATOR.field_71990_ca));
        assertTrue(MinecraftForgeClient.getItemRenderer(NGElectricity.WRENCH_ITEM.field_77779_bT) instanceof RenderWrenchItem);
        assertTrue(MinecraftForge.EVENT_BUS.getListeners().contains(ClientEventHandler.INSTANCE));
        assertTrue(TickRegistry.getTickHandlers(Side.CLIENT).contains(ClientEventHandler.INSTANCE));
    }

    @Test
    public void theClientSideSchedulesNoMarketClock() throws InterruptedException {
        Thread.sleep(1500);
        assertEquals(0, GCTraderBlockEntity.serverValue);
    }
}
