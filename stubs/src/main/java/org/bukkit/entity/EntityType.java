// Stand-in for the Bukkit 1.8.8 API type org.bukkit.entity.EntityType: the 1.8 entity types used here.
package org.bukkit.entity;

/**
 * Lists a subset of the 1.8 entity types with their save names and ids. Types whose Bukkit
 * interface is not declared here, such as SKELETON or MINECART_CHEST, report LivingEntity or
 * Entity from getEntityClass.
 */
public enum EntityType {
    DROPPED_ITEM("Item", Item.class, 1, false),
    EXPERIENCE_ORB("XPOrb", ExperienceOrb.class, 2, false),
    ITEM_FRAME("ItemFrame", ItemFrame.class, 18, false),
    ARROW("Arrow", Arrow.class, 10, false),
    ARMOR_STAND("ArmorStand", ArmorStand.class, 30, true),
    MINECART_CHEST("MinecartChest", Entity.class, 43, false),
    CREEPER("Creeper", Creeper.class, 50, true),
    SKELETON("Skeleton", LivingEntity.class, 51, true),
    SPIDER("Spider", LivingEntity.class, 52, true),
    GIANT("Giant", LivingEntity.class, 53, true),
    ZOMBIE("Zombie", LivingEntity.class, 54, true),
    SLIME("Slime", LivingEntity.class, 55, true),
    GHAST("Ghast", LivingEntity.class, 56, true),
    PIG_ZOMBIE("PigZombie", LivingEntity.class, 57, true),
    ENDERMAN("Enderman", LivingEntity.class, 58, true),
    CAVE_SPIDER("CaveSpider", CaveSpider.class, 59, true),
    SILVERFISH("Silverfish", LivingEntity.class, 60, true),
    BLAZE("Blaze", LivingEntity.class, 61, true),
    MAGMA_CUBE("LavaSlime", LivingEntity.class, 62, true),
    WITHER("WitherBoss", LivingEntity.class, 64, true),
    BAT("Bat", LivingEntity.class, 65, true),
    WITCH("Witch", LivingEntity.class, 66, true),
    ENDERMITE("Endermite", LivingEntity.class, 67, true),
    GUARDIAN("Guardian", LivingEntity.class, 68, true),
    PIG("Pig", LivingEntity.class, 90, true),
    SHEEP("Sheep", LivingEntity.class, 91, true),
    COW("Cow", LivingEntity.class, 92, true),
    CHICKEN("Chicken", LivingEntity.class, 93, true),
    SQUID("Squid", LivingEntity.class, 94, true),
    WOLF("Wolf", LivingEntity.class, 95, true),
    MUSHROOM_COW("MushroomCow", LivingEntity.class, 96, true),
    OCELOT("Ozelot", LivingEntity.class, 98, true),
    HORSE("EntityHorse", Horse.class, 100, true),
    RABBIT("Rabbit", LivingEntity.class, 101, true),
    VILLAGER("Villager", LivingEntity.class, 120, true),
    LIGHTNING(null, LightningStrike.class, -1, false),
    PLAYER(null, Player.class, -1, true);

    private final String name;
    private final Class<? extends Entity> clazz;
    private final short typeId;
    private final boolean living;

    EntityType(String name, Class<? extends Entity> clazz, int typeId, boolean living) {
        this.name = name;
        this.clazz = clazz;
        this.typeId = (short) typeId;
        this.living = living;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }

    public boolean isAlive() {
        return living;
    }
}
