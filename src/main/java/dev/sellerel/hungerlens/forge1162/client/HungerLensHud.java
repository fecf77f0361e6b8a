/*
 * Draws a preview on top of the food bar once it has rendered. It picks the food in the main hand,
 * or else the off hand, and asks HungerPredictor for the food level before and after eating. Each
 * drumstick slot that would gain points gets an additive outline glow and a translucent target
 * icon, both pulsing on a 2.4 s cycle that is offset per slot. A heart counter then shows the
 * estimated extra healing. All colour and blend changes sit inside a try/finally that resets them,
 * however drawing ends.
 */
package dev.sellerel.hungerlens.forge1162.client;

import com.mojang.blaze3d.matrix.MatrixStack;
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

/**
 * Previews on the food bar the drumsticks the held main-hand or off-hand food
 * would fill, with a pulsing glow, plus the estimated extra healing.
 */
public final class HungerLensHud extends AbstractGui {
    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int HEART_ICON_V = 0;
    private static final int ICON_SIZE = 9;
    /**
     * One pulse cycle lasts 2400 ms. Each slot's wave lags the one before it by 1.15 radians, so
     * the peak moves from slot 0 on the right toward the left end of the bar.
     */
    private static final long LENS_CYCLE_MS = 2_400L;
    private static final double WAVE_SLOT_PHASE = 1.15D;

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        // Only the post event of the food element is handled, so the preview is drawn over the bar
        // that has just been rendered.
        if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }
        ItemStack stack = foodStack(player);
        // foodStack returns its fallback stack when neither hand qualifies, and this same pair of
        // checks rejects that stack.
        if (stack.func_190926_b() || !stack.func_222117_E()) {
            return;
        }

        Food food = stack.func_77973_b().func_219967_s();
        // The prediction is built from two values of the player's food stats and the held food's
        // two values, and it supplies the before and after levels used by the slot loops.
        HungerPrediction prediction = HungerPredictor.predict(
            player.func_71024_bL().func_75116_a(),
            player.func_71024_bL().func_75115_e(),
            food.func_221466_a(),
            food.func_221469_b());
        renderPreview(minecraft, player, minecraft.func_228018_at_(), event.getMatrixStack(), prediction);
    }

    /**
     * The main hand wins over the off hand. Each hand must pass the same two checks the caller
     * repeats.
     */
    private static ItemStack foodStack(PlayerEntity player) {
        ItemStack main = player.func_184614_ca();
        if (!main.func_190926_b() && main.func_222117_E()) {
            return main;
        }
        ItemStack offhand = player.func_184592_cb();
        if (!offhand.func_190926_b() && offhand.func_222117_E()) {
            return offhand;
        }
        return ItemStack.field_190927_a;
    }

    private void renderPreview(Minecraft minecraft, PlayerEntity player, MainWindow window,
                               MatrixStack matrices, HungerPrediction prediction) {
        // The preview is dropped when eating adds neither food nor saturation. A saturation-only
        // gain still reaches the loops: they draw no drumsticks, but the healing counter can still
        // appear.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // The bar's right edge is 91 px right of the screen centre, and its row is 39 px above the
        // bottom. Slot 0 is the rightmost drumstick, and each further slot moves 8 px left.
        int foodRight = window.func_198107_o() / 2 + 91;
        int foodY = window.func_198087_p() - 39;
        // This is the fraction of the current cycle. For example, 600 ms into a cycle gives 0.25,
        // which becomes π/2 radians.
        double time = System.currentTimeMillis() % LENS_CYCLE_MS / (double) LENS_CYCLE_MS;
        double radians = time * Math.PI * 2.0D;
        GlStateManager.func_227626_N_();
        try {
            minecraft.func_110434_K().func_110577_a(field_230665_h_);
            GlStateManager.func_227740_m_();
            GlStateManager.func_227644_a_(770, 771, 1, 0);

            // Every glow is drawn before any icon. Glows are offset by 1 px and slots are only 8
            // px apart, so an outline that spills into a neighbouring slot is always covered by
            // that slot's icon from the second pass.
            for (int slot = 0; slot < 10; slot++) {
                int currentPoints = pointsInSlot(prediction.getFoodBefore(), slot);
                int predictedPoints = pointsInSlot(prediction.getFoodAfter(), slot);
                // Only slots that gain points are highlighted. For example, food 7 before and 13
                // after lights slots 3 to 6: slot 3 goes from half to full, slots 4 and 5 become
                // full, and slot 6 becomes half.
                if (predictedPoints <= currentPoints) {
                    continue;
                }
                int x = foodRight - slot * 8 - ICON_SIZE;
                // A slot predicted to hold 2 points gets the full icon, and a slot with 1 point
                // gets the half icon.
                int targetU = predictedPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                drawFoodGlow(minecraft, matrices, x, foodY, targetU, wave(radians, slot));
            }

            for (int slot = 0; slot < 10; slot++) {
                int currentPoints = pointsInSlot(prediction.getFoodBefore(), slot);
                int predictedPoints = pointsInSlot(prediction.getFoodAfter(), slot);
                if (predictedPoints <= currentPoints) {
                    continue;
                }
                int x = foodRight - slot * 8 - ICON_SIZE;
                float pulse = wave(radians, slot);
                // Icon alpha rises from 0.43 at the wave's trough to 0.72 at its peak.
                float targetAlpha = 0.43F + pulse * 0.29F;
                int targetU = predictedPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;

                minecraft.func_110434_K().func_110577_a(field_230665_h_);
                // The glow pass left additive blending active, so each icon sets the normal blend
                // mode again before drawing.
                GlStateManager.func_227644_a_(770, 771, 1, 0);
                GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, targetAlpha);
                func_238474_b_(matrices, x, foodY, targetU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, matrices, foodRight + 6, foodY, healingHeartTenths);
            }
        } finally {
            // Runs even if drawing throws. It resets colour and blend, then makes the closing call
            // that pairs with the one made before the try.
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    /**
     * Draws the target icon four times, shifted one pixel left, right, up and down, in a warm
     * tint. Additive blending turns these copies into a halo around the icon's shape, with alpha
     * ranging from 0.09 to 0.22 as the pulse rises.
     */
    private void drawFoodGlow(Minecraft minecraft, MatrixStack matrices,
                              int x, int foodY, int targetU, float pulse) {
        minecraft.func_110434_K().func_110577_a(field_230665_h_);
        GlStateManager.func_227740_m_();
        // Additive blending for the glow outline
        GlStateManager.func_227644_a_(770, 1, 1, 0);
        GlStateManager.func_227702_d_(1.0F, 0.82F, 0.24F, 0.09F + pulse * 0.13F);
        drawFoodIcon(matrices, x - 1, foodY, targetU);
        drawFoodIcon(matrices, x + 1, foodY, targetU);
        drawFoodIcon(matrices, x, foodY - 1, targetU);
        drawFoodIcon(matrices, x, foodY + 1, targetU);
    }

    private void drawFoodIcon(MatrixStack matrices, int x, int y, int targetU) {
        func_238474_b_(matrices, x, y, targetU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Maps the sine into the range 0 to 1, shifted back by the slot's phase.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Returns 0 when the game rule checked here is off. Otherwise it passes the food stats' two
     * fields, the gap between the two health values, and whether difficulty is not peaceful to the
     * predictor.
     */
    private int estimatedHealingHeartTenths(PlayerEntity player, HungerPrediction prediction) {
        if (!player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i)) {
            return 0;
        }
        FoodStats stats = player.func_71024_bL();
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        float healedHealth = HungerPredictor.estimateAdditionalHealingPoints114(
            prediction,
            stats.field_75126_c,
            stats.field_75123_d,
            missingHealth,
            player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL);
        // Health points to tenths of a heart
        return Math.max(0, Math.round(healedHealth * 5.0F));
    }

    /**
     * Two red-tinted additive copies of the heart, offset one pixel to each side, form a glow
     * behind a nearly opaque heart. The "+" amount is then written just right of the icon.
     */
    private void drawHealingCounter(Minecraft minecraft, MatrixStack matrices,
                                    int x, int y, int healingHeartTenths) {
        minecraft.func_110434_K().func_110577_a(field_230665_h_);
        GlStateManager.func_227644_a_(770, 1, 1, 0);
        GlStateManager.func_227702_d_(1.0F, 0.18F, 0.18F, 0.16F);
        func_238474_b_(matrices, x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        func_238474_b_(matrices, x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);

        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 0.95F);
        func_238474_b_(matrices, x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        // The colour goes back to opaque white before text is drawn, so the 0.95 alpha set for the
        // heart does not carry over to the font.
        GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.field_71466_p.func_238405_a_(matrices, "+" + formatHearts(healingHeartTenths),
            x + ICON_SIZE + 1, y + 1, 0xFFFFB6B6);
    }

    /**
     * Writes tenths as hearts: 15 gives "1.5", and 20 gives "2".
     */
    private static String formatHearts(int healingHeartTenths) {
        if (healingHeartTenths % 10 == 0) {
            return Integer.toString(healingHeartTenths / 10);
        }
        return (healingHeartTenths / 10) + "." + (healingHeartTenths % 10);
    }

    /**
     * Puts colour back to opaque white and blend back to the normal mode, then makes three more
     * state calls, all before the caller's closing call.
     */
    private static void restoreGuiState() {
        GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227709_e_();
        GlStateManager.func_227619_H_();
        GlStateManager.func_227737_l_();
    }

    /**
     * Each slot holds up to 2 of the food level's points, starting from slot 0. For example, level
     * 7 gives 2 points in slot 2, 1 in slot 3 and 0 in slot 4.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        if (points <= 0) {
            return 0;
        }
        return Math.min(points, 2);
    }
}
