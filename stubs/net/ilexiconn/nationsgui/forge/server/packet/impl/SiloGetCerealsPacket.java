// Stand-in for a NationsGUI packet (not the real class): gives the player the silo's cereal as items,
// one item per kg, as far as his inventory takes them; what does not fit stays in the silo.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.server.block.entity.GCSiloBlockEntity;
import net.minecraft.item.ItemStack;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import net.ilexiconn.nationsgui.forge.server.Economy;
import net.ilexiconn.nationsgui.forge.server.packet.IClientPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IPacket;
import net.ilexiconn.nationsgui.forge.server.packet.IServerPacket;
import net.ilexiconn.nationsgui.forge.server.packet.PacketUtils;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class SiloGetCerealsPacket implements IPacket, IServerPacket
{
    public int x, y, z;

    public SiloGetCerealsPacket()
    {
    }

    public SiloGetCerealsPacket(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        if (!(tile instanceof GCSiloBlockEntity))
            return;
        GCSiloBlockEntity silo = (GCSiloBlockEntity) tile;
        int itemId = silo.getItemId();
        while (itemId != 0 && silo.quantity > 0)
        {
            int taken = silo.withdrawQuantity(64);
            ItemStack stack = new ItemStack(itemId, taken, 0);
            // addItemStackToInventory lowers the stack size by what it stored
            boolean added = player.field_71071_by.func_70441_a(stack);
            int rest = !added ? taken : stack.field_77994_a < taken ? stack.field_77994_a : 0;
            if (rest > 0)
            {
                silo.setCerealType(itemId);
                silo.addQuantity(rest);
                break;
            }
        }
    }
}
