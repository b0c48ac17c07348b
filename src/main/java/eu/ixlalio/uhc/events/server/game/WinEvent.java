/*
 * Handles the game win event by ending the game, giving a win to each remaining online player and
 * announcing the winners. The broadcast and the winners passed to the integration manager depend
 * on the mode. Free for all sums the survivors' kills. Team modes take the first connected team's
 * prefix and total kills.
 */
package eu.ixlalio.uhc.events.server.game;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.game.GameWinEvent;
import eu.ixlalio.uhc.manager.GameManager;
import eu.ixlalio.uhc.manager.integration.IntegrationManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.chat.color.Prefix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class WinEvent implements Listener {

    /**
     * High priority means Bukkit runs this handler before listeners at highest or monitor
     * priority.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onWin(GameWinEvent e) {
        //Set ended when finishing game
        GameManager.finishGame();

        // The game is marked finished above this check, so a cancelled win still ends the game but
        // adds no wins and sends no broadcast.
        if (e.isCancelled()) return;

        System.out.println("WIN SYSTEM: ACTIVATION");


        /*
         * Get and add wins to all playings remaining
         */
        List<UHCPlayer> lastPlayers = UHCPlayerManager.getPlayings();
        // Players whose Bukkit player is absent or offline get no win and are left out of every
        // winner list built below.
        lastPlayers.removeIf(uhcplayer -> uhcplayer.getPlayer() == null || !uhcplayer.getPlayer().isOnline());
        lastPlayers.forEach(player -> player.getInfos().addWins());

        /*
         * Handle the winner broadcast depending of the game mode
         */
        if (Values.TEAM_FFA.getBoolean()) {

            // Free for all adds up the current kills of each remaining player; for example,
            // players with 3 and 5 kills give 8.
            int kills = 0;
            for (UHCPlayer player : lastPlayers) kills += player.getInfos().getCurrentKills();

            String winners = ChatUtil.getPlayerList(lastPlayers);

            MEnum.EVENTS_FFA_WIN.sendAll(ChatUtil.getPlayerList(lastPlayers), kills);

            IntegrationManager.publishWinners(winners, kills);

        } else {

            List<UHCTeam> connectedTeams = UHC.getConnectedTeams();
            // With no connected team the handler stops here, after the wins have already been
            // added.
            if (connectedTeams.isEmpty()) return;

            // The first connected team is taken as the winning team.
            UHCTeam lastTeam = connectedTeams.get(0);

            Prefix teamPrefix = lastTeam.getPrefix();
            int kills = lastTeam.getTotalKills();

            // Red versus blue names the remaining online players. It sends the blue message only
            // when the team prefix colour is blue, and the red message in every other case.
            if (Values.TEAM_RED_VS_BLUE.getBoolean()) {
                String winners = ChatUtil.getPlayerList(lastPlayers);
                if (teamPrefix.getColor() == Colors.BLUE) MEnum.EVENTS_RVB_BLUE_WIN.sendAll(winners, kills, teamPrefix.getTextName());
                else MEnum.EVENTS_RVB_RED_WIN.sendAll(winners, kills, teamPrefix.getTextName());

                IntegrationManager.publishWinners(winners, kills);
            } else {
                // Other team modes list every player held by the winning team, not only those left
                // after the online filter above.
                String winners = ChatUtil.getPlayerList(new ArrayList<>(lastTeam.getPlayers()));
                MEnum.EVENTS_TEAM_WIN.sendAll(winners, kills, teamPrefix.getTextName());
                IntegrationManager.publishWinners(winners, kills);
            }

        }
    }
}
