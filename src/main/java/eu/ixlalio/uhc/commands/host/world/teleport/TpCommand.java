/*
 * Groups three teleport commands: /tploc sends the sender to coordinates, /tphere pulls a named
 * player to the sender, and /tpto sends the sender to a named player. Each one first drops
 * non-player senders without reply. It then checks its own permission and argument count, sending
 * its usage message when the count is wrong. Messages are sent before the teleport happens.
 */
package eu.ixlalio.uhc.commands.host.world.teleport;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.world.MathUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Commande qui permet d'effectuer différents tp (tpto, tphere, tploc)
 */
public class TpCommand {

    @Command(
            name = "tploc",
            description = "Teleport to a location",
            usage = "Usage: /tploc <x> <y> <z> (World Name)")
    public void onTpLocCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;
        Player p = args.getPlayer();

        if (!Permissions.TPLOC_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        // Three or four arguments are accepted: x, y and z, plus an optional world name, for
        // example /tploc 100 64 -200 world_nether.
        if (args.getArgs().length != 3 && args.getArgs().length != 4) {
            MEnum.TPLOC_USE.sendTo(p);
            return;
        }

        // Each coordinate is tested with MathUtil.isInt before Integer.parseInt, and the first one
        // that fails stops the command with the not-a-number message.
        if (!MathUtil.isInt(args.getArgs(0))){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        int x = Integer.parseInt(args.getArgs(0));
        if (!MathUtil.isInt(args.getArgs(1))){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        int y = Integer.parseInt(args.getArgs(1));
        if (!MathUtil.isInt(args.getArgs(2))){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        int z = Integer.parseInt(args.getArgs(2));

        World world = p.getWorld();
        // An unknown world name is ignored without a message, so the teleport stays in the
        // sender's current world.
        if (args.getArgs().length == 4){
            if (Bukkit.getWorld(args.getArgs(3)) != null) {
                world = Bukkit.getWorld(args.getArgs(3));
            }
        }

        MEnum.TPLOC_POSITION.sendTo(p, x, y, z, world.getName());
        // The integer coordinates are used directly, so the target point is the block's corner
        // rather than its centre.
        p.teleport(new Location(world, x, y, z));
    }

    @Command(
            name = "tphere",
            description = "Tp player to you",
            usage = "Usage: /tphere <Player>")
    public void onTpHereCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;

        Player p = args.getPlayer();
        if (!Permissions.TPHERE_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }
        if (args.getArgs().length != 1) {
            MEnum.TPHERE_USE.sendTo(p);
            return;
        }

        // The target is looked up among online players by the single argument given.
        Player target = Bukkit.getPlayer(args.getArgs(0));
        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        // Both sides get a message naming the other, with names taken from UHCPlayerManager.
        MEnum.TPHERE_PLAYER.sendTo(p, UHCPlayerManager.getPlayer(target).getName());
        MEnum.TPHERE_TARGET.sendTo(target, UHCPlayerManager.getPlayer(p).getName());
        // The target lands on the sender's full location, including the direction the sender
        // faces.
        target.teleport(p.getLocation());
    }

    @Command(
            name = "tpto",
            description = "Teleport to a player",
            usage = "Usage: /tpto <Player>")
    public void onTpToCommand(CommandArgs args){
        if (!(args.getSender() instanceof Player))
            return;

        Player p = args.getPlayer();
        if (!Permissions.TPTO_CMD.hasPerm(p)) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }
        if (args.getArgs().length != 1) {
            MEnum.TPTO_USE.sendTo(p);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));
        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.sendTo(p);
            return;
        }

        MEnum.TPTO_PLAYER.sendTo(p, UHCPlayerManager.getPlayer(target).getName());
        // Teleporting to the target's location also copies its yaw and pitch, so the sender ends
        // up facing where the target faces.
        p.teleport(target.getLocation());
    }

}
