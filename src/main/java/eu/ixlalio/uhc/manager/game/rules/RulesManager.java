/*
 * Keeps the static rule registry: the list of Rules, the RulesFile they read and write, and three
 * display settings (line count, bullet text, separator text). loadRules must run before anything
 * else here or in Rules, since it creates the list and the file that Rules constructors use.
 * saveRules writes every rule and the settings back, then flushes the file to disk.
 */
package eu.ixlalio.uhc.manager.game.rules;

import eu.ixlalio.uhc.util.chat.ChatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class RulesManager {

    private static List<Rules> rules;
    private static RulesFile rulesFile;
    private static int rulesLines;
    private static String rulesPuce;
    private static String rulesSeparator;

    public static void loadRules(){
        rules = new ArrayList<>();
        rulesFile = new RulesFile();

        // Each display setting starts at a default; a value found under "config." replaces it,
        // otherwise the default is written into the configuration so the next save persists it.
        rulesLines = 6;
        if (rulesFile.getConfigFile().contains("config.lines")){
            rulesLines = rulesFile.getInteger("config.lines");
        }else {
            rulesFile.setValue("config.lines", rulesLines);
        }

        rulesPuce = " &8<full_square> ";
        if (rulesFile.getConfigFile().contains("config.puce")){
            rulesPuce = rulesFile.getString("config.puce");
        }else {
            rulesFile.setValue("config.puce", rulesPuce);
        }

        rulesSeparator = "&8: ";
        if (rulesFile.getConfigFile().contains("config.separator")){
            rulesSeparator = rulesFile.getString("config.separator");
        }else {
            rulesFile.setValue("config.separator", rulesSeparator);
        }

        // With no "rules" section there is nothing to restore. Each direct key must be a UUID
        // string, since UUID.fromString throws on anything else; the Rules constructor then loads
        // and registers the rule.
        if(!rulesFile.getConfigFile().isConfigurationSection("rules")) return;
        rulesFile.getConfigFile().getConfigurationSection("rules").getKeys(false).forEach(s -> new Rules(UUID.fromString(s), null));
    }

    public static void saveRules() {

        for(Iterator<Rules> i = rules.iterator(); i.hasNext();) {
            Rules rule = i.next();
            rule.saveAll();
            // The list is emptied as it is saved, so after saveRules the registry holds no rules
            // until loadRules runs again.
            i.remove();
        }
        rulesFile.setValue("config.lines", rulesLines);
        rulesFile.setValue("config.puce", rulesPuce);
        rulesFile.setValue("config.separator", rulesSeparator);
        rulesFile.saveFile();
    }

    public static List<Rules> getRules() {
        return rules;
    }

    public static int getRulesLines() {
        // Counts the rows of nine the rules themselves need, not the configured rulesLines: 10
        // rules give ceil(10 / 9.0) = 2, and no rules give 0.
        return (int) Math.ceil(RulesManager.getRules().size() / 9.0);
    }

    public static RulesFile getFile() {
        return rulesFile;
    }

    public static int getNumberLines() {
        return rulesLines;
    }

    public static void setNumberLines(int number) {
        rulesLines = number;
    }

    public static String getRawPuce() {
        return rulesPuce;
    }
    public static String getPuce(){
        // getPuce and getSeparator pass the text through ChatUtil.convertText, while the raw
        // getters return it as stored in the file.
        return ChatUtil.convertText(rulesPuce);
    }
    public static void setPuce(String message) {
        rulesPuce = message;
    }
    public static String getRawSeparator() {
        return rulesSeparator;
    }
    public static String getSeparator() {
        return ChatUtil.convertText(rulesSeparator);
    }
    public static void setSeparator(String message) {
        rulesSeparator = message;
    }


}
