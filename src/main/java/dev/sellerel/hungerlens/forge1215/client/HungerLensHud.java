/*
 * Predicts hunger and saturation after eating the held food and previews the gain over the hunger
 * bar. The main hand is checked before the off hand. render reads the player's food data and
 * passes it to HungerPredictor. renderPreview then places and times the animation:
 * drawGainedShanks draws a gold glow and then pulsing shank icons for the slots that would fill. A
 * heart counter shows the estimated extra healing in tenths of hearts. No mutable fields are kept,
 * and everything is recomputed each frame.
 */
package dev.sellerel.hungerlens.forge1215.client;

import com.mojang.blaze3d.platform.Window;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public final class HungerLensHud {
    private static final ResourceLocation FOOD_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_full");
    private static final ResourceLocation FOOD_HALF_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_half");
    private static final ResourceLocation HEART_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/heart/full");
    private static final int ICON_SIZE = 9;
    private static final long LENS_CYCLE_MS = 2400L;
    private static final double WAVE_SLOT_PHASE = 1.15D;
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    public void render(GuiGraphics graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.options.hideGui) {
            return;
        }

        ItemStack stack = foodStack(player);
        FoodProperties food = foodProperties(stack);
        if (food == null) {
            return;
        }

        FoodData foodData = player.getFoodData();
        int currentFood = foodData.getFoodLevel();
        float currentSaturation = foodData.getSaturationLevel();
        // The predictor takes the saturation modifier, recovered as saturation / (nutrition * 2).
        // For example, nutrition 8 and saturation 12.8 give 0.8. Zero nutrition yields 0 rather
        // than dividing by zero.
        HungerPrediction prediction = HungerPredictor.predict(
            currentFood,
            currentSaturation,
            food.nutrition(),
            food.nutrition() > 0 ? food.saturation() / (food.nutrition() * 2.0F) : 0.0F);

        renderPreview(minecraft, player, minecraft.getWindow(), graphics, prediction);
    }

    /**
     * Returns EMPTY when neither hand holds food, and foodProperties maps that to null, which
     * makes render stop early.
     */
    private static ItemStack foodStack(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (foodProperties(mainHand) != null) {
            return mainHand;
        }

        ItemStack offHand = player.getOffhandItem();
        if (foodProperties(offHand) != null) {
            return offHand;
        }
        return ItemStack.EMPTY;
    }

    private static FoodProperties foodProperties(ItemStack stack) {
        return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
    }

    private void renderPreview(Minecraft minecraft, Player player, Window window, GuiGraphics graphics, HungerPrediction prediction) {
        // Nothing is drawn when eating would raise neither food nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // Width/2 + 91 is the right edge of the 182-pixel hotbar, and height - 39 is the row above
        // it where the shanks sit.
        int barRight = window.getGuiScaledWidth() / 2 + 91;
        int y = window.getGuiScaledHeight() - 39;
        // cycle runs from 0 to just under 1 and repeats every 2400 ms, so radians sweeps one full
        // sine period per cycle.
        double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double)LENS_CYCLE_MS;
        double radians = cycle * Math.PI * 2.0D;

        // The pop sits in finally so the pose stack stays balanced even if a draw call throws.
        graphics.pose().pushPose();
        try {
            drawGainedShanks(graphics, prediction, barRight, y, radians);
            int tenths = estimatedHealingHeartTenths(player, prediction);
            if (tenths > 0) {
                drawHealingCounter(minecraft, graphics, barRight + 6, y, tenths);
            }
        } finally {
            graphics.pose().popPose();
        }
    }

    /**
     * Two passes are used so every glow is drawn before any icon and no outline paints over a
     * neighbouring shank. Slot 0 is the rightmost shank. Only slots whose points rise are drawn,
     * using the full sprite when the slot ends at 2 points. For example, food 7 to 12 draws slots
     * 3, 4 and 5, all full.
     */
    private static void drawGainedShanks(GuiGraphics graphics, HungerPrediction prediction, int barRight, int y, double radians) {
        for (int slot = 0; slot < 10; slot++) {
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            if (after <= before) {
                continue;
            }

            int x = barRight - slot * 8 - ICON_SIZE;
            ResourceLocation sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
            float wave = wave(radians, slot);
            drawFoodGlow(graphics, x, y, sprite, wave);
        }

        for (int slot = 0; slot < 10; slot++) {
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            if (after <= before) {
                continue;
            }

            int x = barRight - slot * 8 - ICON_SIZE;
            ResourceLocation sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
            // wave lies in 0..1, so icon alpha pulses between 0.43 and 0.72.
            float alpha = 0.43F + wave(radians, slot) * 0.29F;
            int argb = argb(alpha, 0xFFFFFF);
            drawFoodIcon(graphics, x, y, sprite, argb);
        }
    }

    /**
     * Eight copies, each shifted by one pixel in a different direction, form an outline around the
     * icon. Their alpha runs from 0.14 to 0.30.
     */
    private static void drawFoodGlow(GuiGraphics graphics, int x, int y, ResourceLocation sprite, float wave) {
        int glow = argb(EDGE_GLOW_BASE_ALPHA + wave * EDGE_GLOW_WAVE_ALPHA, 0xFFD13D);
        drawFoodIcon(graphics, x - 1, y, sprite, glow);
        drawFoodIcon(graphics, x + 1, y, sprite, glow);
        drawFoodIcon(graphics, x, y - 1, sprite, glow);
        drawFoodIcon(graphics, x, y + 1, sprite, glow);
        drawFoodIcon(graphics, x - 1, y - 1, sprite, glow);
        drawFoodIcon(graphics, x + 1, y - 1, sprite, glow);
        drawFoodIcon(graphics, x - 1, y + 1, sprite, glow);
        drawFoodIcon(graphics, x + 1, y + 1, sprite, glow);
    }

    private static void drawFoodIcon(GuiGraphics graphics, int x, int y, ResourceLocation sprite, int argb) {
        graphics.blitSprite(RenderType::guiTextured, sprite, x, y, ICON_SIZE, ICON_SIZE, argb);
    }

    /**
     * Returns 0 when the integrated server has natural regeneration off. Without an integrated
     * server the rule cannot be read here, so regeneration is assumed. Healing points are
     * half-hearts, so multiplying by 5 gives tenths of a heart: 3 points become 15, shown as 1.5.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getSingleplayerServer() != null
            && !minecraft.getSingleplayerServer().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION)) {
            return 0;
        }

        FoodData foodData = player.getFoodData();
        float estimatedHealing = HungerPredictor.estimateAdditionalHealingPoints114(
            prediction,
            foodData.exhaustionLevel,
            foodData.tickTimer,
            player.getMaxHealth() - player.getHealth(),
            player.level().getDifficulty() != Difficulty.PEACEFUL);
        return Math.max(0, Math.round(estimatedHealing * 5.0F));
    }

    /**
     * Two faint red hearts offset one pixel to either side sit behind a nearly opaque heart, and
     * the label starts 10 pixels to the right with a shadow.
     */
    private static void drawHealingCounter(Minecraft minecraft, GuiGraphics graphics, int x, int y, int tenths) {
        drawHeart(graphics, x - 1, y, argb(0.16F, 0xFF3030));
        drawHeart(graphics, x + 1, y, argb(0.16F, 0xFF3030));
        drawHeart(graphics, x, y, argb(0.95F, 0xFFFFFF));
        graphics.drawString(minecraft.font, "+" + formatHearts(tenths), x + 10, y + 1, 0xFFFFB6B6, true);
    }

    private static void drawHeart(GuiGraphics graphics, int x, int y, int argb) {
        graphics.blitSprite(RenderType::guiTextured, HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE, argb);
    }

    /**
     * Alpha is scaled to 0..255 with rounding and clamped, so 0.5 becomes 128. The colour is
     * masked to 24 bits so it cannot disturb the alpha byte.
     */
    private static int argb(float alpha, int rgb) {
        int clampedAlpha = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
        return (clampedAlpha << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Returns a value in 0..1. Each slot lags the previous one by 1.15 radians, so the peak
     * travels from slot 0 leftward across the bar.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float)Math.sin(radians - WAVE_SLOT_PHASE * slot);
    }

    /**
     * Converts tenths to text, so 15 gives "1.5" and 20 gives "2".
     */
    private static String formatHearts(int tenths) {
        return tenths % 10 == 0 ? Integer.toString(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }

    /**
     * Each slot holds 2 points, and the result is clamped to 0..2. A food level of 7 puts 1 point
     * in slot 3 and 0 in slot 4.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }
}
