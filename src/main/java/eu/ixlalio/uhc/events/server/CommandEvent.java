/*
 * Blocks some commands by comparing the first space-separated word case-insensitively. Players
 * cannot run the reload aliases, /me (plain or namespaced) or the bukkit: and minecraft: forms of
 * tell, and each blocked attempt is answered with EVENTS_NO_COMMAND. From the console, the reload
 * aliases are cancelled silently.
 */
package eu.ixlalio.uhc.events.server;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

public class CommandEvent implements Listener {


    /*
        Commande Préprocess
     */

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        String[] args = msg.split(" ");
        // The reload aliases are checked first and handled in the else branch, and only other
        // commands reach the /me and tell checks.
        if (!args[0].equalsIgnoreCase("/rl") && !args[0].equalsIgnoreCase("/reload") &&
                        !args[0].equalsIgnoreCase("/bukkit:reload") && !args[0].equalsIgnoreCase("/bukkit:rl")) {
            if (args[0].equalsIgnoreCase("/me") || args[0].equalsIgnoreCase("/bukkit:me") ||
                    args[0].equalsIgnoreCase("/minecraft:me")) {
                e.setCancelled(true);
                MEnum.EVENTS_NO_COMMAND.sendTo(p);
            }

            if (args[0].equalsIgnoreCase("/bukkit:tell") || args[0].equalsIgnoreCase("/minecraft:tell")) {
                e.setCancelled(true);
                MEnum.EVENTS_NO_COMMAND.sendTo(p);
            }
        } else {
            e.setCancelled(true);
            MEnum.EVENTS_NO_COMMAND.sendTo(p);
        }
    }

    @EventHandler
    public void onServerCommand(ServerCommandEvent e) {
        String cmd = e.getCommand();
        // Matching is by exact name, so only a console command whose first word is "reload" or
        // "rl" (plain or bukkit: form) is cancelled.
        if (cmd.split(" ")[0].equalsIgnoreCase("reload") || cmd.split(" ")[0].equalsIgnoreCase("bukkit:reload")) {
            e.setCancelled(true);
        } else if (cmd.split(" ")[0].equalsIgnoreCase("rl") || cmd.split(" ")[0].equalsIgnoreCase("bukkit:rl")) {
            e.setCancelled(true);
        }
    }
}
