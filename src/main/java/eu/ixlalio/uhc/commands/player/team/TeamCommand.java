/*
 * Implements the /team subcommands for building teams while waiting for the game. The create,
 * delete, leave and list subcommands act on the sender's own team, while invite, accept and kick
 * need a second argument naming an online player. The command responds only when the status is
 * WAITING, the team mode is not 0 and the team manager reports isChoosedTeam; otherwise, and for
 * console senders, it returns silently. UHC.getTeam gives null for a player without a team. An
 * unknown subcommand or a wrong argument count prints the help text.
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

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class TeamCommand {

    @Command(name = "team", description = "Manage teams (Captains Mode)",
            usage = "Usage: /team")
    public void onTeamCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }

        if (Status.getCurrentStatus() != Status.WAITING) {
            return;
        }

        if (Values.TEAM_MODE.getInteger() == 0 || !UHC.getTeamManager().isChoosedTeam()) {
            return;
        }

        Player p = args.getPlayer();
        UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());

        if (args.getArgs().length == 0) {
            sendHelpMessage(p, up);
            return;
        }

        // Subcommands are matched case-insensitively, so "CREATE" and "create" both work.
        String arg1 = args.getArgs(0);

        if (arg1.equalsIgnoreCase("create")) {
            UHCTeam team = UHC.getTeam(up);

            if (team != null) {
                MEnum.ALREADY_TEAM.sendTo(p);
                return;
            }

            MEnum.CREATE_TEAM.sendTo(p);
            // Creating a team requires only that the sender is not already in one. The new UHCTeam
            // takes the sender, and no reference to it is kept here.
            new UHCTeam(up);
            return;
        }

        if (arg1.equalsIgnoreCase("delete")) {
            UHCTeam team = UHC.getTeam(up);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            if (!team.isOwner(up)) {
                MEnum.NO_OWNER.sendTo(p);
                return;
            }

            MEnum.DELETE_TEAM.sendTo(p);
            // Only the owner can delete the whole team.
            team.removeTeam();
            return;
        }

        if (arg1.equalsIgnoreCase("leave")) {
            UHCTeam team = UHC.getTeam(up);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            // Leaving has no owner check, so the outcome for an owner is handled inside
            // UHCTeam.leave.
            team.leave(up);
            return;
        }

        if (arg1.equalsIgnoreCase("list")) {
            UHCTeam team = UHC.getTeam(up);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            MEnum.PRESENT_TEAM_LIST.sendTo(p);

            // Each member is printed on its own line below the PRESENT_TEAM_LIST header.
            team.getPlayers().forEach(players -> p.sendMessage(ChatColor.GRAY + "- "
                    + ChatColor.AQUA + players.getName()));
            return;
        }

        // From here on, every subcommand needs exactly two arguments. For example, "/team invite"
        // and "/team invite Steve Alex" both print help. An unknown word given with one name still
        // goes through the target lookup and then reaches help at the end.
        if (args.length() != 2) {
            sendHelpMessage(p, up);
            return;
        }

        // The target must be online before any check specific to a subcommand runs.
        Player target = Bukkit.getPlayer(args.getArgs(1));

        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.send(up);
            return;
        }

        UHCPlayer ut = UHCPlayerManager.getPlayer(target);

        if (arg1.equalsIgnoreCase("invite")) {
            UHCTeam team = UHC.getTeam(up);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            if (!team.isOwner(up)) {
                MEnum.NO_OWNER.sendTo(p);
                return;
            }

            // Fullness is checked both here and again on accept, since the team can fill up
            // between the invite and the accept.
            if (team.isFullTeam()) {
                MEnum.FULL_TEAM.sendTo(p);
                return;
            }

            team.sendInvitation(ut);
            return;
        }

        if (arg1.equalsIgnoreCase("accept")) {
            UHCTeam team = UHC.getTeam(up);

            if (team != null) {
                MEnum.ALREADY_TEAM.sendTo(p);
                return;
            }

            // On accept, the named player identifies the team to join. Any member of that team
            // works, not only the owner.
            team = UHC.getTeam(ut);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            // The sender must be among that team's pending invitations.
            if (!team.getPendingInvitations().contains(up)) {
                MEnum.NO_INVITATION.sendTo(p);
                return;
            }

            if (team.isFullTeam()) {
                MEnum.FULL_TEAM.sendTo(p);
                return;
            }
            team.add(up);
            return;
        }

        if (arg1.equalsIgnoreCase("kick")) {
            UHCTeam team = UHC.getTeam(up);

            if (team == null) {
                MEnum.NO_TEAM.sendTo(p);
                return;
            }

            if (!team.isOwner(up)) {
                MEnum.NO_OWNER.sendTo(p);
                return;
            }

            // The target must be in the owner's own team; otherwise NOT_IN_TEAM names them.
            if (!team.getPlayers().contains(ut)) {
                MEnum.NOT_IN_TEAM.sendTo(p, ut.getName());
                return;
            }

            team.leave(ut);

            // KICK_TEAM is sent to the team after leave(ut) has run.
            MEnum.KICK_TEAM.sendTeam(team, ut.getName());
            return;
        }

        sendHelpMessage(p, up);
    }

    /**
     * Prints the fixed help block using section-sign color codes. The up parameter is not read.
     */
    public void sendHelpMessage(Player p, UHCPlayer up) {
        p.sendMessage("§8§m----------------");
        p.sendMessage("§3/team create §8> §6Create a team.");
        p.sendMessage("§3/team leave §8>  §6 Leave your team.");
        p.sendMessage("§3/team delete §8> §6Remove your team.");
        p.sendMessage("§3/team list §8> §6Show players in your team.");
        p.sendMessage("§3/team invite §8(§3Pseudo§8) > §6Invit a player in your team.");
        p.sendMessage("§3/team accept §8(§3Pseudo§8) > §6Join a team.");
        p.sendMessage("§3/team kick §8(§3Pseudo§8) > §6Kick a player in your team.");
        p.sendMessage("§3/tcoords|/tc §8> §6Send location to your team.");
        p.sendMessage("§3/tores|/to §8> §6Send ore's number to your team.");
        p.sendMessage("§8§m----------------");
    }

}
