/*
 * Handles /twitter, which stores one username argument in the sender's UHC player info and echoes
 * it back, after checking that the sender is a player with the permission.
 */
package eu.ixlalio.uhc.commands.host.integration;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;

import org.bukkit.entity.Player;

public class SetTwitterCommand {

	@Command(name = "twitter", description = "Set twitter username", usage = "Usage: /twitter <Username>")
	public void onCommand(CommandArgs args) {
		if(!args.isPlayer()) return;
		Player p = args.getPlayer();
		if(!Permissions.TWITTER_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}
		if(args.getArgs().length != 1){
			MEnum.TWITTER_USE.sendTo(p);
			return;
		}
		String arg = args.getArgs(0);
		// The name is made to start with @: abc becomes @abc, while @abc is kept as given.
		if(!arg.startsWith("@")) arg = "@" + arg;
		UHCPlayer player = UHCPlayerManager.getPlayer(p);
		player.getInfos().setTwitterName(arg);
		MEnum.TWITTER_SET_NAME.sendTo(p, arg);
	}
}
