// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Material: the 1.8 materials the project and the stand-ins use, with their ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps each listed material to its numeric id, stack size, maximum durability and block flags, and
 * looks materials up by id or by exact constant name. This stub holds only the constants listed
 * here, so `getMaterial` gives null for any id or name that Bukkit 1.8.8 defines but this enum
 * lacks.
 */
public enum Material {
    AIR(0, 64, 0, false, false),
    STONE(1, 64, 0, true, true),
    GRASS(2, 64, 0, true, true),
    DIRT(3, 64, 0, true, true),
    COBBLESTONE(4, 64, 0, true, true),
    WOOD(5, 64, 0, true, true),
    SAPLING(6, 64, 0, false, false),
    BEDROCK(7, 64, 0, true, true),
    WATER(8, 64, 0, false, false),
    STATIONARY_WATER(9, 64, 0, false, false),
    LAVA(10, 64, 0, false, false),
    STATIONARY_LAVA(11, 64, 0, false, false),
    SAND(12, 64, 0, true, true),
    GRAVEL(13, 64, 0, true, true),
    GOLD_ORE(14, 64, 0, true, true),
    IRON_ORE(15, 64, 0, true, true),
    COAL_ORE(16, 64, 0, true, true),
    LOG(17, 64, 0, true, true),
    LEAVES(18, 64, 0, true, false),
    SPONGE(19, 64, 0, true, true),
    GLASS(20, 64, 0, true, false),
    LAPIS_ORE(21, 64, 0, true, true),
    LAPIS_BLOCK(22, 64, 0, true, true),
    DISPENSER(23, 64, 0, true, true),
    SANDSTONE(24, 64, 0, true, true),
    NOTE_BLOCK(25, 64, 0, true, true),
    PISTON_STICKY_BASE(29, 64, 0, true, false),
    LONG_GRASS(31, 64, 0, false, false),
    DEAD_BUSH(32, 64, 0, false, false),
    WOOL(35, 64, 0, true, true),
    YELLOW_FLOWER(37, 64, 0, false, false),
    RED_ROSE(38, 64, 0, false, false),
    BROWN_MUSHROOM(39, 64, 0, false, false),
    RED_MUSHROOM(40, 64, 0, false, false),
    GOLD_BLOCK(41, 64, 0, true, true),
    IRON_BLOCK(42, 64, 0, true, true),
    TNT(46, 64, 0, true, true),
    BOOKSHELF(47, 64, 0, true, true),
    MOSSY_COBBLESTONE(48, 64, 0, true, true),
    OBSIDIAN(49, 64, 0, true, true),
    TORCH(50, 64, 0, false, false),
    FIRE(51, 64, 0, false, false),
    MOB_SPAWNER(52, 64, 0, true, false),
    WOOD_STAIRS(53, 64, 0, true, false),
    CHEST(54, 64, 0, true, false),
    DIAMOND_ORE(56, 64, 0, true, true),
    DIAMOND_BLOCK(57, 64, 0, true, true),
    WORKBENCH(58, 64, 0, true, true),
    FURNACE(61, 64, 0, true, true),
    BURNING_FURNACE(62, 64, 0, true, true),
    LADDER(65, 64, 0, false, false),
    RAILS(66, 64, 0, false, false),
    COBBLESTONE_STAIRS(67, 64, 0, true, false),
    REDSTONE_ORE(73, 64, 0, true, true),
    GLOWING_REDSTONE_ORE(74, 64, 0, true, true),
    REDSTONE_TORCH_ON(76, 64, 0, false, false),
    STONE_BUTTON(77, 64, 0, false, false),
    SNOW(78, 64, 0, false, false),
    ICE(79, 64, 0, true, false),
    SNOW_BLOCK(80, 64, 0, true, true),
    CACTUS(81, 64, 0, true, false),
    CLAY(82, 64, 0, true, true),
    JUKEBOX(84, 64, 0, true, true),
    PUMPKIN(86, 64, 0, true, true),
    NETHERRACK(87, 64, 0, true, true),
    SOUL_SAND(88, 64, 0, true, true),
    GLOWSTONE(89, 64, 0, true, true),
    PORTAL(90, 64, 0, false, false),
    STAINED_GLASS(95, 64, 0, true, false),
    TRAP_DOOR(96, 64, 0, true, false),
    MONSTER_EGGS(97, 64, 0, true, true),
    MELON_BLOCK(103, 64, 0, true, true),
    VINE(106, 64, 0, false, false),
    WATER_LILY(111, 64, 0, false, false),
    NETHER_BRICK(112, 64, 0, true, true),
    NETHER_FENCE(113, 64, 0, true, false),
    ENCHANTMENT_TABLE(116, 64, 0, true, false),
    BREWING_STAND(117, 64, 0, true, false),
    ENDER_PORTAL(119, 64, 0, false, false),
    ENDER_PORTAL_FRAME(120, 64, 0, true, false),
    ENDER_STONE(121, 64, 0, true, true),
    REDSTONE_LAMP_OFF(123, 64, 0, true, true),
    WOOD_STEP(126, 64, 0, true, false),
    EMERALD_ORE(129, 64, 0, true, true),
    ENDER_CHEST(130, 64, 0, true, false),
    EMERALD_BLOCK(133, 64, 0, true, true),
    COMMAND(137, 64, 0, true, true),
    BEACON(138, 64, 0, true, false),
    COBBLE_WALL(139, 64, 0, true, false),
    WOOD_BUTTON(143, 64, 0, false, false),
    SKULL(144, 64, 0, true, false),
    ANVIL(145, 64, 0, true, false),
    TRAPPED_CHEST(146, 64, 0, true, false),
    DAYLIGHT_DETECTOR(151, 64, 0, true, false),
    REDSTONE_BLOCK(152, 64, 0, true, true),
    QUARTZ_ORE(153, 64, 0, true, true),
    HOPPER(154, 64, 0, true, false),
    STAINED_CLAY(159, 64, 0, true, true),
    STAINED_GLASS_PANE(160, 64, 0, true, false),
    LEAVES_2(161, 64, 0, true, false),
    LOG_2(162, 64, 0, true, true),
    SLIME_BLOCK(165, 64, 0, true, false),
    BARRIER(166, 64, 0, true, false),
    PRISMARINE(168, 64, 0, true, true),
    SEA_LANTERN(169, 64, 0, true, true),
    HAY_BLOCK(170, 64, 0, true, true),
    CARPET(171, 64, 0, false, false),
    HARD_CLAY(172, 64, 0, true, true),
    PACKED_ICE(174, 64, 0, true, true),
    DOUBLE_PLANT(175, 64, 0, false, false),
    STANDING_BANNER(176, 16, 0, false, false),
    WALL_BANNER(177, 16, 0, false, false),
    RED_SANDSTONE(179, 64, 0, true, true),
    SPRUCE_FENCE_GATE(183, 64, 0, true, false),
    IRON_SPADE(256, 1, 250, false, false),
    IRON_PICKAXE(257, 1, 250, false, false),
    IRON_AXE(258, 1, 250, false, false),
    FLINT_AND_STEEL(259, 1, 64, false, false),
    APPLE(260, 64, 0, false, false),
    BOW(261, 1, 384, false, false),
    ARROW(262, 64, 0, false, false),
    COAL(263, 64, 0, false, false),
    DIAMOND(264, 64, 0, false, false),
    IRON_INGOT(265, 64, 0, false, false),
    GOLD_INGOT(266, 64, 0, false, false),
    IRON_SWORD(267, 1, 250, false, false),
    WOOD_SWORD(268, 1, 59, false, false),
    WOOD_SPADE(269, 1, 59, false, false),
    WOOD_PICKAXE(270, 1, 59, false, false),
    WOOD_AXE(271, 1, 59, false, false),
    STONE_SWORD(272, 1, 131, false, false),
    STONE_SPADE(273, 1, 131, false, false),
    STONE_PICKAXE(274, 1, 131, false, false),
    STONE_AXE(275, 1, 131, false, false),
    DIAMOND_SWORD(276, 1, 1561, false, false),
    DIAMOND_SPADE(277, 1, 1561, false, false),
    DIAMOND_PICKAXE(278, 1, 1561, false, false),
    DIAMOND_AXE(279, 1, 1561, false, false),
    STICK(280, 64, 0, false, false),
    GOLD_SWORD(283, 1, 32, false, false),
    GOLD_SPADE(284, 1, 32, false, false),
    GOLD_PICKAXE(285, 1, 32, false, false),
    GOLD_AXE(286, 1, 32, false, false),
    STRING(287, 64, 0, false, false),
    FEATHER(288, 64, 0, false, false),
    SULPHUR(289, 64, 0, false, false),
    IRON_HOE(292, 1, 250, false, false),
    DIAMOND_HOE(293, 1, 1561, false, false),
    WHEAT(296, 64, 0, false, false),
    LEATHER_HELMET(298, 1, 55, false, false),
    LEATHER_CHESTPLATE(299, 1, 80, false, false),
    LEATHER_LEGGINGS(300, 1, 75, false, false),
    LEATHER_BOOTS(301, 1, 65, false, false),
    CHAINMAIL_HELMET(302, 1, 165, false, false),
    CHAINMAIL_CHESTPLATE(303, 1, 240, false, false),
    CHAINMAIL_LEGGINGS(304, 1, 225, false, false),
    CHAINMAIL_BOOTS(305, 1, 195, false, false),
    IRON_HELMET(306, 1, 165, false, false),
    IRON_CHESTPLATE(307, 1, 240, false, false),
    IRON_LEGGINGS(308, 1, 225, false, false),
    IRON_BOOTS(309, 1, 195, false, false),
    DIAMOND_HELMET(310, 1, 363, false, false),
    DIAMOND_CHESTPLATE(311, 1, 528, false, false),
    DIAMOND_LEGGINGS(312, 1, 495, false, false),
    DIAMOND_BOOTS(313, 1, 429, false, false),
    GOLD_HELMET(314, 1, 77, false, false),
    GOLD_CHESTPLATE(315, 1, 112, false, false),
    GOLD_LEGGINGS(316, 1, 105, false, false),
    GOLD_BOOTS(317, 1, 91, false, false),
    FLINT(318, 64, 0, false, false),
    PORK(319, 64, 0, false, false),
    GRILLED_PORK(320, 64, 0, false, false),
    PAINTING(321, 64, 0, false, false),
    GOLDEN_APPLE(322, 64, 0, false, false),
    SIGN(323, 16, 0, false, false),
    BUCKET(325, 16, 0, false, false),
    WATER_BUCKET(326, 1, 0, false, false),
    LAVA_BUCKET(327, 1, 0, false, false),
    MINECART(328, 1, 0, false, false),
    SADDLE(329, 1, 0, false, false),
    IRON_DOOR(330, 64, 0, false, false),
    REDSTONE(331, 64, 0, false, false),
    SNOW_BALL(332, 16, 0, false, false),
    BOAT(333, 1, 0, false, false),
    LEATHER(334, 64, 0, false, false),
    MILK_BUCKET(335, 1, 0, false, false),
    SUGAR_CANE(338, 64, 0, false, false),
    PAPER(339, 64, 0, false, false),
    BOOK(340, 64, 0, false, false),
    SLIME_BALL(341, 64, 0, false, false),
    EGG(344, 16, 0, false, false),
    COMPASS(345, 64, 0, false, false),
    FISHING_ROD(346, 1, 64, false, false),
    WATCH(347, 64, 0, false, false),
    GLOWSTONE_DUST(348, 64, 0, false, false),
    RAW_FISH(349, 64, 0, false, false),
    COOKED_FISH(350, 64, 0, false, false),
    INK_SACK(351, 64, 0, false, false),
    BONE(352, 64, 0, false, false),
    SUGAR(353, 64, 0, false, false),
    CAKE(354, 1, 0, false, false),
    BED(355, 1, 0, false, false),
    DIODE(356, 64, 0, false, false),
    SHEARS(359, 1, 238, false, false),
    RAW_BEEF(363, 64, 0, false, false),
    COOKED_BEEF(364, 64, 0, false, false),
    RAW_CHICKEN(365, 64, 0, false, false),
    COOKED_CHICKEN(366, 64, 0, false, false),
    ROTTEN_FLESH(367, 64, 0, false, false),
    ENDER_PEARL(368, 16, 0, false, false),
    BLAZE_ROD(369, 64, 0, false, false),
    GHAST_TEAR(370, 64, 0, false, false),
    GOLD_NUGGET(371, 64, 0, false, false),
    NETHER_STALK(372, 64, 0, false, false),
    POTION(373, 1, 0, false, false),
    GLASS_BOTTLE(374, 64, 0, false, false),
    SPIDER_EYE(375, 64, 0, false, false),
    FERMENTED_SPIDER_EYE(376, 64, 0, false, false),
    BLAZE_POWDER(377, 64, 0, false, false),
    MAGMA_CREAM(378, 64, 0, false, false),
    BREWING_STAND_ITEM(379, 64, 0, false, false),
    CAULDRON_ITEM(380, 64, 0, false, false),
    EYE_OF_ENDER(381, 64, 0, false, false),
    SPECKLED_MELON(382, 64, 0, false, false),
    MONSTER_EGG(383, 64, 0, false, false),
    EXP_BOTTLE(384, 64, 0, false, false),
    BOOK_AND_QUILL(386, 1, 0, false, false),
    EMERALD(388, 64, 0, false, false),
    ITEM_FRAME(389, 64, 0, false, false),
    FLOWER_POT_ITEM(390, 64, 0, false, false),
    CARROT_ITEM(391, 64, 0, false, false),
    POTATO_ITEM(392, 64, 0, false, false),
    GOLDEN_CARROT(396, 64, 0, false, false),
    SKULL_ITEM(397, 64, 0, false, false),
    CARROT_STICK(398, 1, 25, false, false),
    NETHER_STAR(399, 64, 0, false, false),
    FIREWORK(401, 64, 0, false, false),
    ENCHANTED_BOOK(403, 1, 0, false, false),
    REDSTONE_COMPARATOR(404, 64, 0, false, false),
    QUARTZ(406, 64, 0, false, false),
    PRISMARINE_SHARD(409, 64, 0, false, false),
    RABBIT(411, 64, 0, false, false),
    COOKED_RABBIT(412, 64, 0, false, false),
    RABBIT_FOOT(414, 64, 0, false, false),
    RABBIT_HIDE(415, 64, 0, false, false),
    ARMOR_STAND(416, 16, 0, false, false),
    IRON_BARDING(417, 1, 0, false, false),
    GOLD_BARDING(418, 1, 0, false, false),
    DIAMOND_BARDING(419, 1, 0, false, false),
    LEASH(420, 64, 0, false, false),
    NAME_TAG(421, 64, 0, false, false),
    COMMAND_MINECART(422, 1, 0, false, false),
    MUTTON(423, 64, 0, false, false),
    COOKED_MUTTON(424, 64, 0, false, false),
    BANNER(425, 16, 0, false, false),
    BIRCH_DOOR_ITEM(428, 64, 0, false, false),
    DARK_OAK_DOOR_ITEM(431, 64, 0, false, false);

