/*
 * Drives the built mod jar through Launcher for the Forge 1.13-1.16 ports and checks the printed
 * load and draw lines. On forge1132 the previewed shanks get 13-pixel outline textures and the
 * healing figure differs. Other ports draw a glow of offset icons instead, so OUTLINE switches
 * between the two sets of expectations. count matches a prefix on any line. draws skips start and
 * hook lines and matches a fragment anywhere in the line.
 */
package standin.forge113;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of the Forge 1.13-1.16 ports, from the mod jar's start to the printed draws. */
class Forge113JobsTest {

    private static final String PORT = System.getProperty("hungerlens.port");
    /**
     * True only for forge1132; it selects the outline drawing and the +3.6 healing figure.
     */
    private static final boolean OUTLINE = PORT.equals("forge1132");
    private static final String ICONS = "blit minecraft:textures/gui/icons.png ";

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    /**
     * Loading lines are dropped, so an empty part counts every draw. contains lets a fragment such
     * as " v=27 " pick out every food-row icon wherever it sits in the line.
     */
    private static long draws(List<String> lines, String part) {
        return lines.stream().filter(line -> !line.startsWith("hook") && !line.startsWith("start"))
                .filter(line -> line.contains(part)).count();
    }

    @Test
    void startConstructsTheModAndHooksBothHuds() throws Exception {
        List<String> lines = run();
        String pkg = "dev.sellerel.hungerlens." + PORT;
        // Two access-transformer lines for FoodStats come before the mod is constructed, then both
        // HUD classes register on the event bus; nothing else may print.
        assertEquals(List.of(
                "hook accesstransformer public net.minecraft.util.FoodStats field_75126_c",
                "hook accesstransformer public net.minecraft.util.FoodStats field_75123_d",
                "start @Mod " + pkg + ".HungerLens",
                "hook EVENT_BUS " + pkg + ".client.HungerLensHud",
                "hook EVENT_BUS " + pkg + ".client.SmartBiteHud"), lines);
    }

    @Test
    void foodPreviewCoversTheShanksTheFoodFills() throws Exception {
        // food 14 + 5: bar right 427/2+91 = 304, y 240-39 = 201; slots 7, 8 full, slot 9 half.
        List<String> lines = run("--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0");
        assertEquals(1, count(lines, ICONS + "x=239 y=201 u=52 v=27 w=9 h=9 "));
        assertEquals(1, count(lines, ICONS + "x=231 y=201 u=52 v=27 w=9 h=9 "));
        assertEquals(1, count(lines, ICONS + "x=223 y=201 u=61 v=27 w=9 h=9 "));
        if (OUTLINE) {
            String outline = "blit hungerlens:textures/gui/food_outline.png ";
            // Each outline is 13 by 13 and placed 2 pixels left of and above its 9-pixel shank
            // (239 - 2 = 237, 201 - 2 = 199).
            assertEquals(1, count(lines, outline + "x=237 y=199 u=0 v=0 w=13 h=13 "));
            assertEquals(1, count(lines, outline + "x=229 y=199 u=0 v=0 w=13 h=13 "));
            // u=13 picks the half outline that goes with the half shank at slot 9.
            assertEquals(1, count(lines, outline + "x=221 y=199 u=13 v=0 w=13 h=13 "));
            // The outlines use v=0, so only the three shanks match v=27.
            assertEquals(3, draws(lines, " v=27 "));
        } else {
            // a glow of four offset icons under each shank
            assertEquals(1, count(lines, ICONS + "x=238 y=201 u=52 v=27 w=9 h=9 "));
            // Another copy sits a pixel below the half shank at 223.
            assertEquals(1, count(lines, ICONS + "x=223 y=202 u=61 v=27 w=9 h=9 "));
            // Three shanks, each drawn once plus four glow copies, give 15 icons on row v=27.
            assertEquals(15, draws(lines, " v=27 "));
        }
    }

    @Test
    void healingCounterShowsTheExtraHearts() throws Exception {
        List<String> lines = run("--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0");
        // With 10 points missing, forge1132 heals 7.25 points (3.6 hearts) and the later model
        // heals 5.2 points (2.6 hearts).
        String hearts = OUTLINE ? "+3.6" : "+2.6";
        assertEquals(1, count(lines, "text \"" + hearts + "\" x=320 y=202 color=FFFFB6B6"));
        // A heart icon at x 310, y 201 is drawn beside the number at x 320.
        assertEquals(1, count(lines, ICONS + "x=310 y=201 u=52 v=0 w=9 h=9 color=F2FFFFFF"));
    }

    @Test
    void smartBiteFramesTheBestHotbarFood() throws Exception {
        // slot 1: x = 427/2-91+20 = 142, y = 240-23 = 217
        List<String> lines = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        // Slot 1 lies 20 pixels right of slot 0; the 24-wide row sits one pixel further left and
        // up.
        assertEquals(1, count(lines, "fill x=142 y=217 w=22 h=1 "));
        assertEquals(1, count(lines, "fill x=141 y=216 w=24 h=1 "));
        // Eight fill lines in total, of which these two rows are checked.
        assertEquals(8, count(lines, "fill "));
    }

    @Test
    void wasteWarningShowsTheOverfill() throws Exception {
        // 5 points into 2 free: 3 wasted = 1.5 shanks, at x 213+97, y 240-48
        List<String> lines = run("--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0");
        assertEquals(1, count(lines, "text \"-1.5\" x=310 y=192 color=FFFF7373"));
    }

    @Test
    void theCodesOwnChecksKeepItQuiet() throws Exception {
        List<String> hidden = run("--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8");
        // With the GUI hidden, not one draw line may appear.
        assertEquals(0, draws(hidden, ""));
        // With '-' in the first hotbar slot, no shank or text may be drawn.
        List<String> noFoodHeld = run("--food", "14", "--health", "14", "--hotbar", "-,5:0.6,8:0.8");
        assertEquals(0, draws(noFoodHeld, "blit ") + draws(noFoodHeld, "text "));
        // Two identical foods leave no best slot to frame.
        List<String> oneKind = run("--food", "14", "--health", "14", "--hotbar", "5:0.6,5:0.6");
        assertEquals(0, draws(oneKind, "fill "));
        // At food 20 no shank has room to be previewed, so nothing is drawn on row v=27.
        List<String> fullBar = run("--food", "20", "--health", "10", "--hotbar", "5:0.6");
        assertEquals(0, draws(fullBar, " v=27 "));
    }
}
