/*
 * Keeps the static list of active Limits and the one LimitsFile they share. loadLimits has to run
 * first, because until then both are null. It rebuilds the list from the "limits" section of the
 * file, and saveLimits writes every limit back and empties the list.
 */
package eu.ixlalio.uhc.manager.settings.limits;

import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LimitsManager
{

	private static List<Limits>	limits;

	private static LimitsFile	limitsFile;

	public static void loadLimits()
	{
		limits = new ArrayList<>();
		limitsFile = new LimitsFile();
		if (!limitsFile.getConfigFile().isConfigurationSection("limits"))
			return;
		limitsFile.getConfigFile().getConfigurationSection("limits").getKeys(false).forEach(s ->
		{
			// Stored keys use "/" in place of "."; settings the manager no longer knows are
			// skipped.
			Settings settings = SettingsManager.getSettings(s.replace("/", "."));
			// The constructor adds the limit to the list, so only loadAll has to be called here.
			if (settings != null)
				new Limits(settings).loadAll();
		});
	}

	public static void saveLimits()
	{
		Iterator<Limits> i = limits.iterator();
		while (i.hasNext())
		{
			Limits limit = i.next();
			limit.saveAll();
			// Each limit is removed after it is written, so the list is empty after a save until
			// loadLimits runs again.
			i.remove();
		}
		limitsFile.saveFile();
	}

	public static List<Limits> getLimits()
	{
		return limits;
	}

	public static int getLimitsLines()
	{
		// Menu rows of nine slots, with at least one row: 0 limits gives 1 row and 10 gives
		// ceil(10/9) = 2.
		return Math.max(1, (int) Math.ceil((double) limits.size() / 9D));
	}

	public static LimitsFile getFile()
	{
		return limitsFile;
	}

	public static Limits getLimit(Settings settings)
	{
		// Settings are matched by reference, so only the same instance is found.
		return limits.stream().filter(limit -> limit.getSettings() == settings).findFirst().orElse(null);
	}
}
