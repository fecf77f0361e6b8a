package net.minecraft;

/** Stand-in for Minecraft 1.19.4-1.20.4's World (class_1937): game rules and difficulty. */
public final class class_1937 {

    private final class_1928 gameRules = new class_1928();
    private final class_1267 difficulty;

    public class_1937(class_1267 difficulty) {
        this.difficulty = difficulty;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_1267 method_8407() {
        return difficulty;
    }
}
