/*
 * Sets up server hooks and a clock for trader values. onPreInit registers the event and GUI
 * handlers. onPostInit, only when FML reports the server side, starts a timer thread that rewrites
 * the static GCTraderBlockEntity.serverValue. handlePacket reads and runs only IServerPacket
 * packets and leaves others unread.
 */
package fr.zenvotec.server;

import com.google.common.io.ByteArrayDataInput;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import fr.zenvotec.NGElectricity;
import fr.zenvotec.server.block.entity.GCTraderBlockEntity;
import fr.zenvotec.server.packet.IPacket;
import fr.zenvotec.server.packet.IServerPacket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

public class ServerProxy {

	public void onPreInit() {
		MinecraftForge.EVENT_BUS.register(ServerEventHandler.INSTANCE);
		NetworkRegistry.instance().registerGuiHandler(NGElectricity.INSTANCE, ServerGUIHandler.INSTANCE);		
	}

	public void onPostInit() {
		if(FMLCommonHandler.instance().getSide().isServer()) {
	        // r supplies both the per-run offset and the timer period, which is drawn once: first
	        // run after 1000 ms, then every 3,400,000 to 3,799,999 ms.
	        final Random r = new Random();
			// Periodically recomputes the trader value from the current hour of the year
			new Timer().scheduleAtFixedRate(new TimerTask() {
				
				@Override
				public void run() {
					int serverValue = 0;
					int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())),
							day = Integer.parseInt(new SimpleDateFormat("D").format(new Date())), 
							hour = Integer.parseInt(new SimpleDateFormat("H").format(new Date())) + 1;
					if (year % 2 == 0) {
						// Example: day 100 at H=12 gives 13+2400=2413, so an odd year yields 2746
						// and an even year (int)(6371*1.13832)=7252, each plus -2 to 5.
						serverValue = (int) ((8784 - (hour+ day*24)) *1.1383196721311475) + (r.nextInt(8) - 2);
					}
					else {
						serverValue = (int) ((hour + day * 24)*1.1383196721311475) + (r.nextInt(8) - 2);
					}
					GCTraderBlockEntity.serverValue = serverValue;
			}
			}, 1000, r.nextInt(400000) + 3400000);
		}
	}

	public void handlePacket(ByteArrayDataInput data, IPacket packet, EntityPlayer player) {
		if (packet instanceof IServerPacket){
			packet.fromBytes(data);
			((IServerPacket)packet).handleServerPacket(player);
		}
	}

}
