/*
 * Draws a preview over the food bar of what eating the held food would add, with an estimated
 * healing counter beside it. render takes the stack returned by foodStack, passes the hunger
 * manager's two values and the food's two numbers to HungerPredictor.predict, and draws only the
 * slots whose points rise. The icons pulse on a 2.4-second sine wave that travels across the ten
 * slots. GL state is pushed and then reset in a finally block by restoreStatusBarState, which
 * SmartBiteHud also calls along with the two blend helpers.
 */
package dev.sellerel.hungerlens.fabric1144.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric1144.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;

public final class HungerLensHud {
    /**
     * Length of one full wave cycle in milliseconds; the phase wraps back to zero every 2400 ms.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Food and heart icons are 9x9 texels while slots are spaced 8 pixels apart, so neighbouring
     * icons overlap by one pixel.
     */
    private static final int ICON_SIZE = 9;
    /**
     * Texture coordinates on the 256x256 icon sheet: u picks the full or half icon column, and v
     * is the row used for every food icon.
     */
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FOOD_ICON_V = 27;
    /**
     * Radians by which each slot's wave lags the previous slot, so the pulse appears to move from
     * slot to slot.
     */
    private static final double WAVE_SLOT_PHASE = 1.15D;

    private HungerLensHud() {}

    public static void render(class_310 client) {
        class_1657 player = client.field_1724;
        // Nothing is drawn without a player, when the option flag is set, or when method_5854
        // returns a class_1309.
        if (player == null || client.field_1690.field_1842 || player.method_5854() instanceof class_1309) {
            return;
        }

        class_1799 foodStack = foodStack(player);
        if (foodStack.method_7960() || !foodStack.method_19267()) {
            return;
        }

        class_4174 food = foodStack.method_7909().method_19264();
        class_1702 hungerManager = player.method_7344();
        HungerPrediction prediction = HungerPredictor.predict(
                hungerManager.method_7586(),
                hungerManager.method_7589(),
                food.method_19230(),
                food.method_19231()
        );
        // Skips when the prediction adds neither food nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // The bar's right edge sits 91 pixels right of the screen centre and its top 39 pixels
        // above the bottom; slot 0 is the rightmost icon.
        int foodBarRight = client.field_1704.method_4486() / 2 + 91;
        int foodBarTop = client.field_1704.method_4502() - 39;
        // Phase runs from 0 to just under 1 over each 2400 ms; at 1200 ms into a cycle it is 0.5,
        // so cycle is pi.
        double phase = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double cycle = phase * Math.PI * 2.0D;

        GlStateManager.pushMatrix();
        try {
            client.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
            GlStateManager.enableBlend();
            normalBlend();
            // The first pass draws only the glows, so the second pass's icons land on top of them
            // instead of being covered by a neighbour's offset glow.
            for (int slot = 0; slot < 10; slot++) {
                int beforePoints = pointsInSlot(prediction.getFoodBefore(), slot);
                int afterPoints = pointsInSlot(prediction.getFoodAfter(), slot);
                // Only slots that gain points are drawn; going from 7 to 12 points lights slot 3
                // (1 to 2) and slots 4 and 5 (0 to 2), all with the full icon.
                if (afterPoints <= beforePoints) {
                    continue;
                }

                int x = foodBarRight - slot * 8 - ICON_SIZE;
                // A slot that ends at 2 points shows the full icon; one that ends at 1 shows the
                // half icon.
                int u = afterPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                float wave = wave(cycle, slot);
                drawFoodGlow(client, x, foodBarTop, u, wave);
            }

            for (int slot = 0; slot < 10; slot++) {
                int beforePoints = pointsInSlot(prediction.getFoodBefore(), slot);
                int afterPoints = pointsInSlot(prediction.getFoodAfter(), slot);
                if (afterPoints <= beforePoints) {
                    continue;
                }

                int x = foodBarRight - slot * 8 - ICON_SIZE;
                float wave = wave(cycle, slot);
                // Icon alpha swings between 0.43 and 0.72 with the wave.
                float alpha = 0.43F + wave * 0.29F;
                int u = afterPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                client.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
                normalBlend();
                GlStateManager.color4f(1.0F, 1.0F, 1.0F, alpha);
                class_332.blit(x, foodBarTop, 0, u, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            // The counter is drawn to the right of the bar only when a positive amount of healing
            // is estimated.
            if (healingHeartTenths > 0) {
                drawHealingCounter(client, foodBarRight + 6, foodBarTop, healingHeartTenths);
            }
        } finally {
            // This runs even if drawing throws, so later HUD drawing starts from the reset tint,
            // the normal blend and the popped matrix.
            restoreStatusBarState();
            GlStateManager.popMatrix();
        }
    }

    /**
     * The glow is four copies of the icon shifted one pixel left, right, up and down in an
     * additive warm tint, with alpha 0.09 to 0.22 following the wave.
     */
    private static void drawFoodGlow(class_310 client, int x, int y, int u, float wave) {
        client.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        GlStateManager.enableBlend();
        additiveBlend();
        GlStateManager.color4f(1.0F, 0.82F, 0.24F, 0.09F + wave * 0.13F);
        drawFoodIcon(x - 1, y, u);
        drawFoodIcon(x + 1, y, u);
        drawFoodIcon(x, y - 1, u);
        drawFoodIcon(x, y + 1, u);
    }

    private static void drawFoodIcon(int x, int y, int u) {
        class_332.blit(x, y, 0, u, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
    }

    /**
     * Returns 0 to 1 as 0.5 plus half of sin(cycle - slot*1.15); at cycle 0, slot 0 gives 0.5 and
     * slot 1 about 0.04.
     */
    private static float wave(double cycle, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(cycle - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Reports healing in tenths of a heart, and returns 0 whenever the rule checked through
     * method_8355 is off.
     */
    private static int estimatedHealingHeartTenths(class_1657 player, HungerPrediction prediction) {
        if (!player.field_6002.method_8450().method_8355(class_1928.field_19395)) {
            return 0;
        }

        class_1702 hungerManager = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hungerManager;
        // Passes missing health (method_6063 minus method_6032) and whether the difficulty differs
        // from class_1267.field_5801.
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                accessor.hungerlens$getExhaustion(),
                accessor.hungerlens$getFoodTimer(),
                player.method_6063() - player.method_6032(),
                player.field_6002.method_8407() != class_1267.field_5801
        );
        // Each point becomes 5 tenths, so 3.0 points gives 15, shown as 1.5; negative estimates
        // clamp to 0.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    /**
     * Draws a red additive halo from two hearts offset one pixel sideways, then the heart itself
     * at 0.95 alpha, then the "+" label 10 pixels to its right.
     */
    private static void drawHealingCounter(class_310 client, int x, int y, int healingHeartTenths) {
        client.method_1531().method_4618(class_332.GUI_ICONS_LOCATION);
        additiveBlend();
        GlStateManager.color4f(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(x - 1, y);
        drawHeart(x + 1, y);
        normalBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(x, y);
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        client.field_1772.method_1720("+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static void drawHeart(int x, int y) {
        class_332.blit(x, y, 0, FULL_FOOD_ICON_U, 0.0F, ICON_SIZE, ICON_SIZE, 256, 256);
    }

    /**
     * Prefers the main stack and falls back to the off stack when the main one is empty or fails
     * method_19267.
     */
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
     * 15 gives "1.5" and 20 gives "2"; one decimal digit is enough because the input is in tenths.
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return heartTenths / 10 + "." + heartTenths % 10;
    }

    /**
     * Each of the 10 slots holds 2 points; for 7 points, slot 2 has 2, slot 3 has 1 and slot 4 has
     * 0.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int remaining = foodLevel - slot * 2;
        if (remaining <= 0) {
            return 0;
        }
        return Math.min(remaining, 2);
    }

    /**
     * Standard alpha blending for colour, with the source alpha written unchanged; package-private
     * so SmartBiteHud can share it.
     */
    static void normalBlend() {
        GlStateManager.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
    }

    /**
     * Adds the source colour, scaled by its alpha, onto what is already drawn; used for glows.
     */
    static void additiveBlend() {
        GlStateManager.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );
    }

    /**
     * Resets the tint and blend function and enables alpha test, texturing and blending, leaving
     * blending on.
     */
    static void restoreStatusBarState() {
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        GlStateManager.enableAlphaTest();
        GlStateManager.enableTexture();
        GlStateManager.enableBlend();
    }
}
