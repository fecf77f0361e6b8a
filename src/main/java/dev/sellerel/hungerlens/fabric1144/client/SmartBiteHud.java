/*
 * Draws two hotbar hints: a pulsing gold frame around the slot that SmartFoodSelector.choose114
 * picks among mixed hotbar foods, and a red count of the held food's nutrition that would exceed
 * the cap of 20. smartChoice builds one candidate per food slot and hashes the slots and hunger
 * state into a fingerprint. It reuses a single static cached choice while that fingerprint is
 * unchanged. Both renderers push the matrix and restore GL state in finally blocks, borrowing the
 * blend helpers from HungerLensHud.
 */
package dev.sellerel.hungerlens.fabric1144.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.fabric1144.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;

public final class SmartBiteHud {
    /**
     * Frame colour without alpha; color() puts the alpha into the top byte.
     */
    private static final int GOLD_RGB = 0xFFD45A;
    /**
     * One pulse period; brightness peaks halfway through, at 800 ms.
     */
    private static final long PULSE_MS = 1600L;
    /**
     * Single-entry cache of the last choose114 result, keyed by the fingerprint; cacheValid stays
     * false until the first computation, so a chance match with the default 0 cannot return an
     * unset choice.
     */
    private static boolean cacheValid;
    private static int cachedFingerprint;
    private static SmartFoodSelector.Choice cachedChoice;

    private SmartBiteHud() {}

    public static void renderBestSlot(class_310 client) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        SmartFoodSelector.Choice choice = smartChoice(player);
        // The choice is null when there are fewer than two foods, when all of them are the same
        // item, or when the selector returns null.
        if (choice == null) {
            return;
        }

        // Hotbar slots are 20 pixels apart starting 91 left of centre; slot 4 on a 400-wide screen
        // gives x = 200 - 91 + 80 = 189.
        int x = client.field_1704.method_4486() / 2 - 91 + choice.getSlot() * 20;
        int y = client.field_1704.method_4502() - 23;
        float pulse = pulse();
        // Outer alpha runs from 30 to 58 and inner alpha from 125 to 195 with the pulse, so the
        // inner frame stays brighter.
        int outer = color(GOLD_RGB, Math.round(30 + 28 * pulse));
        int inner = color(GOLD_RGB, Math.round(125 + 70 * pulse));

