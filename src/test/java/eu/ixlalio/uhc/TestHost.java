package eu.ixlalio.uhc;

import eu.ixlalio.uhc.commands.CommandRegister;
import eu.ixlalio.uhc.events.EventRegister;
import eu.ixlalio.uhc.manager.GameManager;
import eu.ixlalio.uhc.scoreboard.UHCScoreboard;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Test helper: starts the stand-in host, loads the built plugin as the host does and lets onEnable
 * run to the licence check, which refuses it. The tests begin behind that check: this helper brings
 * the plugin to the state that onEnable leaves after that line, by running the lines after it.
 */
public final class TestHost {

    public static Server server;
    public static UHC plugin;

    private TestHost() {
    }

    public static UHC start() throws Exception {
        return start(dataFolder -> { });
    }

    /** @param prepare writes files into the plugin's data folder before the plugin loads */
    public static UHC start(Consumer<File> prepare) throws Exception {
        File root = Files.createTempDirectory("uhc-host").toFile();
        server = new Server(root);
        Bukkit.setServer(server);
        prepare.accept(new File(server.getPluginsFolder(), "SupUHC"));
        plugin = (UHC) server.getPluginManager().loadPlugin(new File("target/classes"));
        plugin.onLoad();
        server.loadDefaultWorld();
        // A start after another in the same JVM: the refused onEnable's onDisable (resetGame) saves the
        // previous start's settings over config.yml; the prepared one is put back.
        File config = new File(plugin.getDataFolder(), "config.yml");
        byte[] prepared = config.exists() ? Files.readAllBytes(config.toPath()) : null;
        server.getPluginManager().enablePlugin(plugin);
        if (plugin.isEnabled()) {
            throw new IllegalStateException("the licence check let the plugin pass");
        }
        if (prepared != null) {
            Files.write(config.toPath(), prepared);
            plugin.reloadConfig();
        }
        // Behind the licence check: the lines of onEnable after it.
        Field enabled = JavaPlugin.class.getDeclaredField("isEnabled");
        enabled.setAccessible(true);
        enabled.set(plugin, true);
        CommandRegister.setupCommands(plugin);
        EventRegister.registerStartEvents(plugin);
        GameManager.setupHost();
        UHCScoreboard scoreboard = new UHCScoreboard();
        Field field = UHC.class.getDeclaredField("scoreboard");
        field.setAccessible(true);
        field.set(null, scoreboard);
        scoreboard.uptadeAllTime();
        scoreboard.setupClassement();
        return plugin;
    }

    /** A player joins; refused logins fail the test with their kick text. */
    public static CraftPlayer join(String name) {
        CraftPlayer player = PlayerActions.join(name);
        if (player == null) {
            throw new AssertionError(name + " was refused: " + PlayerActions.lastKickMessage(name));
        }
        server.tick();
        return player;
    }

    /** An operator joins (staff may join while the whitelist is closed). */
    public static CraftPlayer joinOp(String name) {
        Bukkit.getOfflinePlayer(name).setOp(true);
        return join(name);
    }

    /** An operator joins and makes himself the host (/sethost): the host does not play. */
    public static CraftPlayer host(String name) {
        CraftPlayer host = joinOp(name);
        say(host, "/sethost " + name);
        return host;
    }

    /** Runs a chat line (or a "/command") of the player, then one tick. */
    public static List<String> say(CraftPlayer player, String line) {
        int before = player.getMessages().size();
        PlayerActions.chat(player, line);
        server.tick();
        return player.getMessages().subList(before, player.getMessages().size());
    }

    /** True when one of the lines is the text of the language key for that player (with its arguments). */
    public static boolean got(List<String> lines, eu.ixlalio.uhc.manager.langues.msg.MEnum key, org.bukkit.entity.Player player, Object... args) {
        return lines.contains(key.getText(player, args));
    }

    /** The game as the start cooldown leaves it: timers registered, status IN_GAME (no teleport, no game listeners). */
    public static void inGame() {
        eu.ixlalio.uhc.tasks.TimerManager.registerTimers();
        eu.ixlalio.uhc.util.server.enums.Status.setCurrentStatus(eu.ixlalio.uhc.util.server.enums.Status.IN_GAME);
    }

    /** Opens the main menu with the config item (hotbar slot 4) and clicks the given slots in turn. */
    public static void configMenu(CraftPlayer player, int... slots) {
        player.getInventory().setHeldItemSlot(4);
        PlayerActions.interact(player, org.bukkit.event.block.Action.RIGHT_CLICK_AIR, null);
        for (int slot : slots) {
            PlayerActions.clickSlot(player, slot, org.bukkit.event.inventory.ClickType.LEFT);
        }
    }

    /** True when the player was shown the language text of that message with those arguments. */
    public static boolean shown(CraftPlayer player, eu.ixlalio.uhc.manager.langues.msg.MEnum message, Object... args) {
        return player.getMessages().contains(message.getText(player, args));
    }

    /** Clicks a slot of the player's open window, then one tick; returns the messages the player got. */
    public static List<String> click(CraftPlayer player, int slot, org.bukkit.event.inventory.ClickType type) {
        int before = player.getMessages().size();
        PlayerActions.clickSlot(player, slot, type);
        server.tick();
        return player.getMessages().subList(before, player.getMessages().size());
    }

    /** Types a text in the open anvil (it becomes the output item's name) and takes the output. */
    public static List<String> typeInAnvil(CraftPlayer player, String text) {
        org.bukkit.inventory.ItemStack output = new org.bukkit.inventory.ItemStack(org.bukkit.Material.PAPER);
        org.bukkit.inventory.meta.ItemMeta meta = output.getItemMeta();
        meta.setDisplayName(text);
        output.setItemMeta(meta);
        player.getOpenInventory().getTopInventory().setItem(2, output);
        return click(player, 2, org.bukkit.event.inventory.ClickType.LEFT);
    }

    /** The first slot of the open window whose item name contains the text, or -1. */
    public static int slotOf(CraftPlayer player, String name) {
        org.bukkit.inventory.Inventory top = player.getOpenInventory().getTopInventory();
        for (int slot = 0; slot < top.getSize(); slot++) {
            org.bukkit.inventory.ItemStack item = top.getItem(slot);
            if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                    && item.getItemMeta().getDisplayName().contains(name)) {
                return slot;
            }
        }
        return -1;
    }

    /** Writes a text file (UTF-8), making its folders. */
    public static void write(File file, String text) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
