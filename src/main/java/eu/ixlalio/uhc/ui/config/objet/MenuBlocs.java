/*
 * Builds the blocks/ore drop settings menu. On a full pane background it places return and close
 * buttons and four number modifiers: gold, diamond, apple and flint. It also adds two toggle items
 * at slots 18 and 26, for stone variants and reduced ore after the limit.
 */
package eu.ixlalio.uhc.ui.config.objet;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuBlocs extends CustomInventory{

	public MenuBlocs(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_BLOCS.getText(sp), 3, 4);
	}
	
	public void setupMenu() {
		
		this.remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack());
		this.addReturnItem(0, new MenuPrincipal(this.player), MEnum.RETURN_MENU.getText(this.player));
		// Gold and diamond modifiers also receive their matching LIMITED setting as a last
		// argument; apple and flint are given none.
		Values.BLOCKS_GOLD_NUMBER.getSettings().addNumberModifier(this, 1, 2, 22, false, Values.BLOCKS_GOLD_LIMITED.getSettings());
		Values.BLOCKS_DIAMOND_NUMBER.getSettings().addNumberModifier(this, 2, 3, 22, false, Values.BLOCKS_DIAMOND_LIMITED.getSettings());
		Values.BLOCKS_APPLE.getSettings().addNumberModifier(this, 3, 5, 22, false);
		Values.BLOCKS_FLINT.getSettings().addNumberModifier(this, 4, 6, 22, false);
		this.addCloseItem(8, MEnum.CLOSE_MENU.getText(this.player));
		
		Values.BLOCKS_VARIANT_STONE.getSettings().addItem(this, 18);
		Values.BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT.getSettings().addItem(this, 26);
	}

}
