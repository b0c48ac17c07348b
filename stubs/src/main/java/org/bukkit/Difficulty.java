// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int value;

    Difficulty(int value) {
        this.value = value;
    }
}
