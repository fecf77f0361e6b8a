/*
 * Draws a preview over the hunger bar of what eating the held food would add. render picks a food
 * stack (main hand first, then off hand) and passes the current food level and saturation plus the
 * food's nutrition and saturation modifier to HungerPredictor. For each of ten two-point slots
 * that would gain points, it draws a pulsing gold additive outline and then a translucent shank.
 * When a world game rule allows it, a heart with a +N.N healing estimate is drawn to the right.
 * Blend mode and shader colour are global render state, so each draw sets its own and the finally
 * block resets them.
 */
package dev.sellerel.hungerlens.fabric120.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric120.mixin.HungerManagerAccessor;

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
import net.minecraft.class_4587;

public final class HungerLensHud {
    private static final class_2960 GUI_ICONS_TEXTURE =
            new class_2960("textures/gui/icons.png");

    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int ICON_SIZE = 9;
    private static final long LENS_CYCLE_MS = 2400L;
    private static final double WAVE_SLOT_PHASE = 1.15;
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14f;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16f;

    private HungerLensHud() {
    }

    public static void render(class_310 client, class_332 context) {
        class_1657 player = client.field_1724;
        // Skip when there is no player, when the options flag field_1842 is set, or when the
        // player's vehicle is a class_1309.
        if (player == null || client.field_1690.field_1842 || player.method_5854() instanceof class_1309) {
            return;
        }

        class_1799 stack = foodStack(player);
        // foodStack returns the empty stack when neither hand holds food, so this check covers
        // that case too.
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

        // Nothing is drawn if the prediction adds neither food points nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0f) {
            return;
        }

        // right is the right edge of the hunger bar: screen centre plus 91, so a scaled width of
        // 320 gives 251; y sits 39 pixels above the bottom.
        int right = client.method_22683().method_4486() / 2 + 91;
        int y = client.method_22683().method_4502() - 39;
        // Fraction of the 2400 ms cycle in [0,1); for example, 1200 ms into the cycle gives 0.5,
        // which becomes an angle of pi.
        double lensProgress = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double waveAngle = lensProgress * Math.PI * 2.0;

        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        try {
            RenderSystem.setShaderTexture(0, GUI_ICONS_TEXTURE);
            RenderSystem.enableBlend();

            // First pass: soft gold glow around the icons the food would add.
            normalBlend();
            // Slot 0 is the rightmost shank, and each slot holds two food points.
            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                // Only slots that would gain points are highlighted; unchanged slots are left to
                // the vanilla bar.
                if (after <= before) {
                    continue;
                }

                // Icons are 9 px wide but spaced 8 px apart: slot 0 lands at right-9 and slot 9 at
                // right-81.
                int iconX = right - slot * 8 - ICON_SIZE;
                // after is 1 or 2 here, so a slot that would end up with one point shows a half
                // shank.
                int iconU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                float edgeWave = wave(waveAngle, slot);
                drawFoodGlow(context, iconX, y, iconU, edgeWave);
            }

