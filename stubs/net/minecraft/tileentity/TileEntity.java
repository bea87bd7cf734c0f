// Stand-in for Minecraft 1.6.4's net.minecraft.tileentity.TileEntity (not the real class): per-position block data
// ticked by the world; saves its id (when registered) and position to NBT.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<Class<?>, String> CLASS_TO_NAME = new HashMap<Class<?>, String>();

    /** worldObj */
    public World field_70331_k;
    /** xCoord, yCoord, zCoord */
    public int field_70329_l, field_70330_m, field_70327_n;
    /** blockMetadata cache (-1 = not read yet) */
    public int field_70325_p = -1;
    /** tileEntityInvalid */
    protected boolean field_70328_o;

    /** addMapping: the NBT id saved for a tile entity class (GameRegistry.registerTileEntity) */
    public static void func_70306_a(Class<?> cls, String id) {
        CLASS_TO_NAME.put(cls, id);
    }

    /** readFromNBT */
    public void func_70307_a(NBTTagCompound tag) {
        field_70329_l = tag.func_74762_e("x");
        field_70330_m = tag.func_74762_e("y");
        field_70327_n = tag.func_74762_e("z");
    }

    /** writeToNBT */
    public void func_70310_b(NBTTagCompound tag) {
        String id = CLASS_TO_NAME.get(getClass());
        if (id != null) tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_70329_l);
        tag.func_74768_a("y", field_70330_m);
        tag.func_74768_a("z", field_70327_n);
    }

    /** updateEntity: once per world tick */
    public void func_70316_g() {
    }

    /** getWorldObj */
    public World func_70314_l() {
        return field_70331_k;
    }

    /** getBlockMetadata: read from the world once, then cached */
    public int func_70322_n() {
        if (field_70325_p == -1 && field_70331_k != null) {
            field_70325_p = field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n);
        }
        return field_70325_p;
    }

    /** getBlockType */
    public Block func_70311_o() {
        return field_70331_k == null ? null : Block.field_71973_m[field_70331_k.func_72798_a(field_70329_l, field_70330_m, field_70327_n)];
    }

    /** onInventoryChanged: refreshes the metadata cache */
    public void func_70296_d() {
        if (field_70331_k != null) {
            field_70325_p = field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n);
        }
    }

    /** getDistanceFrom: squared distance from the block centre */
    public double func_70318_a(double x, double y, double z) {
        double dx = field_70329_l + 0.5D - x, dy = field_70330_m + 0.5D - y, dz = field_70327_n + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getDescriptionPacket */
    public Packet func_70319_e() {
        return null;
    }

    /** isInvalid */
    public boolean func_70320_p() {
        return field_70328_o;
    }

    /** invalidate */
    public void func_70313_j() {
        field_70328_o = true;
    }

    /** validate */
    public void func_70312_q() {
        field_70328_o = false;
    }

    /** receiveClientEvent */
    public boolean func_70315_b(int eventId, int eventParam) {
        return false;
    }

    /** Forge: a description packet arrived on the client */
    public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt) {
    }
}
