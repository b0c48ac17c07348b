/*
 * Wraps one Bukkit world slot with its folder name, environment, PvP, border and pregeneration
 * flags, and optional linked nether and end slots. Each instance adds itself to the
 * GameWorldManager list when constructed, and removeGameWorld takes it back out. The Bukkit World
 * stays null until loadWorld or generateWorld runs. Both go through updateWorldName, which bumps a
 * counter when numbering is on, so each later load or generation uses a new folder such as name1,
 * then name2. A reset copies the latest numbered folder into the bare-name folder and deletes the
 * numbered one.
 */
package eu.ixlalio.uhc.manager.world;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.generation.LoadingChunk;
import eu.ixlalio.uhc.generation.worldborder.WorldFillTask;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.WorldUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.generator.BlockPopulator;

public class GameWorld {

    private String name;
    private String displayName;
    private World world;
    private GameEnvironment environment;
    /**
     * Suffix counter for the folder name, starting at -1: the first updateWorldName makes it 0,
     * giving the bare name, and the second makes it 1, giving name1. It only matters while
     * changeWorldNumber is set.
     */
    private int worldNumber;
    /**
     * -1 means unset, and pregenerateWorld then falls back to the initial border size plus 100.
     */
    private int customPregenSize;
    private boolean changeWorldNumber;
    private boolean isCustomWorld;
    private boolean isGameWorld;
    /**
     * GameWorldManager.changeTimerPvP toggles PvP only in worlds with this flag, which starts
     * true.
     */
    private boolean isTimerPvP;
    private boolean hasBorderGame;
    private boolean disablePregen;
    private String customGeneratorSettings;
    private List<BlockPopulator> populators;

    /**
     * Both links stay null until addNetherWorld/addEndWorld or a setter fills them.
     */
    private GameWorld nether;
    private GameWorld end;

    public GameWorld(String name, String displayName, GameEnvironment environment, boolean changeWorldNumber, boolean isCustomWorld) {
        this.name = name;
        this.displayName = displayName;
        this.world = null;
        this.environment = environment;
        this.worldNumber = - 1;
        this.customPregenSize = -1;
        this.changeWorldNumber = changeWorldNumber;
        this.isCustomWorld = isCustomWorld;
        this.isGameWorld = false;
        this.isTimerPvP = true;
        this.hasBorderGame = true;
        this.disablePregen = false;
        this.customGeneratorSettings = "";
        this.populators = new ArrayList<>();

        this.nether = null;
        this.end = null;

        // Registration needs the manager's static list to exist already, so initGameWorlds must
        // have run or this add throws a NullPointerException.
        GameWorldManager.getGameWorlds().add(this);
    }

    public GameWorld(String name, String displayName, GameEnvironment environment) {
        this(name, displayName, environment, false, false);
    }

    public void removeGameWorld() {
        // removeWorld only acts on a loaded world, so a slot that was never loaded keeps its
        // folder on disk.
        removeWorld();
        GameWorldManager.getGameWorlds().remove(this);
    }

    /*
    ==============================================================
    GAME WORLD LINK
    ==============================================================
     */

    public GameWorld addNetherWorld() {
        // createGameWorld returns the existing slot if the name is taken, so repeated calls reuse
        // one nether. Numbering and the custom flag are copied so its folders follow the same
        // scheme as this world.
        this.nether = GameWorldManager.createGameWorld(this.name + "_nether", this.displayName + " Nether", GameEnvironment.NETHER);
        this.nether.setChangeWorldNumber(this.changeWorldNumber);
        this.nether.setCustomWorld(this.isCustomWorld);
        return this.nether;
    }

    public GameWorld addEndWorld() {
        this.end = GameWorldManager.createGameWorld(this.name + "_end", this.displayName + " End", GameEnvironment.END);
        this.end.setChangeWorldNumber(this.changeWorldNumber);
        this.end.setCustomWorld(this.isCustomWorld);
        return this.end;
    }

    /*
    ==============================================================
    AFFICHAGE
    ==============================================================
     */

    public String getColorName() {
        return this.environment.getColor() + this.displayName;
    }

    /*
    ==============================================================
    WORLD FILE
    ==============================================================
     */

    public boolean existsWorldFile() {
        // Looks up the folder for the current number without advancing the counter.
        File file = new File(Bukkit.getServer().getWorldContainer(), this.getWorldName());
        return file.exists();
    }

