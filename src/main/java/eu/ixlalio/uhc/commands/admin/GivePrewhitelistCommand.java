package eu.ixlalio.uhc.commands.admin;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.world.MathUtil;

import org.bukkit.entity.Player;

/**
 * /giveprewl <Player> <Number> adds pre-whitelist to a stored player found by name.
 */
public class GivePrewhitelistCommand {

    /*
        Commande :
        /giveprewl <Player> <Number>
     */
    @Command(name = "giveprewl", description = "Give pre-whitelist",
            usage = "Usage: /giveprewl <Player> <Number>")
    public void onCommand(CommandArgs args){
        /*
            Verifier que c'est un joueur
         */
        if(!(args.getSender() instanceof Player)) return;
        Player p = args.getPlayer();

        /*
            Verifier permission
         */
        if(!Permissions.GIVE_PREWL.hasPerm(p)
                || UHCPlayerManager.getPlayer(p).isPlaying()) {
            MEnum.NO_PERMISSION.sendTo(p);
            return;
        }

        /*
            Utilisation commande
         */
        if(args.getArgs().length != 2) {
            MEnum.GIVE_PREWL_USE.sendTo(p);
            return;
        }
        /*
            Joueur existe pas
         */
        String arg1 = args.getArgs(0);
        if(UHCPlayerManager.getInfos(arg1) == null){
            MEnum.NO_EXISTED.sendTo(p);
            return;
        }
        // Second lookup with the same name arg1 that was checked for null just above.
        PlayerInfos targetInfos = UHCPlayerManager.getInfos(arg1);
        /*
            si nombre n'est pas en nombre
         */
        String arg2 = args.getArgs(1);
        if(!MathUtil.isInt(arg2)){
            MEnum.NOT_NUMBER.sendTo(p);
            return;
        }
        // This method does no range check, so zero or negative numbers reach addPreWhitelist
        // unchanged.
        int nombre = Integer.parseInt(arg2);

        /*
            Give prewhitelist
         */
        targetInfos.addPreWhitelist(nombre);
        // The confirmation repeats the name exactly as typed.
        MEnum.GIVE_PREWL_PLAYER.sendTo(p, arg1, nombre);
    }
}
