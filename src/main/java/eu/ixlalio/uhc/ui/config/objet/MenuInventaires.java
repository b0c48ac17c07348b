/*
 * Builds the inventory settings menu. Each list-typed setting of the INVENTORY category becomes
 * its own category, numbered from 1 with a button from slot 2. The category's stored ItemStacks
 * are shown from slot 18 with edit and remove hints. Left click opens MenuAddItem, and any other
 * click removes the stack and rebuilds the menu. The anvil at slot 6 registers the player in
 * CreativeEvent's inventory mode for the currently selected setting.
 */
package eu.ixlalio.uhc.ui.config.objet;

import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.config.objet.item.MenuAddItem;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableList;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuInventaires extends CustomInventory{

	public MenuInventaires(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_INVENTORY.getText(sp), 6, 3);
	}

	public void setupMenu() {
		
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 1);
		
		this.remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack(), 2);

		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));
		
		int categorieSlot = 2, categorie = 1;
		ValueCategorie inv = ValueCategorie.INVENTORY;
		
		// Chosen once from the current category: 1 maps to INVENTORY_START, 2 to INVENTORY_DEATH,
		// and anything else to INVENTORY_NO_DROP. Both click handlers below capture it.
		final Values actualparam = this.actual_categorie == 1 ? Values.INVENTORY_START : (this.actual_categorie == 2 ? Values.INVENTORY_DEATH : Values.INVENTORY_NO_DROP);
		
		for(Settings param : SettingsManager.getSettings(inv))
		{
			// Only settings backed by a VariableList get a category; skipping others leaves no gap
			// in category numbers.
			if(!(param.getVariable() instanceof VariableList))
				continue;
			
			final VariableList var = (VariableList)param.getVariable();
			
			this.addCategorieItem(categorie, categorieSlot, new Item(var.getItemStack().getType(), param.getName(this.player)));
			
			int slot = 18;
			
			for(Object raw : (List<?>) param.getValue())
			{
				if(!(raw instanceof ItemStack))
					continue;
				
				final ItemStack stack = (ItemStack)raw;
								
				// Slots stop at 53, so only the first 36 stacks are shown; later ones are skipped,
				// not paged.
				if(slot > 53)
					continue;
				
				final Item item = new Item(stack.clone());
				
				List<String> lore = new ArrayList<String>();
				
				// Existing lore is kept when present, so the click hints are appended below it.
				if(item.getLore() != null && !item.getLore().isEmpty())				
					lore = item.getLore();

				lore.add(" ");
				lore.add(MEnum.LEFT_CLICK.getText(this.player)+MEnum.MODIFY_ITEM.getText(this.player));
				lore.add(MEnum.RIGHT_CLICK.getText(this.player)+MEnum.REMOVE_ITEM.getText(this.player));
				item.setLore(lore);
				
				this.addActionItem(new ActionItem(categorie, slot, item.toItemStack()) {
					
					public void onClick(InventoryClickEvent e) {
						
						// A left click edits the stack through MenuAddItem. Any other click
						// removes it from the VariableList and opens a new MenuInventaires, so the
						// removed item disappears from view.
						if(e.isLeftClick())
							new MenuAddItem(MenuInventaires.this.player, actualparam, stack).openMenu();
						else
						{
							var.remove(stack);
							new MenuInventaires(MenuInventaires.this.player).openMenu();
						}
						
					}
				});
				
				slot++;
			}
			
			categorie++;
			categorieSlot++;
		}
		
		Item modifItems = new Item(Material.ANVIL, MEnum.ADD_ITEMS.getText(this.player));
		this.addActionItem(new ActionItem(6, modifItems.toItemStack()) {
			
			public void onClick(InventoryClickEvent e) {

				// The UUID entry is stored before bypass mode is granted and the inventory closed.
				// This ties the player's next creative actions to actualparam.
				CreativeEvent.getInventoryMode().put(MenuInventaires.this.player.getUUID(), actualparam);
				UHCPlayerManager.getPlayer(MenuInventaires.this.player).giveBypassMode();
				MenuInventaires.this.player.getPlayer().closeInventory();
				
			}
		});
		
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
	}
	
}
