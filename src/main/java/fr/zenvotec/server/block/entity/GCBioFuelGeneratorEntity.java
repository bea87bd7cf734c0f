/*
 * Turns a stock of raw material into fuel and offers that fuel downward, as a multiblock machine
 * two cells wide, deep and high. Deposits go through addQuantity into quantity, capped at MAX_QTE.
 * Every hundredth tick, while field_72995_K is false, func_70316_g converts one unit into 0.25
 * stored fuel, and getFuelProvide hands fuel out through the DOWN face at a rate scaled by
 * durability. onCreate places fake blocks around the main block, chosen by the value read into
 * field_70325_p, and onDestroy clears the same cells, so the two must keep matching offsets.
 * Electricity and every kind of fuel intake are switched off.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;

import java.util.EnumSet;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityFuel;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.ilexiconn.nationsgui.forge.server.ServerUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCBioFuelGeneratorEntity extends GCCoreTileEntityFuel implements IMultiBlock {

    /**
     * Upper bound on quantity enforced by addQuantity; it is static and not final, so changing it
     * at runtime changes the cap of every generator at once.
     */
    public static int MAX_QTE = 5000;

    /**
     * Base fuel amount offered per request at durability 100; getFuelProvide scales it linearly
     * with durability.
     */
    public static final float PER_TICK = 0.0025F;

    /**
     * Stock of raw material waiting to be converted, kept at or below MAX_QTE by addQuantity and
     * synced to the client through the networked-field annotation.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int quantity = 0;

    /**
     * Counter that paces conversion to every hundredth tick; it is not written to NBT, so after a
     * reload the hundred-tick phase starts again from zero.
     */
    private int updateTick;

    /**
     * Main block of the multiblock, set in onCreate from the placement position and synced to the
     * client.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    private Vector3 mainBlockPosition;

    public GCBioFuelGeneratorEntity() {
        super(0F, 0F, 1F, 0.008F);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();

        this.updateTick++;
        // Conversion and the produceFuel call run only when field_72995_K is false, so this branch
        // alone changes quantity and storedFuel.
        if (!this.field_70331_k.field_72995_K) {
            // One unit converts per 100 ticks, so a full stock of 5000 takes 500000 ticks and
            // yields 1250 fuel unless storedFuel reaches maxFuel first; the check comes before the
            // addition, so storedFuel can end up to 0.25 above maxFuel.
            if (this.updateTick % 100 == 0 && quantity > 0 && this.storedFuel < this.maxFuel) {
                quantity--;
                this.storedFuel += 0.25F;
                // getFuelProvide scales with durability, so any drop caused here lowers the output
                // rate.
                this.deductDurability(100);
                // Credits research progress for each quarter unit of fuel produced, keyed on the
                // last player name stored by the base class.
                ServerUtils.addFactionResearchValue(this.lastPlayerNameInteractedWith, "bio_generator_fuel_produce", 0.24999999441206455);
            }

            // Called on every pass of this branch, not only on conversion ticks.
            this.produceFuel();
        }
    }

    /**
     * No battery slot and no electric input side; together with shouldUseEnergy returning false,
     * the machine runs without electricity.
     */
    @Override
    public ItemStack getBatteryInSlot() {
        return null;
    }

    @Override
    public ForgeDirection getElectricInputDirection() {
        return null;
    }

    @Override
    public boolean shouldUseEnergy() {
        return false;
    }

    /**
     * Forwards the click to the activation handler returned by func_70311_o at this tile's
     * coordinates, passing side 0 and the same coordinates again as the hit values.
     */
    @Override
    public boolean onActivated(EntityPlayer entityPlayer) {
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    @Override
    public void onCreate(Vector3 placedPosition) {
        // Stored before the fake blocks are placed so the synced field names the main position.
        this.mainBlockPosition = placedPosition;
        // The value read here picks the layout: each of 0 to 3 extends the footprint one step
        // along x and one along z in a different direction, and any other value places only the
        // block above.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z), placedPosition, 8);
        // Value 0 grows toward +x and -z; with the main block and the cell above, this fills a
        // cube of eight cells.
        if (this.field_70325_p == 0) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z - 1.0D), placedPosition, 8);
        }
        // Value 1 grows toward -x and +z.
        if (this.field_70325_p == 1) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z + 1.0D), placedPosition, 8);
        }
        // Value 2 grows toward -x and -z.
        if (this.field_70325_p == 2) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z - 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z - 1.0D), placedPosition, 8);
        }
        // Value 3 grows toward +x and +z.
        if (this.field_70325_p == 3) {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z + 1.0D), placedPosition, 8);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z + 1.0D), placedPosition, 8);
        }
    }

    @Override
    public void onDestroy(TileEntity callingBlock) {
        // Built from this tile, so the cleared cells are relative to its integer coordinates
        // rather than to mainBlockPosition.
        Vector3 thisBlock = new Vector3(this);

        // Re-read at break time, so the cleared cells follow the current value; the offsets below
        // must stay identical to those in onCreate or fake blocks would be left behind.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        // When field_72995_K is true, a random draw below 0.1 (about one break in ten) calls
        // func_78871_a on the cell above with the generator block's id.
        if ((this.field_70331_k.field_72995_K) && (this.field_70331_k.field_73012_v.nextDouble() < 0.1D))
            FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.BIOFUEL_GENERATOR.field_71990_ca, 0);
        // The cell above is cleared for every value, matching onCreate.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);
        if (this.field_70325_p == 0) {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
        }
        if (this.field_70325_p == 1) {
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
        }
        if (this.field_70325_p == 2) {
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
        }
        if (this.field_70325_p == 3) {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
        }
        // The main cell is cleared last and, unlike the fake cells, with the flag set to true;
        // func_72832_d then writes 0 with flag 3 at that position.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    /**
     * Fuel flows one way: it is not consumed, pulled or requested, so conversion in func_70316_g
     * is the only source of storedFuel.
     */
    @Override
    public boolean shouldUseFuel() {
        return false;
    }

    @Override
    public boolean shouldPullFuel() {
        return false;
    }

    @Override
    public float getFuelRequest(ForgeDirection direction) {
        return 0;
    }

    @Override
    public float getFuelProvide(ForgeDirection direction) {
        // Example: durability 100 gives 0.0025 per request, durability 40 gives 0.001, and
        // durability 0 gives 0.
        float perTick = PER_TICK * (((this.durability * 1.0f) / 100.0F));
        // Fuel is offered only through DOWN and only when at least a full perTick is stored, so a
        // remainder smaller than perTick is never handed out; when fuel is offered, the min always
        // equals perTick.
        return getFuelOutputDirections().contains(direction) && this.getFuelStored() >= perTick ?
                Math.min(perTick, this.getFuelStored()) : 0F;
    }

    @Override
    public EnumSet<ForgeDirection> getFuelInputDirections() {
        // Empty set, so no face accepts fuel.
        return EnumSet.noneOf(ForgeDirection.class);
    }

    @Override
    public EnumSet<ForgeDirection> getFuelOutputDirections() {
        return EnumSet.of(ForgeDirection.DOWN);
    }

    @Override
    public void func_70307_a(NBTTagCompound nbtTagCompound) {
        super.func_70307_a(nbtTagCompound);
        // A tag without the key leaves quantity at its current value, 0 for a freshly built tile.
        if (nbtTagCompound.func_74764_b("quantity"))
            quantity = nbtTagCompound.func_74762_e("quantity");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbtTagCompound) {
        super.func_70310_b(nbtTagCompound);
        // The base class write runs first; this override adds only quantity.
        nbtTagCompound.func_74768_a("quantity", quantity);
    }

    /**
     * Adds as much of the offered amount as fits under MAX_QTE and returns what was taken, so the
     * caller can keep the rest. Example: with 4800 stored and 300 offered, canDeposit is 200,
     * quantity becomes 5000 and 200 is returned. The parameter shadows the field, hence
     * this.quantity for the stock; a null argument fails on unboxing, and a negative one lowers
     * the stock by that amount.
     */
    public Integer addQuantity(Integer quantity) {
        int canDeposit = MAX_QTE - this.quantity;
        this.quantity += Math.min(canDeposit, quantity);
        return Math.min(canDeposit, quantity);
    }
}
