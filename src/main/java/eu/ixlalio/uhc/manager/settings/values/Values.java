/*
 * Declares the game's configurable settings as enum constants, each pairing a ValueCategorie with
 * a Variable that carries a dotted key string, an ItemStack and a default value. Nothing is stored
 * here: every read goes through getSettings, which asks SettingsManager for the Settings
 * registered under the variable's key, and getValue unwraps it. getBoolean, getInteger and
 * getListItemStack cast that object to the expected type. They substitute false, 0 or a new empty
 * list when no value is found, so reads made before SettingsManager holds an entry for a key
 * return those fallbacks. getValues groups constants by category, keeping declaration order.
 */
package eu.ixlalio.uhc.manager.settings.values;

import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.variable.Variable;
import eu.ixlalio.utils.variable.list.VariableBoolean;
import eu.ixlalio.utils.variable.list.VariableInteger;
import eu.ixlalio.utils.variable.list.VariableList;
import eu.ixlalio.utils.variable.list.VariableMultiBoolean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Each constant is created once, when the enum class is first initialised. Every Variable,
 * ItemStack and default list built below therefore exists a single time and is shared by all code
 * that uses that constant. Declaration order has an effect only in getValues, which returns a
 * category's members in the order they appear here.
 */
public enum Values {

    // OVERWORLD
    OVERWORLD_FLINT(ValueCategorie.OVERWORLD, new VariableBoolean("overworld.flint", new ItemStack(Material.FLINT_AND_STEEL), true)),
    /**
     * The first string passed to each Variable is the key that getSettings hands to
     * SettingsManager. That key, not the constant's name, decides which stored setting a constant
     * reads, and it is matched exactly, spelling included. Changing a key string points the
     * constant at a different stored entry.
     */
    OVERWORLD_LAVA(ValueCategorie.OVERWORLD, new VariableBoolean("overworld.lava", new ItemStack(Material.LAVA_BUCKET), true)),
    /**
     * Each constant builds its own ItemStack instance, even where the Material repeats across
     * groups, as BED does here and in the nether and end groups.
     */
    OVERWORLD_BED(ValueCategorie.OVERWORLD, new VariableBoolean("overworld.bed", new ItemStack(Material.BED), true)),
    OVERWORLD_TOWERS(ValueCategorie.OVERWORLD, new VariableBoolean("overworld.towers", new ItemStack(Material.COBBLESTONE), true)),
    /**
     * VariableMultiBoolean entries carry a MultiBoolean built from two integers, here 3 and 4. In
     * every such entry in this enum the first integer is smaller than the second. The typed
     * getters below cast to Boolean, Integer or List, so a stored object of another type throws
     * ClassCastException there; read these entries through getValue.
     */
    OVERWORLD_DAY_CYCLE(ValueCategorie.OVERWORLD, new VariableMultiBoolean("overworld.day_cycle", new ItemStack(Material.WATCH), new MultiBoolean(3, 4))),
    /**
     * OVERWORLD_RAIN is the only overworld switch whose default is false.
     */
    OVERWORLD_RAIN(ValueCategorie.OVERWORLD, new VariableBoolean("overworld.rain", new ItemStack(Material.WATER_BUCKET), false)),

    // NETHER
    NETHER_ACCESS(ValueCategorie.NETHER, new VariableBoolean("nether.access", new ItemStack(Material.NETHERRACK), true)),
    /**
     * The nether and end groups repeat the flint, lava, bed and towers switches of the overworld
     * group under their own key prefixes. Each dimension therefore has its own stored value, read
     * independently even though the items match.
     */
    NETHER_PORTAL(ValueCategorie.NETHER, new VariableBoolean("nether.portal", new ItemStack(Material.OBSIDIAN), true)),
    NETHER_FLINT(ValueCategorie.NETHER, new VariableBoolean("nether.flint", new ItemStack(Material.FLINT_AND_STEEL), true)),
    NETHER_LAVA(ValueCategorie.NETHER, new VariableBoolean("nether.lava", new ItemStack(Material.LAVA_BUCKET), true)),
    NETHER_BED(ValueCategorie.NETHER, new VariableBoolean("nether.bed", new ItemStack(Material.BED), true)),
    NETHER_TOWERS(ValueCategorie.NETHER, new VariableBoolean("nether.towers", new ItemStack(Material.COBBLESTONE), true)),
    /**
     * NETHER_NERF_QUARTZ_XP exists only in the nether group; the overworld and end groups have no
     * counterpart.
     */
    NETHER_NERF_QUARTZ_XP(ValueCategorie.NETHER, new VariableBoolean("nether.nerf_quartz_xp", new ItemStack(Material.QUARTZ_ORE), true)),

    // END
    END_ACCESS(ValueCategorie.END, new VariableBoolean("end.access", new ItemStack(Material.ENDER_STONE), true)),
    /**
     * The end group mirrors the nether's access and portal pair, and like it every end switch
     * defaults to true.
     */
    END_PORTAL(ValueCategorie.END, new VariableBoolean("end.portal", new ItemStack(Material.ENDER_PORTAL_FRAME), true)),
    END_FLINT(ValueCategorie.END, new VariableBoolean("end.flint", new ItemStack(Material.FLINT_AND_STEEL), true)),
    END_LAVA(ValueCategorie.END, new VariableBoolean("end.lava", new ItemStack(Material.LAVA_BUCKET), true)),
    END_BED(ValueCategorie.END, new VariableBoolean("end.bed", new ItemStack(Material.BED), true)),
    END_TOWERS(ValueCategorie.END, new VariableBoolean("end.towers", new ItemStack(Material.COBBLESTONE), true)),

    // LOBBY
    LOBBY_AUTO_RULES(ValueCategorie.LOBBY, new VariableBoolean("lobby.auto_rules", new ItemStack(Material.SIGN), false)),
    /**
     * All four lobby switches default to false, while most toggles in the groups above default to
     * true.
     */
    LOBBY_DOUBLE_JUMP(ValueCategorie.LOBBY, new VariableBoolean("lobby.double_jump", new ItemStack(Material.FEATHER), false)),
    LOBBY_CARRY_PLAYER(ValueCategorie.LOBBY, new VariableBoolean("lobby.carry_player", new ItemStack(Material.WOOD_STAIRS), false)),
    LOBBY_SPAWN_MOBS(ValueCategorie.LOBBY, new VariableBoolean("lobby.spawn_mobs", new ItemStack(Material.MONSTER_EGG), false)),

