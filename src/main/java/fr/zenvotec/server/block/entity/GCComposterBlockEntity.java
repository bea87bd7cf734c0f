/*
 * Keeps a food count and a bone count for a multiblock machine and turns food into bone on a
 * timer. Each call of func_70316_g advances updateTick, and on every 1200th call, while
 * field_72995_K is false, it trades 5 food for 1 bone if enough food is stored and the bone cap
 * allows. onCreate reads field_70325_p and calls makeFakeBlock on the other 11 cells of a 2-wide,
 * 2-tall, 3-long box, and onDestroy re-reads that value and clears the same cells before the main
 * one. addFood and removeBone clamp transfers, and both counts travel through the NBT compound
 * used for saving and for the tile packet.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;

public class GCComposterBlockEntity extends GCCoreTileEntityAdvanced implements IMultiBlock {

    /**
     * Food stored, kept at or below MAX_FOOD_QTE by addFood and lowered only by FOOD_BY_CYCLE per
     * cycle; annotated as networked toward the client and saved under the key foodQuantity.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public int foodQuantity = 0;
    /**
     * Bone produced, capped at MAX_BONE_QTE by the cycle check and lowered by removeBone; saved
     * under the key boneQuantity.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public int boneQuantity = 0;

    /**
     * Per cycle, FOOD_BY_CYCLE food becomes BONE_BY_CYCLE bone, and a cycle runs once every
     * TICK_FOR_1_CYCLE calls of func_70316_g.
     */
    public static final int BONE_BY_CYCLE = 1;
    public static final int FOOD_BY_CYCLE = 5;
    public static final int TICK_FOR_1_CYCLE = 1200;
    /**
     * Upper bounds: addFood never fills past MAX_FOOD_QTE, and a cycle is skipped when it would
     * push bone past MAX_BONE_QTE.
     */
    public static final int MAX_FOOD_QTE = 5000;
    public static final int MAX_BONE_QTE = 5000;

    /**
     * Call counter for the cycle timer; it is not written to NBT, so it restarts at 0 after
     * loading and the first call afterwards runs a cycle at once.
     */
    private int updateTick;
    /**
     * Set to the argument of onCreate; not written to NBT by this class.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    private Vector3 mainBlockPosition;

    @Override
    public void func_70316_g() {
        super.func_70316_g();

        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (!this.field_70331_k.field_72995_K) {
            // The post-increment tests the old value, so cycles fire when updateTick was 0, 1200,
            // 2400 and so on, which means the very first call already converts.
            if (this.updateTick++ % TICK_FOR_1_CYCLE == 0) {
                // Both conditions must hold or the cycle changes nothing. Example: food 12, bone 0
                // becomes food 7, bone 1, then food 2, bone 2, after which 2 < 5 stops conversion;
                // with bone at 5000, 5001 exceeds the cap and the food stays untouched.
                if (this.foodQuantity >= FOOD_BY_CYCLE && (this.boneQuantity + BONE_BY_CYCLE) <= MAX_BONE_QTE) {
                    this.foodQuantity -= FOOD_BY_CYCLE;
                    this.boneQuantity += BONE_BY_CYCLE;
                }
            }
        }

    }

    /**
     * Forwards to func_71903_a on the object from func_70311_o, passing this block's coordinates
     * as the position and again as the last three arguments, with 0 between them, and returns that
     * call's result unchanged.
     */
    public boolean onActivated(EntityPlayer entityPlayer) {
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /**
     * field_70325_p is read at this entity's own coordinates, while every offset below is taken
     * from placedPosition.
     */
    public void onCreate(Vector3 placedPosition) {
        this.mainBlockPosition = placedPosition;
        // Selects the layout below; values 0 to 3 each add ten more cells, and any other value
        // leaves only the cell above.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        // Block above the main one, then the rest of the structure depending on the facing
        GCCoreBlockMulti fakeBlock = (GCCoreBlockMulti) GCCoreBlocks.fakeBlock;
        // The cell above is made for every field_70325_p value, including ones outside 0 to 3;
        // every call passes placedPosition as the second position and 8 last.
        fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z), placedPosition, 8);

        // Value 0: the box spans x and x+1 and runs from z down to z-2, on both layers y and y+1.
        if (this.field_70325_p == 0) {
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z - 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z - 2), placedPosition, 8);
        }

        // Value 1 mirrors value 0: x and x-1, and z up to z+2.
        if (this.field_70325_p == 1) {
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z + 2), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z + 2), placedPosition, 8);
        }

        // Value 2 puts the long side on the x axis: x down to x-2, and z and z-1.
        if (this.field_70325_p == 2) {
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y + 1, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y, placedPosition.z - 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 2, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 8);
        }

        // Value 3 mirrors value 2: x up to x+2, and z and z+1.
        if (this.field_70325_p == 3) {
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 8);

            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y + 1, placedPosition.z), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y, placedPosition.z + 1), placedPosition, 8);
            fakeBlock.makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 2, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 8);
        }
    }

    /**
     * Re-reads field_70325_p from this entity's position in the same way as onCreate, so the
     * offsets below match the cells made there, then calls func_94578_a with false on each cell
     * before the main one.
     */
    @Override
    public void onDestroy(TileEntity callingBlock) {
        // Offsets below are taken from this entity's position, not from mainBlockPosition.
        Vector3 thisBlock = new Vector3(this);
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (this.field_70331_k.field_72995_K) {
            // When field_72995_K is true, about one call in ten (nextDouble below 0.1) calls
            // func_78871_a on the client's field_71452_i at the cell above, with the composter
            // block's field_71990_ca and 0.
            if (this.field_70331_k.field_73012_v.nextDouble() < 0.1D) {
                FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.COMPOSTER_BLOCK.field_71990_ca, 0);
            }
        }

        // The cell above is cleared for every field_70325_p value, matching onCreate.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);

        // Same cell sets as the matching branches in onCreate: 0 covers x+1 and z-1, z-2; 1 covers
        // x-1 and z+1, z+2; 2 covers x-1, x-2 and z-1; 3 covers x+1, x+2 and z+1.
        if (this.field_70325_p == 0) {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() - 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() - 2, false);
        }

        if (this.field_70325_p == 1) {
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() + 2, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() + 2, false);
        }

        if (this.field_70325_p == 2) {
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);

            this.field_70331_k.func_94578_a(thisBlock.intX() - 2, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 2, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 2, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 2, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
        }

        if (this.field_70325_p == 3) {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);

            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);

            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 2, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
        }

        //Lastly destroy the main composter block
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        // After the main cell, func_72832_d is called on the same coordinates with 0, 0 and 3.
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);
        // Reads back the keys that func_70310_b writes, after super has read its own part of the
        // same compound.
        this.foodQuantity = compound.func_74762_e("foodQuantity");
        this.boneQuantity = compound.func_74762_e("boneQuantity");
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);
        // These two keys are the only state this class adds to the compound; updateTick and
        // mainBlockPosition are left out.
        compound.func_74768_a("foodQuantity", this.foodQuantity);
        compound.func_74768_a("boneQuantity", this.boneQuantity);
    }

    /**
     * Builds the tile packet from the full save compound, so the receiver gets foodQuantity and
     * boneQuantity plus whatever super writes, with 3 as the fourth argument.
     */
    public Packet func_70319_e() {
        NBTTagCompound tag = new NBTTagCompound();
        this.func_70310_b(tag);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, tag);
    }

    public void onDataPacket(INetworkManager net1, Packet132TileEntityData pkt) {
        // A null packet is ignored; otherwise its field_73331_e compound is loaded through
        // func_70307_a, the reverse of func_70319_e.
        if (pkt != null) {
            this.func_70307_a(pkt.field_73331_e);
        }
    }

    /**
     * @param quantity The quantity to add
     * @return Quantity successfully added
     */
    public int addFood(int quantity) {
        // Room left is MAX_FOOD_QTE minus current food, and the smaller of room and request is
        // added and returned. Example: food 4800, request 500 gives room 200, so food becomes 5000
        // and the caller keeps 300; a full store returns 0.
        int deposed = Math.min(MAX_FOOD_QTE - this.foodQuantity, quantity);

        this.foodQuantity += deposed;

        return deposed;
    }

    /**
     * @param quantity The quantity to remove
     * @return Quantity successfully removed
     */
    public int removeBone(int quantity) {
        // Takes the smaller of stored bone and the request. Example: bone 3, request 10 removes 3
        // and leaves 0; with bone 0 it returns 0 and changes nothing.
        int removed = Math.min(this.boneQuantity, quantity);

        this.boneQuantity -= removed;

        return removed;
    }

    /**
     * True once at least one bone is stored, in which case removeBone(1) returns 1.
     */
    public boolean canRemoveBone() {
        return this.boneQuantity > 0;
    }

    public int getPacketCooldown() {
        return 1;
    }

    public double getPacketRange() {
        return 20;
    }

    public boolean isNetworkedTile() {
        return true;
    }

}
