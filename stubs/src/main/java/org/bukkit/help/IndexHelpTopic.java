// Stand-in for the Bukkit 1.8.8 API type org.bukkit.help.IndexHelpTopic: a topic listing other topics as "name: short text" lines after a preamble.
package org.bukkit.help;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class IndexHelpTopic extends HelpTopic {

    /** Bukkit's ChatPaginator.GUARANTEED_NO_WRAP_CHAT_PAGE_WIDTH. */
    private static final int NO_WRAP_WIDTH = 55;

    protected String permission;
    protected String preamble;
    protected Collection<HelpTopic> allTopics;

    public IndexHelpTopic(String name, String shortText, String permission, Collection<HelpTopic> topics, String preamble) {
        this.name = name;
        this.shortText = shortText;
        this.permission = permission;
        this.preamble = preamble;
        setTopicsCollection(topics);
    }

    protected void setTopicsCollection(Collection<HelpTopic> topics) {
        this.allTopics = topics;
    }

    @Override
    public boolean canSee(CommandSender sender) {
        if (sender instanceof ConsoleCommandSender) {
            return true;
        }
        if (permission == null) {
            return true;
        }
        return sender.hasPermission(permission);
    }

    @Override
    public String getFullText(CommandSender sender) {
        StringBuilder sb = new StringBuilder();
        if (preamble != null) {
            sb.append(buildPreamble(sender));
            sb.append("\n");
        }
        for (HelpTopic topic : allTopics) {
            if (topic.canSee(sender)) {
                String lineStr = buildIndexLine(sender, topic).replace("\n", ". ");
                if (sender instanceof Player && lineStr.length() > NO_WRAP_WIDTH) {
                    sb.append(lineStr.substring(0, NO_WRAP_WIDTH - 3));
                    sb.append("...");
                } else {
                    sb.append(lineStr);
                }
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    protected String buildPreamble(CommandSender sender) {
        return ChatColor.GRAY + preamble;
    }

    protected String buildIndexLine(CommandSender sender, HelpTopic topic) {
        StringBuilder line = new StringBuilder();
        line.append(ChatColor.GOLD);
        line.append(topic.getName());
        line.append(": ");
        line.append(ChatColor.WHITE);
        line.append(topic.getShortText());
        return line.toString();
    }
}
