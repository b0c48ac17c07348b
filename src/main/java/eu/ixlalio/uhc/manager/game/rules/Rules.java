/*
 * Holds one rule category stored in the rules YAML under "rules.<uuid>": a display item, a name,
 * an inventory slot and an ordered list of Settings. Every constructed instance adds itself to the
 * shared list in RulesManager, so RulesManager.loadRules must have run first. A null item rebuilds
 * the rule from the file through loadAll. A non-null item creates a fresh rule at slot 1 that
 * reaches the file only when saveAll writes the same keys loadAll reads.
 */
package eu.ixlalio.uhc.manager.game.rules;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Rules {

    private UUID uuid;
    private String name;
    private ItemStack item;
    private int slot;
    private List<Settings> settings;

    public Rules(UUID uuid, ItemStack item) {
        this.uuid = uuid;
        this.name = "";
        this.settings = new ArrayList<>();

        // A null item marks a rule being restored from the file, so name, item, slot and settings
        // come from the entries under getPath() instead of the arguments.
        if(item == null) {
            this.loadAll();
            RulesManager.getRules().add(this);
            return;
        }

        this.item = item;
        slot = 1;
        RulesManager.getRules().add(this);
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getPath() {
        return "rules."+uuid.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
       this.name = name;
    }

    public ItemStack getItem() {
        // Wraps the stored item with the Item helper, passing every ItemFlag constant.
        return new Item(item).toItemStackwithItemFlag(ItemFlag.values());
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public List<Settings> getSettings() {
        return settings;
    }

    public void setSettings(List<Settings> settings) {
        this.settings = settings;
    }

    public void addSettings(Settings setting) {
        this.settings.add(setting);
    }

    public void removeSettings(Settings setting) {
        this.settings.remove(setting);
    }

    public ItemStack getItemStack(ScorpionPlayer player) {
        // Works on a clone, so adding this player's lore line leaves the stored item unchanged for
        // other players.
        Item stack = new Item(this.item.clone());
        stack.setLore(new String[]{"", MEnum.CONFIG_CATEGORIE.getText(player)});
        return stack.toItemStackwithItemFlag(ItemFlag.values());
    }

    public void removeRule() {
        // Unsets the entry in the in-memory configuration and drops the rule from the shared list;
        // the change reaches disk only on the next RulesFile.saveFile.
        RulesManager.getFile().getConfigFile().set(this.getPath(), null);
        RulesManager.getRules().remove(this);
    }

    // Serialization

    public void loadAll() {
        RulesFile file = RulesManager.getFile();
        this.name = file.getString(this.getPath() + ".name");
        this.item = file.getItemStack(this.getPath()+".item");
        this.slot = file.getInteger(this.getPath() + ".slot");
        for (String key : file.getStringList(this.getPath()+".settings")) {
            Settings setting = SettingsManager.getSettings(key);
            // Settings are stored as keys; a key that SettingsManager cannot resolve is skipped,
            // so a stale key drops that setting instead of failing the load.
            if(setting == null) continue;
            this.addSettings(setting);
        }
    }

    public void saveAll() {
        RulesFile file = RulesManager.getFile();
        file.setValue(this.getPath() + ".name", this.name);
        file.setValue(this.getPath() + ".item", this.item);
        file.setValue(this.getPath() + ".slot", this.slot);
        // Each setting is written as its variable key, the form that SettingsManager.getSettings
        // resolves in loadAll.
        List<String> keys = this.settings.stream().map(setting -> setting.getVariable().getKey()).collect(Collectors.toList());
        file.setValue(this.getPath() + ".settings", keys);
    }

}
