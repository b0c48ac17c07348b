/*
 * Handles /cohost add|remove <name>, by which a player with the co-host permission turns another
 * online player into a co-host or back. The checks run in order: sender, permission, arguments,
 * then target. The add branch marks the target's UHCPlayer as co-host, prefixes their tab-list
 * name, puts them in spectator mode and teleports them to the sender. The remove branch reverses
 * each step and sends the target to the lobby location.
 */
package eu.ixlalio.uhc.commands.spec;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class CoHostCommand {

	@Command(name = "cohost", description = "Gerer les specs", usage = "Commande: /cohost <add|remove> <Pseudo>")
	public void onCommand(CommandArgs args) {
		// Console senders are dropped silently, because both branches use the sender's name and
		// location.
		if (!(args.getSender() instanceof Player))
			return;

		Player p = args.getPlayer();

		if (!Permissions.COHOST_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}

		// Exactly two arguments are needed, and the first must be add or remove in any case, e.g.
		// "/cohost ADD Bob" passes while "/cohost add" or "/cohost kick Bob" gets the usage
		// message.
		if (args.length() != 2 || !(args.getArgs(0).equalsIgnoreCase("add") || args.getArgs(0).equalsIgnoreCase("remove"))) {
			MEnum.COHOST_USE.sendTo(p);
			return;
		}

		// getPlayer returns null when no online player matches the name, so the null check covers
		// misspelled or offline targets.
		Player target = Bukkit.getPlayer(args.getArgs(1));
		if (target == null || !target.isOnline()) {
			MEnum.NO_CONNECTED.sendTo(p);
			return;
		}

		UHCPlayer utarget = UHCPlayerManager.getPlayer(target.getUniqueId());

		if (args.getArgs(0).equalsIgnoreCase("add")) {

			// Adding someone who is already a co-host only sends a message and changes nothing.
			if (utarget.isCoHost()) {
				MEnum.ALREADY_COHOST.sendTo(p);
				return;
			}

			MEnum.ADD_COHOST.sendTo(p, utarget.getName());
			MEnum.JOIN_COHOST.sendTo(target, p.getName());

			target.setPlayerListName(ConfigFile.TEXT_COHOST_HOST.getString() + target.getName());
			target.setGameMode(GameMode.SPECTATOR);
			utarget.setCoHost(true);

			// The new co-host is placed at the sender's current location.
			target.teleport(p.getLocation());
		} else {
			if (!utarget.isCoHost()) {
				MEnum.NO_COHOST.sendTo(p);
				return;
			}

			MEnum.REMOVE_COHOST.sendTo(p, utarget.getName());
			MEnum.LEAVE_COHOST.sendTo(target, p.getName());

			// The tab-list name is reset to the display name, which drops the co-host prefix set
			// by the add branch.
			target.setPlayerListName(target.getDisplayName());
			target.setGameMode(GameMode.ADVENTURE);
			utarget.setCoHost(false);

			target.teleport(LobbyUtil.getLobbyLocation());
		}
	}
}
