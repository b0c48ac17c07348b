/*
 * Handles /sethost, which gives the host role to a named online player. The sender's permission
 * and the argument count are checked first. The current host, if there is one, then loses the flag
 * and gets its rank name back in the tab list. The target gains the flag and a host-prefixed list
 * name, and all players are told. A HostChangeEvent with the old host, which is null when there
 * was none, and the new host is fired last.
 */
package eu.ixlalio.uhc.commands.host;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.events.custom.server.HostChangeEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class HostCommand {

	@Command(name = "sethost", description = "Set host of game", usage = "Usage: /sethost <Player>")
	public void onCommand(CommandArgs args) {
		if(!(args.getSender() instanceof Player)) return;
		Player p = args.getPlayer();
		if(!Permissions.HOST_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}
		if(args.length() != 1) {
			MEnum.SET_HOST_USE.sendTo(p);
			return;
		}
		// Bukkit.getPlayer looks the name up among online players only, so a null result means no
		// such player is connected.
		Player newHost = Bukkit.getPlayer(args.getArgs(0));
		if(newHost == null || !Permissions.HOST_CMD.hasPerm(p)) {
			MEnum.NO_CONNECTED.sendTo(p);
			return;
		}
		// The old host is cleared before the new one is set, so if the target is already host the
		// flag ends up true.
		UHCPlayer actualHost = UHCPlayerManager.getActualHost();
		if(actualHost != null) {
			actualHost.setHost(false);
			Player playerHost = actualHost.getPlayer();
			if(playerHost != null){
				playerHost.setPlayerListName(actualHost.getRankName());
			}
		}
		UHCPlayer up = UHCPlayerManager.getPlayer(newHost.getUniqueId());
		up.setHost(true);
		newHost.setPlayerListName(ConfigFile.TEXT_PLAYER_HOST.getString() + up.getName());
		MEnum.SET_HOST_PLAYER.sendAll(newHost.getName());
		Bukkit.getPluginManager().callEvent(new HostChangeEvent(actualHost, up));
	}
}
