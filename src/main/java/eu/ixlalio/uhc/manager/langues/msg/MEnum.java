/*
 * Maps every constant to one dotted message key and forwards text and send requests for it to the
 * UHCMessage found under that key. The key's first segment groups entries into sections such as
 * timers, team, cmd or ui, and lookups go by the key string, not by the constant name or the
 * grouping comments around it. The getText overloads differ only in how they reach a Langue:
 * UHCPlayer, Player and ScorpionPlayer callers are turned into one, and all end in
 * UHCMessage.getText. The send overloads end in the UHCMessage methods send, sendTeam, sendDeads
 * or sendAll. getMessage looks the key up on each call, so the enum keeps no state beyond the key.
 */
package eu.ixlalio.uhc.manager.langues.msg;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;

/**
 * Adding a message takes a new constant with its key placed before the closing semicolon of the
 * constant list; the key must match the one the messages are stored under, since UHCMessage.get
 * receives it unchanged.
 */
public enum MEnum
{

    // TIMERS
    COOLDOWN_INVINCIBLE("timers.cooldown_invicible"),
    /**
     * Key spellings need not follow constant names: the entry above and this one use the segment
     * cooldown_invicible and end_invicible, and those exact strings are what getKey returns and
     * what the lookup uses.
     */
    END_INVINCIBLE("timers.end_invicible"),
    COOLDOWN_FINALHEAL("timers.cooldown_finalheal"),
    SEND_FINALHEAL("timers.send_finalheal"),
    COOLDOWN_PVP("timers.cooldown_pvp"),
    START_PVP("timers.start_pvp"),
    COOLDOWN_MEETUP("timers.cooldown_meetup"),
    START_MEETUP("timers.start_meetup"),
    COOLDOWN_TP_NETHER("timers.cooldown_tp_nether"),
    START_TP_NETHER("timers.start_tp_nether"),
    RETURN_TO_OVERWORLD("timers.return_to_overworld"),
    /**
     * SEND_EPISODE sits in the timers section under the key annonce_episode, so the constant name
     * and the last key segment differ.
     */
    SEND_EPISODE("timers.annonce_episode"),
    COOLDOWN_BORDER_PHASE("timers.cooldown_border_phase"),
    BORDER_PHASE("timers.border_phase"),
    /**
     * These two keys reuse the finalheal wording with a _before_pvp suffix, so they are separate
     * entries from COOLDOWN_FINALHEAL and SEND_FINALHEAL above.
     */
    COOLDOWN_FINALHEAL_BEFORE_PVP("timers.cooldown_finalheal_before_pvp"),
    SEND_FINALHEAL_BEFORE_PVP("timers.send_finalheal_before_pvp"),

    // TEAMS
    FULL_TEAM("team.full_team"),
    JOIN_TEAM("team.join_team"),
    JOIN_NEW_TEAM("team.join_new_team"),
    CREATE_TEAM("team.create_team"),
    DELETE_TEAM("team.delete_team"),
    LEAVE_TEAM("team.leave_team"),
    /**
     * Sending and receiving an invitation use two keys, send_invit and receive_invit, so the
     * sender and the invited player can each get their own text.
     */
    SEND_INVIT_TEAM("team.send_invit"),
    RECEIVE_INVIT_TEAM("team.receive_invit"),
    PRESENT_TEAM_LIST("team.list_players"),
    KICK_TEAM("team.kick_team"),
    NO_TEAM("team.no_team"),
    NO_OWNER("team.no_owner"),
    NO_INVITATION("team.no_invitation"),
    ALREADY_TEAM("team.already_team"),
    /**
     * NOT_IN_TEAM reads from team.not_present; the key, not the constant name, decides which text
     * is shown.
     */
    NOT_IN_TEAM("team.not_present"),
    SEND_COORDS_TO_TEAM("team.send_coords"),
    SEND_ORES_TO_TEAM("team.send_ores"),
    GIVE_TIMED_TEAM("team.give_timedteam"),

    // START / PREGEN / CONFIRM / GENERATION
    PREGEN_BEFORE_START("start.pregen_before_start"),
    /**
     * Confirmation for starting and for leaving uses separate key pairs, confirm_success and
     * confirm_cancel against confirm_success_leave and confirm_cancel_leave, so the two flows can
     * carry different texts.
     */
    CONFIRM_TO_START("start.confirm_to_start"),
    CONFIRM_SUCCESS("start.confirm_success"),
    CONFIRM_CANCEL("start.confirm_cancel"),
    ALREADY_SELECTED_LANGUE("start.already_selected_langue"),
    SELECT_LANGUE("start.select_langue"),
    CONFIRM_TO_LEAVE("start.confirm_to_leave"),
    CONFIRM_LEAVE_CANCEL("start.confirm_cancel_leave"),
    CONFIRM_LEAVE_SUCCESS("start.confirm_success_leave"),
    COOLDOWN_TIME("start.cooldown"),
    TELEPORTATION_INFO("start.teleportation_info"),
    GAME_START("start.game_start"),
    GENERATION_FREEZE("start.generation_freeze"),
    GENERATION_FINISH("start.generation_finish"),
    AUTO_RULES("start.auto_rules"),
    /**
     * The four auto_rules keys share one prefix but are distinct entries, so each can carry its
     * own wording.
     */
    AUTO_RULES_PROGRESS("start.auto_rules_progress"),
    AUTO_RULES_START("start.auto_rules_start"),
    AUTO_RULES_FINISH("start.auto_rules_finish"),

