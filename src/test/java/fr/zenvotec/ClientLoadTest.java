/*
 * Loads the mod once as FML does on a client, into a temporary run folder shared by the class. It
 * checks that the client proxy is chosen, that registration gives the same totals as on a
 * dedicated server, and that no market clock runs on this side.
 */
package fr.zenvotec;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.client.ClientProxy;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;

/** The mod loaded as FML loads it on a client (single player). */
public class ClientLoadTest {
    @ClassRule
    public static TemporaryFolder run = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        Loader.load(NGElectricity.class, Side.CLIENT, run.getRoot());
    }

    @Test
    public void fillsTheClientProxyAndRegistersLikeTheServer() {
        // the renderers it binds: rendering.ClientProxyTest
        assertEquals(ClientProxy.class, NGElectricity.PROXY.getClass());
        // Same totals ServerLoadTest expects: 58 blocks, 54 tile entities and 69 recipes.
        assertEquals(58, GameRegistry.getBlocks().size());
        assertEquals(54, GameRegistry.getTileEntities().size());
        assertEquals(69, GameRegistry.getRecipes().size());
    }

    @Test
    public void theClientSideSchedulesNoMarketClock() throws InterruptedException {
        // After 1.5 s the trader value must still be 0, so nothing on this side has set it.
        Thread.sleep(1500);
        assertEquals(0, GCTraderBlockEntity.serverValue);
    }
}
