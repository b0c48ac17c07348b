/*
 * Static helpers for the UHC server. They clear the vanilla whitelist, and the operator list when
 * configured, and register or drop the BungeeCord plugin channel based on config. They fire the
 * plugin's custom events, some only after a Cooldown, and read tick rate and heap usage. They also
 * format UTC time and build a command list from the help map. Capacity checks compare player
 * counts against the SERVER_SLOTS value. Every TPS reader reaches the NMS MinecraftServer by
 * reflection on each call and uses the first entry of its recentTps array.
 */
package eu.ixlalio.uhc.util.server;

import eu.ixlalio.uhc.events.custom.player.game.GameStartEvent;
import eu.ixlalio.uhc.events.custom.player.game.GameWinEvent;
import eu.ixlalio.uhc.events.custom.server.ScenarioChangeEvent;
import eu.ixlalio.uhc.events.custom.server.SlotsChangeEvent;
import eu.ixlalio.uhc.events.custom.server.StatutChangeEvent;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.depends.Reflection;
import eu.ixlalio.utils.task.Cooldown;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.OpList;
import net.minecraft.server.v1_8_R3.WhiteList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpTopic;
import org.bukkit.help.IndexHelpTopic;
import org.bukkit.plugin.Plugin;

public class ServerUtil {
    /* Whitelist et Op */
    public static void setupWhitelist() {
        WhiteList whitelist = MinecraftServer.getServer().getPlayerList().getWhitelist();
        // Empties the whitelist entries held by the player list; the op list is emptied as well
        // only when OP_CLEAR_IN_START is true.
        whitelist.getValues().clear();

        if (ConfigFile.OP_CLEAR_IN_START.getBoolean()) {
            OpList opList = MinecraftServer.getServer().getPlayerList().getOPs();
            opList.getValues().clear();
        }
    }

    /* BungeeCord*/
    public static void setupBungeeCordChannel(Plugin plugin) {
        String bungeeCord = "BungeeCord";
        // With Bungee disabled, an existing incoming registration for the channel is removed and
        // nothing is registered; with it enabled, only the outgoing direction is registered.
        if (!ConfigFile.BUNGEE_ENABLE.getBoolean()) {
            if (Bukkit.getServer().getMessenger().isIncomingChannelRegistered(plugin, bungeeCord))
                Bukkit.getServer().getMessenger().unregisterIncomingPluginChannel(plugin, bungeeCord);
            return;
        }

        Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(plugin, bungeeCord);
    }

    /* Events Utils */
    public static void sendStartRequest() { Bukkit.getPluginManager().callEvent(new GameStartEvent()); }
    public static void sendWinRequest() {
        // Once the status is FINISH or RESTART, the only states whose isFinish is true, no win
        // event is scheduled; otherwise GameWinEvent fires from the onFinish of a Cooldown of 1.
        if (Status.getCurrentStatus().isFinish())
            return;

        new Cooldown(1) {
            @Override
            public void onFinish() {
                Bukkit.getPluginManager().callEvent(new GameWinEvent());

            }
        };
    }
    public static void sendStopRequest() {
        // Does nothing unless FINISH_AUTO_STOP is on; then the console runs the stopuhc command
        // when a Cooldown of FINISH_STOP_COOLDOWN finishes.
        if (!ConfigFile.FINISH_AUTO_STOP.getBoolean()) return;

        new Cooldown(ConfigFile.FINISH_STOP_COOLDOWN.getInteger()) {
            @Override
            public void onFinish() {
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stopuhc");
            }
        };
    }
    public static void sendSlotsChangeEvent(Settings param) {
        // An identity comparison, so only the exact Settings instance behind SERVER_SLOTS fires
        // the event; its value is cast to Integer, so that setting must hold an Integer.
        if (param != Values.SERVER_SLOTS.getSettings()) return;
        Bukkit.getPluginManager().callEvent(new SlotsChangeEvent((Integer) param.getValue()));
    }
    public static void sendStatutChangeEvent() { Bukkit.getPluginManager().callEvent(new StatutChangeEvent()); }
    public static void sendScenariosChangeEvent(Scenario scenario) {
        Bukkit.getPluginManager().callEvent(new ScenarioChangeEvent(scenario));
    }

    /* Others Utils */
    public static boolean isGameFull() { return UHCPlayerManager.getPlayersNumber() >= Values.SERVER_SLOTS.getInteger(); }
    public static boolean isPreWhitelistFull() {
        // Example: 40 slots and PRE_WHITELIST_PERCENT 25 give 40 * (25 / 100.0) = 10, so 10
        // pre-whitelisted players count as full. Dividing by 100.0 keeps the fraction, where
        // integer division would make 25/100 zero.
        return UHCPlayerManager.getPreWhitelistNumber() >= Values.SERVER_SLOTS.getInteger() * (ConfigFile.PRE_WHITELIST_PERCENT.getInteger() / 100.0);
    }

