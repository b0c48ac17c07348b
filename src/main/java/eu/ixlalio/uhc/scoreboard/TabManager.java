/*
 * Fills every online player's tab list header and footer from config text and substitutes each
 * player's own ping for <ping>. setupTab sends the header and footer once, then starts a repeating
 * timer that resends them. Only one timer is kept at a time, and it stops itself once tab display
 * or updating is switched off.
 */
package eu.ixlalio.uhc.scoreboard;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class TabManager {

    /**
     * Holds the single running refresh timer, so a new one can cancel the old one.
     */
    private static BukkitTask updateTask = null;

    public static void setupTab() {
        if (!ConfigFile.TAB_ENABLE.getBoolean()) return;
        sendAll();
        updateTab();
    }

    public static void updateTab() {
        // Cancelling the previous task keeps repeated calls from stacking several timers.
        if (updateTask != null) updateTask.cancel();
        updateTask = new BukkitRunnable() {

            @Override
            public void run() {
                // The timer first runs after 20 ticks and then every 20 ticks. Once it cancels
                // itself, it stays stopped until updateTab is called again.
                if (ConfigFile.TAB_ENABLE.getBoolean() && ConfigFile.TAB_UPDATE.getBoolean()) sendAll();
                else cancel();
            }

        }.runTaskTimer(UHC.getInstance(), 20, 20);
    }

    public static void sendAll() {
        Bukkit.getOnlinePlayers().forEach(TabManager::send);
    }

    public static void send(Player player) {
        if (!ConfigFile.TAB_ENABLE.getBoolean()) return;

        String header = ConfigFile.TAB_HEADER.getString();

        // A missing config value becomes an empty header instead of a null.
        if (header == null) header = "";
        header = ChatUtil.convertText(header);

        // The ping is substituted per player after the colour conversion, so each viewer sees
        // their own value.
        if (header.contains("<ping>"))
            header = header.replace("<ping>", PlayerUtil.getPing(player) + "");

        String footer = ConfigFile.TAB_FOOTER.getString();
        if (footer == null) footer = "";
        footer = ChatUtil.convertText(footer);

        if (footer.contains("<ping>"))
            footer = footer.replace("<ping>", PlayerUtil.getPing(player) + "");

        ScorpionPlayer.getScorpionPlayer(player).getPlayerPacket().setPlayerListHeaderAndFooter(header, footer);
    }

}
