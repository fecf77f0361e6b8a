package standin.host;

import java.util.Locale;

/**
 * The scenario flags, the same for every target:
 * --food N --saturation F --exhaustion F --timer N --health F --max-health F
 * --hotbar SPEC --selected K --offhand SPEC --difficulty peaceful|easy|normal|hard
 * --regen on|off --hide-gui --width W --height H, and --server: FML's start on a dedicated server
 * (no client, no frame; the FML 1.7-1.12 hosts).
 * SPEC: up to 9 comma-separated entries, each nutrition:saturationModifier, or - for a slot
 * with no food; equal specs are the same item.
 */
public final class Scenario {

    /** One food item: equal specs mean the same item. */
    public record Food(String spec, int nutrition, float saturationModifier) {

        /** The saturation eating it gives, as 1.20.5+ food components hold it. */
        public float saturation() {
            return nutrition * saturationModifier * 2.0F;
        }
    }

    public int food = 20;
    public float saturation;
    public float exhaustion;
    public int timer;
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public final Food[] hotbar = new Food[9];
    public int selected;
    public Food offhand;
    public String difficulty = "normal";
    public boolean regen = true;
    public boolean hideGui;
    public boolean server;
    public int width = 427;
    public int height = 240;

    public static Scenario parse(String... args) {
        Scenario s = new Scenario();
        for (int i = 0; i < args.length; i++) {
            String flag = args[i];
            if (flag.equals("--hide-gui")) {
                s.hideGui = true;
                continue;
            }
            if (flag.equals("--server")) {
                s.server = true;
                continue;
            }
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException(flag + " needs a value");
            }
            String value = args[++i];
            switch (flag) {
                case "--food" -> s.food = Integer.parseInt(value);
                case "--saturation" -> s.saturation = Float.parseFloat(value);
                case "--exhaustion" -> s.exhaustion = Float.parseFloat(value);
                case "--timer" -> s.timer = Integer.parseInt(value);
                case "--health" -> s.health = Float.parseFloat(value);
                case "--max-health" -> s.maxHealth = Float.parseFloat(value);
                case "--hotbar" -> {
                    String[] entries = value.split(",", -1);
                    if (entries.length > 9) {
                        throw new IllegalArgumentException("--hotbar takes up to 9 entries");
                    }
                    for (int slot = 0; slot < entries.length; slot++) {
                        s.hotbar[slot] = food(entries[slot]);
                    }
                }
                case "--selected" -> s.selected = Integer.parseInt(value);
                case "--offhand" -> s.offhand = food(value);
                case "--difficulty" -> s.difficulty = value.toLowerCase(Locale.ROOT);
                case "--regen" -> s.regen = !value.equals("off");
                case "--width" -> s.width = Integer.parseInt(value);
                case "--height" -> s.height = Integer.parseInt(value);
                default -> throw new IllegalArgumentException("unknown flag " + flag);
            }
        }
        return s;
    }

    private static Food food(String spec) {
        spec = spec.trim();
        if (spec.equals("-") || spec.isEmpty()) {
            return null;
        }
        String[] parts = spec.split(":");
        return new Food(spec, Integer.parseInt(parts[0]), Float.parseFloat(parts[1]));
    }

    /** The food in the selected hotbar slot, or null. */
    public Food mainHand() {
        return selected >= 0 && selected < 9 ? hotbar[selected] : null;
    }
}
