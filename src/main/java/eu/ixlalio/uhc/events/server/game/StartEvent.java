/*
 * Listens at highest priority for the plugin's game start event and, unless another listener
 * cancelled it, starts the game cooldown through the game manager.
 */
package eu.ixlalio.uhc.events.server.game;

import eu.ixlalio.uhc.events.custom.player.game.GameStartEvent;
import eu.ixlalio.uhc.manager.GameManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class StartEvent implements Listener {
    /**
     * Starts the game cooldown when the game starts
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onStart(GameStartEvent e) {

        if (e.isCancelled()) return;

        GameManager.startCooldown();

    }
}
