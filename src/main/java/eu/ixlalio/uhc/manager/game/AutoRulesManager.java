/*
 * Reads out the rules in the lobby, one line at a time per language, and tracks whether the
 * reading has not started, is running or is done. startAutoRules builds a queue of lines for each
 * language with non-empty rules text and starts a repeating Bukkit task. On each run that task
 * takes the head of every queue and sends it, through sendToLangue, to the online players of that
 * language. isProgressing and isFinish read the shared status field that the task sets.
 */
package eu.ixlalio.uhc.manager.game;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.ChatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;

public class AutoRulesManager {
    
    /**
     * 0 before any start, 1 while the rules are being sent, 2 once every queue is empty.
     */
    private static int rulesStatut = 0;
    
    /**
     * Commencer le textes automatique du reglement
     */
    public static void startAutoRules() {
        rulesStatut = 1;
        MEnum.AUTO_RULES_START.sendAll();
        UHCMessage autoRules = MEnum.AUTO_RULES.getMessage();
        // One queue of lines per language; the task empties them by removing the head.
        HashMap<Langue, List<String>> rules = new HashMap<>();
        for (Langue langue : LangueManager.getLangues()) {
            String brut = autoRules.getBrut(langue);
            // Languages with no rules text get no queue and receive no lines.
            if (brut == "" || brut == null || brut.isEmpty()) {
                continue;
            }
            if (!brut.contains("<retour>")) {
                // Liste modifiable : les messages sont retires au fur et a mesure
                rules.put(langue, new ArrayList<>(Arrays.asList(autoRules.getText(langue))));
            } else {
                // With the marker each part becomes one line, is passed through
                // ChatUtil.convertText, and each "<key>" of a setting is replaced by that
                // setting's text in the same language.
                String[] lignes = brut.split("<retour>");
                ArrayList<String> messages = new ArrayList<>();
                for (int i = 0; i < lignes.length; i++) {
                    String message = ChatUtil.convertText(lignes[i]);
                    // Every setting is checked against every line, so a line can hold any number
                    // of different placeholders.
                    for (Settings setting : SettingsManager.getSettings()) {
                        if (!message.contains("<" + setting.getVariable().getKey() + ">")) {
                            continue;
                        }
                        message = message.replace("<" + setting.getVariable().getKey() + ">", setting.getTextValue(langue));
                    }
                    messages.add(message);
                }
                rules.put(langue, messages);
            }
        }
        // The same value is the first delay and the period of the task, in server ticks.
        int delay = ConfigFile.LOBBY_SPEED_AUTORULES.getInteger();
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Langue langue : LangueManager.getLangues()) {
                    if (rules.isEmpty()) {
                        this.cancel();
                        MEnum.AUTO_RULES_FINISH.sendAll();
                        AutoRulesManager.rulesStatut = 2;
                        return;
                    }
                    // An empty queue is removed and nothing is sent for that language on this run.
                    if (!rules.containsKey(langue) || rules.get(langue).isEmpty()) {
                        rules.remove(langue);
                        continue;
                    }
                    List<String> list = rules.get(langue);
                    // Each run sends at most one line to each language.
                    AutoRulesManager.sendToLangue(langue, list.remove(0));
                }
            }
        }.runTaskTimer(UHC.getInstance(), delay, delay);
    }
    
    /**
     * Sends the line to online players whose language is this exact Langue object.
     */
    private static void sendToLangue(Langue langue, String message) {
        for (UHCPlayer player : UHCPlayerManager.getOnlineUHCPlayers()) {
            if (player.getInfos().getLangue() != langue) {
                continue;
            }
            player.getPlayer().sendMessage(message);
        }
    }
    
    /**
     * @return Si l'execution est en cours
     */
    public static boolean isProgressing() {
        // Stays true once set until the task finds all queues empty.
        return rulesStatut == 1;
    }
    
    /**
     * @return Si l'execution est termine
     */
    public static boolean isFinish() {
        return rulesStatut == 2;
    }
    
}
