/*
 * Adds two hints to the HUD from hotbar contents and food state. After the hotbar is drawn,
 * smartChoice gathers each food stack in the nine hotbar slots, asks SmartFoodSelector.choose114
 * for a slot, and renderBestSlot draws a pulsing gold double frame around that slot. After the
 * food bar is drawn, renderWasteWarning prints how many food points of the held food would go past
 * the cap of 20. The selector result is cached in instance fields keyed by an integer fingerprint
 * of the candidates and the player's food and health state, so the selector runs only when that
 * fingerprint changes.
 */
package dev.sellerel.hungerlens.forge1151.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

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

public final class SmartBiteHud extends AbstractGui {
    private static final long PULSE_MS = 1600L;
    private static final int GOLD_RGB = 0xFFD45A;
    /**
     * The cache is empty until the first full evaluation; cachedChoice belongs to
     * cachedFingerprint and is reused only while a new fingerprint equals it.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    @SubscribeEvent
    public void afterOverlay(RenderGameOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }

        if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
            renderBestSlot(player, minecraft.func_228018_at_());
        } else if (event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
            renderWasteWarning(minecraft, player, minecraft.func_228018_at_());
        }
    }

    private void renderBestSlot(PlayerEntity player, MainWindow window) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar slots are 20 px apart starting 91 px left of centre, and the frame is placed 23
        // px above the bottom edge.
        int x = window.func_198107_o() / 2 - 91 + choice.getSlot() * 20;
        int y = window.func_198087_p() - 23;
        float pulse = pulse();
        // As the pulse goes from 0 to 1, the outer frame's alpha rises from 30 to 58 and the inner
        // frame's from 125 to 195.
        int outer = color(GOLD_RGB, Math.round(30f + pulse * 28f));
        int inner = color(GOLD_RGB, Math.round(125f + pulse * 70f));

        GlStateManager.func_227626_N_();
        try {
            GlStateManager.func_227740_m_();
            GlStateManager.func_227644_a_(770, 771, 1, 0);
            // The 24 px outer frame starts one pixel further out than the 22 px inner one, so the
            // two rings sit side by side.
            drawFrame(x - 1, y - 1, 24, outer);
            drawFrame(x, y, 22, inner);
        } finally {
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    private void renderWasteWarning(Minecraft minecraft, PlayerEntity player, MainWindow window) {
        ItemStack stack = foodStack(player);
        if (stack.func_190926_b() || !stack.func_222117_E()) {
            return;
        }

        Food food = stack.func_77973_b().func_219967_s();
        int nutrition = food.func_221466_a();
        int remainingFood = 20 - player.func_71024_bL().func_75116_a();
        // Only the points that fit below 20 are counted as eaten; for example, at level 17 a food
        // worth 6 gives 3 eaten and 3 wasted, shown as "-1.5".
        int eaten = Math.min(nutrition, remainingFood);
        int wasted = Math.max(0, nutrition - eaten);
        if (wasted <= 0) {
            return;
        }

        GlStateManager.func_227626_N_();
        try {
            GlStateManager.func_227702_d_(1f, 1f, 1f, 1f);
            minecraft.field_71466_p.func_175063_a("-" + formatShanks(wasted), window.func_198107_o() / 2 + 97, window.func_198087_p() - 48, 0xFFFF7373);
        } finally {
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    private SmartFoodSelector.Choice smartChoice(PlayerEntity player) {
        // Indexed by hotbar slot, so slots without food stay null in the array passed to the
        // selector.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Object firstItem = null;
        boolean hasAlternative = false;
        int fingerprint = 17;

        for (int i = 0; i < 9; ++i) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_190926_b() || !stack.func_222117_E()) {
                // Slots without food still advance the hash, so where the gaps are changes the
                // fingerprint.
                fingerprint = fingerprint * 31;
                continue;
            }

            Food food = stack.func_77973_b().func_219967_s();
            int nutrition = food.func_221466_a();
            float modifier = food.func_221469_b();
            candidates[i] = new SmartFoodSelector.Candidate(i, nutrition, modifier);
            ++candidateCount;

            if (firstItem == null) {
                firstItem = stack.func_77973_b();
            } else if (firstItem != stack.func_77973_b()) {
                hasAlternative = true;
            }

            fingerprint = fingerprint * 31 + System.identityHashCode(stack.func_77973_b());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // With fewer than two food slots, or only one kind of food item, there is nothing to
        // choose between and no frame is drawn.
        if (candidateCount < 2 || !hasAlternative) {
            return null;
        }

        FoodStats stats = player.func_71024_bL();
        boolean regeneration = player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i);
        boolean canStarve = player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL;
        float exhaustion = stats.field_75126_c;
        int foodTimer = stats.field_75123_d;
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        fingerprint = stateFingerprint(fingerprint, stats, exhaustion, foodTimer, missingHealth, regeneration, canStarve);
        // Equal fingerprints reuse the previous result without calling the selector; an early null
        // return above leaves the cache unchanged.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(candidates,
                stats.func_75116_a(),
                stats.func_75115_e(),
                exhaustion,
                foodTimer,
                missingHealth,
                canStarve,
                regeneration);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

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

    /**
     * Folds the food level, the saturation, exhaustion and missing-health bits, the food timer and
     * both flags into the slot fingerprint with the same multiply-by-31 step, so any change in
     * them triggers a new selection.
     */
    private static int stateFingerprint(int fingerprint,
                                        FoodStats stats,
                                        float exhaustion,
                                        int foodTimer,
                                        float missingHealth,
                                        boolean regeneration,
                                        boolean canStarve) {
        int result = fingerprint;
        result = result * 31 + stats.func_75116_a();
        result = result * 31 + Float.floatToIntBits(stats.func_75115_e());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (regeneration ? 1 : 0);
        result = result * 31 + (canStarve ? 1 : 0);
        return result;
    }

    /**
     * The side strips run from y + 1 to y + size − 1, so the translucent corner pixels are filled
     * only once and not darkened by overlap.
     */
    private static void drawFrame(int x, int y, int size, int color) {
        fill(x, y, x + size, y + 1, color);
        fill(x, y + size - 1, x + size, y + size, color);
        fill(x, y + 1, x + 1, y + size - 1, color);
        fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        // (1 − cos) / 2 starts at 0, peaks at 1 halfway through the 1600 ms cycle, and returns
        // smoothly to 0.
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    private static int color(int rgb, int alpha) {
        // Alpha is shifted into the top byte of an ARGB int; it must stay within 0..255, which the
        // callers' 30..195 range meets.
        return alpha << 24 | rgb;
    }

    private static String formatShanks(int halfShanks) {
        // The count is in half shanks: 6 gives "3" and 3 gives "1.5".
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }

    private static void restoreGuiState() {
        GlStateManager.func_227702_d_(1f, 1f, 1f, 1f);
        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227709_e_();
        GlStateManager.func_227619_H_();
        GlStateManager.func_227737_l_();
    }
}