    // DISCORD
    SEND_DISCORD("medias.send_discord"),
    NO_CONFIG_DISCORD("medias.no_config_discord"),

    // TWITTER
    SEND_TWEET("medias.send_tweet"),
    ERROR_TWEET("medias.error_tweet"),

    // OTHERS
    NO_TIME_OPEN("medias.no_time_open"),
    NO_HOST("medias.no_host"),
    NO_CONFIG_INTEGRATION("medias.no_config_integration"),
    DO_SCREEN_FINISH("medias.do_screen_finish"),

    // CONNEXIONS
    JOIN_MESSAGE("connexions.join_msg"),
    /**
     * Leaving the server and leaving the game use leave_msg and leave_game_msg, two different
     * keys.
     */
    LEAVE_MESSAGE("connexions.leave_msg"),
    LEAVE_GAME_MESSAGE("connexions.leave_game_msg"),
    KICK_MESSAGE("connexions.kick_msg"),
    RECONNEXION_MESSAGE("connexions.reconnexion_msg"),
    RECONNEXION_TIME_MESSAGE("connexions.reconnexion_time_msg"),
    KICK_GAME_FULL("connexions.kick_game_full"),
    KICK_PREWHITELIST_FULL("connexions.kick_prewhitelist_full"),

    // TCHAT
    BLOCKED_MESSAGES("tchat.blocked_messages"),
    HOST_MESSAGE("tchat.host_message"),
    SPEC_MESSAGE("tchat.spec_message"),
    DEAD_MESSAGE("tchat.dead_message"),
    TEAM_MESSAGE("tchat.team_message"),
    GLOBAL_MESSAGE("tchat.global_message"),

    // EVENTS
    EVENTS_NO_TOWERS("events.no_towers"),
    /**
     * Here the key reverses the words of the constant, craft_block for EVENTS_BLOCK_CRAFT, and
     * interact_block and potion_block below do the same.
     */
    EVENTS_BLOCK_CRAFT("events.craft_block"),
    EVENTS_BLOCK_INTERACT("events.interact_block"),
    EVENTS_NETHER_ACCESS("events.nether_access"),
    EVENTS_END_ACCESS("events.end_access"),
    EVENTS_NO_MILK("events.no_milk"),
    EVENTS_ENDERPEARL_COOLDOWN("events.enderpearl_cooldown"),
    EVENTS_ARMOR_LIMIT("events.armor_limit"),
    EVENTS_BLOCK_POTION("events.potion_block"),
    EVENTS_ORE_LIMIT("events.ore_limit"),
    EVENTS_NO_COMMAND("events.no_command"),
    EVENTS_NO_ENCHANT("events.no_enchant"),
    EVENTS_NO_HORSE_TAMING("events.no_horse_taming"),
    EVENTS_NO_WOLF_TAMING("events.no_wolf_taming"),
    EVENTS_NO_HORSE_ARMOR("events.no_horse_armor"),
    EVENTS_LONGSHOT("events.longshot"),
    EVENTS_SHOT_HEALTH("events.shot_health"),
    EVENTS_NO_COMBATLOG("events.no_combatlog"),
    EVENTS_COMBATLOG("events.combatlog"),
    EVENTS_LATE_SCATTER("events.late_scatter"),
    /**
     * The win announcements have one key per outcome, a free-for-all win, either side of a
     * red-versus-blue game, or a team win; which one is sent is chosen by the calling code.
     */
    EVENTS_FFA_WIN("events.ffa_win"),
    EVENTS_RVB_BLUE_WIN("events.rvb_blue_win"),
    EVENTS_RVB_RED_WIN("events.rvb_red_win"),
    EVENTS_TEAM_WIN("events.team_win"),
    EVENTS_BLOCKED_GAME_START("events.blocked_game_start"),
    EVENTS_NO_GOLDEN_NOTCH("events.no_golden_notch"),
    EVENTS_BLOCKED_GAME_START_NOT_FULL("events.blocked_game_start_not_full"),
    EVENTS_STEAL_CANT_BREAK("events.steal_cant_break"),
    EVENTS_STEAL_CANT_OPEN("events.steal_cant_open"),

    // COMMANDS
    NO_PERMISSION("cmd.no_permission"),
    NO_CONNECTED("cmd.no_connected"),
    NO_EXISTED("cmd.no_existed"),
    DISABLE_CMD("cmd.disable_cmd"),

        // SETSPAWN
        SET_SPAWN("cmd.set_spawn"),
        
