/*
 * Tests the 26.1-26.3 ports by running the mod jar named by hungerlens.jar through Launcher and
 * reading the printed lines. Loading differs by loader, so the start test builds its expected
 * start and hook lines from the port name. The draw tests share one set of expectations. They
 * count sprite, text and fill lines by prefix for the food preview, healing counter, smart-bite
 * frame and waste warning.
 */
package standin.mc26;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

/** The jobs of the 26.1-26.3 ports, run through the built mod jar of hungerlens.port. */
class HungerLensJobsTest {

    private static final String PORT = System.getProperty("hungerlens.port");
    /**
     * Package of the mod under test, used to name the expected entry and layer classes.
     */
    private static final String PKG = "dev.sellerel.hungerlens." + PORT;
    private static final String[] A = {"--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0"};
    private static final String[] B = {"--food", "18", "--health", "10", "--hotbar", "5:0.6", "--selected", "0"};

    private static List<String> run(String... flags) throws Exception {
        return Launcher.run(Path.of(System.getProperty("hungerlens.jar")), flags);
    }

    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void startFindsTheModAndHooksTheHud() throws Exception {
        // The mixin config hook comes first for every loader; the ArrayList lets each branch
        // append lines in the order they are printed.
        List<String> expected = new ArrayList<>(List.of("hook mixin config hungerlens.mixins.json"));
        // Any port whose name starts with fabric loads through a main and a client entrypoint
        // instead of @Mod.
        if (PORT.startsWith("fabric")) {
            expected.add("start entrypoint main " + PKG + ".HungerLens");
            expected.add("start entrypoint client " + PKG + ".client.HungerLensClient");
        } else if (PORT.equals("forge263")) {
            expected.add("start @Mod " + PKG + ".HungerLensForge");
            // On forge263 both overlays sit inside hotbar_and_decos, one above the health bar and
            // one above the item hotbar.
            expected.add("hook layer hungerlens:food_overlay above minecraft:health_bar in minecraft:hotbar_and_decos");
            expected.add("hook layer hungerlens:hotbar_overlay above minecraft:item_hotbar in minecraft:hotbar_and_decos");
        } else if (PORT.equals("neoforge263")) {
            expected.add("start @Mod " + PKG + ".HungerLensNeoForge");
            // On neoforge263 a subscriber class registers the layers, which sit above food_level
            // and hotbar.
            expected.add("hook @EventBusSubscriber " + PKG + ".client.HungerLensGuiLayers");
            expected.add("hook layer hungerlens:food_overlay above minecraft:food_level");
            expected.add("hook layer hungerlens:hotbar_overlay above minecraft:hotbar");
        } else {
            // Any other port has a plain @Mod class and no layer hooks.
            expected.add("start @Mod " + PKG + ".HungerLens");
        }
        List<String> lines = run(A);
        // Draw lines are filtered out, so only the loading lines and their order are compared.
        assertEquals(expected, lines.stream().filter(l -> l.startsWith("start ") || l.startsWith("hook ")).toList());
    }

    @Test
    void foodPreviewFillsTheShanksOnce() throws Exception {
        List<String> lines = run(A);
        // The joined output is shown only if this first check fails.
        assertEquals(1, count(lines, "sprite minecraft:hud/food_full x=239 y=201 w=9 h=9 "), String.join("\n", lines));
        assertEquals(1, count(lines, "sprite minecraft:hud/food_full x=231 y=201 w=9 h=9 "));
        assertEquals(1, count(lines, "sprite minecraft:hud/food_half x=223 y=201 w=9 h=9 "));
        // No full shank may sit at slot 9's x, which 14 + 5 = 19 only half fills.
        assertEquals(0, count(lines, "sprite minecraft:hud/food_full x=223 y=201 "));
    }

    @Test
    void healingCounterShowsTheModernModel() throws Exception {
        List<String> lines = run(B);
        // Exactly one healing figure: with 10 points missing, the modern model gives +2.6 hearts.
        assertEquals(List.of("text \"+2.6\" x=320 y=202 color=FFFFB6B6"), lines.stream().filter(l -> l.startsWith("text \"+")).toList());
        // A heart sprite at x 310 sits beside the figure at 320.
        assertEquals(1, count(lines, "sprite minecraft:hud/heart/full x=310 y=201 w=9 h=9 color=F2FFFFFF"));
    }

    @Test
    void smartBiteFramesTheBestSlot() throws Exception {
        List<String> lines = run("--food", "10", "--hotbar", "5:0.6,8:0.8");
        assertEquals(1, count(lines, "fill x=142 y=217 w=22 h=1 "));
        assertEquals(1, count(lines, "fill x=141 y=216 w=24 h=1 "));
        // Eight fill lines frame slot 1, at x 142 = 213 - 91 + 20.
        assertEquals(8, count(lines, "fill "));
        // No text line appears in this run.
        assertEquals(0, count(lines, "text "));
    }

    @Test
    void wasteWarningShowsTheOverfill() throws Exception {
        List<String> lines = run(B);
        // 18 + 5 = 23 overfills by 3 points, or 1.5 shanks, printed at x 310, y 192.
        assertEquals(List.of("text \"-1.5\" x=310 y=192 color=FFFF7373"), lines.stream().filter(l -> l.startsWith("text \"-")).toList());
        // A single food gives no frame.
        assertEquals(0, count(lines, "fill "));
    }

    @Test
    void checksTheCodeAlreadyHas() throws Exception {
        List<String> hidden = run("--hide-gui", "--food", "14", "--health", "14", "--hotbar", "5:0.6,8:0.8", "--selected", "0");
        // With the GUI hidden, only loading lines may appear.
        assertTrue(hidden.stream().allMatch(l -> l.startsWith("start ") || l.startsWith("hook ")), String.join("\n", hidden));
        List<String> noFoodHeld = run("--food", "14", "--health", "14", "--hotbar", "-,5:0.6", "--selected", "0");
        // With '-' in the held slot 0, no sprite, text or fill line appears.
        assertEquals(0, count(noFoodHeld, "sprite ") + count(noFoodHeld, "text ") + count(noFoodHeld, "fill "));
        // Two identical foods leave no frame.
        assertEquals(0, count(run("--food", "14", "--hotbar", "5:0.6,5:0.6"), "fill "));
        // At food 20 no food sprite is drawn.
        assertEquals(0, count(run("--food", "20", "--hotbar", "5:0.6", "--selected", "0"), "sprite minecraft:hud/food_"));
    }
}
