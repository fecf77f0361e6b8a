/*
 * Draws an animated preview on the food bar of what eating the held food would add, plus a heart
 * counter for estimated extra healing. render picks a stack with foodStack, asks HungerPredictor
 * for food values before and after eating, and only draws slots whose filled points would rise.
 * All glows are drawn first with additive blending, then the brighter icons over them with normal
 * blending, then the heart counter. The blend and shader-color helpers are package-visible so
 * SmartBiteHud reuses them, and render resets that global render state in its finally block.
 */
package dev.sellerel.hungerlens.fabric1203.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric1203.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;

public final class HungerLensHud {
    /**
     * The full sprite is used when a slot ends with 2 points and the half sprite when it ends with
     * 1.
     */
    private static final class_2960 FOOD_FULL_SPRITE = new class_2960("hud/food_full");
    private static final class_2960 FOOD_HALF_SPRITE = new class_2960("hud/food_half");
    private static final class_2960 HEART_FULL_SPRITE = new class_2960("hud/heart/full");
    /**
     * Icons are drawn at this size but spaced 8 pixels apart, so neighbouring icons overlap by one
     * pixel.
     */
    private static final int ICON_SIZE = 9;
    /**
     * render maps the clock into [0, 1) of this period and then into radians.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Phase lag in radians between neighbouring slots, so the brightness crest travels across the
     * bar instead of every slot pulsing together.
     */
    private static final double WAVE_SLOT_PHASE = 1.15;
    /**
     * Glow alpha is the base plus the wave times the wave alpha, so it ranges from 0.14 to 0.30 as
     * the wave goes from 0 to 1.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    private HungerLensHud() {
    }

    public static void render(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        // Each guard returns before the pose stack is pushed, so these exits leave no render state
        // to undo.
        if (player == null || client.field_1690.field_1842 || player.method_5854() instanceof class_1309) {
            return;
        }

        class_1799 stack = foodStack(player);
        if (stack.method_7960() || !stack.method_19267()) {
            return;
        }

        class_4174 food = stack.method_7909().method_19264();
        class_1702 hunger = player.method_7344();
        HungerPrediction prediction = HungerPredictor.predict(
                hunger.method_7586(),
                hunger.method_7589(),
                food.method_19230(),
                food.method_19231()
        );

        // When neither value grows, no slot would change, so there is nothing to draw.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0) {
            return;
        }

        // The bar's right edge is half the scaled width plus 91; the row sits 39 pixels above the
        // bottom.
        int barRight = client.method_22683().method_4486() / 2 + 91;
        int y = client.method_22683().method_4502() - 39;
        // Example: 600 ms into the 2400 ms cycle gives cycle 0.25 and radians pi/2.
        double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double radians = cycle * Math.PI * 2.0d;

        // Matched by the pop in finally, so an exception while drawing cannot leave the pose stack
        // unbalanced.
        context.method_51448().method_22903();
        try {
            RenderSystem.enableBlend();
            normalBlend();

            // First pass draws halos under every slot that gains points. Example with food 7
            // before and 12 after: slot 3 goes from 1 to 2 and gets the full sprite, slots 4 and 5
            // go from 0 to 2, and slots 0 to 2 are already full and are skipped.
            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) {
                    continue;
                }

                // Slots count from the right: slot 0 starts at barRight - 9 and each later slot
                // moves 8 pixels left.
                int x = barRight - slot * 8 - ICON_SIZE;
                class_2960 sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                drawFoodGlow(context, x, y, sprite, wave(radians, slot));
            }

            // Second pass draws the icons only after all halos, so every icon sits on top of every
            // halo.
            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) {
                    continue;
                }

                int x = barRight - slot * 8 - ICON_SIZE;
                float lensGlow = wave(radians, slot);
                // Icon alpha follows the same wave as the glow, from 0.43 at its low to 0.72 at
                // its peak.
                float alpha = 0.43F + lensGlow * 0.29F;
                class_2960 sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                // Set on every iteration; on the first one it undoes the additive blend that
                // drawFoodGlow left active.
                normalBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                context.method_52706(sprite, x, y, ICON_SIZE, ICON_SIZE);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(client, context, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            // Runs even after an exception, so later HUD drawing does not inherit the tint or the
            // additive blend.
            restoreStatusBarState();
            context.method_51448().method_22909();
        }
    }

    /**
     * Draws the sprite eight times, shifted one pixel in each direction including diagonals, with
     * a warm tint and additive blending, which leaves a glowing rim around the spot where the real
     * icon is drawn later. strength is the 0 to 1 wave value.
     */
    private static void drawFoodGlow(class_332 context, int x, int y, class_2960 sprite, float strength) {
        RenderSystem.enableBlend();
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.24F, EDGE_GLOW_BASE_ALPHA + strength * EDGE_GLOW_WAVE_ALPHA);
        drawFoodIcon(context, x - 1, y, sprite);
        drawFoodIcon(context, x + 1, y, sprite);
        drawFoodIcon(context, x, y - 1, sprite);
        drawFoodIcon(context, x, y + 1, sprite);
        drawFoodIcon(context, x - 1, y - 1, sprite);
        drawFoodIcon(context, x + 1, y - 1, sprite);
        drawFoodIcon(context, x - 1, y + 1, sprite);
        drawFoodIcon(context, x + 1, y + 1, sprite);
    }

    private static void drawFoodIcon(class_332 context, int x, int y, class_2960 sprite) {
        context.method_52706(sprite, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Returns a value in [0, 1]. Slot 0 peaks when radians is pi/2; each slot to its left peaks
     * 1.15 radians later.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Returns the estimated extra healing in tenths of a heart, or 0 when the boolean read through
     * field_19395 is false. It passes the prediction, the exhaustion and food timer read through
     * the accessor, the missing health and the method_8407 comparison to
     * estimateAdditionalHealingPoints114.
     */
    private static int estimatedHealingHeartTenths(class_1657 player, HungerPrediction prediction) {
        if (!player.method_37908().method_8450().method_8355(class_1928.field_19395)) {
            return 0;
        }

        class_1702 hunger = player.method_7344();
        // The cast only succeeds if the HungerManagerAccessor interface is applied to class_1702
        // at runtime; otherwise it throws ClassCastException.
        HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                accessor.hungerlens$getExhaustion(),
                accessor.hungerlens$getFoodTimer(),
                player.method_6063() - player.method_6032(),
                player.method_37908().method_8407() != class_1267.field_5801
        );

        // Multiplying by 5 treats 2 points as one heart: 3.0 points becomes 15 tenths, shown as
        // 1.5. The clamp turns a negative estimate into 0, and the caller then draws nothing.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    /**
     * Two faint red hearts one pixel to the left and right, drawn with additive blending, form a
     * glow behind the main heart. The shader color goes back to white before the text, which
     * starts one icon width plus a pixel to the right.
     */
    private static void drawHealingCounter(class_310 client, class_332 context, int x, int y, int healingHeartTenths) {
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(context, x - 1, y);
        drawHeart(context, x + 1, y);

        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(context, x, y);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25303(client.field_1772, "+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static void drawHeart(class_332 context, int x, int y) {
        context.method_52706(HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Takes the method_7391 stack first and the method_6079 stack second, returning the first one
     * that passes the same two checks render applies; otherwise it returns field_8037, which
     * render tests with those same checks.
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
     * Splits tenths into whole and decimal parts: 20 gives 2, 15 gives 1.5 and 7 gives 0.7. It is
     * only called with positive values.
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Returns how many of a slot's 2 points are filled at the given level, from 0 to 2. Example
     * for level 7: slot 2 holds 2, slot 3 holds 1 and slot 4 holds 0.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        if (points <= 0) {
            return 0;
        }
        return Math.min(points, 2);
    }

    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Source RGB is weighted by source alpha and added to the destination, so drawn pixels
     * brighten what lies below; destination alpha is replaced by source alpha.
     */
    static void additiveBlend() {
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO
        );
    }

    /**
     * Leaves a white shader color, the default blend function and blending enabled; SmartBiteHud's
     * own restore disables blending instead.
     */
    static void restoreStatusBarState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }
}
