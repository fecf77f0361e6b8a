/*
 * Previews what eating the held food would add to the hunger bar: each shank slot it would gain
 * gets a pulsing gold halo and a translucent shank, and when natural regeneration is on, an
 * estimated heal in hearts is shown beside the bar. render picks the food from the main hand, else
 * the off hand, and passes the current food level, saturation, nutrition and saturation modifier
 * to HungerPredictor.predict. renderPreview then draws from the returned prediction. Drawing
 * changes the global RenderSystem blend and shader colour, and restoreGuiState resets both in a
 * finally block.
 */
package dev.sellerel.hungerlens.forge1206.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public final class HungerLensHud {
    private static final ResourceLocation FOOD_FULL_SPRITE = new ResourceLocation("hud/food_full");
    private static final ResourceLocation FOOD_HALF_SPRITE = new ResourceLocation("hud/food_half");
    private static final ResourceLocation HEART_FULL_SPRITE = new ResourceLocation("hud/heart/full");

    private static final int ICON_SIZE = 9;
    /**
     * Length of one glow cycle in milliseconds. The cycle follows wall-clock time, so it keeps
     * moving while the game is paused.
     */
    private static final long LENS_CYCLE_MS = 2400L;

    // A narrow wave travels right-to-left across the newly gained shanks.
    private static final double WAVE_SLOT_PHASE = 1.15D;

    // Alpha of the gold glow: a base value plus the wave's contribution.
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

        FoodData hunger = player.getFoodData();
        // The modifier is recovered as saturation / (nutrition * 2), and food with zero nutrition
        // passes 0 so nothing is divided by zero.
        HungerPrediction prediction = HungerPredictor.predict(
            hunger.getFoodLevel(),
            hunger.getSaturationLevel(),
            food.nutrition(),
            food.nutrition() > 0 ? food.saturation() / (food.nutrition() * 2.0F) : 0.0F
        );

        renderPreview(minecraft, player, minecraft.getWindow(), graphics, prediction);
    }

    private static ItemStack foodStack(Player player) {
        ItemStack main = player.getMainHandItem();
        if (foodProperties(main) != null) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (foodProperties(off) != null) {
            return off;
        }
        return ItemStack.EMPTY;
    }

    private static FoodProperties foodProperties(ItemStack stack) {
        return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
    }

    private void renderPreview(
        Minecraft minecraft,
        Player player,
        Window window,
        GuiGraphics graphics,
        HungerPrediction prediction
    ) {
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        int foodRightX = window.getGuiScaledWidth() / 2 + 91;
        int foodY = window.getGuiScaledHeight() - 39;
        // phase runs from 0 to just below 1 during each cycle and radians turns it into one full
        // turn, so wave() takes each slot through its whole range once every 2.4 s.
        double phase = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double radians = phase * Math.PI * 2.0D;

        // Every halo is drawn in the first pass, before any shank. A halo reaches one pixel past
        // its icon, and this order keeps it from painting over a neighbouring shank.
        graphics.pose().pushPose();
        try {
            RenderSystem.enableBlend();
            normalBlend();

            // Pass 1: soft additive glow around the newly gained shanks.
            for (int slot = 0; slot < 10; slot++) {
                // Each slot holds two food points, so comparing a slot's count before and after
                // eating picks out only the slots that gain, including a half shank that becomes
                // full.
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);

                if (after > before) {
                    // Slot 0 sits at the right end of the bar and each higher slot starts 8 px
                    // further left, so slot 9 starts 72 px left of slot 0.
                    int x = foodRightX - slot * 8 - ICON_SIZE;
                    // A slot that ends with two points gets the full sprite, otherwise the half
                    // one. For example, food 13 → 17 makes slot 6 full (1 → 2), slot 7 full (0 →
                    // 2) and slot 8 half (0 → 1).
                    ResourceLocation sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                    drawFoodGlow(graphics, x, foodY, sprite, wave(radians, slot));
                }
            }

            // Pass 2: overlay only the newly gained vanilla shanks; existing hunger
            // icons are not re-drawn.
            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);

                if (after > before) {
                    int x = foodRightX - slot * 8 - ICON_SIZE;
                    ResourceLocation sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                    // drawFoodGlow leaves additive blending on, so normal blending is set again
                    // before each translucent shank is drawn.
                    normalBlend();
                    // The shank's alpha follows the same wave as its halo, running from 0.43 to
                    // 0.72.
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.43F + wave(radians, slot) * 0.29F);
                    drawFoodIcon(graphics, x, foodY, sprite);
                }
            }

            int predictedHealingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (predictedHealingHeartTenths > 0) {
                drawHealingCounter(minecraft, graphics, foodRightX + 6, foodY, predictedHealingHeartTenths);
            }
        } finally {
            // Runs even if drawing throws, so later HUD layers are not tinted or blended
            // additively.
            restoreGuiState();
            graphics.pose().popPose();
        }
    }

    /**
     * Stamps the sprite eight times in warm gold, shifted one pixel in every direction including
     * the diagonals, with additive blending, which builds a halo just outside the sprite's
     * outline. Alpha runs from 0.14 at wave 0 to 0.30 at wave 1.
     */
    private static void drawFoodGlow(GuiGraphics graphics, int x, int y, ResourceLocation sprite, float wave) {
        RenderSystem.enableBlend();
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.24F, EDGE_GLOW_BASE_ALPHA + wave * EDGE_GLOW_WAVE_ALPHA);
        drawFoodIcon(graphics, x - 1, y, sprite);
        drawFoodIcon(graphics, x + 1, y, sprite);
        drawFoodIcon(graphics, x, y - 1, sprite);
        drawFoodIcon(graphics, x, y + 1, sprite);
        drawFoodIcon(graphics, x - 1, y - 1, sprite);
        drawFoodIcon(graphics, x + 1, y - 1, sprite);
        drawFoodIcon(graphics, x - 1, y + 1, sprite);
        drawFoodIcon(graphics, x + 1, y + 1, sprite);
    }

    private static void drawFoodIcon(GuiGraphics graphics, int x, int y, ResourceLocation sprite) {
        graphics.blitSprite(sprite, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Returns the predicted heal in tenths of a heart, or 0 when the natural-regeneration game
     * rule is off.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        if (!player.level().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION)) {
            return 0;
        }

        FoodData hunger = player.getFoodData();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
            prediction,
            hunger.getExhaustionLevel(),
            hunger.tickTimer,
            player.getMaxHealth() - player.getHealth(),
            player.level().getDifficulty() != Difficulty.PEACEFUL
        );

        // One health point is half a heart, so it is five tenths: 3 points → 15 → "+1.5". Rounding
        // and the clamp keep the result a whole number of tenths that is never negative.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    /**
     * Draws a heart at (x, y) with a faint red copy one pixel to its left and right, then the "+"
     * heal text one pixel past the heart.
     */
    private static void drawHealingCounter(
        Minecraft minecraft,
        GuiGraphics graphics,
        int x,
        int y,
        int healingHeartTenths
    ) {
        // Faint additive red halo behind the heart sprite.
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(graphics, x - 1, y);
        drawHeart(graphics, x + 1, y);

        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(graphics, x, y);

        // Reset to opaque white so the heart's 0.95 alpha does not fade the text.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.drawString(
            minecraft.font,
            "+" + formatHearts(healingHeartTenths),
            x + ICON_SIZE + 1,
            y + 1,
            0xFFFFB6B6,
            true
        );
    }

    private static void drawHeart(GuiGraphics graphics, int x, int y) {
        graphics.blitSprite(HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE);
    }

    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Adds the source colour, scaled by its alpha, onto what is already drawn, so overlapping
     * stamps brighten rather than cover one another. The alpha channel takes the source value as
     * is.
     */
    static void additiveBlend() {
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        );
    }

    /**
     * Shared with SmartBiteHud. It leaves the shader colour opaque white, the blend function
     * normal and blending enabled.
     */
    static void restoreGuiState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }

    /**
     * Returns a value from 0 to 1. Each slot's sine is delayed by 1.15 rad, so slot 0 peaks first
     * and each higher slot peaks later.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * 15 → "1.5", 20 → "2", 7 → "0.7". The only caller passes values above 0.
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Number of food points a slot shows, from 0 to 2. With food level 13, slot 5 has 3 left and
     * shows 2, slot 6 shows 1 and slot 7 shows 0.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }
}