        // BYPASS
        BYPASS_USE("cmd.bypass"),
        /**
         * A second bypass key sits beside BYPASS_USE so the spectator refusal can be worded on its
         * own.
         */
        BYPASS_CANT_USE_SPEC("cmd.bypass_cant_use_spec"),

        // RESETSTATS
        RESETSTATS_USE("cmd.resetstats"),
        
        // GIVE PREWL
        GIVE_PREWL_USE("cmd.give_prewl_use"),
        GIVE_PREWL_PLAYER("cmd.give_prewl_player"),
        
        // MUTEALL
        MUTEALL_USE("cmd.muteall"),
            
        // LASTCO
        LASTCO_USE("cmd.lastco_use"),
        LASTCO_PLAYER("cmd.lastco_player"),

        // LASTINV
        LASTINV_USE("cmd.lastinv_use"),
        
        // REVIVE
        REVIVE_USE("cmd.revive_use"),
        /**
         * Revive has four keys; the last two cover a refusal once PvP has started and an automatic
         * revive.
         */
        REVIVE_PLAYER("cmd.revive_player"),
        REVIVE_BLOCKED_AFTER_PVP("cmd.revive_blocked_after_pvp"),
        REVIVE_AUTO("cmd.revive_auto"),

        // HEAL
        HEAL_USE("cmd.heal_use"),
        HEAL_ALL("cmd.heal_all"),
        HEAL_PLAYER("cmd.heal_player"),

        // FEED
        FEED_USE("cmd.feed_use"),
        FEED_ALL("cmd.feed_all"),
        FEED_PLAYER("cmd.feed_player"),

        // SLOW
        SLOW_USE("cmd.slow_use"),
        SLOW_ALL("cmd.slow_all"),
        SLOW_PLAYER("cmd.slow_player"),

        // NEAR
        NEAR_USE("cmd.near_use"),
        /**
         * NEAR_NONE covers the empty result, the case where the lookup found no one, next to keys
         * for the normal output.
         */
        NEAR_NONE("cmd.near_none"),
        NEAR_PLAYER("cmd.near_player"),
        NEAR_SHOW_PLAYER("cmd.near_show_player"),

        // WHITELIST
        WHITELIST_USE("cmd.whitelist_use"),
        WHITELIST_ADD("cmd.whitelist_add"),
        WHITELIST_REMOVE("cmd.whitelist_remove"),
        WHITELIST_ALL("cmd.whitelist_all"),
        WHITELIST_CLEAR("cmd.whitelist_clear"),
        WHITELIST_LIST("cmd.whitelist_list"),
        /**
         * WHITELIST_EMPTY is the key for an empty whitelist listing, kept apart from
         * WHITELIST_LIST.
         */
        WHITELIST_EMPTY("cmd.whitelist_empty"),

        // CC
        CLEAR_CHAT("cmd.clear_chat"),

        // PING
        PING_SHOW("cmd.ping_show"),
        
        // TIME
        TIME_SHOW("cmd.time_show"),

        // REDUC
        REDUC_USE("cmd.reduc_use"),
        REDUC_SHOW("cmd.reduc_show"),

        // FD
        FAKE_DIAMONDS("cmd.fake_diamonds"),

        // DR
        DRAIN("cmd.drain_command"),

        // TPHERE
        TPHERE_USE("cmd.tphere_use"),
        TPHERE_PLAYER("cmd.tphere_player"),
        /**
         * Teleport-here has separate keys for the player who runs the command and for the target.
         */
        TPHERE_TARGET("cmd.tphere_target"),

        // TPTO
        TPTO_USE("cmd.tpto_use"),
        TPTO_PLAYER("cmd.tpto_player"),

        // TPR
        NO_PLAYERS("cmd.no_players"),
        /**
         * Under the TPR heading, NO_PLAYERS uses the generic key cmd.no_players, which any other
         * command may also use.
         */
        RANDOMTP_PLAYER("cmd.randomtp_player"),

        // TPLOC
        TPLOC_USE("cmd.tploc_use"),
        TPLOC_POSITION("cmd.tploc_position"),
    
        // SETHOST
        SET_HOST_USE("cmd.set_host_use"),
        SET_HOST_PLAYER("cmd.set_host_player"),

        // HELPOP
        HELPOP_USE("cmd.helpop_use"),
        HELPOP_COOLDOWN("cmd.helpop_cooldown"),
        HELPOP_SEND("cmd.helpop_send"),

        // MSG
        MSG_USE("cmd.msg_use"),
        MSG_SEND("cmd.msg_send"),
        MSG_RECEIVE("cmd.msg_receive"),
        
        // SPEC
        SPEC_USE("cmd.spec_use"),
        /**
         * The spectator keys cover each state change, adding or removing a spectator, the player's
         * own join and leave, and the already or not spectating cases.
         */
        NO_SPEC("cmd.no_spec"),
        ALREADY_SPEC("cmd.already_spec"),
        ADD_SPEC("cmd.add_spec"),
        REMOVE_SPEC("cmd.remove_spec"),
        JOIN_SPEC("cmd.join_spec"),
        LEAVE_SPEC("cmd.leave_spec"),

