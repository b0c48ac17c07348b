/*
 * Handles /commands, which opens the commands menu for a player who has the permission; console
 * senders are ignored and other players get the no-permission message.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.MenuCommands;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

public class CommandsCommand {

	@Command(name = "commands", description = "Commands list", usage = "Usage: /commands")
	public void onCommand(CommandArgs args) {
		if(!args.isPlayer()) return;
		Player p = args.getPlayer();
		if(!Permissions.COMMANDS_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}
		// The menu is built around the ScorpionPlayer wrapper of the sender rather than the Bukkit
		// player.
		new MenuCommands(ScorpionPlayer.getScorpionPlayer(p)).openMenu();;
	}
}
