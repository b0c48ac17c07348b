// Stand-in for the CraftBukkit 1.8.8 class org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer: a player that keeps what its client is shown.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Plays a connected player with no client behind it: chat, titles, action bars, the list header
 * and footer and plugin messages are kept in lists and fields that callers read back, while kicks
 * and teleports fire their Bukkit events and act only when no handler cancels them. Whitelist and
 * operator status go through CraftOfflinePlayer while a server is running, and otherwise fall back
 * to the local op field.
 */
public class CraftPlayer extends CraftHumanEntity implements Player {

    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final List<String> titles = Collections.synchronizedList(new ArrayList<>());
    private final List<String> actionBars = Collections.synchronizedList(new ArrayList<>());
    private final List<String> sentPluginChannels = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> sentPluginData = Collections.synchronizedList(new ArrayList<>());
    private final List<BaseComponent[]> components = Collections.synchronizedList(new ArrayList<>());
    private final Set<UUID> hiddenPlayers = new HashSet<>();
    private final EntityPlayer handle;
    private String listHeader;
    private String listFooter;
    private String displayName;
    private String playerListName;
    private String kickReason;
    private boolean op;
    private int foodLevel = 20;
    private float exp;
    private int level;
    private int totalExperience;
    private boolean allowFlight;
    private boolean flying;
    private float walkSpeed = 0.2F;
    private Scoreboard scoreboard;

    /** A player named name, placed at the spawn of the first loaded world (if any). */
    public CraftPlayer(String name, UUID uuid) {
        super(name, uuid, initialLocation());
        this.handle = new EntityPlayer(name, uuid);
        this.displayName = name;
    }

    private static Location initialLocation() {
        if (Bukkit.getServer() != null && !Bukkit.getWorlds().isEmpty()) {
            return Bukkit.getWorlds().get(0).getSpawnLocation().add(0.5, 0, 0.5);
        }
        return new Location(null, 0, 0, 0);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    // ---- what the client was shown (stand-in extras) ----

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<String> getActionBars() {
        return actionBars;
    }

    public String getListHeader() {
        return listHeader;
    }

    public String getListFooter() {
        return listFooter;
    }

    public List<String> getSentPluginChannels() {
        return sentPluginChannels;
    }

    public List<byte[]> getSentPluginData() {
        return sentPluginData;
    }

    /** Keeps a title (and its subtitle, when there is one) shown to the player. */
    public void recordTitle(String title, String subtitle) {
        if (title != null) {
            titles.add(title);
        }
        if (subtitle != null && !subtitle.isEmpty()) {
            titles.add(subtitle);
        }
    }

    public void recordActionBar(String text) {
        actionBars.add(text);
    }

    public void recordListHeaderFooter(String header, String footer) {
        this.listHeader = header;
        this.listFooter = footer;
    }

    /** The reason of the last kickPlayer that went through (null if never kicked). */
    public String getKickReason() {
        return kickReason;
    }

    // ---- chat ----

    @Override
    public void sendMessage(String message) {
        if (message == null) {
            return;
        }
        // Each line, split at newlines, is kept in messages rather than sent to a client as in
        // CraftBukkit.
        Collections.addAll(messages, message.split("\n"));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void respawn() {
                if (isDead()) {
                    PlayerActions.respawn(CraftPlayer.this);
                }
            }

            @Override
            public void sendMessage(BaseComponent component) {
                sendMessage(new BaseComponent[] {component});
            }

            @Override
            public void sendMessage(BaseComponent... sent) {
                messages.add(TextComponent.toLegacyText(sent));
                components.add(sent);
            }
        };
    }

    /** The component messages as sent (their hover and click events kept), in order. */
    public List<BaseComponent[]> getComponentMessages() {
        return components;
    }

