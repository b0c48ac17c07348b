// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Server (CraftServer): one in-memory server over a server folder (server.properties, world container, plugins/); ticks are run by the caller.
package org.bukkit;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.WhiteListEntry;

import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Runs one in-memory server over a folder: server.properties is read through the NMS
 * MinecraftServer, and players, worlds, offline players, recipes and a console log are kept in
 * collections this class synchronizes on. CraftServer runs its own 20-per-second loop, but here
 * time advances only when the caller calls `tick`, which passes the new tick count to the
 * scheduler.
 */
public class Server {

    private final File serverFolder;
    private final MinecraftServer console;
    private final Logger logger;
    private final List<String> consoleLog = Collections.synchronizedList(new ArrayList<String>());
    private final ConsoleCommandSender consoleSender;
    private final PluginLoader pluginLoader;
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final SimpleCommandMap commandMap;
    private final HelpMap helpMap = new HelpMap();
    private final Messenger messenger = new Messenger();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final List<World> worlds = new ArrayList<>();
    private final Map<UUID, CraftOfflinePlayer> offlinePlayers = new LinkedHashMap<>();
    /** Players that have joined once (the user cache): UUID -> last known name. */
    private final Map<UUID, String> knownPlayers = new LinkedHashMap<>();
    /** What the server saved of each player who left (its playerdata): UUID -> the player as they left. */
    private final Map<UUID, Player> playerData = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private long currentTick = 0;
    private volatile boolean stopped = false;

    public Server(File serverFolder) {
        this.serverFolder = serverFolder;
        serverFolder.mkdirs();
        this.logger = createLogger();
        this.consoleSender = new ConsoleCommandSender(this);
        this.console = new MinecraftServer(new File(serverFolder, "server.properties"));
        console.getPropertyManager().getString("level-name", "world");
        console.getPropertyManager().getString("level-type", "DEFAULT");
        console.getPropertyManager().getString("generator-settings", "");
        console.getPropertyManager().getInt("max-players", 20);
        console.getPlayerList().setHasWhitelist(console.getPropertyManager().getBoolean("white-list", false));
        getPluginsFolder().mkdirs();
        this.pluginLoader = new PluginLoader(this);
        this.pluginManager = new PluginManager(this);
        this.commandMap = new SimpleCommandMap(this);
        commandMap.registerServerCommand(new Command("stop", "Stops the server", "/stop", new ArrayList<String>()) {
            @Override
            public boolean execute(CommandSender sender, String commandLabel, String[] args) {
                if (!sender.isOp()) {
                    sender.sendMessage(ChatColor.RED + "You do not have permission to use this command");
                    return true;
                }
                sender.sendMessage("Stopping the server");
                shutdown();
                return true;
            }
        });
        addVanillaRecipes();
    }

    /** A few of vanilla 1.8's crafting recipes (those the project's craft rules name); plugin recipes come after them. */
    private void addVanillaRecipes() {
        Object[][] ring = {{Material.GOLD_INGOT, 0}, {Material.GOLD_BLOCK, 1}};
        for (Object[] r : ring) {
            org.bukkit.inventory.ShapedRecipe apple = new org.bukkit.inventory.ShapedRecipe(
                    new org.bukkit.inventory.ItemStack(Material.GOLDEN_APPLE, 1, (short) (int) (Integer) r[1]));
            apple.shape("###", "#X#", "###");
            apple.setIngredient('#', (Material) r[0]);
            apple.setIngredient('X', Material.APPLE);
            recipes.add(apple);
        }
    }

