// Stand-in for Minecraft 1.6.4's net.minecraft.block.BlockLog (not the real class): the wood log block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLog extends Block {
    protected BlockLog(int id) {
        super(id, Material.field_76245_d);
    }
}
