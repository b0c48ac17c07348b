/*
 * Sorts listener registration into three static groups, each passing new listener objects and the
 * plugin to EventManager.registerEvent: a start set, a lobby set and a game set. Part of the game
 * set is chosen from Values settings read at the moment of the call. Calling a method twice builds
 * and passes a second set of listeners. unregisterGameEvents only delegates to StatsManager.
 */
package eu.ixlalio.uhc.events;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.events.alert.CombatLog;
import eu.ixlalio.uhc.events.alert.DiamondMining;
import eu.ixlalio.uhc.events.alert.Stripmining;
import eu.ixlalio.uhc.events.block.BlockLootEvent;
import eu.ixlalio.uhc.events.block.BreakEvent;
import eu.ixlalio.uhc.events.block.ExpEvent;
import eu.ixlalio.uhc.events.block.PhysicsEvent;
import eu.ixlalio.uhc.events.block.PlaceEvent;
import eu.ixlalio.uhc.events.entity.DamageByEntityEvent;
import eu.ixlalio.uhc.events.entity.DamageEvent;
import eu.ixlalio.uhc.events.entity.EntityLootEvent;
import eu.ixlalio.uhc.events.entity.SpawnEvent;
import eu.ixlalio.uhc.events.entity.specs.ChangeEvent;
import eu.ixlalio.uhc.events.entity.specs.ExplosionEvent;
import eu.ixlalio.uhc.events.entity.specs.HorseArmorEvent;
import eu.ixlalio.uhc.events.entity.specs.PoisonEvent;
import eu.ixlalio.uhc.events.entity.specs.TameEvent;
import eu.ixlalio.uhc.events.item.CraftEvent;
import eu.ixlalio.uhc.events.item.EnchantEvent;
import eu.ixlalio.uhc.events.item.EnderpearlEvent;
import eu.ixlalio.uhc.events.item.InteractEvent;
import eu.ixlalio.uhc.events.item.inventory.ArmorEvent;
import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.events.item.inventory.DropEvent;
import eu.ixlalio.uhc.events.item.inventory.MoveChestEvent;
import eu.ixlalio.uhc.events.item.potions.AntiBurnEvent;
import eu.ixlalio.uhc.events.item.potions.NerfEvent;
import eu.ixlalio.uhc.events.item.potions.PotionsEvent;
import eu.ixlalio.uhc.events.player.ExpChangeEvent;
import eu.ixlalio.uhc.events.player.InteractEntityEvent;
import eu.ixlalio.uhc.events.player.connexion.JoinEvent;
import eu.ixlalio.uhc.events.player.connexion.QuitEvent;
import eu.ixlalio.uhc.events.player.death.DeathEvent;
import eu.ixlalio.uhc.events.player.death.KillEvent;
import eu.ixlalio.uhc.events.player.death.RespawnEvent;
import eu.ixlalio.uhc.events.player.death.TriggerDeathEvent;
import eu.ixlalio.uhc.events.player.food.ConsumeEvent;
import eu.ixlalio.uhc.events.player.food.FeedEvent;
import eu.ixlalio.uhc.events.player.food.RegainHealthEvent;
import eu.ixlalio.uhc.events.player.move.JumpEvent;
import eu.ixlalio.uhc.events.player.move.MoveEvent;
import eu.ixlalio.uhc.events.player.rules.InvisibleAttackEvent;
import eu.ixlalio.uhc.events.player.rules.StealEvent;
import eu.ixlalio.uhc.events.server.ChatEvent;
import eu.ixlalio.uhc.events.server.CommandEvent;
import eu.ixlalio.uhc.events.server.LoginEvent;
import eu.ixlalio.uhc.events.server.game.StartEvent;
import eu.ixlalio.uhc.events.server.game.WinEvent;
import eu.ixlalio.uhc.events.world.PortalEvent;
import eu.ixlalio.uhc.events.world.WeatherEvent;
import eu.ixlalio.uhc.generation.event.GenerationEvent;
import eu.ixlalio.uhc.manager.players.stats.StatsManager;
import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.plugin.java.JavaPlugin;

public class EventRegister {

	/**
	 * Only two listeners are registered here: login and weather.
	 */
	public static void registerStartEvents(JavaPlugin plugin) {
		EventManager.registerEvent(new LoginEvent(), plugin);
		EventManager.registerEvent(new WeatherEvent(), plugin);
	}

