/*
 * Runs a powered machine that turns one whitelisted input item plus one item 4497 into four cogs
 * of item 4510. Its four-slot inventory is saved to and loaded from NBT. The per-tick update
 * counts ticks and, on the server, acts once per cycle whose length grows with coeffSpeed and with
 * lost durability. Each active cycle advances progress by 0.1, adds heat, rereads upgrade lore
 * from the upgrade slot, and may toggle a redstone signal or explode. receiveElectricity divides
 * incoming watts by coeffConso, so upgrades change what each stored unit costs, and getOreCogMeta
 * maps the input's display name to the cog type kept in cogsInProgress.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.NGElectrictityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import micdoodle8.mods.galacticraft.api.transmission.ElectricityPack;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityElectricBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraftforge.common.ForgeDirection;

/**
 * Extends the electric block base for stored energy and facing, and implements the inventory and
 * packet receiver interfaces; fields annotated NetworkedField target the client side.
 */
public class GCCogsAssemblerBlockEntity extends GCCoreTileEntityElectricBlock implements IInventory, IPacketReceiver
{
	/**
	 * Four slots indexed by the SLOT_ constants; the array length is also the inventory size, and
	 * readFromNBT rebuilds the array at that size.
	 */
	private ItemStack[] itemStacks = new ItemStack[4];

	private String customName;
    /**
     * Counts update calls; a cycle fires whenever it is a multiple of the computed interval.
     */
    private int updateTick;

    /**
     * Cog type from getOreCogMeta, fixed when a craft starts and used as the damage of the
     * produced cogs; it is saved to NBT so a reload keeps it.
     */
    private int cogsInProgress = 0;
    /**
     * Craft fraction: 0 means no craft, each active cycle adds 0.1, and reaching 1.0 delivers the
     * cogs and resets it to 0.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public float progress = 0;
    /**
     * Animation frame cycling 0, 1, 2, 3, 0, advancing once per active cycle.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public int textureFront = 0;

    public static final int SLOT_ITEM = 0; // slot qui contient les pierres pour faire les engrenages
    public static final int SLOT_ECOTRON = 1; // slot ecotron
    public static final int SLOT_GENERATE = 2; // slot qui contiendra les engrenages finis
    public static final int SLOT_UPGRADE = 3; // slot pour les upgrades

    public static int orePerCraft = 4;
    /**
     * Item ids accepted in SLOT_ITEM by the slot check.
     */
    public static List<Integer> oreWhitelist = Arrays.asList(10150, 5256, 14237, 5258, 6261, 6257, 5259, 10161, 4513);;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public boolean active;

    /**
     * Heat limit: when WATTS_CONSUMED reaches it, the block triggers an explosion.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)public static float MAX_WATTS_BEFORE_EXPLODE = 9000;
    /**
     * Accumulated heat: each active cycle adds WATTS_PER_TICK * 20 = 10 and each idle cycle
     * removes 10, floored at 0.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)public float WATTS_CONSUMED = 0;
    public static final float WATTS_PER_TICK = 0.5F;

    /**
     * Current redstone output state; notifyBlocksAround is called only when this flag changes.
     */
    public boolean emitRedstone = false;

    /**
     * Divisor on received energy, rebuilt each active cycle from upgrade lore; 1 means no change.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public float coeffConso = 1;
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public float coeffSpeed = 1;
    /**
     * When set, durability wear per cycle is cut to 80 percent.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT) public boolean hasUpgradeDurability = false;

    public GCCogsAssemblerBlockEntity(){
        super(0.5F, 15.0F);

    }

    /**
     * Stores received watts divided by coeffConso, capped at the maximum, and reports the stored
     * gain times coeffConso as accepted. Example: coeffConso 2 with 10 W offered stores 5 and
     * returns 10; with only 3 of room it stores 3 and returns 6. With doReceive false nothing is
     * stored but the same figure is returned; null input returns 0.
     */
    public float receiveElectricity(ElectricityPack receive, boolean doReceive){
        if (receive != null){
            float prevEnergyStored = this.getEnergyStored();
            float newStoredEnergy = Math.min(this.getEnergyStored() + receive.getWatts() * (1/this.coeffConso), this.getMaxEnergyStored());

            if(doReceive){
                this.setEnergyStored(newStoredEnergy);
                }
            // The max with 0 keeps the reported amount non-negative even if the cap leaves the new
            // value below the old one.
            return Math.max(newStoredEnergy - prevEnergyStored, 0) * this.coeffConso;
        }

        return 0;
    }

