/*
 * Lets a player toggle their own spectator status. /joinspec marks their UHCPlayer as spec,
 * prefixes their tab-list name and switches them to spectator mode. /leavespec undoes this and
 * returns them to the lobby location in adventure mode. Both commands check JOIN_SPEC_CMD and
 * refuse when the spec flag is already in the requested state.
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

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class JoinSpecCommand {

	@Command(name = "joinspec", description = "Join spectator", usage = "Commande: /joinspec")
	public void onJoinSpecCommand(CommandArgs args) {
		if (!(args.getSender() instanceof Player))
			return;

		Player p = args.getPlayer();

		if (!Permissions.JOIN_SPEC_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}

		UHCPlayer up = UHCPlayerManager.getPlayer(p);
		if (up.isSpec()) {
			MEnum.ALREADY_SPEC.sendTo(p);
			return;
		}

		up.setSpec(true);
		MEnum.JOIN_SPEC.sendTo(p, p.getName());
		p.setPlayerListName(ConfigFile.TEXT_SPEC_HOST.getString() + p.getName());
		p.setGameMode(GameMode.SPECTATOR);
		// Teleporting to the player's own location keeps their position unchanged.
		p.teleport(p.getLocation());
	}

	@Command(name = "leavespec", description = "Leave spectator", usage = "Commande: /leavespec")
	public void onLeaveSpecCommand(CommandArgs args) {
		if (!(args.getSender() instanceof Player))
			return;

		Player p = args.getPlayer();

		// Leaving checks the same permission as joining, so anyone allowed to join can also leave.
		if (!Permissions.JOIN_SPEC_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}

		UHCPlayer up = UHCPlayerManager.getPlayer(p);
		if (!up.isSpec()) {
			MEnum.NO_SPEC.sendTo(p);
			return;
		}

		up.setSpec(false);
		MEnum.LEAVE_SPEC.sendTo(p, p.getName());
		// Resetting to the display name removes the spec prefix added by onJoinSpecCommand.
		p.setPlayerListName(p.getDisplayName());
		p.setGameMode(GameMode.ADVENTURE);
		p.teleport(LobbyUtil.getLobbyLocation());
	}
}
