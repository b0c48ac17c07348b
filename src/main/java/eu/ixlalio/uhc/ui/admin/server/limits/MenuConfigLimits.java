/*
 * Shows existing limits and the entry point to create one. The constructor sizes the menu from
 * LimitsManager, then setupMenu adds the frame, the create button and one item per limit from slot
 * 18. Left-clicking a limit opens an anvil whose typed text is checked and applied as the new
 * value; any other click removes the limit and opens a fresh instance of this menu.
 */
package eu.ixlalio.uhc.ui.admin.server.limits;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.limits.Limits;
import eu.ixlalio.uhc.manager.settings.limits.LimitsManager;
import eu.ixlalio.uhc.ui.admin.server.MenuConfigServer;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuConfigLimits extends CustomInventory {

	public MenuConfigLimits(ScorpionPlayer sp) {
		// Two frame rows plus one per limit line, capped at six; 3 lines give 5 rows.
		super(sp, MEnum.MENU_ADMIN_CONFIG_LIMITS.getText(sp), Math.min(6, 2 + LimitsManager.getLimitsLines()), 1);
	}

	@Override
	public void setupMenu() {

		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 1);
		remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack(), 2);

		addReturnItem(0, new MenuConfigServer(player), MEnum.RETURN_MENU.getText(player));

		Item create = new Item(Material.ANVIL, MEnum.CREATE_LIMIT.getText(player));
		addActionItem(new ActionItem(4, create.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// Creating limits needs the PRO version; otherwise the player gets a message and
				// nothing opens.
				if (!UHC.getInstance().isPRO()) {
					MEnum.NO_PRO_VERSION.sendTo(player);
					return;
				}
				new MenuChooseLimit(player).openMenu();
			}
		});

		// Added before the loop because the loop can return early and would skip anything placed
		// after it.
		addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

		// Import Limits on menu
		int i = 18;
		for (final Limits limit : LimitsManager.getLimits()) {

			// Slot 54 is past the sixth row, so listing stops there and further limits are not
			// shown.
			if (i >= 54) {
				return;
			}

			addActionItem(new ActionItem(i, limit.getItemStack(player)) {

				@Override
				public void onClick(InventoryClickEvent e) {

					if (e.isLeftClick()) { // Change Limit on anvil gui
						AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {

							@Override
							public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {

								// Only the output slot submits: the inventory is kept from closing
								// and the anvil marked for destruction, then this menu reopens
								// whether or not the value changed.
								if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
									event.setWillClose(false);
									event.setWillDestroy(true);

									String name = event.getName();

									// Text the limit rejects leaves it unchanged and sends the
									// not-defined message.
									if (!limit.isGoodType(name)) {
										MEnum.NOT_DEFINE.sendTo(player);
										openMenu();
										return;
									}

									limit.changeLimit(name);
									openMenu();

								} else {
									// Clicks on other slots keep the anvil open and alive so
									// typing can go on.
									event.setWillClose(false);
									event.setWillDestroy(false);
								}
							}
						});
						// The limit's anvil item seeds the left input, so the rename field starts
						// from that item.
						gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, limit.getAnvilItem(player));
						gui.open();
					} else { // Remove limit

						limit.removeLimit();

						// A new instance recomputes the row count after the removal; reopening
						// this one would keep the old size.
						new MenuConfigLimits(player).openMenu();
					}
				}
			});
			i++;
		}

	}

}
