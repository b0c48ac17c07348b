/*
 * Rebuilds and pregenerates the game worlds in three modes: regenerate only, pregenerate only, or
 * both. Each launcher refuses to start while the Pregen state is PROGRESS, sends everyone to the
 * lobby, and defers the heavy work through a one-unit Cooldown. removeWorlds deletes and recreates
 * every world that can be generated, using the world type, generator settings, ore rules and
 * populators taken from the settings. pregenNextWorld starts pregeneration of one world not yet
 * listed in worldsPregen. LoadingChunk adds its world to that list and calls pregenNextWorld again
 * when it finishes, so worlds are done one after another until none remain, then the state becomes
 * DONE and PregenFinishEvent fires.
 */
package eu.ixlalio.uhc.generation;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.world.PregenFinishEvent;
import eu.ixlalio.uhc.generation.custom.WorldGenCavesPatched;
import eu.ixlalio.uhc.generation.custom.biomes.BetterCenter;
import eu.ixlalio.uhc.generation.custom.biomes.BiomesManager;
import eu.ixlalio.uhc.generation.custom.ores.OrePopulator;
import eu.ixlalio.uhc.generation.event.XrayEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.uhc.util.world.TeleportationUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.event.Listener;
import org.bukkit.generator.BlockPopulator;

public class GenerationManager {

    /**
     * Anti-xray listener, registered at most once by pregenNextWorld; once it is non-null, later
     * calls do not register it again.
     */
    private static Listener xrayEvent = null;

    /**
     * Worlds already taken up by pregeneration in the current run; LoadingChunk adds to it, and
     * pregenNextWorld skips worlds found in it.
     */
    private static List<World> worldsPregen = new ArrayList<>();