    private Logger createLogger() {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.setLevel(Level.ALL);
        final SimpleFormatter formatter = new SimpleFormatter();
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String message = formatter.formatMessage(record);
                consoleLog.add(message);
                String time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(record.getMillis()));
                StringBuilder out = new StringBuilder("[" + time + " " + record.getLevel().getName() + "]: " + ChatColor.stripColor(message));
                if (record.getThrown() != null) {
                    consoleLog.add(record.getThrown().toString());
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    out.append(System.lineSeparator()).append(trace.toString().trim());
                }
                System.out.println(out);
            }

            @Override
            public void flush() {
                System.out.flush();
            }

            @Override
            public void close() {
            }
        });
        return log;
    }

    /** Writes one line to the console (what the console sender is sent). */
    public void logConsoleLine(String message) {
        logger.info(message);
    }

    public List<String> getConsoleLog() {
        return consoleLog;
    }

    public String getName() {
        return "CraftBukkit";
    }

    public String getVersion() {
        // This stub returns a fixed string, where CraftServer reports the version of the build
        // that is actually running.
        return "git-Spigot-db6de12-18fbb24 (MC: 1.8.8)";
    }

    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    public Logger getLogger() {
        return logger;
    }

    // server.properties

    public Properties getProperties() {
        return console.getPropertyManager().properties;
    }

    public void saveProperties() {
        console.getPropertyManager().savePropertiesFile();
    }

    public int getMaxPlayers() {
        return console.getPropertyManager().getInt("max-players", 20);
    }

    public File getWorldContainer() {
        return serverFolder;
    }

    public File getPluginsFolder() {
        return new File(serverFolder, "plugins");
    }

    // ticks

    public void tick() {
        currentTick++;
        scheduler.mainThreadHeartbeat(currentTick);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** Disables every plugin, cancels the remaining tasks and saves the worlds. */
    public void shutdown() {
        if (stopped) {
            return;
        }
        stopped = true;
        pluginManager.disablePlugins();
        scheduler.cancelAllTasks();
        for (World world : new ArrayList<>(worlds)) {
            world.save();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    // players

    public void addOnlinePlayer(Player player) {
        synchronized (players) {
            players.put(player.getUniqueId(), player);
        }
        synchronized (knownPlayers) {
            knownPlayers.put(player.getUniqueId(), player.getName());
        }
    }

    public void removeOnlinePlayer(Player player) {
        synchronized (players) {
            players.remove(player.getUniqueId());
            playerData.put(player.getUniqueId(), player);
        }
    }

    public Player getPlayerData(UUID id) {
        synchronized (players) {
            return playerData.get(id);
        }
    }

    /**
     * Returns a snapshot copy, where CraftServer returns an unmodifiable live view of the player
     * list. Players who join or leave after the call do not show up in the returned collection.
     */
    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            return Collections.unmodifiableList(new ArrayList<>(players.values()));
        }
    }

    public Player getPlayer(UUID id) {
        synchronized (players) {
            return players.get(id);
        }
    }

    public Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The exact name, otherwise the online player whose name starts with it and is closest in length. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        String lowerName = name.toLowerCase(Locale.ENGLISH);
        int delta = Integer.MAX_VALUE;
        for (Player player : getOnlinePlayers()) {
            if (player.getName().toLowerCase(Locale.ENGLISH).startsWith(lowerName)) {
                int curDelta = Math.abs(player.getName().length() - lowerName.length());
                if (curDelta < delta) {
                    found = player;
                    delta = curDelta;
                }
                if (curDelta == 0) {
                    break;
                }
            }
        }
        return found;
    }

    /** The online player of that name, else an offline player with the offline-mode UUID of the name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer result = getPlayerExact(name);
        if (result != null) {
            return result;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        synchronized (offlinePlayers) {
            CraftOfflinePlayer offline = offlinePlayers.get(uuid);
            if (offline == null || offline.getName() == null) {
                offline = new CraftOfflinePlayer(this, uuid, name);
                offlinePlayers.put(uuid, offline);
            }
            return offline;
        }
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        OfflinePlayer result = getPlayer(id);
        if (result != null) {
            return result;
        }
        synchronized (offlinePlayers) {
            CraftOfflinePlayer offline = offlinePlayers.get(id);
            if (offline == null) {
                offline = new CraftOfflinePlayer(this, id, null);
                offlinePlayers.put(id, offline);
            }
            return offline;
        }
    }

    /** The last known name of a player who has joined once (null if never). */
    public String getKnownName(UUID id) {
        synchronized (knownPlayers) {
            return knownPlayers.get(id);
        }
    }

    public boolean hasWhitelist() {
        return console.getPlayerList().getHasWhitelist();
    }

    public Set<OfflinePlayer> getWhitelistedPlayers() {
        Set<OfflinePlayer> result = new LinkedHashSet<>();
        for (WhiteListEntry entry : new ArrayList<>(console.getPlayerList().getWhitelist().getValues())) {
            result.add(entry.getName() != null ? getOfflinePlayer(entry.getName()) : getOfflinePlayer(entry.getKey()));
        }
        return result;
    }

    /**
     * Sends to every online player and to the console regardless of permissions, and counts the
     * console as one recipient. CraftServer sends only to those who hold the user broadcast
     * permission.
     */
    public int broadcastMessage(String message) {
        int count = 0;
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
            count++;
        }
        consoleSender.sendMessage(message);
        return count + 1;
    }

    // worlds

    public List<World> getWorlds() {
        synchronized (worlds) {
            return new ArrayList<>(worlds);
        }
    }

    public World getWorld(String name) {
        for (World world : getWorlds()) {
            if (world.getName().equalsIgnoreCase(name)) {
                return world;
            }
        }
        return null;
    }

    /** Loads (or generates) the world of that name in the world container; an already loaded one is returned. */
    public World createWorld(WorldCreator creator) {
        if (creator == null) {
            throw new IllegalArgumentException("Creator may not be null");
        }
        World world = getWorld(creator.name());
        if (world != null) {
            return world;
        }
        world = new World(creator, new File(getWorldContainer(), creator.name()));
        synchronized (worlds) {
            worlds.add(world);
        }
        pluginManager.callEvent(new WorldInitEvent(world));
        logger.info("Preparing level \"" + creator.name() + "\"");
        return world;
    }

    /** Creates the default world from server.properties (level-name, level-type, generator-settings). */
    public World loadDefaultWorld() {
        Properties properties = getProperties();
        String name = properties.getProperty("level-name", "world");
        String type = properties.getProperty("level-type", "DEFAULT");
        String settings = properties.getProperty("generator-settings", "");
        WorldType worldType = WorldType.getByName(type);
        WorldCreator creator = new WorldCreator(name).type(worldType == null ? WorldType.NORMAL : worldType).generatorSettings(settings);
        return createWorld(creator);
    }

    /**
     * Fires no WorldUnloadEvent, so no listener can cancel the unload here, unlike with
     * CraftServer.
     */
    public boolean unloadWorld(World world, boolean save) {
        if (world == null) {
            return false;
        }
        synchronized (worlds) {
            if (worlds.indexOf(world) <= 0) {
                return false;
            }
        }
        if (!world.getPlayers().isEmpty()) {
            return false;
        }
        if (save) {
            world.save();
        }
        synchronized (worlds) {
            worlds.remove(world);
        }
        return true;
    }

    // services

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginLoader getPluginLoader() {
        return pluginLoader;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public HelpMap getHelpMap() {
        return helpMap;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    // commands

    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        if (commandMap.dispatch(sender, commandLine)) {
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** A line typed in the server console: ServerCommandEvent first, then the command unless cancelled. */
    public void dispatchServerCommand(CommandSender sender, String line) {
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        ServerCommandEvent event = new ServerCommandEvent(sender, line);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        try {
            dispatchCommand(sender, event.getCommand());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Unexpected exception while parsing console command \"" + line + '"', ex);
        }
    }

    // inventories and recipes

    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        if (type == InventoryType.ANVIL) {
            return new AnvilInventory(owner);
        }
        return new Inventory(owner, type, title == null ? type.getDefaultTitle() : title);
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) throws IllegalArgumentException {
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        }
        return new Inventory(owner, size, title);
    }

    public boolean addRecipe(Recipe recipe) {
        synchronized (recipes) {
            recipes.add(recipe);
        }
        return true;
    }

    /**
     * Iterates a copy, so `remove()` on this iterator leaves the server's recipes unchanged.
     * CraftServer's recipe iterator removes the recipe from the server.
     */
    public Iterator<Recipe> recipeIterator() {
        synchronized (recipes) {
            return new ArrayList<>(recipes).iterator();
        }
    }

    /** The NMS server behind this one (whitelist and operator lists, server.properties). */
    public MinecraftServer getServer() {
        return console;
    }
}
