/*
 * Draws a preview, over the vanilla food bar, of what eating the held food would add. After the
 * food-level overlay renders, the handler takes the edible stack in the main hand or else the
 * offhand and asks HungerPredictor for food values before and after eating. It highlights only the
 * half-shank slots that would fill, using one time-based sine wave for both a tinted additive
 * outline pass and a pulsing brightness pass. When natural regeneration is on, it also draws a
 * heart with the estimated health regained, in hearts. Every drawing path ends by restoring the
 * shader colour and the default blend.
 */
package dev.sellerel.hungerlens.neoforge1204.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

public final class HungerLensHud {
    /**
     * A slot that ends with both half-points uses the full icon, otherwise the half icon.
     */
    private static final ResourceLocation FOOD_FULL_SPRITE = new ResourceLocation("hud/food_full");
    private static final ResourceLocation FOOD_HALF_SPRITE = new ResourceLocation("hud/food_half");
    private static final ResourceLocation HEART_FULL_SPRITE = new ResourceLocation("hud/heart/full");

    private static final int ICON_SIZE = 9;
    /**
     * One full period of the animation, 2.4 seconds, shared by the glow and brightness passes.
     */
    private static final long LENS_CYCLE_MS = 2_400L;
    /**
     * Phase lag in radians between neighbouring slots, so the pulse ripples along the row instead
     * of all slots flashing together.
     */
    private static final double WAVE_SLOT_PHASE = 1.15D;

    /**
     * Glow alpha runs from 0.14 up to 0.14 + 0.16 = 0.30 as the wave goes from 0 to 1.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    @SubscribeEvent
    public void afterFoodBar(RenderGuiOverlayEvent.Post event) {
        // The event fires after every GUI overlay; only the food-level one is handled, so the
        // preview lands on top of the finished food bar.
        if (!event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.options.hideGui) {
            return;
        }

        ItemStack food = foodStack(player);
        if (food.isEmpty() || !food.isEdible()) {
            return;
        }

        // An edible stack can still report no food properties, and then there is nothing to
        // predict.
        FoodProperties properties = food.getItem().getFoodProperties();
        if (properties == null) {
            return;
        }

        FoodData foodData = player.getFoodData();
        HungerPrediction prediction = HungerPredictor.predict(
                foodData.getFoodLevel(),
                foodData.getSaturationLevel(),
                properties.getNutrition(),
                properties.getSaturationModifier()
        );

        renderPreview(minecraft, player, event.getWindow(), event.getGuiGraphics(), prediction);
    }

    /**
     * The main hand is checked first, so edible food in the main hand hides any offhand food;
     * EMPTY is returned when neither hand holds food.
     */
    private static ItemStack foodStack(Player player) {
        ItemStack main = player.getMainHandItem();
        if (!main.isEmpty() && main.isEdible()) {
            return main;
        }

        ItemStack offhand = player.getOffhandItem();
        if (!offhand.isEmpty() && offhand.isEdible()) {
            return offhand;
        }

        return ItemStack.EMPTY;
    }