    public boolean deteleWorldFile() {
        if(!this.existsWorldFile()) {
            return true;
        }

        // When a world is loaded, its own folder takes precedence over the computed path. The
        // method reports true on every path, including when no folder exists.
        File path = new File(Bukkit.getServer().getWorldContainer().getAbsolutePath() + "/" + this.getWorldName());
        if(this.world != null) {
            path = this.world.getWorldFolder();
        }
        WorldUtil.deleteFile(path);
        return true;
    }

    public boolean copyWorldFile() {
        if(!this.existsWorldFile()) {
            return true;
        }

        File path = new File(Bukkit.getServer().getWorldContainer().getAbsolutePath() + "/" + this.getWorldName());
        if(this.world != null) {
            path = this.world.getWorldFolder();
        }
        try {
            // Copies the current numbered folder into the folder with the bare name, for example
            // arena2 into arena. An IOException is only printed, and the method still returns
            // true.
            FileUtils.copyDirectory(path, new File(Bukkit.getServer().getWorldContainer().getAbsolutePath() + "/" + this.getName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void removeWorld() {
        if(this.world != null) {
            // Unloads without saving, so in-memory changes are lost before the folder is deleted.
            // The world field itself is left set.
            Bukkit.getServer().unloadWorld(this.world, false);
            this.deteleWorldFile();
        }
        System.out.println("GAME GENERATION: REMOVE WORLD " + this.name);
    }

    /*
    ==============================================================
    WORLD LOAD / CREATE
    ==============================================================
     */


    public void loadOrGenerateWorld() {
        // The existence check uses the name before the increment that loadWorld and generateWorld
        // perform.
        if(this.existsWorldFile()) {
            loadWorld();
        } else {
            generateWorld();
        }
    }

    public World loadWorld() {
        String worldName = this.updateWorldName();
        WorldCreator wc = new WorldCreator(worldName);
        wc.environment(this.environment.getEnvironment());
        this.world = wc.createWorld();
        // Autosave is turned off and spawn is fixed at (0, 150, 0); generateWorld applies the same
        // two settings.
        this.world.setAutoSave(false);
        this.world.setSpawnLocation(0 , 150, 0);
        System.out.println("GAME GENERATION: LOAD WORLD " + this.name);
        return this.world;
    }

    public boolean canBeGenerate() {
        // Custom worlds are never generated. The overworld always is, nether and end only when
        // their access setting is on, and VOID never.
        if(isCustomWorld) return false;
        return this.environment == GameEnvironment.OVERWORLD ||
                (this.environment == GameEnvironment.NETHER && Values.NETHER_ACCESS.getBoolean()) ||
                (this.environment == GameEnvironment.END && Values.END_ACCESS.getBoolean());
    }

    public World generateWorld(WorldType worldType, String generatorSettings) {
        String worldName = this.updateWorldName();
        WorldCreator wc = new WorldCreator(worldName);
        wc.environment(this.environment.getEnvironment());
        wc.type(worldType);
        if(generatorSettings != null && generatorSettings != "") {
            wc.generatorSettings(generatorSettings);
        }
        this.world = wc.createWorld();
        this.world.setAutoSave(false);
        this.world.setSpawnLocation(0 , 150, 0);
        System.out.println("GAME GENERATION: GENERATE WORLD " + this.name);
        return this.world;
    }

    public World generateWorld() {
        // The default generation uses normal terrain and an empty settings string.
        return generateWorld(WorldType.NORMAL, "");
    }

    /*
    ==============================================================
    WORLD PREGENERATION
    ==============================================================
     */

    public boolean isDisabledPregen() {
        return disablePregen;
    }

    public void setDisablePregen(boolean value) {
        this.disablePregen = value;
    }

    public boolean canBePregenerate() {
        if(this.disablePregen) {
            return false;
        }
        // Unlike canBeGenerate, a custom world of any environment qualifies here unless
        // pregeneration is disabled.
        return isCustomWorld || this.environment == GameEnvironment.OVERWORLD ||
                (this.environment == GameEnvironment.NETHER && Values.NETHER_ACCESS.getBoolean()) ||
                (this.environment == GameEnvironment.END && Values.END_ACCESS.getBoolean());
    }

    public void pregenerateWorld() {
        // Passed to WorldFillTask, which the scheduler runs every tick (1-tick delay and period).
        int chunksPerRun = 20;
        if(!Values.POPULATOR_NEW_PREGEN_SYSTEM.getBoolean()) {
            new LoadingChunk(this, this.environment.getValueCategorie()).load();
        }
        else {
            // For example, with no custom size and BORDER_SIZE_INIT at 1000, the size is 1100.
            int size = haveCustomPregenSize() ?  this.getCustomPregenSize() : Values.BORDER_SIZE_INIT.getInteger() + 100;

            WorldFillTask wft = new WorldFillTask(this, chunksPerRun, size);
            // The scheduler's task ID is handed back to the task itself.
            wft.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(UHC.getInstance(), wft, 1L, 1L));
        }
    }

    /*
    ==============================================================
    ResetWorld
    ==============================================================
     */

    public void removePlayerData() {
        if(this.world == null) {
            return;
        }

        // Deletes the playerdata folder and recreates it empty, so saved player files for this
        // world are dropped. It then grants the owner read, write and execute rights.
        File playerData = new File(this.world.getWorldFolder(), "playerdata");
        WorldUtil.deleteFile(playerData);
        playerData.mkdir();

        playerData.setExecutable(true, true);
        playerData.setWritable(true, true);
        playerData.setReadable(true, true);
        // The world border is reset as part of the same cleanup.
        if(this.world.getWorldBorder() != null) {
            this.world.getWorldBorder().reset();
        }
    }

    public void resetNameFile() {
        // Only numbered worlds are reset. For example, with worldNumber 2, arena2 is copied to
        // arena, then unloaded and deleted.
        if(!changeWorldNumber) return;
        if(!this.isSameName()) {
            this.copyWorldFile();
            this.removeWorld();
            return;
        }
    }

    /*
    ==============================================================
    GETTER / SETTER
    ==============================================================
     */

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSameName() {
        if(!this.changeWorldNumber) return true;
        // True when the folder name equals the bare name, meaning numbering is off or the counter
        // is -1 or 0.
        return worldNumber <= 0;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public String getWorldName() {
        String worldName = name;
        if(changeWorldNumber && this.worldNumber > 0) {
            worldName += this.worldNumber;
        }
        return worldName;
    }

    public String updateWorldName() {
        if(this.changeWorldNumber) {
            // The counter advances on every call while numbering is on, so call this once per load
            // or generation.
            this.worldNumber++;
        }
        return this.getWorldName();
    }

    public GameEnvironment getGameEnvironment() {
        return environment;
    }

    public boolean haveCustomPregenSize() {
        return this.customPregenSize != -1;
    }

    public int getCustomPregenSize() {
        return customPregenSize;
    }

    public void setCustomPregenSize(int customPregenSize) {
        this.customPregenSize = customPregenSize;
    }

    public boolean isChangeWorldNumber() {
        return changeWorldNumber;
    }

    public void setChangeWorldNumber(boolean changeWorldNumber) {
        this.changeWorldNumber = changeWorldNumber;
    }

    public boolean isCustomWorld() {
        return isCustomWorld;
    }

    public void setCustomWorld(boolean customWorld) {
        isCustomWorld = customWorld;
    }

    public boolean isGameWorld() {
        return isGameWorld;
    }

    public void setGameWorld(boolean gameWorld) {
        isGameWorld = gameWorld;
    }

    public List<BlockPopulator> getPopulators() {
        return populators;
    }

    public boolean isTimerPvP() {
        return isTimerPvP;
    }

    public void setTimerPvP(boolean timerPvP) {
        isTimerPvP = timerPvP;
    }

    public boolean hasBorderGame() {
        return hasBorderGame;
    }

    public void setBorderGame(boolean hasBorderGame) {
        this.hasBorderGame = hasBorderGame;
    }

    public String getCustomGeneratorSettings() {
        return customGeneratorSettings;
    }

    public boolean haveCustomGeneratorSettings() { return this.customGeneratorSettings != ""; }

    public void setCustomGeneratorSettings(String customGeneratorSettings) {
        this.customGeneratorSettings = customGeneratorSettings;
    }

    public void resetCustomGeneratorSettings() {
        this.customGeneratorSettings = "";
    }

    public GameWorld getNether() {
        return nether;
    }

    public void setNether(GameWorld nether) {
        this.nether = nether;
    }

    public GameWorld getEnd() {
        return end;
    }

    public void setEnd(GameWorld end) {
        this.end = end;
    }
}
