/*
 * Takes over player chat: every uncancelled chat message is cancelled and re-sent through the
 * plugin's own channels, chosen by the sender's state. Muted chat, spectators, a host who is not
 * playing, living players and dead players each take their own branch. Living players raise a
 * TeamChatEvent or GlobalChatEvent, which the two handlers further down deliver unless another
 * listener cancels them. isTeamChat decides the team/global split, and a leading "!" or "@" forces
 * a global message.
 */
package eu.ixlalio.uhc.events.server;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.chat.GlobalChatEvent;
import eu.ixlalio.uhc.events.custom.player.chat.TeamChatEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onChatEvent(AsyncPlayerChatEvent e) {
        if (e.getMessage() != null) {
            if (e.getPlayer() == null) {
                return;
            }

            Player p = e.getPlayer();

            UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());

            String message = e.getMessage();

            String name = up.getName();

            // Rank names replace plain names before the game starts, or at any time when
            // CHAT_SEE_GAME_RANKS is on.
            if (!Status.getCurrentStatus().isStart() || Values.CHAT_SEE_GAME_RANKS.getBoolean()) {
                name = up.getRankName();
            }

            // The vanilla broadcast is always suppressed, and delivery happens only through the
            // branches below.
            e.setCancelled(true);

            // A message that would go to team chat is let through even while chat is muted. So is
            // any message from holders of BYPASS_MUTE_ALL.
            if (ChatUtil.isMuteChat() && !Permissions.BYPASS_MUTE_ALL.hasPerm(p) && !this.isTeamChat(up, message)) {
                MEnum.BLOCKED_MESSAGES.sendTo(p);
            } else if (up.isSpec()) {
                MEnum.SPEC_MESSAGE.sendAll(name, message);
                System.out.println("(SPEC) " + name + ": " + message);
            } else {
                boolean isPlaying = up.isPlaying();
                if (up.isHost() && !isPlaying) {
                    // startsWith guarantees the first "!" or "@" is the leading one, so
                    // replaceFirst strips only that marker. For example, "!gg" is sent as "gg".
                    if (message.startsWith("!")) {
                        message = message.replaceFirst("!", "");
                    } else if (message.startsWith("@")) {
                        message = message.replaceFirst("@", "");
                    }

                    MEnum.HOST_MESSAGE.sendAll(name, message);
                    System.out.println("(HOST) " + name + ": " + message);
                } else if (!up.isDead() && isPlaying) {
                    if (this.isTeamChat(up, message)) {
                        Bukkit.getPluginManager().callEvent(new TeamChatEvent(up, UHC.getTeam(up), name, message));
                    } else {
                        UHCTeam uhcTeam;
                        // The team prefix is rebuilt on the plain name, not on the rank name
                        // chosen earlier.
                        if (Values.TEAM_SHOW_PREFIX.getBoolean() && (uhcTeam = UHC.getTeam(up)) != null) {
                            name = uhcTeam.getPrefix().getPrefixName() + up.getName();
                        }

                        if (message.startsWith("!")) {
                            message = message.replaceFirst("!", "");
                        } else if (message.startsWith("@")) {
                            message = message.replaceFirst("@", "");
                        }

                        Bukkit.getPluginManager().callEvent(new GlobalChatEvent(up, name, message));
                    }
                } else {
                    // Dead messages go to everyone when CHAT_SEE_DEAD_MESSAGE is on, and otherwise
                    // only to other dead players.
                    if (Values.CHAT_SEE_DEAD_MESSAGE.getBoolean()) {
                        MEnum.DEAD_MESSAGE.sendAll(name, message);
                    } else {
                        MEnum.DEAD_MESSAGE.sendDeads(name, message);
                    }

                    System.out.println("(DEAD) " + name + ": " + message);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onTeamChat(TeamChatEvent e) {
        if (!e.isCancelled()) {
            MEnum.TEAM_MESSAGE.sendTeam(e.geetTeam(), e.getPlayerName(), e.getMessage());
            System.out.println("(TEAM) " + e.getPlayerName() + ": " + e.getMessage());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGlobalChat(GlobalChatEvent e) {
        if (e.isCancelled()) {
            return;
        }

        int globalChat = Values.CHAT_GLOBAL_MESSAGE.getInteger();
        // Restriction applies only in IN_GAME to playing senders, and a setting of 4 lifts it
        // entirely. Because && binds tighter than ||, each value is paired with its own timer. For
        // example, with value 2, a message is blocked while hasTimerPVP() is false, and value 0
        // blocks always.
        if (Status.getCurrentStatus() == Status.IN_GAME && e.getPlayer().isPlaying() && globalChat != 4) {
            if (globalChat == 0 || globalChat == 3 && !TimerManager.hasTimerMeetup() || globalChat == 2 && !TimerManager.hasTimerPVP() ||
                    globalChat == 1 && !TimerManager.hasTimerFinalHeal()) {
                e.setCancelled(true);
                MEnum.BLOCKED_MESSAGES.send(e.getPlayer());
                return;
            }
        }

        MEnum.GLOBAL_MESSAGE.sendAll(e.getPlayerName(), e.getMessage());
        System.out.println("(GLOBAL) " + e.getPlayerName() + ": " + e.getMessage());
    }

    private boolean isTeamChat(UHCPlayer up, String message) {
        // Team chat requires a started game, CHAT_TEAM_MESSAGE enabled and a team. Any message
        // starting with "!" or "@" is treated as global.
        return Status.getCurrentStatus().isStart() && Values.CHAT_TEAM_MESSAGE.getBoolean() &&
                UHC.getTeam(up) != null && !message.startsWith("!") && !message.startsWith("@");

    }
}