        // MLG
        MLG_USE("cmd.mlg_use"),
        MLG_PLAYER("cmd.mlg_player"),

        // PROFILE
        PROFILE_USE("cmd.profile_use"),

        // FORCEOPENWL 
        FORCE_OPEN_WHITELIST("cmd.force_openwl"),

        // FORCECLOSEWL 
        FORCE_CLOSE_WHITELIST("cmd.force_closewl"),

        // OPEN WL
        OPEN_WHITELIST("cmd.open_wl"),

        // CLOSE WL
        CLOSE_WHITELIST("cmd.close_wl"),

        // TWITTER
        TWITTER_USE("cmd.twitter_use"),
        TWITTER_SET_NAME("cmd.twitter_set_name"),

        // MOOVE
        MOOVE_TEAM_USE("cmd.moove_team_use"),
        /**
         * Moving a player between teams has a usage key and a change key, under the key stem
         * moove_team.
         */
        MOOVE_TEAM_CHANGE("cmd.moove_team_change"),

        // STOPUHC
        STOPUHC_SEND("cmd.stopuhc_send"),

        // VOTE
        VOTE_YES("cmd.vote_yes"),
        VOTE_NO("cmd.vote_no"),
        VOTE_START("cmd.vote_start"),
        VOTE_FINISH("cmd.vote_finish"),
        VOTE_IN_PROGRESS("cmd.vote_in_progress"),
        
        // SETGROUP
        SETGROUP_USE("cmd.setgroup_use"),
        SETGROUP_CHANGE("cmd.setgroup_change"),
        /**
         * The send_infos_to_all key is for a group-change notice; sendAll is the method here that
         * addresses every player.
         */
        SETGROUP_SEND_INFOS_TO_ALL("cmd.setgroup_send_infos_to_all"),
        
        // SAY
        SAY_USE("cmd.say_use"),
        SAY_SEND("cmd.say_send"),

        // REPLY
        REPLY_USE("cmd.reply_use"),
        /**
         * REPLY_NO_LAST_MESSAGE covers a reply attempted with no earlier message, under the
         * shortened key reply_no_last_msg.
         */
        REPLY_NO_LAST_MESSAGE("cmd.reply_no_last_msg"),

        // LINK
        LINK_SHOW("cmd.link_show"),

        // TPAWAY
        TPAWAY_USE("cmd.tpaway_use"),
        TPAWAY_PLAYER("cmd.tpaway_player"),

        // COHOST
        COHOST_USE("cmd.cohost_use"),
        /**
         * The cohost keys mirror the spectator ones, with add and remove beside join and leave and
         * separate keys for the already and not cohost cases.
         */
        ALREADY_COHOST("cmd.already_cohost"),
        ADD_COHOST("cmd.add_cohost"),
        JOIN_COHOST("cmd.join_cohost"),
        NO_COHOST("cmd.no_cohost"),
        REMOVE_COHOST("cmd.remove_cohost"),
        LEAVE_COHOST("cmd.leave_cohost"),

        // PROTECT
        PROTECT_USE("cmd.protect_use"),
        PROTECT_REMOVE_PLAYER("cmd.protect_remove_player"),
        PROTECT_ADD_PLAYER("cmd.protect_add_player"),

        // TREE
        TREE_EXECUTE("cmd.tree_execute"),

        // BUTCHER
        BUTCHER_EXECUTE("cmd.butcher_execute"),

    // BOOLEAN
    MODIFY_ELEMENT("boolean.modify_element"),
    /**
     * The boolean section holds the shared on and off labels and the state and number display
     * texts used when a setting is changed.
     */
    VALUE_ON("boolean.value_on"),
    VALUE_OFF("boolean.value_off"),
    STATE("boolean.state"),
    VALUE_NUMBER("boolean.value_number"),

    // TIME
    TIME_YEAR("time.year"),
    /**
     * Each time unit has a single form and a multiple_ form under separate keys; this enum does
     * not choose between them, which is left to the caller, for example TIME_SECOND for 1 and
     * TIME_MULTIPLE_SECOND for 30.
     */
    TIME_MULTIPLE_YEAR("time.multiple_year"),
    TIME_DAY("time.day"),
    TIME_MULTIPLE_DAY("time.multiple_day"),
    TIME_HOUR("time.hour"),
    TIME_MULTIPLE_HOUR("time.multiple_hour"),
    TIME_MINUTE("time.minute"),
    TIME_MULTIPLE_MINUTE("time.multiple_minute"),
    TIME_SECOND("time.second"),
    TIME_MULTIPLE_SECOND("time.multiple_second"),

