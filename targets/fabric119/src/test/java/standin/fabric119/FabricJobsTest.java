/*
 * Launches the jar under test through Launcher with HUD flags and asserts on its printed lines,
 * which hold setup notes and then draw commands. Each test makes its own run, so the only shared
 * values are the flag sets A and B and the port, which is read once at class load.
 */
package standin.fabric119;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of the Fabric 1.19.4-1.20.4 ports, from the entrypoint and mixins to the printed draws. */
class FabricJobsTest {

    /**
     * Both system properties must be set; with no port, the SPRITES line throws and the class
     * fails to load.
     */
    private static final String PORT = System.getProperty("hungerlens.port");
    private static final boolean SPRITES = PORT.equals("fabric1202") || PORT.equals("fabric1203");
    /**
     * Hotbar entries are nutrition:saturation per slot, and slot 0 is held, so A holds the
     * 5-nutrition food and B holds that food alone.
     */
    private static final String[] A = {"--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0"};
    private static final String[] B = {"--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0"};

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static boolean has(List<String> lines, String prefix) {
        return lines.stream().anyMatch(line -> line.startsWith(prefix));
    }

    private static String shank(boolean full, int x) {
        return SPRITES
                ? "sprite minecraft:hud/food_" + (full ? "full" : "half") + " x=" + x + " y=201 w=9 h=9"
                : "blit minecraft:textures/gui/icons.png x=" + x + " y=201 u=" + (full ? 52 : 61) + " v=27 w=9 h=9";
    }

    @Test
    void start() throws Exception {
        List<String> lines = run(A);
        // The fabric1202 jar is expected to start the fabric1203 client entrypoint.
        String client = PORT.equals("fabric1202") ? "fabric1203" : PORT;
        assertTrue(lines.contains("hook mixin config hungerlens.mixins.json"), lines::toString);
        assertTrue(lines.contains("start entrypoint client dev.sellerel.hungerlens." + client + ".HungerLensClient"),
                lines::toString);
    }

    @Test
    void foodPreview() throws Exception {
        List<String> lines = run(A);
        // Food 14 fills shanks 0 to 6, and the held 5 makes 19, so shanks 7 and 8 preview full at
        // x 239 and 231 and shank 9 previews half at 223.
        assertTrue(has(lines, shank(true, 239)), lines::toString);
        assertTrue(has(lines, shank(true, 231)), lines::toString);
        assertTrue(has(lines, shank(false, 223)), lines::toString);
        assertFalse(has(lines, shank(true, 215)), lines::toString);
    }

    @Test
    void healingCounter() throws Exception {
        List<String> lines = run(B);
        assertTrue(lines.contains("text \"+2.6\" x=320 y=202 color=FFFFB6B6"), lines::toString);
    }

    @Test
    void smartBiteFrame() throws Exception {
        List<String> lines = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        // The colour is left out of the prefix; x 142 is the frame on the second slot, the
        // 8-nutrition food.
        assertTrue(has(lines, "fill x=142 y=217 w=22 h=1 color="), lines::toString);
    }

    @Test
    void wasteWarning() throws Exception {
        List<String> lines = run(B);
        // 18 + 5 overfills by 3 half-shank points, shown as -1.5.
        assertTrue(lines.contains("text \"-1.5\" x=310 y=192 color=FFFF7373"), lines::toString);
    }

    @Test
    void existingChecks() throws Exception {
        // With the GUI hidden, only setup notes may print; fabric1202 prints one more than the
        // other ports.
        int notes = PORT.equals("fabric1202") ? 3 : 2;
        List<String> hidden = run("--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8");
        assertEquals(notes, hidden.size(), hidden::toString);
        List<String> noFood = run("--food", "14", "--health", "14", "--hotbar", "-,5:0.6,8:0.8");
        // The hotbar starts with '-', an empty slot, so no food icon of either form may appear.
        assertFalse(has(noFood, SPRITES ? "sprite" : "blit"), noFood::toString);
        // With both slots holding the same food, no frame fill may be drawn.
        assertFalse(has(run("--food", "14", "--hotbar", "5:0.6,5:0.6"), "fill"));
        List<String> full = run("--food", "20", "--saturation", "20", "--health", "14", "--hotbar", "5:0.6");
        // At full food no icon previews, yet 5 nutrition overfills by 5 half-shank points, so the
        // warning reads -2.5.
        assertFalse(has(full, SPRITES ? "sprite" : "blit"), full::toString);
        assertTrue(full.contains("text \"-2.5\" x=310 y=192 color=FFFF7373"), full::toString);
    }
}
