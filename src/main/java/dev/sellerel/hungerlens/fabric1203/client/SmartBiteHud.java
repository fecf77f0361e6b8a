/*
 * Adds two hotbar overlays: a pulsing gold frame around the slot that SmartFoodSelector.choose114
 * picks among the nine hotbar slots, and a red minus count of how much of the held food's
 * nutrition would go past a food level of 20. smartChoice turns the slots into candidates and
 * folds their items, together with the current hunger and health state, into an int fingerprint.
 * The static cache fields keep the last choice, and choose114 runs again only when that
 * fingerprint changes. Both render methods push the pose stack and restore shader color and
 * blending in a finally block.
 */
package dev.sellerel.hungerlens.fabric1203.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.fabric1203.mixin.HungerManagerAccessor;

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
     * pulse() returns to 0 every 1600 ms.
     */
    private static final long PULSE_MS = 1600L;
    /**
     * 24-bit colour without alpha; color() supplies the alpha byte.
     */
    private static final int GOLD_RGB = 0xFFD45A;
    /**
     * cacheValid stays false until the first choose114 result is stored, which forces the first
     * call to compute.
     */
    private static boolean cacheValid;
    private static int cachedFingerprint;
    /**
     * May hold null, in which case renderBestSlot draws nothing.
     */
    private static SmartFoodSelector.Choice cachedChoice;

    private SmartBiteHud() {
    }

    public static void renderBestSlot(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar slots are 20 pixels apart, starting 91 pixels left of centre, so slot 0 is at
        // centre - 91 and slot 4 at centre - 11.
        int x = client.method_22683().method_4486() / 2 - 91 + choice.getSlot() * 20;
        int y = client.method_22683().method_4502() - 23;
        float pulse = pulse();
        // As pulse goes from 0 to 1, outer alpha runs from 30 to 58 and inner alpha from 125 to
        // 195, so the inner ring always stays brighter.
        int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        context.method_51448().method_22903();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();
            // The outer frame is one pixel larger on each side, 24 against 22, so the two rings
            // touch without a gap.
            drawFrame(context, x - 1, y - 1, 24, outer);
            drawFrame(context, x, y, 22, inner);
        } finally {
            // Unlike HungerLensHud.restoreStatusBarState, this leaves blending disabled.
            restoreHotbarState();
            context.method_51448().method_22909();
        }
    }

    public static void renderWasteWarning(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        class_1799 stack = foodStack(player);
        if (stack.method_7960() || !stack.method_19267()) {
            return;
        }

        class_4174 food = stack.method_7909().method_19264();
        int nutrition = food.method_19230();
        // Only the part up to a food level of 20 counts as useful. Example: level 17 with
        // nutrition 6 gives useful 3 and wasted 3, drawn as -1.5.
        int useful = Math.min(nutrition, 20 - player.method_7344().method_7586());
        int wasted = Math.max(0, nutrition - useful);
        // When all of the nutrition fits, nothing is drawn.
        if (wasted <= 0) {
            return;
        }

        context.method_51448().method_22903();
        try {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            context.method_25303(
                    client.field_1772,
                    "-" + formatShanks(wasted),
                    client.method_22683().method_4486() / 2 + 97,
                    client.method_22683().method_4502() - 48,
                    0xFFFF7373
            );
        } finally {
            HungerLensHud.restoreStatusBarState();
            context.method_51448().method_22909();
        }
    }

    /**
     * Returns null when fewer than two hotbar slots hold food or when every food slot holds the
     * same item, since there is nothing to choose between. Slots without food stay null in
     * candidates, which is indexed by slot number.
     */
    private static SmartFoodSelector.Choice smartChoice(class_1657 player) {
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Object firstItem = null;
        boolean hasAlternative = false;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7960() || !stack.method_19267()) {
                // Empty slots still shift the hash, so moving the same food to another slot
                // changes the fingerprint.
                fingerprint = fingerprint * 31;
                continue;
            }

            class_4174 food = stack.method_7909().method_19264();
            int nutrition = food.method_19230();
            float modifier = food.method_19231();
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            candidateCount++;

            // Items are compared by identity; a single differing item is enough to set
            // hasAlternative.
            if (firstItem == null) {
                firstItem = stack.method_7909();
            } else if (firstItem != stack.method_7909()) {
                hasAlternative = true;
            }

            // identityHashCode tells item objects apart, and the exact float bits of the modifier
            // are mixed in with the nutrition.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.method_7909());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        if (candidateCount < 2 || !hasAlternative) {
            return null;
        }

        class_1702 hunger = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
        // These inputs are read once and used for both the fingerprint and choose114, so a cached
        // choice always matches the state that was hashed.
        boolean naturalRegeneration = player.method_37908().method_8450().method_8355(class_1928.field_19395);
        boolean foodCanDrop = player.method_37908().method_8407() != class_1267.field_5801;
        float exhaustion = accessor.hungerlens$getExhaustion();
        int foodTimer = accessor.hungerlens$getFoodTimer();
        float missingHealth = player.method_6063() - player.method_6032();

        fingerprint = stateFingerprint(
                fingerprint,
                hunger,
                exhaustion,
                foodTimer,
                missingHealth,
                naturalRegeneration,
                foodCanDrop
        );

        // Recomputes only when nothing is cached yet or a hashed input changed; otherwise the
        // previous choice is returned, even a null one.
        if (!cacheValid || cachedFingerprint != fingerprint) {
            cachedChoice = SmartFoodSelector.choose114(
                    candidates,
                    hunger.method_7586(),
                    hunger.method_7589(),
                    exhaustion,
                    foodTimer,
                    missingHealth,
                    foodCanDrop,
                    naturalRegeneration
            );
            cachedFingerprint = fingerprint;
            cacheValid = true;
        }

        return cachedChoice;
    }

    /**
     * Same order as HungerLensHud.foodStack: the method_7391 stack first, then the method_6079
     * stack, otherwise field_8037.
     */
    private static class_1799 foodStack(class_1657 player) {
        class_1799 mainHand = player.method_31548().method_7391();
        if (!mainHand.method_7960() && mainHand.method_19267()) {
            return mainHand;
        }

        class_1799 offHand = player.method_6079();
        if (!offHand.method_7960() && offHand.method_19267()) {
            return offHand;
        }

        return class_1799.field_8037;
    }

    /**
     * Extends the slot hash with the hunger and health state in a fixed order. Int overflow just
     * wraps. floatToIntBits makes any change to a float value alter the result, so exhaustion
     * changing between frames forces a recompute.
     */
    private static int stateFingerprint(
            int fingerprint,
            class_1702 hunger,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean naturalRegeneration,
            boolean foodCanDrop
    ) {
        int result = fingerprint;
        result = result * 31 + hunger.method_7586();
        result = result * 31 + Float.floatToIntBits(hunger.method_7589());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalRegeneration ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    /**
     * Draws a hollow square with four one-pixel fills: the top and bottom edges span the full
     * width, while the left and right edges skip the corner rows, so translucent corner pixels are
     * not blended twice.
     */
    private static void drawFrame(class_332 context, int x, int y, int size, int color) {
        context.method_25294(x, y, x + size, y + 1, color);
        context.method_25294(x, y + size - 1, x + size, y + size, color);
        context.method_25294(x, y + 1, x + 1, y + size - 1, color);
        context.method_25294(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * (1 - cos) / 2 is 0 at the start of each period, 1 at 800 ms and 0 again at 1600 ms, easing
     * smoothly at both ends.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Puts alpha into the top byte of an ARGB int; alpha has to stay within 0 to 255, and the
     * callers pass 30 to 195.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Input is in half-shank points: 3 gives 1.5 and 4 gives 2.
     */
    private static String formatShanks(int halfShanks) {
        return (halfShanks & 1) == 0 ? Integer.toString(halfShanks / 2) : (halfShanks / 2) + ".5";
    }

    private static void restoreHotbarState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        HungerLensHud.normalBlend();
        RenderSystem.disableBlend();
    }
}
