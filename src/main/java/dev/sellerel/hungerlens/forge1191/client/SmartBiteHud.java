/*
 * Adds two overlays based on the player's food. The first is a pulsing gold frame around the
 * inventory slot (0 to 8) picked by SmartFoodSelector.choose114. The second is a red "-N" after
 * the food bar showing how much of the held item's value would exceed a total of 20. afterOverlay
 * dispatches on which vanilla overlay has just finished. The frame path builds candidates from
 * those nine slots and caches the choice under a hash of items and food state, calling choose114
 * again only when the hash changes. Both paths push the pose stack and call
 * HungerLensHud.restoreGuiState before popping.
 */
package dev.sellerel.hungerlens.forge1191.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SmartBiteHud extends GuiComponent {
    /**
     * Holds RGB only; color() ORs an alpha byte on top.
     */
    private static final int GOLD_RGB = 0xFFD45A;
    private static final long PULSE_MS = 1600L;

    /**
     * Cache of the last choose114 result: a validity flag, the hash it was computed for, and the
     * result, which may be null.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    @SubscribeEvent
    public void afterOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        // One listener serves both overlays; the overlay type decides which indicator to draw.
        if (event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            renderBestSlot(player, event.getWindow(), event.getPoseStack());
        } else if (event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            renderWasteWarning(minecraft, player, event.getWindow(), event.getPoseStack());
        }
    }

    private void renderBestSlot(Player player, Window window, PoseStack matrices) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        // Null when there are fewer than two candidates, only one distinct item, or choose114
        // itself returns null.
        if (choice == null) {
            return;
        }

        int left = window.m_85445_() / 2 - 91;
        // Cells are 20 px apart from the left edge; on a 320-wide window, left is 69, so slot 3
        // starts at x 129.
        int x = left + choice.getSlot() * 20;
        int y = window.m_85446_() - 23;
        float pulse = pulse();
        // As pulse runs from 0 to 1, glow alpha goes from 30 to 58 and edge alpha from 125 to 195.
        int glow = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int edge = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        matrices.m_85836_();
        try {
            RenderSystem.m_69478_();
            HungerLensHud.normalBlend();
            // A 24 px faint frame one pixel outside the 22 px edge frame gives a two-ring border.
            drawFrame(matrices, x - 1, y - 1, 24, glow);
            drawFrame(matrices, x, y, 22, edge);
        } finally {
            HungerLensHud.restoreGuiState();
            matrices.m_85849_();
        }
    }

    private static void renderWasteWarning(Minecraft minecraft, Player player, Window window, PoseStack matrices) {
        ItemStack food = foodStack(player);
        if (food.m_41619_() || !food.m_41614_()) {
            return;
        }

        FoodProperties properties = food.m_41720_().m_41473_();
        if (properties == null) {
            return;
        }

        int nutrition = properties.m_38744_();
        // Room left below 20: at level 17 with nutrition 6, 3 fit and 3 are wasted.
        int restoredHunger = Math.min(nutrition, 20 - player.m_36324_().m_38702_());
        int wasted = Math.max(0, nutrition - restoredHunger);
        if (wasted <= 0) {
            return;
        }

        matrices.m_85836_();
        try {
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.f_91062_.m_92750_(
                    matrices,
                    "-" + formatShanks(wasted),
                    window.m_85445_() / 2 + 97,
                    window.m_85446_() - 48,
                    0xFFFF7373);
        } finally {
            HungerLensHud.restoreGuiState();
            matrices.m_85849_();
        }
    }

    private SmartFoodSelector.Choice smartChoice(Player player) {
        // The array is indexed by slot, so every candidate keeps its slot position and non-food
        // slots stay null.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Item firstItem = null;
        boolean varietyPresent = false;
        int fingerprint = 17;
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41619_() || !stack.m_41614_()) {
                // Skipped slots still change the hash, so moving food to another slot forces a new
                // choice.
                fingerprint *= 31;
                continue;
            }
            FoodProperties properties = stack.m_41720_().m_41473_();
            if (properties == null) {
                fingerprint *= 31;
                continue;
            }

            int nutrition = properties.m_38744_();
            float modifier = properties.m_38745_();
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            candidateCount++;
            if (firstItem == null) {
                firstItem = stack.m_41720_();
            } else if (firstItem != stack.m_41720_()) {
                varietyPresent = true;
            }
            // The item identity hash, nutrition and modifier bits are chained into the hash; int
            // overflow simply wraps.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.m_41720_());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }
        if (candidateCount < 2 || !varietyPresent) {
            return null;
        }

        FoodData foodData = player.m_36324_();
        boolean regenerationEnabled = player.f_19853_.m_46469_().m_46207_(GameRules.f_46139_);
        boolean foodCanDrop = player.f_19853_.m_46791_() != Difficulty.PEACEFUL;
        float exhaustion = foodData.m_150380_();
        int healTimer = foodData.f_38699_;
        float healingNeed = player.m_21233_() - player.m_21223_();
        // The food and health state is mixed in as well, so any change to it also forces choose114
        // to run again.
        fingerprint = stateFingerprint(
                fingerprint,
                foodData,
                exhaustion,
                healTimer,
                healingNeed,
                regenerationEnabled,
                foodCanDrop);
        // An equal hash means the cached choice is returned as is, including a cached null,
        // without calling choose114.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
                candidates,
                foodData.m_38702_(),
                foodData.m_38722_(),
                exhaustion,
                healTimer,
                healingNeed,
                foodCanDrop,
                regenerationEnabled);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Uses the same hand preference as HungerLensHud.foodStack.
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

    private static int stateFingerprint(
            int fingerprint,
            FoodData foodData,
            float exhaustion,
            int healTimer,
            float healingNeed,
            boolean regenerationEnabled,
            boolean foodCanDrop) {
        // Floats are hashed by their bit pattern, so only bit-identical values produce the same
        // fingerprint.
        int current = fingerprint * 31 + foodData.m_38702_();
        current = current * 31 + Float.floatToIntBits(foodData.m_38722_());
        current = current * 31 + Float.floatToIntBits(exhaustion);
        current = current * 31 + healTimer;
        current = current * 31 + Float.floatToIntBits(healingNeed);
        current = current * 31 + (regenerationEnabled ? 1 : 0);
        return current * 31 + (foodCanDrop ? 1 : 0);
    }

    private static void drawFrame(PoseStack matrices, int x, int y, int size, int color) {
        // Draws four 1 px rectangles: top and bottom span the full width, and the sides are
        // trimmed by one pixel so translucent corners are not drawn twice.
        m_93172_(matrices, x, y, x + size, y + 1, color);
        m_93172_(matrices, x, y + size - 1, x + size, y + size, color);
        m_93172_(matrices, x, y + 1, x + 1, y + size - 1, color);
        m_93172_(matrices, x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    private static float pulse() {
        double phase = System.currentTimeMillis() % PULSE_MS / (double) PULSE_MS;
        // A cosine ease runs from 0 at phase 0 to 1 at phase 0.5 (800 ms) and back again.
        return (float) (0.5D - 0.5D * Math.cos(phase * Math.PI * 2.0D));
    }

    private static int color(int rgb, int alpha) {
        // Alpha must fit in 0 to 255; for example, alpha 125 gives 0x7DFFD45A.
        return alpha << 24 | rgb;
    }

    private static String formatShanks(int halfShanks) {
        // Odd counts end in ".5": 3 gives "1.5", and 4 gives "2".
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }
}
