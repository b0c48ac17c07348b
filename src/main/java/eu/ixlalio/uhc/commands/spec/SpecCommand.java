/*
 * Handles /spec add|remove <name>, by which a player with SPEC_CMD sets or clears another online
 * player's spec flag. It follows the same steps as the co-host command but uses the spec flag and
 * the TEXT_SPEC_HOST prefix. Adding puts the target in spectator mode and teleports them to the
 * sender. Removing puts them in adventure mode and teleports them to the lobby location.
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

public class SpecCommand {

	@Command(name = "spec", description = "Gerer les specs", usage = "Commande: /spec <add|remove> <Pseudo>")
	public void onCommand(CommandArgs args) {
		if (!(args.getSender() instanceof Player))
			return;

		Player p = args.getPlayer();

		if (!Permissions.SPEC_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}

		// E.g. "/spec remove Bob" passes, while "/spec Bob" or a third argument gets SPEC_USE.
		if (args.length() != 2 || !(args.getArgs(0).equalsIgnoreCase("add") || args.getArgs(0).equalsIgnoreCase("remove"))) {
			MEnum.SPEC_USE.sendTo(p);
			return;
		}

		// A null result means no online player matched the name.
		Player target = Bukkit.getPlayer(args.getArgs(1));
		if (target == null || !target.isOnline()) {
			MEnum.NO_CONNECTED.sendTo(p);
			return;
		}

		UHCPlayer utarget = UHCPlayerManager.getPlayer(target.getUniqueId());

		if (args.getArgs(0).equalsIgnoreCase("add")) {

			// A repeated add is refused, so the target is not teleported again.
			if (utarget.isSpec()) {
				MEnum.ALREADY_SPEC.sendTo(p);
				return;
			}

			MEnum.ADD_SPEC.sendTo(p, utarget.getName());
			MEnum.JOIN_SPEC.sendTo(target, p.getName());

			target.setPlayerListName(ConfigFile.TEXT_SPEC_HOST.getString() + target.getName());
			target.setGameMode(GameMode.SPECTATOR);
			utarget.setSpec(true);

			// The target joins the sender's position as a spectator.
			target.teleport(p.getLocation());
		} else {
			if (!utarget.isSpec()) {
				MEnum.NO_SPEC.sendTo(p);
				return;
			}

			MEnum.REMOVE_SPEC.sendTo(p, utarget.getName());
			MEnum.LEAVE_SPEC.sendTo(target, p.getName());

			// Removal restores the display name and adventure mode before the lobby teleport.
			target.setPlayerListName(target.getDisplayName());
			target.setGameMode(GameMode.ADVENTURE);
			utarget.setSpec(false);

			target.teleport(LobbyUtil.getLobbyLocation());
		}
	}
}
