package net.minecraft;

/** Stand-in for Minecraft's IntegratedServer (class_1132): its game rules. */
public final class class_1132 {

    private final class_1928 gameRules;

    public class_1132(class_1928 gameRules) {
        this.gameRules = gameRules;
    }

    public class_1928 method_3767() {
        return gameRules;
    }
}
