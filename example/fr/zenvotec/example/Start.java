// Start example: does FML's part and no more. It loads the mod the way FML would (build the mod object, fill its proxy
// and instance fields, register its packet handler, run pre-init and post-init) on the stand-ins, then prints what the
// mod registered. It starts no game, world or network.
// Usage: java fr.zenvotec.example.Start [server|client] [runDir]   (defaults: server, run)
package fr.zenvotec.example;

import java.io.File;
import java.util.Map;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;
import fr.zenvotec.NGElectricity;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;

public class Start {
    public static void main(String[] args) {
        Side side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Side.CLIENT : Side.SERVER;
        File runDir = new File(args.length > 1 ? args[1] : "run");

        Loader.load(NGElectricity.class, side, runDir);
        System.out.println("Loaded " + NGElectricity.NAME + " " + NGElectricity.VERSION + " on side " + side
                + ", config " + new File(runDir, "config/" + NGElectricity.MODID + ".cfg").getPath());

        Map<String, Block> blocks = GameRegistry.getBlocks();
        System.out.println("Blocks: " + blocks.size());
        for (Map.Entry<String, Block> e : blocks.entrySet()) {
            System.out.println("  " + e.getKey() + " id=" + e.getValue().field_71990_ca);
        }
        Map<String, Class<? extends TileEntity>> tiles = GameRegistry.getTileEntities();
        System.out.println("Tile entities: " + tiles.size());
        for (Map.Entry<String, Class<? extends TileEntity>> e : tiles.entrySet()) {
            System.out.println("  " + e.getKey() + " -> " + e.getValue().getSimpleName());
        }
        Map<String, Item> items = GameRegistry.getItems();
        System.out.println("Items: " + items.size());
        for (Map.Entry<String, Item> e : items.entrySet()) {
            System.out.println("  " + e.getKey() + " id=" + e.getValue().field_77779_bT);
        }
        System.out.println("Recipes: " + GameRegistry.getRecipes().size());
        for (GameRegistry.ShapedRecipe r : GameRegistry.getRecipes()) {
            ItemStack out = r.output;
            System.out.println("  " + out.field_77994_a + " x " + out.field_77993_c + ":" + out.func_77960_j()
                    + " <- " + String.join("/", r.pattern));
        }
        System.out.println("Event bus listeners: " + MinecraftForge.EVENT_BUS.getListeners().size()
                + ", tick handlers (" + side + "): " + TickRegistry.getTickHandlers(side).size());
        if (side == Side.CLIENT) {
            Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> renderers = ClientRegistry.getSpecialRenderers();
            System.out.println("Tile entity renderers: " + renderers.size());
            for (Map.Entry<Class<? extends TileEntity>, TileEntitySpecialRenderer> e : renderers.entrySet()) {
                System.out.println("  " + e.getKey().getSimpleName() + " -> " + e.getValue().getClass().getSimpleName());
            }
        }
        // The server proxy starts a non-daemon timer; end the run here.
        System.exit(0);
    }
}
