package net.minecraft;

/** Stand-in for Minecraft's World (class_1937): difficulty and game rules. */
public class class_1937 {

    /**
     * Fixed here; Minecraft's difficulty can change mid-game.
     */
    private final class_1267 difficulty;
    private final class_1928 gameRules;

    public class_1937(class_1267 difficulty, class_1928 gameRules) {
        this.difficulty = difficulty;
        this.gameRules = gameRules;
    }

    public class_1267 method_8407() {
        return difficulty;
    }

    public class_1928 method_8450() {
        return gameRules;
    }
}
