/*
 * Runs a tank built from a main block and fake blocks in a 2x2 footprint four blocks high, which
 * holds petrol or fuel and accepts either one only while the other is empty. Each tick,
 * func_70316_g works out a 0-16 level for each liquid that is present and then hands off to the
 * parent's producePetrol or produceFuel. The request and provide methods decide how much liquid to
 * take or offer, and on which side. They go by the mode string ("fill" or "drain") and by which
 * liquid is already stored. onCreate places the fake blocks according to the block metadata, and
 * onDestroy clears the same positions, so the two must keep identical offset tables.
 * onBlockRemoval finds the main tile through mainBlockPosition and calls its onDestroy; mode and
 * mainBlockPosition are saved to NBT and marked for sending to the client.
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
import micdoodle8.mods.galacticraft.core.network.IPacketReceiver;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityPetrolAndFuel;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

/**
 * The stored amounts and capacities (storedPetrol, storedFuel, maxPetrol, maxFuel) and the produce
 * methods come from the parent; this class adds the mode, the multiblock link and the rules for
 * when liquid may move.
 */
public class GCFluidTankBlockEntity extends GCCoreTileEntityPetrolAndFuel implements IPacketReceiver, IMultiBlock
{
    /**
     * Petrol level scaled by getScaledPetrolLevel(16). It is recomputed only while petrol is
     * stored, so once the tank empties it keeps its last value.
     */
    public int scaledPetrolLevel;
    /**
     * Level from the previous tick. func_70316_g compares it with scaledPetrolLevel so the world
     * call runs only when the scaled level changes, not on every tick.
     */
    private int lastScaledPetrolLevel;
    /**
     * Fuel counterpart of scaledPetrolLevel, also recomputed only while fuel is stored.
     */
    public int scaledFuelLevel;
    /**
     * Previous-tick fuel level, used for the same change check as lastScaledPetrolLevel.
     */
    private int lastScaledFuelLevel;
    /**
     * Either "fill" (take liquid in) or "drain" (offer liquid out). Every check calls equals on
     * it, so it must not be null, and any other string makes the tank neither pull, request nor
     * provide.
     */
    @GCCoreAnnotations.NetworkedField(targetSide= Side.CLIENT)
    public String mode = "fill";
    /**
     * Position of the main block of the multiblock. It stays null until onCreate, setMainBlock or
     * NBT loading sets it, and onBlockRemoval does nothing while it is null.
     */
    @GCCoreAnnotations.NetworkedField(targetSide=Side.CLIENT)
    public Vector3 mainBlockPosition;  

    /**
     * Cap per call on petrol requested, petrol provided and fuel provided; fuel requests are not
     * capped by it.
     */
    public static final float PER_TICK = 0.041667F;

    public GCFluidTankBlockEntity()
    {
        super(0, 0, 2000, 0, 2000, 0);
    }

    /**
     * Gives stored over maximum for whichever liquid is present, checking fuel first, so any
     * stored petrol is ignored while fuel is above 0. With both empty it returns 0 and does not
     * divide.
     */
    public double getPercent() {
        if (this.storedFuel > 0 ) {
            return this.storedFuel / this.maxFuel;
        } else if (this.storedPetrol > 0 ) {
            return this.storedPetrol / this.maxPetrol;
        }
        return 0;
    }
    
    /**
     * Per-tick update that runs the parent's tick first. Then, for each liquid with a positive
     * amount, it refreshes the 0-16 level, calls the world at this position if that level changed,
     * and pushes liquid out through the parent's produce method.
     */
    @Override
    public void func_70316_g()
    {
        // The parent's tick comes first, so the levels below are computed from the amounts it
        // leaves behind.
        super.func_70316_g();
        if (this.getPetrolStored() > 0) {
            this.scaledPetrolLevel = this.getScaledPetrolLevel(16);
            // Only a change in the scaled level triggers the world call; for example, a level that
            // stays at 8 across ticks produces no call.
            if (this.scaledPetrolLevel != this.lastScaledPetrolLevel) {
                this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
            }
            // The snapshot is taken before producePetrol, so a level change caused by this tick's
            // output is caught by the comparison on the next tick. scaledPetrolLevel is not
            // recomputed in between, so the later assignment stores the same value.
            this.lastScaledPetrolLevel = this.scaledPetrolLevel;
            this.producePetrol();
            this.lastScaledPetrolLevel = this.scaledPetrolLevel;
        }
        
        // Same steps for fuel, run after the petrol branch within the same tick.
        if (this.getFuelStored() > 0) {
            this.scaledFuelLevel = this.getScaledFuelLevel(16);
            if (this.scaledFuelLevel != this.lastScaledFuelLevel) {
                this.field_70331_k.func_72902_n(this.field_70329_l, this.field_70330_m, this.field_70327_n);
            }
            this.lastScaledFuelLevel = this.scaledFuelLevel;
            this.produceFuel();
            this.lastScaledFuelLevel = this.scaledFuelLevel;
        }
    }

