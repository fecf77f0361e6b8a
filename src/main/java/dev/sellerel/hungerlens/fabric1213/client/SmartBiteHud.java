/*
 * Marks the hotbar slot holding the best food choice with a pulsing gold frame, and shows how much
 * of the held food would be wasted. renderBestSlot scans the nine hotbar slots and asks
 * SmartFoodSelector.choose114 only when at least two slots hold food and those foods are not all
 * the same item. Slot contents and hunger state are hashed into one fingerprint, and the last
 * choice is kept in static fields and reused while the fingerprint stays the same.
 * renderWasteWarning looks only at the held stack and shows the points that would go past 20 as a
 * negative count, halved for display.
 */
package dev.sellerel.hungerlens.fabric1213.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.fabric1213.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/**
 * Minecraft 1.21.3 hotbar marker for the best food choice and the food waste warning.
 */
public final class SmartBiteHud {
    /**
     * The pulse peaks halfway through this period, at 800 ms.
     */
    private static final long PULSE_MS = 1_600L;
    private static final int GOLD_RGB = 0xFFD45A;

    /**
     * cacheValid stays false until the first choose114 result has been stored.
     */
    private static boolean cacheValid;
    private static int cachedFingerprint;
    private static SmartFoodSelector.Choice cachedChoice;

    private SmartBiteHud() {
    }

    /**
     * Returns without drawing when there is no player, when field_1842 of the options is set, or
     * when smartChoice gives null.
     */
    public static void renderBestSlot(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) {
            return;
        }

        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar slots start 91 pixels left of the centre and are 20 pixels apart, with the
        // frame's top edge 23 pixels above the bottom.
        int x = client.method_22683().method_4486() / 2 - 91 + choice.getSlot() * 20;
        int y = client.method_22683().method_4502() - 23;
        float pulse = pulse();
        // Glow alpha pulses from 30 to 58 and border alpha from 125 to 195, both within the 0 to
        // 255 range that color() packs.
        int glow = color(GOLD_RGB, Math.round(30 + pulse * 28));
        int border = color(GOLD_RGB, Math.round(125 + pulse * 70));

