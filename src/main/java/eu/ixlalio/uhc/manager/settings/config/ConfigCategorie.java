/*
 * Describes the entries of the settings menus, each with a slot-numbering value, a display name, a
 * slot, an icon material and a colour. The static getters group the entries into the menu pages
 * they belong to. The add methods build a coloured item from an entry and hand it, with two
 * player-localised labels, to a CustomInventory.
 */
package eu.ixlalio.uhc.manager.settings.config;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;

/**
 * Each constant takes (categorie, name, slot, material, colour). Within each group, categorie
 * restarts at 1, and slot is always categorie + 1, except for LANGUE, which uses 0 for both.
 */
public enum ConfigCategorie {

    //MENUS ET ITEMS
    UI(1,"Menu Colors",2,Material.STAINED_GLASS,ChatColor.GOLD),
    ITEMS(2,"Items",3,Material.STICK,ChatColor.GREEN),
    TEXT_COLORS(3,"Text Colors",4,Material.SIGN,ChatColor.AQUA),
    //GESTION DE PARTIE
    COOLDOWN(1,"Cooldown Setup",2,Material.WATCH,ChatColor.GREEN),
    INGAME(2,"In Game",3,Material.DIAMOND_SWORD,ChatColor.GOLD),
    FINISH(3,"Finish",4,Material.EMERALD,ChatColor.AQUA),
    //HOST
    BUNGEE(1,"Bungee",2,Material.ENDER_PORTAL_FRAME,ChatColor.RED),
    MOTD(2,"MOTD",3,Material.PAINTING,ChatColor.GOLD),
    //SCOREBOARD
    LOBBY_SB(1,"Lobby Scoreboard",2,Material.STAINED_GLASS,ChatColor.GOLD),
    GAME_SB(2,"Game Scoreboard",3,Material.COBBLESTONE,ChatColor.GOLD),
    KILLS_SB(3,"Kills Scoreboard",4,Material.DIAMOND_SWORD,ChatColor.GOLD),
    TAB(4,"Tab",5,Material.ARMOR_STAND,ChatColor.GOLD),
    ACTION_BAR(5,"Action Bar",6,Material.CHEST,ChatColor.GOLD),
    //STAFF
    PLAYER(1,"Players",2,Material.IRON_SWORD,ChatColor.AQUA),
    SPECTATOR(2,"Spectators",3,Material.SKULL_ITEM,ChatColor.YELLOW),
    ALERTS(3,"Alerts",4,Material.REDSTONE_TORCH_ON,ChatColor.RED),
    //MAP
    LOBBY(1,"Lobby",2,Material.SLIME_BLOCK,ChatColor.GREEN),
    ARENA(2,"Monde en jeu",3,Material.SANDSTONE,ChatColor.GOLD),
    SPIGOT(3,"Spigot",4,Material.CAULDRON_ITEM,ChatColor.RED),

    //Langue
    LANGUE(0,"Language",0,Material.STONE,ChatColor.WHITE),

    //INTEGRATION
    DATABASE(1,"Database",2,Material.COMMAND,ChatColor.RED),
    TWITTER(2,"Twitter",3,Material.FEATHER,ChatColor.AQUA),
    DISCORD(3,"Discord",4,Material.SKULL_ITEM,ChatColor.LIGHT_PURPLE),

    //STATS
    ELO(1,"Elo",2,Material.EMERALD_BLOCK,ChatColor.GREEN),
    STATS(2,"Stats",3,Material.GOLD_INGOT,ChatColor.GOLD),;

    /**
     * These fields are set once in the constructor and exposed only through getters.
     */
    private String name;
    private Material mat;
    private ChatColor color;
    private int categorie;
    private int slot;

    /**
     * The parameter order differs from the field order, so new constants must follow this
     * signature: categorie, name, slot, material, colour.
     */
    ConfigCategorie(int categorie, String name, int slot,Material mat, ChatColor color){
        this.mat =mat;
        this.color=color;
        this.name=name;
        this.categorie=categorie;
        this.slot=slot;
    }

    public int getCategorie() {
        return categorie;
    }

    public String getName() {
        return name;
    }

    public int getSlot() {
        return slot;
    }

    public Material getMaterial(){
        return mat;
    }

    public ChatColor getColor(){
        return color;
    }

    /**
     * Prefixes the name with its colour code, so ITEMS yields green "Items".
     */
    public String getColorName(){
        return color+name;
    }

    /**
     * Wraps the coloured name in gray parentheses and resets to gray after the name, so ITEMS
     * renders as gray "(", green "Items", gray ")".
     */
    public String getCategorieName(){
        return ChatColor.GRAY+"("+color+name+ChatColor.GRAY+")";
    }

    /**
     * A new Item is built on each call, with the constant's material as the icon and the coloured
     * name as its display name.
     */
    public Item getItem(){
        return new Item(mat,color+name);
    }

    /**
     * Passes this entry's categorie, slot and item, plus the selected and selection labels
     * resolved for the inventory's own player.
     */
    public void addCategorieItem(CustomInventory inv){
        inv.addCategorieItem(categorie,
                slot,
                getItem(),
                MEnum.SELECTED_MENU.getText(inv.getScorpionPlayer()),
                MEnum.SELECTION_MENU.getText(inv.getScorpionPlayer()));
    }

    /**
     * Same as addCategorieItem, but also passes the caller's main_categorie, so the item can be
     * tied to a parent page.
     */
    public void addSpecialCategorieItem(CustomInventory inv, int main_categorie){
        inv.addSpecialCategorieItem(categorie,
                slot,
                main_categorie,
                getItem(),
                MEnum.SELECTED_MENU.getText(inv.getScorpionPlayer()),
                MEnum.SELECTION_MENU.getText(inv.getScorpionPlayer()));
    }

    //Liste des types de menu
    public static List<ConfigCategorie> getMenusItemsType(){
        // Arrays.asList returns a new fixed-size list on each call, so callers may not add or
        // remove entries. LANGUE appears in none of these groups.
        return Arrays.asList(UI,ITEMS, TEXT_COLORS);
    }

    public static List<ConfigCategorie> getGestionType(){
        return Arrays.asList(COOLDOWN,INGAME,FINISH);
    }

    public static List<ConfigCategorie> getServerType(){
        return Arrays.asList(BUNGEE,MOTD);
    }

    public static List<ConfigCategorie> getStaffType(){
        return Arrays.asList(PLAYER,SPECTATOR,ALERTS);
    }

    public static List<ConfigCategorie> getWorldType(){
        return Arrays.asList(LOBBY,ARENA,SPIGOT);
    }

    public static List<ConfigCategorie> getScoreboardType(){
        return Arrays.asList(LOBBY_SB,GAME_SB,KILLS_SB,TAB,ACTION_BAR);
    }

    public static List<ConfigCategorie> getIntegrationType(){
        return Arrays.asList(DATABASE,TWITTER,DISCORD);
    }

    public static List<ConfigCategorie> getStatsType(){
        return Arrays.asList(ELO,STATS);
    }
}
