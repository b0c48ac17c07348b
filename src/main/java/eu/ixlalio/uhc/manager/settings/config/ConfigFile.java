/*
 * Defines every configurable plugin setting as an enum constant that pairs a menu category with a
 * typed Variable holding the key, the icon stack and the default value. At startup, setDefault
 * walks all constants: it writes each missing key's default into the plugin config and loads each
 * present value through setValue. setupMessages registers the display-name message keys, and it
 * must run before the name is read. The constants then drive the admin menus: getItem builds an
 * icon with lore, and addActionItem attaches click handlers that change the value. Each such
 * change goes through setValue, which writes the key back and saves the whole config file to disk.
 */
package eu.ixlalio.uhc.manager.settings.config;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.integration.IntegrationManager;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.scoreboard.TabManager;
import eu.ixlalio.uhc.ui.admin.affichage.MenuChangeUI;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.Variable;
import eu.ixlalio.utils.variable.list.VariableBoolean;
import eu.ixlalio.utils.variable.list.VariableInteger;
import eu.ixlalio.utils.variable.list.VariableItemStack;
import eu.ixlalio.utils.variable.list.VariableList;
import eu.ixlalio.utils.variable.list.VariableLocation;
import eu.ixlalio.utils.variable.list.VariableMultiBoolean;
import eu.ixlalio.utils.variable.list.VariableString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each constant's Variable is built once, when the enum class is initialised, and stays for the
 * life of the server. The category decides which menu page lists the setting, through getConfigs.
 */
public enum ConfigFile
{
        /**
         * Menu colour settings hold a stained-glass data value as an int, with a Colors entry's
         * block value as the default. Because the icon is STAINED_GLASS, getItem and addActionItem
         * treat these as colour pickers rather than as plus and minus counters.
         */
        UI_COLOR_CONFIG                 (ConfigCategorie.UI,            new VariableInteger("config.ui.color_config", new ItemStack(Material.STAINED_GLASS), Colors.BLACK.getBlock())),
        UI_COLOR_ADMIN                  (ConfigCategorie.UI,            new VariableInteger("config.ui.color_admin", new ItemStack(Material.STAINED_GLASS), Colors.RED.getBlock())),
        UI_COLOR_HOST                   (ConfigCategorie.UI,            new VariableInteger("config.ui.color_host", new ItemStack(Material.STAINED_GLASS), Colors.BLUE.getBlock())),
        UI_COLOR_SCENARIO               (ConfigCategorie.UI,            new VariableInteger("config.ui.color_scenario", new ItemStack(Material.STAINED_GLASS), Colors.GREEN.getBlock())),
        UI_COLOR_RULES                  (ConfigCategorie.UI,            new VariableInteger("config.ui.color_rules", new ItemStack(Material.STAINED_GLASS), Colors.ORANGE.getBlock())),
        UI_COLOR_TEAM                   (ConfigCategorie.UI,            new VariableInteger("config.ui.color_team", new ItemStack(Material.STAINED_GLASS), Colors.PURPLE.getBlock())),

        /**
         * Lobby item settings keep a whole ItemStack. The same material is passed as both the menu
         * icon and the default value, and getItem shows the stored stack itself as the icon.
         */
        ITEMS_TEAMS                     (ConfigCategorie.ITEMS,         new VariableItemStack("config.lobby.item.teams", new ItemStack(Material.BANNER), new ItemStack(Material.BANNER))),
        ITEMS_CONFIG                    (ConfigCategorie.ITEMS,         new VariableItemStack("config.lobby.item.config", new ItemStack(Material.NETHER_STAR), new ItemStack(Material.NETHER_STAR))),
        ITEMS_PROFILE                   (ConfigCategorie.ITEMS,         new VariableItemStack("config.lobby.item.profile", new ItemStack(Material.EMERALD), new ItemStack(Material.EMERALD))),
        ITEMS_HUB                       (ConfigCategorie.ITEMS,         new VariableItemStack("config.lobby.item.hub", new ItemStack(Material.DARK_OAK_DOOR_ITEM), new ItemStack(Material.DARK_OAK_DOOR_ITEM))),
        /**
         * This is a boolean in the PLAYER category even though it is grouped with the items. It is
         * listed wherever PLAYER settings are shown.
         */
        ITEMS_CONFIRM_TO_LEAVE          (ConfigCategorie.PLAYER,        new VariableBoolean("config.player.confirm_to_leave", new ItemStack(Material.DARK_OAK_DOOR_ITEM), true)),

