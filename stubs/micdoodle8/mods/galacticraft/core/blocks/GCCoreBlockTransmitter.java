// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockTransmitter (not the real class):
// base block of wires/pipes; its network type decides which network its conductor tiles join.
package micdoodle8.mods.galacticraft.core.blocks;

import micdoodle8.mods.galacticraft.api.transmission.NetworkType;
import micdoodle8.mods.galacticraft.api.vector.Vector3;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;

public abstract class GCCoreBlockTransmitter extends BlockContainer
{
    public Vector3 minVector = new Vector3(0.3, 0.3, 0.3);
    public Vector3 maxVector = new Vector3(0.7, 0.7, 0.7);

    public GCCoreBlockTransmitter(int id, Material material)
    {
        super(id, material);
    }

    public abstract NetworkType getNetworkType();
}