	@Override
    public void func_70316_g(){
        // The base class update runs first, before this machine's cycle logic.
        super.func_70316_g();
        this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);

    	this.updateTick ++;
    	// Interval in ticks is 20 * coeffSpeed plus 20 * (1 - durability / 100), with durability
    	// floored at 1: at coeffSpeed 1 and durability 100 it is 20 ticks, at durability 50 it is
    	// 30. Only the server-side world runs the cycle.
    	if (((updateTick % (int) (20 * coeffSpeed + 20 * (1 - (float) Math.max(1, this.durability) / 100))) == 0) && !field_70331_k.field_72995_K) {

            // runs while a craft is in progress, or when inputs are present and the output slot can take the result
            if(this.hasEnoughEnergyToRun && (this.progress > 0 || (this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ITEM) != null && (this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ECOTRON) != null)
                    && (this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE) == null || (func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE).field_77994_a <= 60 && getOreCogMeta(func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ITEM)) == func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE).func_77960_j()))))) {
                    // A craft about to finish waits, with no wear or heat, while the output slot
                    // holds anything but cogs of its type.
                    ItemStack output = this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE);
                    if (this.progress + 0.1f >= 1.0f && output != null && (output.field_77993_c != 4510 || output.func_77960_j() != this.cogsInProgress)) {
                        this.active = false;
                        return;
                    }
                	// Wear uses the same interval formula, but without the floor at 1; the
                	// durability upgrade scales it by 0.8, so 20 becomes 16.
                	if (!this.hasUpgradeDurability) deductDurability((int) (20 * coeffSpeed + 20 * (1 - (float) this.durability / 100)));
                    else deductDurability((int) (0.8F*(20 * coeffSpeed + 20 * (1 - (float) this.durability / 100))));
                    float wattsConsumedThisTick = GCCogsAssemblerBlockEntity.WATTS_PER_TICK;

                    this.textureFront = ((this.textureFront + 1) <= 3) ? this.textureFront + 1 : 0;

                    // Heat rises by 10 each active cycle, so with no heat upgrade the 9000 limit
                    // is reached after 900 uncooled cycles.
                    WATTS_CONSUMED += wattsConsumedThisTick * 20;


                    ArrayList<String> lores = NGElectrictityUtils.getItemLores(this.func_70301_a(SLOT_UPGRADE));

                    // Coefficients reset before the lore is read, so removing an upgrade takes
                    // effect on the next active cycle. Matching lore lines multiply coeffConso
                    // together, while the speed upgrade sets coeffSpeed outright.
                    coeffConso = 1;
                    coeffSpeed = 1;
                    this.hasUpgradeDurability = false;

                    if(lores.size() > 0){
                        for(String lore : lores){
                            if(lore.contains(NGElectricity.CONFIG.upgradeDurabilityNumber)){
                                this.hasUpgradeDurability = true;
                            }

                            if(lore.contains(NGElectricity.CONFIG.upgradeHeatNumber)){
                                // The heat upgrade takes back a share of this cycle's 10 heat, set
                                // by upgradeHeatBonus; each further matching lore line takes back
                                // another share.
                                WATTS_CONSUMED -= wattsConsumedThisTick * 20 * NGElectricity.CONFIG.upgradeHeatBonus;
                                coeffConso *= NGElectricity.CONFIG.upgradeHeatMalus;
                            }

                            if(lore.contains(NGElectricity.CONFIG.upgradeConsumptionNumber)){
                                coeffConso *= NGElectricity.CONFIG.upgradeConsumptionBonus;
                            }

                            if(lore.contains(NGElectricity.CONFIG.upgradeProductionSpeedNumber)){
                                coeffSpeed = NGElectricity.CONFIG.upgradeProductionSpeedBonus;
                                coeffConso *= NGElectricity.CONFIG.upgradeProductionSpeedMalus;
                            }
                            if(lore.contains(NGElectricity.CONFIG.upgradeHeatRedstoneNumber)){
                                // Redstone turns on above 70 percent of the limit (6300 of 9000)
                                // and off at or below it.
                                if(WATTS_CONSUMED /MAX_WATTS_BEFORE_EXPLODE > 0.7 ){
                                    if (this.emitRedstone == false) {
                                        this.emitRedstone = true;
                                        this.notifyBlocksAround();
                                    }
                                }
                                else{
                                    if (this.emitRedstone == true) {
                                        this.emitRedstone = false;
                                        this.notifyBlocksAround();
                                    }
                                }
                            }

                        }
                    }
                    else {
                        // With no lore in the upgrade slot, the redstone output is switched off.
                        if (this.emitRedstone == true) {
                            this.emitRedstone = false;
                            this.notifyBlocksAround();
                        }
                    }

                    // Checked after this cycle's heat changes; the explosion has strength 2 and is
                    // centred on the block's position.
                    if (this.WATTS_CONSUMED >= MAX_WATTS_BEFORE_EXPLODE) {
                        this.field_70331_k.func_72876_a(null, this.field_70329_l, this.field_70330_m, this.field_70327_n, 2, true);
                    }

                    // Progress 0 starts a craft: the cog type is taken from the input, one input
                    // item and one SLOT_ECOTRON item are consumed, and progress moves to 0.1.
                    if (progress == 0) {
                        if (this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ITEM) != null && this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ECOTRON) != null) {
                            this.cogsInProgress = getOreCogMeta(this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_ITEM));
                            if (this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM].field_77994_a > 1) {
                                // A fresh stack one smaller keeps the input's id and damage; the
                                // SLOT_ECOTRON replacement below uses damage 0.
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM] = new ItemStack(this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM].field_77993_c, this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM].field_77994_a - 1, this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM].func_77960_j());
                            } else if (this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM].field_77994_a == 1) {
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM] = null;
                            } else {
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM] = null;
                            }

                            if (this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON].field_77994_a > 1) {
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON] = new ItemStack(this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON].field_77993_c, this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON].field_77994_a - 1, 0);
                            } else if (this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON].field_77994_a == 1) {
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON] = null;
                            } else {
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON] = null;
                            }
                            this.progress += 0.1F;
                        }
                    }
                    else {
                        this.active = true;
                        this.progress += 0.1f;
                        // Starting from 0.1, float steps of 0.1 reach 1.0 after about nine more
                        // active cycles.
                        if(this.progress >= 1.0f){
                            // New cogs merge into the output only when it already holds item 4510
                            // with the same type. The merged count is capped at 64. Otherwise the
                            // output slot is empty and receives 4 new cogs.
                            if (this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE) != null && this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE).field_77993_c == 4510 && this.cogsInProgress == this.func_70301_a(GCCogsAssemblerBlockEntity.SLOT_GENERATE).func_77960_j()) {
                                int newQte = this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_GENERATE].field_77994_a + 4;
                                // The entry check allows at most 60 cogs in the output, so four
                                // more still fit under this cap of 64.
                                newQte = Math.min(64, newQte);
                                this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_GENERATE] = new ItemStack(4510, newQte, this.cogsInProgress);

                            } else this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_GENERATE] = new ItemStack(4510, 4, this.cogsInProgress);
                            // The reset makes the next active cycle start a new craft if both
                            // inputs remain.
                            progress = 0;
                        }
                    }
            }
            else {
                // Idle cycles shed heat, so 100 becomes 90, never below zero. Redstone turns off
                // once heat falls below 70% of the threshold.
                this.WATTS_CONSUMED = Math.max(0, this.WATTS_CONSUMED - 10);
                if(this.WATTS_CONSUMED /MAX_WATTS_BEFORE_EXPLODE < 0.7F && this.emitRedstone == true){
                    this.emitRedstone = false;
                    this.notifyBlocksAround();
                }
                this.active = false;
                // A craft halted by lack of energy loses 0.1 progress per idle cycle, never going
                // below 0.
                progress = Math.max(0.0F, progress - 0.1F);
            }
    	}
    }

    /**
     * True while a craft is under way or both inputs are present; shouldUseEnergy relies on it. It
     * does not look at the output slot or the energy level.
     */
    public boolean canProcess() {
        return (this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ITEM] != null && this.itemStacks[GCCogsAssemblerBlockEntity.SLOT_ECOTRON] != null) || this.progress > 0;
    }

    @Override
    public void func_70307_a(NBTTagCompound compound)
    {
        super.func_70307_a(compound);
        final NBTTagList itemsTag = compound.func_74761_m("Items");
        // The array is rebuilt at inventory size, so any slot missing from the tag stays empty.
        this.itemStacks = new ItemStack[this.func_70302_i_()];

        for (int i = 0; i < itemsTag.func_74745_c(); ++i)
        {
            final NBTTagCompound itemTag = (NBTTagCompound)itemsTag.func_74743_b(i);
            final byte slot = itemTag.func_74771_c("Slot");

            // Slot bytes outside 0 to 3 are ignored.
            if (slot >= 0 && slot < this.itemStacks.length)
            {
                this.itemStacks[slot] = ItemStack.func_77949_a(itemTag);
            }
        }

        if (compound.func_74764_b("CustomName"))
        {
            this.customName = compound.func_74779_i("CustomName");
        }

        // If the key is absent, cogsInProgress keeps its current value.
        if (compound.func_74764_b("cogsInProgress"))
        {
            this.cogsInProgress = compound.func_74762_e("cogsInProgress");
        }

    }

    @Override
    public void func_70310_b(NBTTagCompound compound)
    {
        super.func_70310_b(compound);
        final NBTTagList itemsTag = new NBTTagList();

        // Only filled slots are written, each tagged with its index so readFromNBT can put it back
        // in place.
        for (int i = 0; i < this.itemStacks.length; ++i)
        {
            if (this.itemStacks[i] != null)
            {
                final NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74774_a("Slot", (byte)i);
                this.itemStacks[i].func_77955_b(itemTag);
                itemsTag.func_74742_a(itemTag);
            }
        }

        compound.func_74782_a("Items", itemsTag);

        if (this.func_94042_c())
        {
            compound.func_74778_a("CustomName", this.customName);
        }

        compound.func_74768_a("cogsInProgress", this.cogsInProgress);
    }

    @Override
    public Packet func_70319_e()
    {
        final NBTTagCompound nbt = new NBTTagCompound();
        // The client packet carries the full saved state, including every item stack and
        // cogsInProgress.
        this.func_70310_b(nbt);
        return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 3, nbt);
    }

    @Override
    public boolean shouldUseEnergy() {
        return this.canProcess();
    }

    @Override
    public ForgeDirection getElectricInputDirection() {
        // Facing plus 2 maps onto a horizontal ForgeDirection (ordinals 2 to 5), and input comes
        // from the opposite side. For example, facing 0 gives NORTH, so energy enters from SOUTH.
        return ForgeDirection.getOrientation(this.getFacing() + 2).getOpposite();
    }

    /**
     * Returns null, so no slot is treated as a battery.
     */
    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public int func_70302_i_()
    {
        return this.itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return this.itemStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int stackSize)
    {
        if (this.itemStacks[slot] != null)
        {
            ItemStack itemstack;

            // Asking for at least the whole stack empties the slot and hands back the same stack
            // object; a smaller request splits the stack instead.
            if (this.itemStacks[slot].field_77994_a <= stackSize)
            {
                itemstack = this.itemStacks[slot];
                this.itemStacks[slot] = null;

                return itemstack;
            }
            else
            {
                itemstack = this.itemStacks[slot].func_77979_a(stackSize);

                if (this.itemStacks[slot].field_77994_a == 0)
                {
                    this.itemStacks[slot] = null;
                }

                return itemstack;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
    	// Usable only while this entity is still the one at its position and the player is within
    	// 8 blocks (squared distance 64) of the block centre.
    	return !(this.field_70331_k.func_72796_p(this.field_70329_l, this.field_70330_m, this.field_70327_n) != this ||  (player.func_70092_e((double)this.field_70329_l + 0.5D, (double)this.field_70330_m + 0.5D, (double)this.field_70327_n + 0.5D) > 64.0D));
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack itemStack)
    {
        // Each slot accepts one kind of item: the upgrade item, a whitelisted id, id 4497, or the
        // configured cogs value plus 256.
        if((slot == SLOT_UPGRADE) && !itemStack.func_77973_b().equals(NGElectricity.UPGRADE_ITEM)){
            return false;
        }

        if((slot == SLOT_ITEM) && !oreWhitelist.contains(itemStack.field_77993_c)){
            return false;
        }

        if((slot == SLOT_ECOTRON) && itemStack.field_77993_c != 4497){
            return false;
        }

        if((slot == SLOT_GENERATE) && itemStack.field_77993_c != (NGElectricity.CONFIG.cogs + 256)){
            return false;
        }

        return true;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        if (this.itemStacks[slot] != null)
        {
            final ItemStack itemstack = this.itemStacks[slot];
            // Removes and returns the whole stack, leaving the slot empty.
            this.itemStacks[slot] = null;
            return itemstack;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void func_70299_a(int slot, ItemStack itemStack)
    {
        this.itemStacks[slot] = itemStack;

        // Stacks over 64 are trimmed after being stored, and the same object is in the slot, so
        // the caller's stack shrinks too.
        if (itemStack != null && itemStack.field_77994_a > this.func_70297_j_())
        {
            itemStack.field_77994_a = this.func_70297_j_();
        }
    }

    @Override
    public String func_70303_b()
    {
        // Without a non-empty custom name, the fixed unlocalized key is returned.
        return this.func_94042_c() ? this.customName : "tile.cogs_assembler_machine.name";
    }

    @Override
    public boolean func_94042_c()
    {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String customName){
        this.customName = customName;
    }

    @Override
    public int func_70297_j_()
    {
        return 64;
    }

    @Override
    public void func_70295_k_()
    {}

    @Override
    public void func_70305_f()
    {}

    /**
     * Checks the lowercased display name against the listed words in order and returns the first
     * match's type, from 8 for alloy down to 1 for copper; anything else, tin included, gives 0.
     * Order matters when a name holds two words: one containing both alloy and copper returns 8.
     */
    public static int getOreCogMeta(ItemStack itemStack) {
        if (!itemStack.func_82833_r().toLowerCase().contains("alloy")){
            if (!itemStack.func_82833_r().toLowerCase().contains("desh")){
                if (!itemStack.func_82833_r().toLowerCase().contains("adamantium")){
                    if (!itemStack.func_82833_r().toLowerCase().contains("malachite")){
                        if (!itemStack.func_82833_r().toLowerCase().contains("argonite")){
                            if (!itemStack.func_82833_r().toLowerCase().contains("mythril")){
                                if (!itemStack.func_82833_r().toLowerCase().contains("aluminum")){
                                    if (!itemStack.func_82833_r().toLowerCase().contains("copper")){
                                        if (itemStack.func_82833_r().toLowerCase().contains("tin")){
                                            return 0;
                                        }
                                        else return 0;
                                    }
                                    else return 1;
                                }
                                else return 2;
                            }
                            else return 3;
                        }
                        else return 4;
                    }
                    else return 5;
                }
                else return 6;
            }
            else return 7;
        }
        else return 8;
    }
}
