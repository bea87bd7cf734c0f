/*
 * Checks the trader against the market value: it waits for the static server value to become
 * nonzero, places a trader for a player who is a member of an enterprise, feeds it power, sets its
 * value through the GUI packet and ticks the world. The enterprise's trader points in Economy are
 * the result.
 */
package fr.zenvotec.chains;

import static fr.zenvotec.TestGame.feed;
import static fr.zenvotec.TestGame.place;
import static fr.zenvotec.chains.Chains.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.impl.UpdateTraderMachinePacket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The Trader earns trader points for its enterprise from how close its value is to the market's. */
public class TraderTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.SERVER);
    }

    @Test(timeout = 10000)
    public void thePoweredTraderGivesItsEnterprisePointsByTheDifferenceToTheMarketValue() throws InterruptedException {
        // The timeout of 10000 caps this wait along with the whole test.
        while (GCTraderBlockEntity.serverValue == 0)
            Thread.sleep(50); // the market clock's first run
        World world = TestGame.world();
        EntityPlayer player = TestGame.player(world, 0.5, 2.5, 0);
        Economy.addMember("Wall Street", "trading", "Player");
        // Facing 3 takes power from the west, so the feed goes at x = -1.
        GCTraderBlockEntity trader = place(player, NGElectricity.TRADER, 0, 64, 0, 3); // power in from the west
        feed(player, -1, 64, 0);
        // The value sent is 3 away from the market value; the packet also ties the trader to the
        // player's enterprise.
        send(player, new UpdateTraderMachinePacket(0, 64, 0, GCTraderBlockEntity.serverValue + 3)); // the GUI closes
        assertEquals("Wall Street", trader.enterpriseName);
        TestGame.tick(world, 20);
        assertTrue(trader.active);
        // With a value 3 off the market, 20 powered ticks must give the enterprise 4 points.
        assertEquals(4, Economy.get(Economy.traderPoints, "Wall Street"));
    }
}
