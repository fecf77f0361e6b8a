/*
 * Draws a preview on top of the food bar of what the stack in hand would add. Slots whose value
 * would rise get a pulsing tinted halo and a translucent icon, and a heart icon with a "+N"
 * counter shows estimated healing. afterFoodBar picks the main-hand stack, falling back to the
 * off-hand. It passes the current food values and the item's two property values to
 * HungerPredictor.predict, then hands the prediction to renderPreview. Each draw pushes the pose
 * stack and ends with restoreGuiState and a pop inside finally. SmartBiteHud reuses normalBlend,
 * additiveBlend and restoreGuiState. The animation phase is derived from wall-clock time, so
 * nothing is kept between frames.
 */
package dev.sellerel.hungerlens.forge1191.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HungerLensHud extends GuiComponent {
    /**
     * Texture u offsets of the two icon variants; a slot whose predicted value is 2 uses the full
     * one, and a value of 1 uses the half one.
     */
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FOOD_ICON_V = 27;
    private static final int ICON_SIZE = 9;
    /**
     * Length of one animation cycle; the wave repeats every 2400 ms.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Phase lag per slot in radians, so the wave travels along the bar instead of every slot
     * pulsing together.
     */
    private static final double WAVE_SLOT_PHASE = 1.15D;
    /**
     * Glow alpha therefore runs from 0.14 at wave 0 to 0.30 at wave 1.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    @SubscribeEvent
    public void afterFoodBar(RenderGuiOverlayEvent.Post event) {
        // Only the Post event of the food-level overlay is handled, so the preview lands on top of
        // the bar that was just drawn.
        if (!event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        ItemStack food = foodStack(player);
        // foodStack returns ItemStack.f_41583_ when neither hand qualifies, and this recheck
        // rejects that case.
        if (food.m_41619_() || !food.m_41614_()) {
            return;
        }

        FoodProperties properties = food.m_41720_().m_41473_();
        // No properties means there is nothing to predict.
        if (properties == null) {
            return;
        }

        FoodData data = player.m_36324_();
        HungerPrediction prediction = HungerPredictor.predict(
                data.m_38702_(),
                data.m_38722_(),
                properties.m_38744_(),
                properties.m_38745_());
        renderPreview(minecraft, player, event.getWindow(), event.getPoseStack(), prediction);
    }

    /**
     * The main hand wins over the off hand; the fallback is the f_41583_ constant rather than
     * null.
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

    private void renderPreview(Minecraft minecraft, Player player, Window window, PoseStack matrices, HungerPrediction prediction) {
        // Skip everything when neither value would rise.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // Half the window width plus 91, so a 320-wide window gives 251; y sits 39 above the
        // bottom.
        int barRight = window.m_85445_() / 2 + 91;
        int y = window.m_85446_() - 39;
        // Phase lies in [0,1); for example, 1200 ms into the cycle gives 0.5, which is pi radians.
        double phase = System.currentTimeMillis() % LENS_CYCLE_MS / (double) LENS_CYCLE_MS;
        double radians = phase * Math.PI * 2.0D;

        // This push is paired with the pop in finally, so an exception cannot leave the stack
        // unbalanced.
        matrices.m_85836_();
        try {
            RenderSystem.m_157456_(0, f_93098_);
            RenderSystem.m_69478_();

            // All glows are drawn first and all icons second; icons sit 8 px apart and are 9 wide,
            // so a later slot's additive halo would otherwise blend over an icon already drawn.
            normalBlend();
            for (int i = 0; i < 10; i++) {
                int before = pointsInSlot(prediction.getFoodBefore(), i);
                int after = pointsInSlot(prediction.getFoodAfter(), i);
                // Only slots whose count rises are drawn; unchanged slots are skipped.
                if (after <= before) {
                    continue;
                }

                // Slot 0 is rightmost and each further slot moves 8 px left; with barRight 251,
                // slot 0 draws at x 242 and slot 9 at x 170.
                int ix = barRight - i * 8 - ICON_SIZE;
                // Because after exceeds before and before is at least 0, after is 1 or 2 here.
                int icon = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                drawFoodGlow(matrices, ix, y, icon, wave(radians, i));
            }

            for (int i = 0; i < 10; i++) {
                int before = pointsInSlot(prediction.getFoodBefore(), i);
                int after = pointsInSlot(prediction.getFoodAfter(), i);
                if (after <= before) {
                    continue;
                }

                int ix = barRight - i * 8 - ICON_SIZE;
                int icon = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                // The glow pass left additive blending on, so normal blending is set again before
                // each translucent icon.
                normalBlend();
                // Alpha pulses between 0.43 and 0.72 with this slot's wave.
                RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 0.43F + wave(radians, i) * 0.29F);
                m_93228_(matrices, ix, y, icon, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
            }

            int healingTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingTenths > 0) {
                // The counter starts 6 px right of the bar's right edge.
                drawHealingCounter(minecraft, matrices, barRight + 6, y, healingTenths);
            }
        } finally {
            restoreGuiState();
            matrices.m_85849_();
        }
    }

    private static void drawFoodGlow(
            PoseStack matrices,
            int x,
            int y,
            int icon,
            float wave) {
        RenderSystem.m_157456_(0, f_93098_);
        RenderSystem.m_69478_();
        additiveBlend();
        RenderSystem.m_157429_(1.0F, 0.82F, 0.24F, EDGE_GLOW_BASE_ALPHA + wave * EDGE_GLOW_WAVE_ALPHA);
        drawFoodIcon(matrices, x - 1, y, icon);
        drawFoodIcon(matrices, x + 1, y, icon);
        drawFoodIcon(matrices, x, y - 1, icon);
        drawFoodIcon(matrices, x, y + 1, icon);
        drawFoodIcon(matrices, x - 1, y - 1, icon);
        drawFoodIcon(matrices, x + 1, y - 1, icon);
        drawFoodIcon(matrices, x - 1, y + 1, icon);
        drawFoodIcon(matrices, x + 1, y + 1, icon);
    }

    private static void drawFoodIcon(PoseStack matrices, int x, int y, int icon) {
        GuiComponent.m_93143_(
                matrices,
                x,
                y,
                0,
                icon,
                FOOD_ICON_V,
                ICON_SIZE,
                ICON_SIZE,
                256,
                256);
    }

    /**
     * Returns the estimate as an integer count of tenths, or 0 when game rule f_46139_ is off in
     * the player's level.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        if (!player.f_19853_.m_46469_().m_46207_(GameRules.f_46139_)) {
            return 0;
        }

        FoodData foodData = player.m_36324_();
        float additional = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                foodData.m_150380_(),
                foodData.f_38699_,
                player.m_21233_() - player.m_21223_(),
                player.f_19853_.m_46791_() != Difficulty.PEACEFUL);
        // Points are scaled by 5 into tenths and negatives clamp to 0; an estimate of 3.0 becomes
        // 15, which is shown as "+1.5".
        return Math.max(0, Math.round(additional * 5.0F));
    }

    private static void drawHealingCounter(Minecraft minecraft, PoseStack matrices, int x, int y, int tenths) {
        RenderSystem.m_157456_(0, f_93098_);
        additiveBlend();
        // A faint red additive copy one pixel to either side gives the heart a horizontal glow
        // before the main heart is drawn over it.
        RenderSystem.m_157429_(1.0F, 0.18F, 0.18F, 0.16F);
        drawHeart(matrices, x - 1, y);
        drawHeart(matrices, x + 1, y);

        normalBlend();
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(matrices, x, y);
        // Resets the tint to opaque white before the text is drawn.
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.f_91062_.m_92750_(matrices, "+" + formatHearts(tenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static void drawHeart(PoseStack matrices, int x, int y) {
        GuiComponent.m_93143_(
                matrices,
                x,
                y,
                0,
                16 + 36,
                0,
                ICON_SIZE,
                ICON_SIZE,
                256,
                256);
    }

    static void normalBlend() {
        RenderSystem.m_69453_();
    }

    /**
     * RGB becomes source times source alpha added to the destination, while the alpha channel
     * keeps only the source alpha (ONE, ZERO).
     */
    static void additiveBlend() {
        RenderSystem.m_69416_(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
    }

    /**
     * Sets white tint, normal blending and the m_69478_ call; both HUD classes run this in their
     * finally blocks.
     */
    static void restoreGuiState() {
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.m_69478_();
    }

    private static float wave(double radians, int slot) {
        // Maps the sine into [0,1]; at radians 0, slot 0 gives 0.5, and each higher slot lags by
        // another 1.15 rad.
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    private static String formatHearts(int tenths) {
        // Whole values print without a decimal point: 20 gives "2", and 15 gives "1.5".
        if (tenths % 10 == 0) {
            return Integer.toString(tenths / 10);
        }
        return (tenths / 10) + "." + (tenths % 10);
    }

    private static int pointsInSlot(int foodPoints, int slot) {
        // Each slot holds two points; with 7 points, slot 2 gets 7-4=3 clamped to 2, slot 3 gets 1
        // and slot 4 gets 0.
        int points = foodPoints - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }
}
