/*
 * Stops players from using armor stands in the lobby world. Once the game has started, it lets a
 * spectator or host who is not playing right-click a playing player to open that player's profile
 * menu.
 */
package eu.ixlalio.uhc.events.player;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.ui.host.game.MenuProfile;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class InteractEntityEvent implements Listener {
	@EventHandler
	public void OnInteractAtEntity(final PlayerInteractAtEntityEvent e) {
		// Armor stands in any other world can still be used.
		if (e.getPlayer() == null || e.getRightClicked() == null || !(e.getRightClicked() instanceof ArmorStand)
				|| e.getRightClicked().getWorld() != LobbyUtil.getLobbyWorld())
			return;
		e.setCancelled(true);
	}
	
	@EventHandler
	public void onInteract(final PlayerInteractEntityEvent e) {
		if (!Status.getCurrentStatus().isStart())
			return;
		if (e.getPlayer() == null || e.getRightClicked() == null || !(e.getRightClicked() instanceof Player))
			return;
		
		Player player = e.getPlayer();
		Player target = (Player) e.getRightClicked();
		
		// Right-clicks between two playing players, or by anyone on a non-playing player, do
		// nothing.
		UHCPlayer up = UHCPlayerManager.getPlayer(player), ut = UHCPlayerManager.getPlayer(target);
		
		if (ut.isPlaying() && !up.isPlaying() && (up.isSpec() || up.isHost()))
			new MenuProfile(up.getScorpionPlayer(), ut).openMenu();
	}
}