    // WORLD
    DAY_TIME("world.day_time"),
    NIGHT_TIME("world.night_time"),
    PROGRESS_PREGEN("world.progress_pregen"),
    START_PREGEN("world.start_pregen"),
    COOLDOWN_PREGEN("world.cooldown_pregen"),
    FINISH_PREGEN("world.finish_pregen"),
    WORLD_TP_TO("world.tp_to"),
    /**
     * BYPASS_TIMER and BYPASS_TIMER_CHANGE live in world., apart from the ui.lore bypass keys
     * further down.
     */
    BYPASS_TIMER("world.bypass_timer"),
    BYPASS_TIMER_CHANGE("world.bypass_timer_change"),
    SEND_GIVE_ALL("world.send_give_all"),
    RECEIVE_GIVE_ALL("world.receive_give_all"),

    // CONFIG
    CREATE_LANGUE("config.create_langue"),
    DEFAULT_LANGUE("config.default_langue"),
    REMOVE_LANGUE("config.remove_langue"),
    SEND_DEFAULT_TEMPLATE("config.send_default_template"),
    CHANGE_DEFAULT_TEMPLATE("config.change_default_template"),
    LOAD_TEMPLATE("config.load_template"),
    DELETE_TEMPLATE("config.delete_template"),
    RESET_CONFIG("config.reset_config"),
    RESET_MODULES("config.reset_modules"),
    RESET_TEAMS("config.reset_teams"),
    RESET_MESSAGES("config.reset_messages"),
    DATABASE_RESET("config.database_reset"),
    /**
     * DATABASE_NO_PORT_NUMBER is a distinct key for a database setting that has no port number.
     */
    DATABASE_NO_PORT_NUMBER("config.database_no_port_number"),
    ENABLE_SCENARIO("config.enable_scenario"),
    DISABLE_SCENARIO("config.disable_scenario"),
    REFRESH_HOLOGRAMS("config.refresh_holograms"),
    
    // UI
        // ACTIONS
        LEFT_CLICK("ui.left_click"),
        MIDDLE_CLICK("ui.middle_click"),
        RIGHT_CLICK("ui.right_click"),
        RETURN_MENU("ui.return_menu"),
        CLOSE_MENU("ui.close_menu"),
        NO_SELECTED_MENU("ui.no_selected_menu"),
        SELECTED_MENU("ui.selected_menu"),
        SELECTION_MENU("ui.selection_menu"),
        NEXT_PAGE("ui.next_page"),
        PREVIOUS_PAGE("ui.previous_page"),

        // TITRES
            // MENUS UHC
            MENU_PRINCIPAL("ui.title.menu_principal"),
            MENU_SCENARIOS("ui.title.menu_scenarios"),
            MENU_CONFIG_SCENARIO("ui.title.menu_config_scenarios"),
            MENU_RULES("ui.title.menu_rules"),
            MENU_CHAT("ui.title.menu_chat"),
            MENU_MONDES("ui.title.menu_mondes"),
            MENU_GENERATION("ui.title.menu_generation"),
            MENU_BORDERS("ui.title.menu_borders"),
            MENU_SERVER("ui.title.menu_server"),
            MENU_TEAMS("ui.title.menu_teams"),
            MENU_TIMERS("ui.title.menu_timers"),
            MENU_BLOCS("ui.title.menu_blocs"),
            MENU_ENTITES("ui.title.menu_entites"),
            MENU_INVENTORY("ui.title.menu_inventory"),
            MENU_ITEMS("ui.title.menu_items"),
            MENU_WHITELIST("ui.title.menu_whitelist"),
            MENU_SHOW_TEMPLATES("ui.title.menu_show_templates"),
            MENU_TEMPLATES("ui.title.menu_templates"),

            // ADMIN MENUS
            MENU_ADMIN_PRINCIPAL("ui.title.admin.principal"),
            MENU_ADMIN_CONFIG_LANGUE("ui.title.admin.config_langue"),
            MENU_ADMIN_CREATE_LANGUE("ui.title.admin.create_langue"),
            MENU_ADMIN_CONFIG_AFFICHAGE("ui.title.admin.config_affichage"),
            MENU_ADMIN_CONFIG_COLOR_UI("ui.title.admin.config_color_ui"),
            MENU_ADMIN_CONFIG_MESSAGES("ui.title.admin.config_messages"),
            MENU_ADMIN_CONFIG_MODULES("ui.title.admin.config_modules"),
            MENU_ADMIN_CONFIG_SCOREBOARD("ui.title.admin.config_scoreboard"),
            MENU_ADMIN_CONFIG_STAFF("ui.title.admin.config_staff"),
            MENU_ADMIN_CONFIG_INTEGRATION("ui.title.admin.config_integration"),
            MENU_ADMIN_CONFIG_HOLOGRAMS("ui.title.admin.config_holograms"),
            MENU_ADMIN_CONFIG_RULES("ui.title.admin.config_rules"),
            MENU_ADMIN_CONFIG_STATS("ui.title.admin.config_stats"),
            MENU_ADMIN_CONFIG_WORLD("ui.title.admin.config_world"),
            MENU_ADMIN_CONFIG_GAME("ui.title.admin.config_game"),
            MENU_ADMIN_CONFIG_SERVER("ui.title.admin.config_server"),
            MENU_ADMIN_CONFIG_PERMISSIONS("ui.title.admin.config_permissions"),
            MENU_ADMIN_CONFIG_LIMITS("ui.title.admin.config_limits"),
            MENU_ADMIN_CONFIG_WHITELISTS("ui.title.admin.config_whitelists"),
            MENU_ADMIN_SHOW_MESSAGES("ui.title.admin.show_messages"),
        