            // Second pass: the predicted hunger icons themselves, semi-transparent.
            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) {
                    continue;
                }

                int iconX = right - slot * 8 - ICON_SIZE;
                float coreWave = wave(waveAngle, slot);
                // coreAlpha ranges from 0.43 to 0.72 as the wave goes from 0 to 1.
                float coreAlpha = 0.43f + coreWave * 0.29f;
                int iconU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;

                // The glow pass left additive blending on, so each core icon switches back to
                // normal blending before drawing.
                RenderSystem.setShaderTexture(0, GUI_ICONS_TEXTURE);
                normalBlend();
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, coreAlpha);
                context.method_25290(GUI_ICONS_TEXTURE, iconX, y, iconU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(client, context, right + 6, y, healingHeartTenths);
            }
        } finally {
            // Do not leave additive blend state or shader color behind for later HUD rendering.
            restoreStatusBarState();
            matrices.method_22909();
        }
    }

    /**
     * Draws the icon eight times, each offset by one pixel, in gold with additive blending, so
     * only a faint rim shows around the later core icon; alpha runs from 0.14 to 0.30 with the
     * wave.
     */
    private static void drawFoodGlow(class_332 context, int x, int y, int iconU, float wave) {
        RenderSystem.setShaderTexture(0, GUI_ICONS_TEXTURE);
        RenderSystem.enableBlend();
        additiveBlend();

        // Soft 8-direction outline around the pending full/half shank.
        RenderSystem.setShaderColor(1.0f, 0.82f, 0.24f, EDGE_GLOW_BASE_ALPHA + wave * EDGE_GLOW_WAVE_ALPHA);
        drawFoodIcon(context, x - 1, y, iconU);
        drawFoodIcon(context, x + 1, y, iconU);
        drawFoodIcon(context, x, y - 1, iconU);
        drawFoodIcon(context, x, y + 1, iconU);
        drawFoodIcon(context, x - 1, y - 1, iconU);
        drawFoodIcon(context, x + 1, y - 1, iconU);
        drawFoodIcon(context, x - 1, y + 1, iconU);
        drawFoodIcon(context, x + 1, y + 1, iconU);
    }

    private static void drawFoodIcon(class_332 context, int x, int y, int iconU) {
        context.method_25290(GUI_ICONS_TEXTURE, x, y, iconU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
    }

    /**
     * Returns a value in [0,1]. Each slot lags the previous one by 1.15 rad, so the peak moves
     * leftward along the bar; slot 0 reaches 1.0 when lensAngle is pi/2.
     */
    private static float wave(double lensAngle, int slot) {
        return 0.5f + 0.5f * (float) Math.sin(lensAngle - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Returns 0 when the game rule is off. Otherwise it converts the predictor's extra health
     * points to tenths of a heart at 5 tenths per point, so 3 points becomes 15 and shows as 1.5.
     */
    private static int estimatedHealingHeartTenths(class_1657 player, HungerPrediction prediction) {
        if (!player.method_37908().method_8450().method_8355(class_1928.field_19395)) {
            return 0;
        }

        class_1702 hunger = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
        float missingHealth = player.method_6063() - player.method_6032();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                accessor.hungerlens$getExhaustion(),
                accessor.hungerlens$getFoodTimer(),
                missingHealth,
                player.method_37908().method_8407() != class_1267.field_5801
        );
        // Rounds to whole tenths; Math.max keeps negative estimates from showing.
        return Math.max(0, Math.round(healingPoints * 5.0f));
    }

    /**
     * The heart and its halo are drawn at x, and the text starts 10 px to the right of the heart.
     */
    private static void drawHealingCounter(class_310 client, class_332 context, int x, int y, int healingHeartTenths) {
        // Heart sprite from vanilla gui/icons.
        RenderSystem.setShaderTexture(0, GUI_ICONS_TEXTURE);

        // Faint red additive halo on both sides of the heart.
        additiveBlend();
        RenderSystem.setShaderColor(1.0f, 0.18f, 0.18f, 0.16f);
        drawHeart(context, x - 1, y);
        drawHeart(context, x + 1, y);

        // Shader colour is reset to opaque white after the heart so the text is not tinted or
        // faded.
        normalBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.95f);
        drawHeart(context, x, y);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Heart count with one decimal place.
        context.method_25303(client.field_1772, "+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static void drawHeart(class_332 context, int x, int y) {
        // u=52, v=0 in gui/icons.png is the full red heart.
        context.method_25290(GUI_ICONS_TEXTURE, x, y, 52, 0, ICON_SIZE, ICON_SIZE, 256, 256);
    }

    /**
     * Returns the main-hand stack if it is food, otherwise the off-hand stack if it is food,
     * otherwise the shared empty stack.
     */
    private static class_1799 foodStack(class_1657 player) {
        class_1799 main = player.method_31548().method_7391();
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
     * Formats tenths as hearts: 20 becomes "2" and 15 becomes "1.5".
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Counts how many of a slot's two points a food level fills. With food level 7, slot 2 gives
     * min(3,2)=2 and slot 3 gives 1, a half shank.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int visible = foodLevel - slot * 2;
        if (visible <= 0) {
            return 0;
        }
        return Math.min(visible, 2);
    }

    /**
     * Package-visible so SmartBiteHud can share the same blend setup.
     */
    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    static void additiveBlend() {
        // Additive color blending; the alpha channel takes the source alpha.
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ONE,
                GlStateManager.class_4534.ZERO
        );
    }

    /**
     * Unlike SmartBiteHud's hotbar reset, this leaves blending enabled after restoring opaque
     * colour and the default blend function.
     */
    static void restoreStatusBarState() {
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        normalBlend();
        RenderSystem.enableBlend();
    }
}
