/*
 * Lists the built-in permission nodes with their default conditions, one constant per node.
 * PermissionManager.loadPermissions calls setupPermission on each constant to create and register
 * the matching Permission. After that, getPermission and hasPerm work through the registered
 * object, so flags loaded from the file or changed at runtime apply, and the values here serve
 * only as defaults. Every constant requires its node and grants no host, co-host or spectator
 * role; the constants differ only in the last argument, which decides whether players currently
 * playing are refused.
 */
package eu.ixlalio.uhc.manager.players.permissions;

import org.bukkit.entity.Player;

public enum Permissions {

    /**
     * Last argument true: a holder of the node is also refused while playing, so a playing holder
     * is denied and a holder who is not playing is allowed.
     */
    STAFF_MESSAGE("uhc.staff_message", true, false, false, false, true),

    /**
     * Last argument false: only the node check applies, because Permission.isNoConditionPerm
     * returns true before any UHCPlayer lookup.
     */
    GIVE_CONFIG_ITEM("uhc.give_config_item", true, false, false, false, false),

    ADMIN_ACCESS("uhc.access_admin", true, false, false, false, false),

    TEMPLATE_ACCESS("uhc.access_template", true, false, false, false, false),

    PUBLISH_ACCESS("uhc.access_publish", true, false, false, false, false),

    OPEN_TIME_ACCESS("uhc.access_open_time", true, false, false, false, false),

    JOIN_STAFF("uhc.join_staff", true, false, false, false, false),

    JOIN_PVGAMES("uhc.join_pvgames", true, false, false, false, false),

    SETSPAWN_CMD("uhc.setspawn", true, false, false, false, false),

    BYPASS_CMD("uhc.bypass", true, false, false, false, false),

    RESETSTATS_CMD("uhc.resetstats", true, false, false, false, false),

    CLEARCHAT_CMD("uhc.clearchat", true, false, false, false, false),

    BYPASS_MUTE_ALL("uhc.bypass_muteall", true, false, false, false, false),

    MUTEALL_CMD("uhc.muteall", true, false, false, false, false),

    COMMANDS_CMD("uhc.commands", true, false, false, false, false),

    LASTCO_CMD("uhc.lastco", true, false, false, false, true),

    LASTINV_CMD("uhc.lastinv", true, false, false, false, true),

    REVIVE_CMD("uhc.revive", true, false, false, false, true),

    CLASSEMENTS_ORES_CMD("uhc.cores", true, false, false, false, true),

    INGAME_CMD("uhc.ingame", true, false, false, false, true),

    FEED_CMD("uhc.feed", true, false, false, false, true),

    HEAL_CMD("uhc.heal", true, false, false, false, true),

    SLOW_CMD("uhc.slow", true, false, false, false, true),

    NEAR_CMD("uhc.near", true, false, false, false, true),

    WHITELIST_CMD("uhc.whitelist", true, false, false, false, false),

    DRAIN_CMD("uhc.drain", true, false, false, false, true),

    FAKE_DIAMONDS_CMD("uhc.fakediamonds", true, false, false, false, true),

    REDUC_CMD("uhc.reduc", true, false, false, false, true),

    RANDOMTP_CMD("uhc.randomtp", true, false, false, false, true),

    TPHERE_CMD("uhc.tphere", true, false, false, false, true),

    TPTO_CMD("uhc.tpto", true, false, false, false, true),

    TPLOC_CMD("uhc.tploc", true, false, false, false, true),

    TPAWAY_CMD("uhc.tpaway", true, false, false, false, true),

    WORLDS_CMD("uhc.worlds", true, false, false, false, true),

    HOST_CMD("uhc.host", true, false, false, false, false),

    SPEC_CMD("uhc.spec", true, false, false, false, false),

    JOIN_SPEC_CMD("uhc.join_spec", true, false, false, false, false),

    HELPOP("uhc.helpop", true, false, false, false, true),

    ALERTS("uhc.alerts", true, false, false, false, true),

    GIVE_PREWL("uhc.give_prewl", true, false, false, false, false),

    MLG_CMD("uhc.mlg", true, false, false, false, true),

    PROFILE_CMD("uhc.profile", true, false, false, false, true),

    FORCE_WHITELIST_CMD("uhc.forcewl", true, false, false, false, false),

    CHANGE_WHITELIST_CMD("uhc.changewl", true, false, false, false, false),

    TWITTER_CMD("uhc.twitter", true, false, false, false, false),

    MOOVE_TEAM_CMD("uhc.moove_team", true, false, false, false, false),

    STOPUHC_CMD("uhc.stopuhc", true, false, false, false, false),

    VOTE_CMD("uhc.vote", true, false, false, false, false),

    SETGROUP_CMD("uhc.setgroup", true, false, false, false, false),

    SAY_CMD("uhc.say", true, false, false, false, false),

    RELOAD_HOLOGRAMS("uhc.reload_holograms", true, false, false, false, false),

    PLAYERS_CMD("uhc.players", true, false, false, false, true),

    COHOST_CMD("uhc.cohost", true, false, false, false, false),

    CAVES_CMD("uhc.caves", true, false, false, false, true),

    PROTECT_CMD("uhc.protect", true, false, false, false, true),

    TREE_CMD("uhc.tree", true, false, false, false, true),

    BUTCHER_CMD("uhc.butcher", true, false, false, false, true);

    /**
     * Defaults copied into the Permission created by setupPermission; they are not updated when
     * that Permission's flags change.
     */
    private String perm;
    private boolean hasNeededPermission;
    private boolean hasHost;
    private boolean hasCoHost;
    private boolean hasSpec;
    private boolean hasNotPlaying;

    Permissions(String perm, boolean hasNeededPermission, boolean hasHost, boolean hasCoHost, boolean hasSpec, boolean hasNotPlaying)
    {
        this.perm = perm;
        this.hasNeededPermission = hasNeededPermission;
        this.hasHost = hasHost;
        this.hasCoHost = hasCoHost;
        this.hasSpec = hasSpec;
        this.hasNotPlaying = hasNotPlaying;
    }

    public String getPerm() {
        return perm;
    }

    public void setupPermission()
    {
        // The constructor registers the new object itself, so the result is not kept. Calling this
        // again without reloading adds a second entry for the same node, and lookups return the
        // earlier entry first.
        new Permission(perm, hasNeededPermission, hasHost, hasCoHost, hasSpec, hasNotPlaying);
    }

    public Permission getPermission()
    {
        // Resolved by node on each call through a linear search of the registry.
        return PermissionManager.getPermission(perm);
    }

    public boolean hasPerm(Player player)
    {
        // A constant with no registered Permission is refused rather than granted.
        if(getPermission() == null)
            return false;
        return getPermission().hasPerm(player);
    }

}