            // PLAYERS MENUS
            MENU_PLAYER_TEAM("ui.title.player.team"),
            MENU_PLAYER_PROFIL("ui.title.player.profil"),
            MENU_PLAYER_STATS("ui.title.player.stats"),
            MENU_PLAYER_SETTINGS("ui.title.player.settings"),
            MENU_PLAYER_SCENARIOS("ui.title.player.scenarios"),
            MENU_PLAYER_RULES("ui.title.player.rules"),
            MENU_PLAYER_INVENTORY("ui.title.player.inventory"),
            MENU_PLAYER_FULL_BACKPACK("ui.title.player.full_backpack"),

            // HOST MENUS
            MENU_HOST_WORLDS("ui.title.host.worlds"),
            MENU_HOST_COMMANDS("ui.title.host.commands"),
            MENU_HOST_CLASSEMENT_ORES("ui.title.host.classement_ores"),
            MENU_HOST_CAVES("ui.title.host.caves"),
            MENU_HOST_INGAME("ui.title.host.ingame"),
            /**
             * These two host menu titles omit the host. segment and use ui.title.bypass_timers and
             * ui.title.give_all, so they must be stored at that level.
             */
            MENU_HOST_BYPASS_TIMERS("ui.title.bypass_timers"),
            MENU_HOST_GIVE_ALL("ui.title.give_all"),
            MENU_HOST_PLAYER_INV("ui.title.host.player_inv"),
            MENU_HOST_PROFIL("ui.title.host.player_profil"),
            MENU_HOST_PLAYERS("ui.title.host.players"),
            MENU_HOST_PLAYERS_CONFIG("ui.title.host.players_config"),