        /**
         * String settings are stored with '&' colour codes. getValue turns every '&' into '§' on
         * read, and save turns '§' back into '&' on write, so the file always holds the '&' form.
         */
        TEXT_COLOR_NUMBER               (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.color_number", new ItemStack(Material.WATCH), "&f")),
        TEXT_COLOR_TEXT                 (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.color_text", new ItemStack(Material.SIGN), "&7")),
        TEXT_MAIN_PREFIX                (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.main_prefix", new ItemStack(Material.COMPASS), "&7(&e&lSupUHC&7)&f")),
        TEXT_CONFIG_PREFIX              (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.config_prefix", new ItemStack(Material.NETHER_STAR), "&7(&6&lConfig&7)&f")),
        TEXT_ADMIN_PREFIX               (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.admin_prefix", new ItemStack(Material.REDSTONE_COMPARATOR), "&7(&c&lAdmin&7)&f")),
        TEXT_HOST_PREFIX                (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.host_prefix", new ItemStack(Material.IRON_SWORD), "&7(&3&lHost&7)&f")),
        TEXT_TEAM_PREFIX                (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.team_prefix", new ItemStack(Material.BANNER), "&7(&d&lTeam&7)&f")),
        TEXT_PLAYER_HOST                (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.player_prefix", new ItemStack(Material.SKULL_ITEM, 1, (short) 2), "&7(&bHOST&7) ")),
        TEXT_SPEC_HOST                  (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.spec_prefix", new ItemStack(Material.BANNER), "&7(&3SPEC&7) ")),
        TEXT_COHOST_HOST                (ConfigCategorie.TEXT_COLORS,   new VariableString("config.text.cohost_prefix", new ItemStack(Material.SKULL_ITEM), "&7(&3CO-HOST&7) ")),

        COOLDOWN_CONFIRMATION           (ConfigCategorie.COOLDOWN,      new VariableBoolean("config.cooldown.confirmation", new ItemStack(Material.FEATHER), true)),
        COOLDOWN_SOUND                  (ConfigCategorie.COOLDOWN,      new VariableBoolean("config.cooldown.sound", new ItemStack(Material.NOTE_BLOCK), false)),
        COOLDOWN_RULES_MENU             (ConfigCategorie.COOLDOWN,      new VariableBoolean("config.cooldown.rules_menu", new ItemStack(Material.SIGN), true)),
        /**
         * The extra numbers go to this VariableInteger constructor form. The click handler only
         * uses them through addGreen, removeGreen and getGreen.
         */
        COOLDOWN_TIME                   (ConfigCategorie.COOLDOWN,      new VariableInteger("config.cooldown.time", new ItemStack(Material.WATCH), 10, 5, Integer.MAX_VALUE, 1, 1, 1)),
        COOLDOWN_START_ONLY_FULL        (ConfigCategorie.COOLDOWN,      new VariableBoolean("config.cooldown.start_only_full", new ItemStack(Material.SKULL_ITEM, 1, (short) 3), false)),

        INGAME_CUSTOM_DEATH_MESSAGE     (ConfigCategorie.INGAME,        new VariableBoolean("config.ingame.custom_death_message", new ItemStack(Material.TNT), false)),
        INGAME_MOB_LIMIT                (ConfigCategorie.INGAME,        new VariableBoolean("config.ingame.mob_limit", new ItemStack(Material.MOB_SPAWNER), false)),
        INGAME_MOB_NUMBER               (ConfigCategorie.INGAME,        new VariableInteger("config.ingame.mob_number", new ItemStack(Material.MONSTER_EGGS), 1500, 100, Integer.MAX_VALUE, 100, 100, 100)),

        FINISH_TP_ENABLE                (ConfigCategorie.FINISH,        new VariableBoolean("config.finish.tp_enable", new ItemStack(Material.GOLD_SWORD), false)),
        /**
         * The default Location calls LobbyUtil.getLobbyWorld() during enum class initialisation.
         * So the world it returns at that moment is the one baked into the default.
         */
        FINISH_TP_LOCATION              (ConfigCategorie.FINISH,        new VariableLocation("config.finish.tp_location", new ItemStack(Material.EMERALD_BLOCK), new Location(LobbyUtil.getLobbyWorld(), 0, 102, 0))),
        FINISH_AUTO_STOP                (ConfigCategorie.FINISH,        new VariableBoolean("config.finish.auto_stop", new ItemStack(Material.REDSTONE_BLOCK), false)),
        FINISH_STOP_COOLDOWN            (ConfigCategorie.FINISH,        new VariableInteger("config.finish.stop_cooldown", new ItemStack(Material.WATCH), 120, 30, Integer.MAX_VALUE, 10, 10, 10)),

        BUNGEE_ENABLE                   (ConfigCategorie.BUNGEE,        new VariableBoolean("config.bungee.enable", new ItemStack(Material.COMMAND), false)),
        BUNGEE_KICK_PLAYER_SERV         (ConfigCategorie.BUNGEE,        new VariableString("config.bungee.server_kick_name", new ItemStack(Material.DARK_OAK_DOOR_ITEM), "Lobby")),
        BUNGEE_ANNONCE_OPEN             (ConfigCategorie.BUNGEE,        new VariableString("config.bungee.annonce_open", new ItemStack(Material.SLIME_BALL), "&cSupUHC is now open !")),

        /**
         * Uses the short VariableInteger constructor, without the extra range and step numbers
         * that other integer settings pass.
         */
        PUBLIC_GAMES                    (ConfigCategorie.PLAYER,        new VariableInteger("config.player.public_games", new ItemStack(Material.PAPER), 0)),
        OP_CLEAR_IN_START               (ConfigCategorie.PLAYER,        new VariableBoolean("config.player.op_clear", new ItemStack(Material.COMMAND), false)),
        COMBATLOG_TIME                  (ConfigCategorie.PLAYER,        new VariableInteger("config.player.pvplog_time", new ItemStack(Material.IRON_SWORD), 20, 1, Integer.MAX_VALUE, 1, 1, 1)),
        PRE_WHITELIST_PERCENT           (ConfigCategorie.PLAYER,        new VariableInteger("config.player.pre_whitelist_percent", new ItemStack(Material.BOOK_AND_QUILL), 20, 10, 100, 10, 10, 10)),
        CHAT_LIFE_IN_TAB                (ConfigCategorie.PLAYER,        new VariableBoolean("config.player.chat_life_in_tab", new ItemStack(Material.APPLE), true)),

        SPECS_POWER_NEAR                (ConfigCategorie.SPECTATOR,     new VariableInteger("config.spectator.power_near", new ItemStack(Material.LEASH), 120, 50, 500, 5, 5, 5)),
        SPECS_REVIVE_AFTER_PVP          (ConfigCategorie.SPECTATOR,     new VariableBoolean("config.spectator.revive_after_pvp", new ItemStack(Material.MOSSY_COBBLESTONE), true)),
        SPECS_BYPASS_REMOVE_BEFORE_PVP  (ConfigCategorie.SPECTATOR,     new VariableBoolean("config.spectator.bypass_remove_before_pvp", new ItemStack(Material.COMMAND), false)),
        SPECS_REVIVE_REMOVE_DROPS       (ConfigCategorie.SPECTATOR,     new VariableBoolean("config.spectator.revive_remove_drops", new ItemStack(Material.STICK), false)),

        ALERTS_DEATH_CAUSE              (ConfigCategorie.ALERTS,        new VariableBoolean("config.alerts.death_cause", new ItemStack(Material.TNT), false)),
        ALERTS_GROUP_NUMBER             (ConfigCategorie.ALERTS,        new VariableBoolean("config.alerts.group_number", new ItemStack(Material.LEATHER_CHESTPLATE), false)),
        ALERTS_OBSITRAP                 (ConfigCategorie.ALERTS,        new VariableBoolean("config.alerts.obsitrap", new ItemStack(Material.OBSIDIAN), false)),

        LOBBY_RESET                     (ConfigCategorie.LOBBY,         new VariableBoolean("config.lobby.resetmap", new ItemStack(Material.GOLD_AXE), true)),
        /**
         * Like FINISH_TP_LOCATION, the default location is built at class initialisation from the
         * lobby world at block 0, 102, 0. Clicking the menu item replaces it with the clicking
         * player's current location.
         */
        LOBBY_LOCATION                  (ConfigCategorie.LOBBY,         new VariableLocation("config.lobby.location", new ItemStack(Material.DIAMOND_BLOCK), new Location(LobbyUtil.getLobbyWorld(), 0, 102, 0))),
        LOBBY_TP_Y                      (ConfigCategorie.LOBBY,         new VariableInteger("config.lobby.tp_y", new ItemStack(Material.LADDER), 10, 0, 250, 5, 5, 5)),
        LOBBY_SPEED_AUTORULES           (ConfigCategorie.LOBBY,         new VariableInteger("config.lobby.speed_autorules", new ItemStack(Material.SIGN), 40, 10, 100, 5, 5, 5)),

        ARENA_PREGEN_BEFORE_START       (ConfigCategorie.ARENA,         new VariableBoolean("config.arena.pregen_before_start", new ItemStack(Material.MINECART), false)),
        ARENA_LIMIT_BORDER_MAX          (ConfigCategorie.ARENA,         new VariableInteger("config.arena.limit_border_max", new ItemStack(Material.PRISMARINE), 0, 100, 5000, 100, 100, 100)),

        LANGUE_DEFAULT                  (ConfigCategorie.LANGUE,        new VariableString("config.langue.default_langue", new ItemStack(Material.NAME_TAG), "FR")),
        LANGUE_SWITCH                   (ConfigCategorie.LANGUE,        new VariableBoolean("config.langue.switch_langue", new ItemStack(Material.COMMAND), true)),

        /**
         * The only multi-choice setting. getTextValue and setupMessages turn its current index
         * into the message key path + "." + index, so each option needs its own message.
         */
        DATABASE_TYPE                   (ConfigCategorie.DATABASE,      new VariableMultiBoolean("config.database.type", new ItemStack(Material.REDSTONE_LAMP_OFF), new MultiBoolean(0, 5))),
        /**
         * Connection fields default to empty strings and are edited as text through the anvil
         * prompt, like any other VariableString.
         */
        DATABASE_HOST                   (ConfigCategorie.DATABASE,      new VariableString("config.database.host", new ItemStack(Material.SIGN), "")),
        DATABASE_PASSWORD               (ConfigCategorie.DATABASE,      new VariableString("config.database.password", new ItemStack(Material.NAME_TAG), "")),
        DATABASE_PORT                   (ConfigCategorie.DATABASE,      new VariableString("config.database.port", new ItemStack(Material.WATER_BUCKET), "")),
        DATABASE_USER                   (ConfigCategorie.DATABASE,      new VariableString("config.database.user", new ItemStack(Material.SKULL_ITEM), "")),
        DATABASE_DATABASE               (ConfigCategorie.DATABASE,      new VariableString("config.database.database", new ItemStack(Material.BOOKSHELF), "")),
        DATABASE_COLLECTION             (ConfigCategorie.DATABASE,      new VariableString("config.database.collection", new ItemStack(Material.BOOK), "")),
        DATABASE_DYNAMIC_UPDATE         (ConfigCategorie.DATABASE,      new VariableBoolean("config.database.dynamic_update", new ItemStack(Material.REDSTONE), false)),

        TWITTER_ENABLE                  (ConfigCategorie.TWITTER,       new VariableBoolean("config.twitter.enable", new ItemStack(Material.WOOD_BUTTON), false)),
        /**
         * Changing any of these four credential strings through the menu calls
         * IntegrationManager.setup() right after the value is saved.
         */
        TWITTER_CONSUMER_KEY            (ConfigCategorie.TWITTER,       new VariableString("config.twitter.consumer_key", new ItemStack(Material.STONE), "")),
        TWITTER_CONSUMER_SECRET         (ConfigCategorie.TWITTER,       new VariableString("config.twitter.consumer_secret", new ItemStack(Material.STONE, 1, (short) 1), "")),
        TWITTER_TOKEN_KEY               (ConfigCategorie.TWITTER,       new VariableString("config.twitter.token_key", new ItemStack(Material.STONE, 1, (short) 2), "")),
        TWITTER_TOKEN_SECRET            (ConfigCategorie.TWITTER,       new VariableString("config.twitter.token_secret", new ItemStack(Material.STONE, 1, (short) 3), "")),
        TWITTER_PUBLISH_MESSAGE         (ConfigCategorie.TWITTER,       new VariableString("config.twitter.publish_message", new ItemStack(Material.BOOK_AND_QUILL), "")),
        TWITTER_FINISH_MESSAGE          (ConfigCategorie.TWITTER,       new VariableString("config.twitter.finish_message", new ItemStack(Material.STONE_SWORD), "")),
        TWITTER_EXTERNAL_VALUE          (ConfigCategorie.TWITTER,       new VariableBoolean("config.twitter.external_value", new ItemStack(Material.SIGN), false)),
        TWITTER_AUTO_FINISH             (ConfigCategorie.TWITTER,       new VariableBoolean("config.twitter.auto_finish", new ItemStack(Material.CHEST), true)),

        DISCORD_ENABLE                  (ConfigCategorie.DISCORD,       new VariableBoolean("config.discord.enable", new ItemStack(Material.STONE_BUTTON), false)),
        DISCORD_WEBHOOK                 (ConfigCategorie.DISCORD,       new VariableString("config.discord.webhook", new ItemStack(Material.STONE), "")),
        DISCORD_USERNAME                (ConfigCategorie.DISCORD,       new VariableString("config.discord.username", new ItemStack(Material.SKULL_ITEM), "SupUHC")),
        DISCORD_AVATAR                  (ConfigCategorie.DISCORD,       new VariableString("config.discord.avatar", new ItemStack(Material.SKULL_ITEM), "")),
        DISCORD_PUBLISH_MESSAGE         (ConfigCategorie.DISCORD,       new VariableString("config.discord.publish_message", new ItemStack(Material.BOOK_AND_QUILL), "")),
        DISCORD_FINISH_MESSAGE          (ConfigCategorie.DISCORD,       new VariableString("config.discord.finish_message", new ItemStack(Material.STONE_SWORD), "")),
        DISCORD_EXTERNAL_VALUE          (ConfigCategorie.DISCORD,       new VariableBoolean("config.discord.external_value", new ItemStack(Material.SIGN), false)),
        DISCORD_AUTO_FINISH             (ConfigCategorie.DISCORD,       new VariableBoolean("config.discord.auto_finish", new ItemStack(Material.CHEST), true)),

        ELO_DEFAULT                     (ConfigCategorie.ELO,           new VariableInteger("config.elo.default_elo", new ItemStack(Material.ARMOR_STAND), 1000)),

        TAB_ENABLE                      (ConfigCategorie.TAB,           new VariableBoolean("config.tab.enable", new ItemStack(Material.SIGN), false)),
        TAB_UPDATE                      (ConfigCategorie.TAB,           new VariableBoolean("config.tab.update", new ItemStack(Material.COMMAND), false)),
        TAB_DEAD_PREFIX                 (ConfigCategorie.TAB,           new VariableString("config.tab.dead_prefix", new ItemStack(Material.SKULL_ITEM), "&0&m")),
        /**
         * Header and footer texts keep their angle-bracket placeholders verbatim. setValue and
         * save do not expand them, and only the '&' to '§' swap applies on read.
         */
        TAB_HEADER                      (ConfigCategorie.TAB,           new VariableString("config.tab.header", new ItemStack(Material.WOOD_STAIRS), "&bSupUHC &7- &3Plugin UHC Host Server<retour>@&bExampleDev &7by &3Jane Doe<retour>")),
        TAB_FOOTER                      (ConfigCategorie.TAB,           new VariableString("config.tab.footer", new ItemStack(Material.WOOD_STEP), "<retour>&ePing&7: &b<ping>ms &7| &eTPS&7: &b<tps><retour>&eQC&7: &b<utc:-4> &7| &eUTC&7: &b<utc> &7| &eFR&7: &b<utc:2> &7")),

        ACTIONBAR_ENABLE                (ConfigCategorie.ACTION_BAR,        new VariableBoolean("config.action_bar.enable", new ItemStack(Material.SIGN), false)),
        ACTIONBAR_BEFORE_PVP            (ConfigCategorie.ACTION_BAR,        new VariableString("config.action_bar.before_pvp", new ItemStack(Material.DIAMOND_SWORD), "&7PvP: &b<timers.pvp>")),
        ACTIONBAR_BEFORE_MEETUP         (ConfigCategorie.ACTION_BAR,        new VariableString("config.action_bar.before_meetup", new ItemStack(Material.GLASS), "&7Meetup: &b<timers.meetup>")),
        ACTIONBAR_AFTER_MEETUP          (ConfigCategorie.ACTION_BAR,        new VariableString("config.action_bar.after_meetup", new ItemStack(Material.ARMOR_STAND), "&7Border : &d<border>")),

        SB_PVE                          (ConfigCategorie.KILLS_SB,          new VariableBoolean("config.scoreboard.enable_pve", new ItemStack(Material.MONSTER_EGG), true)),
        SB_PVE_TEXT                     (ConfigCategorie.KILLS_SB,          new VariableString("config.scoreboard.pve_text", new ItemStack(Material.SIGN), "&9P&7v&4E")),
        SB_TK_ALIVE                     (ConfigCategorie.KILLS_SB,          new VariableString("config.scoreboard.tk_alive", new ItemStack(Material.BLAZE_ROD), "&e")),
        SB_TK_DEATH                     (ConfigCategorie.KILLS_SB,          new VariableString("config.scoreboard.tk_death", new ItemStack(Material.STICK), "&8")),
        SB_PLAYERS                      (ConfigCategorie.KILLS_SB,          new VariableBoolean("config.scoreboard.enable_players", new ItemStack(Material.SKULL_ITEM, 1, (short) 3), false)),
        SB_PLAYERS_TEXT                 (ConfigCategorie.KILLS_SB,          new VariableString("config.scoreboard.players_text", new ItemStack(Material.IRON_SWORD), "&b&lPlayers")),

        SB_LOBBY_TITLE                  (ConfigCategorie.LOBBY_SB,          new VariableString("config.scoreboard.lobby_title", new ItemStack(Material.SIGN), "&6&lSupUHC &5#&d<number_games>")),
        /**
         * Arrays.asList gives a fixed-size list as the default. setValue replaces the whole list
         * through setList rather than editing it in place.
         */
        SB_LOBBY_LINES                  (ConfigCategorie.LOBBY_SB,          new VariableList("config.scoreboard.lobby_lines", new ItemStack(Material.BOOK), Arrays.asList("&7Host: &c<host_name>", "&7Players: &a<number_players>&7/&2<max_players>", "&8&m------------", "&7Teamsize: &f<teamsize>", "&7Scenarios: ", "&8 - &e<scenario_list>", "&8&m------------", "&b@ExampleDev"))),

        SB_TIMER_COLOR                  (ConfigCategorie.GAME_SB,           new VariableString("config.scoreboard.timer_color", new ItemStack(Material.WATCH), "&b")),
        SB_GAME_TITLE                   (ConfigCategorie.GAME_SB,           new VariableString("config.scoreboard.ingame_title", new ItemStack(Material.SIGN), "&6&lSupUHC &5#&d<number_games>")),
        SB_GAME_LINES                   (ConfigCategorie.GAME_SB,           new VariableList("config.scoreboard.ingame_lines", new ItemStack(Material.BOOK), Arrays.asList("&7Host: &c<host_name>", "&7Players: &a<number_players>", "&8&m------------", "&7Timer: &b<game_timer>", "&7PvP: <timers.pvp>", "&7Meetup: <timers.meetup>", "&8&m------------", "&7Kills: &b<kills>", "&7Team Kills: &b<team_kills>", "&8&m------------", "&7Border: &d<border>", "&7Episode: &5<episode>", "&8&m------------", "&b@ExampleDev")));

    /**
     * Fixed at construction, so getConfigs can group constants by comparing it.
     */
    private ConfigCategorie cat;
    /**
     * Its runtime class picks the branch in every instanceof chain below. The types handled are
     * VariableBoolean, VariableMultiBoolean, VariableInteger, VariableString, VariableList,
     * VariableLocation and VariableItemStack.
     */
    private Variable var;
    /**
     * Only assigned in setupMessages, so it is null until that method has run for this constant.
     */
    private UHCMessage      name;

    ConfigFile(ConfigCategorie cat, Variable var)
    {
        this.cat = cat;
        this.var = var;
    }

    public ConfigCategorie getCategorie()
    {
        return this.cat;
    }

    public Variable getVariable()
    {
        return this.var;
    }

    /**
     * The Variable key does double duty: it is the YAML path in the plugin config and the prefix
     * of this setting's message keys.
     */
    public String getPath()
    {
        return this.var.getKey();
    }

    public UHCMessage getName()
    {
        return this.name;
    }

    /**
     * Relies on setupMessages having set name first; otherwise this dereferences null.
     */
    public String getNameText(ScorpionPlayer player)
    {
        return this.name.getText(player);
    }

    /**
     * Updates the in-memory Variable and then persists it at once. The caller must pass the boxed
     * type that matches the Variable: Boolean, Integer, String, List, Location or ItemStack. Any
     * other type throws ClassCastException from the cast, and null throws NullPointerException
     * when unboxed to boolean or int.
     */
    public void setValue(Object object)
    {
        if(this.var instanceof VariableBoolean)
        {
            boolean value = (boolean) object;
            ((VariableBoolean) this.var).setValue(value);
        }
        else if(this.var instanceof VariableMultiBoolean)
        {
            // For the multi-choice type the int is handed to changeValue, so the value is an
            // option index rather than a count.
            int value = (int) object;
            ((VariableMultiBoolean) this.var).changeValue(value);
        }
        else if(this.var instanceof VariableInteger)
        {
            int value = (int) object;
            ((VariableInteger) this.var).setValue(value);
        }
        else if(this.var instanceof VariableString)
        {
            String value = (String) object;
            ((VariableString) this.var).setValue(value);
        }
        else if(this.var instanceof VariableList)
        {
            // Raw List cast: the element type is not checked here.
            List value = (List) object;
            ((VariableList) this.var).setList(value);
        }
        else if(this.var instanceof VariableLocation)
        {
            Location value = (Location) object;
            ((VariableLocation) this.var).setValue(value);
        }
        else if(this.var instanceof VariableItemStack)
        {
            ItemStack value = (ItemStack) object;
            ((VariableItemStack) this.var).changeStack(value);
        }

        // Copies this one value into the in-memory config of the main plugin instance, whatever
        // plugin a static caller was given. The next line then writes the whole config file to
        // disk, so every call to setValue costs one file write.
        ConfigFile.save(UHC.getInstance(), this);
        UHC.getInstance().saveConfig();
    }

    /**
     * Returns a boxed value whose type follows the Variable type, or null if it matches none.
     * Strings come back with '&' already turned into '§', ready to send in chat; use getRawString
     * for the '&' form.
     */
    public Object getValue()
    {
        if(this.var instanceof VariableBoolean)
        {
            return ((VariableBoolean) this.var).isValue();
        }
        else if(this.var instanceof VariableMultiBoolean)
        {
            return ((VariableMultiBoolean) this.var).getValue();
        }
        else if(this.var instanceof VariableInteger)
        {
            return ((VariableInteger) this.var).getValue();
        }
        else if(this.var instanceof VariableString)
        {
            return ((VariableString) this.var).getValue().replace("&", "§");
        }
        else if(this.var instanceof VariableList)
        {
            return ((VariableList) this.var).getList();
        }
        else if(this.var instanceof VariableLocation)
        {
            return ((VariableLocation) this.var).getValue();
        }
        else if(this.var instanceof VariableItemStack)
        {
            return ((VariableItemStack) this.var).getStack();
        }
        return null;
    }

    /**
     * Builds the human-readable value in the given language. For example, COOLDOWN_TIME at 10
     * becomes "§b10 §7" followed by the text of "config.cooldown.time.type". DATABASE_TYPE at
     * index 0 becomes the text of "config.database.type.0".
     */
    public String getTextValue(Langue langue)
    {
        if(this.var instanceof VariableBoolean)
        {
            return (boolean) getValue() ? MEnum.VALUE_ON.getText(langue) : MEnum.VALUE_OFF.getText(langue);
        }
        else if(this.var instanceof VariableMultiBoolean)
        {
            // Needs the per-index keys that setupMessages registered for this setting.
            return UHCMessage.get(this.getPath() + "." + this.getValue()).getText(langue);
        }
        else if(this.var instanceof VariableInteger)
        {
            return ChatColor.AQUA + "" + this.getValue() + " " + ChatColor.GRAY + UHCMessage.get(this.getPath() + ".type").getText(langue);
        }
        else if(this.var instanceof VariableLocation)
        {
            // Only block coordinates are shown, so fractions, yaw, pitch and the world name are
            // dropped.
            Location loc = (Location) this.getValue();
            return ChatColor.AQUA + "" + loc.getBlockX() + ChatColor.GRAY + " X / " + ChatColor.AQUA + "" + loc.getBlockY() + ChatColor.GRAY + " Y / " + ChatColor.AQUA + "" + loc.getBlockZ() + ChatColor.GRAY + " Z";
        }

        // Strings, lists and item stacks fall through to toString with '&' turned into '§'. A
        // string has already been converted by getValue, so the replace only affects the other
        // types.
        return this.getValue().toString().replace("&", "§");
    }

    /**
     * Resolves the player's chosen language through UHCPlayerManager, then formats in that
     * language.
     */
    public String getTextValue(ScorpionPlayer sp)
    {
        return this.getTextValue(UHCPlayerManager.getPlayer(sp).getLangue());
    }

    /**
     * The typed getters below cast getValue directly. Calling one on a setting of another type
     * throws ClassCastException, and calling getBoolean or getInteger on a setting with no value
     * throws NullPointerException.
     */
    public boolean getBoolean()
    {
        return (boolean) this.getValue();
    }

    public int getInteger()
    {
        return (int) this.getValue();
    }

    /**
     * Reverses the read-time swap. For example, "§7(§eX§7)" gives back "&7(&eX&7)" for editing or
     * display of the codes.
     */
    public String getRawString()
    {
        return ((String) this.getValue()).replace('§', '&');
    }

    public String getString()
    {
        return (String) this.getValue();
    }

    public Location getLocation()
    {
        return (Location) this.getValue();
    }

    /**
     * Returns a clone, so callers can change the stack (amount, name) without touching the stored
     * setting.
     */
    public ItemStack getItemStack()
    {
        return ((ItemStack) this.getValue()).clone();
    }

    /**
     * Compares material and durability (the data value) of a copy of the stored lobby item, for
     * example to recognise a held lobby item.
     */
    public boolean isSameMaterialData(Material material, short data)
    {
        ItemStack stack = this.getItemStack();
        return stack.getType() == material && stack.getDurability() == data;
    }

    public boolean isSameMaterial(Material material)
    {
        ItemStack stack = this.getItemStack();
        return stack.getType() == material;
    }

    /**
     * Passes the stored number through Colors.getColorWithBlock and returns that entry's block
     * value.
     */
    public short getColor()
    {
        return Colors.getColorWithBlock((short) this.getInteger()).getBlock();
    }

    /**
     * Unchecked cast: the list elements are assumed to be strings.
     */
    public List<String> getListString()
    {
        return (List<String>) this.getValue();
    }

    /**
     * Registers the message keys that this setting's display code later looks up, and sets name.
     * Multi-choice settings get one key per option index from 0 up to getNumbers() minus 1, plus
     * ".name". Integer settings get ".type" for the unit text, plus ".name". Every other type uses
     * the bare path as its name key.
     */
    public void setupMessages()
    {
        if(this.var instanceof VariableMultiBoolean)
        {
            VariableMultiBoolean vmb = (VariableMultiBoolean) this.var;

            // With getNumbers() of 0 no option keys are created, and getTextValue would then look
            // up a key that was never registered.
            for(int i=0;i < vmb.getNumbers();i++)
            {
                new UHCMessage(this.getPath() + "." + i);
            }
            this.name = new UHCMessage(this.getPath() + ".name");
        }
        else if(this.var instanceof VariableInteger)
        {
            new UHCMessage(this.getPath() + ".type");
            this.name = new UHCMessage(this.getPath() + ".name");
        }
        else
        {
            this.name = new UHCMessage(this.getPath());
        }
    }

    /**
     * Read-only icon whose display name is the setting name followed by the raw value. There is no
     * lore and no click handler.
     */
    public void addSimpleItem(CustomInventory inv, int categorie, int slot)
    {
        // Cloned so that renaming and recolouring the icon leaves the Variable's own template
        // stack untouched.
        Item item = new Item(this.var.getItemStack().clone());
        item.setName(this.getNameText(inv.getScorpionPlayer()) + this.getValue());

        // For colour settings the glass data value is set to the stored int, so the icon shows the
        // chosen colour.
        if(item.getMaterial() == Material.STAINED_GLASS)
        {
            item.setDurabilite((short) this.getInteger());
        }

        inv.addItem(new StaticItem(categorie, slot, item.toItemStackwithItemFlag(ItemFlag.values())));
    }

    /**
     * Rereads the file from disk and writes it back unchanged. setDefault then fills in missing
     * keys, loads every present value into the enum, and finally announces the reset to everyone.
     */
    public static void reloadAll(JavaPlugin plugin)
    {
        plugin.reloadConfig();
        plugin.saveConfig();

        setDefault(plugin);
        MEnum.RESET_CONFIG.sendAll();
    }

    /**
     * Calls save for every constant first, so all values sit in the in-memory config before the
     * single write to disk at the end.
     */
    public static void saveAll(JavaPlugin plugin)
    {
        for(ConfigFile config : ConfigFile.values())
        {
            save(plugin, config);
        }

        plugin.saveConfig();
    }

    /**
     * Writes one setting into the plugin's in-memory config only; the caller must call saveConfig
     * to reach disk. Strings are stored with '§' turned back into '&'. A Variable of a type not
     * listed here is skipped silently.
     */
    public static void save(JavaPlugin plugin, ConfigFile config)
    {
        Variable var = config.getVariable();

        if(var instanceof VariableBoolean)
        {
            VariableBoolean v = (VariableBoolean) var;
            plugin.getConfig().set(config.getPath(), v.isValue());
        }
        else if(var instanceof VariableInteger)
        {
            VariableInteger v = (VariableInteger) var;
            plugin.getConfig().set(config.getPath(), v.getValue());
        }
        else if(var instanceof VariableMultiBoolean)
        {
            VariableMultiBoolean v = (VariableMultiBoolean) var;
            plugin.getConfig().set(config.getPath(), v.getValue());
        }
        else if(var instanceof VariableString)
        {
            VariableString v = (VariableString) var;
            plugin.getConfig().set(config.getPath(), v.getValue().replace('§', '&'));
        }
        else if(var instanceof VariableList)
        {
            VariableList v = (VariableList) var;
            plugin.getConfig().set(config.getPath(), v.getList());
        }
        else if(var instanceof VariableLocation)
        {
            VariableLocation v = (VariableLocation) var;
            plugin.getConfig().set(config.getPath(), v.getValue());
        }
        else if(var instanceof VariableItemStack)
        {
            VariableItemStack v = (VariableItemStack) var;
            plugin.getConfig().set(config.getPath(), v.getStack());
        }
    }

    /**
     * Makes the config file and the enum agree. A missing key is filled from the in-memory
     * default. A present key is loaded into the Variable through setValue, which also saves the
     * file once per loaded setting.
     */
    public static void setDefault(JavaPlugin plugin)
    {
        for(ConfigFile config : ConfigFile.values())
        {
            // A key that exists with an explicit null is read as missing, so its default is
            // written back.
            if(plugin.getConfig().get(config.getPath()) == null)
            {
                ConfigFile.save(plugin, config);
            }
            else
            {
                if(config.getVariable() instanceof VariableItemStack)
                {
                    // Item stacks are read with getItemStack so that they come back as ItemStack
                    // objects before the cast in setValue.
                    config.setValue(plugin.getConfig().getItemStack(config.getPath()));
                }
                else
                {
                    // Other types rely on the raw YAML object matching the Variable's type, for
                    // example an Integer for int settings and a List for list settings. A
                    // hand-edited value of the wrong type throws ClassCastException in setValue.
                    config.setValue(plugin.getConfig().get(config.getPath()));
                }
            }
        }

        plugin.saveConfig();
    }

    /**
     * Returns a new list of the constants in that category, in declaration order, which is the
     * order they appear in a menu page. An unused category gives an empty list.
     */
    public static List<ConfigFile> getConfigs(ConfigCategorie cat)
    {
        ArrayList<ConfigFile> list = new ArrayList<>();

        for(ConfigFile config : ConfigFile.values())
        {
            if(config.getCategorie().equals(cat))
            {
                list.add(config);
            }
        }

        return list;
    }

    /**
     * Builds the menu icon for one viewer, in that viewer's language. Item-stack settings show the
     * stored stack itself; the other types show a copy of the template icon. Lore and stack amount
     * are then set per type to show the current value and how to change it.
     */
    public ItemStack getItem(ScorpionPlayer sp)
    {
        Item item = this.var instanceof VariableItemStack ? new Item(this.getItemStack()) : new Item(this.var.getItemStack().clone());
        item.setName(this.getNameText(sp));

        if(this.var instanceof VariableBoolean)
        {
            // The amount mirrors the state: 1 when on, 0 when off.
            item.setAmount((boolean) this.getValue() ? 1 : 0);
            item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.STATE.getText(sp) + this.getTextValue(sp));
        }
        else if(this.var instanceof VariableMultiBoolean)
        {
            // The stack amount shows the current option index, so index 3 shows a stack of 3.
            item.setAmount((int) this.getValue());
            item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.STATE.getText(sp) + this.getTextValue(sp));
        }
        else if(this.var instanceof VariableInteger)
        {
            // Colour settings get the chosen glass colour and a "change colour" hint; clicking
            // them opens MenuChangeUI instead of stepping the number.
            if(item.getMaterial() == Material.STAINED_GLASS)
            {
                item.setDurabilite((short) this.getInteger());
                item.setLore(MEnum.CHANGE_COLOR.getText(sp), "", MEnum.VALUE_NUMBER.getText(sp) + this.getValue());
            }
            else
            {
                VariableInteger vi = (VariableInteger) this.var;
                // The unit text comes from the ".type" key that setupMessages registered. The step
                // shown in both lore lines is getGreen, which is what addGreen and removeGreen
                // apply on click.
                String type = UHCMessage.get(this.getPath() + ".type").getText(sp);
                item.setLore(MEnum.LEFT_CLICK.getText(sp) + MEnum.ADD.getText(sp) + vi.getGreen() + " " + type,
                        MEnum.RIGHT_CLICK.getText(sp) + MEnum.REMOVE.getText(sp) + vi.getGreen() + " " + type,
                        " ",
                        MEnum.VALUE_NUMBER.getText(sp) + this.getTextValue(sp));
            }
        }
        else if(this.var instanceof VariableString)
        {
            // Shown with '&' codes so that an admin sees the text they would type, not the
            // coloured result.
            item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.VALUE_NUMBER.getText(sp) + this.getString().replace('§', '&'));
        }
        else if(this.var instanceof VariableLocation)
        {
            item.setLore(MEnum.MODIFY_ELEMENT.getText(sp), " ", MEnum.VALUE_NUMBER.getText(sp) + this.getTextValue(sp));
        }
        else if(this.var instanceof VariableItemStack)
        {
            item.setLore(MEnum.MODIFY_ELEMENT.getText(sp));
        }

        return item.toItemStackwithItemFlag(ItemFlag.values());
    }

    /**
     * Confirms a change to the admin in chat, as admin prefix, name, arrow, value and category
     * name. A space is added after the prefix only when the prefix does not already end with one.
     */
    public void sendMessage(ScorpionPlayer sp)
    {
        sp.getPlayer().sendMessage(ChatUtil.getAdminPrefix() + (ChatUtil.getAdminPrefix().endsWith(" ") ? "" : " ") + ChatColor.YELLOW + this.getNameText(sp) + " " + ChatUtil.getArrow() + this.getTextValue(sp) + " " + this.cat.getCategorieName());
    }

    /**
     * Display-only variant that uses the full getItem icon but ignores clicks.
     */
    public void addStaticItem(CustomInventory inv, int categorie, int slot)
    {
        inv.addItem(new StaticItem(categorie, slot, this.getItem(inv.getScorpionPlayer())));
    }

    /**
     * Adds the setting's icon with a click handler that changes the value by type. Some types
     * reopen the menu; strings open an anvil text prompt; item stacks hand the player over to a
     * lobby-item capture mode.
     */
    public void addActionItem(CustomInventory inv, int categorie, int slot)
    {
        // Captured so that the nested anonymous classes can call setValue and the other instance
        // methods on this constant.
        ConfigFile configFile = this;

        inv.addActionItem(new ActionItem(categorie, slot, this.getItem(inv.getScorpionPlayer()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // The value is flipped in memory first, so TabManager and the proxy channel setup
                // already see the new state. setValue then saves that same new value to disk.
                if(var instanceof VariableBoolean)
                {
                    ((VariableBoolean) var).inverseValue();

                    // Settings are told apart by comparing path strings with ==. This works here
                    // because getPath on the same constant returns the same key object.
                    if(ConfigFile.this.getPath() == ConfigFile.TAB_ENABLE.getPath() || ConfigFile.this.getPath() == ConfigFile.TAB_UPDATE.getPath())
                    {
                        TabManager.setupTab();
                    }

                    if(ConfigFile.this.getPath() == BUNGEE_ENABLE.getPath())
                    {
                        ServerUtil.setupBungeeCordChannel(UHC.getInstance());
                    }

                    configFile.setValue(((VariableBoolean) var).isValue());
                }

                if(var instanceof VariableInteger)
                {
                    // Colour settings leave through the picker menu and return early. They skip
                    // setValue, the chat message and the menu reopen below.
                    if(var.getItemStack().getType() == Material.STAINED_GLASS)
                    {
                        new MenuChangeUI(inv.getScorpionPlayer(), configFile).openMenu();
                        return;
                    }

                    // A left click adds the step and any other click removes it. Clamping to the
                    // setting's range, if any, is left to VariableInteger.
                    if(e.isLeftClick())
                    {
                        ((VariableInteger) var).addGreen();
                    }
                    else
                    {
                        ((VariableInteger) var).removeGreen();
                    }

                    configFile.setValue(((VariableInteger) var).getValue());
                }

                if(var instanceof VariableMultiBoolean)
                {
                    // getNext supplies the following option index, and setValue applies it through
                    // changeValue.
                    configFile.setValue(((VariableMultiBoolean) var).getNext());
                }

                if(var instanceof VariableLocation)
                {
                    // Stores the clicking player's exact current location, including the world.
                    configFile.setValue(inv.getScorpionPlayer().getPlayer().getLocation());
                }

                // Only this if / else-if / else chain decides what happens after the change.
                // Strings wait for the anvil prompt, and item stacks close the inventory.
                // Booleans, non-colour integers, multi-choice and locations fall into the else,
                // which confirms in chat and redraws the menu with the new value.
                if(var instanceof VariableString)
                {
                    AnvilGUI gui = new AnvilGUI(inv.getScorpionPlayer().getPlayer(), new AnvilGUI.AnvilClickEventHandler()
                    {
                        @Override
                        public void onAnvilClick(AnvilGUI.AnvilClickEvent event)
                        {
                            // Only a click on the output slot commits the typed text. Clicks on
                            // the other slots keep the anvil open and alive.
                            if(event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                            {
                                event.setWillClose(false);
                                event.setWillDestroy(true);

                                // The text typed in the anvil is stored as typed, so '&' codes
                                // entered here become colours on read.
                                String name = event.getName();
                                configFile.setValue(name);

                                // The four credential keys are compared after the value is saved,
                                // so IntegrationManager.setup() reads the new credentials.
                                if(ConfigFile.this.getPath() == TWITTER_CONSUMER_KEY.getPath()
                                        || ConfigFile.this.getPath() == TWITTER_CONSUMER_SECRET.getPath()
                                        || ConfigFile.this.getPath() == TWITTER_TOKEN_KEY.getPath()
                                        || ConfigFile.this.getPath() == TWITTER_TOKEN_SECRET.getPath())
                                {
                                    IntegrationManager.setup();
                                }

                                ConfigFile.this.sendMessage(inv.getScorpionPlayer());
                                inv.openMenu();
                            }
                            else
                            {
                                event.setWillClose(false);
                                event.setWillDestroy(false);
                            }
                        }
                    });

                    // Pre-fills the anvil input with an item named after the current text, in '&'
                    // form, so that the admin edits the existing value instead of retyping it.
                    gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(configFile.getVariable().getItemStack().getType(), ConfigFile.this.getString().replace('§', '&')).toItemStack());
                    gui.open();
                }
                else if(var instanceof VariableItemStack)
                {
                    // Nothing is stored here. The player's UUID is mapped to this setting in
                    // CreativeEvent's lobby-items map, bypass mode is given, and the inventory is
                    // closed so the player can pick up the new stack.
                    CreativeEvent.getLobbyItemsMode().put(inv.getScorpionPlayer().getUUID(), configFile);
                    UHCPlayerManager.getPlayer(inv.getScorpionPlayer()).giveBypassMode();
                    inv.getScorpionPlayer().getPlayer().closeInventory();
                }
                else
                {
                    ConfigFile.this.sendMessage(inv.getScorpionPlayer());
                    inv.openMenu();
                }
            }
        });
    }
}
