// Stand-in for the maker's other mod NGUpgrades, fr.zenvotec.ngupgrades.NGUpgrades (not the real class):
// its dried kelp block and its sand-oil block, created and registered when the class loads. The block ids
// 2700 and 2701 are a plain free choice (clear of this mod's config ids).
package fr.zenvotec.ngupgrades;

import cpw.mods.fml.common.registry.GameRegistry;
import fr.zenvotec.ngupgrades.common.block.BlockSandOil;
import fr.zenvotec.ngupgrades.common.block.entity.TileEntitySandOil;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class NGUpgrades
{
    public static Block DRIED_KELP_BLOCK;
    public static Block SANDOIL;

    static
    {
        DRIED_KELP_BLOCK = new Block(2700, Material.field_76247_b).func_71864_b("driedKelpBlock");
        SANDOIL = new BlockSandOil(2701).func_71864_b("sandOil");
        GameRegistry.registerBlock(DRIED_KELP_BLOCK, "driedKelpBlock");
        GameRegistry.registerBlock(SANDOIL, "sandOil");
        GameRegistry.registerTileEntity(TileEntitySandOil.class, "ngupgrades.sandOil");
    }
}
