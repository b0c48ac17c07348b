/*
 * A toggleable game rule with a name, category, icon item and localized description. Each
 * constructor call adds the instance to ScenarioManager's list. It also enables itself if the
 * default template's file contains the activated_scenarios key for its name. Toggling through
 * setValue or inverseValue runs onEnable or onDisable, broadcasts an enable or disable message and
 * sends a scenario change event. onStart, onConfigMenu and onProfileInformations are overridable
 * hooks with defaults. The view and config item builders wrap the description into gray lore
 * lines.
 */
package eu.ixlalio.uhc.manager.scenarios;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.templates.Template;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Scenario {

    private ItemStack item;
    private String name;
    private boolean isEnable;
    private ScenarioCategorie cat;
    private UHCMessage description;

    public Scenario(String name, ScenarioCategorie cat, ItemStack item) {
        this.name = name;
        this.item = item;
        this.isEnable = false;
        this.cat = cat;
        // The key is the lower-cased name with spaces turned to underscores, for example "Cut
        // Clean" becomes scenario_description.cut_clean.
        this.description = new UHCMessage("scenario_description." + name.toLowerCase().replace(" ", "_"));

        Template defaultTemplate = TemplateManager.getDefaultTemplate();
        // isEnable is still false here, so the inverse turns the scenario on with a null player
        // passed to onEnable and broadcasts the enable message. A subclass's onEnable runs before
        // the subclass constructor body, so that subclass's own fields are not yet set.
        if (defaultTemplate != null && defaultTemplate.getFile().contains("variables.activated_scenarios." + name)) inverseValue(null);

        // ScenarioManager.loadScenarios must have created the list first, otherwise this throws a
        // NullPointerException.
        ScenarioManager.getScenarios().add(this);
    }

    public String getName() {
        return name;
    }

    public String getDescription(Langue langue) {
        // An empty raw text for the player's language falls back to the shared default
        // description.
        if (description.getBrut(langue).equals("")) return MEnum.DEFAULT_DESC_SC.getText(langue);
        return description.getText(langue);
    }

    /**
     * The hooks, broadcast and event fire even when the value does not change, so setValue(true)
     * on an enabled scenario calls onEnable again.
     */
    public void setValue(ScorpionPlayer p, boolean value) {
        isEnable = value;

        if(isEnable) {
            onEnable(p);
            MEnum.ENABLE_SCENARIO.sendAll(name);
        } else {
            onDisable(p);
            MEnum.DISABLE_SCENARIO.sendAll(name);
        }
        ServerUtil.sendScenariosChangeEvent(this);
    }

    public void inverseValue(ScorpionPlayer p) {
        isEnable = !isEnable;

        if(isEnable) {
            onEnable(p);
            MEnum.ENABLE_SCENARIO.sendAll(name);
        } else {
            onDisable(p);
            MEnum.DISABLE_SCENARIO.sendAll(name);
        }
        ServerUtil.sendScenariosChangeEvent(this);

    }

    public boolean isEnable() {
        return isEnable;
    }

    public ScenarioCategorie getCategorie() {
        return cat;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public ItemStack getViewItemStack(ScorpionPlayer sp) {
        Item stack = new Item(item);
        stack.setName( ChatColor.AQUA + name );
        Langue langue = UHCPlayerManager.getPlayer(sp).getLangue();

        ArrayList<String> lore = new ArrayList<>();

        String newmsg = ChatColor.GRAY + "";
        // Wrapping trace: i counts words, and a line is flushed when i reaches 8 and is reset to
        // 0, then incremented to 1. So the first line holds nine words and each later line holds
        // eight.
        int i = 0;
        for(String bout : getDescription(langue).split(" ")) {
            newmsg += bout + " ";

            if(i == 8) {
                lore.add(newmsg);
                newmsg = ChatColor.GRAY + "";
                i = 0;
            }
            i++;
        }
        // Leftover words become a last line, and nothing is added when only the color prefix
        // remains, as with exactly nine words.
        if(!newmsg.equals(ChatColor.GRAY + "")) lore.add(newmsg);

        stack.setLore(lore);
        return stack.toItemStackwithItemFlag(ItemFlag.values());
    }

    public ItemStack getConfigItemStack(ScorpionPlayer sp) {
        Item stack = new Item(item);
        stack.setName( ChatColor.AQUA + name );
        Langue langue = UHCPlayerManager.getPlayer(sp).getLangue();

        ArrayList<String> lore = new ArrayList<>();

        String newmsg = ChatColor.GRAY + "";
        int i = 0;
        for(String bout : getDescription(langue).split(" ")) {
            newmsg += bout + " ";

            if(i == 8) {
                lore.add(newmsg);
                newmsg = ChatColor.GRAY + "";
                i = 0;
            }
            i++;
        }
        if(!newmsg.equals(ChatColor.GRAY + "")) lore.add(newmsg);

        // A blank line separates the description from the click hints. An enabled scenario shows
        // left-click to modify and right-click to disable, and a disabled one shows the enable
        // hint.
        lore.add("");
        if(isEnable) {
            lore.add(MEnum.LEFT_CLICK.getText(sp) + MEnum.MODIFY_SC.getText(sp));
            lore.add(MEnum.RIGHT_CLICK.getText(sp) + MEnum.DISABLE_SC.getText(sp));
        }
        else lore.add(MEnum.ENABLE_SC.getText(sp));

        stack.setLore(lore);
        return stack.toItemStackwithItemFlag(ItemFlag.values());
    }

    public void addConfigItem(CustomInventory inv, int categorie, int slot) {
        inv.addActionItem(new ActionItem(categorie, slot, getConfigItemStack(inv.getScorpionPlayer())) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // A left click on an enabled scenario opens its config without toggling. Every
                // other click toggles it and reopens the scenarios menu at the same categorie
                // index.
                if (isEnable && e.isLeftClick()) {
                    onConfigMenu(inv.getScorpionPlayer());
                    return;
                }
                inverseValue(inv.getScorpionPlayer());
                new MenuScenarios(inv.getScorpionPlayer(), categorie).openMenu();
            }
        });
    }

    public void onEnable(ScorpionPlayer p) {}
    public void onStart() {}
    public void onDisable(ScorpionPlayer p) {}
    /**
     * By default a scenario has no settings, so the player is only told so.
     */
    public void onConfigMenu(ScorpionPlayer p) {
        MEnum.NO_CONFIG_SCENARIO.sendTo(p);
    }
    /**
     * By default a scenario adds no profile lines.
     */
    public List<String> onProfileInformations(ScorpionPlayer p, UHCPlayer target) {
        return new ArrayList<>();
    }
}
