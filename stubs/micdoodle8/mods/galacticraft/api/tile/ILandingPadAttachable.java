// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.api.tile.ILandingPadAttachable (not the real interface).
package micdoodle8.mods.galacticraft.api.tile;

import net.minecraft.world.IBlockAccess;

public interface ILandingPadAttachable
{
    boolean canAttachToLandingPad(IBlockAccess world, int x, int y, int z);
}
