/*
 * Maps each listed vanilla game rule to its rule name and writes a boolean to it as the text
 * "true" or "false", either on one given world or on every loaded world.
 */
package eu.ixlalio.uhc.util.server.enums;

import org.bukkit.Bukkit;
import org.bukkit.World;

public enum  Gamerule {
    COMMAND_BLOCK_OUTPUT("commandBlockOutput"),
    DAY_CYCLE("doDaylightCycle"),
    ENTITY_DROP("doEntityDrops"),
    FIRE_EXPAND("doFireTick"),
    MOB_LOOT("doMobLoot"),
    MOB_SPAWNING("doMobSpawning"),
    BLOCK_DROP("doTileDrops"),
    KEEP_INVENTORY("keepInventory"),
    LOG_ADMIN_COMMANDS("logAdminCommands"),
    MOB_GRIEFING("mobGriefing"),
    NATURAL_REGENERATION("naturalRegeneration"),
    REDUCED_DEBUG_INFO("reducedDebugInfo"),
    SEND_COMMAND_FEEDBACK("sendCommandFeedback"),
    SHOW_DEATH_MESSAGES("showDeathMessages");

    private String name;

    Gamerule(String name) {
        this.name = name;
    }

    public void set(World world, boolean value) {
        world.setGameRuleValue(name, value + "");
    }
    public void setAll(boolean value) {
        // Only worlds loaded at the time of the call are changed; a world loaded later keeps its
        // own value.
        for (World w : Bukkit.getWorlds())
            w.setGameRuleValue(name, value + "");
    }
}