        // NOM ICONES
        GEN_NAME("ui.name.gen"),
        GEN_AND_PREGEN_NAME("ui.name.gen_and_pregen"),
        PREGEN_NAME("ui.name.pregen"),
        WHITELIST_STATUS_NAME("ui.name.whitelist_status"),
        WHITELIST_TYPE_NAME("ui.name.whitelist_type"),
        ADD_NEW_LANGUAGE("ui.name.add_new_language"),
        RELOAD_MESSAGES("ui.name.reload_messages"),
        RELOAD_MODULES("ui.name.reload_modules"),
        RELOAD_CONFIG("ui.name.reload_config"),
        RELOAD_DATABASE("ui.name.reload_database"),
        PREVISUALISATION_MESSAGE("ui.name.previsualisation_message"),
        CHOOSE_TEAM_ITEM("ui.name.choose_team_item"),
        CONFIG_HOST_ITEM("ui.name.config_host_item"),
        SETTINGS_ITEM("ui.name.settings_item"),
        PROFIL_ITEM("ui.name.profil_item"),
        LOBBY_ITEM("ui.name.lobby_item"),
        STATS_ITEM("ui.name.stats_item"),
        CHOOSE_LANGUE("ui.name.choose_langue"),
        RANDOM("ui.name.random"),
        PAGE_NEXT("ui.name.page_next"),
        PAGE_PREVIOUS("ui.name.page_previous"),
        DROP_STUFF_NAME("ui.name.drop_stuff"),
        FULL_STUFF_NAME("ui.name.full_stuff"),
        WORLD_NAME("ui.name.world"),
        ACTIVATED_SCENARIOS_NAME("ui.name.activated_scenarios"),
        /**
         * SCENARIOS_NAME and SCENARIOS further down both hold the key ui.name.scenarios, so both
         * pass the same string to UHCMessage.get.
         */
        SCENARIOS_NAME("ui.name.scenarios"),
        GAMEMODES_NAME("ui.name.gamemodes"),
        RULES_ITEM_NAME("ui.name.rules_item"),
        COMMANDS_ITEM_NAME("ui.name.commands_item"),
        WORLDS_ITEM_NAME("ui.name.worlds_item"),
        COORDINATES_NAME("ui.name.coordinates"),
        SET_DEFAULT_TEMPLATE_NAME("ui.name.set_default_template"),
        ADD_ACTUAL_CONFIG("ui.name.add_actual_config"),
        ADD_ITEMS("ui.name.add_items"),
        TEMPLATES("ui.name.templates"),
        ADMIN_CONFIG("ui.name.admin_config"),
        SERVER_HOST("ui.name.server_host"),
        BORDER("ui.name.border"),
        TEAMS("ui.name.teams"),
        SCENARIOS("ui.name.scenarios"),
        TIMERS("ui.name.timers"),
        MONDES("ui.name.mondes"),
        OBJETS("ui.name.objets"),
        BLOCKS("ui.name.blocks"),
        ENTITIES("ui.name.entities"),
        /**
         * INVENTAIRES is stored under the English segment inventory.
         */
        INVENTAIRES("ui.name.inventory"),
        RULES("ui.name.rules"),
        TCHAT("ui.name.tchat"),
        GENERATION("ui.name.generation"),
        START_GAME("ui.name.start_game"),
        WHITELIST("ui.name.whitelist"),
        MANAGE_DISPLAY("ui.name.manage_display"),
        MANAGE_SCOREBOARD("ui.name.manage_scoreboard"),
        MANAGE_LANGUAGE("ui.name.manage_language"),
        MANAGE_PLAYERS("ui.name.manage_players"),
        MANAGE_MODULES("ui.name.manage_modules"),
        MANAGE_INTEGRATION("ui.name.manage_integration"),
        MANAGE_HOLOGRAMS("ui.name.manage_holograms"),
        MANAGE_RULES("ui.name.manage_rules"),
        MANAGE_TEMPLATES("ui.name.manage_templates"),
        MANAGE_GAME("ui.name.manage_game"),
        MANAGE_SERVER("ui.name.manage_server"),
        MANAGE_WORLD("ui.name.manage_world"),
        MANAGE_STAFF("ui.name.manage_staff"),
        MANAGE_STATS("ui.name.manage_stats"),
        MANAGE_PERMISSIONS("ui.name.manage_permissions"),
        MANAGE_LIMITS("ui.name.manage_limits"),
        MANAGE_WHITELIST("ui.name.manage_whitelist"),
        MANAGE_MESSAGES("ui.name.manage_messages"),
        CREATE_HOLOGRAM("ui.name.create_hologram"),
        REMOVE_HOLOGRAM("ui.name.remove_hologram"),
        CREATE_RULE("ui.name.create_rule"),
        REMOVE_RULE("ui.name.remove_rule"),
        CREATE_LIMIT("ui.name.create_limit"),
        CREATE_WHITELIST("ui.name.create_whitelist"),
        BYPASS_TIMERS_ITEM_NAME("ui.name.bypass_timers"),
        BYPASS_FINISH_ITEM_NAME("ui.name.bypass_finish"),
        GIVE_ALL_ITEM_NAME("ui.name.give_all"),
        INGAME_CLASSEMENT_ORES_ITEM_NAME("ui.name.ingame_classement_ores"),
        INGAME_PLAYERS_ITEM_NAME("ui.name.ingame_players"),
        INGAME_MENU_PRINCIPAL_NAME("ui.name.ingame_menu_principal"),
        INGAME_GIVE_DIAMOND_PICKAXE_NAME("ui.name.ingame_give_diamond_pickaxe"),
        WHITELIST_PUBLISH("ui.name.whitelist_publish"),
        WHITELIST_TIME_OPEN("ui.name.whitelist_time_open"),

        // LORES ICONES
        MODIFY_ITEM("ui.lore.modify_item"),
        REMOVE_ITEM("ui.lore.remove_item"),
        SET_DEFAULT("ui.lore.set_default"),
        REMOVE_LANGUAGE("ui.lore.remove_language"),
        CHANGE_COLOR("ui.lore.change_color"),
        CHOOSE_COLOR("ui.lore.choose_color"),
        MODIFY_MODULE("ui.lore.modify_module"),
        RANDOM_TEAM("ui.lore.random_team"),
        CHOOSE_TEAM("ui.lore.choose_team"),
        LORE_LEAVE_TEAM("ui.lore.leave_team"),
        PLAYERS("ui.lore.players"),
        DROP_STUFF_LORE("ui.lore.drop_stuff"),
        WORLD_TP_LORE("ui.lore.world_tp"),
        RULES_ITEM_LORE("ui.lore.rules_item"),
        COMMANDS_ITEM_LORE("ui.lore.commands_item"),
        WORLDS_ITEM_LORE("ui.lore.worlds_item"),
        MODIFY_X_POSITION("ui.lore.modify_x_position"),
        MODIFY_Z_POSITION("ui.lore.modify_z_position"),
        SET_DEFAULT_TEMPLATE_LORE("ui.lore.set_default_template"),
        LOAD_SETTINGS("ui.lore.load_settings"),
        REMOVE_SETTINGS("ui.lore.remove_settings"),
        SHOW_SETTINGS("ui.lore.show_settings"),
        CONFIG_CATEGORIE("ui.lore.config_categorie"),
        BYPASS_TIMERS_ITEM_LORE("ui.lore.bypass_timers_item"),
        BYPASS_TIMERS_LORE("ui.lore.bypass_timers"),
        BYPASS_TIMERS_LORE_CHANGE("ui.lore.bypass_timers_change"),
        GIVE_ALL_ITEM_LORE("ui.lore.give_all_item"),
        GIVE_ALL_LORE("ui.lore.give_all"),
        INGAME_CLASSEMENT_ORES_ITEM_LORE("ui.lore.ingame_classement_ores"),
        INGAME_PLAYERS_ITEM_LORE("ui.lore.ingame_players"),
        INGAME_MENU_PRINCIPAL_LORE("ui.lore.ingame_menu_principal"),
        ENABLE_SC("ui.lore.enable_sc"),
        MODIFY_SC("ui.lore.modify_sc"),
        DISABLE_SC("ui.lore.disable_sc"),
        DEFAULT_DESC_SC("ui.lore.default_desc_sc"),
        /**
         * The limits lore keys use limits_modify and limits_remove, which differ from the constant
         * names.
         */
        LIMITS_ITEM_LORE_MODIFY("ui.lore.limits_modify"),
        LIMITS_ITEM_LORE_REMOVE("ui.lore.limits_remove"),

