/*
 * Shows one page per generation category, each listing that category's settings from slot 18. It
 * also has three buttons that close the menu and start world generation, pregeneration or both.
 * Rows 1, 2 and 6 are glass. Settings in the biome-center category are drawn and handled here as a
 * single-choice group, and every other setting draws itself via addItem.
 */
package eu.ixlalio.uhc.ui.config.world;

import eu.ixlalio.uhc.generation.GenerationManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class MenuGeneration extends CustomInventory {

	public MenuGeneration(ScorpionPlayer sp) {
		// Six rows, built around the category pages created below.
		super(sp, MEnum.MENU_GENERATION.getText(sp), 6, 1);
	}

	@Override
	public void setupMenu() {
		// One glass stack is reused for all three filled rows.
		ItemStack glassPane = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack();
		
		// Parametres généraux
		remplirLignesInventory(glassPane, 1);
		// Row 6 is filled too, and slots 47, 49 and 51 on it are then overwritten by the launch
		// buttons.
		remplirLignesInventory(glassPane, 2);
		
		// GENERATION
		remplirLignesInventory(glassPane, 6);
		
		// Return item
		addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
		
		// Close item
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
		
		// CATEGORIES DE CONFIG
		for (ValueCategorie cat : ValueCategorie.getGenerationType()) {
			// Each category adds its own item, and its settings restart at slot 18.
			cat.addCategorieItem(this);
			
			int slot = 18;
			for (final Settings param : SettingsManager.getSettings(cat)) {
				
				// CENTRE DE GEN
				if (cat != ValueCategorie.GENERATION_BIOMES_CENTER) {
					 param.addItem(this, slot);
					 slot++;
					 continue;
				}
				
				// The value is cast to boolean, so every biome-center setting must hold a Boolean
				// or this throws ClassCastException. A selected entry shows a stack of 1, an
				// unselected one a stack of 0.
				Item biomeCenter = new Item(param.getVariable().getItemStack().clone());
				biomeCenter.setAmount(((boolean) param.getValue()) ? 1 : 0);
				biomeCenter.setName(param.getName(player));
				
				biomeCenter.setLore(new String[] {
						((boolean) param.getValue()) ? MEnum.SELECTED_MENU.getText(player) : MEnum.NO_SELECTED_MENU.getText(player)
				});
				
				// Passing cat.getCategorie() places the item on that category's page rather than
				// the first.
				addActionItem(new ActionItem(cat.getCategorie(), slot, biomeCenter.toItemStackwithItemFlag(ItemFlag.values())) {
					@Override
					public void onClick(InventoryClickEvent e) {
						// On met tout les autres à false
						for (Settings otherParam : SettingsManager.getSettings(ValueCategorie.GENERATION_BIOMES_CENTER)) {
							otherParam.setValue(false);
						}
					
						param.setValue(true);
						param.sendMessage(player);
						openMenu();
					}
				});
				
				slot++;
			}
		}
		
		// GENERATION ITEM
		Item gen = new Item(Material.GLOWSTONE_DUST, MEnum.GEN_NAME.getText(player));
		// All three buttons show the same current pregeneration state in their lore.
		gen.setLore(new String[] {
			"",
			MEnum.STATE.getText(player) + Pregen.getCurrentPregen().getMessage().getText(player)		
		});
		
		addActionItem(new ActionItem(47, gen.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				// The inventory closes before the launch, so the menu is not left open while
				// generation starts.
				player.getPlayer().closeInventory();
				GenerationManager.launchOnlyGeneration(player);
			}
		});
		
		// GENERATION ITEM + PREGEN
		Item genAndPregen = new Item(Material.GLOWSTONE, MEnum.GEN_AND_PREGEN_NAME.getText(player));
		genAndPregen.setLore(new String[] {
			"",
			MEnum.STATE.getText(player) + Pregen.getCurrentPregen().getMessage().getText(player)		
		});
		
		// Slot 49, between the two single-step buttons, runs generation and pregeneration
		// together.
		addActionItem(new ActionItem(49, genAndPregen.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				player.getPlayer().closeInventory();
				GenerationManager.launchCompleteGeneration(player);
			}
		});
		
		// PREGEN ITEM
		Item pregen = new Item(Material.REDSTONE, MEnum.PREGEN_NAME.getText(player));
		pregen.setLore(new String[] {
			"",
			MEnum.STATE.getText(player) + Pregen.getCurrentPregen().getMessage().getText(player)		
		});
		
		// Slot 51 runs pregeneration only.
		addActionItem(new ActionItem(51, pregen.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				player.getPlayer().closeInventory();
				GenerationManager.launchOnlyPregeneration(player);
			}
		});
		
		
	}

}
