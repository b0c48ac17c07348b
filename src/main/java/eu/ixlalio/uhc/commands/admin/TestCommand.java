package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * /test generates the scoreboard image; it is meant for development only.
 */
public class TestCommand {

    /*
        Commande :
        /test
     */
    @Command(name = "test", description = "Test command for dev",
            usage = "Usage: /test")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!p.getName().equals("DevPlayer")) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Generer scoreboard
         */
        UHC.getScoreboard().generateScoreboardImage();
        p.sendMessage(ChatColor.GREEN + "G\u00e9n\u00e9ration de l'image du scoreboard");
    }
}
