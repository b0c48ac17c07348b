package eu.ixlalio.uhc.ui.config;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.player.infos.MenuGameRules;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuRules extends CustomInventory
{

	public MenuRules(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_RULES.getText(sp), 3, 4);
	}
	
	@Override
	public void setupMenu() {

		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 2);

		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));
		
		for(ValueCategorie cat : ValueCategorie.getRulesType())
		{
			cat.addCategorieItem(this);
			
			// Restarts at 18 per category, so every category's settings share the same slot range.
			int slot = 18;
			
			for(Settings param : SettingsManager.getSettings(cat))
			{
				param.addItem(this, slot);
				slot++;
			}
		}

		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));

		Item rulesMenu = new Item(Material.ARMOR_STAND, MEnum.RULES_ITEM_NAME.getText(this.player));
		// The empty first lore entry leaves a blank line above the rules lore text.
		rulesMenu.setLore(new String[]{"", MEnum.RULES_ITEM_LORE.getText(this.player)});
		
		this.addActionItem(new ActionItem(6, rulesMenu.toItemStack()) {
			
			// MenuRules.this reaches the owning player from inside the anonymous ActionItem, and a
			// new MenuGameRules is built on every click.
			public void onClick(InventoryClickEvent e) {

				new MenuGameRules(MenuRules.this.player).openMenu();
				
			}
		});
		
	}

}
