/*
 * Scenario that fells whole trees: breaking a LOG or LOG_2 block cancels the normal break and
 * starts a repeating task that breaks connected logs one at a time. delayPeriod, editable from the
 * scenario's config menu, sets the number of ticks between two breaks; onStart registers the
 * listener.
 */
package eu.ixlalio.uhc.events.scenario;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.world.BlockUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Timber extends Scenario implements Listener {

	/**
	 * The value that getDelayPeriod reads and that ConfigScenarioInventory edits.
	 */
	private Settings delayPeriod = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.timber.delayPeriod", new ItemStack(Material.IRON_AXE), 2, 0, 20, 1, 2, 5));

	public Timber() {
		super("Timber", ScenarioCategorie.WORLD, new ItemStack(Material.LOG));
	}

	public void onStart() {
		EventManager.registerEvent(this, UHC.getInstance());
	}

	public void onConfigMenu(final ScorpionPlayer p) {
		new ConfigScenarioInventory(p).openMenu();
	}

	public int getDelayPeriod() {
		return (Integer) delayPeriod.getValue();
	}

	/**
	 * With ignoreCancelled, logs whose break another listener has already refused are left alone.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		Material mat = e.getBlock().getType();
		if(mat == Material.LOG || mat == Material.LOG_2) {
			final ArrayList<Block> bList = new ArrayList<Block>();
			bList.add(e.getBlock());
			// The original break is cancelled because the task breaks this block itself, as the
			// first entry in the queue.
			e.setCancelled(true);
			// Seeds the queue with every neighbouring log reached through any BlockFace other than
			// SELF, which covers diagonal directions as well as the six sides.
			for(BlockFace face : BlockFace.values()) {
				if(face != BlockFace.SELF && (e.getBlock().getRelative(face).getType() == Material.LOG || e.getBlock().getRelative(face).getType() == Material.LOG_2)) {
					bList.add(e.getBlock().getRelative(face));
				}
			}

			new BukkitRunnable() {
				public void run() {
					// Each run takes the oldest block, queues its log neighbours that are not
					// already queued, then breaks it. A tree of 5 logs with a period of 2 takes 5
					// runs, the first at once and then one every 2 ticks.
					Block block = bList.remove(0);

					for(BlockFace face : BlockFace.values()) {
						if(face != BlockFace.SELF && !bList.contains(block.getRelative(face)) && (block.getRelative(face).getType() == Material.LOG || block.getRelative(face).getType() == Material.LOG_2)) {
							bList.add(block.getRelative(face));
						}
					}

					BlockUtil.breakBlock(block);
					if(bList.isEmpty()) {
						cancel();
						return;
					}
				}
			}.runTaskTimer(UHC.getInstance(), 0l, getDelayPeriod());
		}
	}

	/**
	 * Menu opened by onConfigMenu; it is tied to the enclosing Timber, so it edits that scenario's
	 * delayPeriod.
	 */
	private class ConfigScenarioInventory extends CustomInventory {

		public ConfigScenarioInventory(ScorpionPlayer sp) {
			super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, Timber.this.getName()), 3, 1);
		}

		public void setupMenu() {
			// The filler is placed first; the return and close buttons go at positions 9 and 17,
			// and the delay editor at 13.
			remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack());
			addReturnItem(9, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));
			addCloseItem(17, MEnum.CLOSE_MENU.getText(player));

			Timber.this.delayPeriod.addSimpleNumberModifier(this, 1, 13, false, null);
		}
	}
}
