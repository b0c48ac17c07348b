/*
 * Gives players the NO_FIRE metadata. onStart applies it to everyone with addAll, then registers
 * the listener. After that, each player brought back by a GameReviveEvent is marked again.
 */
package eu.ixlalio.uhc.events.scenario.pve;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameReviveEvent;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class FireLess extends Scenario implements Listener {

	public FireLess() {
		super("FireLess", ScenarioCategorie.PVE, new ItemStack(Material.LAVA_BUCKET));
	}
	
	@Override
	public void onStart() {
		// This runs before registration, and the revive handler only covers players revived after
		// this point.
		Metadata.NO_FIRE.addAll();
		EventManager.registerEvent(this, UHC.getInstance());
	}
	
	@EventHandler
	public void onGameRevive(GameReviveEvent e) {
		Metadata.NO_FIRE.add(e.getRevivePlayer().getPlayer());
	}

}
