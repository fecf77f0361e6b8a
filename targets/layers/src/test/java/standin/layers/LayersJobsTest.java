/*
 * Checks the layered-GUI ports by running the built mod jar through Launcher and searching its
 * printed lines. Shanks appear here as hud sprites rather than icon blits. has only asks whether
 * some line starts with a prefix, so most checks prove that a line is present or absent rather
 * than how often it appears. Each assertion passes lines::toString, so the full output is built
 * into the failure message only when a check fails.
 */
package standin.layers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of forge1206, forge1215, forge12111 and neoforge12111, from the @Mod class to the draws. */
class LayersJobsTest {
    private static final String PORT = System.getProperty("hungerlens.port");
    private static final String[] A = {"--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0"};
    private static final String[] B = {"--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0"};

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static boolean has(List<String> lines, String start) {
        return lines.stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void startConstructsTheModAndAddsItsLayer() throws Exception {
        List<String> lines = run(A);
        // The mod class line must appear, but other loading lines may come before or after it.
        assertTrue(lines.contains("start @Mod dev.sellerel.hungerlens." + PORT + ".HungerLens"), lines::toString);
        // Only the start of the layer hook is fixed; the vanilla layer it is placed above may
        // differ by port.
        assertTrue(has(lines, "hook layer hungerlens:food_preview above minecraft:"), lines::toString);
    }

    @Test
    void foodPreviewDrawsTheShanksEatingWouldFill() throws Exception {
        List<String> lines = run(A);
        // Same positions as the older ports: slots 7 and 8 full at x 239 and 231, slot 9 half at
        // 223, all at y 201.
        assertTrue(has(lines, "sprite minecraft:hud/food_full x=239 y=201 w=9 h=9"), lines::toString);
        assertTrue(has(lines, "sprite minecraft:hud/food_full x=231 y=201 w=9 h=9"), lines::toString);
        assertTrue(has(lines, "sprite minecraft:hud/food_half x=223 y=201 w=9 h=9"), lines::toString);
        // Slot 6 at x 247 was full before eating and is not redrawn.
        assertTrue(!has(lines, "sprite minecraft:hud/food_full x=247 y=201"), lines::toString);
    }

    @Test
    void healingCounterUsesThe114Model() throws Exception {
        List<String> lines = run(B);
        // At food 18 with 10 points missing, the food heals 5.2 points, shown as 2.6 hearts.
        assertTrue(lines.contains("text \"+2.6\" x=320 y=202 color=FFFFB6B6"), lines::toString);
    }

    @Test
    void smartBiteFramesTheBestHotbarSlot() throws Exception {
        List<String> lines = run(A);
        // At food 14 the frame lands on slot 0 instead, at x 122 = 213 - 91, 20 pixels left of
        // slot 1.
        assertTrue(has(lines, "fill x=122 y=217 w=22 h=1 "), lines::toString);
        assertEquals(8, lines.stream().filter(line -> line.startsWith("fill ")).count(), lines::toString);
        // Food 10, no health missing: the 8:0.8 food in slot 1 gives most without waste.
        List<String> noHealing = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        assertTrue(has(noHealing, "fill x=142 y=217 w=22 h=1 "), noHealing::toString);
    }

    @Test
    void wasteWarningCountsTheOverfilledShanks() throws Exception {
        List<String> lines = run(B);
        assertTrue(lines.contains("text \"-1.5\" x=310 y=192 color=FFFF7373"), lines::toString);
        // With a single food in the hotbar, no frame is drawn.
        assertTrue(!has(lines, "fill "), lines::toString);
    }

    @Test
    void checksTheCodeAlreadyHas() throws Exception {
        List<String> hidden = run("--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8");
        // matches needs the whole line to fit, so any line opening with sprite, fill or text and a
        // space fails the hidden check.
        assertTrue(hidden.stream().noneMatch(line -> line.matches("(sprite|fill|text) .*")), hidden::toString);
        List<String> noFoodHeld = run("--food", "14", "--health", "14", "--hotbar", "-,5:0.6");
        // With '-' in slot 0, fill lines may remain but sprites and text may not.
        assertTrue(noFoodHeld.stream().noneMatch(line -> line.matches("(sprite|text) .*")), noFoodHeld::toString);
        List<String> oneKind = run("--food", "14", "--hotbar", "5:0.6,5:0.6");
        assertTrue(!has(oneKind, "fill "), oneKind::toString);
        List<String> full = run("--food", "20", "--saturation", "20", "--health", "14", "--hotbar", "5:0.6");
        // A full bar leaves no sprites and no healing figure; a waste text beginning with - is
        // still allowed.
        assertTrue(!has(full, "sprite ") && !has(full, "text \"+"), full::toString);
    }
}
