/*
 * Builds a paged picker that lists every setting not yet attached to the given rule; clicking one
 * adds it to the rule and returns to the rule's edit menu. The whole inventory is first filled
 * with panes. The first row then gets return, page and close controls, and settings take slots 9
 * onward.
 */
package eu.ixlalio.uhc.ui.admin.affichage.rules;

import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuChooseSettings extends CustomInventory {
	
	private Rules rule;
	
	public MenuChooseSettings(ScorpionPlayer player, Rules rule) {
		super(player, MEnum.MENU_ADMIN_CONFIG_RULES.getText(player), 6, SettingsManager.getCategories());
		this.rule = rule;
	}

	@Override
	public void setupMenu() {
		this.remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());
		addReturnItem(0, new MenuCreateRules(player, rule), MEnum.RETURN_MENU.getText(player));
		
		this.addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		int slot = 9;
		int categorie = 1;

		for (Settings param : SettingsManager.getSettings()) {
			// Settings the rule already has are skipped, so this menu cannot add the same setting
			// twice.
			if (rule.getSettings().contains(param)) continue;
			Item item = new Item(param.getVariable().getItemStack().clone());
			// The name joins the setting's name for this player with its category name, and the
			// lore shows its current value.
			item.setName(param.getName(player)+" "+param.getCategorie().getCategorieName());
			item.setLore(new String[]{"", MEnum.STATE.getText(player)+param.getTextValue(player)});
			
			// Settings whose path EntityItem recognises get durability 3 and that entity's texture
			// on their icon.
			if (EntityItem.isEntityValue(param.getPath())) {
				item.setDurabilite((short) 3);
				item.setTexture(EntityItem.getEntityValue(param.getPath()).getTexture());
			}
			
			// Every ItemFlag value is passed when the stack is built.
			addActionItem(new ActionItem(categorie, slot, item.toItemStackwithItemFlag(ItemFlag.values())) {

				@Override
				public void onClick(InventoryClickEvent e) {
					rule.addSettings(param);
					new MenuCreateRules(player, rule).openMenu();
				}
			});
			
			// After slot 53 the slot is set to 8 and then incremented, so each new page restarts
			// at slot 9. That gives 45 settings per page, with the 46th on page 2, slot 9.
			if (slot == 53) {
				categorie++;
				slot = 8;
			}
			
			slot++;
		}
	}

}
