/*
 * Defines the categories of the settings menus, each holding a group-local index, a display label,
 * an inventory slot, an icon material and a chat colour, all fixed at construction. Static list
 * methods return the constants that make up one menu, in the order that menu uses. Each constant
 * builds its own icon Item and hands it to a CustomInventory through addCategorieItem or
 * addSpecialCategorieItem, with the selected and selection texts resolved for the inventory's
 * viewer.
 */
package eu.ixlalio.uhc.manager.settings.values;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum ValueCategorie 
{
	
	/* MONDES_TYPE */

	SCENARIO(1, "Scenarios", 4, Material.BEACON, ChatColor.GREEN),
	/**
	 * The first argument is an index inside one group, not a unique id: several groups reuse 1, 2
	 * and 3, and SCENARIO and OVERWORLD both carry 1.
	 */
	OVERWORLD(1, "OverWorld", 2, Material.GRASS, ChatColor.GREEN),
	NETHER(2, "Nether", 3, Material.NETHERRACK, ChatColor.RED),
	END(3, "End", 4, Material.ENDER_STONE, ChatColor.DARK_PURPLE),
	LOBBY(4, "Lobby", 6, Material.STAINED_GLASS, ChatColor.GRAY),

	/* OBJETS_CRAFTS_TYPE */

	CRAFT(1, "Crafts", 2, Material.WORKBENCH, ChatColor.GOLD),
	ENCHANTMENT(2, "Enchantments", 3, Material.ENCHANTMENT_TABLE, ChatColor.AQUA),
	POTION(3, "Potions", 4, Material.BREWING_STAND_ITEM, ChatColor.LIGHT_PURPLE),
	CUSTOM_CRAFT(4, "CustomCrafts", 6, Material.PISTON_STICKY_BASE, ChatColor.DARK_GREEN),


	/* OBJETS_TYPE */

	ITEM(1, "Items", 2, Material.STICK, ChatColor.GOLD),
	EFFECT(3, "Effects", 4, Material.POTION, ChatColor.LIGHT_PURPLE),

	
	/* ENCHANTMENTS_TYPE */

	DIAMOND_ENCHANT(5, "Diamond Equipment", 48, Material.DIAMOND_CHESTPLATE, ChatColor.YELLOW),
	/**
	 * The three enchantment categories sit in the neighbouring slots 48, 49 and 50 with GLOBAL in
	 * the middle, while their indices (5, 2, 6) follow no such order.
	 */
	GLOBAL_ENCHANT(2, "Global", 49, Material.BOOK, ChatColor.YELLOW),
	IRON_ENCHANT(6, "Iron Equipment", 50, Material.IRON_CHESTPLATE, ChatColor.YELLOW),


	/* RULES_TYPE */

	RULES_MINING(1, "Minage", 2, Material.GOLD_PICKAXE, ChatColor.GOLD),
	RULES_PLAYER(2, "Player", 3, Material.WORKBENCH, ChatColor.AQUA),
	RULES_DEATH(3, "Death", 4, Material.MOSSY_COBBLESTONE, ChatColor.RED),

	
	/* CHAT_TYPE */

	CHAT_MESSAGE(1, "Messages", 2, Material.BOOK, ChatColor.GOLD),
	CHAT_SCOREBOARD(2, "Scoreboard", 3, Material.IRON_DOOR, ChatColor.GREEN),
	CHAT_COMMAND(3, "Commandes", 4, Material.SIGN, ChatColor.RED),


	/* ENTITY_TYPE */

	ENTITY_DROP(2, "Drops", 3, Material.SULPHUR, ChatColor.AQUA),
	/**
	 * getEntityType keeps declaration order (DROP, SPAWN, SPECS), so list order does not follow
	 * the index, in which SPAWN comes first.
	 */
	ENTITY_SPAWN(1, "Spawns", 4, Material.MONSTER_EGG, ChatColor.GOLD),
	ENTITY_SPECS(3, "Specificity", 5, Material.BLAZE_ROD, ChatColor.AQUA),


	/* MISC */

	BLOCKS(0, "Blocks", 3, Material.GOLD_ORE, ChatColor.GOLD),
	/**
	 * These categories use index 0 and, apart from BLOCKS, slot 0, and none of the static group
	 * lists returns them.
	 */
	TEAM(0, "Teams", 0, Material.BANNER, ChatColor.GRAY),
	TEAM_SELECTION(0, "Team Selection", 0, Material.BANNER,ChatColor.DARK_GRAY),
	BORDER(0, "Border", 0, Material.BEDROCK, ChatColor.BLUE),
	TIMERS(0, "Timers", 0, Material.WATCH, ChatColor.GOLD),
	SERVER(0, "Server", 0, Material.COMMAND, ChatColor.RED),
	INVENTORY(0, "Inventory", 0, Material.CHEST, ChatColor.GREEN),
	
	/* GENERATION_TYPE */
	
	GENERATION_BIOMES_ENABLE(1, "Activated Biomes", 3, Material.WOOD, ChatColor.GREEN),
	GENERATION_BIOMES_CENTER(2, "Center Biome", 4, Material.GLASS, ChatColor.YELLOW),
	GENERATION_BLOCKS(3, "Block Generation", 5, Material.DIAMOND_ORE, ChatColor.AQUA);

	
	/**
	 * All fields are set only by the constructor and have no setters, so every constant's data is
	 * fixed.
	 */
	private String name;
	private Material mat;
	private ChatColor color;
	/**
	 * categorie and slot are passed together to CustomInventory, which receives the index as the
	 * category number and the slot as the icon position.
	 */
	private int categorie, slot;
	
	ValueCategorie(int categorie, String name, int slot, Material mat, ChatColor color)
	{
		this.mat = mat;
		this.color = color;
		this.name = name;
		this.categorie = categorie;
		this.slot = slot;

	}
	
	public int getCategorie() 
	{
		return this.categorie;
	}
	
	public String getName() 
	{
		return this.name;
	}
	
	public int getSlot() 
	{
		return this.slot;
	}
	
	public Material getMaterial() 
	{
		return this.mat;
	}
	
	public ChatColor getColor() 
	{
		return this.color;
	}
	
	/**
	 * ChatColor's string form is its colour code, so this yields the label drawn in the constant's
	 * colour, e.g. NETHER gives "Nether" in red.
	 */
	public String getColorName() 
	{
		return color + name;	
	}
	
	public String getCategorieName()
	{		
		// Wraps the coloured label in gray parentheses, e.g. END gives a gray "(", "End" in dark
		// purple and a gray ")".
		return ChatColor.GRAY+"("+color + name+ChatColor.GRAY+")";
	}
	
	public Item getItem()
	{
		// Builds a new Item on every call, named with the coloured label.
		return new Item(this.mat,this.color + this.name);
	}
	
	public void addCategorieItem(CustomInventory inv)
	{
		// The selected and selection texts are resolved for the inventory's own player, so the
		// icon text follows that viewer's language.
		inv.addCategorieItem(categorie, slot, getItem(), MEnum.SELECTED_MENU.getText(inv.getScorpionPlayer()), MEnum.SELECTION_MENU.getText(inv.getScorpionPlayer()));
	}
	
	public void addSpecialCategorieItem(CustomInventory inv, int main_categorie)
	{
		// Same as addCategorieItem but also passes main_categorie, the parent category under which
		// this icon is placed.
		inv.addSpecialCategorieItem(categorie, slot, main_categorie, getItem(), MEnum.SELECTED_MENU.getText(inv.getScorpionPlayer()), MEnum.SELECTION_MENU.getText(inv.getScorpionPlayer()));
	}

	/**
	 * Arrays.asList returns a new fixed-size list on each call: set works, but add or remove
	 * throws UnsupportedOperationException.
	 */
	public static List<ValueCategorie> getMondesType() 
	{
		return Arrays.asList(OVERWORLD, NETHER, END, LOBBY);
	}
	
	public static List<ValueCategorie> getObjetsType() 
	{
		return Arrays.asList(CRAFT,ENCHANTMENT, POTION, CUSTOM_CRAFT);
	}
	
	public static List<ValueCategorie> getEnchantmentsType() 
	{
		// The order here (GLOBAL, DIAMOND, IRON) differs from the declaration order above.
		return Arrays.asList(GLOBAL_ENCHANT, DIAMOND_ENCHANT, IRON_ENCHANT);
	}


	public static List<ValueCategorie> getRulesType() 
	{
		return Arrays.asList(RULES_MINING, RULES_PLAYER, RULES_DEATH);
	}
	
	public static List<ValueCategorie> getChatType() 
	{
		return Arrays.asList(CHAT_MESSAGE, CHAT_SCOREBOARD, CHAT_COMMAND);
	}
	
	public static List<ValueCategorie> getEntityType() 
	{
		return Arrays.asList(ENTITY_DROP, ENTITY_SPAWN, ENTITY_SPECS);
	}
	
	public static List<ValueCategorie> getGenerationType() 
	{
		return Arrays.asList(GENERATION_BIOMES_ENABLE, GENERATION_BIOMES_CENTER, GENERATION_BLOCKS);
	}

}
