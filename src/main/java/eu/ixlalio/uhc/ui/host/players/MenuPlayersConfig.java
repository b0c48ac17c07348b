/*
 * Lets the host change one player's personal modifiers: natural regeneration, the diamond armor
 * limit, diamond and iron sharpness, the diamond pickaxe gift, and iron and diamond protection.
 * Every item reads its state from the target's PlayerModifiers when the menu is built. A click
 * calls the matching switch method on that same object and then calls openMenu again. The menu is
 * a single 3-row page. It also holds a return button back to MenuPlayers and a close button.
 */
package eu.ixlalio.uhc.ui.host.players;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.infos.PlayerModifiers;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.EnchantItem;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuPlayersConfig extends CustomInventory {
	/**
	 * The player whose modifiers are shown and changed; it is set once in the constructor.
	 */
	private UHCPlayer target;

	public MenuPlayersConfig(ScorpionPlayer player, UHCPlayer target) {
		super(player, MEnum.MENU_HOST_PLAYERS_CONFIG.getText(player), 3, 1);
		this.target = target;
	}

	@Override
	public void setupMenu() {
		// The whole 27-slot inventory is filled with host-colored glass first. The setting items
		// are then added at slots 3, 5, 18, 20, 22, 24 and 26, with navigation at 9 and 17.
		this.remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack());

		// This one PlayerModifiers instance is captured by every click handler below. A switch
		// call changes the target's own modifiers, and the next build of the menu reads the new
		// value from it.
		PlayerModifiers modifiers = this.target.getModifiers();

		Item naturalRegeneration = new Item(Material.GOLDEN_APPLE, Values.NATURAL_REGENERATION.getSettings().getName(player));
		// A value of -1 means the modifier is not defined for this player and is shown as "not
		// defined". Otherwise 0 shows as off and any other value shows as on.
		if (modifiers.getNaturelRegeneration() == -1) {
			naturalRegeneration.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			naturalRegeneration.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + ((modifiers.getNaturelRegeneration() == 0) ? MEnum.VALUE_OFF.getText(player) : MEnum.VALUE_ON.getText(player)));
		}

		this.addActionItem(new ActionItem(3, naturalRegeneration.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchNaturelRegeneration();
				// The switch runs before openMenu, so the lore that the menu shows next is built
				// from the value that was just changed.
				openMenu();
			}
		});

		Item diamondArmor = new Item(Material.DIAMOND, Values.ITEM_ARMOR_LIMIT.getSettings().getName(player));
		if (modifiers.getDiamondArmorLimit() == -1) {
			diamondArmor.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ", MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			// The state text is looked up by joining the setting's message path, a dot and the
			// current value. For example, a limit of 2 looks up the key "<path>.2". The same
			// pattern is used for the sharpness and protection items.
			diamondArmor.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + UHCMessage.get(Values.ITEM_ARMOR_LIMIT.getSettings().getPath() + "." + modifiers.getDiamondArmorLimit()).getText(player));
		}

		this.addActionItem(new ActionItem(5, diamondArmor.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchDiamondArmorLimit();
				openMenu();
			}
		});

		// A fresh MenuPlayers is built each time this menu is set up, so its page count reflects
		// the player count at that moment.
		this.addReturnItem(9, new MenuPlayers(player), MEnum.RETURN_MENU.getText(player));
		this.addCloseItem(17, MEnum.CLOSE_MENU.getText(player));

		Item diamondSword = new Item(Material.DIAMOND_SWORD, EnchantItem.SHARPNESS.getDiamondSettings().getName(player));
		if (modifiers.getSharpnessDiamond() == -1) {
			diamondSword.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ", MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			diamondSword.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + UHCMessage.get(EnchantItem.SHARPNESS.getDiamondSettings().getPath() + "." + modifiers.getSharpnessDiamond()).getText(player));
		}

		this.addActionItem(new ActionItem(18, diamondSword.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchSharpnessDiamond();
				openMenu();
			}
		});

		Item ironSword = new Item(Material.IRON_SWORD, EnchantItem.SHARPNESS.getIronSettings().getName(player));
		if (modifiers.getSharpnessIron() == -1) {
			ironSword.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ", MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			ironSword.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + UHCMessage.get(EnchantItem.SHARPNESS.getIronSettings().getPath() + "." + modifiers.getSharpnessIron()).getText(player));
		}

		this.addActionItem(new ActionItem(20, ironSword.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchSharpnessIron();
				openMenu();
			}
		});

		Item diamondPickaxe = new Item(Material.DIAMOND_PICKAXE, MEnum.INGAME_GIVE_DIAMOND_PICKAXE_NAME.getText(player));
		diamondPickaxe.addEnchantement(Enchantment.DIG_SPEED, 4);
		// This item has no "not defined" branch. Only 0 shows as off, and any other value shows as
		// on.
		diamondPickaxe.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
				MEnum.STATE.getText(player) + ((modifiers.getGiveDiamondPickaxe() == 0) ? MEnum.VALUE_OFF.getText(player) : MEnum.VALUE_ON.getText(player)));

		this.addActionItem(new ActionItem(22, diamondPickaxe.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchGiveDiamondPickaxe();
				openMenu();
			}
		});

		Item ironProtection = new Item(Material.IRON_CHESTPLATE, EnchantItem.PROTECTION.getIronSettings().getName(player));
		if (modifiers.getProtectionIron() == -1) {
			ironProtection.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ", MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			ironProtection.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + UHCMessage.get(EnchantItem.PROTECTION.getIronSettings().getPath() + "." + modifiers.getProtectionIron()).getText(player));
		}

		this.addActionItem(new ActionItem(24, ironProtection.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchProtectionIron();
				openMenu();
			}
		});

		Item diamondProtection = new Item(Material.DIAMOND_CHESTPLATE, EnchantItem.PROTECTION.getDiamondSettings().getName(player));
		if (modifiers.getProtectionDiamond() == -1) {
			diamondProtection.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ", MEnum.STATE.getText(player) + MEnum.NOT_DEFINE.getText(player));
		} else {
			diamondProtection.setLore(MEnum.MODIFY_ELEMENT.getText(player), " ",
					MEnum.STATE.getText(player) + UHCMessage.get(EnchantItem.PROTECTION.getDiamondSettings().getPath() + "." + modifiers.getProtectionDiamond()).getText(player));
		}

		this.addActionItem(new ActionItem(26, diamondProtection.toItemStack()) {

			@Override
			public void onClick(InventoryClickEvent e) {
				modifiers.switchProtectionDiamond();
				openMenu();
			}
		});

	}

}
