// Stand-in for a NationsGUI packet (not the real class): cooks a bread in the bread machine at x, y, z:
// takes the recipe's materials (id and damage) from the player's main inventory and 5 energy from the
// machine, gives the bread and marks the craft time.
package net.ilexiconn.nationsgui.forge.server.packet.impl;

import fr.zenvotec.common.recipes.BreadRecipes;
import fr.zenvotec.ngcontent.server.item.ItemCustomBread;
import fr.zenvotec.server.block.entity.GCBreadMachineBlockEntity;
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

public class BreadMachineCraftPacket implements IPacket, IServerPacket
{
    public String breadName = "";
    public int x, y, z;

    public BreadMachineCraftPacket()
    {
    }

    public BreadMachineCraftPacket(String breadName, int x, int y, int z)
    {
        this.breadName = breadName;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void toBytes(ByteArrayDataOutput data)
    {
        data.writeUTF(this.breadName);
        data.writeInt(this.x);
        data.writeInt(this.y);
        data.writeInt(this.z);
    }

    @Override
    public void fromBytes(ByteArrayDataInput data)
    {
        this.breadName = data.readUTF();
        this.x = data.readInt();
        this.y = data.readInt();
        this.z = data.readInt();
    }

    @Override
    public void handleServerPacket(EntityPlayer player)
    {
        TileEntity tile = PacketUtils.tileNear(player, this.x, this.y, this.z);
        BreadRecipes.BreadRecipe recipe = BreadRecipes.getRecipe(this.breadName);
        if (!(tile instanceof GCBreadMachineBlockEntity) || recipe == null)
            return;
        GCBreadMachineBlockEntity machine = (GCBreadMachineBlockEntity) tile;
        if (machine.getEnergyStored() < 5)
            return;
        ItemStack[] inventory = player.field_71071_by.field_70462_a;
        for (ItemStack material : recipe.getMaterials())
            if (count(inventory, material) < material.field_77994_a)
                return;
        for (ItemStack material : recipe.getMaterials())
        {
            int left = material.field_77994_a;
            for (int i = 0; i < inventory.length && left > 0; i++)
            {
                if (!same(inventory[i], material))
                    continue;
                int take = Math.min(left, inventory[i].field_77994_a);
                inventory[i].field_77994_a -= take;
                left -= take;
                if (inventory[i].field_77994_a <= 0)
                    inventory[i] = null;
            }
        }
        machine.setEnergyStored(machine.getEnergyStored() - 5);
        player.field_71071_by.func_70441_a(ItemCustomBread.getBreadItemFromName(this.breadName));
        machine.lastBreadCraft = System.currentTimeMillis();
    }

    private static boolean same(ItemStack stack, ItemStack material)
    {
        return stack != null && stack.field_77993_c == material.field_77993_c && stack.func_77960_j() == material.func_77960_j();
    }

    private static int count(ItemStack[] inventory, ItemStack material)
    {
        int n = 0;
        for (ItemStack stack : inventory)
            if (same(stack, material))
                n += stack.field_77994_a;
        return n;
    }
}
