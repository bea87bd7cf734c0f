package fr.zenvotec.chains;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import fr.zenvotec.client.gui.OilPumpGUI;
import fr.zenvotec.server.container.OilPumpContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** On a client (single player) the Oil Pump opens its screen. */
public class OilPumpClientTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    @Test
    public void rightClickingTheOilPumpOpensItsScreen() {
        World world = TestGame.world();
        EntityPlayer player = TestGame.player(world, 0.5, 2.5, 0);
        Minecraft mc = Minecraft.startSinglePlayer(player);
        assertTrue(TestGame.place(player, NGElectricity.OIL_PUMP, 0, 64, 0));
        mc.rightClickBlock(0, 64, 0, 1);
        assertTrue(player.field_71070_bA instanceof OilPumpContainer);
        assertTrue(String.valueOf(mc.field_71462_r), mc.field_71462_r instanceof OilPumpGUI);
    }
}