    /**
     * Restores the multiblock link and the mode after the parent has read its own fields. A
     * missing key leaves the current value, so a fresh tile keeps mode "fill" and a null
     * mainBlockPosition.
     */
    @Override
    public void func_70307_a(NBTTagCompound par1NBTTagCompound)
    {
        super.func_70307_a(par1NBTTagCompound);

        if (par1NBTTagCompound.func_74764_b("mainBlockPosition"))
        {
            // The position is read from a nested compound, matching how func_70310_b writes it.
            this.mainBlockPosition = new Vector3(par1NBTTagCompound.func_74775_l("mainBlockPosition"));
        }

        if (par1NBTTagCompound.func_74764_b("mode"))
        {
            this.mode = par1NBTTagCompound.func_74779_i("mode");
        }
    }

    /**
     * Mirror of func_70307_a that writes each field only when it is non-null, which is why the
     * reader checks for each key before reading it.
     */
    @Override
    public void func_70310_b(NBTTagCompound par1NBTTagCompound)
    {
        super.func_70310_b(par1NBTTagCompound);

        if (this.mainBlockPosition != null)
        {
            NBTTagCompound mainBlockPos = new NBTTagCompound();
            // The nested compound goes under "mainBlockPosition", the same key the reader checks
            // for.
            par1NBTTagCompound.func_74766_a("mainBlockPosition", mainBlockPosition.writeToNBT(mainBlockPos));
        }

        if (this.mode != null)
        {
        	// The mode string is saved as it is, so whatever value was set, even one other than
        	// "fill" or "drain", comes back on load.
        	par1NBTTagCompound.func_74778_a("mode", this.mode);
        }
    }

    /**
     * The tank takes no part in electricity. This method and the ones below request and provide 0,
     * declare no input or output sides, store no energy and never pull or use it.
     */
    public float getRequest(ForgeDirection direction) {
        return 0F;
    }

    public float getProvide(ForgeDirection direction) {
        return 0F;
    }

