/*
 * Opens the full-backpack menu when a player runs /full or /fullinv. It does so only if the sender
 * is a player whose UHCPlayer exists, is playing and has a full backpack that is not empty. In
 * every other case it returns without sending any message.
 */
package eu.ixlalio.uhc.commands.player;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.ui.player.infos.MenuGameFullBackpack;

import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class FullBackpackCommand {

    @Command(name = "full", description = "Open full inventory",
            usage = "Usage: /full", aliases = "fullinv")
    public void onFullCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(args.getPlayer());
        // The null check must come before isPlaying(), because a player unknown to
        // UHCPlayerManager gives null here.
        if (uhcPlayer == null || !uhcPlayer.isPlaying()) {
            return;
        }
        if (uhcPlayer.getInventory().isEmptyFullBackpack()) {
            return;
        }
        new MenuGameFullBackpack(uhcPlayer.getScorpionPlayer(), uhcPlayer).openMenu();
    }

}
