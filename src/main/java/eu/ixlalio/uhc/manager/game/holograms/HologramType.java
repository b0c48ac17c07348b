/*
 * Lists the hologram kinds, each with a menu label, a menu icon material and a default title, and
 * builds the text lines a hologram of that kind shows. getMessages reads every player's stats from
 * UHCPlayerManager, ranks them for the chosen kind and hands the top ten to fillMessages, which
 * formats one line per player with a unit that fits the stat. getNextHologramType and
 * getPreviousHologramType step through the constants in declaration order and wrap around, so
 * adding or reordering constants changes that cycle.
 */
package eu.ixlalio.uhc.manager.game.holograms;

import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.world.MathUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public enum HologramType {

    NONE("Aucun", Material.BARRIER, "None"),
    GLOBAL_WINS("Global Wins", Material.DIAMOND_BLOCK, "&6&lTop 10 - Wins"),
    GLOBAL_KILLS("Global Kills", Material.IRON_SWORD, "&6&lTop 10 - Kills"),
    GLOBAL_DEATHS("Global Deaths", Material.MOSSY_COBBLESTONE, "&6&lTop 10 - Deaths"),
    GLOBAL_DIAMONDS("Global Diamonds", Material.DIAMOND, "&6&lTop 10 - Diamonds"),
    GLOBAL_GOLDS("Global Golds", Material.GOLD_INGOT, "&6&lTop 10 - Golds"),
    GLOBAL_IRONS("Global Irons", Material.IRON_INGOT, "&6&lTop 10 - Irons"),

    GLOBAL_CAVE_TIME("Global Cave Time", Material.IRON_PICKAXE, "&6&lTop 10 - Cave Time"),
    GLOBAL_SPEC_TIME("Global Spec Time", Material.SKULL_ITEM, "&6&lTop 10 - Spec Time"),

    GLOBAL_PLAYED_GAMES("Global Played Games", Material.DARK_OAK_DOOR_ITEM, "&6&lTop 10 - Played Games"),
    GLOBAL_BEST_KILLSTREAK("Global Best Killstreak", Material.DIAMOND_SWORD, "&6&lTop 10 - Best Killstreak"),
    GLOBAL_BEST_LONGSHOT("Global Best Longshot", Material.BOW, "&6&lTop 10 - Best Longshot"),

    FINISH_INFO("Finish Info", Material.GOLD_BLOCK, "&b&lGame Informations"),
    FINISH_KILLS("Finish Kills", Material.GOLD_INGOT, "&b&lTop Kills");

    /**
     * name labels the menu item built in Hologram.getItemStack, material is its icon, and
     * defaultTitle is the first hologram line, written with & color codes.
     */
    private Material material;
    private String name, defaultTitle;

    HologramType(String name, Material material, String defaultTitle) {
        this.name = name;
        this.material = material;
        this.defaultTitle = defaultTitle;
    }

    public String getName() {
        return this.name;
    }

    public org.bukkit.Material getMaterial() {
        return this.material;
    }

    public String getDefaultTitle() {
        return this.defaultTitle;
    }

    /**
     * Builds a fresh list on each call: the title, a separator, then up to ten ranked players for
     * the ranking kinds. NONE and FINISH_INFO match no ranking branch, so they get only the first
     * two lines.
     */
    public List<String> getMessages() {
        List<String> messages = new ArrayList<>();
        // Turns & into the § color prefix, so &6&lTop 10 - Wins becomes §6§lTop 10 - Wins.
        messages.add(this.defaultTitle.replace('&', '§'));

        // The separator line is ChatUtil.getLine() written twice in a row.
        messages.add(ChatUtil.getLine() + ChatUtil.getLine());

        // Each ranking branch sorts by one stat, highest first (p2 minus p1), drops players at 0
        // or below, and keeps at most ten. For wins of 5, 0 and 3 the list holds 5 then 3, ranked
        // 1 and 2.
        if (this == GLOBAL_WINS) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalWins() - p1.getGlobalWins();
                }
            }).filter(infos -> infos.getGlobalWins() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_KILLS) {
            // Same pattern as wins, here by global kills; the branches below repeat it, one stat
            // each.
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalKills() - p1.getGlobalKills();
                }
            }).filter(infos -> infos.getGlobalKills() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_DEATHS) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalDeaths() - p1.getGlobalDeaths();
                }
            }).filter(infos -> infos.getGlobalDeaths() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_DIAMONDS) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalDiamonds() - p1.getGlobalDiamonds();
                }
            }).filter(infos -> infos.getGlobalDiamonds() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_GOLDS) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalGolds() - p1.getGlobalGolds();
                }
            }).filter(infos -> infos.getGlobalGolds() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_IRONS) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalIrons() - p1.getGlobalIrons();
                }
            }).filter(infos -> infos.getGlobalIrons() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_CAVE_TIME) {
            // Cave and spec time rank by their raw numbers; fillMessages converts them to readable
            // time only for display.
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalCaveTime() - p1.getGlobalCaveTime();
                }
            }).filter(infos -> infos.getGlobalCaveTime() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_SPEC_TIME) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalSpecTime() - p1.getGlobalSpecTime();
                }
            }).filter(infos -> infos.getGlobalSpecTime() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_PLAYED_GAMES) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalGames() - p1.getGlobalGames();
                }
            }).filter(infos -> infos.getGlobalGames() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_BEST_KILLSTREAK) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getGlobalBestKillstreak() - p1.getGlobalBestKillstreak();
                }
            }).filter(infos -> infos.getGlobalBestKillstreak() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == GLOBAL_BEST_LONGSHOT) {
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    // Longshots are compared exactly, highest first; only equal longshots keep
                    // their stream order.
                    return Double.compare(p2.getGlobalBestLongshot(), p1.getGlobalBestLongshot());
                }
            }).filter(infos -> infos.getGlobalBestLongshot() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == FINISH_KILLS) {
            // Unlike the global kinds, this ranks by each player's current kills.
            fillMessages(messages, UHCPlayerManager.getPlayerInfos().stream().sorted(new Comparator<PlayerInfos>() {
                @Override
                public int compare(PlayerInfos p1, PlayerInfos p2) {
                    return p2.getCurrentKills() - p1.getCurrentKills();
                }
            }).filter(infos -> infos.getCurrentKills() > 0).limit(10).collect(Collectors.toList()));

        } else if (this == FINISH_INFO) {

        }
        return messages;
    }

    /**
     * Adds one line per entry in the order given, so infos must already be sorted, and the rank
     * counter i starts at 1. Each kind that getMessages ranks has its own matching branch here.
     */
    public void fillMessages(List<String> messages, List<PlayerInfos> infos) {
        int i = 1;
        for (PlayerInfos info : infos) {

            // Counts get a plain unit, both times go through ChatUtil.getTime in the default
            // language rather than a viewer's, and the longshot goes through
            // MathUtil.convertDouble before blocks.
            String value = ChatColor.GREEN + "";
            if (this == GLOBAL_WINS) {
                value += info.getGlobalWins() + " wins";
            } else if (this == GLOBAL_KILLS) {
                value += info.getGlobalKills() + " kills";
            } else if (this == GLOBAL_DEATHS) {
                value += info.getGlobalDeaths() + " deaths";
            } else if (this == GLOBAL_DIAMONDS) {
                value += info.getGlobalDiamonds() + " diamonds";
            } else if (this == GLOBAL_GOLDS) {
                value += info.getGlobalGolds() + " golds";
            } else if (this == GLOBAL_IRONS) {
                value += info.getGlobalIrons() + " irons";
            } else if (this == GLOBAL_CAVE_TIME) {
                value += ChatUtil.getTime(LangueManager.getDefaultLangue(), info.getGlobalCaveTime());
            } else if (this == GLOBAL_SPEC_TIME) {
                value += ChatUtil.getTime(LangueManager.getDefaultLangue(), info.getGlobalSpecTime());
            } else if (this == GLOBAL_PLAYED_GAMES) {
                value += info.getGlobalGames() + " games";
            } else if (this == GLOBAL_BEST_KILLSTREAK) {
                value += info.getGlobalBestKillstreak() + " kills";
            } else if (this == GLOBAL_BEST_LONGSHOT) {
                value += MathUtil.convertDouble(info.getGlobalBestLongshot()) + " blocks";
            } else if (this == FINISH_KILLS) {
                value += info.getCurrentKills() + " kills";
            }

            // For rank 1 with 5 wins: a yellow 1, a gray dot, the name in aqua, a gray dash, then
            // 5 wins in green.
            messages.add(ChatColor.YELLOW + "" + i + ChatColor.GRAY + ". " + ChatColor.AQUA + info.getName() + ChatColor.GRAY + " - " + value);
            i++;
        }
    }

    /**
     * Finds this constant's place in declaration order and returns the next one, wrapping from the
     * last to the first: FINISH_KILLS, at index 13 of 14, gives NONE, and NONE gives GLOBAL_WINS.
     */
    public HologramType getNextHologramType() {
        int i = 0;
        int index = 0;
        ArrayList<HologramType> hologramTypes = new ArrayList<>();
        for (HologramType ht : HologramType.values()) {
            if (this == ht) {
                index = i;
            }
            hologramTypes.add(ht);
            i++;
        }

        // index + 1 equals the size only for the last constant.
        if (hologramTypes.size() == index + 1) return hologramTypes.get(0);
        return hologramTypes.get(index + 1);
    }

    /**
     * Walks the same scan in reverse: GLOBAL_WINS gives NONE, and NONE gives FINISH_KILLS, because
     * after the loop i equals the number of constants.
     */
    public HologramType getPreviousHologramType() {
        int i = 0;
        int index = 0;
        ArrayList<HologramType> hologramTypes = new ArrayList<>();
        for (HologramType ht : HologramType.values()) {
            if (this == ht) {
                index = i;
            }
            hologramTypes.add(ht);
            i++;
        }

        // wrap around to the last type
        if (index == 0) return hologramTypes.get(i - 1);
        return hologramTypes.get(index - 1);
    }
}
