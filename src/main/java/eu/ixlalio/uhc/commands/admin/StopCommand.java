package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.events.custom.server.StopUHCEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.utils.task.Cooldown;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /stopuhc works from the console or in game; only player senders need STOPUHC_CMD.
 */
public class StopCommand {

    /*
        Commande :
        /stopuhc
     */
    @Command(name = "stopuhc", description = "Close uhc server",
    usage = "Usage: /stopuhc")
    public void onStopCommand(CommandArgs args){
        /*
            Verifier permission si c'est un joueur
         */
        CommandSender sender = args.getSender();
        if((sender instanceof Player)){
            Player p = (Player) args.getSender();

            if(!Permissions.STOPUHC_CMD.hasPerm(p)) {
                MEnum.NO_PERMISSION.sendTo(p);
                return;
            }
        }

        /*
            Execution
         */
        MEnum.STOPUHC_SEND.sendAll();
        // The event fires before the countdown, so its listeners run while the server is still up.
        Bukkit.getPluginManager().callEvent(new StopUHCEvent(sender));
        // The stop is not run at once but when Cooldown(2) finishes, after the broadcast and the
        // event above.
        new Cooldown(2){
            public void onFinish() {
                // Stop serveur a la fin du cooldown
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
            }
        };
        // Written to standard output with the sender's name, for both console and player senders.
        System.out.println("-----------------");
        System.out.println("STOP UHC by " + sender.getName());
        System.out.println("-----------------");
    }
}