        GlStateManager.pushMatrix();
        try {
            GlStateManager.enableBlend();
            HungerLensHud.normalBlend();
            // The 24-pixel outer frame sits one pixel outside the 22-pixel inner one, giving a
            // two-line border.
            drawFrame(x - 1, y - 1, 24, outer);
            drawFrame(x, y, 22, inner);
        } finally {
            restoreHotbarState();
            GlStateManager.popMatrix();
        }
    }

    public static void renderWasteWarning(class_310 client) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        class_1799 foodStack = foodStack(player);
        if (foodStack.method_7960() || !foodStack.method_19267()) {
            return;
        }

        class_4174 food = foodStack.method_7909().method_19264();
        int nutrition = food.method_19230();
        // Useful gain is capped by the room left below 20; a level of 16 with nutrition 6 gives
        // useful 4 and wasted 2, shown as -1.
        int useful = Math.min(nutrition, 20 - player.method_7344().method_7586());
        int wasted = Math.max(0, nutrition - useful);
        if (wasted <= 0) {
            return;
        }

        GlStateManager.pushMatrix();
        try {
            GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The label sits 97 pixels right of centre and 48 above the bottom.
            client.field_1772.method_1720("-" + formatShanks(wasted), client.field_1704.method_4486() / 2 + 97, client.field_1704.method_4502() - 48, 0xFFFF7373);
        } finally {
            // Restores state with blending left enabled, unlike restoreHotbarState.
            HungerLensHud.restoreStatusBarState();
            GlStateManager.popMatrix();
        }
    }

    /**
     * Returns null unless the hotbar holds at least two food stacks of different items.
     */
    private static SmartFoodSelector.Choice smartChoice(class_1657 player) {
        // Indexed by hotbar slot, so non-food slots stay null in the array passed to choose114.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int found = 0;
        Object firstFood = null;
        boolean mixedFood = false;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = player.field_7514.method_5438(slot);
            if (stack.method_7960() || !stack.method_19267()) {
                // Empty or non-food slots still multiply the hash, so the same foods in different
                // slots give different fingerprints.
                fingerprint *= 31;
                continue;
            }

            class_4174 food = stack.method_7909().method_19264();
            int nutrition = food.method_19230();
            float modifier = food.method_19231();
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            found++;

            if (firstFood == null) {
                firstFood = stack.method_7909();
            } else if (firstFood != stack.method_7909()) {
                mixedFood = true;
            }

            // Item identity hash, nutrition and modifier bits feed the fingerprint, in that order.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.method_7909());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        if (found < 2 || !mixedFood) {
            return null;
        }

        class_1702 hungerManager = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hungerManager;
        boolean naturalRegen = player.field_6002.method_8450().method_8355(class_1928.field_19395);
        boolean foodCanDrop = player.field_6002.method_8407() != class_1267.field_5801;
        float exhaustion = accessor.hungerlens$getExhaustion();
        int foodTimer = accessor.hungerlens$getFoodTimer();
        float missingHealth = player.method_6063() - player.method_6032();
        // Hunger values, exhaustion, timer, missing health and both flags join the fingerprint, so
        // a change in any of them normally forces a new choice.
        fingerprint = stateFingerprint(fingerprint, hungerManager, exhaustion, foodTimer, missingHealth, naturalRegen, foodCanDrop);
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        // The result is cached even when null, so an unchanged state keeps returning it without
        // calling choose114 again.
        cachedChoice = SmartFoodSelector.choose114(
                candidates,
                hungerManager.method_7586(),
                hungerManager.method_7589(),
                exhaustion,
                foodTimer,
                missingHealth,
                foodCanDrop,
                naturalRegen
        );
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    private static class_1799 foodStack(class_1657 player) {
        class_1799 main = player.field_7514.method_7391();
        if (!main.method_7960() && main.method_19267()) {
            return main;
        }

        class_1799 off = player.method_6079();
        if (!off.method_7960() && off.method_19267()) {
            return off;
        }

        return class_1799.field_8037;
    }

    /**
     * Continues the same multiply-by-31 hash; floats enter by their bit patterns, so 0.0 and -0.0
     * hash differently.
     */
    private static int stateFingerprint(int fingerprint, class_1702 hungerManager, float exhaustion, int foodTimer, float missingHealth, boolean naturalRegen, boolean foodCanDrop) {
        fingerprint = fingerprint * 31 + hungerManager.method_7586();
        fingerprint = fingerprint * 31 + Float.floatToIntBits(hungerManager.method_7589());
        fingerprint = fingerprint * 31 + Float.floatToIntBits(exhaustion);
        fingerprint = fingerprint * 31 + foodTimer;
        fingerprint = fingerprint * 31 + Float.floatToIntBits(missingHealth);
        fingerprint = fingerprint * 31 + (naturalRegen ? 1 : 0);
        fingerprint = fingerprint * 31 + (foodCanDrop ? 1 : 0);
        return fingerprint;
    }

    /**
     * Four 1-pixel fills: full top and bottom rows, then side columns without the corners, so no
     * pixel is drawn twice and translucent corners do not double up.
     */
    private static void drawFrame(int x, int y, int size, int color) {
        class_332.fill(x, y, x + size, y + 1, color);
        class_332.fill(x, y + size - 1, x + size, y + size, color);
        class_332.fill(x, y + 1, x + 1, y + size - 1, color);
        class_332.fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Computes (1 - cos)/2 of the phase: 0 at the start of each period, 1 at 800 ms, and back to 0
     * at 1600 ms.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Packs ARGB, so alpha 30 gives 0x1EFFD45A; alpha is expected to be in the range 0 to 255.
     */
    private static int color(int rgb, int alpha) {
        return alpha << 24 | rgb;
    }

    /**
     * Input counts half units: 3 gives "1.5" and 4 gives "2".
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return halfShanks / 2 + ".5";
    }

    /**
     * Same as HungerLensHud.restoreStatusBarState, except that it turns blending off at the end.
     */
    private static void restoreHotbarState() {
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        HungerLensHud.normalBlend();
        GlStateManager.enableAlphaTest();
        GlStateManager.enableTexture();
        GlStateManager.disableBlend();
    }
}
