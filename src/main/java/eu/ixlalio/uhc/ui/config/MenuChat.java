/*
 * Builds the chat settings menu. It lays a tinted glass-pane background, then a return button
 * (slot 0) to MenuPrincipal, a close button (slot 8) and a commands button (slot 26) that opens
 * MenuCommands. For every chat-type value category it places that category's item, followed by the
 * category's settings in consecutive slots.
 */
package eu.ixlalio.uhc.ui.config;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.host.MenuCommands;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuChat extends CustomInventory
{

	public MenuChat(ScorpionPlayer sp) 
	{
		super(sp, MEnum.MENU_CHAT.getText(sp), 3, 1);
	}

	@Override
	public void setupMenu() 
	{
		this.remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack());

		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));

		for(ValueCategorie cat : ValueCategorie.getChatType())
		{
			cat.addCategorieItem(this);
			
			// The slot restarts at 18 for each category, so every category's first setting lands
			// in slot 18, the second in 19, and so on.
			int slot = 18;
			
			for(Settings param : SettingsManager.getSettings(cat))
			{
				param.addItem(this, slot);
				slot++;
			}
		}

		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
		
		this.addMenuItem(26, new MenuCommands(this.player), Material.ARMOR_STAND, MEnum.COMMANDS_ITEM_NAME.getText(this.player), MEnum.COMMANDS_ITEM_LORE.getText(this.player));
		
	}
	
}
