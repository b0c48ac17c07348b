package eu.ixlalio.uhc.ui.config.objet;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MenuEntites extends CustomInventory
{

	public MenuEntites(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_ENTITES.getText(sp), 6, 1);
	}

	@Override
	public void setupMenu() {
		ItemStack glassPane = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack();
		
		this.remplirLignesInventory(glassPane, 1);
		
		this.remplirLignesInventory(glassPane, 2);
		
		this.remplirLignesInventory(glassPane, 6);

		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));

		for(ValueCategorie cat : ValueCategorie.getEntityType())
		{
			cat.addCategorieItem(this);
			
			// Restarts at 18 for each category, so the first setting of every category sits in
			// slot 18.
			int slot = 18;
			
			for(Settings param : SettingsManager.getSettings(cat))
			{
				param.addItem(this, slot);
				slot++;
			}
		}
		
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
	}

	

}
