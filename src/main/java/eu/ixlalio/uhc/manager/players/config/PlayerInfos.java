/*
 * Keeps one player's persistent profile and statistics as a list of named Stat objects, each with
 * a current part and a global part. The constructor creates every stat the accessors look up. Each
 * accessor finds its Stat by name, so every name used below must match one created there. Per-game
 * events add to the current part, while the getGlobal methods read the global part. Elo is the
 * exception and is read from its current part. resetAll clears everything but the profile, then
 * saves through the database.
 */
package eu.ixlalio.uhc.manager.players.config;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerInfos
{
    private UUID uuid;
    /**
     * Counter raised one step per addDeconnexionTime call; its unit depends on how often callers
     * invoke it.
     */
    private int deconnexionTime;
    private List<Stat> stats;

    public PlayerInfos(UUID uuid)
    {
        // The list is created before any Stat because each one below is handed this holder while
        // it is still being built.
        this.stats = new ArrayList<Stat>();

        this.uuid = uuid;
        this.deconnexionTime = 0;
        
        new Stat(this, "name", "Unknown", 2, false);
        new Stat(this, "twitterName", "Unknown", 2, false);
        Langue defaultLangue = null;
        
        defaultLangue = LangueManager.getDefaultLangue();
        
        // Used when LangueManager has no default language, so the langue stat always gets a key.
        String langueKey = "FR";
        if (defaultLangue != null)
            langueKey = defaultLangue.getFlag().getKey();
        new Stat(this, "langue", langueKey, 2, false);
        new Stat(this, "prewhitelist", 0, 2, true);
        new Stat(this, "wins");
        new Stat(this, "games");
        new Stat(this, "bestLongshot", 0.00D, 0, false, true);
        new Stat(this, "bestKillstreak", 0, 0, false, true);
        new Stat(this, "elo", ConfigFile.ELO_DEFAULT.getInteger(), 0, false);
        new Stat(this, "hostGames", 0, 1, true);
        new Stat(this, "hostTime", 0, 1, true);
        new Stat(this, "globalKills");
        new Stat(this, "globalDeaths");
        new Stat(this, "globalDiamonds");
        new Stat(this, "globalGolds");
        new Stat(this, "globalIrons");
        new Stat(this, "globalAnimals");
        new Stat(this, "globalMonsters");
        new Stat(this, "globalCaveTime");
    }

    public List<Stat> getStats()
    {
        return stats;
    }
    
    /**
     * Matching ignores case and returns null for an unknown name. The accessors below would then
     * throw NullPointerException.
     */
    public Stat getStat(String name)
    {
        return stats.stream().filter(stat -> stat.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public UUID getUUID()
    {
        return uuid;
    }

    public int getDeconnexionTime()
    {
        return deconnexionTime;
    }

    public void setDeconnexionTime(int value)
    {
        deconnexionTime = value;
    }

    public void addDeconnexionTime()
    {
        deconnexionTime++;
    }

    public String getName()
    {
        // Reads the global part, the same part setName writes, so a name set on join is visible at
        // once.
        return getStat("name").getGlobalString();
    }

    public void setName(String name)
    {
        getStat("name").setGlobal(name);
    }

    public String getTwitterName()
    {
        return getStat("twitterName").getGlobalString();
    }

    public void setTwitterName(String twitterName)
    {
        getStat("twitterName").setGlobal(twitterName);
    }

    public Langue getLangue()
    {
        return LangueManager.getLangue(getStat("langue").getGlobalString());
    }

    public void setLangue(Langue langue)
    {
        // Stores only the flag key. getLangue resolves it back through LangueManager, which can
        // return null for a key it does not know.
        getStat("langue").setGlobal(langue.getFlag().getKey());
    }

    public int getPreWhitelist()
    {
        return getStat("prewhitelist").getGlobalInt();
    }

    public void addPreWhitelist(int nombre)
    {
        getStat("prewhitelist").addGlobalInt(nombre);
    }

    public void addPreWhitelist()
    {
        addPreWhitelist(1);
    }

    /**
     * Unlike the win and kill counters, prewhitelist credits are changed on the global part
     * directly.
     */
    public void removePreWhitelist(int nombre)
    {
        getStat("prewhitelist").removeGlobalInt(nombre);
    }

    public boolean hasPreWhitelist()
    {
        return getPreWhitelist() > 0;
    }

    public int getGlobalWins()
    {
        return getStat("wins").getGlobalInt();
    }

    /**
     * Adds to the current part, while getGlobalWins reads the global part of the same Stat.
     */
    public void addWins()
    {
        getStat("wins").addCurrentInt(1);
    }
    
    public int getGlobalGames()
    {
        return getStat("games").getGlobalInt();
    }

    public void setGames(int value)
    {
        getStat("games").setCurrent(value);
    }

    public void addGames()
    {
        getStat("games").addCurrentInt(1);
    }

    /**
     * With no games played, the win count itself is returned instead of dividing by zero. For
     * example, 3 wins and 0 games give 3.0, while 3 wins in 4 games give 0.75.
     */
    public float getWinRatio()
    {
        if (getGlobalGames() == 0)
            return (float)getGlobalWins();
        else
            return (float)getGlobalWins() / (float)getGlobalGames();
    }

    public String getWinRatioText()
    {
        // Formats to two decimals in the default locale, so 0.75 prints as 0.75 or 0,75 depending
        // on the server locale.
        return String.format("%.2f", getWinRatio());
    }

    public double getGlobalBestLongshot()
    {
        return getStat("bestLongshot").getGlobalDouble();
    }

    public void setBestLongshot(double value)
    {
        getStat("bestLongshot").setCurrent(value);
    }

    public int getGlobalBestKillstreak()
    {
        return getStat("bestKillstreak").getGlobalInt();
    }

    public void setBestKillstreak(int value)
    {
        getStat("bestKillstreak").setCurrent(value);
    }

    /**
     * Reads the current part, the same part addElo and removeElo change, so adjustments show at
     * once.
     */
    public int getElo()
    {
        return getStat("elo").getCurrentInt();
    }

    public void addElo(int nombre)
    {
        getStat("elo").addCurrentInt(nombre);
    }

    public void removeElo(int nombre)
    {
        getStat("elo").removeCurrentInt(nombre);
    }

    public int getGlobalHostGames()
    {
        return getStat("hostGames").getGlobalInt();
    }

    public void addHostGames()
    {
        getStat("hostGames").addCurrentInt(1);
    }
    
    /**
     * Spectating time is kept in the hostTime stat, which is also the stat addSpecTime increments.
     */
    public int getGlobalSpecTime()
    {
        return getStat("hostTime").getGlobalInt();
    }

    public void addSpecTime()
    {
        getStat("hostTime").addCurrentInt(1);
    }

    public int getGlobalKills()
    {
        return getStat("globalKills").getGlobalInt();
    }

    public int getGlobalDeaths()
    {
        return getStat("globalDeaths").getGlobalInt();
    }

    public int getGlobalDiamonds()
    {
        return getStat("globalDiamonds").getGlobalInt();
    }

    public int getGlobalGolds()
    {
        return getStat("globalGolds").getGlobalInt();
    }

    public int getGlobalIrons()
    {
        return getStat("globalIrons").getGlobalInt();
    }

    public int getGlobalAnimals()
    {
        return getStat("globalAnimals").getGlobalInt();
    }

    public int getGlobalMonsters()
    {
        return getStat("globalMonsters").getGlobalInt();
    }

    public int getGlobalCaveTime()
    {
        return getStat("globalCaveTime").getGlobalInt();
    }

    /**
     * Same zero guard as getWinRatio. For example, 5 kills and 0 deaths give 5.0, while 5 kills
     * and 2 deaths give 2.5, shown by getKillRatioText as 2.50.
     */
    public float getKillRatio()
    {
        if (getGlobalDeaths() == 0)
            return (float)getGlobalKills();
        else
            return (float)getGlobalKills() / (float)getGlobalDeaths();
    }

    public String getKillRatioText()
    {
        return String.format("%.2f", getKillRatio());
    }

    /**
     * Reads the current part of the stat whose global part getGlobalKills returns.
     * UHCPlayerManager.hasKill checks whether this is above zero for any player.
     */
    public int getCurrentKills()
    {
        return getStat("globalKills").getCurrentInt();
    }

    public void addCurrentKills()
    {
        getStat("globalKills").addCurrentInt(1);
    }
    
    public int getCurrentDeaths()
    {
        return getStat("globalDeaths").getCurrentInt();
    }

    public void addCurrentDeaths()
    {
        getStat("globalDeaths").addCurrentInt(1);
    }
    
    public int getCurrentDiamonds()
    {
        return getStat("globalDiamonds").getCurrentInt();
    }

    public void addCurrentDiamonds()
    {
        getStat("globalDiamonds").addCurrentInt(1);
    }
    
    public int getCurrentGolds()
    {
        return getStat("globalGolds").getCurrentInt();
    }

    public void addCurrentGolds()
    {
        getStat("globalGolds").addCurrentInt(1);
    }
    
    public int getCurrentIrons()
    {
        return getStat("globalIrons").getCurrentInt();
    }

    public void addCurrentIrons()
    {
        getStat("globalIrons").addCurrentInt(1);
    }
    
    public int getCurrentAnimals()
    {
        return getStat("globalAnimals").getCurrentInt();
    }

    public void addCurrentAnimals()
    {
        getStat("globalAnimals").addCurrentInt(1);
    }
    
    public int getCurrentMonsters()
    {
        return getStat("globalMonsters").getCurrentInt();
    }

    public void addCurrentMonsters()
    {
        getStat("globalMonsters").addCurrentInt(1);
    }
    
    public int getCurrentCaveTime()
    {
        return getStat("globalCaveTime").getCurrentInt();
    }

    public void addCurrentCaveTime()
    {
        getStat("globalCaveTime").addCurrentInt(1);
    }

    /**
     * Resets every stat but the profile (name, Twitter name, language), then saves all accounts through the database.
     */
    public void resetAll()
    {
        // Profile stats are skipped by name; every other stat goes through Stat.reset.
        stats.forEach(stat ->
        {
            if (stat.getName() == "name" || stat.getName() == "twitterName" || stat.getName() == "langue")
                return;
            // Elo is reset to the configured default as read now, rather than to zero.
            if (stat.getName() == "elo")
                stat.reset(ConfigFile.ELO_DEFAULT.getInteger());
            else
                stat.reset();
        });
        // Saves every account, not only this one, after the loop has finished.
        DatabaseManager.database.onSaveAllAccount();
    }
}
