/*
 * Handles /mooveteam <Player> <Player in a team>, which lets the host move one online player into
 * another online player's team. After the mode, permission, host and argument checks, it reads
 * both players' current teams. It then removes the first player from any team they had, adds them
 * to the second player's team and confirms to the sender.
 */
package eu.ixlalio.uhc.commands.host.player.team;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MooveTeamCommand {

    @Command(name="mooveteam",
            description = "Moove player in a team",
            usage = "Usage: /mooveteam <Player> <Player in a team>")
    public void onCommand(CommandArgs args){
        if (!args.isPlayer())
            return;

        // When the TEAM_FFA setting is on, the command exits without any message.
        if (Values.TEAM_FFA.getBoolean())
            return;

        Player p = args.getPlayer();

        // && binds tighter than ||, so the sender is denied when the permission is missing, or
        // when the game has started and the sender is a playing participant.
        if (!Permissions.MOOVE_TEAM_CMD.hasPerm(p) || (Status.getCurrentStatus().isStart()) && UHCPlayerManager.getPlayer(p).isPlaying()){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Holding the permission is not enough; the sender must also be the host.
        if (!UHCPlayerManager.getPlayer(p).isHost()){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 2){
            MEnum.MOOVE_TEAM_USE.sendTo(p);
            return;
        }

        // The first argument is the player to move; the second is any member of the destination
        // team.
        Player target = Bukkit.getPlayer(args.getArgs(0));
        Player playerTeam = Bukkit.getPlayer(args.getArgs(1));

        if (target == null || playerTeam == null){
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // lastTeam is null when the target has no team, while newTeam must exist because it is the
        // destination.
        UHCTeam lastTeam = UHC.getTeam(target);
        UHCTeam newTeam = UHC.getTeam(playerTeam);

        if (newTeam == null){
            MEnum.NO_TEAM.sendTo(p);
            return;
        }

        UHCPlayer ut = UHCPlayerManager.getPlayer(target);
        UHCPlayer up = UHCPlayerManager.getPlayer(playerTeam);

        // A target already in the destination team is removed and then re-added by these two
        // steps.
        if (lastTeam != null)
            lastTeam.leave(ut);

        newTeam.add(ut);

        MEnum.MOOVE_TEAM_CHANGE.sendTo(p, ut.getName(), up.getName());
    }
}