    public static void launchOnlyGeneration(ScorpionPlayer sp) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS) {
            MEnum.PROGRESS_PREGEN.sendTo(sp);
            return;
        }

        MEnum.GENERATION_FREEZE.sendAll();
        TeleportationUtil.teleportAllToLobby();
        // The rebuild runs after the lobby teleport has been issued, not in the same call.
        new Cooldown(1) {
            @Override
            public void onFinish() {
                removeWorlds();
                MEnum.GENERATION_FINISH.sendAll();
            }
        };
    }

    public static void launchOnlyPregeneration(ScorpionPlayer sp) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS) {
            MEnum.PROGRESS_PREGEN.sendTo(sp);
            return;
        }
        Pregen.setCurrentPregen(Pregen.PROGRESS);
        TeleportationUtil.teleportAllToLobby();
        // A fresh list makes pregenNextWorld start again from the first world that can be
        // pregenerated.
        worldsPregen = new ArrayList<>();
        new Cooldown(1) {
            @Override
            public void onFinish() {
                pregenNextWorld();
            }
        };
    }

    public static void launchCompleteGeneration(ScorpionPlayer sp) {
        if (Pregen.getCurrentPregen() == Pregen.PROGRESS) {
            MEnum.PROGRESS_PREGEN.sendTo(sp);
            return;
        }

        Pregen.setCurrentPregen(Pregen.PROGRESS);
        MEnum.GENERATION_FREEZE.sendAll();
        TeleportationUtil.teleportAllToLobby();
        worldsPregen = new ArrayList<>();
        new Cooldown(1) {
            @Override
            public void onFinish() {
                // removeWorlds as written always returns true, so pregeneration always follows the
                // rebuild.
                boolean haveRemovedWorlds = removeWorlds();
                if (haveRemovedWorlds) {
                    pregenNextWorld();
                }
            }
        };
    }

    /**
     * Biome patching and BetterCenter setup run once before the loop; reflection failures are
     * printed and generation continues without them.
     */
    protected static boolean removeWorlds() {
        try {
            BiomesManager.patchBiomes();
            if (Values.POLULATOR_TREE_MIDDLE.getBoolean() || Values.POLULATOR_WATER_MIDDLE.getBoolean()) {
                new BetterCenter();
                }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }

        for (GameWorld gameWorld : GameWorldManager.getGameWorlds()) {
            if (!gameWorld.canBeGenerate()) {
                continue;
            }

            gameWorld.removeWorld();
            // The reference to the removed world is dropped before System.gc is requested.
            gameWorld.setWorld(null);

            System.gc();

            int worldValue = Values.POPULATOR_WORLD_TYPE.getInteger();

            // Only overworld environments use the configured type, and the others stay NORMAL: 0
            // gives NORMAL, 1 LARGE_BIOMES, 2 FLAT, and any other value, such as 3 or -1, gives
            // AMPLIFIED.
            WorldType worldType = WorldType.NORMAL;
            if (gameWorld.getGameEnvironment().getEnvironment() == World.Environment.NORMAL) {
                worldType = worldValue == 0 ? WorldType.NORMAL : (worldValue == 1 ? WorldType.LARGE_BIOMES : (worldValue == 2 ? WorldType.FLAT : WorldType.AMPLIFIED));
                }

            // Custom generator settings
            // If the custom world is flat, then the generator settings needs to be this one.
            String generatorSettings = "";
            // Per-world settings win; otherwise type value 2 uses the fixed flat preset string,
            // even for non-overworld environments, and anything else gets the JSON settings.
            if (gameWorld.haveCustomGeneratorSettings()) {
                generatorSettings = gameWorld.getCustomGeneratorSettings();
                } else if (worldValue == 2) {
                generatorSettings = "3;minecraft:bedrock,2*minecraft:dirt,minecraft:grass;1;village(distance=0 size=150)";
            } else {
                boolean useMonuments = Values.POPULATOR_OCEAN_MONUMENTS.getBoolean();
                // With monuments on and amplified dungeons off, this builds
                // {"useMonuments":true,"dungeonChance":8}; with dungeons on, the chance becomes
                // 750.
                int dungeonChance = Values.POPULATOR_AMPLIFIED_DUNGEONS.getBoolean() ? 750 : 8;
                generatorSettings = "{\"useMonuments\":" + useMonuments + ",\"dungeonChance\":" + dungeonChance + "}";
                }

            World newWorld = gameWorld.generateWorld(worldType, generatorSettings);

            // Each rule pairs an ore with its configured amount and fixed numeric arguments; the
            // ore populator is added ahead of the world's own populators.
            OrePopulator orePopulator = new OrePopulator();
            orePopulator.addRule(new OrePopulator.Rule(Material.COAL_ORE, Values.POPULATOR_COAL_ORE.getInteger(), 0, 128, 17));
            orePopulator.addRule(new OrePopulator.Rule(Material.IRON_ORE, Values.POPULATOR_IRON_ORE.getInteger(), 0, 64, 9));
            orePopulator.addRule(new OrePopulator.Rule(Material.GOLD_ORE, Values.POPULATOR_GOLD_ORE.getInteger(), 0, 32, 9));
            orePopulator.addRule(new OrePopulator.Rule(Material.REDSTONE_ORE, Values.POPULATOR_REDSTONE_ORE.getInteger(), 0, 16, 8));
            orePopulator.addRule(new OrePopulator.Rule(Material.DIAMOND_ORE, Values.POPULATOR_DIAMOND_ORE.getInteger(), 0, 16, 8));
            orePopulator.addRule(new OrePopulator.Rule(Material.LAPIS_ORE, Values.POPULATOR_LAPIS_ORE.getInteger(), 0, 32, 7));

            newWorld.getPopulators().add(orePopulator);
            for (BlockPopulator populators : gameWorld.getPopulators()) {
                newWorld.getPopulators().add(populators);
                }

            // Custom caves are only loaded for non-flat overworlds; a failure is printed and the
            // loop goes on, and the finish log line is printed only in this branch.
            if (gameWorld.getGameEnvironment().getEnvironment() == World.Environment.NORMAL && worldValue != 2) {
                // Generation des caves custom
                try {
                    WorldGenCavesPatched.load(newWorld, Values.POPULATOR_CAVES.getInteger());
                } catch (Exception e) {
                    e.printStackTrace();
                    }
                System.out.println("GENERATION: FINISH GENERATE WORLD " + gameWorld.getName());
                }
            }

        return true;
    }

    /**
     * Starts at most one world per call and returns, so calls from the launchers and from each
     * finished LoadingChunk step through the worlds in order.
     */
    public static void pregenNextWorld() {
        System.out.println("PREGENERATION: SEARCH NEXT WORLD");
        if (Values.POPULATOR_ANTI_XRAY.getBoolean() && xrayEvent == null) {
            xrayEvent = new XrayEvent();
            EventManager.registerEvent(xrayEvent, UHC.getInstance());
            }
        for (GameWorld gameWorld : GameWorldManager.getGameWorlds()) {
            // Matching is by World object, so a world counts as done once its current World has
            // been added by LoadingChunk.
            if (!gameWorld.canBePregenerate() || worldsPregen.contains(gameWorld.getWorld())) {
                continue;
                }
            System.out.println("PREGENERATION: START PREGEN NEXT WORLD " + gameWorld.getName());
            gameWorld.pregenerateWorld();
            return;
            }
        // Reached only when every world is either not pregeneratable or already listed.
        System.out.println("PREGENERATION: FINISH ALL WORLDS");
        MEnum.GENERATION_FINISH.sendAll();
        Pregen.setCurrentPregen(Pregen.DONE);
        Bukkit.getPluginManager().callEvent(new PregenFinishEvent());
    }

    public static List<World> getWorldsPregen() {
        return worldsPregen;
    }
}
