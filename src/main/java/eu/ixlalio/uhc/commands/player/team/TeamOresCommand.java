/*
 * Sends the player's current diamond, gold and iron counts to their team through /tores, /tore or
 * /to during a started game. The guards run in the same order as the coordinates command: player
 * sender, started status, the CHAT_TEAM_ORES value, then team membership. Only the last two send a
 * message on failure.
 */
package eu.ixlalio.uhc.commands.player.team;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class TeamOresCommand {

    @Command(name = "tores", description = "Send ore's information to teammates",
            usage = "Usage: /tcoords", aliases = {"tore", "to"})
    public void onTeamOresCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }

        if (!Status.getCurrentStatus().isStart()) {
            return;
        }

        Player p = args.getPlayer();

        if (!Values.CHAT_TEAM_ORES.getBoolean()) {
            MEnum.DISABLE_CMD.sendTo(p);
            return;
        }

        UHCPlayer up = UHCPlayerManager.getPlayer(p);
        UHCTeam team = UHC.getTeam(up);

        if (team == null) {
            MEnum.NO_TEAM.sendTo(p);
            return;
        }
        // The counts come from the PlayerInfos current values. They fill SEND_ORES_TO_TEAM's
        // placeholders in diamond, gold, iron order after the sender's name.
        PlayerInfos info = up.getInfos();

        MEnum.SEND_ORES_TO_TEAM.sendTeam(team, up.getName(), info.getCurrentDiamonds(), info.getCurrentGolds(),
                info.getCurrentIrons());
    }

}
