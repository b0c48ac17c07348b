// Stand-in for what CraftBukkit v1_8_R3 does with a client's packets: each action fires Bukkit's events in Bukkit's order
// and applies the outcome unless cancelled, so a host, the tests or a person can drive the plugin as a client would.
package org.bukkit.craftbukkit.v1_8_R3;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.base.Function;
import com.google.common.base.Functions;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public final class PlayerActions {

    private static final Map<String, String> KICKS = new HashMap<>();

    private PlayerActions() {
    }

    private static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private static boolean empty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }

    private static void broadcast(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        Bukkit.getConsoleSender().sendMessage(message);
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendMessage(message);
        }
    }

    // ----- connection

    /** Logs a client in: PlayerLoginEvent, then (if allowed) the player gets back its saved data, is online and PlayerJoinEvent fires. */
    public static CraftPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        CraftPlayer player = new CraftPlayer(name, uuid);
        PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
        // Only the whitelist and the player cap are checked here; CraftBukkit's login also refuses
        // banned profiles and banned addresses with KICK_BANNED.
        if (Bukkit.getServer().hasWhitelist() && !player.isWhitelisted()) {
            login.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "You are not white-listed on this server!");
        } else if (Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers()) {
            login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
        }
        call(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            KICKS.put(name, login.getKickMessage());
            return null;
        }
        KICKS.remove(name);
        Player saved = Bukkit.getServer().getPlayerData(uuid);
        if (saved != null) {
            // What the server saved when this UUID left comes back with it.
            player.setLocation(saved.getLocation());
            for (int slot = 0; slot < 40; slot++) {
                player.getInventory().setItem(slot, saved.getInventory().getItem(slot));
            }
            player.setGameMode(saved.getGameMode());
            player.setMaxHealth(saved.getMaxHealth());
            player.setHealth(saved.getHealth());
            player.setFoodLevel(saved.getFoodLevel());
            player.setLevel(saved.getLevel());
            saved.getActivePotionEffects().forEach(player::addPotionEffect);
        }
        Bukkit.getServer().addOnlinePlayer(player);
        PlayerJoinEvent join = call(new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game."));
        broadcast(join.getJoinMessage());
        return player;
    }

    /** The kick text of the last refused login of that name, or null. */
    public static String lastKickMessage(String name) {
        return KICKS.get(name);
    }

    /** Disconnects a client: its window closes, PlayerQuitEvent fires, it leaves the online list. */
    public static void quit(Player player) {
        player.closeInventory();
        PlayerQuitEvent quit = call(new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game."));
        Bukkit.getServer().removeOnlinePlayer(player);
        broadcast(quit.getQuitMessage());
    }

    // ----- chat

    /** A chat line: "/..." goes through PlayerCommandPreprocessEvent and the command map, else AsyncPlayerChatEvent. */
    public static void chat(Player player, String line) {
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = call(new PlayerCommandPreprocessEvent(player, line,
                    new HashSet<Player>(Bukkit.getOnlinePlayers())));
            if (!event.isCancelled()) {
                Bukkit.getServer().dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
            }
            return;
        }
        // The event is flagged asynchronous but is called on the caller's thread; CraftBukkit
        // fires it from the network thread for chat that a client types.
        AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(true, player, line,
                new HashSet<Player>(Bukkit.getOnlinePlayers())));
        if (event.isCancelled()) {
            return;
        }
        String message = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        Bukkit.getConsoleSender().sendMessage(message);
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(message);
        }
    }

    // ----- blocks

    /** Left click on the block, BlockDamageEvent, then BlockBreakEvent; the block drops unless cancelled. */
    public static boolean breakBlock(Player player, Block block) {
        PlayerInteractEvent interact = interact(player, Action.LEFT_CLICK_BLOCK, block);
        if (interact.useInteractedBlock() == Event.Result.DENY) {
            return false;
        }
        ItemStack hand = player.getItemInHand();
        boolean creative = player.getGameMode() == GameMode.CREATIVE;
        BlockDamageEvent damage = call(new BlockDamageEvent(player, block, hand, creative));
        if (damage.isCancelled()) {
            return false;
        }
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        if (!creative) {
            // Experience is set whatever is held here; CraftBukkit sets it only when the player
            // can harvest the block with the held item, so diamond ore broken by hand yields none.
            event.setExpToDrop(expFor(block.getType(), hand));
        }
        // The event goes out uncancelled even for a creative player holding a sword; CraftBukkit
        // 1.8 pre-cancels it in that case, because swords break no blocks in creative mode.
        call(event);
        if (event.isCancelled()) {
            return false;
        }
        if (creative) {
            block.setType(Material.AIR);
        } else {
            block.breakNaturally(hand);
            if (event.getExpToDrop() > 0) {
                ExperienceOrb orb = block.getWorld().spawn(block.getLocation().add(0.5, 0.5, 0.5), ExperienceOrb.class);
                orb.setExperience(event.getExpToDrop());
            }
            if (!empty(hand) && hand.getType().getMaxDurability() > 0) {
                // Every durable held item loses 1 here; in 1.8 tools lose 1 and swords 2, only for
                // blocks whose hardness is not zero, and a bow or a piece of armour loses nothing.
                damageItem(player, hand, 1);
            }
        }
        return true;
    }

    private static int expFor(Material type, ItemStack tool) {
        if (tool != null && tool.containsEnchantment(org.bukkit.enchantments.Enchantment.SILK_TOUCH)) {
            return 0;
        }
        java.util.Random r = new java.util.Random();
        switch (type) {
            case COAL_ORE:
                return r.nextInt(3);
            case DIAMOND_ORE:
            case EMERALD_ORE:
                return 3 + r.nextInt(5);
            case LAPIS_ORE:
            case QUARTZ_ORE:
                return 2 + r.nextInt(4);
            case REDSTONE_ORE:
            case GLOWING_REDSTONE_ORE:
                return 1 + r.nextInt(5);
            default:
                return 0;
        }
    }

    /** Right click on a face of a block with a block item in hand: the block is placed, BlockPlaceEvent may undo it. */
    public static boolean placeBlock(Player player, Block against, BlockFace face) {
        PlayerInteractEvent interact = interact(player, Action.RIGHT_CLICK_BLOCK, against, face);
        ItemStack hand = player.getItemInHand();
        if (interact.useItemInHand() == Event.Result.DENY || empty(hand) || !hand.getType().isBlock()) {
            return false;
        }
        Block target = against.getRelative(face);
        BlockState replaced = target.getState();
        target.setType(hand.getType());
        target.setData((byte) hand.getDurability());
        // canBuild is always true and the target is filled even when it is occupied; CraftBukkit
        // works canBuild out from spawn protection and places only into a replaceable space.
        BlockPlaceEvent event = call(new BlockPlaceEvent(target, replaced, against, hand, player, true));
        if (event.isCancelled() || !event.canBuild()) {
            replaced.update(true, false);
            return false;
        }
        if (player.getGameMode() != GameMode.CREATIVE) {
            useOne(player);
        }
        return true;
    }

    // ----- interactions

    /** PlayerInteractEvent with the held item; a right click on a container block then opens it unless denied. */
    public static PlayerInteractEvent interact(Player player, Action action, Block block) {
        return interact(player, action, block, block == null ? null : BlockFace.UP);
    }

    private static PlayerInteractEvent interact(Player player, Action action, Block block, BlockFace face) {
        ItemStack hand = player.getItemInHand();
        PlayerInteractEvent event = call(new PlayerInteractEvent(player, action, empty(hand) ? null : hand, block, face));
        // A container opens here even when the player sneaks with an item in hand; vanilla 1.8
        // then uses the item instead of opening the block.
        if (action == Action.RIGHT_CLICK_BLOCK && block != null && event.useInteractedBlock() != Event.Result.DENY) {
            Inventory window = windowOf(block);
            if (window != null) {
                player.openInventory(window);
            }
        }
        return event;
    }

    private static Inventory windowOf(Block block) {
        switch (block.getType()) {
            case CHEST:
            case TRAPPED_CHEST:
            case FURNACE:
            case BURNING_FURNACE:
            case DISPENSER:
            case HOPPER: {
                BlockState state = block.getState();
                return state instanceof InventoryHolder ? ((InventoryHolder) state).getInventory() : null;
            }
            case WORKBENCH:
                return new CraftingInventory(null, InventoryType.WORKBENCH);
            case ANVIL:
                return new AnvilInventory(null);
            case BREWING_STAND:
                return new BrewerInventory(null);
            // Ender chests, droppers, enchanting tables and beacons open no window here, although
            // in 1.8 a right click opens a window for each of them.
            default:
                return null;
        }
    }

    /** Right click on an entity: PlayerInteractAtEntityEvent then PlayerInteractEntityEvent; true unless cancelled. */
    public static boolean interactEntity(Player player, Entity entity) {
        PlayerInteractAtEntityEvent at = call(new PlayerInteractAtEntityEvent(player, entity, new Vector(0, 0, 0)));
        if (at.isCancelled()) {
            return false;
        }
        return !call(new PlayerInteractEntityEvent(player, entity)).isCancelled();
    }

    // ----- damage, death, respawn

    /** A melee hit (the player's left click on an entity): EntityDamageByEntityEvent, then health and death. */
    public static boolean attack(Entity damager, Entity victim, double damage) {
        // With PvP off in the world, a player's hit on a player does nothing (no event).
        if (damager instanceof Player && victim instanceof Player && !victim.getWorld().getPVP()) {
            return false;
        }
        EntityDamageEvent event = damageEvent(damager, victim, DamageCause.ENTITY_ATTACK, damage);
        call(event);
        if (event.isCancelled()) {
            return false;
        }
        if (damager instanceof Player) {
            ItemStack hand = ((Player) damager).getItemInHand();
            if (!empty(hand) && hand.getType().getMaxDurability() > 0) {
                // Any durable held item other than a sword loses 2 here; in 1.8 a hit costs tools
                // 2 and swords 1, while bows, shears and armour lose nothing.
                damageItem((Player) damager, hand, hand.getType().name().endsWith("_SWORD") ? 1 : 2);
            }
        }
        apply(victim, event);
        return true;
    }

    /** Damage from the world (fall, fire, ...): EntityDamageEvent, then health and death. */
    public static boolean damage(Entity victim, DamageCause cause, double damage) {
        EntityDamageEvent event = call(damageEvent(null, victim, cause, damage));
        if (event.isCancelled()) {
            return false;
        }
        apply(victim, event);
        return true;
    }

    private static final int[][] ARMOR_POINTS = {
        // helmet, chestplate, leggings, boots
        {1, 3, 2, 1}, {1, 5, 3, 1}, {2, 5, 4, 1}, {2, 6, 5, 2}, {3, 8, 6, 3}};
    private static final String[] ARMOR_KINDS = {"LEATHER_", "GOLD_", "CHAINMAIL_", "IRON_", "DIAMOND_"};
    private static final String[] ARMOR_PIECES = {"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"};

    private static int armorPoints(LivingEntity entity) {
        if (!(entity instanceof Player)) {
            return 0;
        }
        int points = 0;
        for (ItemStack piece : ((Player) entity).getInventory().getArmorContents()) {
            if (empty(piece)) {
                continue;
            }
            String name = piece.getType().name();
            for (int k = 0; k < ARMOR_KINDS.length; k++) {
                for (int p = 0; p < ARMOR_PIECES.length; p++) {
                    if (name.equals(ARMOR_KINDS[k] + ARMOR_PIECES[p])) {
                        points += ARMOR_POINTS[k][p];
                    }
                }
            }
        }
        return points;
    }

    private static boolean ignoresArmor(DamageCause cause) {
        switch (cause) {
            case FIRE_TICK:
            case SUFFOCATION:
            case DROWNING:
            case STARVATION:
            case FALL:
            case VOID:
            case MAGIC:
            case POISON:
            case WITHER:
            case CUSTOM:
                return true;
            default:
                return false;
        }
    }

    /** Builds the event with CraftBukkit 1.8's modifiers: base, armour, resistance and absorption. */
    private static EntityDamageEvent damageEvent(Entity damager, Entity victim, DamageCause cause, double damage) {
        Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);
        Map<DamageModifier, Function<? super Double, Double>> functions = new EnumMap<>(DamageModifier.class);
        Function<? super Double, Double> zero = Functions.constant(-0.0);
        modifiers.put(DamageModifier.BASE, damage);
        functions.put(DamageModifier.BASE, zero);
        if (victim instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) victim;
            final int armor = ignoresArmor(cause) ? 0 : armorPoints(living);
            int resistanceLevel = 0;
            for (PotionEffect effect : living.getActivePotionEffects()) {
                if (effect.getType().equals(PotionEffectType.DAMAGE_RESISTANCE)) {
                    resistanceLevel = effect.getAmplifier() + 1;
                }
            }
            final int resistance = cause == DamageCause.VOID ? 0 : resistanceLevel;
            final double absorption = victim instanceof CraftPlayer
                    ? ((CraftPlayer) victim).getHandle().getAbsorptionHearts() : 0;
            Function<Double, Double> armorF = f -> -(f * armor * 0.04);
            Function<Double, Double> resistanceF = f -> -(f * Math.min(5, resistance) * 0.2);
            Function<Double, Double> absorptionF = f -> -Math.max(0, Math.min(f, absorption));
            double remaining = damage;
            // HARD_HAT, BLOCKING and MAGIC stay at zero here, and armour takes no wear.
            // CraftBukkit 1.8 takes a quarter off anvil and falling-block damage under a helmet,
            // lowers damage while a sword blocks, counts protection enchantments under MAGIC and
            // wears the armour down.
            functions.put(DamageModifier.HARD_HAT, zero);
            modifiers.put(DamageModifier.HARD_HAT, -0.0);
            functions.put(DamageModifier.BLOCKING, zero);
            modifiers.put(DamageModifier.BLOCKING, -0.0);
            double a = armorF.apply(remaining);
            remaining += a;
            modifiers.put(DamageModifier.ARMOR, a);
            functions.put(DamageModifier.ARMOR, armorF);
            double r = resistanceF.apply(remaining);
            remaining += r;
            modifiers.put(DamageModifier.RESISTANCE, r);
            functions.put(DamageModifier.RESISTANCE, resistanceF);
            modifiers.put(DamageModifier.MAGIC, -0.0);
            functions.put(DamageModifier.MAGIC, zero);
            modifiers.put(DamageModifier.ABSORPTION, absorptionF.apply(remaining));
            functions.put(DamageModifier.ABSORPTION, absorptionF);
        }
        if (damager != null) {
            return new EntityDamageByEntityEvent(damager, victim, cause, modifiers, functions);
        }
        return new EntityDamageEvent(victim, cause, modifiers, functions);
    }

    private static void apply(Entity victim, EntityDamageEvent event) {
        victim.setLastDamageCause(event);
        if (!(victim instanceof LivingEntity)) {
            return;
        }
        LivingEntity living = (LivingEntity) victim;
        if (victim instanceof CraftPlayer && event.isApplicable(DamageModifier.ABSORPTION)) {
            CraftPlayer cp = (CraftPlayer) victim;
            float left = (float) Math.max(0, cp.getHandle().getAbsorptionHearts() + event.getDamage(DamageModifier.ABSORPTION));
            cp.getHandle().setAbsorptionHearts(left);
        }
        double health = Math.max(0, living.getHealth() - Math.max(0, event.getFinalDamage()));
        living.setHealth(health);
        if (health <= 0) {
            die(living);
        }
    }

    /** Death: (Player)DeathEvent, then drops, experience and the death message. */
    public static void die(LivingEntity entity) {
        entity.setHealth(0);
        if (!(entity instanceof Player)) {
            // A mob dies with no drops and no experience here; CraftBukkit passes the mob's loot
            // and its experience reward into EntityDeathEvent.
            EntityDeathEvent event = call(new EntityDeathEvent(entity, new ArrayList<ItemStack>(), 0));
            dropAll(entity.getLocation(), event.getDrops(), event.getDroppedExp());
            entity.remove();
            return;
        }
        Player player = (Player) entity;
        player.closeInventory();
        PlayerInventory inv = player.getInventory();
        boolean keep = "true".equals(player.getWorld().getGameRuleValue("keepInventory"));
        List<ItemStack> drops = new ArrayList<>();
        if (!keep) {
            for (ItemStack item : inv.getContents()) {
                if (!empty(item)) {
                    drops.add(item);
                }
            }
            for (ItemStack item : inv.getArmorContents()) {
                if (!empty(item)) {
                    drops.add(item);
                }
            }
        }
        Player killer = player.getKiller();
        // Only these two messages are used here; vanilla words the death message after the cause,
        // for example a fall or drowning.
        String message = killer != null ? player.getName() + " was slain by " + killer.getName() : player.getName() + " died";
        int exp = keep ? 0 : Math.min(player.getLevel() * 7, 100);
        PlayerDeathEvent event = new PlayerDeathEvent(player, drops, exp, 0, 0, 0, message);
        event.setKeepInventory(keep);
        call(event);
        if (!event.getKeepInventory()) {
            inv.clear();
        }
        if (!event.getKeepLevel()) {
            player.setLevel(event.getNewLevel());
            player.setExp(0);
            player.setTotalExperience(event.getNewTotalExp());
        }
        dropAll(player.getLocation(), event.getDrops(), event.getDroppedExp());
        broadcast(event.getDeathMessage());
    }

    private static void dropAll(Location loc, List<ItemStack> drops, int exp) {
        for (ItemStack drop : drops) {
            if (!empty(drop)) {
                loc.getWorld().dropItemNaturally(loc, drop);
            }
        }
        if (exp > 0) {
            loc.getWorld().spawn(loc, ExperienceOrb.class).setExperience(exp);
        }
    }

    /** Respawn of a dead player: PlayerRespawnEvent (at the main world's spawn), then full health at the chosen location
     *  and, as the new player entity of 1.8 has, no potion effects. */
    public static Location respawn(Player player) {
        // This is always the first world's spawn, with isBedSpawn false; CraftBukkit starts from
        // the player's bed spawn when one is set and still valid.
        Location spawn = Bukkit.getWorlds().get(0).getSpawnLocation();
        PlayerRespawnEvent event = call(new PlayerRespawnEvent(player, spawn, false));
        ((CraftEntity) player).setLocation(event.getRespawnLocation());
        player.setHealth(player.getMaxHealth());
        player.setFoodLevel(20);
        player.setFireTicks(0);
        for (PotionEffect effect : new ArrayList<>(player.getActivePotionEffects())) {
            player.removePotionEffect(effect.getType());
        }
        return event.getRespawnLocation();
    }

    // ----- movement

    /** A move from the client: PlayerMoveEvent; cancelled stays, a changed destination is a teleport. */
    public static boolean move(Player player, Location to) {
        Location from = player.getLocation();
        // Every call fires the event here; CraftBukkit fires PlayerMoveEvent only after the player
        // has moved more than 1/16 of a block or turned more than 10 degrees since the last one.
        PlayerMoveEvent event = call(new PlayerMoveEvent(player, from.clone(), to.clone()));
        if (event.isCancelled()) {
            return false;
        }
        if (!to.equals(event.getTo())) {
            player.teleport(event.getTo());
            return true;
        }
        ((CraftEntity) player).setLocation(event.getTo());
        return true;
    }

    /** The client asks to start or stop flying (jump pressed twice): PlayerToggleFlightEvent, then the flight state. */
    public static boolean toggleFlight(Player player, boolean flying) {
        if (!player.getAllowFlight() || player.isFlying() == flying) {
            return false;
        }
        if (call(new PlayerToggleFlightEvent(player, flying)).isCancelled()) {
            return false;
        }
        player.setFlying(flying);
        return true;
    }

    /**
     * The player stands in a nether or end portal: PlayerPortalEvent towards the first world of the other
     * dimension (nether coordinates /8 and back x8, the end at its spawn, back to the main world), then the teleport.
     */
    public static boolean portal(Player player, TeleportCause cause) {
        Location from = player.getLocation();
        World.Environment env = from.getWorld().getEnvironment();
        World.Environment other = cause == TeleportCause.NETHER_PORTAL ? World.Environment.NETHER : World.Environment.THE_END;
        World target = Bukkit.getWorlds().get(0);
        if (env != other) {
            for (World world : Bukkit.getWorlds()) {
                if (world.getEnvironment() == other) {
                    target = world;
                    break;
                }
            }
        }
        double scale = env == World.Environment.NETHER ? 8 : other == World.Environment.NETHER ? 1 / 8.0 : 1;
        Location to = other == World.Environment.THE_END ? target.getSpawnLocation()
                : new Location(target, from.getX() * scale, from.getY(), from.getZ() * scale);
        PlayerPortalEvent event = new PlayerPortalEvent(player, from, to, new org.bukkit.TravelAgent(), cause);
        // The stand-in's TravelAgent builds nether portals only.
        event.useTravelAgent(cause == TeleportCause.NETHER_PORTAL);
        call(event);
        if (event.isCancelled() || event.getTo() == null) {
            return false;
        }
        Location exit = event.useTravelAgent() ? event.getPortalTravelAgent().findOrCreate(event.getTo()) : event.getTo();
        return player.teleport(exit, cause);
    }

    // ----- inventory windows

    public static void clickSlot(Player player, int rawSlot, ClickType click) {
        clickSlot(player, rawSlot, click, -1);
    }

    /** A click on a slot of the open window (raw view slot, -999 outside), as CraftBukkit 1.8 handles it. */
    public static void clickSlot(Player player, int rawSlot, ClickType click, int hotbarKey) {
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        SlotType type = slotType(view, rawSlot);
        ItemStack current = rawSlot == InventoryView.OUTSIDE ? null : view.getItem(rawSlot);
        ItemStack cursor = view.getCursor();
        InventoryAction action = action(view, type, rawSlot, click, hotbarKey, current, cursor);
        InventoryClickEvent event;
        if (type == SlotType.RESULT && top instanceof CraftingInventory) {
            Recipe recipe = ((CraftingInventory) top).getRecipe();
            event = new CraftItemEvent(recipe, view, type, rawSlot, click, action, hotbarKey);
        } else {
            event = new InventoryClickEvent(view, type, rawSlot, click, action, hotbarKey);
        }
        call(event);
        if (event.isCancelled()) {
            return;
        }
        perform(player, view, type, rawSlot, action, hotbarKey);
        if (top instanceof CraftingInventory) {
            updateCrafting(view, (CraftingInventory) top);
        } else if (top instanceof AnvilInventory && !(type == SlotType.RESULT)) {
            updateAnvil((AnvilInventory) top);
        }
    }

    private static SlotType slotType(InventoryView view, int rawSlot) {
        if (rawSlot == InventoryView.OUTSIDE) {
            return SlotType.OUTSIDE;
        }
        Inventory top = view.getTopInventory();
        if (rawSlot < top.getSize()) {
            if ((top instanceof CraftingInventory && rawSlot == 0) || (top instanceof AnvilInventory && rawSlot == 2)
                    || (top.getType() == InventoryType.FURNACE && rawSlot == 2)) {
                return SlotType.RESULT;
            }
            if (top instanceof CraftingInventory) {
                return SlotType.CRAFTING;
            }
            if (top.getType() == InventoryType.FURNACE && rawSlot == 1) {
                return SlotType.FUEL;
            }
            return SlotType.CONTAINER;
        }
        int slot = view.convertSlot(rawSlot);
        if (slot >= 36) {
            return SlotType.ARMOR;
        }
        return slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
    }

    private static InventoryAction action(InventoryView view, SlotType type, int rawSlot, ClickType click, int key,
            ItemStack current, ItemStack cursor) {
        if (type == SlotType.OUTSIDE) {
            if (empty(cursor)) {
                return InventoryAction.NOTHING;
            }
            return click == ClickType.RIGHT ? InventoryAction.DROP_ONE_CURSOR : InventoryAction.DROP_ALL_CURSOR;
        }
        switch (click) {
            case LEFT:
            case RIGHT:
                if (type == SlotType.RESULT) {
                    if (empty(current)) {
                        return InventoryAction.NOTHING;
                    }
                    return empty(cursor) || (cursor.isSimilar(current)
                            && cursor.getAmount() + current.getAmount() <= cursor.getMaxStackSize())
                            ? InventoryAction.PICKUP_ALL : InventoryAction.NOTHING;
                }
                if (empty(current) && empty(cursor)) {
                    return InventoryAction.NOTHING;
                }
                if (empty(cursor)) {
                    return click == ClickType.LEFT ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF;
                }
                if (empty(current)) {
                    return click == ClickType.LEFT ? InventoryAction.PLACE_ALL : InventoryAction.PLACE_ONE;
                }
                if (current.isSimilar(cursor)) {
                    if (click == ClickType.RIGHT) {
                        return InventoryAction.PLACE_ONE;
                    }
                    return current.getAmount() + cursor.getAmount() <= current.getMaxStackSize()
                            ? InventoryAction.PLACE_ALL : InventoryAction.PLACE_SOME;
                }
                return InventoryAction.SWAP_WITH_CURSOR;
            case SHIFT_LEFT:
            case SHIFT_RIGHT:
                return empty(current) ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
            case NUMBER_KEY:
                if (key < 0 || key > 8) {
                    return InventoryAction.NOTHING;
                }
                return empty(current) && empty(view.getBottomInventory().getItem(key))
                        ? InventoryAction.NOTHING : InventoryAction.HOTBAR_SWAP;
            case DROP:
                return empty(current) ? InventoryAction.NOTHING : InventoryAction.DROP_ONE_SLOT;
            case CONTROL_DROP:
                return empty(current) ? InventoryAction.NOTHING : InventoryAction.DROP_ALL_SLOT;
            case DOUBLE_CLICK:
                return empty(cursor) ? InventoryAction.NOTHING : InventoryAction.COLLECT_TO_CURSOR;
            default:
                return InventoryAction.NOTHING;
        }
    }

    private static ItemStack amount(ItemStack item, int amount) {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }

    private static void perform(Player player, InventoryView view, SlotType type, int raw, InventoryAction action, int key) {
        ItemStack current = raw == InventoryView.OUTSIDE ? null : view.getItem(raw);
        ItemStack cursor = view.getCursor();
        switch (action) {
            case PICKUP_ALL:
                if (type == SlotType.RESULT) {
                    takeResult(view, raw, current, cursor);
                    return;
                }
                view.setCursor(current);
                view.setItem(raw, null);
                break;
            case PICKUP_HALF: {
                int taken = (current.getAmount() + 1) / 2;
                view.setCursor(amount(current, taken));
                view.setItem(raw, current.getAmount() - taken > 0 ? amount(current, current.getAmount() - taken) : null);
                break;
            }
            case PLACE_ALL:
                if (empty(current)) {
                    view.setItem(raw, cursor);
                } else {
                    current.setAmount(current.getAmount() + cursor.getAmount());
                }
                view.setCursor(null);
                break;
            case PLACE_SOME: {
                int moved = current.getMaxStackSize() - current.getAmount();
                current.setAmount(current.getMaxStackSize());
                cursor.setAmount(cursor.getAmount() - moved);
                break;
            }
            case PLACE_ONE:
                if (empty(current)) {
                    view.setItem(raw, amount(cursor, 1));
                } else {
                    current.setAmount(current.getAmount() + 1);
                }
                view.setCursor(cursor.getAmount() > 1 ? amount(cursor, cursor.getAmount() - 1) : null);
                break;
            case SWAP_WITH_CURSOR:
                view.setItem(raw, cursor);
                view.setCursor(current);
                break;
            case MOVE_TO_OTHER_INVENTORY: {
                Inventory top = view.getTopInventory();
                boolean fromTop = raw < top.getSize();
                Inventory target = fromTop ? view.getBottomInventory() : top;
                // A shift-click inside the player's own inventory moves nothing here; vanilla
                // moves such items between the hotbar and the main slots, and armour into the
                // armour slots.
                if (!fromTop && view.getType() == InventoryType.CRAFTING) {
                    return;
                }
                if (!fromTop && top instanceof BrewerInventory && BREWING_INGREDIENTS.contains(current.getType())
                        && (current.getType() != Material.RAW_FISH || current.getDurability() == 3)) {
                    // ContainerBrewingStand: an ingredient goes to the ingredient slot (3) only.
                    if (empty(top.getItem(3))) {
                        top.setItem(3, current);
                        view.setItem(raw, null);
                    }
                    break;
                }
                Map<Integer, ItemStack> left = target.addItem(current.clone());
                view.setItem(raw, left.isEmpty() ? null : left.get(0));
                // A shift-click on a crafting output crafts once here; vanilla repeats the craft
                // while the ingredients last and the inventory has room.
                if (type == SlotType.RESULT && top instanceof CraftingInventory) {
                    consumeMatrix((CraftingInventory) top);
                }
                break;
            }
            case HOTBAR_SWAP: {
                Inventory bottom = view.getBottomInventory();
                ItemStack hotbar = bottom.getItem(key);
                bottom.setItem(key, current);
                view.setItem(raw, hotbar);
                break;
            }
            case DROP_ONE_SLOT:
                drop(player, amount(current, 1));
                view.setItem(raw, current.getAmount() > 1 ? amount(current, current.getAmount() - 1) : null);
                break;
            case DROP_ALL_SLOT:
                view.setItem(raw, null);
                drop(player, current);
                break;
            case DROP_ALL_CURSOR:
                view.setCursor(null);
                drop(player, cursor);
                break;
            case DROP_ONE_CURSOR:
                view.setCursor(cursor.getAmount() > 1 ? amount(cursor, cursor.getAmount() - 1) : null);
                drop(player, amount(cursor, 1));
                break;
            case COLLECT_TO_CURSOR:
                for (int i = 0; i < view.countSlots() && cursor.getAmount() < cursor.getMaxStackSize(); i++) {
                    ItemStack other = view.getItem(i);
                    if (other != null && other != cursor && other.isSimilar(cursor) && slotType(view, i) != SlotType.RESULT) {
                        int moved = Math.min(other.getAmount(), cursor.getMaxStackSize() - cursor.getAmount());
                        cursor.setAmount(cursor.getAmount() + moved);
                        view.setItem(i, other.getAmount() > moved ? amount(other, other.getAmount() - moved) : null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Taking a crafting or anvil output: it goes to the cursor and the inputs are used. */
    private static void takeResult(InventoryView view, int raw, ItemStack result, ItemStack cursor) {
        if (empty(cursor)) {
            view.setCursor(result);
        } else {
            cursor.setAmount(cursor.getAmount() + result.getAmount());
        }
        view.setItem(raw, null);
        Inventory top = view.getTopInventory();
        if (top instanceof CraftingInventory) {
            consumeMatrix((CraftingInventory) top);
        } else if (top instanceof AnvilInventory) {
            // Taking the anvil output here neither costs nor needs experience levels; in 1.8,
            // outside creative mode, the repair cost comes off the player's levels and the output
            // cannot be taken without enough of them.
            top.setItem(0, null);
            ItemStack second = top.getItem(1);
            if (second != null) {
                top.setItem(1, second.getAmount() > 1 ? amount(second, second.getAmount() - 1) : null);
            }
        }
    }

    private static void consumeMatrix(CraftingInventory inv) {
        for (int i = 1; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                inv.setItem(i, item.getAmount() > 1 ? amount(item, item.getAmount() - 1) : null);
            }
        }
    }

    /** Matches the grid against the server's recipes and fires PrepareItemCraftEvent, as the crafting window does. */
    private static void updateCrafting(InventoryView view, CraftingInventory inv) {
        Recipe recipe = inv.getRecipe();
        inv.setResult(recipe == null ? null : recipe.getResult());
        if (recipe != null) {
            call(new PrepareItemCraftEvent(inv, view, false));
        }
    }

    /** The anvil output: the first item with the second's enchantments merged (same type or enchanted book). */
    private static void updateAnvil(AnvilInventory anvil) {
        ItemStack first = anvil.getItem(0);
        ItemStack second = anvil.getItem(1);
        if (first == null || second == null
                || (second.getType() != first.getType() && second.getType() != Material.ENCHANTED_BOOK)) {
            anvil.setItem(2, null);
            return;
        }
        ItemStack result = first.clone();
        // Enchantments are merged here without a check that they suit the item or each other;
        // vanilla 1.8 leaves out those that cannot apply.
        for (Map.Entry<org.bukkit.enchantments.Enchantment, Integer> e : second.getEnchantments().entrySet()) {
            int level = result.getEnchantmentLevel(e.getKey());
            int merged = level == e.getValue() ? level + 1 : Math.max(level, e.getValue());
            result.addUnsafeEnchantment(e.getKey(), Math.min(merged, e.getKey().getMaxLevel()));
        }
        if (second.getType() == first.getType() && first.getType().getMaxDurability() > 0) {
            int max = first.getType().getMaxDurability();
            int left = (max - first.getDurability()) + (max - second.getDurability()) + max * 12 / 100;
            result.setDurability((short) Math.max(0, max - left));
        }
        anvil.setItem(2, result.equals(first) ? null : result);
    }

    /** A creative-mode set of a slot (pick block, inventory edits): InventoryCreativeEvent, then the slot is set. */
    public static void creativePick(Player player, int rawSlot, ItemStack item) {
        InventoryView view = player.getOpenInventory();
        InventoryCreativeEvent event = call(new InventoryCreativeEvent(view, slotType(view, rawSlot), rawSlot, item));
        if (event.isCancelled()) {
            return;
        }
        if (rawSlot == InventoryView.OUTSIDE) {
            if (!empty(event.getCursor())) {
                drop(player, event.getCursor());
            }
        } else {
            view.setItem(rawSlot, event.getCursor());
        }
    }

    // ----- items

    private static void useOne(Player player) {
        ItemStack hand = player.getItemInHand();
        if (hand.getAmount() > 1) {
            hand.setAmount(hand.getAmount() - 1);
        } else {
            player.setItemInHand(null);
        }
    }

    private static void damageItem(Player player, ItemStack item, int damage) {
        if (item.hasItemMeta() && item.getItemMeta().spigot().isUnbreakable()) {
            return;
        }
        // Unbreaking is not consulted here; in 1.8 each point of damage may be skipped by chance
        // according to the Unbreaking level before this event is fired.
        PlayerItemDamageEvent event = call(new PlayerItemDamageEvent(player, item, damage));
        if (event.isCancelled()) {
            return;
        }
        item.setDurability((short) (item.getDurability() + event.getDamage()));
        if (item.getDurability() > item.getType().getMaxDurability()) {
            PlayerInventory inv = player.getInventory();
            for (int i = 0; i < 40; i++) {
                if (inv.getItem(i) == item) {
                    inv.setItem(i, null);
                }
            }
        }
    }

    /** Items 1.8 accepts in a brewing stand's ingredient slot. */
    private static final java.util.Set<Material> BREWING_INGREDIENTS = java.util.EnumSet.of(Material.NETHER_STALK,
            Material.SUGAR, Material.GHAST_TEAR, Material.SPIDER_EYE, Material.FERMENTED_SPIDER_EYE, Material.BLAZE_POWDER,
            Material.MAGMA_CREAM, Material.SPECKLED_MELON, Material.GOLDEN_CARROT, Material.GLOWSTONE_DUST, Material.REDSTONE,
            Material.SULPHUR, Material.RABBIT_FOOT, Material.RAW_FISH); // fish: the pufferfish (data 3)

    private static final Map<Material, Integer> FOOD = new EnumMap<>(Material.class);

    static {
        // Foods missing from this table, such as bread, baked potato, cookie, melon, pumpkin pie
        // and the stews, change no food level here. Data values are ignored, so cooked salmon
        // gives 5 where 1.8 gives 6, and saturation is not kept.
        Object[] table = {Material.APPLE, 4, Material.GOLDEN_APPLE, 4, Material.GOLDEN_CARROT, 6, Material.COOKED_BEEF, 8,
            Material.GRILLED_PORK, 8, Material.COOKED_CHICKEN, 6, Material.COOKED_MUTTON, 6, Material.COOKED_RABBIT, 5,
            Material.COOKED_FISH, 5, Material.RAW_BEEF, 3, Material.PORK, 3, Material.RAW_CHICKEN, 2, Material.MUTTON, 2,
            Material.RABBIT, 3, Material.RAW_FISH, 2, Material.ROTTEN_FLESH, 4, Material.SPIDER_EYE, 2,
            Material.CARROT_ITEM, 3, Material.POTATO_ITEM, 1, Material.CAKE, 2};
        for (int i = 0; i < table.length; i += 2) {
            FOOD.put((Material) table[i], (Integer) table[i + 1]);
        }
    }

    /** Finishes eating or drinking the held item: PlayerItemConsumeEvent, then its effect and FoodLevelChangeEvent. */
    public static boolean consume(Player player) {
        ItemStack hand = player.getItemInHand();
        if (empty(hand)) {
            return false;
        }
        PlayerItemConsumeEvent event = call(new PlayerItemConsumeEvent(player, hand));
        if (event.isCancelled()) {
            return false;
        }
        ItemStack eaten = event.getItem();
        if (eaten.getType() == Material.GOLDEN_APPLE) {
            if (eaten.getDurability() == 1) {
                foodEffect(player, new PotionEffect(PotionEffectType.REGENERATION, 600, 4));
                foodEffect(player, new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 6000, 0));
                foodEffect(player, new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 6000, 0));
            } else {
                foodEffect(player, new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
            }
            foodEffect(player, new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0));
        } else if (eaten.getType() == Material.MILK_BUCKET) {
            for (PotionEffect effect : player.getActivePotionEffects()) {
                player.removePotionEffect(effect.getType());
            }
        }
        Integer food = FOOD.get(eaten.getType());
        if (food != null) {
            FoodLevelChangeEvent change = call(new FoodLevelChangeEvent(player, Math.min(20, player.getFoodLevel() + food)));
            if (!change.isCancelled()) {
                player.setFoodLevel(change.getFoodLevel());
            }
        }
        if (player.getGameMode() != GameMode.CREATIVE) {
            if (eaten.getType() == Material.MILK_BUCKET) {
                player.setItemInHand(new ItemStack(Material.BUCKET));
            } else if (eaten.getType() == Material.POTION) {
                player.setItemInHand(new ItemStack(Material.GLASS_BOTTLE));
            } else {
                useOne(player);
            }
        }
        return true;
    }

    /** A food's effect joins an active one as NMS MobEffect does: a higher level replaces it, the same level lengthens it. */
    private static void foodEffect(Player player, PotionEffect effect) {
        for (PotionEffect active : player.getActivePotionEffects()) {
            if (active.getType().equals(effect.getType()) && (active.getAmplifier() > effect.getAmplifier()
                    || (active.getAmplifier() == effect.getAmplifier() && active.getDuration() >= effect.getDuration()))) {
                return;
            }
        }
        player.addPotionEffect(effect, true);
    }

    /** Drops one of the held item (the Q key; wholeStack for Ctrl+Q): the item is thrown, PlayerDropItemEvent may take it back. */
    public static Item drop(Player player, boolean wholeStack) {
        ItemStack hand = player.getItemInHand();
        if (empty(hand)) {
            return null;
        }
        ItemStack thrown = wholeStack ? hand : amount(hand, 1);
        if (wholeStack || hand.getAmount() == 1) {
            player.setItemInHand(null);
        } else {
            hand.setAmount(hand.getAmount() - 1);
        }
        Item item = drop(player, thrown);
        if (item == null) {
            player.getInventory().addItem(thrown);
        }
        return item;
    }

    private static Item drop(Player player, ItemStack stack) {
        Location at = player.getEyeLocation();
        Item item = player.getWorld().dropItem(at, stack);
        PlayerDropItemEvent event = call(new PlayerDropItemEvent(player, item));
        if (event.isCancelled()) {
            item.remove();
            return null;
        }
        return item;
    }

    /** Picks an item entity up: PlayerPickupItemEvent with what would not fit, then into the inventory. */
    public static boolean pickup(Player player, Item item) {
        ItemStack stack = item.getItemStack();
        int remaining = Math.max(0, stack.getAmount() - room(player.getInventory(), stack));
        if (remaining == stack.getAmount()) {
            return false;
        }
        PlayerPickupItemEvent event = call(new PlayerPickupItemEvent(player, item, remaining));
        if (event.isCancelled() || item.isDead()) {
            return false;
        }
        Map<Integer, ItemStack> left = player.getInventory().addItem(stack.clone());
        if (left.isEmpty()) {
            item.remove();
        } else {
            item.setItemStack(left.get(0));
        }
        return true;
    }

    private static int room(PlayerInventory inv, ItemStack stack) {
        int room = 0;
        for (ItemStack slot : inv.getContents()) {
            if (slot == null) {
                room += stack.getMaxStackSize();
            } else if (slot.isSimilar(stack)) {
                room += Math.max(0, stack.getMaxStackSize() - slot.getAmount());
            }
        }
        return room;
    }
}