	/**
	 * These listeners are registered with no conditions. GenerationEvent is the only one taken
	 * from the generation package instead of the events package.
	 */
	public static void registerLobbyEvents(JavaPlugin plugin) {
		EventManager.registerEvent(new BreakEvent(), plugin);
		EventManager.registerEvent(new PlaceEvent(), plugin);
		EventManager.registerEvent(new PhysicsEvent(), plugin);
		EventManager.registerEvent(new DamageByEntityEvent(), plugin);
		EventManager.registerEvent(new DamageEvent(), plugin);
		EventManager.registerEvent(new SpawnEvent(), plugin);
		EventManager.registerEvent(new MoveChestEvent(), plugin);
		EventManager.registerEvent(new CreativeEvent(), plugin);
		EventManager.registerEvent(new DropEvent(), plugin);
		EventManager.registerEvent(new InteractEvent(), plugin);
		EventManager.registerEvent(new InteractEntityEvent(), plugin);
		EventManager.registerEvent(new JoinEvent(), plugin);
		EventManager.registerEvent(new QuitEvent(), plugin);
		EventManager.registerEvent(new DeathEvent(), plugin);
		EventManager.registerEvent(new RespawnEvent(), plugin);
		EventManager.registerEvent(new TriggerDeathEvent(), plugin);
		EventManager.registerEvent(new FeedEvent(), plugin);
		EventManager.registerEvent(new JumpEvent(), plugin);
		EventManager.registerEvent(new MoveEvent(), plugin);
		EventManager.registerEvent(new ChatEvent(), plugin);
		EventManager.registerEvent(new CommandEvent(), plugin);
		EventManager.registerEvent(new WinEvent(), plugin);
		EventManager.registerEvent(new StartEvent(), plugin);
		EventManager.registerEvent(new PortalEvent(), plugin);
        EventManager.registerEvent(new GenerationEvent(), plugin);
	}

	/**
	 * Each Values flag is read once, when this method runs. Changing a setting later does not add
	 * or remove listeners that this call has already registered.
	 */
	public static void registerGameEvents(JavaPlugin plugin) {
		EventManager.registerEvent(new CombatLog(), plugin);
		EventManager.registerEvent(new DiamondMining(), plugin);
		// The Stripmining listener is registered only when the stripmining rule is false, i.e. not
		// allowed.
		if (!Values.RULES_STRIPMINING.getBoolean())
			EventManager.registerEvent(new Stripmining(), plugin);

		EventManager.registerEvent(new BlockLootEvent(), plugin);
		// ExpEvent is registered only when the quartz XP nerf is enabled.
		if (Values.NETHER_NERF_QUARTZ_XP.getBoolean())
			EventManager.registerEvent(new ExpEvent(), plugin);

		// ChangeEvent is registered only when enderman block stealing is disabled.
		if (!Values.ENTITY_ENDERMAN_STOLE_BLOCK.getBoolean())
			EventManager.registerEvent(new ChangeEvent(), plugin);

		EventManager.registerEvent(new ExplosionEvent(), plugin);

		// HorseArmorEvent is registered only when horse armor is off.
		if (!Values.ENTITY_HORSE_ARMOR.getBoolean())
			EventManager.registerEvent(new HorseArmorEvent(), plugin);
		// PoisonEvent is registered only when cave spider poison is off.
		if (!Values.ENTITY_CAVE_SPIDER_POISON.getBoolean())
			EventManager.registerEvent(new PoisonEvent(), plugin);

		// One TameEvent serves both animals and is registered when at least one kind of taming is
		// off. E.g. with wolf taming true and horse taming false it is registered; with both true
		// it is skipped.
		if (!Values.ENTITY_WOLF_TAMING.getBoolean() || !Values.ENTITY_HORSE_TAMING.getBoolean())
			EventManager.registerEvent(new TameEvent(), plugin);

		EventManager.registerEvent(new EntityLootEvent(), plugin);

		// Unlike most flags here, AntiBurnEvent is registered when its value is true.
		if (Values.ITEM_ANTI_BURN.getBoolean())
			EventManager.registerEvent(new AntiBurnEvent(), plugin);

		EventManager.registerEvent(new NerfEvent(), plugin);
		EventManager.registerEvent(new PotionsEvent(), plugin);

		// ArmorEvent is skipped only when the armor limit is exactly 4. E.g. a value of 2 or 5
		// registers it.
		if (Values.ITEM_ARMOR_LIMIT.getInteger() != 4)
			EventManager.registerEvent(new ArmorEvent(), plugin);

		EventManager.registerEvent(new CraftEvent(), plugin);
		EventManager.registerEvent(new EnchantEvent(), plugin);
		EventManager.registerEvent(new EnderpearlEvent(), plugin);
		EventManager.registerEvent(new KillEvent(), plugin);
		EventManager.registerEvent(new ConsumeEvent(), plugin);
		EventManager.registerEvent(new RegainHealthEvent(), plugin);

		// InvisibleAttackEvent is registered when the invisible attack option is true.
		if (Values.ITEM_INVISIBLE_ATTACK.getBoolean())
			EventManager.registerEvent(new InvisibleAttackEvent(), plugin);

		// StealEvent is registered only when the steal rule is false.
		if (!Values.RULES_STEAL.getBoolean())
			EventManager.registerEvent(new StealEvent(), plugin);

		// ExpChangeEvent is skipped only when the XP boost equals 100. E.g. 150 registers it.
		if (Values.ITEM_XP_BOOST.getInteger() != 100)
			EventManager.registerEvent(new ExpChangeEvent(), plugin);
	}

	/**
	 * This method only calls StatsManager.unregisterEvents. None of the listener objects created
	 * in registerGameEvents are referenced here.
	 */
	public static void unregisterGameEvents() {
		StatsManager.unregisterEvents();
	}
}
