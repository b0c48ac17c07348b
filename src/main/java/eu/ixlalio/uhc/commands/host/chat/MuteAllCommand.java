/*
 * Handles /muteall, which flips the global chat mute kept by ChatUtil and tells the sender the
 * resulting state in that player's own language text.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import org.bukkit.entity.Player;

public class MuteAllCommand {

	@Command(name = "muteall", description = "Mute all players", usage = "Usage: /muteall")
	public void onCommand(CommandArgs args) {
		if(!(args.getSender() instanceof Player)) return;
		Player p = args.getPlayer();
		if(!Permissions.MUTEALL_CMD.hasPerm(p)) {
			MEnum.NO_PERMISSION.sendTo(p);
			return;
		}
		UHCPlayer up = UHCPlayerManager.getPlayer(p);
		// The state is read after the flip, so the reply shows the new value: when muted chat
		// becomes unmuted, the sender sees the off text.
		ChatUtil.inverseMuteChat();
		MEnum.MUTEALL_USE.send(up, ChatUtil.isMuteChat() ? MEnum.VALUE_ON.getText(up) : MEnum.VALUE_OFF.getText(up));
	}
}
