/*
 * Stores an upper bound for one game setting and pulls that setting back to it when it is
 * exceeded. Each instance adds itself to the shared list in LimitsManager when built. The YAML
 * file owned by that manager holds the bound under "limits.<key>.limit", and loadAll and saveAll
 * move it between memory and that file. The bound's Java type follows the setting's variable
 * class, so getLimit, isMaxValue, isGoodType and changeLimit all branch on the same instanceof
 * chain.
 */
package eu.ixlalio.uhc.manager.settings.limits;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.Variable;
import eu.ixlalio.utils.variable.list.VariableBoolean;
import eu.ixlalio.utils.variable.list.VariableDouble;
import eu.ixlalio.utils.variable.list.VariableInteger;
import eu.ixlalio.utils.variable.list.VariableList;
import eu.ixlalio.utils.variable.list.VariableMultiBoolean;
import eu.ixlalio.utils.variable.list.VariableString;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Limits
{

	private Settings	settings;

	/**
	 * Boxed bound whose type should match the variable (Boolean, Integer, Double or String); it
	 * starts as the setting's value when the instance is built.
	 */
	private Object		limit;

	public Limits(Settings settings)
	{
		this.settings = settings;
		this.limit = settings.getValue();

		// Self-registration means a new Limits is live without any further call.
		LimitsManager.getLimits().add(this);
	}

	public Settings getSettings()
	{
		return settings;
	}

	public void checkSettings(ScorpionPlayer player)
	{
		// When the value is within bounds nothing happens; otherwise the setting is forced back to
		// the bound and the player is told.
		if (!isMaxValue())
			return;
		settings.setValue(limit);
		MEnum.NUMBER_MAX.sendTo(player);
	}

	public String getPath()
	{
		// Dots in the key are stored as slashes so the key stays a single YAML section
		return "limits." + settings.getVariable().getKey().replace(".", "/");
	}

	public ItemStack getItemStack(ScorpionPlayer sp)
	{
		Item item = new Item(settings.getItem(sp));
		item.setAmount(1);
		// The lore ends with the bound, shown as its toString, for example "Limit: 20".
		item.setLore(MEnum.LIMITS_ITEM_LORE_MODIFY.getText(sp), MEnum.LIMITS_ITEM_LORE_REMOVE.getText(sp), "", ChatColor.GRAY + "Limit: " + ChatColor.AQUA + limit);
		// Every ItemFlag is passed, so all vanilla attribute and enchant lines are hidden.
		return item.toItemStackwithItemFlag(ItemFlag.values());
	}

	public ItemStack getAnvilItem(ScorpionPlayer sp)
	{
		// The item's name is the bound as text, so an anvil opened with it starts from the current
		// value.
		return new Item(settings.getItem(sp).getType(), limit + "").toItemStack();
	}

	/**
	 * Checks whether typed text can be parsed for this setting's type; list, string and other
	 * types accept any text.
	 */
	public boolean isGoodType(String object)
	{
		Variable var = settings.getVariable();
		if (var instanceof VariableBoolean)
			return MathUtil.isBoolean(object);
		else
			if (var instanceof VariableInteger || var instanceof VariableMultiBoolean)
				return MathUtil.isInt(object);
			else
				if (var instanceof VariableDouble)
					return MathUtil.isDouble(object);
				else
					return true;
	}

	/**
	 * Boolean settings break the bound whenever they differ from it, and numbers only when
	 * strictly above it (value 21 with bound 20 is true, 20 is false). Any other variable type
	 * always returns true, so checkSettings always resets it.
	 */
	public boolean isMaxValue()
	{
		Variable var = settings.getVariable();
		if (var instanceof VariableBoolean)
		{
			boolean value = (boolean) settings.getValue(), limit = (boolean) getLimit();
			return value != limit;
		} else
			if (var instanceof VariableInteger || var instanceof VariableMultiBoolean)
			{
				int value = (int) settings.getValue(), limit = (int) getLimit();
				return value > limit;
			} else
				if (var instanceof VariableDouble)
				{
					double value = (double) settings.getValue(), limit = (double) getLimit();
					return value > limit;
				} else
				{
					return true;
				}
	}

	public String getTypeLimit()
	{
		Variable var = settings.getVariable();
		if (var instanceof VariableBoolean)
			return "Boolean";
		else
			if (var instanceof VariableInteger)
				return "Integer";
			else
				if (var instanceof VariableDouble)
					return "Double";
				else
					if (var instanceof VariableMultiBoolean)
						return "MultiBoolean";
					else
						if (var instanceof VariableList)
							return "Liste";
						else
							if (var instanceof VariableString)
								return "String";
							else
								return "Unknown";
	}

	/**
	 * Each cast unboxes to the variable's type and throws ClassCastException if the stored object
	 * is another boxed type.
	 */
	public Object getLimit()
	{
		Variable var = settings.getVariable();
		if (var instanceof VariableBoolean)
			return (boolean) limit;
		else
			if (var instanceof VariableInteger || var instanceof VariableMultiBoolean)
				return (int) limit;
			else
				if (var instanceof VariableDouble)
					return (double) limit;
				else
					if (var instanceof VariableString)
						return (String) limit;
					else
						return limit;
	}

	/**
	 * Parsing is done without checking, so text that isGoodType rejects makes parseInt or
	 * parseDouble throw NumberFormatException. Boolean.parseBoolean gives false for any text other
	 * than "true", ignoring case. For list and other types the bound is left unchanged.
	 */
	public void changeLimit(String object)
	{
		Variable var = settings.getVariable();
		if (var instanceof VariableBoolean)
			limit = Boolean.parseBoolean(object);
		else
			if (var instanceof VariableInteger || var instanceof VariableMultiBoolean)
				limit = Integer.parseInt(object);
			else
				if (var instanceof VariableDouble)
					limit = Double.parseDouble(object);
				else
					if (var instanceof VariableMultiBoolean)
						limit = Integer.parseInt(object);
					else
						if (var instanceof VariableString)
							limit = object;
	}

	public void removeLimit()
	{
		// Only the in-memory configuration is cleared; the change reaches disk when
		// LimitsManager.saveLimits calls saveFile.
		LimitsManager.getFile().getConfigFile().set(getPath(), null);
		LimitsManager.getLimits().remove(this);
	}

	public void loadAll()
	{
		LimitsFile file = LimitsManager.getFile();
		// getObject returns null for a missing path, so the bound becomes null when the file has
		// no entry.
		limit = file.getObject(getPath() + ".limit");
	}

	public void saveAll()
	{
		LimitsFile file = LimitsManager.getFile();
		file.setValue(getPath() + ".limit", limit);
	}
}
