// Stand-in for Minecraft 1.6.4's net.minecraft.block.Block (not the real class): a block type registered by id in
// Block.field_71973_m (blocksList), with the overridable hooks the mod uses and plain default behaviour.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

/**
 * Only these vanilla blocks are registered in this stub, as plain Block or BlockLog objects.
 * Minecraft registers every vanilla block, and through subclasses such as BlockOre, which bring
 * their own drops and sounds.
 */
public class Block {
    /** blocksList */
    public static final Block[] field_71973_m = new Block[4096];
    /** useNeighborBrightness */
    public static boolean[] field_71982_s = new boolean[4096];
    private static final int[] fireSpread = new int[4096];
    private static final int[] flammability = new int[4096];

    /** soundClothFootstep */
    public static final StepSound field_71975_k = new StepSound("cloth", 1.0F, 1.0F);

    public static final Block field_71979_v = new Block(3, Material.field_76248_c).func_71848_c(0.5F).func_71864_b("dirt");
    public static final Block field_71939_E = new Block(12, Material.field_76251_o).func_71848_c(0.5F).func_71864_b("sand");
    public static final Block field_71941_G = new Block(14, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreGold");
    public static final Block field_71949_H = new Block(15, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreIron");
    public static final Block field_71950_I = new Block(16, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreCoal");
    public static final Block field_71951_J = new BlockLog(17).func_71848_c(2.0F).func_71864_b("log");
    public static final Block field_71947_N = new Block(21, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreLapis");
    public static final Block field_72073_aw = new Block(56, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreDiamond");
    public static final Block field_72047_aN = new Block(73, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreRedstone");
    public static final Block field_72048_aO = new Block(74, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreRedstone");
    public static final Block field_72041_aW = new Block(82, Material.field_76267_y).func_71848_c(0.6F).func_71864_b("clay");
    public static final Block field_72068_bR = new Block(129, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("oreEmerald");
    public static final Block field_94342_cr = new Block(153, Material.field_76246_e).func_71848_c(3.0F).func_71864_b("netherquartz");

    /** blockID */
    public final int field_71990_ca;
    /** blockMaterial */
    public final Material field_72018_cp;
    /** blockHardness */
    public float field_71989_cb;
    protected StepSound stepSound = field_71975_k;
    /** blockIcon */
    protected Icon field_94336_cN;
    protected String textureName;
    protected double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

    private String unlocalizedName;
    private CreativeTabs tab;
    private float resistance;
    /**
     * In this stub the light opacity and light value are kept on the instance and nothing reads
     * them. Minecraft's setters write the static per-id arrays that its lighting uses.
     */
    private int lightOpacity;
    private int lightValue;

    /**
     * This constructor only claims the id slot. Minecraft's constructor also fills the static
     * opaque-cube, light-opacity and grass-blocking lookups for the id.
     */
    public Block(int id, Material material) {
        if (field_71973_m[id] != null) {
            throw new IllegalArgumentException("Slot " + id + " is already occupied by " + field_71973_m[id] + " when adding " + this);
        }
        this.field_71990_ca = id;
        this.field_72018_cp = material;
        field_71973_m[id] = this;
    }

    // ---- setters (chainable) ----

    /** setTextureName */
    public Block func_111022_d(String name) { textureName = name; return this; }
    /** setHardness */
    public Block func_71848_c(float h) { field_71989_cb = h; if (resistance < h * 5.0F) resistance = h * 5.0F; return this; }
    /** setCreativeTab */
    public Block func_71849_a(CreativeTabs t) { tab = t; return this; }
    /** setUnlocalizedName */
    public Block func_71864_b(String name) { unlocalizedName = name; return this; }
    /** setLightOpacity */
    public Block func_71868_h(int o) { lightOpacity = o; return this; }
    /** setStepSound */
    public Block func_71884_a(StepSound s) { stepSound = s; return this; }
    /** setResistance */
    public Block func_71894_b(float r) { resistance = r * 3.0F; return this; }
    /** setLightValue */
    public Block func_71900_a(float v) { lightValue = (int) (15.0F * v); return this; }

    /** setBlockBounds */
    public final void func_71905_a(float x0, float y0, float z0, float x1, float y1, float z1) {
        minX = x0; minY = y0; minZ = z0;
        maxX = x1; maxY = y1; maxZ = z1;
    }

    /** getUnlocalizedName */
    public String func_71917_a() {
        return "tile." + unlocalizedName;
    }

    /** Forge: fire spread / flammability of a block id. */
    public static void setBurnProperties(int id, int encouragement, int flammabilityValue) {
        // These private arrays are read by nothing here, so flammability has no effect in this
        // stub. In Forge, the flammability and fire-spread getters read them.
        fireSpread[id] = encouragement;
        flammability[id] = flammabilityValue;
    }

    // ---- overridable hooks ----

    /** canPlaceBlockOnSide: the target position must be free or hold a replaceable block */
    public boolean func_71850_a_(World world, int x, int y, int z, int side) {
        int id = world.func_72798_a(x, y, z);
        Block there = field_71973_m[id];
        return id == 0 || there != null && there.isBlockReplaceable(world, x, y, z);
    }

    /** breakBlock */
    public void func_71852_a(World world, int x, int y, int z, int blockId, int meta) {
    }

    /** canProvidePower */
    public boolean func_71853_i() { return false; }
    /** isProvidingStrongPower */
    public int func_71855_c(IBlockAccess access, int x, int y, int z, int side) { return 0; }
    /** isProvidingWeakPower */
    public int func_71865_a(IBlockAccess access, int x, int y, int z, int side) { return 0; }
    /** getRenderType */
    public int func_71857_b() { return 0; }

    /** getIcon(side, meta) */
    public Icon func_71858_a(int side, int meta) {
        return field_94336_cN;
    }

    /** getBlockTexture */
    public Icon func_71895_b(IBlockAccess access, int x, int y, int z, int side) {
        return func_71858_a(side, access.func_72805_g(x, y, z));
    }

    /** onBlockPlacedBy */
    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    /** randomDisplayTick */
    public void func_71862_a(World world, int x, int y, int z, Random rand) {
    }

    /** onNeighborBlockChange */
    public void func_71863_a(World world, int x, int y, int z, int neighborId) {
    }

    /** onEntityCollidedWithBlock */
    public void func_71869_a(World world, int x, int y, int z, Entity entity) {
    }

    /** getCollisionBoundingBoxFromPool: the block bounds at the position */
    public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72332_a().func_72299_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    /** addCollisionBoxesToList: adds this block's collision box when it meets the mask */
    public void func_71871_a(World world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        AxisAlignedBB box = func_71872_e(world, x, y, z);
        if (box != null && mask.func_72326_a(box)) {
            list.add(box);
        }
    }

    /** shouldSideBeRendered */
    public boolean func_71877_c(IBlockAccess access, int x, int y, int z, int side) {
        // This always returns true here. Minecraft hides a face whose neighbouring block is an
        // opaque cube.
        return true;
    }

    /** getSubBlocks */
    public void func_71879_a(int id, CreativeTabs tab, List list) {
        list.add(new ItemStack(id, 1, 0));
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_71882_w() {
        return tab;
    }

    /** onBlockEventReceived */
    public boolean func_71883_b(World world, int x, int y, int z, int eventId, int eventParam) {
        return false;
    }

    /** renderAsNormalBlock */
    public boolean func_71886_c() { return true; }
    /** isBlockContainer (vanilla no-arg hasTileEntity) */
    public boolean func_71887_s() { return false; }
    /** damageDropped */
    public int func_71899_b(int meta) { return 0; }
    /** quantityDropped */
    public int func_71925_a(Random rand) { return 1; }
    /** isOpaqueCube */
    public boolean func_71926_d() { return true; }

    /** setBlockBoundsBasedOnState */
    public void func_71902_a(IBlockAccess access, int x, int y, int z) {
    }

    /** onBlockActivated */
    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** setBlockBoundsForItemRender */
    public void func_71919_f() {
    }

    /** idPicked */
    public int func_71922_a(World world, int x, int y, int z) {
        return field_71990_ca;
    }

    /** onBlockPlaced: returns the metadata to place */
    public int func_85104_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    /** registerIcons */
    public void func_94332_a(IconRegister register) {
        field_94336_cN = register.func_94245_a(textureName == null ? "MISSING_ICON_TILE_" + field_71990_ca : textureName);
    }

    // ---- Forge additions ----

    public boolean isBlockReplaceable(World world, int x, int y, int z) {
        return field_72018_cp.func_76222_j();
    }

    public boolean hasTileEntity(int meta) {
        return func_71887_s();
    }

    public TileEntity createTileEntity(World world, int meta) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_72274_a(world) : null;
    }

    /**
     * This returns false here, and getValidRotations below gives no axes. Forge's defaults rotate
     * supported vanilla blocks through its rotation helper.
     */
    public boolean rotateBlock(World world, int x, int y, int z, ForgeDirection axis) {
        return false;
    }

    public ForgeDirection[] getValidRotations(World world, int x, int y, int z) {
        return new ForgeDirection[0];
    }

    /**
     * Minecraft's Block keeps Object's toString. Here it shows the class, id and unlocalized name,
     * and the constructor's message for an already occupied slot uses it.
     */
    public String toString() {
        return getClass().getSimpleName() + "[" + field_71990_ca + " " + unlocalizedName + "]";
    }
}
