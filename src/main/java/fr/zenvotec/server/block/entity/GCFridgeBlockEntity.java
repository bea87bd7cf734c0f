/*
 * A two-block, powered food store: its nine slots take only food, and on every tick where the
 * inherited energy flag is set it pushes each food stack's "rottenTimer" timestamp forward so that
 * item does not rot. Placing it puts a fake block one above the main block, and breaking it
 * removes both. The custom name and the stacks are saved in NBT under "name" and "items", with
 * each stack's index in a "slot" byte.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;

import fr.zenvotec.NGElectricity;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCFridgeBlockEntity extends GCCoreTileEntityElectricBlock implements
        IMultiBlock, IInventory {

    /**
     * Energy used by the fridge per tick
     */
    public static final float WATTS_PER_TICK = 1.5F;

    /**
     * Contents of the fridge
     */
    private ItemStack[] contents = new ItemStack[9];

    /**
     * Custom name of the fridge
     */
    private String name;

    public GCFridgeBlockEntity() {
        super(WATTS_PER_TICK, 20.0F);
    }

    @Override
    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public ForgeDirection getElectricInputDirection() {
        // The block metadata picks the input side, so metadata 2 gives NORTH; any value outside 0
        // to 3 falls through to UNKNOWN.
        switch (this.field_70331_k.func_72805_g(
                this.field_70329_l, this.field_70330_m, this.field_70327_n)) {
            case 0:
                return ForgeDirection.EAST;
            case 1:
                return ForgeDirection.WEST;
            case 2:
                return ForgeDirection.NORTH;
            case 3:
                return ForgeDirection.SOUTH;
        }
        return ForgeDirection.UNKNOWN;
    }

    /**
     * Called by the game every tick. While the fridge has enough energy, it
     * keeps each food item inside it from rotting
     */
    @Override
    public void func_70316_g() {
        super.func_70316_g();

        // The flag is inherited and is read after the super call, so it reflects the base class's
        // update for this same tick.
        if (this.hasEnoughEnergyToRun) {
            // Update each food item
            for (ItemStack itemStack : this.contents) {
                // Only food stacks that already carry a "rottenTimer" tag are touched; food
                // without a timer is left alone.
                if (itemStack != null && itemStack.func_77973_b() instanceof ItemFood
                        && itemStack.func_77942_o()
                        && itemStack.field_77990_d.func_74764_b("rottenTimer")) {
                    long rottenTimer = itemStack.field_77990_d.func_74763_f("rottenTimer");

                    // If not rotten, update the timer
                    if (rottenTimer >= System.currentTimeMillis()
                            && rottenTimer < System.currentTimeMillis() + 24000 * 3600) {
                        itemStack.field_77990_d.func_74772_a("rottenTimer",
                                System.currentTimeMillis() + 24000 * 3600);
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldUseEnergy() {
        return true;
    }

    @Override
    public boolean onActivated(EntityPlayer par1EntityPlayer) {
        // Forwards the activation to this entity's own block with side 0, passing the block
        // coordinates again as the last three arguments.
        return func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m,
                this.field_70327_n, par1EntityPlayer, 0, this.field_70329_l, this.field_70330_m,
                this.field_70327_n);
    }

    /**
     * Puts the fake block directly above, pointing back to the placed position, so the fridge
     * fills two blocks in height.
     */
    @Override
    public void onCreate(Vector3 placedPosition) {
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z),
                placedPosition, 0);
    }

    @Override
    public void onDestroy(TileEntity callingBlock) {
        Vector3 thisBlock = new Vector3(this);

        // On the client only, about one break in ten shows break particles at the upper block,
        // using the fridge block's id.
        if (this.field_70331_k.field_72995_K && this.field_70331_k.field_73012_v.nextDouble() < 0.1D) {
            FMLClientHandler.instance()
                    .getClient()
                    .field_71452_i
                    .func_78871_a(thisBlock.intX(), thisBlock.intY() + 1,
                            thisBlock.intZ(), NGElectricity.FRIDGE_BLOCK.field_71990_ca, 0);
        }
        // The upper fake block is destroyed without drops and the main block with drops; it is
        // then set to id 0 with flag 3.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(),
                false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0,
                3);
    }

    @Override
    public void func_70307_a(NBTTagCompound par1NBTTagCompound) {
        super.func_70307_a(par1NBTTagCompound);
        if (par1NBTTagCompound.func_74764_b("name")) {
            this.name = par1NBTTagCompound.func_74779_i("name");
        }

        NBTTagList nbttaglist = par1NBTTagCompound.func_74761_m("items");
        // The array is rebuilt at the current size before filling, so any slot missing from the
        // tag loads as empty.
        this.contents = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < nbttaglist.func_74745_c(); ++i) {
            NBTTagCompound nbttagcompound1 = (NBTTagCompound) nbttaglist.func_74743_b(i);
            // Masking with 255 makes the byte unsigned: a stored -1 becomes 255, fails the bounds
            // check and is skipped.
            int j = nbttagcompound1.func_74771_c("slot") & 255;

            if (j >= 0 && j < this.contents.length) {
                this.contents[j] = ItemStack.func_77949_a(nbttagcompound1);
            }
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound par1NBTTagCompound) {
        super.func_70310_b(par1NBTTagCompound);
        // The name is written only when it is non-empty; if the key is absent on load, the name
        // keeps its current value.
        if (this.func_94042_c()) {
            par1NBTTagCompound.func_74778_a("name", this.name);
        }

        NBTTagList nbttaglist = new NBTTagList();

        for (int i = 0; i < this.contents.length; ++i) {
            if (this.contents[i] != null) {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.func_74774_a("slot", (byte) i);
                this.contents[i].func_77955_b(nbttagcompound1);
                nbttaglist.func_74742_a(nbttagcompound1);
            }
        }

        par1NBTTagCompound.func_74782_a("items", nbttaglist);
    }

    @Override
    public int func_70302_i_() {
        return this.contents.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.contents[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (this.contents[slot] != null) {
            ItemStack itemStack;

            // A stack of 10 with count 4 takes the split branch, returning 4 and leaving 6; a
            // count of 10 or more hands over the whole stack and empties the slot.
            if (this.contents[slot].field_77994_a <= count) {
                itemStack = this.contents[slot];
                this.contents[slot] = null;
                return itemStack;
            } else {
                itemStack = this.contents[slot].func_77979_a(count);

                if (this.contents[slot].field_77994_a == 0) {
                    this.contents[slot] = null;
                }

                return itemStack;
            }
        } else {
            return null;
        }

    }

    @Override
    public ItemStack func_70304_b(int par1) {
        // Empties the slot in one go, with no split, and returns whatever it held.
        if (this.contents[par1] != null) {
            ItemStack itemStack = this.contents[par1];
            this.contents[par1] = null;
            return itemStack;
        } else {
            return null;
        }
    }

    @Override
    public void func_70299_a(int slot, ItemStack itemStack) {
        this.contents[slot] = itemStack;

        // The stack is stored first and then clamped to 64 in place, so the caller's stack object
        // is changed too.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_()) {
            itemStack.field_77994_a = this.func_70297_j_();
        }

    }

    @Override
    public String func_70303_b() {
        // Without a custom name, the fixed key "tile.fridge" is returned.
        return this.func_94042_c() ? this.name : "tile.fridge";
    }

    @Override
    public boolean func_94042_c() {
        return this.name != null && this.name.length() > 0;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemStack) {
        // Any slot accepts any food item, and null is rejected.
        return itemStack != null && itemStack.func_77973_b() instanceof ItemFood;
    }

    @Override
    public boolean func_70300_a(EntityPlayer par1EntityPlayer) {
        // The player must be within a squared distance of 64, that is 8 blocks, of the block's
        // centre, and the world must still hold this very entity at these coordinates.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m,
                this.field_70327_n) != this ? false : par1EntityPlayer.func_70092_e(
                this.field_70329_l + 0.5D,
                this.field_70330_m + 0.5D,
                this.field_70327_n + 0.5D) <= 64.0D;
    }

}
