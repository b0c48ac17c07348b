/*
 * Pregenerates one world by loading every chunk in a square around a center, 50 chunks per run of
 * a repeating scheduler task. The constructor reads the settings, turns off fire spread and random
 * ticks, and records the world in GenerationManager's list. load removes entities and starts the
 * task, which broadcasts progress whenever the whole percentage rises and optionally turns pigs
 * and sheep into cows in the overworld. At the end it restores random ticks and hands control back
 * to GenerationManager.pregenNextWorld.
 */
package eu.ixlalio.uhc.generation;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.world.ChunkPregenEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Gamerule;
import eu.ixlalio.uhc.util.world.WorldUtil;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitTask;

public class LoadingChunk {

    private final GameWorld gameWorld;
    private final World world;
    private final int size;
    private final int centerX;
    private final int centerZ;
    private final boolean isNerfed;
    private final boolean isPigReplaced;
    private final boolean isSheepReplaced;
    private BukkitTask task;
    private int nChunk;
    private int last;
    private long startTime;

    public LoadingChunk(GameWorld gameWorld, ValueCategorie cat, boolean isCustomWorld) {
        // size is a half-width: the square spans center ± size. A custom size is centered on 0,0;
        // otherwise it is the initial border plus 100, for example 1000 gives 1100, covering
        // -1100..1100 around the border center.
        this.size = gameWorld.haveCustomPregenSize() ? gameWorld.getCustomPregenSize() : Values.BORDER_SIZE_INIT.getInteger() + 100;
        this.centerX = gameWorld.haveCustomPregenSize() ? 0 : Values.BORDER_CENTER_X.getInteger();
        this.centerZ = gameWorld.haveCustomPregenSize() ? 0 : Values.BORDER_CENTER_Z.getInteger();
        this.gameWorld = gameWorld;
        this.world = gameWorld.getWorld();
        this.isNerfed = Values.POPULATOR_NERF_PREGEN.getBoolean();
        this.isPigReplaced = Values.ENTITY_PIG_REPLACE.getBoolean();
        this.isSheepReplaced = Values.ENTITY_SHEEP_REPLACE.getBoolean();

        Gamerule.FIRE_EXPAND.set(world, false);
        // Random ticks stay off during pregeneration and are set to 3 when the scan ends.
        world.setGameRuleValue("randomTickSpeed", "0");
        // Registering here means pregenNextWorld skips this world even before its scan finishes.
        GenerationManager.getWorldsPregen().add(world);
    }

    public LoadingChunk(GameWorld gameWorld, ValueCategorie cat) {
        this(gameWorld, cat, false);
    }

    public void load() {
        startTime = System.currentTimeMillis();
        MEnum.START_PREGEN.sendAll(gameWorld.getColorName());
        world.getEntities().forEach(ent -> {
            // Every entity except chest minecarts is removed before loading starts.
            if (ent != null && ent.getType() != EntityType.MINECART_CHEST) {
                ent.remove();
            }
        });
        task = Bukkit.getScheduler().runTaskTimer(UHC.getInstance(), new Runnable() {
            // Number of 16×16 chunks in the square, for example size 1100 gives 2200·2200/256 =
            // 18906 after integer division.
            private int todo = ((size * 2) * (size * 2)) / 256;
            private int x = centerX - size;
            private int z = centerZ - size;

            @Override
            public void run() {
                // With nerf on and TPS below 5, the whole run is skipped, pausing progress until
                // the server recovers.
                if (isNerfed && ServerUtil.getDoubleTPS() < 5.0) {
                    return;
                }
                for (int i = 0; i < 50; i++) {
                    // The block at height 64 is used only to find the chunk containing x,z.
                    Chunk chunk = world.getChunkAt(world.getBlockAt(x, 64, z));
                    // Loads with generation allowed, so a missing chunk is generated before its
                    // entities are checked.
                    chunk.load(true);
                    if (WorldUtil.getEnv(world) == World.Environment.NORMAL) {
                        checkPigReplaced(chunk);
                        checkSheepReplaced(chunk);
                    }
                    chunk.load(false);
                    Bukkit.getPluginManager().callEvent(new ChunkPregenEvent(chunk));
                    // Integer percent of the chunks done so far, for example 189·100/18906 = 0 and
                    // 190·100/18906 = 1, which triggers one broadcast.
                    int percentage = (nChunk * 100) / todo;
                    if (percentage > last) {
                        last = percentage;
                        MEnum.COOLDOWN_PREGEN.sendAll(gameWorld.getColorName(), percentage);
                    }

                    // Walks z in 16-block steps across the square, then moves to the next x
                    // column.
                    z += 16;
                    if (z >= centerZ + size) {
                        z = centerZ - size;
                        x += 16;
                    }
                    if (x >= centerX + size) {
                        task.cancel();
                        // Integer division of the elapsed milliseconds already gives whole
                        // seconds, truncated.
                        int calculedTime = Math.round((System.currentTimeMillis() - startTime) / 1000);
                        MEnum.FINISH_PREGEN.sendAll(gameWorld.getColorName(), calculedTime);
                        world.setGameRuleValue("randomTickSpeed", "3");
                        GenerationManager.pregenNextWorld();
                        return;
                    }

                    // Skipped for the final chunk because the method returns first.
                    nChunk++;
                }
            }
        }, 0, 0);
    }

    /**
     * Each pig found in the chunk is removed and a cow is spawned at its location.
     */
    private void checkPigReplaced(Chunk chunk) {
        if (!isPigReplaced) {
            return;
        }

        for (Entity entity : chunk.getEntities()) {
            if (entity != null && entity.getType() != null) {
                if (entity.getType() == EntityType.PIG) {
                    Location loc = entity.getLocation();
                    entity.remove();
                    loc.getWorld().spawnEntity(loc, EntityType.COW);
                }
            }
        }
    }

    /**
     * Sheep are also replaced by cows, not by any other type.
     */
    private void checkSheepReplaced(Chunk chunk) {
        if (!isSheepReplaced) {
            return;
        }

        for (Entity entity : chunk.getEntities()) {
            if (entity != null && entity.getType() != null) {
                if (entity.getType() == EntityType.SHEEP) {
                    Location loc = entity.getLocation();
                    entity.remove();
                    loc.getWorld().spawnEntity(loc, EntityType.COW);
                }
            }
        }
    }
}
