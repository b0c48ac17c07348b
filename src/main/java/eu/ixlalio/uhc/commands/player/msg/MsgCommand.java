/*
 * Handles private messages: /msg sends to a named online player, and /r answers whoever last
 * messaged the sender. A map from recipient UUID to sender UUID links the two, because every send
 * from either command records that the target should reply to the sender. When the
 * CHAT_PRIVATE_MESSAGE value is off, /msg still works if either side is host or spectator, while
 * /r is refused outright.
 */
package eu.ixlalio.uhc.commands.player.msg;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class MsgCommand {

    /**
     * The key is the player who received a message and the value is who sent it. A later message
     * overwrites the entry, so only the most recent sender is kept.
     */
    private HashMap<UUID, UUID> lastReply = new HashMap<>();

    @Command(name = "msg", description = "Send private message",
            usage = "Usage: /msg <Player> <Message>", aliases = {"pm", "tell"})
    public void onCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        Player p = args.getPlayer();
        UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());

        // The command needs a target name and at least one word. For example, "/msg Steve" alone
        // is one argument and gets the usage message.
        if (args.getArgs().length < 2) {
            MEnum.MSG_USE.send(up);
            return;
        }

        Player target = Bukkit.getPlayer(args.getArgs(0));

        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.send(up);
            return;
        }

        UHCPlayer ut = UHCPlayerManager.getPlayer(target);

        // With private messages off, the send is blocked only when neither the sender nor the
        // target is host or spectator.
        if (!Values.CHAT_PRIVATE_MESSAGE.getBoolean()) {
            if (!up.isHost() && !up.isSpec()) {
                if (!ut.isHost() && !ut.isSpec()) {
                    MEnum.DISABLE_CMD.sendTo(p);
                    return;
                }
            }
        }

        StringBuilder sb = new StringBuilder();

        // The loop starts at 1 to skip the target name.
        for (int i = 1; i < args.length(); i++) {
            sb.append(args.getArgs(i)).append(" ");
        }

        String privateMessage = sb.toString();

        lastReply.put(target.getUniqueId(), p.getUniqueId());

        // Here MSG_SEND and MSG_RECEIVE each get three arguments, the third being the name of the
        // side that receives the text. The /r handler passes only two.
        MEnum.MSG_SEND.send(up, ut.getName(), privateMessage, up.getName());
        MEnum.MSG_RECEIVE.send(ut, up.getName(), privateMessage, ut.getName());
    }

    @Command(name = "r", description = "Reply to a private message",
            usage = "Usage: /r <Message>", aliases = "reply")
    public void onReplyCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }
        Player p = args.getPlayer();

        if (!Values.CHAT_PRIVATE_MESSAGE.getBoolean()) {
            MEnum.DISABLE_CMD.sendTo(p);
            return;
        }

        UHCPlayer up = UHCPlayerManager.getPlayer(p.getUniqueId());

        if (args.getArgs().length == 0) {
            MEnum.REPLY_USE.send(up);
            return;
        }

        // No entry means the sender has not received a message on this instance.
        if (!lastReply.containsKey(p.getUniqueId())) {
            MEnum.REPLY_NO_LAST_MESSAGE.send(up);
            return;
        }

        Player target = Bukkit.getPlayer(lastReply.get(p.getUniqueId()));

        // If the last sender has gone offline, NO_CONNECTED is sent and the map entry stays in
        // place.
        if (target == null || !target.isOnline()) {
            MEnum.NO_CONNECTED.send(up);
            return;
        }

        StringBuilder sb = new StringBuilder();

        // The loop starts at 0 because /r takes no name argument.
        for (int i = 0; i < args.length(); i++) {
            sb.append(args.getArgs(i)).append(" ");
        }

        String privateMessage = sb.toString();
        // Recording the link for the target lets the original sender /r back, so two players can
        // keep replying to each other.
        lastReply.put(target.getUniqueId(), p.getUniqueId());

        MEnum.MSG_SEND.sendTo(p, UHCPlayerManager.getPlayer(target).getName(), privateMessage);
        MEnum.MSG_RECEIVE.sendTo(target, up.getName(), privateMessage);
    }
}
