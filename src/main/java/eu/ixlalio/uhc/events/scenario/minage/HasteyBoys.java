/*
 * Enchants crafted axes, pickaxes and spades with Efficiency and Unbreaking at levels held in two
 * scenario settings, which a config menu can change. Once onStart has registered the listener,
 * each craft result is checked by isUpgradeItem. A matching result is replaced by the output of
 * enchantAndUpgrade. That method reads the settings at craft time, so menu edits apply to later
 * crafts.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class HasteyBoys extends Scenario implements Listener {
	
	/**
	 * Source of the Efficiency level. enchantAndUpgrade casts its variable back to
	 * VariableInteger, so it has to stay one.
	 */
	private Settings efficiency = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.hasteyboys.efficiency", new ItemStack(Material.DIAMOND_PICKAXE), 3, 0, Integer.MAX_VALUE, 1, 2, 3));
	private Settings unbreaking = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.hasteyboys.unbreaking", new ItemStack(Material.STONE), 2, 0, Integer.MAX_VALUE, 1, 2, 3));

	public HasteyBoys() {
		super("HasteyBoys", ScenarioCategorie.MINAGE, new ItemStack(Material.GOLD_PICKAXE));
	}
	
	@Override
	public void onStart() {
		EventManager.registerEvent(this, UHC.getInstance());
	}
	
	@Override
	public void onConfigMenu(ScorpionPlayer p) {
		new ConfigScenarioInventory(p).openMenu();
	}
	
	@EventHandler
	public void onCraft(CraftItemEvent e) {
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == null) return;
		// The result slot gets back the same stack object, now carrying the enchantments, because
		// enchantAndUpgrade changes it in place.
		if(isUpgradeItem(e.getCurrentItem().getType())) e.setCurrentItem(enchantAndUpgrade(e.getCurrentItem()));
	}
	
	/**
	 * Covers fifteen tools: the axe, pickaxe and spade in each of wood, gold, stone, iron and
	 * diamond. Swords, hoes and everything else give false.
	 */
	public Boolean isUpgradeItem(Material type) {
		return type == Material.WOOD_AXE || type == Material.WOOD_PICKAXE || type == Material.WOOD_SPADE
				|| type == Material.GOLD_AXE || type == Material.GOLD_PICKAXE|| type == Material.GOLD_SPADE
				|| type == Material.STONE_AXE || type == Material.STONE_PICKAXE|| type == Material.STONE_SPADE
				|| type == Material.IRON_AXE || type == Material.IRON_PICKAXE|| type == Material.IRON_SPADE
				|| type == Material.DIAMOND_AXE|| type == Material.DIAMOND_PICKAXE || type == Material.DIAMOND_SPADE;
	}
	
	/**
	 * A level of 0 or below skips that enchantment, so efficiency 3 with unbreaking 0 adds only
	 * DIG_SPEED 3. addUnsafeEnchantment ignores vanilla level caps, so any positive stored level
	 * is applied exactly.
	 */
	public ItemStack enchantAndUpgrade(ItemStack item) {
		VariableInteger varEfficiency = (VariableInteger) efficiency.getVariable();
		VariableInteger varUnbreaking = (VariableInteger) unbreaking.getVariable();
		if(varEfficiency.getValue() > 0) item.addUnsafeEnchantment(Enchantment.DIG_SPEED, varEfficiency.getValue());
		if(varUnbreaking.getValue() > 0) item.addUnsafeEnchantment(Enchantment.DURABILITY, varUnbreaking.getValue());
		return item;
	}
	
	/**
	 * Config menu for the two levels. It fills the inventory with panes, adds return to
	 * MenuScenarios at 9 and close at 17, and places one number control per setting at 4 and 22.
	 */
	private class ConfigScenarioInventory extends CustomInventory {

		public ConfigScenarioInventory(ScorpionPlayer sp) {
			super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, HasteyBoys.this.getName()), 3, 1);
		}

		public void setupMenu() {
			remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack());
			addReturnItem(9, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));
			addCloseItem(17, MEnum.CLOSE_MENU.getText(player));
			
			efficiency.addSimpleNumberModifier(this, 1, 4, false, null);
			unbreaking.addSimpleNumberModifier(this, 1, 22, false, null);
		}
		
	}

}
