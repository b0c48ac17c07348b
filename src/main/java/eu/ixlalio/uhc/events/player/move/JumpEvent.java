package eu.ixlalio.uhc.events.player.move;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Stops stunned players (NO_JUMP) from jumping and runs the lobby double jump. The double jump
 * works through flight: a player standing in the lobby may fly, and pressing jump again in the air
 * asks to fly, which is turned into a leap. DOUBLE_JUMP marks the flight given here, so flight from
 * elsewhere is never touched.
 */
public class JumpEvent implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onMove(PlayerMoveEvent e) {
		if(e.getPlayer() == null || e.getTo() == null) return;
		final Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();

		// A stunned player may still turn and walk, but the destination is kept at the height he
		// comes from, so he cannot rise.
		if(Metadata.NO_JUMP.has(p) && to.getY() > from.getY()) {
			Location held = to.clone();
			held.setY(from.getY());
			e.setTo(held);
		}

		if(canDoubleJump(p)) {
			// Flight is given back each time the player stands on a block, so one leap is allowed
			// per jump.
			if(!p.getAllowFlight() && isOnGround(to)) {
				Metadata.DOUBLE_JUMP.add(p);
				p.setAllowFlight(true);
			}
		} else if(Metadata.DOUBLE_JUMP.has(p)) {
			// The setting was turned off or the player left the lobby: the flight given for the
			// double jump is taken back, unless his game mode flies anyway.
			Metadata.DOUBLE_JUMP.remove(p);
			if(p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR)
				p.setAllowFlight(false);
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onToggleFlight(PlayerToggleFlightEvent e) {
		final Player p = e.getPlayer();
		if(!e.isFlying() || !Metadata.DOUBLE_JUMP.has(p)) return;

		// The player never flies: flight is removed until he lands again (see onMove).
		e.setCancelled(true);
		Metadata.DOUBLE_JUMP.remove(p);
		p.setFlying(false);
		p.setAllowFlight(false);

		if(!canDoubleJump(p) || Metadata.NO_JUMP.has(p)) return;
		p.setVelocity(p.getLocation().getDirection().multiply(1.5D).setY(1D));
	}

	/**
	 * The setting is read on every call. Creative and spectator players already fly, so they are
	 * left out.
	 */
	private boolean canDoubleJump(Player p) {
		if(!Values.LOBBY_DOUBLE_JUMP.getBoolean()) return false;
		if(p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR) return false;

		return p.getWorld() == LobbyUtil.getLobbyWorld();
	}

	/**
	 * Reads the block just under the feet, so a player standing on a slab counts as on the ground.
	 */
	private boolean isOnGround(Location loc) {
		return loc.clone().subtract(0, 0.1D, 0).getBlock().getType() != Material.AIR;
	}
}
