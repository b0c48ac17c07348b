/*
 * Handles /profile <Player> (alias /profil): during the started phase, a permitted player opens a
 * menu showing another online player's profile. The steps are phase, sender, permission, argument
 * count, then target lookup.
 */
package eu.ixlalio.uhc.commands.host.player.inv;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.ui.host.game.MenuProfile;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProfileCommand {

    @Command(name="profile",
            description = "See player's profile",
            usage = "Usage: /profile <Player>",
            aliases = "profil")
    public void onCommand(CommandArgs args){
        if (!Status.getCurrentStatus().isStart())
            return;

        if (!args.isPlayer())
            return;

        Player p = args.getPlayer();

        if (!Permissions.PROFILE_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Exactly one argument, the target's name, is accepted; no argument or extra ones get the
        // usage message.
        if (args.getArgs().length != 1){
            MEnum.PROFILE_USE.sendTo(p);
            return;
        }

        // Bukkit resolves the name among online players and returns null when none matches.
        Player target = Bukkit.getPlayer(args.getArgs(0));

        if (target == null){
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // The menu pairs the viewer's ScorpionPlayer with the target's UHCPlayer record.
        new MenuProfile(ScorpionPlayer.getScorpionPlayer(p), UHCPlayerManager.getPlayer(target)).openMenu();
    }
}
