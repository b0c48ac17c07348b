/*
 * Wraps one player's ScorpionPlayer with the state a UHC game needs: role flags (host, co-host,
 * spectator, bypass), dead and playing status, and the persistent PlayerInfos record that holds
 * name, language and statistics. The constructor looks up or creates that record in
 * UHCPlayerManager and then registers the wrapper there. UHCPlayerManager.loadPlayers must
 * therefore have run first. The role setters recompute isPlaying from the chosen role rather than
 * leaving it to callers. giveBypassMode behaves differently in game and in the lobby.
 */
package eu.ixlalio.uhc.manager.players;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.infos.PlayerInventory;
import eu.ixlalio.uhc.manager.players.infos.PlayerModifiers;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class UHCPlayer
{
    private ScorpionPlayer sp;
    private PlayerInfos infos;
    private boolean isPlaying;
    private boolean isDead;
    private boolean isDeconnecting;
    private boolean isHost, isSpec;
    private boolean bypassMode;
    private boolean isCoHost;
    private PlayerInventory playerInventory;
    private PlayerModifiers playerModifiers;

    /**
     * Reuses the PlayerInfos loaded from the database when one matches the UUID. Otherwise it
     * creates one and adds it to the manager's list, so later lookups and saves see it. The stored
     * name is overwritten with the live player name on each construction, so a renamed account is
     * updated on join.
     */
    public UHCPlayer(ScorpionPlayer sp)
    {
        this.sp = sp;
        PlayerInfos info = UHCPlayerManager.getInfos(sp.getUUID());
        if (info != null)
            infos = info;
        else
        {
            infos = new PlayerInfos(sp.getUUID());
            UHCPlayerManager.getPlayerInfos().add(infos);
        }
        infos.setName(sp.getPlayer().getName());
        isPlaying = false;
        isDead = false;
        isDeconnecting = false;
        bypassMode = false;
        isHost = false;
        isSpec = false;
        isCoHost = false;
        playerInventory = new PlayerInventory(infos);
        playerModifiers = new PlayerModifiers();
        // Registration comes after every field is set, so the manager's list only receives a fully
        // built wrapper.
        UHCPlayerManager.addPlayer(this);
    }

    public ScorpionPlayer getScorpionPlayer()
    {
        return this.sp;
    }

    public UUID getUUID()
    {
        return this.sp.getUUID(); 
    }

    public String getName()
    {
        return this.infos.getName();
    }

    public Player getPlayer()
    {
        return this.sp.getPlayer();
    }

    public String getRankName()
    {
        return this.sp.getPlayer().getDisplayName();
    }

    /**
     * Returns an empty string when team prefixes are turned off in the settings or the player has
     * no team, so callers can append the result without checks.
     */
    public String getTeamPrefix()
    {
        if (!Values.TEAM_SHOW_PREFIX.getBoolean())
            return "";
        UHCTeam team = UHC.getTeam(sp.getUUID());
        if (team == null)
            return "";
        return team.getPrefix().getPrefixName();
    }

	public PlayerInfos getInfos()
    {
        return this.infos;
    }

    public boolean isMuted()
    {
        return false;
    }

    public boolean isPlaying()
    {
        return this.isPlaying;
    }

    public void setPlaying(boolean value)
    {
        this.isPlaying = value;
    }

    public boolean isDead()
    {
        return this.isDead;
    }

    /**
     * Dying clears isPlaying and reviving sets it back to true, whatever role flags are set.
     */
    public void setDead(boolean value)
    {
        this.isDead = value;
        this.setPlaying(!isDead);
    }

    public boolean isDeconnecting()
    {
        return this.isDeconnecting;
    }

    public void setDeconnecting(boolean value)
    {
        this.isDeconnecting = value;
    }

    public boolean isHost()
    {
        return this.isHost;
    }

    /**
     * Hosting and spectating exclude each other, so this clears isSpec. When SERVER_PLAYING_HOST
     * is on, isPlaying becomes true; otherwise it is the inverse of the new value. For example,
     * setHost(true) with the setting off gives isPlaying false.
     */
    public void setHost(boolean value)
    {
        this.isHost = value;
        this.isPlaying = Values.SERVER_PLAYING_HOST.getBoolean() ? true : !this.isHost;
        this.isSpec = false;
    }

    public boolean isSpec()
    {
        return this.isSpec;
    }

    /**
     * Clears isHost and sets isPlaying to the opposite of the new value, so setSpec(true) removes
     * the player from UHCPlayerManager.getPlayings.
     */
    public void setSpec(boolean value)
    {
        this.isSpec = value;
        this.isPlaying = !this.isSpec;
        this.isHost = false;
    }
    
    public boolean isCoHost()
    {
        return this.isCoHost;
    }

    /**
     * Same playing rule as setHost, but isHost is left untouched, so a player can hold both flags.
     */
    public void setCoHost(boolean value)
    {
        this.isCoHost = value;
        this.isPlaying = Values.SERVER_PLAYING_HOST.getBoolean() ? true : !this.isCoHost;
        this.isSpec = false;
    }

    public boolean isBypassMode()
    {
        return this.bypassMode;
    }

    public void setBypassMode(boolean value)
    {
        this.bypassMode = value;
    }

    public void inverseBypassMode()
    {
        this.bypassMode = !this.bypassMode;
    }

    /**
     * Flips the mode first, so the message and the branches below use the new value. During
     * IN_GAME only isPlaying changes, and bypass on means not playing. In any other status, bypass
     * on switches the player to creative with an empty inventory. Bypass off sends the player back
     * to the lobby with the join items, in adventure mode. That branch calls methods on
     * getPlayer() without a null check, so the player must be online.
     */
    public void giveBypassMode()
    {
        inverseBypassMode();
        MEnum.BYPASS_USE.send(this, (bypassMode ? MEnum.VALUE_ON.getText(this) : MEnum.VALUE_OFF.getText(this)));
        if (Status.getCurrentStatus() == Status.IN_GAME)
            setPlaying(!bypassMode);
        else
        {
            Player player = getPlayer();
            if (bypassMode)
            {
                player.setGameMode(GameMode.CREATIVE);
                player.getInventory().clear();
                player.updateInventory();
            }
            else
            {
                player.teleport(LobbyUtil.getLobbyLocation());
                InventoryUtil.giveJoinItems(this);
                player.setGameMode(GameMode.ADVENTURE);
            }
        } 
    }
    
    public Langue getLangue()
    {
        return this.infos.getLangue();
    }
    
    public void setLangue(Langue value)
    {
        this.infos.setLangue(value);
    }

    public PlayerInventory getInventory()
    {
        return this.playerInventory;
    }

    /**
     * The location comes from the PlayerInventory snapshot, not from the live entity.
     */
    public Location getLastLocation()
    {
        return this.playerInventory.getLocation();
    }

    public PlayerModifiers getModifiers()
    {
        return this.playerModifiers;
    }
}
