/*
 * Draws a preview over the food bar of the points the held food would add, and an estimated
 * healing figure beside it. render takes the food stack from the main hand, then the off hand,
 * derives a per-point modifier from its component, and asks HungerPredictor for the food levels
 * before and after. Slots whose filled points would rise get an additive gold glow pass first and
 * a fading icon pass second, both timed by one shared wave. The healing figure comes from
 * HungerPredictor, using exhaustion and the food timer read through HungerManagerAccessor.
 */
package dev.sellerel.hungerlens.fabric1213.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric1213.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

/**
 * HUD renderer for Minecraft 1.21.3 that previews the food gained from the
 * held food item and the estimated extra healing.
 */
public final class HungerLensHud {
    /**
     * A slot uses the full sprite when it would hold two points and the half sprite when it would
     * hold one.
     */
    private static final class_2960 FOOD_FULL_SPRITE =
            class_2960.method_60656("hud/food_full");
    private static final class_2960 FOOD_HALF_SPRITE =
            class_2960.method_60656("hud/food_half");
    private static final class_2960 HEART_FULL_SPRITE =
            class_2960.method_60656("hud/heart/full");

    /**
     * Icons are 9 pixels square but slots are 8 pixels apart, so neighbouring icons overlap by one
     * pixel.
     */
    private static final int ICON_SIZE = 9;
    /**
     * One glow and fade cycle; each slot lags the one before it by WAVE_SLOT_PHASE radians, so the
     * wave travels across the row.
     */
    private static final long LENS_CYCLE_MS = 2_400L;
    private static final double WAVE_SLOT_PHASE = 1.15D;
    /**
     * Glow alpha runs from 0.14 at the wave's trough to 0.30 at its peak.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    private HungerLensHud() {
    }

    /**
     * Returns without drawing when there is no player, when field_1842 of the options is set, when
     * the player's method_5854() is a class_1309, or when neither hand holds food.
     */
    public static void render(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842
                || player.method_5854() instanceof class_1309) {
            return;
        }

        class_1799 stack = foodStack(player);
        class_4174 foodComponent = foodComponent(stack);
        if (foodComponent == null) {
            return;
        }

        class_1702 hunger = player.method_7344();
        // The fourth argument turns comp_2492() back into a per-point modifier: comp_2491() 6 and
        // comp_2492() 7.2 give 7.2 / 12 = 0.6. A comp_2491() of zero passes 0 rather than dividing
        // by zero.
        HungerPrediction prediction = HungerPredictor.predict(
                hunger.method_7586(),
                hunger.method_7589(),
                foodComponent.comp_2491(),
                foodComponent.comp_2491() > 0 ? foodComponent.comp_2492() / (foodComponent.comp_2491() * 2.0F) : 0.0F);
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // The food row's right edge is 91 pixels right of the screen centre and 39 pixels above
        // the bottom; a width of 320 gives right = 251.
        int right = client.method_22683().method_4486() / 2 + 91;
        int y = client.method_22683().method_4502() - 39;
        // Fraction of the current 2.4 second cycle, turned into radians for wave().
        double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double cycleRadians = cycle * Math.PI * 2.0D;

