/*
 * Wraps damage dealt by one player to another, keeping the original damage event and the UHCPlayer
 * records of attacker and target. The caller passes both Player objects separately, so this class
 * does not read them from the damage event itself.
 */
package eu.ixlalio.uhc.events.custom.player.combat;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Event when a player damages a player
 * @extends Event
 */
public class PlayerAttackEvent extends Event {
	  
    private static final HandlerList handlers = new HandlerList();
    private EntityDamageByEntityEvent damageEvent;
    private UHCPlayer player;
    private UHCPlayer target;
    
    /**
     * Both records are looked up here through UHCPlayerManager. With no cancel flag on this class,
     * the wrapped damage event from getDamageEvent is the route for cancelling or changing the
     * damage.
     */
    public PlayerAttackEvent(EntityDamageByEntityEvent e, Player player, Player target) {
    	this.damageEvent = e;
    	this.player = UHCPlayerManager.getPlayer(player);
    	this.target = UHCPlayerManager.getPlayer(target);
    }

    public EntityDamageByEntityEvent getDamageEvent(){
        return this.damageEvent;
    }
    
    public UHCPlayer getPlayer(){
        return this.player;
    }
    
    public UHCPlayer getTarget(){
        return this.target;
    }
    
    public static HandlerList getHandlerList(){
        return handlers;
    }

    @Override
    public HandlerList getHandlers(){
        return handlers;
    }
}
