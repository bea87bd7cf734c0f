// Stand-in for Minecraft 1.6.4's net.minecraft.world.World (not the real class): a map-backed world storing block
// ids, metadata and tile entities by position, plus a list of entities; tick() updates them once; sounds played on a
// client world go to the client's sound manager.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.storage.WorldInfo;

public class World implements IBlockAccess {
    private static final int[][] NEIGHBOURS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

    /** isRemote */
    public final boolean field_72995_K;
    /** provider */
    public final WorldProvider field_73011_w;
    /** rand */
    public Random field_73012_v = new Random();
    /** loadedEntityList */
    public List field_72996_f = new ArrayList();
    /** loadedTileEntityList */
    public List field_73009_h = new ArrayList();

    /** Non-SRG: in single player, the client's copy of this server world (null when there is none). Blocks set here
     *  are set there too, and markBlockForUpdate hands the tile entity's description packet to the copy's tile entity. */
    public World remote;

    private final WorldInfo worldInfo;
    private final Map<Long, Integer> ids = new HashMap<Long, Integer>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tileEntities = new HashMap<Long, TileEntity>();

    public World(String dimensionName, boolean isRemote) {
        this.field_72995_K = isRemote;
        this.field_73011_w = new WorldProvider(dimensionName);
        this.worldInfo = new WorldInfo(dimensionName);
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    // ---- reading ----

    public int func_72798_a(int x, int y, int z) {
        Integer id = ids.get(key(x, y, z));
        return id == null ? 0 : id;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer m = metas.get(key(x, y, z));
        return m == null ? 0 : m;
    }

    public boolean func_72799_c(int x, int y, int z) {
        return func_72798_a(x, y, z) == 0;
    }

    public TileEntity func_72796_p(int x, int y, int z) {
        return tileEntities.get(key(x, y, z));
    }

    /** getWorldInfo */
    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    /** canMineBlock: no spawn protection here */
    public boolean func_72962_a(EntityPlayer player, int x, int y, int z) {
        return true;
    }

    // ---- tile entities ----

    /** setBlockTileEntity: places the tile entity at the position (replacing any old one) */
    public void func_72837_a(int x, int y, int z, TileEntity te) {
        func_72932_q(x, y, z);
        if (te == null) return;
        te.field_70331_k = this;
        te.field_70329_l = x;
        te.field_70330_m = y;
        te.field_70327_n = z;
        te.func_70312_q();
        tileEntities.put(key(x, y, z), te);
        field_73009_h.add(te);
    }

    /** removeBlockTileEntity */
    public void func_72932_q(int x, int y, int z) {
        TileEntity old = tileEntities.remove(key(x, y, z));
        if (old != null) {
            old.func_70313_j();
            field_73009_h.remove(old);
        }
    }

    // ---- writing ----

    /** setBlock(id, meta, flags): flag 1 notifies neighbours, flag 2 marks the block for update. The old block gets
     *  breakBlock (server) and loses its tile entity when the id changes; the new block gets its tile entity. */
    public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags) {
        int oldId = func_72798_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (oldId == id && oldMeta == meta) return false;
        long k = key(x, y, z);
        if (id == 0) {
            ids.remove(k);
            metas.remove(k);
        } else {
            ids.put(k, id);
            metas.put(k, meta);
        }
        if (oldId != id) {
            Block old = Block.field_71973_m[oldId];
            if (old != null && !field_72995_K) old.func_71852_a(this, x, y, z, oldId, oldMeta);
            func_72932_q(x, y, z);
            Block block = Block.field_71973_m[id];
            if (block != null && block.hasTileEntity(meta)) {
                func_72837_a(x, y, z, block.createTileEntity(this, meta));
            }
        } else {
            TileEntity te = func_72796_p(x, y, z);
            if (te != null) te.field_70325_p = meta;
        }
        if (remote != null) remote.func_72832_d(x, y, z, id, meta, flags);
        if ((flags & 2) != 0) func_72845_h(x, y, z);
        if ((flags & 1) != 0) func_72898_h(x, y, z, id);
        return true;
    }

    /** setBlock(id): metadata 0, notify and update */
    public boolean func_94575_c(int x, int y, int z, int id) {
        return func_72832_d(x, y, z, id, 0, 3);
    }

