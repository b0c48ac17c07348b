/*
 * Lets a player share their block coordinates with their team during a started game, through
 * /tcoords, /tcoord or /tc. Non-player senders and calls before the start return silently. A
 * disabled CHAT_TEAM_COORDS value, or a sender with no team, each get a message.
 */
package eu.ixlalio.uhc.commands.player.team;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.Location;
import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class TeamCoordsCommand {

    @Command(name = "tcoords", description = "Send locations to teammates",
            usage = "Usage: /tcoords", aliases = {"tcoord", "tc"})
    public void onTeamCoordsCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }

        if (!Status.getCurrentStatus().isStart()) {
            return;
        }

        Player p = args.getPlayer();

        if (!Values.CHAT_TEAM_COORDS.getBoolean()) {
            MEnum.DISABLE_CMD.sendTo(p);
            return;
        }

        UHCPlayer up = UHCPlayerManager.getPlayer(p);
        UHCTeam team = UHC.getTeam(up);

        if (team == null) {
            MEnum.NO_TEAM.sendTo(p);
            return;
        }

        Location loc = p.getLocation();

        // Block coordinates are the floored integers of the location, so an x of -12.4 becomes
        // -13. They are passed with the sender's name to SEND_COORDS_TO_TEAM, which goes to the
        // whole team.
        MEnum.SEND_COORDS_TO_TEAM.sendTeam(team, up.getName(), loc.getBlockX(), loc.getBlockY(),
                loc.getBlockZ());
    }

}