    // CRAFT
    CRAFT_SWORD(ValueCategorie.CRAFT, new VariableBoolean("craft.sword", new ItemStack(Material.IRON_SWORD), true)),
    /**
     * Every crafting switch defaults to true except CRAFT_GOLDEN_NOTCH. A fresh configuration
     * therefore allows all the recipes listed here but that one.
     */
    CRAFT_PICKAXE(ValueCategorie.CRAFT, new VariableBoolean("craft.pickaxe", new ItemStack(Material.IRON_PICKAXE), true)),
    CRAFT_AXE(ValueCategorie.CRAFT, new VariableBoolean("craft.axe", new ItemStack(Material.IRON_AXE), true)),
    CRAFT_SPADE(ValueCategorie.CRAFT, new VariableBoolean("craft.spade", new ItemStack(Material.IRON_SPADE), true)),
    CRAFT_HOE(ValueCategorie.CRAFT, new VariableBoolean("craft.hoe", new ItemStack(Material.IRON_HOE), true)),
    CRAFT_ROD(ValueCategorie.CRAFT, new VariableBoolean("craft.rod", new ItemStack(Material.FISHING_ROD), true)),
    CRAFT_SHEARS(ValueCategorie.CRAFT, new VariableBoolean("craft.shears", new ItemStack(Material.SHEARS), true)),
    CRAFT_GOLDEN_APPLE(ValueCategorie.CRAFT, new VariableBoolean("craft.golden_apple", new ItemStack(Material.GOLDEN_APPLE), true)),
    /**
     * The three-argument ItemStack constructor sets an amount of 1 and a short damage value. In
     * this legacy Material API that value selects a variant of the same Material, which is how
     * this entry's item differs from CRAFT_GOLDEN_APPLE's even though both use GOLDEN_APPLE.
     */
    CRAFT_GOLDEN_NOTCH(ValueCategorie.CRAFT, new VariableBoolean("craft.golden_notch", new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1), false)),
    CRAFT_DIAMOND_HELMET(ValueCategorie.CRAFT, new VariableBoolean("craft.diamond_helmet", new ItemStack(Material.DIAMOND_HELMET), true)),
    CRAFT_DIAMOND_CHESTPLATE(ValueCategorie.CRAFT, new VariableBoolean("craft.diamond_chestplate", new ItemStack(Material.DIAMOND_CHESTPLATE), true)),
    CRAFT_DIAMOND_LEGGINGS(ValueCategorie.CRAFT, new VariableBoolean("craft.diamond_leggings", new ItemStack(Material.DIAMOND_LEGGINGS), true)),
    CRAFT_DIAMOND_BOOTS(ValueCategorie.CRAFT, new VariableBoolean("craft.diamond_boots", new ItemStack(Material.DIAMOND_BOOTS), true)),
    CRAFT_DIAMOND_SWORD(ValueCategorie.CRAFT, new VariableBoolean("craft.diamond_sword", new ItemStack(Material.DIAMOND_SWORD), true)),
    CRAFT_COMPASS(ValueCategorie.CRAFT, new VariableBoolean("craft.compass", new ItemStack(Material.COMPASS), true)),
    CRAFT_BOW(ValueCategorie.CRAFT, new VariableBoolean("craft.bow", new ItemStack(Material.BOW), true)),
    CRAFT_ARROW(ValueCategorie.CRAFT, new VariableBoolean("craft.arrow", new ItemStack(Material.ARROW), true)),
    CRAFT_BOOK(ValueCategorie.CRAFT, new VariableBoolean("craft.book", new ItemStack(Material.BOOK), true)),
    CRAFT_BOOKSHELF(ValueCategorie.CRAFT, new VariableBoolean("craft.bookshelf", new ItemStack(Material.BOOKSHELF), true)),
    /**
     * CRAFT_ENCHANTMENT and LIMIT_ENCHANT use the same Material, as do CRAFT_ANVIL and
     * LIMIT_ANVIL. They remain distinct settings because their keys differ.
     */
    CRAFT_ENCHANTMENT(ValueCategorie.CRAFT, new VariableBoolean("craft.enchantment", new ItemStack(Material.ENCHANTMENT_TABLE), true)),
    CRAFT_WORKBENCH(ValueCategorie.CRAFT, new VariableBoolean("craft.workbench", new ItemStack(Material.WORKBENCH), true)),
    CRAFT_FURNACE(ValueCategorie.CRAFT, new VariableBoolean("craft.furnace", new ItemStack(Material.FURNACE), true)),
    CRAFT_ANVIL(ValueCategorie.CRAFT, new VariableBoolean("craft.anvil", new ItemStack(Material.ANVIL), true)),
    CRAFT_BREWING(ValueCategorie.CRAFT, new VariableBoolean("craft.brewing", new ItemStack(Material.BREWING_STAND_ITEM), true)),
    CRAFT_TNT(ValueCategorie.CRAFT, new VariableBoolean("craft.tnt", new ItemStack(Material.TNT), true)),
    CRAFT_BUCKET(ValueCategorie.CRAFT, new VariableBoolean("craft.bucket", new ItemStack(Material.BUCKET), true)),
    CRAFT_BOAT(ValueCategorie.CRAFT, new VariableBoolean("craft.boat", new ItemStack(Material.BOAT), true)),

    // ITEM
    ITEM_ENDERPEARL_DAMAGE(ValueCategorie.ITEM, new VariableBoolean("item.enderpearl_damage", new ItemStack(Material.ENDER_PEARL), true)),
    /**
     * ITEM_ENDERPEARL_COOLDOWN is the only item switch defaulting to false.
     */
    ITEM_ENDERPEARL_COOLDOWN(ValueCategorie.ITEM, new VariableBoolean("item.enderpearl_cooldown", new ItemStack(Material.EYE_OF_ENDER), false)),
    ITEM_MILK_BUCKET(ValueCategorie.ITEM, new VariableBoolean("item.milk_bucket", new ItemStack(Material.MILK_BUCKET), true)),
    /**
     * VariableInteger is built in two forms in this enum: key, item and default alone, or key,
     * item, default and five more integers. In every eight-argument entry the default lies between
     * the fourth and fifth arguments, inclusive. Here 100 falls between 0 and Integer.MAX_VALUE,
     * and TEAM_NUMBER's default 2 equals its own fourth argument.
     */
    ITEM_XP_BOOST(ValueCategorie.ITEM, new VariableInteger("item.xp_boost", new ItemStack(Material.BLAZE_ROD), 100, 0, Integer.MAX_VALUE, 5, 6, 7)),
    /**
     * ITEM_ARMOR_LIMIT is the ITEM group's only VariableMultiBoolean; the other four entries are
     * three switches and one integer.
     */
    ITEM_ARMOR_LIMIT(ValueCategorie.ITEM, new VariableMultiBoolean("item.armor_limit", new ItemStack(Material.DIAMOND), new MultiBoolean(4, 5))),

    // ENCHANTMENT
    LIMIT_ENCHANT(ValueCategorie.ENCHANTMENT, new VariableBoolean("enchantments.limit_enchant", new ItemStack(Material.ENCHANTMENT_TABLE), true)),
    /**
     * The enchantment group's keys start with "enchantments." rather than the category's name. The
     * category comes only from the first constructor argument, and nothing in this code ties a key
     * prefix to a ValueCategorie.
     */
    LIMIT_ANVIL(ValueCategorie.ENCHANTMENT, new VariableBoolean("enchantments.limit_anvil", new ItemStack(Material.ANVIL), true)),

    // POTION
    POTION_ACTIVATION(ValueCategorie.POTION, new VariableBoolean("potion.activation", new ItemStack(Material.NETHER_STALK), true)),
    /**
     * POTION_AMPLIFIED is the only potion switch defaulting to false.
     */
    POTION_AMPLIFIED(ValueCategorie.POTION, new VariableBoolean("potion.amplified", new ItemStack(Material.GLOWSTONE_DUST), false)),
    POTION_DURATION(ValueCategorie.POTION, new VariableBoolean("potion.duration", new ItemStack(Material.REDSTONE), true)),
    POTION_SPLASH(ValueCategorie.POTION, new VariableBoolean("potion.splash", new ItemStack(Material.SULPHUR), true)),
    POTION_STRENGTH(ValueCategorie.POTION, new VariableBoolean("potion.strength", new ItemStack(Material.BLAZE_POWDER), true)),
    POTION_SPEED(ValueCategorie.POTION, new VariableBoolean("potion.speed", new ItemStack(Material.SUGAR), true)),
    POTION_NIGHT_VISION(ValueCategorie.POTION, new VariableBoolean("potion.night_vision", new ItemStack(Material.GOLDEN_CARROT), true)),
    POTION_JUMP_BOOST(ValueCategorie.POTION, new VariableBoolean("potion.jump_boost", new ItemStack(Material.RABBIT_FOOT), true)),
    POTION_FIRE_RESISTANCE(ValueCategorie.POTION, new VariableBoolean("potion.fire_resistance", new ItemStack(Material.MAGMA_CREAM), true)),
    /**
     * POTION_WATER_BREATHING and RULES_KICK_DEATH are among the entries using a damage value to
     * pick an item variant, as explained for CRAFT_GOLDEN_NOTCH.
     */
    POTION_WATER_BREATHING(ValueCategorie.POTION, new VariableBoolean("potion.water_breathing", new ItemStack(Material.RAW_FISH, 1, (short) 3), true)),
    POTION_HEAL(ValueCategorie.POTION, new VariableBoolean("potion.heal", new ItemStack(Material.SPECKLED_MELON), true)),
    POTION_POISON(ValueCategorie.POTION, new VariableBoolean("potion.poison", new ItemStack(Material.SPIDER_EYE), true)),
    POTION_REGEN(ValueCategorie.POTION, new VariableBoolean("potion.regen", new ItemStack(Material.GHAST_TEAR), true)),
    POTION_OTHERS(ValueCategorie.POTION, new VariableBoolean("potion.others", new ItemStack(Material.FERMENTED_SPIDER_EYE), true)),

    // EFFECT
    NERF_CRITIC(ValueCategorie.EFFECT, new VariableInteger("effect.nerf_critic", new ItemStack(Material.DIAMOND_SWORD), 100)),
    /**
     * NERF_CRITIC, NERF_STRENGTH and NERF_RESISTANCE use the three-argument VariableInteger form
     * and pass only a default: 100, 50 and 50.
     */
    NERF_STRENGTH(ValueCategorie.EFFECT, new VariableInteger("effect.nerf_strength", new ItemStack(Material.BLAZE_ROD), 50)),
    /**
     * NERF_ABSORPTION is stored under "effect.absorption", without the "nerf_" part its two
     * integer neighbours carry in their keys.
     */
    NERF_ABSORPTION(ValueCategorie.EFFECT, new VariableMultiBoolean("effect.absorption", new ItemStack(Material.GOLD_NUGGET), new MultiBoolean(2, 3))),
    NERF_RESISTANCE(ValueCategorie.EFFECT, new VariableInteger("effect.nerf_resistance", new ItemStack(Material.IRON_CHESTPLATE), 50)),
    NATURAL_REGENERATION(ValueCategorie.EFFECT, new VariableBoolean("effect.natural_regeneration", new ItemStack(Material.GOLDEN_APPLE), false)),
    /**
     * ITEM_ANTI_BURN, ITEM_BOTTLE_STACK and ITEM_INVISIBLE_ATTACK belong to EFFECT despite their
     * ITEM_ prefix, because the category is the first argument. getValues(ValueCategorie.ITEM)
     * does not return them, and getValues(ValueCategorie.EFFECT) does.
     */
    ITEM_ANTI_BURN(ValueCategorie.EFFECT, new VariableBoolean("effect.anti_burn", new ItemStack(Material.FLINT_AND_STEEL), false)),
    ITEM_BOTTLE_STACK(ValueCategorie.EFFECT, new VariableMultiBoolean("effect.bottle_stack_number", new ItemStack(Material.POTION), new MultiBoolean(0, 6))),
    ITEM_INVISIBLE_ATTACK(ValueCategorie.EFFECT, new VariableBoolean("effect.invisible_attack", new ItemStack(Material.CHAINMAIL_LEGGINGS), false)),

    // CUSTOM CRAFT
    CUSTOMCRAFT_GOLDENHEAD(ValueCategorie.CUSTOM_CRAFT, new VariableBoolean("customcraft.goldenhead", new ItemStack(Material.GOLDEN_APPLE), true)),
    /**
     * In the custom craft group only CUSTOMCRAFT_GOLDENHEAD and CUSTOMCRAFT_STRING default to
     * true; the other three start off.
     */
    CUSTOMCRAFT_DOUBLEARROW(ValueCategorie.CUSTOM_CRAFT, new VariableBoolean("customcraft.doublearrow", new ItemStack(Material.ARROW), false)),
    CUSTOMCRAFT_STRING(ValueCategorie.CUSTOM_CRAFT, new VariableBoolean("customcraft.string", new ItemStack(Material.STRING), true)),
    CUSTOMCRAFT_SADDLE(ValueCategorie.CUSTOM_CRAFT, new VariableBoolean("customcraft.saddle", new ItemStack(Material.SADDLE), false)),
    CUSTOMCRAFT_FIREWORK(ValueCategorie.CUSTOM_CRAFT, new VariableBoolean("customcraft.firework", new ItemStack(Material.FIREWORK), false)),

    // RULES
    RULES_ROLLERCOASTER(ValueCategorie.RULES_MINING, new VariableBoolean("rules.rollercoaster", new ItemStack(Material.COBBLESTONE_STAIRS), true)),
    /**
     * Rule constants share the "rules." key prefix but are spread over three categories.
     * getValues(ValueCategorie.RULES_MINING) returns only the eight entries from
     * RULES_ROLLERCOASTER through RULES_OBSITRAP.
     */
    RULES_STRIPMINING(ValueCategorie.RULES_MINING, new VariableBoolean("rules.stripmining", new ItemStack(Material.BEDROCK), false)),
    RULES_POKEHOLLING(ValueCategorie.RULES_MINING, new VariableBoolean("rules.pokeholling", new ItemStack(Material.RAILS), false)),
    RULES_SON_MINING(ValueCategorie.RULES_MINING, new VariableBoolean("rules.son_mining", new ItemStack(Material.NOTE_BLOCK), true)),
    RULES_ENTITY_MINING(ValueCategorie.RULES_MINING, new VariableBoolean("rules.entity_mining", new ItemStack(Material.MONSTER_EGG), true)),
    RULES_DIGDOWN(ValueCategorie.RULES_MINING, new VariableBoolean("rules.digdown", new ItemStack(Material.IRON_SPADE), true)),
    RULES_TRAPS(ValueCategorie.RULES_MINING, new VariableBoolean("rules.traps", new ItemStack(Material.TRAP_DOOR), true)),
    RULES_OBSITRAP(ValueCategorie.RULES_MINING, new VariableBoolean("rules.obsitrap", new ItemStack(Material.OBSIDIAN), true)),
    /**
     * From here the category becomes RULES_PLAYER while the key prefix stays "rules."; the eight
     * entries up to RULES_REVIVE_AUTO form this category.
     */
    RULES_STALK(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.stalk", new ItemStack(Material.IRON_BOOTS), false)),
    RULES_STEAL(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.steal", new ItemStack(Material.CHEST), true)),
    RULES_CROSSTEAM(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.crossteam", new ItemStack(Material.IRON_HOE), false)),
    RULES_SPECTATOR(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.spectator", new ItemStack(Material.GLASS), false)),
    RULES_LATESCATTER(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.latescatter", new ItemStack(Material.BANNER), false)),
    RULES_KICK_DEATH(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.kick_death", new ItemStack(Material.SKULL_ITEM, 1, (short) 3), false)),
    RULES_KILL_CAVE(ValueCategorie.RULES_PLAYER, new VariableBoolean("rules.kill_cave", new ItemStack(Material.DIAMOND_SWORD), true)),
    /**
     * RULES_REVIVE_AUTO is the only VariableMultiBoolean among the rules.
     */
    RULES_REVIVE_AUTO(ValueCategorie.RULES_PLAYER, new VariableMultiBoolean("rules.revive_auto", new ItemStack(Material.BLAZE_ROD), new MultiBoolean(0, 3))),
    /**
     * RULES_DEATH starts here and runs through RULES_XP_DEATH. RULES_HEAD and RULES_KICK_DEATH
     * build the same item but are separate settings under different keys and categories.
     */
    RULES_HEAD(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.head", new ItemStack(Material.SKULL_ITEM, 1, (short) 3), false)),
    RULES_GOLDEN_HEAD(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.golden_head", new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1), false)),
    RULES_GOLDEN_APPLE(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.golden_apple", new ItemStack(Material.GOLDEN_APPLE), true)),
    RULES_LIGHTNING(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.lightning", new ItemStack(Material.BLAZE_ROD), true)),
    RULES_HEAD_POST(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.head_post", new ItemStack(Material.NETHER_FENCE), false)),
    /**
     * This constant is stored under "rules.death_sound", so a search for its key will not find the
     * constant's name.
     */
    RULES_SOUND(ValueCategorie.RULES_DEATH, new VariableBoolean("rules.death_sound", new ItemStack(Material.NOTE_BLOCK), true)),
    /**
     * RULES_XP_DEATH is the only integer among the rules, with default 0, equal to its fourth
     * argument.
     */
    RULES_XP_DEATH(ValueCategorie.RULES_DEATH, new VariableInteger("rules.xp_death", new ItemStack(Material.EXP_BOTTLE), 0, 0, Integer.MAX_VALUE, 1, 1, 1)),

    // CHAT
    CHAT_TIME_ANNONCE(ValueCategorie.CHAT_MESSAGE, new VariableBoolean("chat.time_annonce", new ItemStack(Material.REDSTONE_LAMP_OFF), false)),
    /**
     * The chat constants all use the "chat." prefix across three categories. Each blank line in
     * this section marks where the category changes: CHAT_MESSAGE first, then CHAT_SCOREBOARD,
     * then CHAT_COMMAND.
     */
    CHAT_EPISODE_ANNONCE(ValueCategorie.CHAT_MESSAGE, new VariableBoolean("chat.episode_annonce", new ItemStack(Material.NOTE_BLOCK), true)),
    CHAT_INDICATION_CENTER(ValueCategorie.CHAT_MESSAGE, new VariableBoolean("chat.indication_center", new ItemStack(Material.SAPLING), false)),
    CHAT_SEE_DEAD_MESSAGE(ValueCategorie.CHAT_MESSAGE, new VariableBoolean("chat.see_dead_message", new ItemStack(Material.GRAVEL), true)),
    CHAT_SEE_GAME_RANKS(ValueCategorie.CHAT_MESSAGE, new VariableBoolean("chat.see_game_ranks", new ItemStack(Material.GOLD_HELMET), true)),
    CHAT_DIRECTION_MATES(ValueCategorie.CHAT_MESSAGE, new VariableMultiBoolean("chat.direction_mates", new ItemStack(Material.COMPASS), new MultiBoolean(0, 3))),
    CHAT_GLOBAL_MESSAGE(ValueCategorie.CHAT_MESSAGE, new VariableMultiBoolean("chat.global_message", new ItemStack(Material.SIGN), new MultiBoolean(4, 5))),

    /**
     * From here the category is CHAT_SCOREBOARD. Four keys add a "scoreboard_" part, while
     * "chat.team_kills" and "chat.players_in_tab" do not; the category still comes from the first
     * argument alone.
     */
    CHAT_LIFE(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.scoreboard_life", new ItemStack(Material.APPLE), true)),
    CHAT_GAME(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.scoreboard_game", new ItemStack(Material.GRASS), true)),
    CHAT_KILLS(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.scoreboard_kills", new ItemStack(Material.IRON_SWORD), true)),
    CHAT_COORDS(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.scoreboard_coords", new ItemStack(Material.COMPASS), true)),
    CHAT_TEAM_KILLS(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.team_kills", new ItemStack(Material.BANNER), true)),
    CHAT_PLAYERS_IN_TAB(ValueCategorie.CHAT_SCOREBOARD, new VariableBoolean("chat.players_in_tab", new ItemStack(Material.SIGN), true)),

    /**
     * From here the category is CHAT_COMMAND; every switch in it defaults to true.
     */
    CHAT_TEAM_COORDS(ValueCategorie.CHAT_COMMAND, new VariableBoolean("chat.team_coords", new ItemStack(Material.GRASS), true)),
    CHAT_TEAM_ORES(ValueCategorie.CHAT_COMMAND, new VariableBoolean("chat.team_ores", new ItemStack(Material.IRON_ORE), true)),
    CHAT_HELPOP_COOLDOWN(ValueCategorie.CHAT_COMMAND, new VariableBoolean("chat.helpop_cooldown", new ItemStack(Material.WATCH), true)),
    CHAT_PRIVATE_MESSAGE(ValueCategorie.CHAT_COMMAND, new VariableBoolean("chat.private_message", new ItemStack(Material.SIGN), true)),
    CHAT_TEAM_MESSAGE(ValueCategorie.CHAT_COMMAND, new VariableBoolean("chat.team_message", new ItemStack(Material.BANNER), true)),

    // TEAM
    TEAM_MODE(ValueCategorie.TEAM, new VariableMultiBoolean("team.mode", new ItemStack(Material.MAGMA_CREAM), new MultiBoolean(1, 2))),
    /**
     * TEAM constants are declared in two runs split by the TEAM_SELECTION block.
     * getValues(ValueCategorie.TEAM) still returns all of them in one list, in declaration order:
     * these four multi-value entries, then TEAM_TELEPORTATION_TOGETHER onward.
     */
    TEAM_FRIENDLYFIRE(ValueCategorie.TEAM, new VariableMultiBoolean("team.friendlyfire", new ItemStack(Material.IRON_SWORD), new MultiBoolean(0, 2))),
    TEAM_NAME_TAG_VISIBILITY(ValueCategorie.TEAM, new VariableMultiBoolean("team.name_tag_visibility", new ItemStack(Material.NAME_TAG), new MultiBoolean(0, 4))),
    TEAM_SEE_INVISIBLE_PLAYER(ValueCategorie.TEAM, new VariableMultiBoolean("team.see_invisible_player", new ItemStack(Material.CHAINMAIL_HELMET), new MultiBoolean(1, 2))),

    /**
     * Of the six TEAM_SELECTION switches only TEAM_FFA defaults to true. This enum does nothing to
     * keep the stored values of the group to a single true entry.
     */
    TEAM_FFA(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.ffa", new ItemStack(Material.STICK), true)),
    TEAM_CHOOSEN_TEAM(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.choosen_team", new ItemStack(Material.BANNER), false)),
    TEAM_RED_VS_BLUE(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.red_vs_blue", new ItemStack(Material.WOOL), false)),
    TEAM_RANDOM_TEAM(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.random_team", new ItemStack(Material.BANNER, 1, (short) 15), false)),
    TEAM_TIMED_TEAM(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.timed_team", new ItemStack(Material.CARPET), false)),
    TEAM_MYSTERY_TEAM(ValueCategorie.TEAM_SELECTION, new VariableBoolean("team.mystery_team", new ItemStack(Material.FIREWORK), false)),

    /**
     * The second run of TEAM constants resumes here, after the selection block.
     */
    TEAM_TELEPORTATION_TOGETHER(ValueCategorie.TEAM, new VariableBoolean("team.teleportation_together", new ItemStack(Material.ENDER_PEARL), true)),
    TEAM_SHOW_PREFIX(ValueCategorie.TEAM, new VariableBoolean("team.show_prefix", new ItemStack(Material.SIGN), true)),
    /**
     * TEAM_NUMBER and SERVER_SLOTS pass SKULL_ITEM without a damage value, so their item is built
     * with that constructor's default data rather than the variant used by RULES_HEAD.
     */
    TEAM_NUMBER(ValueCategorie.TEAM, new VariableInteger("team.number", new ItemStack(Material.SKULL_ITEM), 2, 2, Integer.MAX_VALUE, 0, 1, 2)),
    TEAM_BANNER_TIME(ValueCategorie.TEAM, new VariableMultiBoolean("team.banner_time", new ItemStack(Material.WATCH), new MultiBoolean(0, 4))),
    TEAM_BANNER_TYPE(ValueCategorie.TEAM, new VariableMultiBoolean("team.banner_type", new ItemStack(Material.SULPHUR), new MultiBoolean(1, 3))),

    // BORDER
    BORDER_TYPE(ValueCategorie.BORDER, new VariableMultiBoolean("border.type", new ItemStack(Material.DISPENSER), new MultiBoolean(1, 2))),
    BORDER_REDUCTION(ValueCategorie.BORDER, new VariableMultiBoolean("border.reduction", new ItemStack(Material.DIODE), new MultiBoolean(1, 2))),
    /**
     * BORDER_CENTER_X and BORDER_CENTER_Z use the three-argument VariableInteger form with default
     * 0. getInteger also returns 0 when no Settings exists, so a read of 0 alone does not show
     * whether a value was stored.
     */
    BORDER_CENTER_X(ValueCategorie.BORDER, new VariableInteger("border.center_x", new ItemStack(Material.SAPLING), 0)),
    BORDER_CENTER_Z(ValueCategorie.BORDER, new VariableInteger("border.center_z", new ItemStack(Material.SAPLING), 0)),
    /**
     * The default initial size, 1000, exceeds the default end size, 100. They are separate
     * settings, and nothing in this enum keeps one above the other once they are changed.
     */
    BORDER_SIZE_INIT(ValueCategorie.BORDER, new VariableInteger("border.size_init", new ItemStack(Material.BEDROCK), 1000, 0, Integer.MAX_VALUE, 25, 50, 100)),
    BORDER_SIZE_END(ValueCategorie.BORDER, new VariableInteger("border.size_end", new ItemStack(Material.GLOWSTONE), 100, 0, Integer.MAX_VALUE, 10, 25, 50)),
    /**
     * BORDER_VITESSE is stored under "border.speed"; lookups use that key, not the constant's
     * name.
     */
    BORDER_VITESSE(ValueCategorie.BORDER, new VariableInteger("border.speed", new ItemStack(Material.PRISMARINE_SHARD), 900, 0, Integer.MAX_VALUE, 10, 30, 60)),
    BORDER_PHASE_BLOCKS(ValueCategorie.BORDER, new VariableInteger("border.phase_blocks", new ItemStack(Material.SPRUCE_FENCE_GATE), 500, 0, Integer.MAX_VALUE, 10, 25, 50)),

    // SERVER
    SERVER_SLOTS(ValueCategorie.SERVER, new VariableInteger("server.slots", new ItemStack(Material.SKULL_ITEM), 80, 0, Integer.MAX_VALUE, 0, 1, 2)),
    SERVER_PLAYING_HOST(ValueCategorie.SERVER, new VariableBoolean("server.playing_host", new ItemStack(Material.IRON_SWORD), false)),
    SERVER_NUMBER_HOST(ValueCategorie.SERVER, new VariableBoolean("server.number_host", new ItemStack(Material.CHEST), true)),
    SERVER_STATS(ValueCategorie.SERVER, new VariableBoolean("server.stats", new ItemStack(Material.GRASS), true)),
    SERVER_LONGSHOT(ValueCategorie.SERVER, new VariableBoolean("server.longshot", new ItemStack(Material.BOW), true)),
    /**
     * SERVER_DECONNEXION_TYPE is a multi-value entry, and SERVER_DECONNEXION_TIME beside it is an
     * integer with default 180; they are read through separate keys.
     */
    SERVER_DECONNEXION_TYPE(ValueCategorie.SERVER, new VariableMultiBoolean("server.deconnexion_type", new ItemStack(Material.ENDER_CHEST), new MultiBoolean(0, 3))),
    SERVER_DECONNEXION_TIME(ValueCategorie.SERVER, new VariableInteger("server.deconnexion_time", new ItemStack(Material.BED), 180, 0, Integer.MAX_VALUE, 10, 20, 30)),
    SERVER_FINISH_AUTO(ValueCategorie.SERVER, new VariableBoolean("server.finish_auto", new ItemStack(Material.DIAMOND_BLOCK), true)),

    // TIMERS
    TIMERS_DEGATS(ValueCategorie.TIMERS, new VariableInteger("timers.degats", new ItemStack(Material.LEATHER_CHESTPLATE), 60, 10, Integer.MAX_VALUE, 10, 20, 30)),
    /**
     * Most timers come as a pair: an integer duration and a boolean *_ACTIVATION switch under its
     * own key, each read separately. TIMERS_PVP, TIMERS_DUREE_CYCLE and TIMERS_REPARTITION_CYCLE
     * have no activation partner here.
     */
    TIMERS_DEGATS_ACTIVATION(ValueCategorie.TIMERS, new VariableBoolean("timers.degats_activation", new ItemStack(Material.LEATHER_CHESTPLATE), true)),
    TIMERS_FINAL_HEAL(ValueCategorie.TIMERS, new VariableInteger("timers.final_heal", new ItemStack(Material.GOLDEN_APPLE), 600, 10, Integer.MAX_VALUE, 15, 30, 60)),
    TIMERS_FINAL_HEAL_ACTIVATION(ValueCategorie.TIMERS, new VariableBoolean("timers.final_heal_activation", new ItemStack(Material.GOLDEN_APPLE), true)),
    /**
     * With the defaults, TIMERS_PVP is 1200 and TIMERS_MEETUP is 2400, while TIMERS_FINAL_HEAL is
     * 600; each is an independent setting.
     */
    TIMERS_PVP(ValueCategorie.TIMERS, new VariableInteger("timers.pvp", new ItemStack(Material.IRON_SWORD), 1200, 10, Integer.MAX_VALUE, 15, 30, 60)),
    TIMERS_MEETUP(ValueCategorie.TIMERS, new VariableInteger("timers.meetup", new ItemStack(Material.STAINED_GLASS), 2400, 10, Integer.MAX_VALUE, 30, 60, 120)),
    TIMERS_MEETUP_ACTIVATION(ValueCategorie.TIMERS, new VariableBoolean("timers.meetup_activation", new ItemStack(Material.STAINED_GLASS), true)),
    TIMERS_TIME_NETHER(ValueCategorie.TIMERS, new VariableInteger("timers.time_nether", new ItemStack(Material.OBSIDIAN), 2400, 10, Integer.MAX_VALUE, 30, 60, 120)),
    TIMERS_TIME_NETHER_ACTIVATION(ValueCategorie.TIMERS, new VariableBoolean("timers.time_nether_activation", new ItemStack(Material.OBSIDIAN), true)),
    TIMERS_EPISODE(ValueCategorie.TIMERS, new VariableInteger("timers.episode", new ItemStack(Material.NOTE_BLOCK), 1200, 10, Integer.MAX_VALUE, 15, 30, 60)),
    TIMERS_EPISODE_ACTIVATION(ValueCategorie.TIMERS, new VariableBoolean("timers.episode_activation", new ItemStack(Material.NOTE_BLOCK), true)),
    TIMERS_DUREE_CYCLE(ValueCategorie.TIMERS, new VariableInteger("timers.duree_cycle", new ItemStack(Material.REDSTONE_LAMP_OFF), 1200, 10, Integer.MAX_VALUE, 15, 30, 60)),
    /**
     * Every other timer duration passes 10 as its fourth argument and Integer.MAX_VALUE as its
     * fifth. This one passes 0 and 100, keeping its default of 60 inside that range.
     */
    TIMERS_REPARTITION_CYCLE(ValueCategorie.TIMERS, new VariableInteger("timers.repartition_cycle", new ItemStack(Material.WATCH), 60, 0, 100, 1, 2, 5)),
    /**
     * TIMERS_FINALHEAL_BEFORE_PVP is a lone switch with no integer partner, defaulting to false.
     */
    TIMERS_FINALHEAL_BEFORE_PVP(ValueCategorie.TIMERS, new VariableBoolean("timers.finalheal_before_pvp", new ItemStack(Material.GOLD_BLOCK), false)),

    // BLOCKS
    BLOCKS_GOLD_NUMBER(ValueCategorie.BLOCKS, new VariableInteger("blocks.gold_number", new ItemStack(Material.GOLD_ORE), 0, 0, Integer.MAX_VALUE, 0, 1, 2)),
    /**
     * Gold and diamond each have an integer count and a separate boolean, defaulting to 0 and
     * false; a maintainer changing one should check the other.
     */
    BLOCKS_GOLD_LIMITED(ValueCategorie.BLOCKS, new VariableBoolean("blocks.gold_limited", new ItemStack(Material.GOLD_BLOCK), false)),
    BLOCKS_DIAMOND_NUMBER(ValueCategorie.BLOCKS, new VariableInteger("blocks.diamond_number", new ItemStack(Material.DIAMOND_ORE), 0, 0, Integer.MAX_VALUE, 0, 1, 2)),
    BLOCKS_DIAMOND_LIMITED(ValueCategorie.BLOCKS, new VariableBoolean("blocks.diamond_limited", new ItemStack(Material.DIAMOND_BLOCK), false)),
    /**
     * BLOCKS_APPLE and BLOCKS_FLINT are the only block integers with 100 as their fifth argument;
     * the two ore counts use Integer.MAX_VALUE.
     */
    BLOCKS_APPLE(ValueCategorie.BLOCKS, new VariableInteger("blocks.apple", new ItemStack(Material.LEAVES), 1, 0, 100, 0, 1, 2)),
    BLOCKS_FLINT(ValueCategorie.BLOCKS, new VariableInteger("blocks.flint", new ItemStack(Material.GRAVEL), 10, 0, 100, 0, 5, 10)),
    BLOCKS_VARIANT_STONE(ValueCategorie.BLOCKS, new VariableBoolean("blocks.variant_stone", new ItemStack(Material.STONE, 1, (short) 1), true)),
    /**
     * BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT is the one multi-value entry in this group, built from 0
     * and 5.
     */
    BLOCKS_GIVE_LESS_ORE_AFTER_LIMIT(ValueCategorie.BLOCKS, new VariableMultiBoolean("blocks.give_less_ore_after_limit", new ItemStack(Material.IRON_INGOT), new MultiBoolean(0, 5))),

    // ENTITY DROP
    ENTITY_LEATHER(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.leather", new ItemStack(Material.LEATHER), 40, 0, 100, 5, 0, 0)),
    /**
     * Every drop entry passes the same trailing integers 0, 100, 5, 0 and 0; only the defaults
     * differ. They are 40 for most entries, 25 for ENTITY_MAGMACREAM and 20 for ENTITY_GHASTTEAR.
     */
    ENTITY_FEATHER(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.feather", new ItemStack(Material.FEATHER), 40, 0, 100, 5, 0, 0)),
    ENTITY_GUNPOWDER(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.gunpowder", new ItemStack(Material.SULPHUR), 40, 0, 100, 5, 0, 0)),
    ENTITY_ARROW(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.arrow", new ItemStack(Material.ARROW), 40, 0, 100, 5, 0, 0)),
    ENTITY_BONE(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.bone", new ItemStack(Material.BONE), 40, 0, 100, 5, 0, 0)),
    ENTITY_ENDERPEARL(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.enderpearl", new ItemStack(Material.ENDER_PEARL), 40, 0, 100, 5, 0, 0)),
    ENTITY_STRING(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.string", new ItemStack(Material.STRING), 40, 0, 100, 5, 0, 0)),
    ENTITY_ROTTENFLESH(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.rottenflesh", new ItemStack(Material.ROTTEN_FLESH), 40, 0, 100, 5, 0, 0)),
    ENTITY_BLAZEROD(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.blazerod", new ItemStack(Material.BLAZE_ROD), 40, 0, 100, 5, 0, 0)),
    ENTITY_MAGMACREAM(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.magmacream", new ItemStack(Material.MAGMA_CREAM), 25, 0, 100, 5, 0, 0)),
    ENTITY_GHASTTEAR(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.ghasttear", new ItemStack(Material.GHAST_TEAR), 20, 0, 100, 5, 0, 0)),
    ENTITY_SLIMEBALL(ValueCategorie.ENTITY_DROP, new VariableInteger("entity_drop.slimeball", new ItemStack(Material.SLIME_BALL), 40, 0, 100, 5, 0, 0)),

    // ENTITY SPECS
    ENTITY_CREEPER_EXPLOSE_BLOCK(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.creeper_explosion", new ItemStack(Material.TNT), true)),
    /**
     * The enderman, lightning, pig and sheep switches default to false; all other switches in this
     * group default to true.
     */
    ENTITY_ENDERMAN_STOLE_BLOCK(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.enderman_blocks", new ItemStack(Material.GRASS), false)),
    ENTITY_CAVE_SPIDER_POISON(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.cave_spider_poison", new ItemStack(Material.STRING), true)),
    ENTITY_HORSE_TAMING(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.horse_taming", new ItemStack(Material.SADDLE), true)),
    ENTITY_HORSE_ARMOR(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.horse_armor", new ItemStack(Material.IRON_BARDING), true)),
    ENTITY_WOLF_TAMING(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.wolf_taming", new ItemStack(Material.BONE), true)),
    ENTITY_LIGHTNING_EFFECT(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.lightning_effect", new ItemStack(Material.GLOWSTONE), false)),
    ENTITY_JOCKEY(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.jockey", new ItemStack(Material.MINECART), true)),
    ENTITY_SLIME_SPLIT(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.slime_split", new ItemStack(Material.SLIME_BALL), true)),
    ENTITY_SILVERFISH_BLOCK(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.silverfish_block", new ItemStack(Material.STONE), true)),
    ENTITY_PIG_REPLACE(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.pig_replace", new ItemStack(Material.PORK), false)),
    ENTITY_SHEEP_REPLACE(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.sheep_replace", new ItemStack(Material.WOOL), false)),
    ENTITY_MOB_MEETUP(ValueCategorie.ENTITY_SPECS, new VariableBoolean("entity_specs.mob_meetup", new ItemStack(Material.MOB_SPAWNER), true)),

    // INVENTORY
    INVENTORY_START(ValueCategorie.INVENTORY, new VariableList("inventory.start", new ItemStack(Material.CHEST), new ArrayList<>(Arrays.asList(new ItemStack(Material.COOKED_BEEF, 16))))),
    /**
     * VariableList defaults are ArrayLists. INVENTORY_START wraps Arrays.asList in a new ArrayList
     * because the Arrays.asList result alone is fixed-size and throws on add or remove. Each
     * constant gets its own list, built once at enum initialisation.
     */
    INVENTORY_DEATH(ValueCategorie.INVENTORY, new VariableList("inventory.death", new ItemStack(Material.ENDER_CHEST), new ArrayList<>())),
    /**
     * INVENTORY_DEATH and INVENTORY_NO_DROP start empty, and getListItemStack also returns an
     * empty list when no Settings exists for their keys.
     */
    INVENTORY_NO_DROP(ValueCategorie.INVENTORY, new VariableList("inventory.no_drop", new ItemStack(Material.HOPPER), new ArrayList<>())),

    // GENERATION BIOMES ENABLE
    ENABLE_OCEANS(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.oceans", new ItemStack(Material.WATER_BUCKET), false)),
    /**
     * Keys here use the "enable_biomes." prefix, and ENABLE_OTHERS_MOUNTAINS is stored under
     * "enable_biomes.other_moutains". Lookups must use these key strings exactly as written.
     */
    ENABLE_MESA(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.mesa", new ItemStack(Material.HARD_CLAY), false)),
    ENABLE_DESERT(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.desert", new ItemStack(Material.CACTUS), true)),
    ENABLE_SWAMPLAND(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.swampland", new ItemStack(Material.WATER_LILY), true)),
    ENABLE_BEACH(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.beach", new ItemStack(Material.SAND), false)),
    /**
     * The enable and center groups build the same Material and damage value for a matching biome;
     * ENABLE_TAIGA and DEFAULT_TAIGA, for example, both use WOOD with damage value 1.
     */
    ENABLE_TAIGA(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.taiga", new ItemStack(Material.WOOD, 1, (short) 1), true)),
    ENABLE_MEGA_TAIGA(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.mega_taiga", new ItemStack(Material.DIRT, 1, (short) 2), false)),
    ENABLE_JUNGLE(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.jungle", new ItemStack(Material.WOOD, 1, (short) 3), true)),
    ENABLE_SIMPLE_MOUNTAINS(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.simple_mountains", new ItemStack(Material.STONE), true)),
    ENABLE_BIRCH_FOREST(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.birch_forest", new ItemStack(Material.WOOD, 1, (short) 2), true)),
    ENABLE_FOREST(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.forest", new ItemStack(Material.WOOD), true)),
    ENABLE_DARK_FOREST(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.dark_forest", new ItemStack(Material.WOOD, 1, (short) 5), true)),
    ENABLE_SAVANNA(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.savanna", new ItemStack(Material.WOOD, 1, (short) 4), true)),
    ENABLE_RIVER(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.river", new ItemStack(Material.CLAY), true)),
    ENABLE_PLAINS(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.plains", new ItemStack(Material.GRASS), true)),
    ENABLE_MUSHROOM(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.mushroom", new ItemStack(Material.RED_MUSHROOM), false)),
    ENABLE_OTHERS_MOUNTAINS(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.other_moutains", new ItemStack(Material.COBBLESTONE), false)),
    ENABLE_COLD_BIOMES(ValueCategorie.GENERATION_BIOMES_ENABLE, new VariableBoolean("enable_biomes.cold_biomes", new ItemStack(Material.SNOW), false)),

    // GENERATION BIOMES CENTER
    DEFAULT_NONE(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.none", new ItemStack(Material.REDSTONE), true)),
    /**
     * In the center group only DEFAULT_NONE defaults to true. The group has no entries for oceans,
     * beach, river or cold biomes, which exist only as enable switches.
     */
    DEFAULT_MESA(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.mesa", new ItemStack(Material.HARD_CLAY), false)),
    DEFAULT_DESERT(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.desert", new ItemStack(Material.CACTUS), false)),
    DEFAULT_SWAMPLAND(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.swampland", new ItemStack(Material.WATER_LILY), false)),
    DEFAULT_TAIGA(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.taiga", new ItemStack(Material.WOOD, 1, (short) 1), false)),
    DEFAULT_MEGA_TAIGA(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.mega_taiga", new ItemStack(Material.DIRT, 1, (short) 2), false)),
    DEFAULT_JUNGLE(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.jungle", new ItemStack(Material.WOOD, 1, (short) 3), false)),
    /**
     * DEFAULT_MOUNTAINS has a single entry, while the enable group splits mountains into
     * ENABLE_SIMPLE_MOUNTAINS and ENABLE_OTHERS_MOUNTAINS.
     */
    DEFAULT_MOUNTAINS(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.mountains", new ItemStack(Material.STONE), false)),
    DEFAULT_BIRCH_FOREST(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.birch_forest", new ItemStack(Material.WOOD, 1, (short) 2), false)),
    DEFAULT_FOREST(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.forest", new ItemStack(Material.WOOD), false)),
    DEFAULT_DARK_FOREST(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.dark_forest", new ItemStack(Material.WOOD, 1, (short) 5), false)),
    DEFAULT_SAVANNA(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.savanna", new ItemStack(Material.WOOD, 1, (short) 4), false)),
    DEFAULT_PLAINS(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.plains", new ItemStack(Material.GRASS), false)),
    DEFAULT_MUSHROOM(ValueCategorie.GENERATION_BIOMES_CENTER, new VariableBoolean("default_biomes.mushroom", new ItemStack(Material.RED_MUSHROOM), false)),

    // GENERATION BLOCKS
    POPULATOR_COAL_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.coal_ore", new ItemStack(Material.COAL_ORE), 0, 0, 40, 1, 1, 1)),
    /**
     * The six ore entries share default 0 and the fourth and fifth arguments 0 and 40.
     * POPULATOR_CAVES and POPULATOR_SUGAR_CANES use Integer.MAX_VALUE as their fifth argument
     * instead.
     */
    POPULATOR_IRON_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.iron_ore", new ItemStack(Material.IRON_ORE), 0, 0, 40, 1, 1, 1)),
    POPULATOR_GOLD_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.gold_ore", new ItemStack(Material.GOLD_ORE), 0, 0, 40, 1, 1, 1)),
    POPULATOR_REDSTONE_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.redstone_ore", new ItemStack(Material.REDSTONE_ORE), 0, 0, 40, 1, 1, 1)),
    POPULATOR_DIAMOND_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.diamond_ore", new ItemStack(Material.DIAMOND_ORE), 0, 0, 40, 1, 1, 1)),
    POPULATOR_LAPIS_ORE(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.lapis_ore", new ItemStack(Material.LAPIS_ORE), 0, 0, 40, 1, 1, 1)),
    POPULATOR_CAVES(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.caves", new ItemStack(Material.STONE), 1, 0, Integer.MAX_VALUE, 1, 1, 1)),
    POPULATOR_SUGAR_CANES(ValueCategorie.GENERATION_BLOCKS, new VariableInteger("gen_populator.sugar_canes", new ItemStack(Material.SUGAR_CANE), 20, 0, Integer.MAX_VALUE, 10, 10, 10)),
    /**
     * POPULATOR_WORLD_TYPE is the only multi-value entry in the generation group, built from 0 and
     * 4.
     */
    POPULATOR_WORLD_TYPE(ValueCategorie.GENERATION_BLOCKS, new VariableMultiBoolean("gen_populator.world_type", new ItemStack(Material.GRASS), new MultiBoolean(0, 4))),
    POPULATOR_OCEAN_MONUMENTS(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.ocean_monuments", new ItemStack(Material.PRISMARINE), false)),
    POPULATOR_AMPLIFIED_DUNGEONS(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.amplified_dungeons", new ItemStack(Material.MOSSY_COBBLESTONE), false)),
    /**
     * POLULATOR_TREE_MIDDLE and POLULATOR_WATER_MIDDLE are spelled this way as constant names, and
     * references must match them exactly. Their keys use the "gen_populator." prefix like the rest
     * of the group.
     */
    POLULATOR_TREE_MIDDLE(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.tree_middle", new ItemStack(Material.SAPLING), false)),
    POPULATOR_LIQUID_FLOW(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.liquid_flow", new ItemStack(Material.WATER_BUCKET), false)),
    POPULATOR_ANTI_XRAY(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.anti_xray", new ItemStack(Material.REDSTONE_BLOCK), false)),
    POPULATOR_MOB_SPAWNING(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.mob_spawning", new ItemStack(Material.MONSTER_EGG), false)),
    POPULATOR_NERF_PREGEN(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.nerf_pregen", new ItemStack(Material.GOLD_NUGGET), false)),
    POPULATOR_NEW_PREGEN_SYSTEM(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.new_pregen_system", new ItemStack(Material.COMPASS), false)),
    POLULATOR_WATER_MIDDLE(ValueCategorie.GENERATION_BLOCKS, new VariableBoolean("gen_populator.water_middle", new ItemStack(Material.BUCKET), false));

    /**
     * Source of the key for every lookup; it is set once in the constructor and not reassigned
     * anywhere in this enum.
     */
    private Variable var;
    /**
     * Grouping used by getValues, which compares it with == against the requested category.
     */
    private ValueCategorie cat;

    /**
     * Argument order is category first, then variable, in every constant above. The constructor
     * runs once per constant during class initialisation.
     */
    Values(ValueCategorie cat, Variable var) {
        this.cat = cat;
        this.var = var;
    }

    public ValueCategorie getCategorie() {
        return cat;
    }

    public Variable getVariable() {
        return var;
    }

    /**
     * Looks the Settings up by key on every call instead of caching it, so a Settings registered
     * or replaced in SettingsManager is seen by the next read. getValue treats a null result as a
     * missing setting.
     */
    public Settings getSettings() {
        return SettingsManager.getSettings(var.getKey());
    }

    /**
     * Returns null both when no Settings is found and when the Settings itself holds null. The
     * typed getters below cannot tell these cases apart and apply the same fallback to both.
     */
    public Object getValue() {
        Settings settings = getSettings();
        if (settings == null)
            return null;
        return settings.getValue();
    }

    /**
     * Falls back to false on null. The cast goes through Boolean, so a stored value of any other
     * type throws ClassCastException; it fits VariableBoolean entries such as OVERWORLD_RAIN.
     */
    public boolean getBoolean() {
        Object value = getValue();
        if (value == null)
            return false;
        return (boolean) value;
    }

    /**
     * Falls back to 0 on null. The cast at the return goes through Integer, so a stored value of
     * another type throws ClassCastException; it fits VariableInteger entries such as TIMERS_PVP.
     */
    public int getInteger() {
        Object value = getValue();
        if (value == null)
            return 0;
        return (int) getValue();
    }

    /**
     * Falls back to a new empty ArrayList on each call, so adding to that fallback changes nothing
     * stored. The cast is unchecked: generics are erased, so element types are not verified here,
     * and a non-ItemStack element fails only when it is read as an ItemStack.
     */
    public List<ItemStack> getListItemStack() {
        Object value = getValue();
        if (value == null)
            return new ArrayList<>();
        return (List<ItemStack>) getValue();
    }

    /**
     * Builds a new list on every call, because values() returns a fresh copy of the constants
     * array; filter keeps declaration order. getValues(ValueCategorie.LOBBY) yields
     * LOBBY_AUTO_RULES, LOBBY_DOUBLE_JUMP, LOBBY_CARRY_PLAYER and LOBBY_SPAWN_MOBS in that order.
     * A category with no constants, or a null argument, yields an empty list, since every constant
     * has a non-null category.
     */
    public static List<Values> getValues(ValueCategorie cat) {
        return Arrays.asList(values()).stream().filter(v -> v.getCategorie() == cat).collect(Collectors.toList());
    }

}
