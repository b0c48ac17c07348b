/*
 * Keeps players from falling out of the world: during the cooldown or a started game only
 * spectators and hosts below y 0 are lifted, and at any other status players are sent back to the
 * lobby spawn.
 */
package eu.ixlalio.uhc.events.player.move;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {
	
	@EventHandler
	public void onMoveEvent(PlayerMoveEvent e) {
		if(e.getPlayer() == null) return;
		final Player p = e.getPlayer();
		Location loc = p.getLocation();

		// Returning here means the lobby rule below never applies while a game is in progress;
		// playing players below y 0 are left alone.
		if(Status.getCurrentStatus() == Status.COOLDOWN || Status.getCurrentStatus().isStart()) {
			UHCPlayer up = UHCPlayerManager.getPlayer(p);

			if(loc.getBlockY() < 0) {
				if(up.isSpec() || up.isHost()) {
					// Lifts the player 30 blocks straight up from where they stand, for example
					// from y -5 to y 25.
					p.teleport(loc.add(0, 30, 0));
				}
			}
			return;
		}

		// WARNING : Ne pas enlever la condition sur la véritée du monde
		final int y = ConfigFile.LOBBY_TP_Y.getInteger();
		// Dropping below y 0 triggers in any world, while the LOBBY_TP_Y threshold applies only in
		// the lobby world, so a player at or under that height elsewhere is not pulled back.
		if(loc.getBlockY() < 0 || (loc.getWorld() == LobbyUtil.getLobbyWorld() && p.getLocation().getBlockY() <= y)) {
			p.teleport(LobbyUtil.getLobbyLocation());
		}
	}
}
