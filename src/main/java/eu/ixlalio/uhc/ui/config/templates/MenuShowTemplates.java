/*
 * Shows, without letting anything be changed, the value a given template stores for every setting.
 * The top row is glass and holds the return, page and close buttons. Settings are laid out as
 * static items in slots 9 to 53 of page 1, then spill onto the next page when that page is full.
 * Return leads back to the template list.
 */
package eu.ixlalio.uhc.ui.config.templates;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.templates.Template;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;

public class MenuShowTemplates extends CustomInventory {

	/**
	 * The template whose stored values are shown, as opposed to the live settings.
	 */
	private Template template;
	
	public MenuShowTemplates(ScorpionPlayer sp, Template template) {
		super(sp, MEnum.MENU_SHOW_TEMPLATES.getText(sp), 6, SettingsManager.getCategories());
		this.template = template;
	}

	@Override
	public void setupMenu() {
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		
		addReturnItem(0, new MenuTemplates(player), MEnum.RETURN_MENU.getText(player));
		addPageItem(4, MEnum.NEXT_PAGE.getText(player), MEnum.PREVIOUS_PAGE.getText(player));
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		// PARAMETRES
		int slot = 9;
		int categorie = 1;
		for (Settings param : SettingsManager.getSettings()) {
			// The setting's own item stack is cloned, so renaming it and adding lore here leaves
			// the setting's item untouched.
			Item item = new Item(param.getVariable().getItemStack().clone());
			item.setName(param.getName(player) + " " + param.getCategorie().getCategorieName());
			// The lore shows the value saved in the template, read through getTemplateValue, not
			// the current value.
			item.setLore(new String[] {"", MEnum.STATE.getText(player) + param.getTemplateValue(player, template)});
			
			// Settings whose path maps to an entity get durability 3 and that entity's texture
			// instead of their plain icon.
			if (EntityItem.isEntityValue(param.getPath())) {
				item.setDurabilite((short) 3);
				item.setTexture(EntityItem.getEntityValue(param.getPath()).getTexture());
			}
			addItem(new StaticItem(categorie, slot, item.toItemStackwithItemFlag(ItemFlag.values())));
			
			// PAGE ENTREE
			if (slot == 53) {
				categorie++;
				slot = 8;
			}
			
			slot++;
		}
	}
}