    // UTIL
    COMING_SOON("util.coming_soon"),
    /**
     * Util keys are shared helpers, such as the not-a-number and number bound messages used to
     * reject input.
     */
    NO_PRO_VERSION("util.no_pro_version"),
    NO_CONFIG_SCENARIO("util.no_config_scenario"),
    FULL_INV("util.full_inv"),
    NOT_NUMBER("util.not_number"),
    NUMBER_POSITIVE("util.number_positive"),
    NUMBER_MAX("util.number_max"),
    NUMBER_MIN("util.number_min"),
    ADD("util.add"),
    REMOVE("util.remove"),
    /**
     * The semicolon after this last constant ends the constant list; new constants go before it
     * and fields or methods after it.
     */
    NOT_DEFINE("util.not_define");

    /**
     * Dotted lookup key given to UHCMessage.get; it is assigned only in the constructor.
     */
    private String key;

    /**
     * Each constant's key comes from its declaration above, for example JOIN_TEAM gets
     * team.join_team.
     */
    private MEnum(String key)
    {
        this.key = key;
    }

    /**
     * Returns the raw key string, the same value passed to UHCMessage.get by getMessage.
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Asks UHCMessage.get for the key on each call; the enum stores no UHCMessage, so whatever get
     * returns at that moment is used.
     */
    public UHCMessage getMessage()
    {
        // Each text and send method below goes through this lookup, so for a given constant all of
        // them use the same message entry.
        return UHCMessage.get(key);
    }

    // TEXT
    public String getText(Langue langue, Object... objects)
    { 
        // The base text overload, which the three overloads below all end in; objects is passed on
        // as the same varargs array.
        return getMessage().getText(langue, objects);
    }
    /**
     * Takes the language from the UHCPlayer and delegates to the Langue overload.
     */
    public String getText(UHCPlayer up, Object... objects)
    { 
        return getText(up.getLangue(), objects);
    }
    /**
     * Converts a Bukkit Player through UHCPlayerManager before reading its language. For example,
     * JOIN_TEAM.getText(p, "Red") becomes UHCMessage.get("team.join_team").getText(langue,
     * {"Red"}).
     */
    public String getText(Player p, Object... objects)
    { 
        // The result of getPlayer is used directly, so the player must be known to
        // UHCPlayerManager before this is called.
        return getText(UHCPlayerManager.getPlayer(p).getLangue(), objects);
    }
    public String getText(ScorpionPlayer sp, Object... objects)
    { 
        // Same path as the Player overload, using the ScorpionPlayer lookup in UHCPlayerManager.
        return getText(UHCPlayerManager.getPlayer(sp).getLangue(), objects);
    }

    // SEND
    public void send(UHCPlayer up, Object... objects)
    {
        // The one-player send that sendTo delegates to; choosing the language and delivering the
        // text are left to UHCMessage.send.
        getMessage().send(up, objects);
    }
    /**
     * Converts the ScorpionPlayer to its UHCPlayer, then goes through send.
     */
    public void sendTo(ScorpionPlayer sp, Object... objects)
    {
        send(UHCPlayerManager.getPlayer(sp), objects);
    }
    public void sendTo(Player p, Object... objects)
    {
        // The UHCPlayer from getPlayer goes straight to send, so a player unknown to
        // UHCPlayerManager reaches UHCMessage.send as that lookup result.
        send(UHCPlayerManager.getPlayer(p), objects);
    }
    public void sendTeam(UHCTeam team, Object... objects)
    {
        // Forwards to UHCMessage.sendTeam; which team members are reached is decided there.
        getMessage().sendTeam(team, objects);
    }
    public void sendDeads(Object... objects)
    {
        // Forwards to UHCMessage.sendDeads with only the format arguments, since that method picks
        // the recipients itself.
        getMessage().sendDeads(objects);
    }
    public void sendAll(Object... objects)
    {
        // Forwards to UHCMessage.sendAll; like sendDeads, it takes no recipient, only the
        // arguments.
        getMessage().sendAll(objects);
    }
}
