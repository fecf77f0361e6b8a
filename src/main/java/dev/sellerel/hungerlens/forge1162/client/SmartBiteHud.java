/*
 * Draws two overlays after vanilla HUD elements. On the hotbar pass it frames the slot
 * SmartFoodSelector picks among hotbar foods with a pulsing gold border. On the food pass it
 * prints how many drumsticks of the held food would go past the 20-point cap. The choice is cached
 * in instance fields and recomputed only when a fingerprint of the hotbar foods and the player's
 * food state changes, so the cache only helps if the same handler instance receives every frame.
 */
package dev.sellerel.hungerlens.forge1162.client;

import com.mojang.blaze3d.matrix.MatrixStack;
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

/**
 * Forge 1.16.2 SmartBite overlays: highlights the best food slot in the hotbar
 * and warns about food points the held food would waste.
 */
public final class SmartBiteHud extends AbstractGui {
    private static final long PULSE_MS = 1_600L;
    private static final int GOLD_RGB = 0xFFD45A;

    /**
     * cacheValid stays false until the first computation, so a fingerprint that happens to equal
     * the default 0 cannot return the empty cached choice.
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
        // The hotbar pass draws the slot frame, and the food pass draws the waste warning. Every
        // other element type draws nothing.
        if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
            renderBestSlot(player, minecraft.func_228018_at_(), event.getMatrixStack());
        } else if (event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
            renderWasteWarning(minecraft, player, minecraft.func_228018_at_(), event.getMatrixStack());
        }
    }

    private void renderBestSlot(PlayerEntity player, MainWindow window, MatrixStack matrices) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }
        // The hotbar's left edge is 91 px left of the screen centre, with slots 20 px apart. For
        // example, slot 4 starts 11 px left of the centre.
        int left = window.func_198107_o() / 2 - 91 + choice.getSlot() * 20;
        int top = window.func_198087_p() - 23;
        float pulse = pulse();
        // Outer alpha runs from 30 to 58 and inner alpha from 125 to 195 as the pulse goes from 0
        // to 1.
        int outerAlpha = Math.round(30 + 28 * pulse);
        int innerAlpha = Math.round(125 + 70 * pulse);
        GlStateManager.func_227626_N_();
        try {
            GlStateManager.func_227740_m_();
            GlStateManager.func_227644_a_(770, 771, 1, 0);
            // The 24 px outer frame sits one pixel outside the 22 px inner frame on every side.
            drawFrame(matrices, left - 1, top - 1, 24, color(GOLD_RGB, outerAlpha));
            drawFrame(matrices, left, top, 22, color(GOLD_RGB, innerAlpha));
        } finally {
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    private void renderWasteWarning(Minecraft minecraft, PlayerEntity player, MainWindow window, MatrixStack matrices) {
        ItemStack stack = foodStack(player);
        if (stack.func_190926_b() || !stack.func_222117_E()) {
            return;
        }
        Food food = stack.func_77973_b().func_219967_s();
        int nutrition = food.func_221466_a();
        // Food points beyond the 20-point cap are wasted. For example, nutrition 6 at level 17
        // gives effective 3 and waste 3, shown as "-1.5".
        int effective = Math.min(nutrition, 20 - player.func_71024_bL().func_75116_a());
        int waste = Math.max(0, nutrition - effective);
        if (waste <= 0) {
            return;
        }
        GlStateManager.func_227626_N_();
        try {
            GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.field_71466_p.func_238405_a_(matrices, "-" + formatShanks(waste),
                window.func_198107_o() / 2 + 97,
                window.func_198087_p() - 48,
                0xFFFF7373);
        } finally {
            restoreGuiState();
            GlStateManager.func_227627_O_();
        }
    }

    private SmartFoodSelector.Choice smartChoice(PlayerEntity player) {
        // The array is indexed by hotbar slot, and slots without food stay null when it is passed
        // to choose114.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int count = 0;
        Object firstItem = null;
        boolean hasAlternative = false;
        int fingerprint = 17;
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.field_71071_by.func_70301_a(slot);
            if (!stack.func_190926_b() && stack.func_222117_E()) {
                Food food = stack.func_77973_b().func_219967_s();
                int nutrition = food.func_221466_a();
                float modifier = food.func_221469_b();
                candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
                count++;
                // hasAlternative becomes true only when a later food's item object is not the same
                // object as the first one found. Several stacks of one food therefore never
                // trigger the highlight.
                if (firstItem == null) {
                    firstItem = stack.func_77973_b();
                } else if (firstItem != stack.func_77973_b()) {
                    hasAlternative = true;
                }
                // Item identity, nutrition and modifier bits are mixed in slot order. Empty slots
                // still multiply by 31, so the same foods in different slots give different
                // fingerprints.
                fingerprint = 31 * fingerprint + System.identityHashCode(stack.func_77973_b());
                fingerprint = 31 * fingerprint + nutrition;
                fingerprint = 31 * fingerprint + Float.floatToIntBits(modifier);
            } else {
                fingerprint *= 31;
            }
        }
        // Only worth highlighting when there is a real choice between different foods
        if (count < 2 || !hasAlternative) {
            return null;
        }

        FoodStats stats = player.func_71024_bL();
        boolean regeneration = player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i);
        boolean canLoseFood = player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL;
        float exhaustion = stats.field_75126_c;
        int foodTick = stats.field_75123_d;
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        fingerprint = stateFingerprint(fingerprint, stats, exhaustion, foodTick,
            missingHealth, regeneration, canLoseFood);
        // A matching fingerprint returns the stored choice without calling choose114.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }
        cachedChoice = SmartFoodSelector.choose114(candidates,
            stats.func_75116_a(), stats.func_75115_e(), exhaustion, foodTick,
            missingHealth, canLoseFood, regeneration);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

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

    /**
     * Extends the hotbar fingerprint with the food level, the saturation bits, exhaustion, the
     * tick counter, the missing-health bits and both flags, in a fixed order.
     */
    private static int stateFingerprint(int fingerprint, FoodStats stats, float exhaustion,
                                        int foodTick, float missingHealth,
                                        boolean regeneration, boolean canLoseFood) {
        int result = fingerprint;
        result = 31 * result + stats.func_75116_a();
        result = 31 * result + Float.floatToIntBits(stats.func_75115_e());
        result = 31 * result + Float.floatToIntBits(exhaustion);
        result = 31 * result + foodTick;
        result = 31 * result + Float.floatToIntBits(missingHealth);
        result = 31 * result + (regeneration ? 1 : 0);
        result = 31 * result + (canLoseFood ? 1 : 0);
        return result;
    }

