package eu.ixlalio.uhc.ui.config.objet;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MenuItems extends CustomInventory
{

	public MenuItems(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_ITEMS.getText(sp), 6, 6);
	}

	@Override
	public void setupMenu() {
		
		ItemStack glassPane = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack();
		
		this.remplirLignesInventory(glassPane, 1);
		this.remplirLignesInventory(glassPane, 2);
		this.remplirLignesInventory(glassPane, 6);
		
		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));

		for(ValueCategorie cat : ValueCategorie.getObjetsType())
		{ 
			cat.addCategorieItem(this);
			
			int slot = 18;
			for(Settings param : SettingsManager.getSettings(cat))
			{
				param.addItem(this, slot);
				slot++;
			}
		}
		
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
				
		// ITEM settings run along the bottom line from slot 47.
		int slotItem = 47;
		
		for(Settings paramItem : SettingsManager.getSettings(ValueCategorie.ITEM))
		{
			paramItem.addItem(this, slotItem);
			slotItem++;
		}
		
		List<Integer> list = Arrays.asList(2, 5, 6);
		
		// Each of 2, 5 and 6 is passed as a third argument, so both limit items are added three
		// times, at slots 46 and 52.
		list.forEach(main -> 
		{
			Values.LIMIT_ENCHANT.getSettings().addItem(this, 46, main);
			Values.LIMIT_ANVIL.getSettings().addItem(this, 52, main);
		});
		
		// Enchantments
		for(ValueCategorie cat : ValueCategorie.getEnchantmentsType())
		{
			// Every enchantment category gets a special item for each of the values 2, 5 and 6.
			list.forEach(main -> cat.addSpecialCategorieItem(this, main));
			
			int slot = 18;
			for(Settings param : SettingsManager.getSettings(cat))
			{
				param.addItem(this, slot);
				slot++;
			}
		}
		
		// EFFECT settings are placed consecutively starting at slot 46.
		int slotEffect = 46;
		for(Settings paramItem : SettingsManager.getSettings(ValueCategorie.EFFECT))
		{
			paramItem.addItem(this, slotEffect);
			slotEffect++;
		}
		
	}

	
}
