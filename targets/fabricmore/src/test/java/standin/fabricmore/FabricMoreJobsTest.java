/*
 * Each test launches the port jar with flags split from a space-separated string and checks the
 * printed lines. The helper draws drops the start and hook notes so that only draw commands
 * remain. The expected food icons switch between sprite names and icon-sheet blits by port, which
 * is read at class load from a system property that must be set.
 */
package standin.fabricmore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of fabric1144, fabric1164, fabric1213 and fabric1219, from fabric.mod.json and the mixins to the draws. */
class FabricMoreJobsTest {

    private static final String PORT = System.getProperty("hungerlens.port");
    private static final boolean SPRITES = PORT.equals("fabric1213") || PORT.equals("fabric1219");

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static List<String> draws(List<String> lines) {
        // Lines starting "start " or "hook " are setup notes; every other line counts as a draw.
        return lines.stream().filter(l -> !l.startsWith("start ") && !l.startsWith("hook ")).toList();
    }

    /** The start of a food-bar icon line (full or half shank) at x, y 201. */
    private static String shank(int x, boolean full) {
        // The prefix stops after a trailing space, so width and height are not checked and a
        // longer number such as y=2010 does not match.
        return SPRITES
                ? "sprite minecraft:hud/food_" + (full ? "full" : "half") + " x=" + x + " y=201 "
                : "blit minecraft:textures/gui/icons.png x=" + x + " y=201 u=" + (full ? 52 : 61) + " v=27 ";
    }

    private static boolean has(List<String> lines, String prefix) {
        return lines.stream().anyMatch(l -> l.startsWith(prefix));
    }

    @Test
    void startsFromTheClientEntrypointAndHooksTheHud() throws Exception {
        List<String> lines = run("--food 14 --health 14 --hotbar 5:0.6,8:0.8".split(" "));
        // indexOf gives -1 when the entrypoint line is missing, which the next assert rejects.
        int start = lines.indexOf("start entrypoint client dev.sellerel.hungerlens." + PORT + ".HungerLensClient");
        assertTrue(start >= 0, lines::toString);
        // Only draws printed after the entrypoint started count.
        assertFalse(draws(lines.subList(start, lines.size())).isEmpty(), lines::toString);
    }

    @Test
    void previewsTheShanksTheHeldFoodFills() throws Exception {
        // 14 + 5 = 19: slots 7 and 8 fill, slot 9 gets half; x = 304 - 8 * slot - 9.
        List<String> lines = run("--food 14 --health 14 --hotbar 5:0.6,8:0.8 --selected 0".split(" "));
        assertTrue(has(lines, shank(239, true)), lines::toString);
        assertTrue(has(lines, shank(231, true)), lines::toString);
        assertTrue(has(lines, shank(223, false)), lines::toString);
        // x 247 is shank 6, already filled by food 14, so it gets no preview.
        assertFalse(has(lines, shank(247, true)), lines::toString);
    }

    @Test
    void countsTheHealingTheFoodAdds() throws Exception {
        // 1.14 model: 18 food heals 1 point; 20 food + 6 saturation heals 37/6 points: 31/6 more = 2.6 hearts.
        List<String> lines = run("--food 18 --health 10 --hotbar 5:0.6 --selected 0".split(" "));
        assertTrue(lines.contains("text \"+2.6\" x=320 y=202 color=FFFFB6B6"), lines::toString);
    }

    @Test
    void framesTheBestFoodSlot() throws Exception {
        // Food 10: the 8-nutrition food in slot 1 is best; inner frame x = 213 - 91 + 20, y = 240 - 23.
        List<String> lines = run("--food 10 --hotbar 5:0.6,8:0.8 --selected 0".split(" "));
        assertTrue(has(lines, "fill x=142 y=217 w=22 h=1 "), lines::toString);
        // x 122 is slot 0, the 5-nutrition food, which must not be framed.
        assertFalse(has(lines, "fill x=122 y=217 "), lines::toString);
    }

    @Test
    void warnsOfWastedShanksOfTheOffHandFood() throws Exception {
        // 16 + 8 overfills by 4 half-shanks: "-2" at x 213 + 97, y 240 - 48.
        List<String> lines = run("--food 16 --hotbar - --offhand 8:0.8".split(" "));
        // The hotbar flag '-' leaves the main hand empty, so only the off-hand food counts.
        assertTrue(lines.contains("text \"-2\" x=310 y=192 color=FFFF7373"), lines::toString);
    }

    @Test
    void drawsNothingWhereTheChecksSaySo() throws Exception {
        List<String> hidden = run("--hide-gui --food 14 --health 14 --hotbar 5:0.6,8:0.8".split(" "));
        // A hidden GUI must leave no draw line at all, only notes.
        assertEquals(List.of(), draws(hidden));

        List<String> noFoodHeld = run("--food 14 --health 14 --hotbar -,5:0.6,8:0.8 --selected 0".split(" "));
        // Slot 0 is '-' and selected, so nothing is previewed and no text, neither heal nor waste,
        // may print.
        assertFalse(has(noFoodHeld, shank(239, true)), noFoodHeld::toString);
        assertFalse(has(noFoodHeld, "text "), noFoodHeld::toString);

        List<String> oneKind = run("--food 14 --hotbar 5:0.6,5:0.6".split(" "));
        // Two slots of the same food must give no frame.
        assertFalse(has(oneKind, "fill "), oneKind::toString);

        List<String> full = run("--food 20 --saturation 20 --health 14 --hotbar 5:0.6".split(" "));
        // At full food and saturation no shank is previewed and no '+' healing text prints; only
        // '+' text is ruled out, not a waste warning.
        assertFalse(has(full, shank(223, true)), full::toString);
        assertFalse(has(full, "text \"+"), full::toString);
    }
}