    /**
     * The top and bottom strips span the full width, while the side strips leave out the corner
     * rows. Corners are therefore filled once, and translucent colour does not come out darker
     * there.
     */
    private static void drawFrame(MatrixStack matrices, int x, int y, int size, int color) {
        func_238467_a_(matrices, x, y, x + size, y + 1, color);
        func_238467_a_(matrices, x, y + size - 1, x + size, y + size, color);
        func_238467_a_(matrices, x, y + 1, x + 1, y + size - 1, color);
        func_238467_a_(matrices, x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Returns 0 at the start of each 1600 ms cycle, rising to 1 at 800 ms and falling back.
     */
    private static float pulse() {
        double time = System.currentTimeMillis() % PULSE_MS / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(time * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Puts alpha in the top byte of the colour. For example, alpha 195 with the gold value gives
     * 0xC3FFD45A.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Writes half-drumstick points as drumsticks: 3 gives "1.5", and 4 gives "2".
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }

    /**
     * Makes the same resets as the food preview: opaque white colour, normal blend mode, then
     * three further state calls.
     */
    private static void restoreGuiState() {
        GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_227644_a_(770, 771, 1, 0);
        GlStateManager.func_227709_e_();
        GlStateManager.func_227619_H_();
        GlStateManager.func_227737_l_();
    }
}
