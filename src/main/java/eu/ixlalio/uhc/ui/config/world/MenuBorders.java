/*
 * Builds the border settings screen on three rows. Most of it is delegated to the settings
 * themselves through addItem and addNumberModifier. The center coordinates are special: left or
 * right click on slot 0 opens an anvil prompt for X or Z. The prompt parses an integer, stores it
 * in the chosen setting and reopens this menu.
 */
package eu.ixlalio.uhc.ui.config.world;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuBorders extends CustomInventory {

	public MenuBorders(ScorpionPlayer sp) {
		super(sp, MEnum.MENU_BORDERS.getText(sp), 3, 3);
	}

	@Override
	public void setupMenu() {
		// The whole inventory is glass first, and every later item overwrites a pane.
		remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack());
		
		// CENTER
		Item coordonnesCenter = new Item(Material.SAPLING, Values.BORDER_CENTER_X.getSettings().getName(player));
		// The last lore line shows the current center as "X / Z", for example "0 / 0".
		coordonnesCenter.setLore(new String[] {
				MEnum.LEFT_CLICK.getText(player) + MEnum.MODIFY_X_POSITION.getText(player),
				MEnum.RIGHT_CLICK.getText(player) + ChatColor.GRAY + MEnum.MODIFY_Z_POSITION.getText(player),
				"",
				MEnum.VALUE_NUMBER.getText(player) + Values.BORDER_CENTER_X.getSettings().getTextValue(player) + " / " + Values.BORDER_CENTER_Z.getSettings().getTextValue(player)
		});
		
		addActionItem(new ActionItem(0, coordonnesCenter.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				// Left click (including shift-left) edits X, and any other click edits Z.
				if (e.isLeftClick()) {
					openAnvilUI(player.getPlayer(), Values.BORDER_CENTER_X);
				}else{
					openAnvilUI(player.getPlayer(), Values.BORDER_CENTER_Z);
				}
			}
		});
		
		// Border TYPE
		Values.BORDER_TYPE.getSettings().addItem(this, 1);
		
		// BORDER SIZES
		Values.BORDER_SIZE_INIT.getSettings().addNumberModifier(this, 1, 3, 22, false);
		Values.BORDER_SIZE_END.getSettings().addNumberModifier(this, 2, 4, 22, false);
		Values.BORDER_VITESSE.getSettings().addNumberModifier(this, 3, 5, 22, false);
		Values.BORDER_PHASE_BLOCKS.getSettings().addNumberModifier(this, 4, 7, 22, false);
		
		
		// The reduction setting places its own item in slot 8, the last slot of the top row.
		Values.BORDER_REDUCTION.getSettings().addItem(this, 8);
		
		// Return item
		addReturnItem(18, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
		
		// Close item
		addCloseItem(26, MEnum.CLOSE_MENU.getText(player));
	}
	
	/**
	 * Inside this method, player is the Bukkit Player parameter, which shadows the menu's own
	 * player field. Only the output slot commits a value. Example: typing 250 sets the chosen
	 * coordinate to 250 and reopens the menu.
	 */
	public void openAnvilUI(Player player, final Values value) {
		AnvilGUI gui = new AnvilGUI(player, new AnvilGUI.AnvilClickEventHandler() {
			
			public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
				if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
					event.setWillClose(false);
					event.setWillDestroy(true);
					
					String name = event.getName();
					// Text that fails MathUtil.isInt, such as "abc", leaves the setting unchanged.
					// The player gets a message and is sent back to this menu.
					if (!MathUtil.isInt(name)) {
						player.sendMessage(MEnum.NOT_NUMBER.getText(player));
						openMenu();
						return;
					}
					int nombre = Integer.parseInt(name);
					value.getSettings().setValue(nombre);
					openMenu();
					
				}else{
					// Clicks on the input slots keep the anvil open for further editing.
					event.setWillClose(false);
					event.setWillDestroy(false);
				}
			}
		});
		
		// The sapling's name is the prompt's starting text.
		gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.SAPLING, MEnum.COORDINATES_NAME.getText(player)).toItemStack());
		
		gui.open();
	}

}
