/*
 * Keeps a stock of one cereal type in a multiblock feeder and, on the side where field_72995_K is
 * false, hands one unit to each IAnimalFarm entity nearby that accepts it. At most one round runs
 * per FEED_DELAY milliseconds of wall-clock time. setCerealType and addQuantity fill the stock,
 * and func_70316_g drains it. The cereal type, quantity and main block position are synced to the
 * client, while lastFeed is only saved to NBT. onCreate places two fake side blocks along an axis
 * chosen by metadata, and onDestroy removes them along that same axis.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.ngcontent.server.entity.mobs.IAnimalFarm;

import java.util.List;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class FeederCerealBlockEntity extends GCCoreTileEntityAdvanced implements IMultiBlock
{
    /**
     * Upper limit on quantity, enforced only in addQuantity.
     */
    public static int MAX_QTE = 640;
    public static int RADIUS = 15;
    public static int FEED_ANIMAL_PER_ITERATION = 15;
    /**
     * Milliseconds between feeding rounds, compared against System.currentTimeMillis.
     */
    public static int FEED_DELAY = 30000;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public String cerealType = "";

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int quantity = 0;

    /**
     * Wall-clock time of the last round; it is saved to NBT, so the delay is measured across
     * reloads as well.
     */
    public Long lastFeed = 0L;

    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public Vector3 mainBlockPosition;

    public void func_70316_g()
    {
    	if (!field_70331_k.field_72995_K && System.currentTimeMillis() - lastFeed > FEED_DELAY) {
    		// The timestamp is updated before the stock is checked, so an empty feeder also waits
    		// the full delay before it checks again.
    		this.lastFeed = System.currentTimeMillis();
    		if (!cerealType.isEmpty() && quantity > 0) {
    			// Searches a box 31 blocks wide on x and z (RADIUS 15 either side) and 7 blocks
    			// tall (3 either side).
    			List<Entity> entities = field_70331_k.func_72839_b(null, AxisAlignedBB.func_72332_a().func_72299_a(field_70329_l - RADIUS, field_70330_m - 3, field_70327_n - RADIUS, field_70329_l + RADIUS, field_70330_m + 3, field_70327_n + RADIUS));
    			int countFeed = 0;
    			for (Entity entity: entities) {
    				// Re-checked for each entity because earlier entities may have used up the
    				// stock during this loop.
    				if (!cerealType.isEmpty() && quantity > 0) {
    					if (entity instanceof IAnimalFarm) {
    						// One unit is used only when feed reports success, so animals that
    						// refuse do not cost stock.
    						if (((IAnimalFarm) entity).feed(cerealType)) {
    							countFeed++;
    							this.quantity--;
    						}
    					}
    					// Once the stock reaches zero the type is cleared, so a new type can be
    					// set. For example, quantity 10 with 20 willing animals feeds 10 and then
    					// clears cerealType.
    					if (quantity <= 0) {
    						this.cerealType = "";
    						break;
    					} else if (countFeed >= FEED_ANIMAL_PER_ITERATION)
    						break;
    				}
    			}
    		}
    	}
        super.func_70316_g();
    }

    public void func_70307_a(NBTTagCompound nbt)
    {
        // Each key is read only if present, so older saves without a key keep the field defaults.
        super.func_70307_a(nbt);

        if (nbt.func_74764_b("mainBlockPosition"))
        {
            this.mainBlockPosition = new Vector3(nbt.func_74775_l("mainBlockPosition"));
        }
        if (nbt.func_74764_b("cerealType"))
        {
            this.cerealType = nbt.func_74779_i("cerealType");
        }
        if (nbt.func_74764_b("quantity"))
        {
            this.quantity = nbt.func_74762_e("quantity");
        }
        if (nbt.func_74764_b("lastFeed"))
        {
            this.lastFeed = nbt.func_74763_f("lastFeed");
        }
    }

    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        if (mainBlockPosition != null)
        {
            // The position is written only when set; the other three fields are always written.
            nbt.func_74766_a("mainBlockPosition", mainBlockPosition.writeToNBT(new NBTTagCompound()));
        }
        nbt.func_74778_a("cerealType", this.cerealType);
        nbt.func_74768_a("quantity", this.quantity);
        nbt.func_74772_a("lastFeed", this.lastFeed);
    }

    public boolean onActivated(EntityPlayer entityPlayer)
    {
        // Delegates to the block's own activation method, with the tile's coordinates passed as
        // the position and also as the last three arguments, and side 0.
        return this.func_70311_o().func_71903_a(this.field_70331_k, field_70329_l, field_70330_m, field_70327_n, entityPlayer, 0, field_70329_l, field_70330_m, field_70327_n);
    }

    public void onCreate(Vector3 placedPosition)
    {
        this.mainBlockPosition = placedPosition;
        // Metadata read into field_70325_p decides the axis: 0 or 2 puts fake blocks on x±1, and 1
        // or 3 puts them on z±1. For example, a block placed at (10,64,20) with metadata 2 fills
        // (11,64,20) and (9,64,20). Any other value places no fake blocks.
        this.field_70325_p = field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (this.field_70325_p == 0 || this.field_70325_p == 2)
        {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x + 1, placedPosition.y, placedPosition.z), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x - 1, placedPosition.y, placedPosition.z), placedPosition, 5);
        }
        else if (this.field_70325_p == 1 || this.field_70325_p == 3)
        {
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1), placedPosition, 5);
            ((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(field_70331_k, new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1), placedPosition, 5);
        }
    }
    
    @Override
    public void onDestroy(TileEntity callingBlock)
    {
        final Vector3 thisBlock = new Vector3(this);
        // Metadata is read again here so the side blocks removed below are the same ones onCreate
        // placed.
        this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);

        if (this.field_70331_k.field_72995_K)
        {
            // Only where field_72995_K is true, and in about one call in ten, the effect uses the
            // FLUID_TANK block id one block above.
            if (this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
            {
                FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.FLUID_TANK.field_71990_ca, 0);
            }
        }

        if (this.field_70325_p == 0 || this.field_70325_p == 2)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX() + 1, thisBlock.intY(), thisBlock.intZ(), false);
            this.field_70331_k.func_94578_a(thisBlock.intX() - 1, thisBlock.intY(), thisBlock.intZ(), false);
        }
        else if (this.field_70325_p == 1 || this.field_70325_p == 3)
        {
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() + 1, false);
            this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ() - 1, false);
        }

        // The centre is handled last, with true, after the two side positions, which were handled
        // with false.
        this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);
    }

    public void onBlockRemoval()
    {
        if (mainBlockPosition != null)
        {
            TileEntity tileEntity = field_70331_k.func_72796_p(mainBlockPosition.intX(), mainBlockPosition.intY(), mainBlockPosition.intZ());
            // Nothing happens unless a multiblock main tile still exists at the stored position.
            if (tileEntity instanceof IMultiBlock)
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
        this.mainBlockPosition = mainBlock;
        // The coordinate update call runs only where field_72995_K is false.
        if (!field_70331_k.field_72995_K)
        {
            field_70331_k.func_72845_h(field_70329_l, field_70330_m, field_70327_n);
        }
    }

    @Override
    public double getPacketRange()
    {
        return 12.0D;
    }

    @Override
    public int getPacketCooldown()
    {
        return 1;
    }

    @Override
    public boolean isNetworkedTile()
    {
        return true;
    }

	public int getItemId() {
		// Converts the stored cereal name back to an item id through NGContent, so the name is the
		// only form that is stored.
		return NGContent.getCerealIdFromName(cerealType);
	}

	public boolean setCerealType(Integer cerealItemId) {
		String cerealType = NGContent.getCerealNameFromId(cerealItemId);
		// Returns false only when the feeder already holds this same non-empty type; any other
		// type replaces the current one, whatever quantity is left.
		if (!this.cerealType.isEmpty() && this.cerealType.equals(cerealType))
			return false;
		this.cerealType = cerealType;
		return true;
	}

	public Integer addQuantity(Integer quantity) {
		// Accepts as much as fits and returns the amount taken. For example, quantity 600 and a
		// request of 64 give canDeposit 40, leaving quantity at 640 and returning 40. The argument
		// is unboxed, so it must not be null.
		int canDeposit = MAX_QTE - this.quantity;
		this.quantity += Math.min(canDeposit, quantity);
		return Math.min(canDeposit, quantity);
	}
}
