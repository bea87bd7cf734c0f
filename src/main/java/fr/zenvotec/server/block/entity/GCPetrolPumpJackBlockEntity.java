/*
 * Runs a petrol-producing multiblock machine that, while active on the server side, draws a petrol
 * amount from NationsGUI.withdrawPetrolInCoords for its x and z, stores it and offers it at a
 * capped rate through getPetrolProvide. Every 20 calls of func_70316_g it rereads the lore of the
 * item in its single upgrade slot to set the production and durability bonuses, then deducts
 * durability; producePetrol runs on every active call. The upgrade slot, active flag, coeffArea,
 * mainBlockPosition and lastPetrolWithdraw round-trip through func_70310_b and func_70307_a.
 * onCreate places fake blocks above and beside the main block according to its metadata, and
 * onDestroy clears the same pattern.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrol;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.ilexiconn.nationsgui.forge.NationsGUI;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.ForgeDirection;

public class GCPetrolPumpJackBlockEntity extends GCCoreTileEntityPetrol implements IInventory, ISidedInventory, IMultiBlock
{
    private String customName;
    public static final int SLOT_UPGRADE = 0;
    /**
     * Passed to the superclass constructor as its first argument.
     */
    public static final float WATTS_PER_TICK = 0.2f;

    public boolean emitRedstone = false;

    /**
     * Reset to 1 every 20 ticks and replaced by the configured production bonus when a matching
     * lore is found; it both shortens the withdrawal interval and scales the output rate.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffProd = 1.0f;
    /**
     * Gates all server-side tick work; cleared when a withdrawal returns zero or less, and
     * otherwise only changed here by loading from NBT.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean active = false;

    /**
     * Chooses a durability deduction of 8 instead of 10 every 20 ticks.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public boolean hasUpgradeDurability = false;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float lastPetrolCollected;

    private ItemStack[] containingItems = new ItemStack[1];
    /**
     * Base output per tick, the same value passed as the fourth superclass constructor argument.
     */
    public final float PETROL_OUT_PER_TICK = 0.00167F;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public float coeffArea = 0.0F;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public Vector3 mainBlockPosition;
    public int tickCounter = 0;
    public float PETROL_THIS_TICK = 0;
    
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public Long lastPetrolWithdraw = 0l;

    public GCPetrolPumpJackBlockEntity()
    {
        super(WATTS_PER_TICK, 50, 3, 0.00167F);
    }

    public int getCappedScaledPetrolLevel(int i)
    {
        // Scales stored/max petrol to 0..i and clamps; for example half full with i = 14 gives
        // floor(7.0) = 7.
        return (int) Math.max(Math.min(Math.floor((double) this.storedPetrol / this.maxPetrol * i), i), 0);
    }

    @Override
    public void func_70316_g()
    {
        super.func_70316_g();

        // Only the side where field_72995_K is false does withdrawals, upgrades and production,
        // and only while active.
        if (!this.field_70331_k.field_72995_K && active)
        {
            // Snaps a residue of at most 0.006 to exactly zero.
            if (this.storedPetrol <= 0.003*2)
                setPetrolStored(0);
            
            // The interval is 60000 - 60000*(coeffProd-1) ms: 60000 ms at coeffProd 1, 30000 ms at
            // 1.5, and zero or less at 2 or more, so then only the low-stock test (below 0.00334,
            // two ticks of base output) limits it.
            if (System.currentTimeMillis()-this.lastPetrolWithdraw >= 60000.0 - 60000.0*(coeffProd-1) && this.storedPetrol < 0.00167F*2) {
            	lastPetrolWithdraw = System.currentTimeMillis();
            	// Passes a value taken from the world, this block's x and z coordinates, and 2.
            	coeffArea = NationsGUI.withdrawPetrolInCoords(field_70331_k.func_72912_H().func_76065_j(), field_70329_l, field_70327_n, 2);
            	// The stock is replaced, not added to: a result of 0.5 sets it to 1.0.
            	if (coeffArea > 0)
            		setPetrolStored(2.0F*coeffArea);
            	else
            		active = false;
            	// Example: a result of 0.1 stores 0.2 but leaves coeffArea at 0.3; a negative
            	// result also ends at 0.3 after active is cleared.
            	coeffArea = Math.max(coeffArea, 0.3F);
            }
            
            // Runs on the first call, since tickCounter starts at 0, and then every 20th call.
            if (tickCounter % 20 == 0) {
                coeffProd = 1.0f;
                hasUpgradeDurability = false;
                ArrayList<String> lores = NGElectrictityUtils.getItemLores(func_70301_a(0));
                if (lores.size() > 0) {
                    // coeffProd is set to the bonus rather than multiplied by it, so several
                    // production lores do not stack; one lore may set both flags.
                    for (String lore : lores)
                    {
                        if (lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber))
                        	hasUpgradeDurability = true;
                		if (lore.contains(NGElectricity.CONFIG.upgradeProductionNumber))
                			coeffProd = NGElectricity.CONFIG.upgradeProductionBonus;
                    }
                }
                if (!hasUpgradeDurability)
                    deductDurability(10F);
                else
                	deductDurability(8F);
            }
            
            // Runs on every active server call, after any withdrawal and upgrade refresh.
            producePetrol();
            
        }
        // Counts every call, including on the client and while inactive, so the 20-call phase is
        // not tied to activation.
        tickCounter++;
    }

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        
        NBTTagList items = nbt.func_74761_m("Items");
        // Rebuilt at the current slot count, so stale entries from before the load are dropped.
        this.containingItems = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < items.func_74745_c(); ++i)
        {
            NBTTagCompound slotTag = (NBTTagCompound) items.func_74743_b(i);
            byte slot = slotTag.func_74771_c("Slot");

            // Slot bytes outside the array are ignored instead of throwing.
            if (slot >= 0 && slot < this.containingItems.length)
            {
                this.containingItems[slot] = ItemStack.func_77949_a(slotTag);
            }
        }
        
        // Each key is checked first, so data without it keeps the field's current value.
        if (nbt.func_74764_b("active"))
        	active = nbt.func_74767_n("active");
        
        if (nbt.func_74764_b("coeffArea"))
        	coeffArea = nbt.func_74760_g("coeffArea");
        
        if (nbt.func_74764_b("mainBlockPosition"))
            this.mainBlockPosition = new Vector3(nbt.func_74775_l("mainBlockPosition"));
        
        if (nbt.func_74764_b("lastPetrolWithdraw"))
        	this.lastPetrolWithdraw = nbt.func_74763_f("lastPetrolWithdraw");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        // Save items
        NBTTagList list = new NBTTagList();

        // Only non-empty slots are written, each tagged with the byte index that func_70307_a
        // reads back.
        for (int i = 0; i < this.containingItems.length; ++i)
        {
            if (this.containingItems[i] != null)
            {
                NBTTagCompound slotTag = new NBTTagCompound();
                slotTag.func_74774_a("Slot", (byte) i);
                this.containingItems[i].func_77955_b(slotTag);
                list.func_74742_a(slotTag);
            }
        }

        nbt.func_74782_a("Items", list);
        
        // Save state
        nbt.func_74757_a("active", active);
        nbt.func_74776_a("coeffArea", coeffArea);

        // A missing position is simply not written; the read side checks the key before building a
        // Vector3.
        if (this.mainBlockPosition != null)
        	nbt.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
        
        nbt.func_74772_a("lastPetrolWithdraw", this.lastPetrolWithdraw);
    }

    public int func_70302_i_()
    {
        return this.containingItems.length;
    }

    public ItemStack func_70301_a(int i)
    {
        return this.containingItems[i];
    }

    /**
     * Returns the whole stack when it holds j or fewer items, otherwise splits off j; for example
     * 10 items with j = 4 returns 4 and leaves 6.
     */
    public ItemStack func_70298_a(int i, int j)
    {
        if (this.containingItems[i] != null)
        {
            ItemStack stack;

            if (this.containingItems[i].field_77994_a <= j)
            {
                stack = this.containingItems[i];
                this.containingItems[i] = null;
                return stack;
            }
            else
            {
                stack = this.containingItems[i].func_77979_a(j);

                // Clears the slot if the split left a zero-size stack.
                if (this.containingItems[i].field_77994_a == 0)
                {
                    this.containingItems[i] = null;
                }

                return stack;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Removes and returns the whole slot content without splitting.
     */
    public ItemStack func_70304_b(int i)
    {
        if (this.containingItems[i] != null)
        {
            ItemStack stack = this.containingItems[i];
            this.containingItems[i] = null;
            return stack;
        }
        else
        {
            return null;
        }
    }

    /**
     * Stores the given stack itself and then trims its size to the slot limit of 64, so the
     * caller's stack is changed.
     */
    public void func_70299_a(int i, ItemStack itemstack)
    {
        this.containingItems[i] = itemstack;

        if (itemstack != null && itemstack.field_77994_a > this.func_70297_j_())
        {
            itemstack.field_77994_a = this.func_70297_j_();
        }
    }

    public String func_70303_b()
    {
        return StatCollector.func_74838_a("tile.petrolpumpjack_machine.name");
    }

    public int func_70297_j_()
    {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer entityplayer)
    {
        // Usable only while the world still holds this tile at its own coordinates and
        // func_70092_e from the block centre is at most 64.
        return this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ? false : entityplayer.func_70092_e(this.field_70329_l + 0.5D, this.field_70330_m + 0.5D, this.field_70327_n + 0.5D) <= 64.0D;
    }

    public void func_70295_k_()
    {

    }

    public void func_70305_f()
    {

    }

    /**
     * Every side exposes only the upgrade slot.
     */
    public int[] func_94128_d(int i)
    {
        return new int[]
        { GCPetrolPumpJackBlockEntity.SLOT_UPGRADE };
    }

    /**
     * Side-independent; insertion follows func_94041_b.
     */
    public boolean func_102007_a(int slotID, ItemStack itemstack, int side)
    {
        return this.func_94041_b(slotID, itemstack);
    }

    public boolean func_102008_b(int slotID, ItemStack itemstack, int side)
    {
        // Extraction is allowed from any side, but only from the upgrade slot.
        return slotID == GCPetrolPumpJackBlockEntity.SLOT_UPGRADE;
    }

    public boolean func_94042_c()
    {
        return true;
    }

    public boolean func_94041_b(int i, ItemStack itemstack)
    {
        // Slot 0 accepts only NGElectricity.UPGRADE_ITEM; any other index is accepted.
        if (i == GCPetrolPumpJackBlockEntity.SLOT_UPGRADE && !itemstack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM))
        {
            return false;
        }

        return true;
    }

    /**
     * The machine takes no energy and exposes no electric input side.
     */
    public boolean shouldUseEnergy() {
        return false;
    }

    public ForgeDirection getElectricInputDirection()
    {
        return null;
    }

    /**
     * Returns the item in the upgrade slot.
     */
    public ItemStack getBatteryInSlot()
    {
        return this.func_70301_a(GCPetrolPumpJackBlockEntity.SLOT_UPGRADE);
    }

    /**
     * It neither pulls nor consumes petrol and has no petrol input sides; it only outputs.
     */
    public boolean shouldPullPetrol()
    {
        return false;
    }

    public boolean shouldUsePetrol()
    {
        return false;
    }

    public EnumSet<ForgeDirection> getPetrolInputDirections()
    {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    public EnumSet<ForgeDirection> getPetrolOutputDirections()
    {
        // Starts from every ForgeDirection, UNKNOWN included, and drops the facing axis and the
        // vertical; with func_70322_n() at 0, NORTH and SOUTH go, leaving WEST, EAST and UNKNOWN.
        EnumSet<ForgeDirection> inputDirections = EnumSet.allOf(ForgeDirection.class);
        inputDirections.remove(ForgeDirection.getOrientation(this.func_70322_n() + 2));
        inputDirections.remove(ForgeDirection.getOrientation(this.func_70322_n() + 2).getOpposite());
        inputDirections.remove(ForgeDirection.DOWN);
        inputDirections.remove(ForgeDirection.UP);
        return inputDirections;
    }

    public float getPetrolProvide(ForgeDirection direction)
    {
        // Example: coeffArea 0.5, coeffProd 1 and durability 50 give 0.00167*0.5*1*0.5 =
        // 0.0004175, capped by the stock; durability under 20 floors the factor at 0.2 and a
        // negative stock gives 0.
        float res = Math.min((PETROL_OUT_PER_TICK*coeffArea*coeffProd) *Math.max(0.2F, durability/100F), Math.max(getPetrolStored(), 0));
        return getPetrolOutputDirections().contains(direction) ?  res: 0F;
    }

    public boolean onActivated(EntityPlayer entityPlayer)
    {
        // Forwards to the block's func_71903_a with this block's coordinates, side 0, and the same
        // coordinates again as the three float arguments.
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    public void onCreate(Vector3 placedPosition)
    {

        // Reads metadata into field_70325_p before placing blocks, because it selects the side
        // column; each fake block points back to placedPosition.
        mainBlockPosition = placedPosition;
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z), placedPosition, 5);
        // Metadata 0 adds a column at x+1, 1 at x-1, 2 at z-1 and 3 at z+1; any other value leaves
        // only the two blocks above.
        if (field_70325_p == 0) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y +2, placedPosition.z), placedPosition, 5);

        }
        if (field_70325_p == 1) {

            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 2, placedPosition.z), placedPosition, 5);

        }
        if (field_70325_p == 2) {

            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z - 1), placedPosition, 5);

        }
        if (field_70325_p == 3) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z + 1), placedPosition, 5);

        }
    }

    @Override
    public void onDestroy(TileEntity callingBlock)
    {
        Vector3 thisBlock = new Vector3(this);
        // Rereads metadata so the cleared pattern matches the one onCreate placed.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        // On the client side only, with a 10 percent chance, shows a block effect one block above
        // the main block.
        if (this.field_70331_k.field_72995_K && this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
        {
            FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.PETROL_PUMPJACK.field_71990_ca, 0);
        }
        // The fake blocks are cleared with false before the main block is cleared with true, in
        // the same metadata-dependent layout as onCreate.
        field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);
        field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ(), false);

        if (this.field_70325_p == 0) {

            field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 2, thisBlock.intZ(), false);

        }
        if (this.field_70325_p == 1) {

            field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 2, thisBlock.intZ(), false);

        }
        if (this.field_70325_p == 2) {

            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() - 1, false);

        }
        if (this.field_70325_p == 3) {

            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() + 1, false);

        }
        field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        // Finishes by calling func_72832_d at the main block with 0, 0 and flag 3.
        field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);


    }

    public void onBlockRemoval()
    {
        // Does nothing without a recorded main position; otherwise asks the tile there, if it is
        // an IMultiBlock, to tear down the whole structure through its onDestroy.
        if (mainBlockPosition != null)
        {
            TileEntity tileEntity = this.field_70331_k.func_72796_p(mainBlockPosition.intX(), mainBlockPosition.intY(), mainBlockPosition.intZ());

            if (tileEntity != null && tileEntity instanceof IMultiBlock)
            {
                IMultiBlock mainBlock = (IMultiBlock) tileEntity;

                if (mainBlock != null)
                {
                    mainBlock.onDestroy(this);
                }
            }
        }
    }


    public void setMainBlock(Vector3 mainBlock)
    {
        // Records the main position and, on the server side, calls the world's func_72845_h at
        // this block's coordinates.
        mainBlockPosition = mainBlock;

        if (!field_70331_k.field_72995_K)
        {
            this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        }
    }
}
