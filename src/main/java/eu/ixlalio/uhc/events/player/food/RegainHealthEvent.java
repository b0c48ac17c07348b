package eu.ixlalio.uhc.events.player.food;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;

public class RegainHealthEvent implements Listener {

	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
	public void onRegainHealth(EntityRegainHealthEvent e) {
		if(!(e.getEntity() instanceof Player)) return;
		Player p = (Player) e.getEntity();

		// Only regeneration from a full food bar (or peaceful) is natural. Potions, golden apples
		// and other causes always heal.
		if(e.getRegainReason() == RegainReason.SATIATED || e.getRegainReason() == RegainReason.REGEN) {
			if(!hasNaturalRegeneration(UHCPlayerManager.getPlayer(p))) {
				e.setCancelled(true);
				return;
			}
		}

		ScoreboardLife.updateHealth(p);
	}

	/**
	 * The player's modifier wins over the global setting: -1 follows NATURAL_REGENERATION, 0 is
	 * off and 1 is on.
	 */
	private boolean hasNaturalRegeneration(UHCPlayer up) {
		int modifier = (up == null) ? -1 : up.getModifiers().getNaturelRegeneration();
		if(modifier == -1) return Values.NATURAL_REGENERATION.getBoolean();

		return modifier != 0;
	}
}
