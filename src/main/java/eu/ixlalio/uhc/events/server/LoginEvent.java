/*
 * Decides at login whether a player may join, based on the game status, staff permission, the
 * vanilla whitelist and the plugin's whitelist mode and status. Banned logins are left untouched.
 * Every rejection goes through one of the kick helpers, which pick the message language from the
 * player's stored PlayerInfos. In the pre-whitelist phase, admitting a player consumes one
 * pre-whitelist entry through removePreWL.
 */
package eu.ixlalio.uhc.events.server;

import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistMode;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginEvent implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        if (e.getResult() == PlayerLoginEvent.Result.KICK_BANNED) {
            return;
        }

        Status currentStatus = Status.getCurrentStatus();
        // These three statuses reject everyone, staff included, before the database is told about
        // the login.
        if (currentStatus == Status.LAUNCH || currentStatus == Status.RESTART || currentStatus == Status.COOLDOWN) {
            this.kickPlayer(e, currentStatus);
            return;
        }

        DatabaseManager.getDatabase().onPlayerLogin(p.getUniqueId());

        // Once a game is running or finished, staff and whitelisted players always get in. Others
        // get in only when late scatter is on, the game is not full and hasTimerPVP() is true.
        if (currentStatus == Status.IN_GAME || currentStatus == Status.FINISH) {
            if (!Permissions.JOIN_STAFF.hasPerm(p) && !p.isWhitelisted()) {
                if (Values.RULES_LATESCATTER.getBoolean() && !ServerUtil.isGameFull() && TimerManager.hasTimerPVP()) {
                    e.allow();
                } else {
                    this.kickPlayer(e, currentStatus);
                }
            } else {
                e.allow();
            }
        } else {
            // Staff bypass the full-game check but still pass through the whitelist checks below.
            if (ServerUtil.isGameFull() && !Permissions.JOIN_STAFF.hasPerm(p)) {
                this.kickPlayerGameFull(e);
                return;
            }

            WhitelistStatus whitelistStatus = WhitelistStatus.getCurrentStatus();
            WhitelistType whitelistType = WhitelistManager.getCurrentWhitelist();

            // A CLOSE status or PRIVATE mode admits only staff or whitelisted players, as the
            // final else branches do.
            if (whitelistStatus != WhitelistStatus.CLOSE && whitelistType.getMode() != WhitelistMode.PRIVATE) {
                if (whitelistStatus == WhitelistStatus.OPEN) {
                    // In PERMISSION mode, a player needs the join permission or a vanilla
                    // whitelist entry, and any other mode lets an OPEN whitelist admit anyone.
                    if (whitelistType.getMode() == WhitelistMode.PERMISSION && !whitelistType.hasPermissionToJoin(p) && !p.isWhitelisted()) {
                        this.kickPlayer(e, currentStatus);
                    } else {
                        e.allow();
                    }
                } else if (whitelistStatus == WhitelistStatus.PRE_WHITELIST) {
                    // A full pre-whitelist rejects even vanilla-whitelisted players before any
                    // other check.
                    if (ServerUtil.isPreWhitelistFull()) {
                        this.kickPreWhitelistGameFull(e);
                    } else if (whitelistType.getMode() == WhitelistMode.PERMISSION && !whitelistType.hasPermissionToJoin(p) && !p.isWhitelisted()) {
                        this.kickPlayer(e, currentStatus);
                    } else if (this.checkPreWL(p) || p.isWhitelisted()) {
                        // removePreWL runs for every player admitted here, including those let in
                        // only by the vanilla whitelist.
                        this.removePreWL(p);
                        e.allow();
                    } else {
                        this.kickPlayer(e, currentStatus);
                    }
                }
            } else if (!Permissions.JOIN_STAFF.hasPerm(p) && !p.isWhitelisted()) {
                this.kickPlayer(e, currentStatus);
            } else {
                e.allow();
            }
        }
    }

    /*
        Private Method
     */

    private boolean checkPreWL(Player p) {
        UUID playerUUID = p.getUniqueId();
        PlayerInfos info = UHCPlayerManager.getInfos(playerUUID);
        // An unknown player is checked against a freshly built PlayerInfos instead of null.
        if (info == null) {
            info = new PlayerInfos(playerUUID);
        }
        return info.hasPreWhitelist();
    }

    private void removePreWL(Player p) {
        UUID playerUUID = p.getUniqueId();
        PlayerInfos info = UHCPlayerManager.getInfos(playerUUID);
        if (info == null) {
            info = new PlayerInfos(playerUUID);
        }
        // This takes away one pre-whitelist entry from the player and raises the global
        // pre-whitelist count that ServerUtil.isPreWhitelistFull presumably compares against.
        info.removePreWhitelist(1);
        UHCPlayerManager.addPreWhitelistNumber();
    }

    private void kickPlayer(PlayerLoginEvent e, Status status) {
        UUID playerUUID = e.getPlayer().getUniqueId();
        PlayerInfos info = UHCPlayerManager.getInfos(playerUUID);
        if (info == null) {
            info = new PlayerInfos(playerUUID);
        }
        Langue langue = info.getLangue();
        // The kick text is the message attached to the current status, shown in the player's
        // stored language, or in whatever language a new PlayerInfos reports.
        e.disallow(PlayerLoginEvent.Result.KICK_OTHER, status.getMessage().getText(langue));
    }

    private void kickPlayerGameFull(PlayerLoginEvent e) {
        UUID playerUUID = e.getPlayer().getUniqueId();
        PlayerInfos info = UHCPlayerManager.getInfos(playerUUID);
        if (info == null) {
            info = new PlayerInfos(playerUUID);
        }
        Langue langue = info.getLangue();
        // Same lookup as kickPlayer, but with the fixed game-full message.
        e.disallow(PlayerLoginEvent.Result.KICK_OTHER, MEnum.KICK_GAME_FULL.getText(langue));
    }

    private void kickPreWhitelistGameFull(PlayerLoginEvent e) {
        UUID playerUUID = e.getPlayer().getUniqueId();
        PlayerInfos info = UHCPlayerManager.getInfos(playerUUID);
        if (info == null) {
            info = new PlayerInfos(playerUUID);
        }
        Langue langue = info.getLangue();
        // Same lookup as kickPlayer, but with the pre-whitelist-full message.
        e.disallow(PlayerLoginEvent.Result.KICK_OTHER, MEnum.KICK_PREWHITELIST_FULL.getText(langue));
    }
}
