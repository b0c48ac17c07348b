package eu.ixlalio.uhc.tasks.runnable.game;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;

import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Stretches or shrinks the vanilla day and night to a configured cycle length. The fractional game
 * ticks owed are carried between server ticks.
 */
public class CycleDayTask extends BukkitRunnable {

	public final float customTimeDay;
	public final float customTimeNight;
	public float countDayTime = 0;
	public float countNightTime = 0;

	public CycleDayTask() {
		float minutes = (float) Values.TIMERS_DUREE_CYCLE.getInteger() / 60;
		int repartition = Values.TIMERS_REPARTITION_CYCLE.getInteger();
		// Vanilla length of day (14000 ticks) and night (10000 ticks) in minutes
		float tempsJour = 11.666667F, tempsNuit = 8.333333F;
		// TIMERS_DUREE_CYCLE is in seconds and repartition is the day share in percent. For
		// example, 1200 s and 50 % give 10 minutes of day, so customTimeDay = 11.666667 / 10 ≈
		// 1.17 game ticks per server tick.
		float timedJour = minutes * repartition / 100, timedNuit = minutes * (100 - repartition) / 100;
		this.customTimeDay = tempsJour / timedJour;
		this.customTimeNight = tempsNuit / timedNuit;
		runTaskTimer(UHC.getInstance(), 0, 1);
	}

	@Override
	public void run() {
		for(GameWorld gameWorld : GameWorldManager.getTeleportationWorlds()){
			World w = gameWorld.getWorld();
			// Only times strictly between 12000 and 22000 use the night rate; all other times use
			// the day rate.
			if(w.getTime() > 12000 && w.getTime() < 22000){
				this.countNightTime += this.customTimeNight;
				// Only whole ticks are added, and none past the start of the day; what is left over
				// stays in the counter for the next run.
				while (countNightTime > 1 && w.getTime() > 12000 && w.getTime() < 22000) {
					w.setTime(w.getTime() + 1);
					countNightTime -= 1f;
				}
			} else {
				this.countDayTime += this.customTimeDay;
				while (countDayTime > 1 && (w.getTime() <= 12000 || w.getTime() >= 22000)) {
					w.setTime(w.getTime() + 1);
					countDayTime -= 1f;
				}
			}
		}
	}

}