    private void renderPreview(
            Minecraft minecraft,
            Player player,
            Window window,
            GuiGraphics graphics,
            HungerPrediction prediction
    ) {
        // Nothing is drawn when the item would add neither food nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // The food row is right-aligned 91 px right of screen centre and 39 px above the bottom;
        // slot 0 is the rightmost icon.
        int rowRight = window.getGuiScaledWidth() / 2 + 91;
        int y = window.getGuiScaledHeight() - 39;
        long now = System.currentTimeMillis();
        // Wall-clock phase in [0, 1): now % 2400 = 600 gives 0.25, a quarter turn, so animation
        // speed does not depend on frame rate.
        double phase = (now % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double radians = phase * Math.PI * 2.0D;

        // The finally block restores the pose stack and GL state even if a draw call throws.
        graphics.pose().pushPose();
        try {
            RenderSystem.enableBlend();
            normalBlend();

            // Add a synchronized soft edge around only the hunger that will be gained.
            for (int slot = 0; slot < 10; slot++) {
                // A slot is highlighted only when it holds more half-points after eating than
                // before.
                int beforeSlot = pointsInSlot(prediction.getFoodBefore(), slot);
                int afterSlot = pointsInSlot(prediction.getFoodAfter(), slot);
                if (afterSlot <= beforeSlot) {
                    continue;
                }

                // Icons are 9 px wide and step 8 px apart; with a scaled width of 320, rowRight is
                // 251, so slot 0 sits at x 242 and slot 9 at x 170.
                int drawX = rowRight - slot * 8 - ICON_SIZE;
                // An afterSlot of 2 means the slot ends full, so a slot going from 1 to 2 is
                // outlined with the full shank.
                ResourceLocation sprite = afterSlot == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                drawFoodGlow(graphics, drawX, y, sprite, wave(radians, slot));
            }

            // Brighten the gained slots themselves with a pulsing alpha.
            for (int slot = 0; slot < 10; slot++) {
                int beforeSlot = pointsInSlot(prediction.getFoodBefore(), slot);
                int afterSlot = pointsInSlot(prediction.getFoodAfter(), slot);
                if (afterSlot <= beforeSlot) {
                    continue;
                }

                int drawX = rowRight - slot * 8 - ICON_SIZE;
                ResourceLocation sprite = afterSlot == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                float wave = wave(radians, slot);

                // The glow pass leaves additive blending on, so normal blending is restored before
                // each bright icon; alpha runs from 0.43 to 0.72 with the wave.
                normalBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.43F + wave * 0.29F);
                drawFoodIcon(graphics, drawX, y, sprite);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, graphics, rowRight + 6, y, healingHeartTenths);
            }
        } finally {
            restoreGuiState();
            graphics.pose().popPose();
        }
    }

    /**
     * Draws the sprite eight times, offset one pixel in every direction, with a warm tint and
     * additive blend to build a soft outline; the centre is left for the brightness pass.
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
     * Returns 0 when natural regeneration is off; otherwise it hands the prediction, exhaustion,
     * food tick timer, missing health and a non-peaceful flag to HungerPredictor.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        if (!player.level().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION)) {
            return 0;
        }

        FoodData data = player.getFoodData();
        float missingHealth = player.getMaxHealth() - player.getHealth();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                data.getExhaustionLevel(),
                data.tickTimer,
                missingHealth,
                player.level().getDifficulty() != Difficulty.PEACEFUL
        );
        // Health points are half-hearts, so multiplying by 5 gives tenths of a heart: 3 points
        // becomes 15, shown as 1.5, and negative estimates clamp to 0.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    /**
     * Two faint red copies offset one pixel left and right are drawn additively as a halo, then a
     * near-opaque heart on top, then the label to its right.
     */
    private static void drawHealingCounter(Minecraft minecraft, GuiGraphics graphics, int x, int y, int healingHeartTenths) {
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(graphics, x - 1, y);
        drawHeart(graphics, x + 1, y);

        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(graphics, x, y);

        // The colour is reset to white before the text so the earlier tint does not carry into the
        // font.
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
     * Colour is added as source times its alpha onto the framebuffer (SRC_ALPHA, ONE), brightening
     * what lies below; alpha uses ONE, ZERO.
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
     * Shared with SmartBiteHud; leaves the shader colour white, the default blend function set and
     * blending enabled.
     */
    static void restoreGuiState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }

    /**
     * Maps the sine into 0 to 1; each higher slot lags by 1.15 rad, so slot 1 peaks about 0.18 of
     * a cycle (about 440 ms) after slot 0.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * 15 gives 1.5 and 20 gives 2; the caller's clamp keeps the input non-negative.
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Each of the ten slots holds two food points; with food level 13, slot 5 gives min(3, 2) = 2,
     * slot 6 gives 1 and slot 7 gives 0.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }
}
