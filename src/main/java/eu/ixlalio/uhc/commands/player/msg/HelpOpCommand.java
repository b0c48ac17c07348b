/*
 * Relays a player's /helpop question to every staff member holding the HELPOP permission. The
 * question goes out as a chat component built from the asker's name, the question and their
 * current location. A list of UUIDs enforces a cooldown: sending adds the asker, and a Cooldown of
 * 30 removes them when it finishes. The list is checked only when the CHAT_HELPOP_COOLDOWN value
 * is on, but entries are added either way.
 */
package eu.ixlalio.uhc.commands.player.msg;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class HelpOpCommand {

    /**
     * Holds the UUIDs of players still waiting out their cooldown. The list is shared by every
     * call on this instance.
     */
    private List<UUID> cooldown = new ArrayList<>();

    /**
     * send question
     *
     * @param p        player who did the command
     * @param question string of the command
     */
    private void sendHelpop(UHCPlayer p, String question) {
        UHCPlayerManager.getStaffwith(Permissions.HELPOP).forEach(up -> {
            TextComponent component = ChatUtil.getHelpop(p.getName(), question, p.getPlayer().getLocation());
            up.getPlayer().spigot().sendMessage(component);
        });
        MEnum.HELPOP_SEND.send(p);
        // The asker is added after the question is sent, so the cooldown blocks only the next
        // question.
        cooldown.add(p.getUUID());
        // The anonymous Cooldown clears the entry in onFinish, and the 30 is passed to Cooldown as
        // given.
        new Cooldown(30) {
            @Override
            public void onFinish() {
                cooldown.remove(p.getUUID());
            }
        };
    }

    @Command(name = "helpop", description = "Ask help to host",
            usage = "Usage: /helpop <Question>")
    public void onCommand(CommandArgs args) {
        if (!(args.getSender() instanceof Player)) {
            return;
        }

        Player p = args.getPlayer();

        if (args.length() == 0) {
            MEnum.HELPOP_USE.sendTo(p);
            return;
        }

        if (Values.CHAT_HELPOP_COOLDOWN.getBoolean()) {
            if (cooldown.contains(p.getUniqueId())) {
                MEnum.HELPOP_COOLDOWN.sendTo(p);
                return;
            }
        }

        StringBuilder sb = new StringBuilder();
        // Each argument gets a trailing space. For example, the words where, is and spawn become
        // "where is spawn " with one space at the end.
        for (int i = 0; i < args.length(); i++) {
            sb.append(args.getArgs(i)).append(" ");
        }

        String question = sb.toString();
        sendHelpop(UHCPlayerManager.getPlayer(p), question);
    }
}
