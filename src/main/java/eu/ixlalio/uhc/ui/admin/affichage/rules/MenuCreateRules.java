/*
 * Builds a three-row, single-page editor for one rule. From it the admin can rename the rule,
 * enter item mode for it, delete it, set its slot, and add or drop its settings. Name and slot are
 * typed into an AnvilGUI whose output click writes to the rule and reopens this menu. Deleting and
 * dropping a setting go back to MenuConfigRules, while adding a setting goes through
 * MenuChooseSettings, which returns here with the same rule object.
 */
package eu.ixlalio.uhc.ui.admin.affichage.rules;

import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.game.rules.RulesManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuCreateRules extends CustomInventory{

	
	/**
	 * The rule being edited; every action in this menu changes this same object.
	 */
	private Rules rule;
	
	public MenuCreateRules(ScorpionPlayer player, Rules rule) {
		super(player, MEnum.MENU_ADMIN_CONFIG_RULES.getText(player), 3, 1);
		this.rule = rule;
	}

	@Override
	public void setupMenu() {
		this.remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());
		this.addReturnItem(0, new MenuConfigRules(player), MEnum.RETURN_MENU.getText(player));
		

		Item changeName = new Item(Material.NAME_TAG, ChatColor.GOLD+"Name: "+ChatColor.GRAY+rule.getName());
		addActionItem(new ActionItem(2, changeName.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {

					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						// Only the output slot applies the typed name; clicks on other anvil slots
						// leave the GUI open and unchanged.
						if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							event.setWillClose(false);
							event.setWillDestroy(true);
							
							String name = event.getName();
							
							rule.setName(name);
							openMenu();
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				
				});

				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.NAME_TAG, rule.getName()).toItemStack());
				gui.open();
			}
			
		});

		// Shows a clone of the rule's item, so the menu holds a separate ItemStack from the one
		// getItem returns.
		addActionItem(new ActionItem(4, rule.getItem().clone()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// Stores this rule for the player in the rule items map, unlike the create button
				// in MenuConfigRules, which stores null. It then grants bypass mode and closes the
				// inventory.
				CreativeEvent.getRuleItemsMode().put(player.getUUID(), rule);
				UHCPlayerManager.getPlayer(player).giveBypassMode();
				player.getPlayer().closeInventory();
			}
			
		});

		Item removeRule = new Item(Material.REDSTONE, MEnum.REMOVE_RULE.getText(player));
		this.addActionItem(new ActionItem(6, removeRule.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// After removal the player goes back to the rules list instead of this menu.
				rule.removeRule();
				new MenuConfigRules(player).openMenu();
			}
		});

		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		// Valid slots run from 1 to the line count times 9, so 3 lines give 1 to 27. The limit is
		// fixed when the menu is built and is also shown in the item name.
		final int maxSlot = RulesManager.getNumberLines() * 9;
		
		Item changeSlot = new Item(Material.PAPER, ChatColor.YELLOW+"Slot (1-"+maxSlot+"): "+ChatColor.AQUA+rule.getSlot());
		this.addActionItem(new ActionItem(18, changeSlot.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {

					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							event.setWillClose(false);
							event.setWillDestroy(true);
							
							String name = event.getName();
							
							// When the input is not a number or is outside the range, only the
							// message is sent. The rule keeps its slot and the menu is
							// rebuilt.
							if (!MathUtil.isInt(name)) {
								MEnum.NOT_NUMBER.sendTo(player);
								openMenu();
								return;
							}
							
							int nombre = Integer.parseInt(name);
							
							// Both bounds are inclusive: with maxSlot 27, the value 27 is accepted
							// and 28 is rejected.
							if (nombre < 1 || nombre > maxSlot) {
								MEnum.NOT_NUMBER.sendTo(player);
								openMenu();
								return;
							}
							
							rule.setSlot(nombre);
							openMenu();
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				
				});

				// Prefills the anvil with the current slot as text.
				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.PAPER, ""+rule.getSlot()).toItemStack());
				gui.open();
			}
		});
		
		Item item = new Item(Material.CHEST, ChatColor.GOLD+"Settings List");
		ArrayList<String> lore = new ArrayList<>();
		// Lists each attached setting with its current value for this player, followed by the
		// click hints.
		for (Settings param : rule.getSettings()) {
			lore.add(param.getName(player)+": "+param.getTextValue(player));
		}
		lore.add("");
		lore.add(MEnum.LEFT_CLICK.getText(player)+MEnum.ADD.getText(player)+"settings");
		lore.add(MEnum.RIGHT_CLICK.getText(player)+MEnum.REMOVE.getText(player)+"last settings");
		item.setLore(lore);

		addActionItem(new ActionItem(20, item.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// A left click opens the settings picker. Any other click drops the last setting
				// in the list, if there is one, and returns to the rules list instead of this
				// menu.
				if (e.isLeftClick()) {
					new MenuChooseSettings(player, rule).openMenu();
				} else {
					// The empty check avoids removing index -1 when the rule has no settings.
					if (!rule.getSettings().isEmpty()) {
						rule.getSettings().remove(rule.getSettings().size()-1);
					}
					new MenuConfigRules(player).openMenu();
				}
			}
		});
		
	}
}
