/*
 * Client-side handler that previews the blocks a held ItemMultiShovel would reach, registers the
 * mod's sounds and keeps looping sounds going for tile entities passed to start. Each render tick,
 * tickEnd plays an emitter's start sound, then repeats its main sound whenever getDuration has
 * passed. It drops the emitter once the tile fails the checks below, playing the stop sound once.
 * stopMap holds dropped emitters until their stop sound ends, and emitters is cleared when the
 * client has no world.
 */
package fr.zenvotec.client;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import fr.zenvotec.client.sounds.IRepeatedSoundEmitter;
import fr.zenvotec.server.item.tools.ItemMultiShovel;
import fr.zenvotec.server.item.tools.ToolUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.event.ForgeSubscribe;

@SideOnly(Side.CLIENT)
public class ClientEventHandler implements ITickHandler {
	public static final ClientEventHandler INSTANCE = new ClientEventHandler();

    public static int CLIENT_TICK = 0;
	
	/**
	 * Value is the time in ms of the last playback, with 0 marking an emitter not yet started.
	 * stopMap's value is the time until which the stop sound counts as playing.
	 */
	Map<IRepeatedSoundEmitter, Long> emitters = new HashMap<IRepeatedSoundEmitter, Long>();
	Map<IRepeatedSoundEmitter, Long> stopMap = new HashMap<IRepeatedSoundEmitter, Long>();
	public ClientEventHandler(){}
	

	/**
	 * Acts only while the player's func_70093_af is true, the held item is an ItemMultiShovel and
	 * the ray hits a position where func_72799_c is false. It passes drawPossibleBlocks a box of
	 * offsets around the hit block.
	 */
	@ForgeSubscribe
	public void onRenderPost(RenderWorldLastEvent event) {
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		if(player.func_70093_af() && player.field_71071_by.func_70448_g() != null 
				&& player.field_71071_by.func_70448_g().func_77973_b() != null 
				&& player.field_71071_by.func_70448_g().func_77973_b() instanceof ItemMultiShovel) {
			ItemStack stack = player.field_71071_by.func_70448_g();
			ItemMultiShovel shovel = (ItemMultiShovel) stack.func_77973_b();
			MovingObjectPosition ray = ToolUtils.rayTraceBlock(player, true);
			if(ray!=null) {
				World world = player.field_70170_p;
				int x=ray.field_72311_b;
				int y=ray.field_72312_c;
				int z=ray.field_72309_d;
				if(!world.func_72799_c(x, y, z)) {
					ForgeDirection direction = ForgeDirection.getOrientation(ray.field_72310_e);
					int range = shovel.getRange();
					int depth = shovel.getDepth();
					// A do flag is true for each axis lying in the hit face. Such axes span -range
					// to range+1 horizontally and -1 to range*2 vertically. The face's own axis
					// spans -depth to 0 for a negative face and 1 to 1+depth otherwise.
					boolean doX = direction.offsetX == 0;
					boolean doY = direction.offsetY == 0;
					boolean doZ = direction.offsetZ == 0;
					// Example: with range 1, depth 2 and a face with offsetY 1, the box is X
					// -1..2, Y 1..3, Z -1..2.
					ToolUtils.drawPossibleBlocks(player, stack, world, x, y, z, 
							doX ? -range : direction.offsetX==-1 ? -depth : 1, 
							doY ? -1 : direction.offsetY==-1 ? -depth : 1, 
							doZ ? -range : direction.offsetZ==-1 ? -depth : 1, 
							doX ? range+1 : direction.offsetX==-1 ? 0 : 1+depth, 
							doY ? range*2 : direction.offsetY==-1 ? 0 : 1+depth, 
							doZ ? range+1 : direction.offsetZ==-1 ? 0 : 1+depth);
				}
			}
		}
	}
	
