/*
 * Pregenerates the chunks of one game world inside a square border by walking an outward square
 * spiral from its centre, handling up to chunksPerRun chunks per call to run. The constructor sets
 * up the border, the progress target and the set of chunks already loaded, then adds the world to
 * GenerationManager.getWorldsPregen(). setTaskID must be given the scheduled id so that stop can
 * cancel the task. run generates a chunk per step and fires ChunkPregenEvent for it and for nearby
 * chunks. cannotMoveToNext advances the spiral and ends the fill once a full ring passes with no
 * chunk inside the border; stop then frees chunks and calls GenerationManager.pregenNextWorld().
 */
package eu.ixlalio.uhc.generation.worldborder;

import eu.ixlalio.uhc.events.custom.world.ChunkPregenEvent;
import eu.ixlalio.uhc.generation.GenerationManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class WorldFillTask implements Runnable {

    private Server server;

    private final GameWorld gameWorld;
    private final World world;
    private final BorderData border;
    private final WorldFileData worldData;
    /**
     * Guards run against overlapping calls: it is cleared while a batch runs and set again only
     * where the batch may carry on in a later call.
     */
    private boolean readyToGo = false;

    private boolean paused = false;
    private boolean pausedForMemory = false;
    private int taskID = -1;
    private final int chunksPerRun;
    private long startTime;

    /**
     * Spiral state: x and z are the current chunk, isZLeg and isNeg give the direction of the
     * current leg, current counts steps within the leg and length is the leg's last step index.
     */
    private int x = 0;
    private int z = 0;
    private boolean isZLeg = false;
    private boolean isNeg = false;
    private int length = -1;
    private int current = 0;
    private boolean insideBorder = true;

    private final List<CoordXZ> storedChunks = new LinkedList<>();
    private final Set<CoordXZ> originalChunks = new HashSet<>();
    private final CoordXZ lastChunk = new CoordXZ(0, 0);

    private long lastReport = System.currentTimeMillis();
    private long lastAutosave = System.currentTimeMillis();
    private int reportTarget = 0;
    private int reportTotal = 0;
    private int reportNum = 0;
    private boolean finish = false;

    private final boolean isPigReplaced;
    private final boolean isSheepReplaced;

    public WorldFillTask(GameWorld gameWorld, int chunksPerRun, int radius) {
        this.startTime = System.currentTimeMillis();
        this.server = Bukkit.getServer();
        this.chunksPerRun = chunksPerRun;
        this.gameWorld = gameWorld;
        this.world = gameWorld.getWorld();
        this.isPigReplaced = Values.ENTITY_PIG_REPLACE.getBoolean();
        this.isSheepReplaced = Values.ENTITY_SHEEP_REPLACE.getBoolean();
        // With a custom pregen size the spiral is centred on 0,0 rather than on the configured
        // border centre.
        int centerX = gameWorld.haveCustomPregenSize() ? 0 : Values.BORDER_CENTER_X.getInteger();
        int centerZ = gameWorld.haveCustomPregenSize() ? 0 : Values.BORDER_CENTER_Z.getInteger();
        this.border = new BorderData(centerX, centerZ, radius, radius);
        this.worldData = WorldFileData.create(world);

        if (worldData == null) {
            stop();
            return;
        }
        x = CoordXZ.blockToChunk((int) border.getX());
        z = CoordXZ.blockToChunk((int) border.getZ());
        // Example: radius 1000 gives ceil(2032 / 16) = 127 chunks across, so reportTarget is
        // 127*127 + 127 + 1 = 16257 spiral steps.
        int chunkWidthX = (int) Math.ceil(((border.getRadiusX() + 16) * 2) / (double) 16);
        int chunkWidthZ = (int) Math.ceil(((border.getRadiusZ() + 16) * 2) / (double) 16);
        int biggerWidth = Math.max(chunkWidthX, chunkWidthZ);
        reportTarget = biggerWidth * biggerWidth + biggerWidth + 1;
        // Chunks loaded before the fill are remembered, and both unload loops skip them.
        for (Chunk original : world.getLoadedChunks()) {
            originalChunks.add(new CoordXZ(original.getX(), original.getZ()));
        }
        readyToGo = true;
        MEnum.START_PREGEN.sendAll(gameWorld.getColorName());
        GenerationManager.getWorldsPregen().add(world);

    }

    public void setTaskID(int ID) {
        // An id of -1 is treated as a failed schedule and stops the fill at once.
        if (ID == -1) {
            stop();
        }
        taskID = ID;
    }

    @Override
    public void run() {

        // Pausing starts below 200 MB free (in sendMessage), but resuming needs 500 MB, so the
        // task does not flip back and forth between states.
        if (pausedForMemory) {
            System.out.println("PREGENERATION: Paused for memory");
            if (AvailableMemoryTooLow()) {
                System.out.println("PREGENERATION: Memory too low");
                return;
            }
            pausedForMemory = false;
            readyToGo = true;
        }
        if (server == null) {
            return;
        }
        if (!readyToGo || paused) {
            return;
        }
        readyToGo = false;

        long loopStartTime = System.currentTimeMillis();
        for (int loop = 0; loop < chunksPerRun; ++loop) {

            if (paused || pausedForMemory) {
                return;
            }

            long now = System.currentTimeMillis();

            if (now > lastReport + 5000) {
                reportProgress();
            }

            // Each call spends about 45 ms at most; when that budget is used up, readyToGo is set
            // so that the next call carries on.
            if (now > loopStartTime + 45) {
                readyToGo = true;
                return;
            }

            // Skips chunks whose centre block lies outside the border; a true result from
            // cannotMoveToNext here means the fill finished or was paused.
            while (!border.insideBorder(CoordXZ.chunkToBlock(x) + 8, CoordXZ.chunkToBlock(z) + 8)) {
                if (cannotMoveToNext()) {
                    return;
                }

            }
            // Reaching a chunk inside the border marks the current ring as still useful, which
            // keeps cannotMoveToNext from finishing.
            insideBorder = true;
            while (worldData.isChunkFullyGenerated(x, z)) {
                insideBorder = true;
                if (cannotMoveToNext()) {
                    return;
                }
            }

            // The true flag lets the chunk be generated if it does not exist yet.
            world.loadChunk(x, z, true);

            Chunk chunk = this.world.getChunkAt(x, z);

            if (WorldUtil.getEnv(world) == World.Environment.NORMAL) {
                checkPigReplaced(chunk);
                checkSheepReplaced(chunk);
            }

            Bukkit.getPluginManager().callEvent(new ChunkPregenEvent(chunk));
            worldData.chunkExistsNow(x, z);

            // Neighbour perpendicular to the leg: on an X leg with isNeg false this is (x, z - 1).
            // It is loaded with false, so it is not generated, and it gets its own
            // ChunkPregenEvent.
            int popX = !isZLeg ? x : (x + (isNeg ? -1 : 1));
            int popZ = isZLeg ? z : (z + (isNeg ? 1 : -1));

            world.loadChunk(popX, popZ, false);
            Bukkit.getPluginManager().callEvent(new ChunkPregenEvent(world.getChunkAt(popX, popZ)));

            if (!storedChunks.contains(lastChunk) && !originalChunks.contains(lastChunk)) {
                world.loadChunk(lastChunk.x, lastChunk.z, false);
                Bukkit.getPluginManager().callEvent(new ChunkPregenEvent(world.getChunkAt(lastChunk.x, lastChunk.z)));
                storedChunks.add(new CoordXZ(lastChunk.x, lastChunk.z));
            }

            storedChunks.add(new CoordXZ(popX, popZ));
            storedChunks.add(new CoordXZ(x, z));

            // The task holds at most eight chunks; the oldest are asked to unload unless they were
            // loaded before the fill began.
            while (storedChunks.size() > 8) {
                CoordXZ cord = storedChunks.remove(0);
                if (originalChunks.contains(cord)) {
                    continue;
                }
                world.unloadChunkRequest(cord.x, cord.z);
            }

            if (cannotMoveToNext()) {
                return;
            }

        }
        readyToGo = true;
    }

    /**
     * From the start state (length -1), the first call switches to a negative Z leg of length 0
     * and moves z by -1. Legs then take 1, 1, 2, 2, 3, 3 ... steps, with each Z leg and the X leg
     * after it sharing a length. While paused, it returns true without moving.
     */
    public boolean cannotMoveToNext() {
        if (!paused && !pausedForMemory) {
            reportNum++;
            if (current < length) {
                current++;
            } else {
                current = 0;
                isZLeg = !isZLeg;
                if (isZLeg) {
                    isNeg = !isNeg;
                    length++;
                }
            }
            lastChunk.x = x;
            lastChunk.z = z;

            if (isZLeg) {
                z += isNeg ? -1 : 1;
            } else {
                x += isNeg ? -1 : 1;
            }

            // Checked once per ring, at the first step of each negative Z leg: if no chunk inside
            // the border was reached since the last check, the fill finishes.
            if (isZLeg && isNeg && current == 0) {
                if (!insideBorder) {
                    finish();
                    return true;
                }
                insideBorder = false;
            }
            return false;
        }

        return true;
    }

    public void finish() {
        paused = true;
        finish = true;
        reportProgress();
        world.save();
        stop();
    }

    public void stop() {
        // Elapsed seconds are taken before the null check; setting server to null below makes any
        // later stop call return here.
        int calculedTime = Math.round((System.currentTimeMillis() - this.startTime) / 1000L);
        if (server == null) {
            return;
        }
        readyToGo = false;

        if (taskID != -1) {
            server.getScheduler().cancelTask(taskID);
        }
        server = null;
        MEnum.FINISH_PREGEN.sendAll(gameWorld.getColorName(), calculedTime);
        while (!storedChunks.isEmpty()) {
            CoordXZ cord = storedChunks.remove(0);
            if (originalChunks.contains(cord)) {
                continue;
            }
            world.unloadChunkRequest(cord.x, cord.z);
        }
        System.gc();
        GenerationManager.pregenNextWorld();
    }

    private void reportProgress() {
        lastReport = System.currentTimeMillis();

        double percentage = getPercentageCompleted();

        if (percentage > 100.0) {
            percentage = 100.0;
        }

        sendMessage(MEnum.COOLDOWN_PREGEN, (int) percentage);

        // Steps counted since the last report are added to the running total that
        // getPercentageCompleted uses.
        reportTotal += reportNum;
        reportNum = 0;
        int fillAutoSaveFrequency = 30;

        if (lastAutosave + fillAutoSaveFrequency * 1000 < lastReport) {
            lastAutosave = lastReport;
            sendMessage(MEnum.COOLDOWN_PREGEN, (int) percentage);
        }
    }

    private void sendMessage(MEnum mEnum, int percentage) {
        int availMem = AvailableMemory();
        mEnum.sendAll(gameWorld.getColorName(), percentage);
        if (availMem < 200) {
            pausedForMemory = true;
            System.gc();
        }
    }

    public String refWorld() {
        return world.getName();
    }

    public double getPercentageCompleted() {
        if (finish) {
            return 100;
        }
        return Math.min(100.0, ((double) (reportTotal + reportNum)) / reportTarget * 100.0);

    }

    public int AvailableMemory() {
        Runtime rt = Runtime.getRuntime();
        // Unused heap in MiB, which is the maximum heap minus the part in use: 2048 max, 1024
        // total and 300 free give 1324.
        return (int) ((rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / 1048576L);
    }

    public boolean AvailableMemoryTooLow() {
        return AvailableMemory() < 500;
    }

    private void checkPigReplaced(Chunk chunk) {
        if (!isPigReplaced) {
            return;
        }
        // Each pig in the chunk is removed and a cow is spawned at its location.
        for (Entity entity : chunk.getEntities()) {
            if (entity == null || entity.getType() == null) {
                continue;
            }
            if (entity.getType() != EntityType.PIG) {
                continue;
            }

            Location loc = entity.getLocation();
            entity.remove();
            loc.getWorld().spawnEntity(loc, EntityType.COW);
        }
    }

    private void checkSheepReplaced(Chunk chunk) {
        if (!isSheepReplaced) {
            return;
        }
        for (Entity entity : chunk.getEntities()) {
            if (entity == null || entity.getType() == null) {
                continue;
            }
            if (entity.getType() != EntityType.SHEEP) {
                continue;
            }

            Location loc = entity.getLocation();
            entity.remove();
            loc.getWorld().spawnEntity(loc, EntityType.COW);
        }
    }

}
