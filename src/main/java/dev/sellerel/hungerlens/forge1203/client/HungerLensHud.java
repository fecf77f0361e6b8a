/*
 * Draws a preview of what eating the held food would do, layered onto the food bar after it
 * renders. afterFoodBar picks the mainHand or offHand food stack and asks HungerPredictor.predict
 * for before and after values. renderPreview then animates each icon slot that would fill further,
 * giving it a pulsing golden outline and a translucent icon, and adds a heart with a "+N" heal
 * estimate. The animation is driven by wall-clock time, so no per-frame state is kept. The blend
 * helpers and restoreGuiState are package-visible and reused by SmartBiteHud.
 */
package dev.sellerel.hungerlens.forge1203.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HungerLensHud {
    private static final ResourceLocation FOOD_FULL_SPRITE = new ResourceLocation("hud/food_full");
    private static final ResourceLocation FOOD_HALF_SPRITE = new ResourceLocation("hud/food_half");
    private static final ResourceLocation HEART_FULL_SPRITE = new ResourceLocation("hud/heart/full");
    private static final int ICON_SIZE = 9;
    /**
     * One full sweep of the glow wave takes 2400 ms; renderPreview turns the current time into an
     * angle over this period.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Radians each slot lags its right-hand neighbour, so the brightness crest travels leftward
     * along the bar.
     */
    private static final double WAVE_SLOT_PHASE = 1.15D;
    /**
     * Glow alpha runs from this base at wave 0 to the base plus EDGE_GLOW_WAVE_ALPHA at wave 1,
     * here 0.14 to 0.30.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    /**
     * Receives every overlay post event but acts only after the food level overlay, and skips when
     * there is no player or the f_92062_ option flag is set.
     */
    @SubscribeEvent
    public void afterFoodBar(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        // foodStack returns ItemStack.f_41583_ when neither hand passes, so the same two checks
        // are applied again to its result.
        ItemStack stack = foodStack(player);
        if (stack.m_41619_() || !stack.m_41614_()) {
            return;
        }

        FoodProperties food = stack.m_41720_().m_41473_();
        if (food == null) {
            return;
        }

        FoodData hunger = player.m_36324_();
        // The two hunger values and the food's two values are passed in this order; the prediction
        // carries food before and after, plus the food and saturation gained.
        HungerPrediction prediction = HungerPredictor.predict(
                hunger.m_38702_(),
                hunger.m_38722_(),
                food.m_38744_(),
                food.m_38745_()
        );
        renderPreview(minecraft, player, event.getWindow(), event.getGuiGraphics(), prediction);
    }

    /**
     * The mainHand stack wins; the offHand stack is used only when the mainHand one fails either
     * check.
     */
    private static ItemStack foodStack(Player player) {
        ItemStack mainHand = player.m_21205_();
        if (!mainHand.m_41619_() && mainHand.m_41614_()) {
            return mainHand;
        }

        ItemStack offHand = player.m_21206_();
        if (!offHand.m_41619_() && offHand.m_41614_()) {
            return offHand;
        }

        return ItemStack.f_41583_;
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

        // right is the food bar's right edge, 91 pixels right of screen centre; y is 39 pixels
        // above the bottom.
        int right = window.m_85445_() / 2 + 91;
        int y = window.m_85446_() - 39;

        // phase is the fraction of the current cycle elapsed, e.g. 600 ms into a 2400 ms cycle
        // gives 0.25 and an angle of pi/2.
        double phase = System.currentTimeMillis() % LENS_CYCLE_MS / (double) LENS_CYCLE_MS;
        double angle = phase * Math.PI * 2.0D;
        // This call is paired with the one in the finally block, which also runs restoreGuiState,
        // so tint and blend settings do not leak into later HUD drawing even if a draw throws.
        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.enableBlend();
            normalBlend();

            // The first pass draws only glows, for slots whose half points would rise; slot 0 is
            // the rightmost icon and each later slot sits 8 pixels further left. A slot ending
            // with 2 points uses the full sprite, otherwise the half sprite.
            for (int i = 0; i < 10; i++) {
                int oldPoints = pointsInSlot(prediction.getFoodBefore(), i);
                int newPoints = pointsInSlot(prediction.getFoodAfter(), i);
                if (newPoints > oldPoints) {
                    int iconX = right - (i * 8) - ICON_SIZE;
                    ResourceLocation sprite = newPoints == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                    float lensWave = wave(angle, i);
                    drawFoodGlow(graphics, iconX, y, sprite, lensWave);
                }
            }

            // The second pass draws icons over all glows, so a neighbour's offset glow never
            // covers an icon. The blend is reset because drawFoodGlow leaves it additive, and icon
            // alpha follows the same wave from 0.43 to 0.72.
            for (int i = 0; i < 10; i++) {
                int oldPoints = pointsInSlot(prediction.getFoodBefore(), i);
                int newPoints = pointsInSlot(prediction.getFoodAfter(), i);
                if (newPoints > oldPoints) {
                    int iconX = right - (i * 8) - ICON_SIZE;
                    ResourceLocation sprite = newPoints == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                    normalBlend();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.43F + wave(angle, i) * 0.29F);
                    drawFoodIcon(graphics, iconX, y, sprite);
                }
            }

            // The heal counter sits 6 pixels right of the food bar and appears only when the
            // rounded estimate is at least one tenth.
            int healed = estimatedHealingHeartTenths(player, prediction);
            if (healed > 0) {
                drawHealingCounter(minecraft, graphics, right + 6, y, healed);
            }
        } finally {
            restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * Additive copies at the eight one-pixel offsets around the icon build a warm outline; tint
     * and blend are left changed for the caller to reset.
     */
    private static void drawFoodGlow(GuiGraphics graphics, int x, int y, ResourceLocation sprite, float lensWave) {
        RenderSystem.enableBlend();
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.24F, EDGE_GLOW_BASE_ALPHA + lensWave * EDGE_GLOW_WAVE_ALPHA);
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
        graphics.m_292816_(sprite, x, y, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Returns 0 when the f_46139_ game rule is off; otherwise exhaustion, the food tick timer,
     * missing health and a non-peaceful flag go to the healing estimate.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        if (!player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_)) {
            return 0;
        }

        FoodData hunger = player.m_36324_();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                hunger.m_150380_(),
                hunger.f_38699_,
                player.m_21233_() - player.m_21223_(),
                player.m_9236_().m_46791_() != Difficulty.PEACEFUL
        );
        // Scales by five and rounds, so an estimate of 3.0 becomes 15 and displays as 1.5;
        // negative results clamp to 0.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    private static void drawHealingCounter(
            Minecraft minecraft,
            GuiGraphics graphics,
            int x,
            int y,
            int healed
    ) {
        // Two faint red copies one pixel left and right form a glow, then the solid heart is drawn
        // over them with normal blending.
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(graphics, x - 1, y);
        drawHeart(graphics, x + 1, y);
        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(graphics, x, y);
        // The tint is reset to opaque white before the text so the string is not dimmed.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280056_(minecraft.f_91062_, "+" + formatHearts(healed), x + 10, y + 1, 0xFFFFB6B6, true);
    }

    private static void drawHeart(GuiGraphics graphics, int x, int y) {
        graphics.m_292816_(HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE);
    }

    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    /**
     * Colour adds the source, weighted by its alpha, onto what is already drawn; the alpha channel
     * takes the source value.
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
     * Shared cleanup: opaque white tint, the default blend function, and blending left enabled.
     */
    static void restoreGuiState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }

    /**
     * Maps the sine onto 0 to 1; slot 0 peaks when angle reaches pi/2, and slot 1 peaks 1.15
     * radians later.
     */
    private static float wave(double angle, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(angle - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Formats tenths as a decimal: 20 gives "2" and 15 gives "1.5".
     */
    private static String formatHearts(int tenths) {
        if (tenths % 10 == 0) {
            return Integer.toString(tenths / 10);
        }
        return (tenths / 10) + "." + (tenths % 10);
    }

    /**
     * Half points a slot holds for a food value, clamped to 0 to 2: food 7 gives 2 for slots 0 to
     * 2, 1 for slot 3 and 0 above.
     */
    private static int pointsInSlot(int food, int slot) {
        return Math.min(2, Math.max(0, food - (slot * 2)));
    }
}
