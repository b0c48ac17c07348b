// Stand-in for the Bukkit 1.8.8 API type org.bukkit.help.HelpMap (SimpleHelpMap): help topics by name, the first one added under a name is kept.
package org.bukkit.help;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class HelpMap {

    private final Map<String, HelpTopic> helpTopics = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public synchronized HelpTopic getHelpTopic(String topicName) {
        if (topicName.equals("")) {
            return null;
        }
        return helpTopics.get(topicName);
    }

    public synchronized Collection<HelpTopic> getHelpTopics() {
        return new ArrayList<>(helpTopics.values());
    }

    public synchronized void addTopic(HelpTopic topic) {
        if (!helpTopics.containsKey(topic.getName())) {
            helpTopics.put(topic.getName(), topic);
        }
    }
}
