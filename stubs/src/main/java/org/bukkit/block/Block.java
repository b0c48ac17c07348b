// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.Block: a view of one block position in a World.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftMetadata;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class Block implements Metadatable {

    private static final Random RANDOM = new Random();

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        Material type = Material.getMaterial(world.typeIdAt(x, y, z));
        return type == null ? Material.AIR : type;
    }

    @Deprecated
    public byte getData() {
        return (byte) world.dataAt(x, y, z);
    }

    public void setType(Material type) {
        setType(type, true);
    }

    public void setType(Material type, boolean applyPhysics) {
        // applyPhysics is ignored and no neighbour physics updates run, whereas the server applies
        // them when the flag is true; the data value is written as 0.
        world.setAt(x, y, z, type.getId(), 0);
    }

    @Deprecated
    public void setData(byte data) {
        world.setAt(x, y, z, world.typeIdAt(x, y, z), data);
    }

    @Deprecated
    public void setData(byte data, boolean applyPhysics) {
        // applyPhysics is dropped here too, so even true triggers no physics updates.
        setData(data);
    }

    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face, 1);
    }

    public Block getRelative(BlockFace face, int distance) {
        return getRelative(face.getModX() * distance, face.getModY() * distance, face.getModZ() * distance);
    }

    public BlockFace getFace(Block block) {
        for (BlockFace face : BlockFace.values()) {
            if (x + face.getModX() == block.getX() && y + face.getModY() == block.getY()
                    && z + face.getModZ() == block.getZ()) {
                return face;
            }
        }
        return null;
    }

    public BlockState getState() {
        switch (getType()) {
            case CHEST:
            case TRAPPED_CHEST:
                return new Chest(this);
            case FURNACE:
            case BURNING_FURNACE:
                return new Furnace(this);
            case SKULL:
                return new Skull(this);
            default:
                // Only chests, furnaces and skulls get their own state class; Bukkit also returns
                // specific states such as Sign, Dispenser or CreatureSpawner for other tile
                // blocks.
                return new BlockState(this);
        }
    }

    public Biome getBiome() {
        return world.getBiome(x, z);
    }

    /** 15 when nothing is above the block (open sky), else 0. */
    public byte getLightFromSky() {
        // A real server grades sky light from 0 to 15 as it spreads, but here the value is only
        // ever 15 or 0, from comparing y with getHighestBlockYAt.
        return (byte) (y >= world.getHighestBlockYAt(x, z) ? 15 : 0);
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA
                || type == Material.STATIONARY_LAVA;
    }

    /** Drops what the block would drop when mined by hand-independent means, then sets it to air. */
    public boolean breakNaturally() {
        return breakNaturally(null);
    }

    public boolean breakNaturally(ItemStack tool) {
        if (getType() == Material.AIR) {
            return false;
        }
        Object tile = world.getTileState(x, y, z);
        List<ItemStack> drops = new ArrayList<>(tool == null ? drops(null, false) : getDrops(tool));
        if (tile instanceof BlockState.TileData && ((BlockState.TileData) tile).inventory != null) {
            for (ItemStack item : ((BlockState.TileData) tile).inventory.getContents()) {
                if (item != null && item.getType() != Material.AIR) {
                    drops.add(item);
                }
            }
        }
        setType(Material.AIR);
        for (ItemStack drop : drops) {
            world.dropItemNaturally(getLocation(), drop);
        }
        return true;
    }

    public Collection<ItemStack> getDrops(ItemStack tool) {
        return drops(tool, true);
    }

    private static int pickaxeTier(ItemStack tool) {
        if (tool == null) {
            return -1;
        }
        switch (tool.getType()) {
            case WOOD_PICKAXE:
            case GOLD_PICKAXE:
                return 0;
            case STONE_PICKAXE:
                return 1;
            case IRON_PICKAXE:
                return 2;
            case DIAMOND_PICKAXE:
                return 3;
            default:
                return -1;
        }
    }

    /** The pickaxe tier a block needs to drop anything (-1 = any tool). */
    private static int neededTier(Material type) {
        switch (type) {
            case STONE:
            case COBBLESTONE:
            case MOSSY_COBBLESTONE:
            case SANDSTONE:
            case COAL_ORE:
            case NETHERRACK:
            case ENDER_STONE:
            case QUARTZ_ORE:
            case FURNACE:
            case BURNING_FURNACE:
                return 0;
            case IRON_ORE:
            case LAPIS_ORE:
            case IRON_BLOCK:
            case LAPIS_BLOCK:
                return 1;
            case GOLD_ORE:
            case DIAMOND_ORE:
            case REDSTONE_ORE:
            case GLOWING_REDSTONE_ORE:
            case EMERALD_ORE:
            case GOLD_BLOCK:
            case DIAMOND_BLOCK:
                return 2;
            case OBSIDIAN:
                return 3;
            // Other blocks that vanilla drops only to a pickaxe, such as bricks, stone bricks or
            // nether brick, fall here and drop to any tool or a bare hand.
            default:
                return -1;
        }
    }

    private Collection<ItemStack> drops(ItemStack tool, boolean checkTool) {
        List<ItemStack> drops = new ArrayList<>();
        Material type = getType();
        int data = getData();
        if (checkTool && pickaxeTier(tool) < neededTier(type)) {
            return drops;
        }
        if (checkTool && tool != null && tool.containsEnchantment(Enchantment.SILK_TOUCH)) {
            switch (type) {
                case STONE:
                case GRASS:
                case COAL_ORE:
                case DIAMOND_ORE:
                case EMERALD_ORE:
                case LAPIS_ORE:
                case QUARTZ_ORE:
                case REDSTONE_ORE:
                case GLASS:
                case ICE:
                case GLOWSTONE:
                    drops.add(new ItemStack(type, 1, (short) (type == Material.STONE ? data : 0)));
                    return drops;
                default:
                    break;
            }
        }
        // Fortune is never read, so counts never rise with it as vanilla ore drops do.
        switch (type) {
            case AIR:
            case WATER:
            case STATIONARY_WATER:
            case LAVA:
            case STATIONARY_LAVA:
            case FIRE:
            case PORTAL:
            case BEDROCK:
            case GLASS:
            case ICE:
            case MOB_SPAWNER:
            case LONG_GRASS:
            case DEAD_BUSH:
            // Leaves and tall grass drop nothing here; vanilla gives a sapling or seeds by chance.
            case LEAVES:
            case LEAVES_2:
                break;
            case STONE:
                drops.add(data == 0 ? new ItemStack(Material.COBBLESTONE) : new ItemStack(type, 1, (short) data));
                break;
            case GRASS:
                drops.add(new ItemStack(Material.DIRT));
                break;
            case COAL_ORE:
                drops.add(new ItemStack(Material.COAL));
                break;
            case DIAMOND_ORE:
                drops.add(new ItemStack(Material.DIAMOND));
                break;
            case EMERALD_ORE:
                drops.add(new ItemStack(Material.EMERALD));
                break;
            case QUARTZ_ORE:
                drops.add(new ItemStack(Material.QUARTZ));
                break;
            case REDSTONE_ORE:
            case GLOWING_REDSTONE_ORE:
                drops.add(new ItemStack(Material.REDSTONE, 4 + RANDOM.nextInt(2)));
                break;
            case LAPIS_ORE:
                drops.add(new ItemStack(Material.INK_SACK, 4 + RANDOM.nextInt(5), (short) 4));
                break;
            case GLOWSTONE:
                drops.add(new ItemStack(Material.GLOWSTONE_DUST, 2 + RANDOM.nextInt(3)));
                break;
            case SNOW_BLOCK:
                drops.add(new ItemStack(Material.SNOW_BALL, 4));
                break;
            case BURNING_FURNACE:
                drops.add(new ItemStack(Material.FURNACE));
                break;
            case LOG:
            case LOG_2:
                drops.add(new ItemStack(type, 1, (short) (data & 3)));
                break;
            case WOOL:
            case WOOD:
            case SAND:
            case STAINED_CLAY:
            case SAPLING:
                drops.add(new ItemStack(type, 1, (short) data));
                break;
            default:
                // Every other type drops one item of its own material with data 0, so gravel never
                // gives flint, and crops or doors drop their block material rather than the
                // vanilla item.
                drops.add(new ItemStack(type));
                break;
        }
        return drops;
    }

    // ---- metadata ----

    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        world.getBlockMetadata(x, y, z, true).setMetadata(metadataKey, newMetadataValue);
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        CraftMetadata metadata = world.getBlockMetadata(x, y, z, false);
        return metadata != null && metadata.hasMetadata(metadataKey);
    }

    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        CraftMetadata metadata = world.getBlockMetadata(x, y, z, false);
        if (metadata != null) {
            metadata.removeMetadata(metadataKey, owningPlugin);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Block)) {
            return false;
        }
        Block other = (Block) o;
        return world == other.world && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y << 24 ^ x ^ z) ^ (world == null ? 0 : world.hashCode());
    }

    @Override
    public String toString() {
        return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType()
                + ",data=" + getData() + "}";
    }
}