    public EnumSet<ForgeDirection> getElectricalInputDirections() {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    public EnumSet<ForgeDirection> getElectricalOutputDirections() {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    public float getMaxEnergyStored() {
        return 0F;
    }

    public boolean shouldPullEnergy() {
        return false;
    }

    public boolean shouldUseEnergy() {
        return false;
    }

    /**
     * Returns null instead of a side, so there is no electrical input face.
     */
    public ForgeDirection getElectricInputDirection() {
        return null;
    }

    /**
     * No battery slot is exposed; callers get null.
     */
    public ItemStack getBatteryInSlot() {
        return null;
    }

    /**
     * Petrol is only held and passed on, never consumed by this tile.
     */
    public boolean shouldUsePetrol() {
        return false;
    }

    /**
     * Petrol may be pulled only in "fill" mode, only while no fuel is stored and only while the
     * amount is below maxPetrol. The fuel check is what keeps the two liquids from mixing.
     */
    public boolean shouldPullPetrol(){
    	return this.mode.equals("fill") && this.storedFuel == 0 && this.storedPetrol < this.maxPetrol;
    }
    
    /**
     * Ignores the side. In "fill" mode with no fuel it asks for the smaller of PER_TICK and the
     * room left: with 0.02 of room it asks 0.02, with more room it asks 0.041667, and a full tank
     * asks 0.
     */
    public float getPetrolRequest(ForgeDirection direction) {
    	if(this.storedFuel == 0 && this.mode.equals("fill")) {
            return Math.min(PER_TICK, this.maxPetrol - this.storedPetrol);
    	}
    	return 0;
    }

    public float getPetrolProvide(ForgeDirection direction) {
    	// Offers petrol only in "drain" mode and only on an output side, capped at PER_TICK; with
    	// 0.03 stored it offers 0.03. Unlike getFuelProvide, it does not check whether the other
    	// liquid is empty.
    	return this.getPetrolOutputDirections().contains(direction) && this.mode.equals("drain") ? Math.min(PER_TICK,this.getPetrolStored()) : 0.0F;
    }

    public EnumSet<ForgeDirection> getPetrolInputDirections() {
        // The single input side is ForgeDirection.getOrientation of the func_70322_n value plus 2.
        // Forge indices 2 to 5 are NORTH, SOUTH, WEST and EAST, so values 0-3 pick a horizontal
        // face; for example, 1 becomes 3, which is SOUTH.
        return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
    }

    public EnumSet<ForgeDirection> getPetrolOutputDirections() {
        // Starts from every ForgeDirection constant, including UP, DOWN and UNKNOWN, then removes
        // the input side, so all other faces can offer petrol. A new set is built on each call.
        EnumSet<ForgeDirection> directions = EnumSet.allOf(ForgeDirection.class);
     	directions.remove(ForgeDirection.getOrientation(this.func_70322_n() + 2));
     	return directions;
    }

    /**
     * Fuel, like petrol, is held and handed on but never consumed here.
     */
    public boolean shouldUseFuel() {
        return false;
    }

	public boolean shouldPullFuel() {
		// Same rule as shouldPullPetrol with the roles swapped: "fill" mode, no petrol stored, and
		// fuel below maxFuel.
		return this.mode.equals("fill") && this.storedPetrol == 0 && this.storedFuel < this.maxFuel;
	}
    
	/**
	 * Ignores the side. Unlike getPetrolRequest, the amount is not capped at PER_TICK: with 500 of
	 * room it asks for all 500 in one call, and a full tank asks 0.
	 */
	public float getFuelRequest(ForgeDirection direction) {
    	if(this.mode.equals("fill") && this.storedPetrol == 0) {
            return this.maxFuel - this.storedFuel;
    	}
    	return 0F;
	}

    public float getFuelProvide(ForgeDirection direction) {
    	// Offers fuel only in "drain" mode, only while petrol is empty and only on an output side,
    	// capped at PER_TICK. So 1.0 stored yields 0.041667 per call, and any petrol present
    	// blocks fuel output entirely.
    	if (this.storedPetrol == 0 && this.mode.equals("drain")) {
    		return this.getFuelOutputDirections().contains(direction) ? Math.min(PER_TICK,this.getFuelStored()) : 0.0F;
    	}
    	return 0.0F;
    }
    
    public EnumSet<ForgeDirection> getFuelInputDirections() {
        // Fuel uses the same input face as petrol, so both liquids enter from one side.
        return EnumSet.of(ForgeDirection.getOrientation(this.func_70322_n() + 2));
    }

    public EnumSet<ForgeDirection> getFuelOutputDirections() {
        // Same set as getPetrolOutputDirections, built fresh on each call.
        EnumSet<ForgeDirection> directions = EnumSet.allOf(ForgeDirection.class);
     	directions.remove(ForgeDirection.getOrientation(this.func_70322_n() + 2));
     	return directions;
    }

    /**
     * Forwards an activation to the object returned by func_70311_o. It passes this tile's world
     * and coordinates, the player and side 0, then the coordinates again as the last three
     * arguments, and returns that call's result unchanged.
     */
    public boolean onActivated(EntityPlayer entityPlayer)
    {
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, field_70329_l, field_70330_m, field_70327_n);
    }
    
    /**
     * Builds the multiblock around placedPosition, which becomes the main block that every fake
     * block points back to. Three fake blocks always go straight above it; metadata 0-3 then adds
     * three more four-high columns, 15 fake blocks in all, while any other value leaves only the
     * column above.
     */
    public void onCreate(Vector3 placedPosition)
    {
        this.mainBlockPosition = placedPosition;

        // the metadata (0-3) decides towards which side the 2x2 footprint extends
        final int MetaData = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        this.field_70325_p = MetaData;
        
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 3, placedPosition.z), placedPosition, 6);
        
