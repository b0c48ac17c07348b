/*
 * Hides gold, diamond and emerald ore that is fully enclosed by turning it into stone as chunks
 * are pregenerated, recording each block in the matching Metadata list. The ore is put back once a
 * block next to it is opened. onChunkEvent does the hiding for ChunkPregenEvent chunks of game
 * worlds. The break, damage, explosion and physics handlers call updateBlocks, which restores any
 * hidden ore on the six faces of the affected block. Metadata.CHECKED_BLOCKS is shared state
 * marking blocks whose neighbours were already handled, so each block triggers a restore at most
 * once.
 */
package eu.ixlalio.uhc.generation.event;

import eu.ixlalio.uhc.events.custom.world.ChunkPregenEvent;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class XrayEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent e) {
        // Only low blocks are handled: a break at Y 33 still checks its neighbours, one at Y 34
        // does not.
        if (e.getBlock() == null || e.getBlock().getLocation().getY() > 33) {
            return;
        }
        updateBlocks(e.getBlock());
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onBlockDamage(BlockDamageEvent e) {
        if (e.getBlock() == null || e.getBlock().getLocation().getY() > 33) {
            return;
        }
        updateBlocks(e.getBlock());
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onBlockExplose(BlockExplodeEvent e) {
        // Explosions use a higher cut-off of 40, and every block in the blast list is checked, not
        // just the source block.
        if (e.getBlock() == null || e.getBlock().getLocation().getY() > 40) {
            return;
        }
        for (Block block : e.blockList()) {
            updateBlocks(block);
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onEntityExplode(EntityExplodeEvent e) {
        if (e.getEntity() == null || e.getEntity().getLocation().getY() > 40) {
            return;
        }
        for (Block block : e.blockList()) {
            updateBlocks(block);
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onBlockPhysics(BlockPhysicsEvent e) {
        if (e.getBlock() == null || e.getBlock().getLocation().getY() > 33) {
            return;
        }

        if (e.getBlock().getType() != Material.SAND && e.getBlock().getType() != Material.GRAVEL) {
            return;
        }

        // Sand or gravel only reveals its neighbours when it is about to fall, that is when
        // applyPhysics finds an open or fluid block below it.
        if (!applyPhysics(e.getBlock())) {
            return;

        }
        updateBlocks(e.getBlock());
    }

    @EventHandler
    public void onChunkEvent(ChunkPregenEvent e) {
        if (e.getChunk() == null || !GameWorldManager.getGameWorld(e.getChunk().getWorld()).isGameWorld()) {
            return;
        }
        Chunk chunk = e.getChunk();
        // Chunk origin in blocks, relative to the border centre: chunk X 10 with centre X 0 gives
        // 160, which lies within (-200, 200) for an initial border size of 200, so that chunk is
        // scanned.
        int chunkX = chunk.getX() * 16 - Values.BORDER_CENTER_X.getInteger();
        int chunkZ = chunk.getZ() * 16 - Values.BORDER_CENTER_Z.getInteger();
        int borderSize = Values.BORDER_SIZE_INIT.getInteger();

        // Chunks whose block origin lies outside the initial border size around the border centre,
        // in either direction, are left untouched.
        if (chunkX > -borderSize && chunkX < borderSize && chunkZ > -borderSize && chunkZ < borderSize) {
            Block block;
            int x, z, y;
            for (x = chunk.getX(); x < chunk.getX() + 16; ++x) {
                for (z = chunk.getZ(); z < chunk.getZ() + 16; ++z) {
                    // Only layers Y 0 to 30 are scanned for ore to hide.
                    for (y = 0; y < 31; ++y) {
                        block = chunk.getBlock(x, y, z);
                        checkXrayOre(block);
                    }
                }
            }
        }
    }

    private void checkXrayOre(Block block) {
        if (block == null || block.getType() == null || block.getType() == Material.AIR) {
            return;
        }

        // Ore touching air or liquid on any face stays as it is, since it can already be seen from
        // that open space.
        if (!isFilled(block)) {
            return;
        }

        if (block.getType() == Material.GOLD_ORE) {
            Metadata.HIDE_GOLD.add(block);
            block.setType(Material.STONE);
        } else if (block.getType() == Material.DIAMOND_ORE) {
            Metadata.HIDE_DIAMOND.add(block);
            block.setType(Material.STONE);
        } else if (block.getType() == Material.EMERALD_ORE) {
            Metadata.HIDE_EMERALD.add(block);
            block.setType(Material.STONE);
        }
    }

    private final List<BlockFace> getFaces() {
        return Arrays.asList(new BlockFace[]{BlockFace.DOWN, BlockFace.UP, BlockFace.SOUTH, BlockFace.NORTH, BlockFace.WEST, BlockFace.EAST});
    }

    /**
     * Returns false as soon as one of the six neighbours is missing, empty or liquid, and true
     * only when all six are non-empty, non-liquid blocks.
     */
    private boolean isFilled(Block b) {
        for (BlockFace face : getFaces()) {
            Block relative = b.getRelative(face);
            if (relative == null || relative.isEmpty()) {
                return false;
            } else if (relative.isLiquid()) {
                return false;
            }
        }
        return true;
    }

    private void updateBlocks(Block b) {
        // The mark is added before the neighbours are restored and never removed here, so later
        // damage to the same block costs only this lookup.
        if (Metadata.CHECKED_BLOCKS.has(b)) {
            return;
        }
        Metadata.CHECKED_BLOCKS.add(b);
        for (BlockFace face : getFaces()) {
            Block relative = b.getRelative(face);
            if (relative == null || relative.getType() == null || relative.getType() == Material.AIR) {
                continue;
            }

            // Each restored ore is taken off its list, so a later call from another neighbour
            // leaves it alone.
            if (Metadata.HIDE_GOLD.has(relative)) {
                Metadata.HIDE_GOLD.remove(relative);
                relative.setType(Material.GOLD_ORE);
            } else if (Metadata.HIDE_DIAMOND.has(relative)) {
                Metadata.HIDE_DIAMOND.remove(relative);
                relative.setType(Material.DIAMOND_ORE);
            } else if (Metadata.HIDE_EMERALD.has(relative)) {
                Metadata.HIDE_EMERALD.remove(relative);
                relative.setType(Material.EMERALD_ORE);
            }
        }
    }

    private boolean applyPhysics(Block block) {
        // True when nothing is readable below, or when the block below is air, fire, or water or
        // lava in either flowing or still form; these are the cases treated as falling.
        Block relative = block.getRelative(0, -1, 0);
        if (relative == null || relative.getType() == null) {
            return true;
        }
        Material type = relative.getType();
        return type == Material.AIR || type == Material.FIRE || type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA || type == Material.STATIONARY_LAVA;
    }

}
