// Stand-in for NGUpgrades' fr.zenvotec.ngupgrades.common.block.entity.TileEntitySandOil (not the real
// class): the petrol left in a sand-oil block (0 until set), saved as NBT "petrolQt".
package fr.zenvotec.ngupgrades.common.block.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntitySandOil extends TileEntity
{
    public int petrolQt;

    @Override
    public void func_70307_a(NBTTagCompound nbt)
    {
        super.func_70307_a(nbt);
        this.petrolQt = nbt.func_74762_e("petrolQt");
    }

    @Override
    public void func_70310_b(NBTTagCompound nbt)
    {
        super.func_70310_b(nbt);
        nbt.func_74768_a("petrolQt", this.petrolQt);
    }
}