        // Metadata 0 extends toward +x and +z, adding columns at (x+1, z), (x, z+1) and (x+1,
        // z+1).
        if (MetaData == 0){
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 2, placedPosition.z), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 3, placedPosition.z), placedPosition, 6);
        
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 3, placedPosition.z + 1), placedPosition, 6);
        
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 2, placedPosition.z + 1), placedPosition, 6);
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 3, placedPosition.z + 1), placedPosition, 6);
        }
        
        // Metadata 1 is the mirror of case 0, extending toward -x and -z.
        if (MetaData == 1){
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 2, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 3, placedPosition.z), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 3, placedPosition.z - 1), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 2, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 3, placedPosition.z - 1), placedPosition, 6);
        }
        // Metadata 2 extends toward +x and -z.
        if (MetaData == 2){
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 2, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 3, placedPosition.z), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 3, placedPosition.z - 1), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 1, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 2, placedPosition.z - 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y + 3, placedPosition.z - 1), placedPosition, 6);
        }
        // Metadata 3 extends toward -x and +z. Each case here must match the same case in
        // onDestroy, or breaking the tank leaves fake blocks standing.
        if (MetaData == 3){
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 2, placedPosition.z), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 3, placedPosition.z), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 2, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 3, placedPosition.z + 1), placedPosition, 6);
            
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 1, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 2, placedPosition.z + 1), placedPosition, 6);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y + 3, placedPosition.z + 1), placedPosition, 6);
        }
    }
    
    /**
     * Tears the multiblock down from the main tile. It rereads the metadata from the world, clears
     * the column above and the three footprint columns for that value, and clears the main block
     * last. callingBlock is not read, so the outcome is the same whichever part triggered it.
     */
    @Override
    public void onDestroy(TileEntity callingBlock)
    {
        // Integer coordinates of this main tile; every offset below is taken from them.
        final Vector3 thisBlock = new Vector3(this);
        // The metadata is read from the world again here instead of being trusted from
        // field_70325_p, so the cleared footprint follows whatever value the world holds at this
        // moment.
        final int MetaData = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        this.field_70325_p = MetaData;
        
        // When field_72995_K is set, a random draw below 0.1 (about one call in ten) passes the
        // block above and the field_71990_ca value of NGElectricity.FLUID_TANK to the client
        // effect renderer.
        if (this.field_70331_k.field_72995_K && this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
        {
            FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.FLUID_TANK.field_71990_ca, 0);
        }

        // The three cells above are cleared for every metadata, matching the column onCreate
        // always places; each fake cell is cleared with false.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ(), false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ(), false);
        
        // Same offsets as the metadata 0 case of onCreate.
        if (MetaData == 0){
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 2, thisBlock.intZ(), false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 3, thisBlock.intZ(), false);
        
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ() + 1, false);
        
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 2, thisBlock.intZ() + 1, false);
        this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 3, thisBlock.intZ() + 1, false);
        }
        // Same offsets as the metadata 1 case of onCreate.
        if (MetaData == 1){
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 2, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 3, thisBlock.intZ(), false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ() - 1, false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 2, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 3, thisBlock.intZ() - 1, false);
            }
        
        // Same offsets as the metadata 2 case of onCreate.
        if (MetaData == 2){
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 2, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 3, thisBlock.intZ(), false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ() - 1, false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 1, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 2, thisBlock.intZ() - 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY() + 3, thisBlock.intZ() - 1, false);
            }
        // Same offsets as the metadata 3 case of onCreate.
        if (MetaData == 3){
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 2, thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 3, thisBlock.intZ(), false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ() + 1, false);
            
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 1, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 2, thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY() + 3, thisBlock.intZ() + 1, false);
        }
        
        // The main block is cleared only after every fake cell, and with true instead of false.
        // func_72832_d is then called on the same position with 0, 0 and 3.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    /**
     * Looks up the tile at mainBlockPosition and, if it is an IMultiBlock, passes this tile to its
     * onDestroy, so the whole structure is removed from the main block. Nothing happens if the
     * position is unset, the tile is missing or it is of another kind.
     */
    public void onBlockRemoval()
    {
        if (this.mainBlockPosition != null)
        {
            final TileEntity tileEntity = this.field_70331_k.func_72796_p(this.mainBlockPosition.intX(), this.mainBlockPosition.intY(), this.mainBlockPosition.intZ());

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
    
    /**
     * Links this tile to a main block. Only where field_72995_K is false does it then call
     * func_72845_h at this tile's own coordinates, after the field is already set.
     */
    public void setMainBlock(Vector3 mainBlock)
    {
        this.mainBlockPosition = mainBlock;

        if (!this.field_70331_k.field_72995_K)
        {
            this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
        }
    }
}