    /** setBlockMetadataWithNotify */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        int id = func_72798_a(x, y, z);
        if (id == 0) return false;
        metas.put(key(x, y, z), meta);
        TileEntity te = func_72796_p(x, y, z);
        if (te != null) te.field_70325_p = meta;
        if (remote != null) remote.func_72921_c(x, y, z, meta, flags);
        if ((flags & 2) != 0) func_72845_h(x, y, z);
        if ((flags & 1) != 0) func_72898_h(x, y, z, id);
        return true;
    }

    /** destroyBlock: sets air; with drop, the block's item drops as an EntityItem (server) */
    public boolean func_94578_a(int x, int y, int z, boolean drop) {
        int id = func_72798_a(x, y, z);
        if (id == 0) return false;
        Block block = Block.field_71973_m[id];
        if (drop && block != null && !field_72995_K) {
            int n = block.func_71925_a(field_73012_v);
            if (n > 0) {
                ItemStack stack = new ItemStack(id, n, block.func_71899_b(func_72805_g(x, y, z)));
                func_72838_d(new EntityItem(this, x + 0.5D, y + 0.5D, z + 0.5D, stack));
            }
        }
        return func_72832_d(x, y, z, 0, 0, 3);
    }

    // ---- neighbours and redstone ----

    /** notifyBlocksOfNeighborChange: the six neighbours get onNeighborBlockChange */
    public void func_72898_h(int x, int y, int z, int blockId) {
        for (int[] d : NEIGHBOURS) {
            Block b = Block.field_71973_m[func_72798_a(x + d[0], y + d[1], z + d[2])];
            if (b != null) b.func_71863_a(this, x + d[0], y + d[1], z + d[2], blockId);
        }
    }

    /** isBlockIndirectlyGettingPowered: a neighbour gives weak or strong power towards this block */
    public boolean func_72864_z(int x, int y, int z) {
        for (int side = 0; side < 6; side++) {
            int[] d = NEIGHBOURS[side];
            int nx = x + d[0], ny = y + d[1], nz = z + d[2];
            Block b = Block.field_71973_m[func_72798_a(nx, ny, nz)];
            if (b != null && (b.func_71865_a(this, nx, ny, nz, side) > 0 || b.func_71855_c(this, nx, ny, nz, side) > 0)) {
                return true;
            }
        }
        return false;
    }

    // ---- client-side effects (nothing to draw or play here) ----

    /** markBlockForUpdate: the client's copy of the tile entity gets this one's description packet */
    public void func_72845_h(int x, int y, int z) {
        TileEntity te = func_72796_p(x, y, z);
        TileEntity copy = remote == null ? null : remote.func_72796_p(x, y, z);
        if (te != null && copy != null) {
            Packet packet = te.func_70319_e();
            if (packet instanceof Packet132TileEntityData) copy.onDataPacket(null, (Packet132TileEntityData) packet);
        }
    }

    /** markBlockForRenderUpdate */
    public void func_72902_n(int x, int y, int z) {
    }

    /** markBlockRangeForRenderUpdate */
    public void func_72909_d(int x0, int y0, int z0, int x1, int y1, int z1) {
    }

    /** playSound: on a client world the client's sound manager plays it; a server world plays nothing */
    public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        if (field_72995_K) {
            Minecraft.func_71410_x().field_71416_A.func_77364_b(sound, (float) x, (float) y, (float) z, volume, pitch);
        }
    }

    // ---- entities ----

    /** spawnEntityInWorld */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        return true;
    }

    private static boolean inside(Entity e, AxisAlignedBB box) {
        return e.field_70165_t >= box.field_72340_a && e.field_70165_t <= box.field_72336_d
            && e.field_70163_u >= box.field_72338_b && e.field_70163_u <= box.field_72337_e
            && e.field_70161_v >= box.field_72339_c && e.field_70161_v <= box.field_72334_f;
    }

    /** getEntitiesWithinAABBExcludingEntity (by entity position) */
    public List func_72839_b(Entity exclude, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (e != exclude && !e.field_70128_L && inside(e, box)) result.add(e);
        }
        return result;
    }

    /** getEntitiesWithinAABB (by entity position) */
    public List func_72872_a(Class cls, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (cls.isInstance(e) && !e.field_70128_L && inside(e, box)) result.add(e);
        }
        return result;
    }

    /** createExplosion: on the server, clears every block within the strength radius */
    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean smoke) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength);
        if (!field_72995_K) {
            int r = (int) Math.ceil(strength);
            int cx = (int) Math.floor(x), cy = (int) Math.floor(y), cz = (int) Math.floor(z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        if (dx * dx + dy * dy + dz * dz <= strength * strength && !func_72799_c(cx + dx, cy + dy, cz + dz)) {
                            func_72832_d(cx + dx, cy + dy, cz + dz, 0, 0, 3);
                        }
                    }
                }
            }
        }
        return explosion;
    }

    // ---- ticking ----

    /** Stand-in helper: updates every loaded tile entity and entity once; a living entity then touches the block in
     *  the cell holding its position (onEntityCollidedWithBlock); dead entities leave the world. */
    public void tick() {
        for (Object o : new ArrayList(field_73009_h)) {
            TileEntity te = (TileEntity) o;
            if (!te.func_70320_p()) te.func_70316_g();
        }
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (!e.field_70128_L) e.func_70071_h_();
            if (!e.field_70128_L) {
                int x = MathHelper.func_76128_c(e.field_70165_t), y = MathHelper.func_76128_c(e.field_70163_u), z = MathHelper.func_76128_c(e.field_70161_v);
                Block block = Block.field_71973_m[func_72798_a(x, y, z)];
                if (block != null) block.func_71869_a(this, x, y, z, e);
            }
            if (e.field_70128_L) field_72996_f.remove(e);
        }
    }
}
