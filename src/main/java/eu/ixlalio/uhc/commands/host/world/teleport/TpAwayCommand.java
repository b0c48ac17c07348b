/*
 * Handles /tpaway (alias tploin), which sends a named online player to a location from
 * TeleportationUtil.createGameSpawnLocation and then adds the first-fall metadata to them. The
 * sender must be a player with the tp-away permission and must give exactly one name.
 */
package eu.ixlalio.uhc.commands.host.world.teleport;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.world.TeleportationUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Commande qui permet de téléporter un joueur au loin
 */
public class TpAwayCommand {

    @Command(
            name = "tpaway",
            description = "Teleport a player away",
            usage = "Usage: /tpaway <Player>",
            aliases = "tploin")
    public void onTpAwayCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.TPAWAY_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1) {
            MEnum.TPAWAY_USE.sendTo(p);
            return;
        }

        // A null result means no online player matched the name, and the sender gets the
        // not-connected message.
        Player target = Bukkit.getPlayer(args.getArgs(0));
        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // The confirmation names the target through UHCPlayerManager and is sent before the
        // teleport. The metadata is added only after the teleport call.
        MEnum.TPAWAY_PLAYER.sendTo(p, UHCPlayerManager.getPlayer(target).getName());
        target.teleport(TeleportationUtil.createGameSpawnLocation());
        Metadata.FIRST_FALL.add(target);
    }

}