        context.method_51448().method_22903();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();
            // The 24-pixel glow frame sits one pixel outside the 22-pixel border frame.
            drawFrame(context, x - 1, y - 1, 24, glow);
            drawFrame(context, x, y, 22, border);
        } finally {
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
        class_4174 food = foodComponent(stack);
        if (food == null) {
            return;
        }

        // Only the room left below 20 points counts as useful: at food level 17 with nutrition 6,
        // 3 points are useful and 3 are wasted, shown as "-1.5".
        int nutrition = food.comp_2491();
        int useful = Math.min(nutrition, 20 - player.method_7344().method_7586());
        int wasted = Math.max(0, nutrition - useful);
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
                    0xFFFF7373);
        } finally {
            HungerLensHud.restoreStatusBarState();
            context.method_51448().method_22909();
        }
    }

    /**
     * Candidates are indexed by slot, so slots without food stay null in the array passed to
     * choose114. The item check compares by reference.
     */
    private static SmartFoodSelector.Choice smartChoice(class_1657 player) {
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Object firstFood = null;
        boolean mixed = false;
        // Empty slots still multiply the hash by 31, so moving a food to another slot changes the
        // fingerprint.
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            class_4174 component = foodComponent(stack);
            if (component == null) {
                fingerprint *= 31;
                continue;
            }

            int nutrition = component.comp_2491();
            // comp_2492() is what eating gives (nutrition * modifier * 2); the selector takes the modifier.
            float modifier = nutrition > 0 ? component.comp_2492() / (nutrition * 2.0F) : 0.0F;
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            candidateCount++;
            if (firstFood == null) {
                firstFood = stack.method_7909();
            } else if (firstFood != stack.method_7909()) {
                mixed = true;
            }

            fingerprint *= 31;
            // Item identity, nutrition and the modifier's bit pattern are folded in; int overflow
            // simply wraps.
            fingerprint += System.identityHashCode(stack.method_7909());
            fingerprint *= 31;
            fingerprint += nutrition;
            fingerprint *= 31;
            fingerprint += Float.floatToIntBits(modifier);
        }

        if (candidateCount < 2 || !mixed) {
            return null;
        }

        class_1702 hunger = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
        // Regeneration counts as on when method_1576() is null and otherwise follows the
        // class_1928.field_19395 rule; canDrop is true unless the difficulty is
        // class_1267.field_5801.
        boolean regeneration = class_310.method_1551().method_1576() == null
                || class_310.method_1551().method_1576().method_3767()
                .method_8355(class_1928.field_19395);
        boolean canDrop = player.method_37908().method_8407() != class_1267.field_5801;
        float exhaustion = accessor.hungerlens$getExhaustion();
        int foodTimer = accessor.hungerlens$getFoodTimer();
        float missingHealth = player.method_6063() - player.method_6032();

        // Every state value passed to choose114 is folded into the hash after the slots, so a
        // change in any of them forces a fresh choice.
        fingerprint = stateFingerprint(
                fingerprint,
                hunger,
                exhaustion,
                foodTimer,
                missingHealth,
                regeneration,
                canDrop);
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
                candidates,
                hunger.method_7586(),
                hunger.method_7589(),
                exhaustion,
                foodTimer,
                missingHealth,
                canDrop,
                regeneration);
        // The fingerprint and flag are set only after choose114 returns, so a call that throws
        // leaves the old cache unchanged.
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Checks the main hand before the off hand, the same order HungerLensHud.foodStack uses.
     */
    private static class_1799 foodStack(class_1657 player) {
        class_1799 mainHand = player.method_31548().method_7391();
        if (foodComponent(mainHand) != null) {
            return mainHand;
        }
        class_1799 offHand = player.method_6079();
        if (foodComponent(offHand) != null) {
            return offHand;
        }
        return class_1799.field_8037;
    }

    private static class_4174 foodComponent(class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        return stack.method_57824(class_9334.field_50075);
    }

    /**
     * Continues the multiply-by-31 hash with the food level, the method_7589() value, exhaustion,
     * the food timer, missing health, and both flags as 0 or 1. Floats enter as their raw bit
     * patterns, so 0.0 and -0.0 hash differently.
     */
    private static int stateFingerprint(
            int fingerprint,
            class_1702 hunger,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean regeneration,
            boolean canDrop) {
        int value = fingerprint;
        value *= 31;
        value += hunger.method_7586();
        value *= 31;
        value += Float.floatToIntBits(hunger.method_7589());
        value *= 31;
        value += Float.floatToIntBits(exhaustion);
        value *= 31;
        value += foodTimer;
        value *= 31;
        value += Float.floatToIntBits(missingHealth);
        value *= 31;
        value += regeneration ? 1 : 0;
        value *= 31;
        value += canDrop ? 1 : 0;
        return value;
    }

    /**
     * Draws a hollow square with four one-pixel strips; the side strips skip the top and bottom
     * rows, which are already drawn.
     */
    private static void drawFrame(class_332 context, int x, int y, int size, int color) {
        context.method_25294(x, y, x + size, y + 1, color);
        context.method_25294(x, y + size - 1, x + size, y + size, color);
        context.method_25294(x, y + 1, x + 1, y + size - 1, color);
        context.method_25294(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        // (1 - cos) / 2 starts at 0, reaches 1 at mid-cycle and falls back to 0.
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    private static int color(int rgb, int alpha) {
        // Alpha goes in the top byte: alpha 125 with GOLD_RGB gives 0x7DFFD45A.
        return (alpha << 24) | rgb;
    }

    private static String formatShanks(int halfShanks) {
        // Halves a point count for display: 4 gives "2" and 3 gives "1.5".
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }

    /**
     * Unlike HungerLensHud.restoreStatusBarState, this ends with blending disabled.
     */
    private static void restoreHotbarState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        HungerLensHud.normalBlend();
        RenderSystem.disableBlend();
    }
}
