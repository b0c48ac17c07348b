/*
 * Keeps a top-ten kill ranking, held as an array of UUIDs with the most kills first, and updates
 * it on each kill. It does this by insertion, moving the killer up past any lower entries. The
 * ranking changes even when the event is cancelled. Only the experience reward depends on
 * cancellation.
 */
package eu.ixlalio.uhc.events.player.death;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameKillEvent;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class KillEvent implements Listener {

	/***********
	 * Methods *
	 ***********/

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onKillEvent(GameKillEvent e) {
		// Informations
		final UHCPlayer killer = e.getKiller();

		// Change the top places in the scoreboard
		int i = 0, index = -1;
		boolean isInTop = false;

		// The scan stops at the first match, and a killer who is not ranked gets index 10, so
		// insertion starts from the bottom.
		for (i = 0; i < 10 && isInTop == false; i++) {
			final UUID uuid = UHC.getScoreboard().getClassement()[i];

			if (uuid != null && uuid.equals(killer.getUUID())) {
				isInTop = true;
				index = i;
			}
		}

		if (!isInTop)
			index = 10;

		// Entries with fewer kills shift down one slot. For example, a killer at index 3 with 5
		// kills and index 2 holding 4 kills moves index 2 to 3. A tie or an empty slot stops the
		// shift, so an equal player stays ahead.
		for (i = index - 1; i >= 0; i--)
			if (UHC.getScoreboard().getClassement()[i] == null || killer.getInfos().getCurrentKills() <= UHCPlayerManager.getPlayer(
							UHC.getScoreboard().getClassement()[i]).getInfos().getCurrentKills())
				break;
			else
				UHC.getScoreboard().getClassement()[i + 1] = UHC.getScoreboard().getClassement()[i];
		// After the loop, i is the slot that stopped the shift, or -1, so the killer lands just
		// below it.
		UHC.getScoreboard().getClassement()[i + 1] = killer.getUUID();

		// Event
		if(e.isCancelled()) return;

		// Give EXP
		final int expLevels = Values.RULES_XP_DEATH.getInteger();
		if (expLevels > 0) killer.getPlayer().giveExpLevels(expLevels);
	}
}
