/*
 * Runs the mod jar named by the hungerlens.jar property through Launcher once per scenario and
 * checks the lines it prints. Start and hook lines record loading, while blit, text and fill lines
 * record draws. Each test passes food, health and hotbar flags, then counts lines that begin with
 * an exact prefix. The trailing space in each expected prefix stops a shorter value from also
 * matching a longer one. The hungerlens.port property sets the expected package and picks which
 * healing figure applies.
 */
package standin.fml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of one FML target (hungerlens.port), from its @Mod class to the printed draws. */
class FmlJobsTest {

    /**
     * Port name such as forge172; it forms the mod package and picks per-version expectations.
     */
    private static final String PORT = System.getProperty("hungerlens.port");
    private static final String ICONS = "blit minecraft:textures/gui/icons.png ";
    /**
     * Each hotbar entry is two numbers joined by a colon, and the first is the food points the
     * tests add to the bar, as in 14 + 5 = 19.
     */
    private static final String[] A = {"--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0"};
    /**
     * One 5-point food at food 18 and health 10: enough to overfill the bar while 10 health points
     * are missing.
     */
    private static final String[] B = {"--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0"};

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    /**
     * Counts by prefix rather than equality, so fields after the prefix, such as a colour, may
     * differ without failing.
     */
    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void startFindsTheModAndRegistersBothHuds() throws Exception {
        List<String> lines = run();
        String pkg = "dev.sellerel.hungerlens." + PORT;
        // The whole output must match in this order: the @Mod class, its pre-init handler, then
        // both HUD classes on the event bus, with nothing else printed.
        assertEquals(List.of("start @Mod " + pkg + ".HungerLens",
                "start @Mod.EventHandler " + pkg + ".HungerLens.preInitialize(FMLPreInitializationEvent)",
                "hook EVENT_BUS " + pkg + ".client.HungerLensHud",
                "hook EVENT_BUS " + pkg + ".client.SmartBiteHud"), lines);
        // A dedicated server: 1.7 starts the mod, which must leave the client HUD alone; 1.8.9+ skip it (clientSideOnly).
        assertEquals(PORT.equals("forge172") ? lines.subList(0, 2) : List.of(), run("--server"));
    }

    @Test
    void foodPreviewDrawsTheShanksTheFoodWouldFill() throws Exception {
        // 14 + 5 = 19: slots 7 and 8 fill (x = 304 - 8 * slot - 9), slot 9 half.
        List<String> lines = run(A);
        // Slot 7 gives x = 304 - 56 - 9 = 239 and slot 8 gives 231; u=52 is the full shank icon.
        assertEquals(1, count(lines, ICONS + "x=239 y=201 u=52 v=27 w=9 h=9 "));
        assertEquals(1, count(lines, ICONS + "x=231 y=201 u=52 v=27 w=9 h=9 "));
        // The half shank at 223 uses u=61 instead of u=52.
        assertEquals(1, count(lines, ICONS + "x=223 y=201 u=61 v=27 w=9 h=9 "));
        // Slot 6 at 247 was already full at food 14 and must not be drawn over.
        assertEquals(0, count(lines, ICONS + "x=247 y=201"));
    }

    @Test
    void healingCounterShowsTheHeartsTheFoodAdds() throws Exception {
        // 10 points missing: 8 points pre-1.9 (+4 hearts), 7.25 points after (+3.6).
        boolean pre19 = PORT.equals("forge172") || PORT.equals("forge189");
        // Only the leading part of the line is fixed, so the colour field is not checked here.
        assertEquals(1, count(run(B), "text \"" + (pre19 ? "+4" : "+3.6") + "\" x=320 y=202 "));
    }

    @Test
    void smartBiteFramesTheBestFoodSlot() throws Exception {
        // Food 10: 8:0.8 in slot 1 wins; slot 1 is at x = 213 - 91 + 20.
        List<String> lines = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        // Two fill rows one pixel apart: the 24-wide row starts a pixel left of and above the
        // 22-wide row at x 142.
        assertEquals(1, count(lines, "fill x=141 y=216 w=24 h=1 "));
        assertEquals(1, count(lines, "fill x=142 y=217 w=22 h=1 "));
        // The frame is made of eight fill lines in all.
        assertEquals(8, count(lines, "fill "));
    }

    @Test
    void wasteWarningShowsTheShanksPastAFullBar() throws Exception {
        // 18 + 5 = 23: 3 points (1.5 shanks) wasted.
        List<String> lines = run(B);
        // Printed at x = 427 / 2 + 97 = 310, y = 240 - 48 = 192.
        assertEquals(1, count(lines, "text \"-1.5\" x=310 y=192 "));
        // With only one food in the hotbar, no frame is drawn.
        assertEquals(0, count(lines, "fill "));
    }

    @Test
    void checksTheCodeAlreadyHas() throws Exception {
        // With the GUI hidden, only loading lines may appear.
        List<String> hidden = run("--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8");
        assertTrue(hidden.stream().allMatch(line -> line.startsWith("start ") || line.startsWith("hook ")));

        // Selecting slot 2, past the two foods, means no food is held: no shank or text, yet the
        // frame over the best slot is still drawn.
        List<String> noFoodHeld = run("--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "2");
        assertEquals(0, count(noFoodHeld, "blit ") + count(noFoodHeld, "text "));
        assertEquals(8, count(noFoodHeld, "fill "));

        // Two identical foods give nothing to choose between, so no frame.
        assertEquals(0, count(run("--food", "10", "--hotbar", "5:0.6,5:0.6"), "fill "));

        // Food 20 plus 5 wastes all 5 points: no shank is previewed, and the only text is -2.5 (5
        // / 2).
        List<String> fullBar = run("--food", "20", "--saturation", "20", "--health", "14", "--hotbar", "5:0.6");
        assertEquals(0, count(fullBar, "blit "));
        assertEquals(List.of("text \"-2.5\" x=310 y=192 color=FFFF7373"),
                fullBar.stream().filter(line -> line.startsWith("text ")).toList());
    }
}
