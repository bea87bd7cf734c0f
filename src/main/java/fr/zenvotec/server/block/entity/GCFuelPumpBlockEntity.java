/*
 * A fuel tank block that only stores fuel: it pulls fuel from below at up to 0.042 per request,
 * provides none and uses no energy. Placement makes it a two-block structure by putting a fake
 * block directly above that points back to this block. Breaking either part ends in onDestroy,
 * which clears both positions. mainBlockPosition is saved to NBT and sent to clients.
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
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityFuel;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class GCFuelPumpBlockEntity extends GCCoreTileEntityFuel implements IPacketReceiver,IMultiBlock {
    /**
     * Maximum amount asked for in one fuel request.
     */
    public static final float PER_TICK = 0.042F;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public Vector3 mainBlockPosition;

    public GCFuelPumpBlockEntity() {
        super(0.0F, 0.0F, 100.0F, 0.0F);
    }

    @Override
    public void func_70316_g() {
        super.func_70316_g();
    }

    @Override
    public void func_70307_a(NBTTagCompound compound) {
        super.func_70307_a(compound);

        // The key is optional, so a tag saved before the main block was set loads with the field
        // left unchanged.
        if (compound.func_74764_b("mainBlockPosition")) {
            this.mainBlockPosition = new Vector3(compound.func_74775_l("mainBlockPosition"));
        }
    }

    @Override
    public void func_70310_b(NBTTagCompound compound) {
        super.func_70310_b(compound);

        if (this.mainBlockPosition != null) {
            compound.func_74766_a("mainBlockPosition", this.mainBlockPosition.writeToNBT(new NBTTagCompound()));
        }
    }

    public float getRequest(ForgeDirection direction) {
        return 0.0F;
    }

    public float getProvide(ForgeDirection direction) {
        return 0.0F;
    }

    public EnumSet<ForgeDirection> getElectricalInputDirections() {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    public EnumSet<ForgeDirection> getElectricalOutputDirections() {
        return EnumSet.noneOf(ForgeDirection.class);
    }

    public float getMaxEnergyStored() {
        return 0.0F;
    }

    public boolean shouldPullEnergy() {
        return false;
    }

    public boolean shouldUseEnergy() {
        return false;
    }

    public ForgeDirection getElectricInputDirection() {
        return null;
    }

    public ItemStack getBatteryInSlot() {
        return null;
    }

    public boolean shouldUseFuel() {
        return false;
    }

    public boolean shouldPullFuel() {
        return this.storedFuel < this.maxFuel;
    }

    public float getFuelRequest(ForgeDirection from) {
        // Requests the per-tick amount unless less room remains: with 99.98 stored and a capacity
        // of 100, it asks for about 0.02.
        return Math.min(PER_TICK, this.maxFuel - this.storedFuel);
    }

    public float getFuelProvide(ForgeDirection direction) {
        return 0.0F;
    }

    public EnumSet<ForgeDirection> getFuelInputDirections() {
        // Fuel is accepted only through the bottom face.
        return EnumSet.of(ForgeDirection.DOWN);
    }


    public boolean onActivated(EntityPlayer entityPlayer) {
        // Forwards the click to this position's block as if side 0 were hit, with the block's own
        // coordinates as the hit point.
        return func_70311_o().func_71903_a(field_70331_k, field_70329_l, field_70330_m, field_70327_n, entityPlayer, 0, field_70329_l, field_70330_m, field_70327_n);
    }

    public void onCreate(Vector3 placedPosition) {
        // The fake block one position above records placedPosition as its main block, which lets
        // breaking it reach this tile.
        this.mainBlockPosition = placedPosition;
        ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k, new Vector3(placedPosition.x, placedPosition.y + 1.0, placedPosition.z), placedPosition, 4);
    }

    @Override
    public void onDestroy(TileEntity callingBlock) {
        Vector3 thisBlock = new Vector3(this);

        // On the client, a 10% chance plays a break effect at the upper block.
        if ((this.field_70331_k.field_72995_K) && (this.field_70331_k.field_73012_v.nextDouble() < 0.1D)) {
            FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.FUEL_PUMP.field_71990_ca, 0);
        }

        // The upper fake block is broken first with the flag false, then this block with true, and
        // finally this position is set to block id 0 with metadata 0.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);

        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);

        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    public void onBlockRemoval() {
        if (this.mainBlockPosition != null) {
            // Looks up the main block's tile, and only one implementing IMultiBlock is told to
            // destroy the structure.
            TileEntity tileEntity = this.field_70331_k.func_72796_p(this.mainBlockPosition.intX(), this.mainBlockPosition.intY(), this.mainBlockPosition.intZ());

            if ((tileEntity != null) && ((tileEntity instanceof IMultiBlock))) {
                IMultiBlock mainBlock = (IMultiBlock) tileEntity;
                if (mainBlock != null)
                    mainBlock.onDestroy(this);
            }
        }
    }

    public void setMainBlock(Vector3 mainBlock) {
        this.mainBlockPosition = mainBlock;
        // On the server only, the world is asked to refresh this position after the new main block
        // is stored.
        if (!this.field_70331_k.field_72995_K)
            this.field_70331_k.func_72845_h(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }
}
