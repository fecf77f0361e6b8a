/*
 * Runs the built mod jar for the overlay ports through Launcher and checks the printed draws.
 * forge1203 and neoforge1204 draw shanks as hud sprites, and the others as icons.png blits.
 * SPRITES and shank build the expected prefix for either form, so all ports share the same tests.
 * has checks for any matching line, while draws counts matches after dropping start and hook
 * lines.
 */
package standin.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of forge1191, forge1203, neoforge1201 and neoforge1204, from the mod's start to the draws. */
class OverlayJobsTest {

    private static final String PORT = System.getProperty("hungerlens.port");
    /**
     * True for the two ports that use hud sprites; every shank and full-bar check branches on it.
     */
    private static final boolean SPRITES = PORT.equals("forge1203") || PORT.equals("neoforge1204");
    private static final String[] A = {"--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0"};
    private static final String[] B = {"--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0"};

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static boolean has(List<String> lines, String prefix) {
        return lines.stream().anyMatch(line -> line.startsWith(prefix));
    }

    /**
     * An empty prefix counts every draw line, which the hidden-GUI check relies on.
     */
    private static long draws(List<String> lines, String prefix) {
        return lines.stream().filter(line -> !line.startsWith("start ") && !line.startsWith("hook "))
                .filter(line -> line.startsWith(prefix)).count();
    }

    /** A shank of the food bar row (y 201) at x: full u 52 / half u 61 of icons.png, or the hud sprites. */
    private static String shank(boolean full, int x) {
        // The prefix stops before width and height, so only the kind, position and row are
        // compared.
        return SPRITES ? "sprite minecraft:hud/food_" + (full ? "full" : "half") + " x=" + x + " y=201 "
                : "blit minecraft:textures/gui/icons.png x=" + x + " y=201 u=" + (full ? 52 : 61) + " v=27 ";
    }

    @Test
    void start() throws Exception {
        List<String> lines = run();
        String pkg = "dev.sellerel.hungerlens." + PORT;
        // Exactly three lines, in order: the @Mod class, then both HUD classes on the event bus.
        assertEquals(List.of("start @Mod " + pkg + ".HungerLens", "hook EVENT_BUS " + pkg + ".client.HungerLensHud",
                "hook EVENT_BUS " + pkg + ".client.SmartBiteHud"), lines);
    }

    @Test
    void foodPreview() throws Exception {
        // 14 + 5 = 19: slots 7 and 8 fill, slot 9 half; x = 427 / 2 + 91 - slot * 8 - 9, y = 240 - 39.
        List<String> lines = run(A);
        // 213 + 91 - 7 * 8 - 9 = 239.
        assertTrue(has(lines, shank(true, 239)), String.join("\n", lines));
        assertTrue(has(lines, shank(true, 231)));
        assertTrue(has(lines, shank(false, 223)));
        // Slot 6 was already full, and slot 7 must be a full shank, not a half.
        assertTrue(!has(lines, shank(true, 247)) && !has(lines, shank(false, 239)));
    }

    @Test
    void healingCounter() throws Exception {
        // 1.14+ model, 10 health missing: the bite adds 5.2 health points of regeneration, 2.6 hearts.
        List<String> lines = run(B);
        // 5.2 / 2 = 2.6 hearts, printed at x 320, y 202.
        assertTrue(has(lines, "text \"+2.6\" x=320 y=202 "), String.join("\n", lines));
    }

    @Test
    void smartBiteFrame() throws Exception {
        // At food 10 the 8:0.8 in slot 1 wins: inner frame at x 427 / 2 - 91 + 20, y 240 - 23.
        List<String> lines = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        // 213 - 91 + 20 = 142 and 240 - 23 = 217.
        assertTrue(has(lines, "fill x=142 y=217 w=22 h=1 "), String.join("\n", lines));
        // A wider row one pixel further out.
        assertTrue(has(lines, "fill x=141 y=216 w=24 h=1 "));
        // Eight fill lines in all.
        assertEquals(8, draws(lines, "fill "));
    }

    @Test
    void wasteWarning() throws Exception {
        // 18 + 5 overfills by 3 half shanks: "-1.5" at x 427 / 2 + 97, y 240 - 48.
        List<String> lines = run(B);
        assertTrue(has(lines, "text \"-1.5\" x=310 y=192 "), String.join("\n", lines));
    }

    @Test
    void checksTheCodeHas() throws Exception {
        String[] hidden = {"--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8"};
        assertEquals(0, draws(run(hidden), ""), "GUI hidden");
        // '-' in the held slot 0 leaves no shank drawn, whichever drawing form the port uses.
        assertEquals(0, draws(run("--food", "14", "--health", "14", "--hotbar", "-,5:0.6,8:0.8", "--selected", "0"),
                SPRITES ? "sprite " : "blit "), "no food held");
        // Two identical foods give no frame.
        assertEquals(0, draws(run("--food", "10", "--hotbar", "5:0.6,5:0.6"), "fill "), "one kind of food");
        List<String> full = run("--food", "20", "--hotbar", "5:0.6");
        assertEquals(0, draws(full, SPRITES ? "sprite minecraft:hud/food" : "blit "), "full food bar");
        // Food 20 plus 5 wastes all 5 points, so -2.5 is printed even though no shank is
        // previewed.
        assertTrue(has(full, "text \"-2.5\" "));
    }
}