	@ForgeSubscribe
	public void onSoundLoad(SoundLoadEvent event)
    {
		//Binding sounds
		event.manager.func_77372_a("ngelectricity:alarm.ogg");
        event.manager.func_77372_a("ngelectricity:missile_alarm.ogg");
        event.manager.func_77372_a("ngelectricity:electricCollectorStop.ogg");
        event.manager.func_77372_a("ngelectricity:electricCollectorStart.ogg");
        event.manager.func_77372_a("ngelectricity:electricCollectorLoop.ogg");
        event.manager.func_77372_a("ngelectricity:fuelGeneratorLoop.ogg");
        event.manager.func_77372_a("ngelectricity:fuelGeneratorStop.ogg");
        event.manager.func_77372_a("ngelectricity:fuelGeneratorStart.ogg");
    }
		
	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData) {
		// detect if we left a world;
		if(Minecraft.func_71410_x().field_71441_e == null) {
			stopAll();
			return;
		}
		
		// Only a tick set of exactly RENDER matches; a set that also holds CLIENT would not.
		if(type.equals(EnumSet.of(TickType.RENDER))) {
			
			// Emitters are copied into a new map instead of being removed during iteration; any
			// not copied are dropped when the maps are swapped.
			Map<IRepeatedSoundEmitter, Long> newMap = new HashMap<IRepeatedSoundEmitter, Long>();
			
			for(Map.Entry<IRepeatedSoundEmitter, Long> entry : emitters.entrySet()) {
				if(entry.getKey() instanceof TileEntity) {
					IRepeatedSoundEmitter emitter = entry.getKey();
					TileEntity tile = emitter.getTileEntity();
					Long lastPlayed = entry.getValue();

					// A new emitter plays its start sound, and lastPlayed is back-dated to now -
					// getDuration + getStartSoundDuration, so the loop starts when the start sound
					// ends. Example: duration 3000 and start duration 1000 make the loop fire
					// about 1000 ms later.
					if (lastPlayed==0) {
						lastPlayed = System.currentTimeMillis() - emitter.getDuration() + emitter.getStartSoundDuration();
						tile.func_70314_l().func_72980_b(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n, emitter.getStartSoundResource(), (Minecraft.func_71410_x().field_71474_y.field_74340_b / 2), 1.0F, false);
                    } else if(System.currentTimeMillis() - lastPlayed > emitter.getDuration()) {
  						lastPlayed = System.currentTimeMillis();
						tile.func_70314_l().func_72980_b(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n, emitter.getSoundResource(), (Minecraft.func_71410_x().field_71474_y.field_74340_b / 2), 1.0F, false);
                    }

					
					// An emitter stays only while its tile and world exist, func_72796_p at its
					// position is non-null and the player's func_70011_f to it is below 100.
					if(tile != null && tile.func_70314_l() != null 
							&& tile.func_70314_l().func_72796_p(tile.field_70329_l,
							tile.field_70330_m, tile.field_70327_n) != null
							&& Minecraft.func_71410_x().field_71439_g.func_70011_f(
							tile.field_70329_l, tile.field_70330_m, tile.field_70327_n) < 100) {
						newMap.put(emitter, lastPlayed);
					} else if (!stopMap.containsKey(entry.getKey())){
						Minecraft.func_71410_x().field_71416_A.func_92070_a(emitter.getStopSoundResource(), tile.field_70329_l, tile.field_70330_m, tile.field_70327_n, (Minecraft.func_71410_x().field_71474_y.field_74340_b / 2), 1.0F, (int)(emitter.getDuration() / 1000 * 20));
						stopMap.put(entry.getKey(), System.currentTimeMillis() + emitter.getStopSoundDuration());

					}
				}
			}			
			// Entries whose end time is now or later are kept. Once an entry is dropped, that
			// emitter's stop sound can play again.
			Map<IRepeatedSoundEmitter, Long> newStopMap = new HashMap<IRepeatedSoundEmitter, Long>();
			for(Map.Entry<IRepeatedSoundEmitter, Long> entry : stopMap.entrySet()){
				if (System.currentTimeMillis()<=entry.getValue())
				{
					newStopMap.put(entry.getKey(), entry.getValue());
				}

			}
			
			emitters=newMap;
			stopMap = newStopMap;
			
			
		}
	}
		
	/**
	 * Emitters that are not tile entities are ignored. One whose tile matches a registered tile by
	 * isTileInEmitters is not added twice.
	 */
	public void start(IRepeatedSoundEmitter emitter)
	{
		if( emitter instanceof TileEntity ){
			if(!isTileInEmitters( (TileEntity)emitter ) ) {
				emitters.put(emitter, 0L);
			}
		}
	}
	
	/**
	 * Removes by map key and returns true only if the emitter was registered. No stop sound is
	 * played and stopMap is left as is.
	 */
	public boolean stop(IRepeatedSoundEmitter emitter)
	{
		return (emitters.remove( emitter ) != null);
	}
	
	/**
	 * stopMap is kept and is not pruned while tickEnd returns early without a world.
	 */
	public void stopAll() {
		emitters.clear();
	}
	
	/**
	 * Matches on field_70329_l, field_70330_m and field_70327_n alone; no other field is compared.
	 */
	public boolean isTileInEmitters( TileEntity tile ){
		for(IRepeatedSoundEmitter emitter : emitters.keySet()) 
			if( emitter instanceof TileEntity ){
				final TileEntity tileEmitter = (TileEntity)emitter;
				if(tile.field_70329_l==tileEmitter.field_70329_l && tile.field_70330_m==tileEmitter.field_70330_m&& tile.field_70327_n==tileEmitter.field_70327_n)
					return true;
			} 
		return false;
	}

	@Override
    public void tickStart(EnumSet<TickType> type, Object... tickData)
    {
        if (type.equals(EnumSet.of(TickType.CLIENT)))
        {
            CLIENT_TICK++;
        }
    }
	
	@Override
    public EnumSet<TickType> ticks()
    {
        return EnumSet.of(TickType.RENDER, TickType.CLIENT);
    }

	@Override
	public String getLabel() {
		return "NGElectricity";
	}
}
