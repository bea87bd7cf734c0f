// Stand-in for a NationsGUI packet (not the real class): crafts an OGM cereal (kamut, sorgho or fonio) in the OGM
// machine at x, y, z. The real result formula lives in NationsGUI and is not known; this plain one is a choice:
// the result is the share (in %) of the nine ingredients that are the chosen cereal. With at least 5 of 9 the craft
// succeeds: one item is taken from each ingredient slot and 50 energy from the machine, one chosen cereal lands in
// the result slot and the cereal's record keeps the best result. Otherwise nothing is taken and the answer names the
// quantity wanted (5 to 9) and the result. The answer fills OGMMachineGUI.errorToDisplay.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import fr.zenvotec.client.gui.OGMMachineGUI;
import fr.zenvotec.ngcontent.NGContent;
import fr.zenvotec.server.block.entity.GCOGMMachineBlockEntity;
import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class OGMMachineCraftPacket implements IPacket, IServerPacket, IClientPacket
{
    public static final int MIN_CEREAL = 5;

    public String cereal = "";
    public int x, y, z;
    /** the answer: "success#result" or "x#min#max###hint###result" */
    public String result = "";

    public OGMMachineCraftPacket()
    {
    }

    public OGMMachineCraftPacket(String cereal, int x, int y, int z)
    {
        this.cereal = cereal;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.cereal);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
        data.writeUTF(this.result);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.cereal = data.readUTF();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
        this.result = data.readUTF();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        int cerealId = NGContent.getCerealIdFromName(this.cereal);
        if (!(tile instanceof GCOGMMachineBlockEntity) || cerealId == 0
                || !(this.cereal.equals("kamut") || this.cereal.equals("sorgho") || this.cereal.equals("fonio")))
            return;
        GCOGMMachineBlockEntity machine = (GCOGMMachineBlockEntity) tile;
        if (machine.func_70301_a(GCOGMMachineBlockEntity.SLOT_RESULT) != null || machine.getEnergyStored() < 50)
            return;
        int n = 0;
        for (int i = 0; i < GCOGMMachineBlockEntity.SLOT_RESULT; i++)
        {
            ItemStack stack = machine.func_70301_a(i);
            if (stack == null)
                return;
            if (stack.field_77993_c == cerealId)
                n++;
        }
        int percent = n * 100 / 9;
        if (n < MIN_CEREAL)
        {
            this.result = "x#" + MIN_CEREAL + "#9###ogm.hint." + this.cereal + "###" + percent;
        }
        else
        {
            for (int i = 0; i < GCOGMMachineBlockEntity.SLOT_RESULT; i++)
                machine.func_70298_a(i, 1);
            machine.setEnergyStored(machine.getEnergyStored() - 50);
            machine.func_70299_a(GCOGMMachineBlockEntity.SLOT_RESULT, new ItemStack(cerealId, 1, 0));
            Integer best = Economy.ogmRecords.get(this.cereal);
            if (best == null || best < percent)
                Economy.ogmRecords.put(this.cereal, percent);
            this.result = "success#" + percent;
        }
        PacketUtils.reply(this, player);
    }

    @Override
    public void handleClientPacket(EntityPlayer player)
    {
        OGMMachineGUI.errorToDisplay = this.result;
        OGMMachineGUI.lastErrorDisplay = 0L;
        OGMMachineGUI.errorToDisplayOffset = -1;
    }
}
