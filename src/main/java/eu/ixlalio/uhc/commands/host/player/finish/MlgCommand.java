/*
 * Handles /mlg in the finish phase: a named online player is given a water bucket, lifted to
 * height 250 in survival mode and announced to everyone. Checks run in order: game status, player
 * sender, permission, argument count, then target lookup. Each failing check returns early; the
 * first two fail silently and the rest send a message.
 */
package eu.ixlalio.uhc.commands.host.player.finish;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.server.enums.Status;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MlgCommand {

    @Command(
            name = "mlg",
            description = "Do a mlg in end",
            usage = "Usage: /mlg <Player>"
    )
    public void onTpHereCommand(CommandArgs args){
        // Outside the finish phase the command ends with no message to the sender.
        if (!Status.getCurrentStatus().isFinish())
            return;

        if (!(args.getSender() instanceof Player))
            return;

        Player p = args.getPlayer();

        UHCPlayer up = UHCPlayerManager.getPlayer(p);

        if (!Permissions.MLG_CMD.hasPerm(p)){
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        if (args.getArgs().length != 1){
            MEnum.MLG_USE.sendTo(p);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));

        // A null or offline target gets the not-connected message through the sender's UHCPlayer
        // record.
        if (target == null || !target.isOnline()){
            MEnum.NO_CONNECTED.send(up);
            return;
        }

        // Replaces whatever the target held in hand, and updateInventory pushes the new item to
        // the client.
        target.getInventory().setItemInHand(new ItemStack(Material.WATER_BUCKET));
        target.updateInventory();

        // Only the height changes: a target at (12.5, 64, -30) moves to (12.5, 250, -30), and this
        // constructor leaves yaw and pitch at zero.
        Location loc = new Location(target.getWorld(), target.getLocation().getX(), 250, target.getLocation().getZ());

        target.teleport(loc);
        target.setGameMode(GameMode.SURVIVAL);

        MEnum.MLG_PLAYER.sendAll(target.getName());
    }
}