        // Paired with method_22909() in the finally block, so the two calls stay balanced even if
        // drawing throws.
        context.method_51448().method_22903();
        try {
            RenderSystem.enableBlend();
            normalBlend();

            // Every glow is drawn before any icon, so no glow is painted over an icon that was
            // already drawn.
            for (int slot = 0; slot < 10; slot++) {
                // A slot holds points 2*slot and 2*slot+1. When food goes from 7 to 13, slot 3
                // rises from 1 to 2 and slot 6 from 0 to 1, while the full slots 0 to 2 are
                // skipped.
                int currentPoints =
                        pointsInSlot(prediction.getFoodBefore(), slot);
                int resultingPoints =
                        pointsInSlot(prediction.getFoodAfter(), slot);
                if (resultingPoints <= currentPoints) {
                    continue;
                }

                // Slot 0 is the rightmost icon and each further slot steps 8 pixels left, so with
                // right at 251, slot 0 is at x 242 and slot 9 at x 170.
                int x = right - slot * 8 - ICON_SIZE;
                class_2960 sprite = resultingPoints == 2
                        ? FOOD_FULL_SPRITE
                        : FOOD_HALF_SPRITE;
                drawFoodGlow(context, x, y, sprite, wave(cycleRadians, slot));
            }

            for (int slot = 0; slot < 10; slot++) {
                int currentPoints =
                        pointsInSlot(prediction.getFoodBefore(), slot);
                int resultingPoints =
                        pointsInSlot(prediction.getFoodAfter(), slot);
                if (resultingPoints <= currentPoints) {
                    continue;
                }

                int x = right - slot * 8 - ICON_SIZE;
                float phaseAlpha = wave(cycleRadians, slot);
                // Icon alpha follows the wave between 0.43 and 0.72.
                float alpha = 0.43F + 0.29F * phaseAlpha;
                class_2960 sprite = resultingPoints == 2
                        ? FOOD_FULL_SPRITE
                        : FOOD_HALF_SPRITE;

                // Resets standard blending, because drawFoodGlow left the additive function set.
                normalBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                drawFoodIcon(context, x, y, sprite);
            }

            int healingHeartTenths =
                    estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(client, context, right + 6, y, healingHeartTenths);
            }
        } finally {
            // Runs even when drawing fails, so the shader color and blend function are reset
            // before later HUD drawing.
            restoreStatusBarState();
            context.method_51448().method_22909();
        }
    }

    /**
     * Draws the sprite eight times in a gold tint, each copy one pixel off centre in a different
     * direction; under additive blending the overlapping copies form a halo around the icon's
     * outline.
     */
    private static void drawFoodGlow(
            class_332 context,
            int x,
            int y,
            class_2960 sprite,
            float phaseAlpha) {
        RenderSystem.enableBlend();
        additiveBlend();

        float glowAlpha = EDGE_GLOW_BASE_ALPHA + EDGE_GLOW_WAVE_ALPHA * phaseAlpha;
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.24F, glowAlpha);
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
        context.method_52706(class_1921::method_62277, sprite, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Returns a value in [0, 1]. At cycleRadians 0, slot 0 is at 0.5 and slot 1 is at about 0.04.
     */
    private static float wave(double cycleRadians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(cycleRadians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Returns 0 when method_1576() is non-null and its rule lookup of class_1928.field_19395 is
     * false; when method_1576() is null, the check is skipped. Missing health is method_6063()
     * minus method_6032().
     */
    private static int estimatedHealingHeartTenths(
            class_1657 player,
            HungerPrediction prediction) {
        if (class_310.method_1551().method_1576() != null
                && !class_310.method_1551().method_1576().method_3767()
                .method_8355(class_1928.field_19395)) {
            return 0;
        }

        class_1702 hunger = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
        float predictedHealing = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                accessor.hungerlens$getExhaustion(),
                accessor.hungerlens$getFoodTimer(),
                player.method_6063() - player.method_6032(),
                player.method_37908().method_8407() != class_1267.field_5801);
        // Healing points are halved into hearts and scaled to tenths, which is a multiply by 5:
        // 3.0 points becomes 15, shown as 1.5. A negative estimate is clamped to 0.
        return Math.max(0, Math.round(predictedHealing * 5.0F));
    }

    /**
     * Draws two faint additive red hearts one pixel to either side, a near-opaque heart over them,
     * then a "+" label 10 pixels to the right.
     */
    private static void drawHealingCounter(
            class_310 client,
            class_332 context,
            int x,
            int y,
            int healingHeartTenths) {
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(context, x - 1, y);
        drawHeart(context, x + 1, y);

        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(context, x, y);

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25303(client.field_1772,
                "+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static void drawHeart(class_332 context, int x, int y) {
        context.method_52706(class_1921::method_62277, HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * The main hand is checked before the off hand; if neither holds food, class_1799.field_8037
     * is returned.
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

    /**
     * Returns null for a stack whose method_7960() is true, without looking up a component;
     * otherwise returns whatever method_57824 gives, where callers treat null as not food.
     */
    private static class_4174 foodComponent(class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        return stack.method_57824(class_9334.field_50075);
    }

    /**
     * Shows a decimal only when one is needed: 20 gives "2" and 15 gives "1.5".
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Returns how many of the food level's points fall into the slot, from 0 to 2; food level 7
     * gives 2 for slots 0 to 2, 1 for slot 3 and 0 from slot 4 on.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int remaining = foodLevel - slot * 2;
        if (remaining <= 0) {
            return 0;
        }
        return Math.min(remaining, 2);
    }

    /**
     * Applies the standard alpha blend function.
     */
    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Applies an additive blend function for glow effects.
     */
    static void additiveBlend() {
        // Source color scaled by its alpha is added to the destination, and the source alpha
        // replaces the destination alpha, so overlapping glow draws brighten instead of covering.
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO);
    }

    /**
     * Resets the temporary shader color and blend changes.
     */
    static void restoreStatusBarState() {
        // Leaves blending enabled, with the default function and a white shader color.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }
}
