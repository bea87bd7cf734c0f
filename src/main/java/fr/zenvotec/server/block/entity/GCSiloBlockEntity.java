/*
 * Models a storage block that holds a capped quantity of one cereal type and occupies several
 * world positions. onCreate records the placed position and calls GCCoreBlockMulti.makeFakeBlock
 * for three blocks straight above it. For field_70325_p values 0 to 3 it also adds three more
 * four-high columns beside it, and onDestroy later re-reads field_70325_p and calls func_94578_a
 * on the same offsets. quantity and cerealType are shared state, changed by setCerealType,
 * addQuantity and withdrawQuantity, saved and loaded through func_70310_b and func_70307_a, and
 * marked NetworkedField toward the client.
 */
package fr.zenvotec.server.block.entity;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.ngcontent.NGContent;

import micdoodle8.mods.galacticraft.api.vector.Vector3;
import micdoodle8.mods.galacticraft.core.GCCoreAnnotations;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlockMulti;
import micdoodle8.mods.galacticraft.core.blocks.GCCoreBlocks;
import micdoodle8.mods.galacticraft.core.tile.GCCoreTileEntityAdvanced;
import micdoodle8.mods.galacticraft.core.tile.IMultiBlock;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class GCSiloBlockEntity extends GCCoreTileEntityAdvanced implements IMultiBlock{

    /**
     * Upper bound for quantity: addQuantity never raises quantity past it, and getQuantityPercent
     * divides by it, so 5000 stored units read as 100. The boxed Integer is unboxed at each use.
     */
    public static Integer MAX_QTE = 5000;
    
    /**
     * Stored amount, starting at 0 and kept between 0 and MAX_QTE by addQuantity and
     * withdrawQuantity when they are given non-negative amounts.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public int quantity = 0;
    
    /**
     * Name of the stored cereal. The empty string marks a silo with no type: setCerealType then
     * accepts any type, and withdrawQuantity restores it once quantity reaches 0.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
    public String cerealType = "";
    
    /**
     * Assigned only in onCreate, from placedPosition.
     */
    @GCCoreAnnotations.NetworkedField(targetSide = Side.CLIENT)
	private Vector3 mainBlockPosition;
    
	@Override
    public boolean onActivated(EntityPlayer entityPlayer)
    {
        // Forwards activation to func_71903_a on the object returned by func_70311_o and returns
        // that call's result unchanged. The arguments are always this tile's own coordinates,
        // passed twice, plus the player and 0, never a clicked position.
        return this.func_70311_o().func_71903_a(this.field_70331_k, this.field_70329_l, this.field_70330_m, this.field_70327_n, entityPlayer, 0, this.field_70329_l, this.field_70330_m, this.field_70327_n);
    }

    /**
     * Makes fifteen fake blocks when field_70325_p is 0 to 3 and three otherwise. Each call passes
     * placedPosition as the reference position and 7 as the last argument.
     */
    @Override
    public void onCreate(Vector3 placedPosition)
    {
        // Stored before any fake block is made. Every makeFakeBlock call below also passes
        // placedPosition as the reference, so all parts point back at the same spot.
        this.mainBlockPosition = placedPosition;

     // Look around and create fake blocks.
    	this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
    	
		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z),
                placedPosition, 7);
		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                new Vector3(placedPosition.x, placedPosition.y + 2.0D, placedPosition.z),
                placedPosition, 7);
		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                new Vector3(placedPosition.x, placedPosition.y + 3.0D, placedPosition.z),
                placedPosition, 7);
		
        // Branches on field_70325_p, read through func_72805_g at this tile's coordinates just
        // above; the three calls before this run for every value. Value 0 fills the +x, +z and
        // +x+z columns, each from placedPosition.y to y+3. With the main block and the three above
        // it, the structure fills a 2 by 4 by 2 box of 16 cells. Values outside 0 to 3 match no
        // branch and get only the three blocks above.
        if (this.field_70325_p == 0)
        {
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 2.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 3.0D, placedPosition.z),
                    placedPosition, 7);

        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 2.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 3.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);

        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 2.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 3.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
        }
        // Value 1 mirrors value 0 in both horizontal axes: columns at -x, -z and -x-z, again four
        // high each, twelve calls in all.
        if (this.field_70325_p == 1)
        {
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z),
                    placedPosition, 7);
            
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 2.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 3.0D, placedPosition.z),
                    placedPosition, 7);
         
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 2.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 3.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
         
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 2.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 3.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        }
        // Value 2 uses +x and -z, so the columns are +x, -z and +x-z. With placedPosition (10, 64,
        // 10), blocks go to x 11 z 10, x 10 z 9 and x 11 z 9, each at y 64 through 67.
        if (this.field_70325_p == 2)
        {
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 2.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 3.0D, placedPosition.z),
                    placedPosition, 7);

    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 2.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 3.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
         
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 1.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 2.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x + 1.0D, placedPosition.y + 3.0D, placedPosition.z - 1.0D),
                    placedPosition, 7);
        }
        // Value 3 uses -x and +z: columns -x, +z and -x+z. onDestroy repeats these offsets from
        // this tile's coordinates, so any change here must be matched in its branch for the same
        // value.
        if (this.field_70325_p == 3)
        {
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z),
                    placedPosition ,7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 2.0D, placedPosition.z),
                    placedPosition, 7);
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 3.0D, placedPosition.z),
                    placedPosition, 7);
    		 
        	((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 1.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 2.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x, placedPosition.y + 3.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
         
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 1.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 2.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
    		((GCCoreBlockMulti) GCCoreBlocks.fakeBlock).makeFakeBlock(this.field_70331_k,
                    new Vector3(placedPosition.x - 1.0D, placedPosition.y + 3.0D, placedPosition.z + 1.0D),
                    placedPosition, 7);
        }
	}
	
	/**
	 * Mirrors onCreate around this tile's coordinates. It calls func_94578_a on every offset
	 * onCreate used for the current field_70325_p value and handles the origin itself last.
	 */
	@Override
	public void onDestroy(TileEntity callingBlock)
	{
		// The origin is the tile's own coordinates, not mainBlockPosition; the offsets below match
		// those onCreate applied to placedPosition.
		Vector3 thisBlock = new Vector3(this);
		// Re-read before any func_94578_a or func_72832_d call on this position, so the branch
		// choice uses the value present when the sequence starts.
		this.field_70325_p = this.field_70331_k.func_72805_g(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		// FMLClientHandler is reached only when field_72995_K is true, and then only when
		// nextDouble() falls below 0.1, about one destroy in ten.
		if (this.field_70331_k.field_72995_K && this.field_70331_k.field_73012_v.nextDouble() < 0.1D)
        { 
			// Passes the spot one block above the origin, the id from
			// NGElectricity.SILO.field_71990_ca, and 0 to func_78871_a.
			FMLClientHandler.instance().getClient().field_71452_i.func_78871_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), NGElectricity.SILO.field_71990_ca, 0);
        }
		

		// The three blocks straight above are handled for every field_70325_p value, matching the
		// unconditional makeFakeBlock calls in onCreate. Every part except the origin gets false
		// here.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 1, thisBlock.intZ(), false);
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 2, thisBlock.intZ(), false);
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY() + 3, thisBlock.intZ(), false);

		// Same +x, +z and +x+z columns, y through y+3, as onCreate's value 0 branch.
		if(this.field_70325_p == 0)
		{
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
		// Same -x, -z and -x-z columns as onCreate's value 1 branch.
		if(this.field_70325_p == 1)
		{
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
		// Same +x, -z and +x-z columns as onCreate's value 2 branch.
		if(this.field_70325_p == 2)
		{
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
		// Same -x, +z and -x+z columns as onCreate's value 3 branch.
		if(this.field_70325_p == 3)
		{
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


		// The origin is handled only after all surrounding parts, and it is the only func_94578_a
		// call passing true.
		this.field_70331_k.func_94578_a(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), true);
        // Final call on the origin with 0, 0 and 3, after every func_94578_a call.
        this.field_70331_k.func_72832_d(thisBlock.intX(), thisBlock.intY(), thisBlock.intZ(), 0, 0, 3);

		
	}
	
	/**
	 * Counterpart of func_70310_b: it handles exactly the two keys that method writes, so a key
	 * renamed in one must be renamed in the other.
	 */
	@Override
	public void func_70307_a(NBTTagCompound compound)
	{
		// Superclass handling runs before this class's two fields are touched.
		super.func_70307_a(compound);
		// Guarded by func_74764_b, so a compound lacking the key leaves quantity at its current
		// value, 0 on a new tile.
		if (compound.func_74764_b("quantity")) {
            this.quantity = compound.func_74762_e("quantity");
        }
		
		// Same guard: a compound lacking the key leaves cerealType as it is, the empty string on a
		// new tile.
		if (compound.func_74764_b("cerealType")) {
            this.cerealType = compound.func_74779_i("cerealType");
        }
	}	
		
	@Override
	public void func_70310_b(NBTTagCompound compound)
	{
		// super runs first, then this class adds its two keys to the same compound.
		super.func_70310_b(compound);
		// Stored under "quantity", the same key func_70307_a looks up.
		compound.func_74768_a("quantity", this.quantity);
		compound.func_74778_a("cerealType", this.cerealType);
	}
	
	/**
	 * Returns a fixed 12.0, independent of quantity or cerealType. getPacketCooldown and
	 * isNetworkedTile below also return constants, and these three are the only networking
	 * settings this class supplies.
	 */
	@Override
	public double getPacketRange()
	{
    	return 12.0;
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

	/**
	 * Converts the stored name to an id through NGContent.getCerealIdFromName, the reverse
	 * direction of the lookup setCerealType uses.
	 */
	public int getItemId()
	{
		return NGContent.getCerealIdFromName(this.cerealType);
	}
	
	/**
	 * addQuantity never looks at cerealType, so this method is the only place the type is checked
	 * before quantity changes.
	 */
	public boolean setCerealType(int cerealItemId)
	{
		// The looked-up name is what gets compared, not the id, so two ids that map to the same
		// name count as the same type.
		String cerealType = NGContent.getCerealNameFromId(cerealItemId);
				
		// setCerealType returns false only when a non-empty type is already set and differs from
		// the new name. The same name is set again and returns true, and quantity is left
		// unchanged.
		if(this.cerealType.isEmpty() == false)
		{
			if(!this.cerealType.equals(cerealType))
			{
				return false;
			}
		}
		
		// Reached when the silo has no type or already holds an equal name; in the second case the
		// same value is written again.
		this.cerealType = cerealType;
	

		return true;
	}
	

	
	/**
	 * Add quantity in silo.
	 * @param quantity qte.
	 * @Return qte deposited
	 */
	public int addQuantity(int quantity)
	{
	    // Room left below MAX_QTE: quantity 4800 gives canDeposit 200.
	    int canDeposit = (int) MAX_QTE - this.quantity;
	    // Amount actually accepted. Offering 500 with canDeposit 200 gives diff 200, and the other
	    // 300 stays with the caller. At a full silo canDeposit is 0 and nothing is added.
	    int diff = Math.min(canDeposit, quantity);
	    this.quantity +=  diff;
	    // Returns the accepted amount, so a caller can subtract it from what it offered.
	    return diff;
	}
	
	/**
	 * Withdraw quantity in silo.
	 * @param qteWithdraw qte.
	 * @Return qte withdrawed
	 */
	public int withdrawQuantity(int qteWithdraw)
	{
		// Clamped to what is stored: quantity 300 and a request of 500 withdraws 300 and leaves 0.
		int withdraw = Math.min(this.quantity, qteWithdraw);
		this.quantity -= withdraw;
		
		// An emptied silo drops its type, so setCerealType will then accept any cereal. This also
		// happens on a call made while quantity is already 0.
		if(this.quantity == 0)
		{
			this.cerealType = "";
		}
		
		// The actual amount removed, which is less than qteWithdraw whenever the silo held less.
		return withdraw;
	}

	public int getQuantityPercent() {
		// Float division, then truncation by the int cast: quantity 2500 gives 50, and 49 gives
		// 0.98, which becomes 0. 4999 gives 99, so the result reaches 100 only at exactly MAX_QTE.
		return (int)(((float)this.quantity / (float)MAX_QTE)*100.0F);
	}

}
