/*
 * Machine block registered as "alarm_machine" with its ID from the config. It loads six face
 * textures under the alarm_ prefix and creates a GCAlarmBlockEntity for each placement. In
 * func_71863_a it copies the result of world.func_72864_z at its own position into that entity's
 * active flag.
 */
package fr.zenvotec.server.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCAlarmBlockEntity;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class AlarmBlock extends NGElectricityBlock {

    public AlarmBlock() {
        super("alarm_machine", NGElectricity.CONFIG.alarmID);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94332_a(IconRegister iconRegister) {
        this.textureFront = iconRegister.func_94245_a("ngelectricity:alarm_front");
        this.textureBack = iconRegister.func_94245_a("ngelectricity:alarm_back");
        this.textureTop = iconRegister.func_94245_a("ngelectricity:alarm_top");
        this.textureBottom = iconRegister.func_94245_a("ngelectricity:alarm_bottom");
        this.textureLeft = iconRegister.func_94245_a("ngelectricity:alarm_left");
        this.textureRight = iconRegister.func_94245_a("ngelectricity:alarm_right");
    }

    @Override
    public void func_71863_a(World world, int x, int y, int z, int blockId) {
        // The cast assumes the tile at this position is a GCAlarmBlockEntity. The tile is read
        // before the field_72995_K check but is only written when that flag is false.
        GCAlarmBlockEntity tile = (GCAlarmBlockEntity) world.func_72796_p(x, y, z);
        if (!world.field_72995_K) {
            // active mirrors the call's result on every invocation, so a false result clears a
            // flag that was set earlier.
            if (world.func_72864_z(x, y, z)) {
                tile.active = true;
            } else {
                tile.active = false;
            }
        }
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new GCAlarmBlockEntity();
    }

}
