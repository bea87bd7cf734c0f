// Stand-in for FML 1.6.4's cpw.mods.fml.common.registry.GameRegistry (not the real class): keeps registered blocks (with
// the ItemBlock built for each), tile entity classes, items and shaped recipes, with plain getters for tests.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    private static final Map<String, Block> BLOCKS = new LinkedHashMap<String, Block>();
    private static final Map<Block, ItemBlock> BLOCK_ITEMS = new LinkedHashMap<Block, ItemBlock>();
    private static final Map<String, Class<? extends TileEntity>> TILE_BY_NAME = new LinkedHashMap<String, Class<? extends TileEntity>>();
    private static final Map<Class<? extends TileEntity>, String> TILE_NAMES = new HashMap<Class<? extends TileEntity>, String>();
    private static final Map<String, Item> ITEMS = new LinkedHashMap<String, Item>();
    private static final List<ShapedRecipe> RECIPES = new ArrayList<ShapedRecipe>();

    /** Non-SRG: a shaped recipe as given to addRecipe (rows, letter -> ingredient, output). */
    public static class ShapedRecipe {
        public final ItemStack output;
        public final String[] pattern;
        public final Map<Character, ItemStack> ingredients;

        public ShapedRecipe(ItemStack output, String[] pattern, Map<Character, ItemStack> ingredients) {
            this.output = output;
            this.pattern = pattern;
            this.ingredients = ingredients;
        }
    }

    public static void registerBlock(Block block, String name) {
        registerBlock(block, ItemBlock.class, name, null);
    }

    /** Builds the block's item with itemClass's (int) constructor, given blockID - 256 so the item id is the block id. */
    public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name, String modId) {
        if (BLOCKS.containsKey(name)) {
            throw new IllegalArgumentException("Block name already registered: " + name);
        }
        ItemBlock item;
        try {
            item = itemClass.getConstructor(int.class).newInstance(block.field_71990_ca - 256);
        } catch (Exception e) {
            throw new RuntimeException("Cannot build " + itemClass.getName() + " for block " + name, e);
        }
        BLOCKS.put(name, block);
        BLOCK_ITEMS.put(block, item);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileClass, String name) {
        if (TILE_BY_NAME.containsKey(name) || TILE_NAMES.containsKey(tileClass)) {
            throw new IllegalArgumentException("Tile entity already registered: " + name + " / " + tileClass.getName());
        }
        TILE_BY_NAME.put(name, tileClass);
        TILE_NAMES.put(tileClass, name);
        TileEntity.func_70306_a(tileClass, name);
    }

    public static void registerItem(Item item, String name) {
        if (ITEMS.containsKey(name)) {
            throw new IllegalArgumentException("Item name already registered: " + name);
        }
        ITEMS.put(name, item);
    }

    /** Shaped recipe: 1-3 row strings, then (Character, ItemStack) pairs; every letter used must have a pair. */
    public static void addRecipe(ItemStack output, Object... params) {
        List<String> rows = new ArrayList<String>();
        int i = 0;
        while (i < params.length && params[i] instanceof String) {
            rows.add((String) params[i++]);
        }
        Map<Character, ItemStack> ingredients = new LinkedHashMap<Character, ItemStack>();
        for (; i + 1 < params.length; i += 2) {
            ingredients.put((Character) params[i], (ItemStack) params[i + 1]);
        }
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !ingredients.containsKey(c)) {
                    throw new IllegalArgumentException("Recipe letter '" + c + "' has no ingredient");
                }
            }
        }
        RECIPES.add(new ShapedRecipe(output, rows.toArray(new String[0]), ingredients));
    }

    /** Non-SRG: registered blocks by name, in registration order. */
    public static Map<String, Block> getBlocks() {
        return Collections.unmodifiableMap(BLOCKS);
    }

    /** Non-SRG: the ItemBlock built for a registered block, or null. */
    public static ItemBlock getItemBlock(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    /** Non-SRG: registered tile entity classes by name, in registration order. */
    public static Map<String, Class<? extends TileEntity>> getTileEntities() {
        return Collections.unmodifiableMap(TILE_BY_NAME);
    }

    /** Non-SRG: the name a tile entity class was registered under, or null. */
    public static String getTileEntityName(Class<? extends TileEntity> tileClass) {
        return TILE_NAMES.get(tileClass);
    }

    /** Non-SRG: the tile entity class registered under a name, or null. */
    public static Class<? extends TileEntity> getTileEntityClass(String name) {
        return TILE_BY_NAME.get(name);
    }

    /** Non-SRG: registered items by name, in registration order. */
    public static Map<String, Item> getItems() {
        return Collections.unmodifiableMap(ITEMS);
    }

    /** Non-SRG: the shaped recipes, in the order added. */
    public static List<ShapedRecipe> getRecipes() {
        return Collections.unmodifiableList(RECIPES);
    }
}