    /** Checked like CraftBukkit (the plugin must have registered the outgoing channel), then kept. */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        Messenger.validatePluginMessage(Bukkit.getMessenger(), source, channel, message);
        // Both lists grow on every call that passes validation, whether or not the client
        // registered the channel; CraftBukkit sends only on channels the client has registered.
        sentPluginChannels.add(channel);
        sentPluginData.add(message);
    }

    @Override
    public void kickPlayer(String message) {
        String leaveMessage = "\u00a7e" + getName() + " left the game.";
        PlayerKickEvent event = new PlayerKickEvent(this, message == null ? "" : message, leaveMessage);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        kickReason = event.getReason();
        PlayerActions.quit(this);
        Bukkit.getServer().removeOnlinePlayer(this);
    }

    // ---- names ----

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name == null ? getName() : name;
    }

    @Override
    public String getPlayerListName() {
        return playerListName == null ? getName() : playerListName;
    }

    @Override
    public void setPlayerListName(String name) {
        this.playerListName = name;
    }

    // ---- location ----

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        if (isDead() || location == null || location.getWorld() == null) {
            return false;
        }
        Location from = getLocation();
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, from, location.clone(), cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        closeInventory();
        moveTo(event.getTo());
        return true;
    }

    @Override
    public boolean isValid() {
        return isOnline() && !isDead();
    }

    @Override
    public void remove() {
        dead = true;
    }

    @Override
    public double getEyeHeight() {
        return 1.62;
    }

    // ---- state ----

    @Override
    public void setGameMode(GameMode mode) {
        super.setGameMode(mode);
        boolean flies = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        allowFlight = flies;
        flying = mode == GameMode.SPECTATOR || (flies && flying);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Sounds only reach the client.
    }

    @Override
    public void playSound(Location location, String sound, float volume, float pitch) {
        // Sounds only reach the client.
    }

    @Override
    public void updateInventory() {
        // The client view is the inventory itself here.
    }

    @Override
    public void giveExpLevels(int amount) {
        level = Math.max(0, level + amount);
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setTotalExperience(int exp) {
        this.totalExperience = exp;
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        if (!flight) {
            flying = false;
        }
        this.allowFlight = flight;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = value;
    }

    @Override
    public void setWalkSpeed(float value) {
        if (value < -1 || value > 1) {
            throw new IllegalArgumentException(value + " is too high");
        }
        this.walkSpeed = value;
    }

    @Override
    public void hidePlayer(Player player) {
        // Only the UUID is kept; unlike CraftBukkit, no packets take the player out of this
        // client's world or tab list.
        if (player != this) {
            hiddenPlayers.add(player.getUniqueId());
        }
    }

    @Override
    public void showPlayer(Player player) {
        hiddenPlayers.remove(player.getUniqueId());
    }

    @Override
    public Scoreboard getScoreboard() {
        if (scoreboard == null && Bukkit.getServer() != null) {
            scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        }
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        if (scoreboard == null) {
            throw new IllegalArgumentException("Scoreboard cannot be null");
        }
        this.scoreboard = scoreboard;
    }

    // ---- server lists ----

    @Override
    public boolean isOnline() {
        return Bukkit.getServer() != null && Bukkit.getServer().getPlayer(getUniqueId()) != null;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    /** The server's whitelist and operator lists, through CraftOfflinePlayer (null without a server). */
    private CraftOfflinePlayer offline() {
        return Bukkit.getServer() == null || MinecraftServer.getServer() == null ? null
                : new CraftOfflinePlayer(Bukkit.getServer(), getUniqueId(), getName());
    }

    @Override
    public boolean isWhitelisted() {
        CraftOfflinePlayer offline = offline();
        return offline != null && offline.isWhitelisted();
    }

    @Override
    public void setWhitelisted(boolean value) {
        CraftOfflinePlayer offline = offline();
        if (offline != null) {
            offline.setWhitelisted(value);
        }
    }

    @Override
    public boolean isOp() {
        CraftOfflinePlayer offline = offline();
        return offline == null ? op : offline.isOp();
    }

    @Override
    public void setOp(boolean value) {
        op = value;
        CraftOfflinePlayer offline = offline();
        if (offline != null) {
            offline.setOp(value);
        }
    }

    /** Without permission attachments, a permission is granted to operators only. */
    @Override
    public boolean hasPermission(String name) {
        // The name is ignored, so every permission follows isOp; CraftBukkit instead checks
        // permission attachments and defaults.
        return isOp();
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + getName() + "}";
    }
}
