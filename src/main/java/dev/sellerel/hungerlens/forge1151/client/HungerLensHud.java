/*
 * Draws a preview over the food bar of what eating the held food would add, with HungerPredictor
 * supplying the numbers. afterFoodBar reacts only to the food element's post-render event. It
 * takes the main-hand stack, or else the off-hand stack, that passes both item checks, and passes
 * the player's two food values and the food's two values to HungerPredictor.predict. renderPreview
 * then marks each of the ten icon slots that would gain points, first with a pulsing amber halo
 * and then with a translucent food icon. When estimatedHealingHeartTenths is positive it also adds
 * a heart counter, and all of this drawing sits between a GL state push and pop.
 */
package dev.sellerel.hungerlens.forge1151.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Food;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HungerLensHud extends AbstractGui {
    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    /**
     * In the icon texture the half icon sits one icon width (9 px) to the right of the full one,
     * at U 61.
     */
    private static final int HALF_FOOD_ICON_U = FULL_FOOD_ICON_U + 9;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int HEART_ICON_V = 0;
    private static final int ICON_SIZE = 9;
    /**
     * One sweep of the glow wave lasts 2.4 s, and WAVE_SLOT_PHASE delays each slot's sine by 1.15
     * rad so the bright spot travels along the bar.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    private static final double WAVE_SLOT_PHASE = 1.15D;

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        // Nothing is drawn without a client player or while the checked option flag is set.
        if (player == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }

        ItemStack stack = foodStack(player);
        if (stack.func_190926_b() || !stack.func_222117_E()) {
            return;
        }

        Food food = stack.func_77973_b().func_219967_s();
        HungerPrediction prediction = HungerPredictor.predict(
                player.func_71024_bL().func_75116_a(),
                player.func_71024_bL().func_75115_e(),
                food.func_221466_a(),
                food.func_221469_b());

        renderPreview(minecraft, player, minecraft.func_228018_at_(), prediction);
    }

    /**
     * Prefers the main hand and falls back to the off hand; when neither stack passes both checks
     * it returns the shared empty stack, which afterFoodBar then rejects.
     */
    private static ItemStack foodStack(PlayerEntity player) {
        ItemStack mainHand = player.func_184614_ca();
        if (!mainHand.func_190926_b() && mainHand.func_222117_E()) {
            return mainHand;
        }

        ItemStack offHand = player.func_184592_cb();
        if (!offHand.func_190926_b() && offHand.func_222117_E()) {
            return offHand;
        }

        return ItemStack.field_190927_a;
    }

    private void renderPreview(Minecraft minecraft, PlayerEntity player, MainWindow window,
                               HungerPrediction prediction) {
        // A prediction that adds neither food nor saturation leaves the bar untouched.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0f) {
            return;
        }

        // The food bar's right edge is 91 px right of screen centre, and its icons sit 39 px above
        // the bottom edge.
        int barRight = window.func_198107_o() / 2 + 91;
        int y = window.func_198087_p() - 39;
        // Wall-clock time folded into 0..1 over 2400 ms; for example, 1200 ms into a cycle gives
        // 0.5, which is π radians.
        double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double radians = cycle * Math.PI * 2.0D;

        // Keep the GL state changes of this overlay from leaking into the rest of the HUD.
        GlStateManager.func_227626_N_();
        try {
            minecraft.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
            GlStateManager.func_227740_m_();
            GlStateManager.func_227644_a_(770, 771, 1, 0);

            // The halos are drawn for every slot first, so that the solid icons drawn in the
            // second loop land on top of them.
            for (int i = 0; i < 10; ++i) {
                int before = pointsInSlot(prediction.getFoodBefore(), i);
                int after = pointsInSlot(prediction.getFoodAfter(), i);
                // Only slots whose point count rises are marked; with food going from 7 to 12,
                // slots 3, 4 and 5 qualify.
                if (after <= before) {
                    continue;
                }

                // Slot 0 is the rightmost icon and each further slot is 8 px to the left, so icons
                // 9 px wide overlap by one pixel.
                int x = barRight - i * 8 - ICON_SIZE;
                // A slot ending with 2 points shows the full icon and one ending with 1 point
                // shows the half icon; in the 7 to 12 example, slot 3 goes from 1 to 2 and gets
                // the full icon.
                int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                drawFoodGlow(minecraft, x, y, textureU, wave(radians, i));
            }

            for (int i = 0; i < 10; ++i) {
                int before = pointsInSlot(prediction.getFoodBefore(), i);
                int after = pointsInSlot(prediction.getFoodAfter(), i);
                if (after <= before) {
                    continue;
                }

                int x = barRight - i * 8 - ICON_SIZE;
                float lensGlow = wave(radians, i);
                // Alpha runs from 0.43 to 0.72 as the wave goes from 0 to 1, so the gained icons
                // pulse in step with their halos.
                float alpha = 0.43f + lensGlow * 0.29f;
                int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                minecraft.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
                // Resets the additive blend and amber tint that the glow pass left behind before
                // the plain icon is drawn.
                GlStateManager.func_227644_a_(770, 771, 1, 0);
                GlStateManager.func_227702_d_(1f, 1f, 1f, alpha);
                blit(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    private void drawFoodGlow(Minecraft minecraft, int x, int y, int textureU, float strength) {
        minecraft.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
        GlStateManager.func_227740_m_();
        // Blend factors 770 and 1 are the OpenGL constants for source alpha and one, so the four
        // offset copies add light rather than cover; the tint alpha ranges from 0.09 to 0.22.
        GlStateManager.func_227644_a_(770, 1, 1, 0);
        GlStateManager.func_227702_d_(1f, 0.82f, 0.24f, 0.09f + strength * 0.13f);
        // Four copies shifted one pixel left, right, up and down form an outline around the icon.
        drawFoodIcon(x - 1, y, textureU);
        drawFoodIcon(x + 1, y, textureU);
        drawFoodIcon(x, y - 1, textureU);
        drawFoodIcon(x, y + 1, textureU);
    }

    private void drawFoodIcon(int x, int y, int textureU) {
        blit(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
    }

    private static float wave(double radians, int slot) {
        // Returns 0..1. Subtracting slot × 1.15 makes higher slots reach their peak later in the
        // cycle.
        return 0.5f + 0.5f * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    private int estimatedHealingHeartTenths(PlayerEntity player, HungerPrediction prediction) {
        // No heart counter is shown while the rule checked on the world is off.
        if (!player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i)) {
            return 0;
        }

        FoodStats stats = player.func_71024_bL();
        // Missing health is maximum minus current, so a full-health player passes 0.
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(prediction,
                stats.field_75126_c,
                stats.field_75123_d,
                missingHealth,
                player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL);
        // Health points times 5 gives tenths of a heart because a heart is two points; 3.0 points
        // becomes 15, shown as "1.5". Negative estimates clamp to 0.
        return Math.max(0, Math.round(healingPoints * 5f));
    }

    private void drawHealingCounter(Minecraft minecraft, int x, int y, int healingHeartTenths) {
        minecraft.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
        // A faint red additive copy one pixel to each side gives the heart a glow before the
        // nearly opaque heart is drawn over it in normal blending.
        GlStateManager.func_227644_a_(770, 1, 1, 0);
        GlStateManager.func_227702_d_(1f, 0.18f, 0.18f, 0.16f);
        blit(x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        blit(x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);

        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227702_d_(1f, 1f, 1f, 0.95f);
        blit(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        // The colour is reset to opaque white so the text that follows is not dimmed by the
        // heart's 0.95 alpha.
        GlStateManager.func_227702_d_(1f, 1f, 1f, 1f);

        minecraft.field_71466_p.func_175063_a("+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    private static String formatHearts(int heartTenths) {
        // Whole hearts print without a decimal: 20 gives "2" and 15 gives "1.5".
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    private static void restoreGuiState() {
        // Returns colour and blend to opaque white with source-alpha/one-minus-source-alpha
        // blending, so later HUD elements draw normally.
        GlStateManager.func_227702_d_(1f, 1f, 1f, 1f);
        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227709_e_();
        GlStateManager.func_227619_H_();
        GlStateManager.func_227737_l_();
    }

    private static int pointsInSlot(int foodLevel, int slot) {
        // Each slot holds two points of the food level, capped at 2; level 7 gives slot 3 one
        // point (7 − 6) and slot 4 none.
        int points = foodLevel - slot * 2;
        if (points <= 0) {
            return 0;
        }
        return Math.min(points, 2);
    }
}
