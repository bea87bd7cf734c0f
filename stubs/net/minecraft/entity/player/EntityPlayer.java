// Stand-in for Minecraft 1.6.4's net.minecraft.entity.player.EntityPlayer (not the real class): a named player with
// an InventoryPlayer, the container of that inventory and the container currently open; each tick the items it
// carries get their onUpdate.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements Player {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer: the player's own inventory slots */
    public Container field_71069_bz;
    /** openContainer */
    public Container field_71070_bA;
    /** username */
    public String field_71092_bJ;

    public EntityPlayer(World world, String username) {
        super(world);
        this.field_71092_bJ = username;
        this.field_71069_bz = new Container() {
            {
                for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
                    func_75146_a(new Slot(field_71071_by, i, 0, 0));
                }
            }

            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        };
        this.field_71070_bA = field_71069_bz;
    }

    /** onUpdate: every stack in the main inventory gets its item's onUpdate (held = the selected hotbar slot) */
    public void func_70071_h_() {
        ItemStack[] main = field_71071_by.field_70462_a;
        for (int i = 0; i < main.length; i++) {
            if (main[i] != null && main[i].func_77973_b() != null) {
                main[i].func_77973_b().func_77663_a(main[i], field_70170_p, this, i, i == field_71071_by.field_70461_c);
            }
        }
    }

    /** getHeldItem */
    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    /** FML: opens the GUI registered by the mod for this id */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry.instance().openGui(this, mod, id, world, x, y, z);
    }

    public String toString() {
        return "EntityPlayer[" + field_71092_bJ + "]";
    }
}
