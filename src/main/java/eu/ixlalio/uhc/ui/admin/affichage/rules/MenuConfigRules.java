/*
 * Builds the admin menu for the rules display. It holds controls for the number of lines, the puce
 * and the separator, a button to start creating a rule, and one item per existing rule from slot
 * 18. The row count is 2 plus RulesManager.getRulesLines(), capped at 6, on a single page. Text
 * values are edited in an AnvilGUI whose output click stores the typed name in RulesManager and
 * reopens this menu. Rule items open MenuCreateRules for that rule.
 */
package eu.ixlalio.uhc.ui.admin.affichage.rules;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.game.rules.RulesManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.admin.affichage.MenuConfigAffichage;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigRules extends CustomInventory{
	

	public MenuConfigRules(ScorpionPlayer player){
		super(player, MEnum.MENU_ADMIN_CONFIG_RULES.getText(player), Math.min(6, 2+RulesManager.getRulesLines()), 1);
	}

	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

		this.addReturnItem(0, new MenuConfigAffichage(player), MEnum.RETURN_MENU.getText(player));

		String line = "1 line";
		// Read once while the menu is built. Clicks compare against this snapshot, and openMenu
		// rebuilds the item with the new value.
		int lines = RulesManager.getNumberLines();
		Item numberLines = new Item(Material.PAPER, ChatColor.GOLD+"Number of lines: "+ChatColor.AQUA+lines);
		numberLines.setLore(new String[]{"", MEnum.LEFT_CLICK.getText(player)+MEnum.ADD.getText(player)+line, MEnum.RIGHT_CLICK.getText(player)+MEnum.REMOVE.getText(player)+line});
		this.addActionItem(new ActionItem(2, numberLines.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// A left click adds a line and any other click removes one, kept within 1 to 6.
				// From 3, a left click stores 4; at 6 it stores 6 again, sends the max message and
				// skips the reopen.
				if (e.isLeftClick()) {
					if (lines >= 6) {
						RulesManager.setNumberLines(6);
						MEnum.NUMBER_MAX.sendTo(player);
						return;
					}
					RulesManager.setNumberLines(lines+1);
				} else {
					if (lines <= 1) {
						RulesManager.setNumberLines(1);
						MEnum.NUMBER_MIN.sendTo(player);
						return;
					}
					RulesManager.setNumberLines(lines-1);

				}
				openMenu();
			}
			
		});
		
		final String rawPuce = RulesManager.getRawPuce();
		Item changePuce = new Item(Material.BOOK, ChatColor.GOLD+"Puce: "+ChatColor.GRAY+rawPuce);
		addActionItem(new ActionItem(3, changePuce.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {

					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						// Only a click on the output slot applies the typed text: the GUI is
						// marked to be destroyed and this menu is reopened. Clicks on other slots
						// leave the anvil open and untouched.
						if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							event.setWillClose(false);
							event.setWillDestroy(true);
							
							String name = event.getName();
							
							RulesManager.setPuce(name);
							openMenu();
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				
				});

				// Prefills the input with the current raw puce so the player starts from the
				// existing value.
				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.BOOK, rawPuce).toItemStack());
				gui.open();
			}
			
		});

		final String rawSeparator = RulesManager.getRawSeparator();
		Item changeSeparator = new Item(Material.NAME_TAG, ChatColor.GOLD+"Separator: "+ChatColor.GRAY+rawSeparator);
		addActionItem(new ActionItem(4, changeSeparator.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {

					@Override
					public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
						// Same flow as the puce editor, but the text is stored as the separator.
						if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
							event.setWillClose(false);
							event.setWillDestroy(true);
							
							String name = event.getName();
							
							RulesManager.setSeparator(name);
							openMenu();
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				
				});

				gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.NAME_TAG, rawSeparator).toItemStack());
				gui.open();
			}
			
		});
		
		Item createHologram = new Item(Material.ANVIL, MEnum.CREATE_RULE.getText(player));
		this.addActionItem(new ActionItem(6, createHologram.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// Creating rules needs the PRO version; otherwise only a message is sent.
				if (!UHC.getInstance().isPRO()) {
					MEnum.NO_PRO_VERSION.sendTo(player);
					return;
				}
				// Puts null for this player in the rule items map, where MenuCreateRules puts the
				// rule being edited. It then grants bypass mode and closes the inventory.
				CreativeEvent.getRuleItemsMode().put(player.getUUID(), null);
				UHCPlayerManager.getPlayer(player).giveBypassMode();
				player.getPlayer().closeInventory();
			}
			
		});

		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		int i = 18;
		for (final Rules rule : RulesManager.getRules()) {
			// Rules start at slot 18. Once slot 54 is reached setupMenu returns, so only the first
			// 36 rules get items.
			if (i >= 54) return;
			this.addActionItem(new ActionItem(i, rule.getItemStack(player)) {

				@Override
				public void onClick(InventoryClickEvent e) {
					new MenuCreateRules(player, rule).openMenu();
				}
				
			});
			i++;
		}
	}

}
