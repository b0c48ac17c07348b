/*
 * Adds health to the killer on each kill, by an amount set in a config menu. onStart registers the
 * listener. onKill reads the killHealth setting at every kill, so menu changes apply to later
 * kills.
 */
package eu.ixlalio.uhc.events.scenario.pvp;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameKillEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class NoCleanUP extends Scenario implements Listener {
	
	/**
	 * Amount passed to EffectUtil.addHealth on each kill. onKill casts its value to Integer, so it
	 * must keep holding an Integer.
	 */
	private Settings killHealth = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.nocleanup.killHealth", new ItemStack(Material.APPLE), 20, 1, Integer.MAX_VALUE));
	
	public NoCleanUP() {
		super("NoCleanUP", ScenarioCategorie.PVP, new ItemStack(Material.GOLDEN_APPLE));
	}
	
	@Override
	public void onStart() {
		EventManager.registerEvent(this, UHC.getInstance());
	}
	
	@Override
	public void onConfigMenu(ScorpionPlayer p) {
		new ConfigScenarioInventory(p).openMenu();
	}
	
	/**
	 * ignoreCancelled skips kills another listener has cancelled. With killHealth at 20, for
	 * example, this calls addHealth(killer, 20) on the killer's Player.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onKill(GameKillEvent e) {
		Player killer = e.getKiller().getPlayer();
		EffectUtil.addHealth(killer, ((Integer) killHealth.getValue()).intValue());
	}
	
	/**
	 * One-setting menu. It fills the inventory with panes, adds return to MenuScenarios at 9, the
	 * killHealth control at 13 and close at 17. It uses the return and close overloads that take
	 * no text.
	 */
	private class ConfigScenarioInventory extends CustomInventory {

		public ConfigScenarioInventory(ScorpionPlayer sp) {
			super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, NoCleanUP.this.getName()), 3, 1);
		}

		public void setupMenu() {
			remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack());
			addReturnItem(9, new MenuScenarios(player, 1));
			
			killHealth.addSimpleNumberModifier(this, 1, 13, false, null);
			
			addCloseItem(17);
		}
		
	}
	
}