    private static final Map<Integer, Material> BY_ID = new HashMap<>();
    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
            BY_NAME.put(m.name(), m);
        }
    }

    private final int id;
    private final int maxStack;
    private final short durability;
    private final boolean solid;
    private final boolean occluding;

    Material(int id, int maxStack, int durability, boolean solid, boolean occluding) {
        this.id = id;
        this.maxStack = maxStack;
        this.durability = (short) durability;
        this.solid = solid;
        this.occluding = occluding;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public short getMaxDurability() {
        return durability;
    }

    public boolean isBlock() {
        return id < 256;
    }

    public boolean isSolid() {
        return isBlock() && solid;
    }

    public boolean isOccluding() {
        return isBlock() && occluding;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }

    public static Material getMaterial(String name) {
        return BY_NAME.get(name);
    }

    /**
     * A null name gives null in this stub, where Bukkit 1.8.8 throws IllegalArgumentException. A
     * leading "minecraft:" prefix is also dropped here, so "minecraft:stone" gives STONE, while
     * 1.8.8 only strips the colon and finds no material.
     */
    public static Material matchMaterial(String name) {
        if (name == null) {
            return null;
        }
        String filtered = name.toUpperCase(Locale.ENGLISH).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        try {
            return getMaterial(Integer.parseInt(filtered));
        } catch (NumberFormatException e) {
            return BY_NAME.get(filtered);
        }
    }
}