    public static String getTPS() {
        Class minecraftServerClass = Reflection.getNMSClass("MinecraftServer");
        Method getServerMethod = Reflection.makeMethod(minecraftServerClass, "getServer");
        Object server = Reflection.callMethod(getServerMethod, null);
        Field recentTpsField = Reflection.makeField(minecraftServerClass, "recentTps");
        double[] recent = (double[]) Reflection.getField(recentTpsField, server);
        // Rounds to two decimals and caps at 20: 19.996 becomes round(1999.6) / 100 = 20.0, and
        // 21.3 is capped to 20.0. The result is returned as text.
        return "" + (Math.min(Math.round(recent[0] * 100.0) / 100.0, 20));
    }
    public static double getDoubleTPS() {
        Class minecraftServerClass = Reflection.getNMSClass("MinecraftServer");
        Method getServerMethod = Reflection.makeMethod(minecraftServerClass, "getServer");
        Object server = Reflection.callMethod(getServerMethod, null);
        Field recentTpsField = Reflection.makeField(minecraftServerClass, "recentTps");
        double[] recent = (double[]) Reflection.getField(recentTpsField, server);
        // Same lookup and rounding as getTPS, but the capped number is returned as a double.
        return Math.min(Math.round(recent[0] * 100.0) / 100.0, 20);
    }
    public static String getFormattedTPS() {
        Class minecraftServerClass = Reflection.getNMSClass("MinecraftServer");
        Method getServerMethod = Reflection.makeMethod(minecraftServerClass, "getServer");
        Object server = Reflection.callMethod(getServerMethod, null);
        Field recentTpsField = Reflection.makeField(minecraftServerClass, "recentTps");
        double[] recent = (double[]) Reflection.getField(recentTpsField, server);
        // The raw, uncapped value is passed on, because transformTPS needs it to choose both the
        // colour and the plus sign.
        return transformTPS(recent[0]);
    } private static String transformTPS(double tps) {
        // The colour is chosen from the raw value: above 18 green, above 16 up to 18 yellow, 16 or
        // less red. A '+' appears only when the raw value exceeds 20, because the shown number is
        // capped; 20.4 gives green "+20.0" and 17 gives yellow "17.0".
        return (tps > 18 ? ChatColor.GREEN : tps > 16 ? ChatColor.YELLOW : ChatColor.RED).toString()
                + (tps > 20 ? "+" : "") + Math.min(Math.round(tps * 100.0) / 100.0, 20.0);
    }

    public static String getTimeUTC() { return getTimeUTC(0); }
    /**
     * decalage shifts the clock by whole hours, and zero leaves it unchanged; -2 takes the second
     * branch and subtracts 2 hours. The 24-hour pattern wraps, so 23:30:00 shifted by 1 shows
     * 00:30:00.
     */
    public static String getTimeUTC(int decalage) {
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        if (decalage > 0) utc = utc.plusHours(decalage);
        if (decalage < 0) utc = utc.minusHours(decalage * -1);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        return utc.format(formatter);
    }

    /**
     * Maps each command listed in the help text of the index topic named SupUHC, as rendered for
     * this player, to its description. Other topics are skipped, and an absent topic yields an
     * empty map.
     */
    public static HashMap<String, String> getCommands(Player player) {
        HashMap<String, String> commands = new HashMap<>();

        for (HelpTopic help : Bukkit.getServer().getHelpMap().getHelpTopics()) {
            if (help instanceof IndexHelpTopic) {
                String name = help.getName();
                if (name.equals("SupUHC")) {
                    String text = help.getFullText(player);

                    // The first line is the topic header
                    for (int i = 0; i < text.split("\n").length; i++) {
                        if (i == 0) continue;
                        // Each line after the header must contain ": "; the command is the text
                        // before the first separator and the description is the text between the
                        // first and second.
                        String cmd = ChatColor.stripColor(text.split("\n")[i]).split(": ")[0];
                        String desc = ChatColor.stripColor(text.split("\n")[i]).split(": ")[1];

                        // Commands sharing a description are aliases of the same command
                        if (commands.entrySet().stream().anyMatch(e -> e.getValue().equals(desc) || e.getValue().startsWith(desc + " // "))) {
                            // Equal, or equal up to the alias suffix, so a description that already has aliases
                            // appended still matches. The alias goes onto that entry's value.
                            Map.Entry<String, String> mainInfo = commands.entrySet().stream().filter(e -> e.getValue().equals(desc) || e.getValue().startsWith(desc + " // ")).findFirst().orElse(null);
                            String newDesc = mainInfo.getValue();
                            // Example: "/a: Open menu" followed by "/b: Open menu" leaves /a
                            // mapped to "Open menu // Aliases: /b" with colour codes, and a later
                            // "/c: Open menu" appends ", /c"; /b and /c get no keys of their own.
                            if (!newDesc.contains("Aliases: "))
                                newDesc += " // " + ChatColor.GRAY + "Aliases: " + ChatColor.AQUA + cmd;
                            else
                                newDesc += ", " + cmd;

                            commands.put(mainInfo.getKey(), newDesc);
                        } else
                            commands.put(cmd, desc);
                    }
                }
            }
        }

        return commands;
    }
    public static int getCommandsSize(Player player) {
        int commands = getCommands(player).size();
        // Rebuilds the full command map, then gives one unit per started block of 45 commands,
        // capped at 6: 0 gives 0, 46 gives ceil(1.02) = 2, and 300 gives 6.
        return (int) Math.min(Math.ceil(commands / 45.0), 6);
    }

    public static long getUsedRam() {
        // Heap in use is allocated minus free memory, expressed in whole MiB; integer division
        // drops the remainder, so 1.9 MiB reports 1.
        long value = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        return value / (1024 * 1024);
    }
    public static long getMaxRam() {
        // The largest heap the JVM will attempt to use, in whole MiB.
        long value = Runtime.getRuntime().maxMemory();
        return value / (1024 * 1024);
    }
}
