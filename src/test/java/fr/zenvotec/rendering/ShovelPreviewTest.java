package fr.zenvotec.rendering;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import fr.zenvotec.TestGame;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

/** The multi-shovel's preview, drawn after the world (RenderWorldLastEvent) while the player sneaks with it. */
public class ShovelPreviewTest {
    @BeforeClass
    public static void load() {
        TestGame.load(Side.CLIENT);
    }

    /** The client player holds an electric shovel, has `dirt` dirt blocks, and looks straight down at dirt. */
    private static SinglePlayer lookingAtDirt(int dirt, boolean sneaking) {
        SinglePlayer game = new SinglePlayer();
        game.server.func_72832_d(0, 63, 0, Block.field_71979_v.field_71990_ca, 0, 3);
        game.clientPlayer.func_70012_b(0.5, 64, 0.5, 0, 90);
        game.clientPlayer.field_71071_by.field_70462_a[0] = new ItemStack(NGElectricity.ELECTRIC_SHOVEL);
        game.clientPlayer.field_71071_by.field_70462_a[5] = new ItemStack(Block.field_71979_v, dirt);
        game.clientPlayer.func_70095_a(sneaking);
        return game;
    }

    /** The boxes drawn after the world, by their lowest corner. */
    private static List<String> preview() {
        Tessellator.field_78398_a.drawn = new ArrayList<double[]>();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent());
        List<double[]> vertices = Tessellator.field_78398_a.drawn;
        List<String> boxes = new ArrayList<String>();
        for (int i = 0; i < vertices.size(); i += 24) {
            double[] v = vertices.get(i);
            boxes.add(Math.floor(v[0]) + " " + Math.floor(v[1]) + " " + Math.floor(v[2]));
        }
        return boxes;
    }

    @Test
    public void sneakingWithAMultiShovelShowsTheBlocksItWouldPlace() {
        lookingAtDirt(64, true);
        List<String> boxes = preview();
        // range 1, depth 1 on a top face: the 3 x 3 layer above the dirt
        assertEquals(9, boxes.size());
        assertTrue(boxes.contains("-1.0 64.0 -1.0"));
        assertTrue(boxes.contains("1.0 64.0 1.0"));
    }

    @Test
    public void thePreviewShowsNoMoreBlocksThanThePlayerHas() {
        lookingAtDirt(4, true);
        assertEquals(4, preview().size());
    }

    @Test
    public void withoutSneakingNothingIsShown() {
        lookingAtDirt(64, false);
        assertTrue(preview().isEmpty());
    }
}
