// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.Player: a connected player (implemented by CraftPlayer).
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares a subset of the Bukkit Player methods. Spigot keeps the API's default bodies that throw
 * UnsupportedOperationException, and CraftPlayer.spigot overrides them for respawn and both
 * component sendMessage forms.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer, PluginMessageRecipient {

    String getDisplayName();

    void setDisplayName(String name);

    String getPlayerListName();

    void setPlayerListName(String name);

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playSound(Location location, String sound, float volume, float pitch);

    void updateInventory();

    void giveExpLevels(int amount);

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    void setTotalExperience(int exp);

    int getFoodLevel();

    void setFoodLevel(int value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean isFlying();

    void setFlying(boolean value);

    void setWalkSpeed(float value);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    Spigot spigot();

    class Spigot {

        public void respawn() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
