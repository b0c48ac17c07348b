/*
 * Wraps one configurable game variable, ties it to its translated name and to every template's
 * stored value, and builds the inventory items and click handlers that let a player change it. The
 * constructor registers message keys, syncs each template file and adds the instance to the shared
 * SettingsManager list. Menu code then calls addItem or addNumberModifier, whose click handlers
 * change the wrapped variable, run checkSettings, send a chat line and reopen the menu. Reads and
 * writes dispatch on the concrete Variable subtype, so each type-specific method acts only on the
 * types it checks.
 */
package eu.ixlalio.uhc.manager.settings;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.limits.Limits;
import eu.ixlalio.uhc.manager.settings.limits.LimitsManager;
import eu.ixlalio.uhc.manager.settings.templates.Template;
import eu.ixlalio.uhc.manager.settings.templates.TemplateFile;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.Variable;
import eu.ixlalio.utils.variable.list.VariableBoolean;
import eu.ixlalio.utils.variable.list.VariableDouble;
import eu.ixlalio.utils.variable.list.VariableInteger;
import eu.ixlalio.utils.variable.list.VariableList;
import eu.ixlalio.utils.variable.list.VariableMultiBoolean;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Settings {

	/**
	 * Key under which this setting's messages and template entries live: "variables." followed by
	 * the variable's key.
	 */
	private String path;
	private UHCMessage name;
	/**
	 * Wrapped variable; all reads and writes dispatch on its concrete subtype.
	 */
	private Variable var;
	private ValueCategorie cat;

	public Settings(ValueCategorie cat, Variable var) {
		this.cat = cat;
		this.var = var;
		this.path = "variables." + var.getKey();
		// Multi-state variables get one message per state, keyed by index, plus a separate name
		// key; for three states and key k this registers variables.k.0, variables.k.1,
		// variables.k.2 and variables.k.name.
		if (var instanceof VariableMultiBoolean) {
			VariableMultiBoolean vmb = (VariableMultiBoolean) var;
			for (int i = 0; i < vmb.getNumbers(); i++) {
				new UHCMessage(path + "." + i);
			}
			name = new UHCMessage(path + ".name");
		} else if (var instanceof VariableInteger) {
			// Integer variables get a unit key (.type) used to label numbers, and their name lives
			// under .name.
			new UHCMessage(path + ".type");
			name = new UHCMessage(path + ".name");
		} else {
			// Other types use the bare path itself as the name message.
			name = new UHCMessage(path);
		}
		for (Template template : TemplateManager.getTemplates()) {
			TemplateFile file = template.getFile();
			// A template file missing this entry is seeded with the variable's current value, so
			// the read below has an entry to return.
			if (!file.contains(path)) {
				file.setValue(path, getValue());
			}
			Object value = file.getObject(path);
			// Each template caches its value by variable key; getTemplateValue reads from this
			// map.
			template.getValues().put(var.getKey(), value);
			// Only the default template changes the live variable; if several are default, the
			// last one iterated wins.
			if (!template.isDefault()) {
				continue;
			}
			setValue(value);
		}
		// Self-registration: SettingsManager.loadSettings must have created the list first.
		SettingsManager.getSettings().add(this);
	}

	public ValueCategorie getCategorie() {
		return cat;
	}

	public String getPath() {
		return path;
	}

	public String getName(Langue langue) {
		return name.getText(langue);
	}

	public String getName(ScorpionPlayer sp) {
		return name.getText(sp);
	}

	public Variable getVariable() {
		return var;
	}

	/**
	 * Writes a raw value by casting it to the variable's type, so a value of the wrong type throws
	 * ClassCastException and null throws on the primitive casts. For multi-state variables the int
	 * is the state index; lists are copied into a new ArrayList, so the variable does not keep the
	 * caller's list.
	 */
	public void setValue(Object value) {
		if (var instanceof VariableBoolean) {
			((VariableBoolean) var).setValue((boolean) value);
		}
		if (var instanceof VariableInteger) {
			((VariableInteger) var).setValue((int) value);
		}
		if ((Object) var instanceof VariableDouble) {
			((VariableDouble) (Object) var).setValue((double) value);
		}
		if (var instanceof VariableMultiBoolean) {
			((VariableMultiBoolean) var).changeValue((int) value);
		}
		if (var instanceof VariableList) {
			((VariableList) var).setList(new ArrayList<>((List<ItemStack>) value));
		}

	}

	/**
	 * Returns the boxed live value, checking types in the same order as setValue, or null when the
	 * variable is none of the checked types.
	 */
	public Object getValue() {
		if (var instanceof VariableBoolean) {
			return ((VariableBoolean) var).isValue();
		}
		if (var instanceof VariableInteger) {
			return ((VariableInteger) var).getValue();
		}
		if ((Object) var instanceof VariableDouble) {
			return ((VariableDouble) (Object) var).getValue();
		}
		if (var instanceof VariableMultiBoolean) {
			return ((VariableMultiBoolean) var).getValue();
		}
		if (var instanceof VariableList) {
			return ((VariableList) var).getList();
		}
		return null;
	}

	/**
	 * Formats the live value for display: booleans as localized on/off text, multi-state values
	 * through the per-index message registered in the constructor, integers with their .type unit,
	 * lists via ItemUtil, and anything else, such as doubles, by toString.
	 */
	public String getTextValue(Langue langue) {
		if (var instanceof VariableBoolean) {
			return (boolean) getValue() ? MEnum.VALUE_ON.getText(langue) : MEnum.VALUE_OFF.getText(langue);
		}
		if (var instanceof VariableMultiBoolean) {
			return UHCMessage.get(path + "." + getValue()).getText(langue);
		}
		if (var instanceof VariableInteger) {
			return ChatUtil.getNumberWithText(langue, (int) getValue(), UHCMessage.get(path + ".type"));
		}
		if (var instanceof VariableList) {
			return ItemUtil.getListTextItem(((VariableList) var).getList());
		}
		return getValue().toString();
	}

	/**
	 * Resolves the player's chosen language through UHCPlayerManager and delegates.
	 */
	public String getTextValue(ScorpionPlayer sp) {
		return getTextValue(UHCPlayerManager.getPlayer(sp).getLangue());
	}
	
	/**
	 * Same formatting as getTextValue, but for a template's cached value rather than the live one;
	 * here the fallback case is prefixed with aqua, which getTextValue does not add.
	 */
	public String getTemplateValue(Langue langue, Template template) {
		Object value = template.getValues().get(var.getKey());

		// Every type is read from the template's cached values.
		if (var instanceof VariableBoolean) {
			return (boolean) value ? MEnum.VALUE_ON.getText(langue) : MEnum.VALUE_OFF.getText(langue);
		}
		if (var instanceof VariableMultiBoolean) {
			return UHCMessage.get(path + "." + value).getText(langue);
		}
		if (var instanceof VariableInteger) {
			return ChatUtil.getNumberWithText(langue, (int) value, UHCMessage.get(path + ".type"));
		}
		if (var instanceof VariableList) {
			return ItemUtil.getListTextItem((List<ItemStack>) value);
		}
		return ChatColor.AQUA + value.toString();
	}
	
	public String getTemplateValue(ScorpionPlayer sp, Template template) {
		return getTemplateValue(UHCPlayerManager.getPlayer(sp).getLangue(), template);
	}

	/**
	 * Sets the value without running checkSettings, so border clamping and limits are not applied
	 * on this path.
	 */
	public void changeValue(ScorpionPlayer sp, Object value) {
		setValue(value);
		sendMessage(sp);
	}

	/**
	 * Sends nothing when sp is null, which lets callers change values silently. The separator
	 * space is added only if the configured prefix doesn't already end with one.
	 */
	public void sendMessage(ScorpionPlayer sp) {
		if (sp == null) {
			return;
		}
		sp.getPlayer()
				.sendMessage(ChatUtil.getConfigPrefix() + ((ChatUtil.getConfigPrefix().endsWith(" ")) ? "" : " ")
						+ ChatColor.YELLOW + getName(sp) + " " + ChatUtil.getArrow() + getTextValue(sp) + " "
						+ cat.getCategorieName());
	}

	/**
	 * Appends an item to a list variable and ignores other types; the item is added even when sp
	 * is null, and only the chat line is skipped.
	 */
	@SuppressWarnings("unchecked")
	public void addItemStack(ScorpionPlayer sp, ItemStack value) {
		if (!(var instanceof VariableList)) {
			return;
		}
		VariableList list = (VariableList) var;
		list.add(value);

		if (sp == null) {
			return;
		}
		sp.getPlayer()
				.sendMessage(ChatUtil.getConfigPrefix() + ((ChatUtil.getConfigPrefix().endsWith(" ")) ? "" : " ")
						+ ChatColor.YELLOW + getName(sp) + " " + ChatUtil.getArrow() + ChatColor.GREEN + "+ "
						+ ItemUtil.getTextItem(value) + " " + cat.getCategorieName());
	}

	/**
	 * Removes the item only if the list contains it, but the red minus line is sent to sp either
	 * way.
	 */
	@SuppressWarnings("unchecked")
	public void removeItemStack(ScorpionPlayer sp, ItemStack value) {
		if (!(var instanceof VariableList)) {
			return;
		}
		VariableList list = (VariableList) var;
		if (list.getList().contains(value)) {
			list.remove(value);
		}

		if (sp == null) {
			return;
		}
		sp.getPlayer()
				.sendMessage(ChatUtil.getConfigPrefix() + ((ChatUtil.getConfigPrefix().endsWith(" ")) ? "" : " ")
						+ ChatColor.YELLOW + getName(sp) + " " + ChatUtil.getArrow() + ChatColor.RED + "- "
						+ ItemUtil.getTextItem(value) + " " + cat.getCategorieName());
	}

	/**
	 * Builds the menu icon from a clone of the variable's item, so the variable's own stack is
	 * left unchanged.
	 */
	public ItemStack getItem(ScorpionPlayer sp) {
		Item item = new Item(var.getItemStack().clone());
		item.setName(getName(sp));

		if (var instanceof VariableBoolean) {
			// Stack size shows the state: one when on, zero when off.
			item.setAmount(((boolean) getValue() ? 1 : 0));
			item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.STATE.getText(sp) + getTextValue(sp));
		} else if (var instanceof VariableMultiBoolean) {
			// Stack size equals the current state index.
			item.setAmount((int) getValue());
			item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.STATE.getText(sp) + getTextValue(sp));
		} else if (var instanceof VariableInteger) {
			VariableInteger vi = (VariableInteger) var;
			// This local shadows the field var with the unit text; it lives only inside this
			// branch, so the entity check below still uses the field.
			String var = UHCMessage.get(path + ".type").getText(sp);
			// Lore says left click adds and right click removes the green step, matching the
			// handler in addItem.
			item.setLore(MEnum.LEFT_CLICK.getText(sp) + MEnum.ADD.getText(sp) + vi.getGreen() + " " + var,
					MEnum.RIGHT_CLICK.getText(sp) + MEnum.REMOVE.getText(sp) + vi.getGreen() + " " + var, " ",
					MEnum.VALUE_NUMBER.getText(sp) + getTextValue(sp));
		}

		// Entity-related keys get durability 3 and the texture EntityItem stores for that key.
		if (EntityItem.isEntityValue(var.getKey())) {
			item.setDurabilite((short) 3);
			item.setTexture(EntityItem.getEntityValue(var.getKey()).getTexture());
		}
		// All item flags are passed so that vanilla tooltip lines are hidden.
		return item.toItemStackwithItemFlag(ItemFlag.values());
	}

	/**
	 * Registers a clickable icon at slot whose handler edits the variable in place.
	 */
	public void addItem(CustomInventory inv, int slot, int categorie) {
		inv.addActionItem(new ActionItem(categorie, categorie == 0, slot, getItem(inv.getScorpionPlayer())) {

			@Override
			public void onClick(InventoryClickEvent e) {
				// Settings in these categories, plus three named keys, require the pro mode;
				// without it the click only sends a notice and changes nothing.
				boolean proValues = cat == ValueCategorie.GENERATION_BIOMES_ENABLE
						|| cat == ValueCategorie.GENERATION_BIOMES_CENTER || cat == ValueCategorie.ENTITY_SPECS
						|| cat == ValueCategorie.EFFECT || cat == ValueCategorie.ITEM
						|| var.getKey().equals("border.reduction") || var.getKey().equals("team.teleportation_together")
						|| var.getKey().equals("team.show_prefix");

				if (!UHC.getInstance().isPRO() && proValues) {
					MEnum.NO_PRO_VERSION.sendTo(inv.getScorpionPlayer());
					return;
				}

				if (var instanceof VariableBoolean) {
					((VariableBoolean) var).inverseValue();
					// Toggling the playing-host option re-applies setHost(true) to the current
					// host when one exists.
					if (var.getKey().equals("server.playing_host") && UHCPlayerManager.getActualHost() != null) {
						UHCPlayerManager.getActualHost().setHost(true);
					}
				} else if (var instanceof VariableMultiBoolean) {
					((VariableMultiBoolean) var).changeNext();
				} else if (var instanceof VariableInteger) {
					// Left click adds the green step; any other click type removes it.
					if (e.isLeftClick()) {
						((VariableInteger) var).addGreen();
					} else {
						((VariableInteger) var).removeGreen();
					}
				}

				// Validation runs before the message, so the chat line shows the value after
				// border clamping.
				checkSettings(inv.getScorpionPlayer());
				// Any change to a team.* key rebuilds the team system.
				if (var.getKey().startsWith("team.")) {
					UHCTeamManager.resetTeamSystem();
				}
				sendMessage(inv.getScorpionPlayer());
				// The menu is reopened because the icon's lore was built from the old value.
				inv.openMenu();
			}

		});
	}

	/**
	 * Convenience overload that takes the category number from this setting's ValueCategorie.
	 */
	public void addItem(CustomInventory inv, int slot) {
		addItem(inv, slot, cat.getCategorie());
	}

	public void addNumberModifier(CustomInventory inv, int categorie, int categorieSlot, int defaultItemSlot,
			boolean isExtended) {
		addNumberModifier(inv, categorie, categorieSlot, defaultItemSlot, isExtended, null);
	}

	/**
	 * Adds a summary icon to the category row at categorieSlot, then the full step controls on the
	 * page around defaultItemSlot.
	 */
	public void addNumberModifier(CustomInventory inv, int categorie, int categorieSlot, int defaultItemSlot,
			boolean isExtended, Settings switchValue) {
		ScorpionPlayer sp = inv.getScorpionPlayer();

		Item itemCategorie = new Item(var.getItemStack().clone());
		itemCategorie.setName(getName(sp));
		itemCategorie.setLore(MEnum.VALUE_NUMBER.getText(sp) + getTextValue(sp));
		inv.addCategorieItem(categorie, categorieSlot, itemCategorie);

		addSimpleNumberModifier(inv, categorie, defaultItemSlot, isExtended, switchValue);
	}

	/**
	 * Lays out a number editor centred on defaultItemSlot; the variable must be a VariableInteger
	 * or the cast below throws. Step buttons sit symmetrically: without isExtended, yellow is at
	 * ±1 and red at ±2; with it, green takes ±1, yellow ±2 and red ±3. For defaultItemSlot 22
	 * extended, the row reads red 19, yellow 20, green 21, value 22, green 23, yellow 24, red 25.
	 */
	public void addSimpleNumberModifier(CustomInventory inv, int categorie, int defaultItemSlot, boolean isExtended,
			Settings switchValue) {
		ScorpionPlayer sp = inv.getScorpionPlayer();

		VariableInteger vi = (VariableInteger) var;
		// Unit text; it shadows the field, hence this.var below.
		String var = UHCMessage.get(path + ".type").getText(sp);

		Item itemDefault = new Item(this.var.getItemStack().clone());
		itemDefault.setName(getName(sp));
		// With a switchValue, the centre item shows its on/off state and clicking toggles that
		// setting, whose variable must be a VariableBoolean; otherwise the centre is a static
		// display.
		if (switchValue != null) {
			itemDefault.setLore(MEnum.VALUE_NUMBER.getText(sp) + getTextValue(sp), " ",
					MEnum.STATE.getText(sp) + switchValue.getTextValue(sp));
			inv.addActionItem(new ActionItem(categorie, defaultItemSlot,
					itemDefault.toItemStackwithItemFlag(ItemFlag.values())) {
				@Override
				public void onClick(InventoryClickEvent e) {
					((VariableBoolean) switchValue.getVariable()).inverseValue();
					// checkSettings runs for this setting, not for switchValue, before switchValue
					// sends its own message.
					checkSettings(inv.getScorpionPlayer());
					switchValue.sendMessage(inv.getScorpionPlayer());
					inv.openMenu();
				}
			});
		} else {
			itemDefault.setLore(MEnum.VALUE_NUMBER.getText(sp) + getTextValue(sp));
			inv.addItem(new StaticItem(categorie, defaultItemSlot, itemDefault.toItemStackwithItemFlag(ItemFlag.values())));
		}

		// Offset of the yellow pair from the centre; red always sits one slot further out.
		int yellowIncrement = 1;
		if (isExtended) {
			yellowIncrement++;
			Item removeGreenBlock = new Item(Material.STAINED_CLAY, 5,
					ChatColor.GREEN + MEnum.REMOVE.getText(sp) + vi.getGreen() + " " + var);
			inv.addActionItem(new ActionItem(categorie, defaultItemSlot - 1, removeGreenBlock.toItemStack()) {
				@Override
				public void onClick(InventoryClickEvent e) {
					vi.removeGreen();
					checkSettings(inv.getScorpionPlayer());
					sendMessage(inv.getScorpionPlayer());
					inv.openMenu();
				}
			});
			Item addGreenBlock = new Item(Material.STAINED_CLAY, 5,
					ChatColor.GREEN + MEnum.ADD.getText(sp) + vi.getGreen() + " " + var);
			inv.addActionItem(new ActionItem(categorie, defaultItemSlot + 1, addGreenBlock.toItemStack()) {
				@Override
				public void onClick(InventoryClickEvent e) {
					vi.addGreen();
					checkSettings(inv.getScorpionPlayer());
					sendMessage(inv.getScorpionPlayer());
					inv.openMenu();
				}
			});
		}
		Item removeYellowBlock = new Item(Material.STAINED_CLAY, 4,
				ChatColor.YELLOW + MEnum.REMOVE.getText(sp) + vi.getYellow() + " " + var);
		inv.addActionItem(new ActionItem(categorie, defaultItemSlot - yellowIncrement, removeYellowBlock.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				vi.removeYellow();
				checkSettings(inv.getScorpionPlayer());
				sendMessage(inv.getScorpionPlayer());
				inv.openMenu();
			}
		});

		Item addYellowBlock = new Item(Material.STAINED_CLAY, 4,
				ChatColor.YELLOW + MEnum.ADD.getText(sp) + vi.getYellow() + " " + var);
		inv.addActionItem(new ActionItem(categorie, defaultItemSlot + yellowIncrement, addYellowBlock.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				vi.addYellow();
				checkSettings(inv.getScorpionPlayer());
				sendMessage(inv.getScorpionPlayer());
				inv.openMenu();
			}
		});

		Item removeRedBlock = new Item(Material.STAINED_CLAY, 14,
				ChatColor.RED + MEnum.REMOVE.getText(sp) + vi.getRed() + " " + var);
		inv.addActionItem(
				new ActionItem(categorie, defaultItemSlot - yellowIncrement - 1, removeRedBlock.toItemStack()) {
					@Override
					public void onClick(InventoryClickEvent e) {
						vi.removeRed();
						checkSettings(inv.getScorpionPlayer());
						sendMessage(inv.getScorpionPlayer());
						inv.openMenu();
					}
				});

		Item addRedBlock = new Item(Material.STAINED_CLAY, 14,
				ChatColor.RED + MEnum.ADD.getText(sp) + vi.getRed() + " " + var);
		inv.addActionItem(new ActionItem(categorie, defaultItemSlot + yellowIncrement + 1, addRedBlock.toItemStack()) {
			@Override
			public void onClick(InventoryClickEvent e) {
				vi.addRed();
				checkSettings(inv.getScorpionPlayer());
				sendMessage(inv.getScorpionPlayer());
				inv.openMenu();
			}
		});
	}

	/**
	 * Runs after every menu change; the border clamp comes first, so the slot-change event and any
	 * limit see the corrected value.
	 */
	private void checkSettings(ScorpionPlayer player) {
		checkBorderMax(player);
		ServerUtil.sendSlotsChangeEvent(this);

		// Settings without a registered limit stop here.
		Limits limit = LimitsManager.getLimit(this);
		if (limit == null) {
			return;
		}
		limit.checkSettings(player);
	}

	/**
	 * Clamps any key containing border.size to the configured maximum; a maximum of zero or less
	 * disables the check, and the value is read as an int.
	 */
	private void checkBorderMax(ScorpionPlayer player) {
		if (!var.getKey().contains("border.size")) {
			return;
		}

		int borderMax = ConfigFile.ARENA_LIMIT_BORDER_MAX.getInteger();
		if (borderMax <= 0) {
			return;
		}

		int value = (int) getValue();
		// A value equal to the maximum still takes the branch below: with max 2000 and value 2000,
		// the value is set to 2000 again and NUMBER_MAX is sent.
		if (value < borderMax) {
			return;
		}

		setValue(borderMax);
		MEnum.NUMBER_MAX.sendTo(player);
	}

}
