/*
 * Adds two hints to the HUD after vanilla overlays render. After the hotbar, smartChoice collects
 * the food items in hotbar slots 0 to 8, and when at least two kinds differ it asks
 * SmartFoodSelector.choose114 for a slot, which renderBestSlot outlines with a pulsing gold frame.
 * After the food bar, renderWasteWarning shows in red how much of the held food's nutrition would
 * not fit below 20. The choice is cached per instance under a hash of the hotbar foods and hunger
 * state, so the selector reruns only when that hash changes; drawing reuses HungerLensHud's blend
 * helpers.
 */
package dev.sellerel.hungerlens.forge1203.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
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

public final class SmartBiteHud {
    private static final long PULSE_MS = 1600L;
    private static final int GOLD_RGB = 0xFFD45A;

    /**
     * Cache of the last selector result; cacheValid stays false until the first choice is
     * computed, and the cached choice can be null when the selector returns null.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    /**
     * Returns early when there is no player or the f_92062_ option flag is set, then dispatches on
     * which overlay has just rendered.
     */
    @SubscribeEvent
    public void afterOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        if (event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            renderBestSlot(player, event.getWindow(), event.getGuiGraphics());
        } else if (event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            renderWasteWarning(minecraft, player, event.getWindow(), event.getGuiGraphics());
        }
    }

    private void renderBestSlot(Player player, Window window, GuiGraphics graphics) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // The hotbar starts 91 pixels left of centre with slots 20 pixels apart; slotY is 23
        // pixels above the bottom.
        int left = window.m_85445_() / 2 - 91;
        int slotX = left + (choice.getSlot() * 20);
        int slotY = window.m_85446_() - 23;
        float pulse = pulse();
        // pulse runs from 0 to 1, so the outer glow alpha spans 30 to 58 and the inner edge 125 to
        // 195 out of 255.
        int glow = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int edge = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();
            // The faint 24-pixel frame sits one pixel outside the 22-pixel edge frame, giving a
            // soft border.
            drawFrame(graphics, slotX - 1, slotY - 1, 24, glow);
            drawFrame(graphics, slotX, slotY, 22, edge);
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    private static void renderWasteWarning(
            Minecraft minecraft,
            Player player,
            Window window,
            GuiGraphics graphics
    ) {
        ItemStack stack = foodStack(player);
        if (stack.m_41619_() || !stack.m_41614_()) {
            return;
        }

        FoodProperties food = stack.m_41720_().m_41473_();
        if (food == null) {
            return;
        }

        int nutrition = food.m_38744_();
        // missing is how far the value from m_38702_ falls below 20; only nutrition beyond it
        // counts as wasted, e.g. nutrition 8 with 5 missing wastes 3, shown as "-1.5".
        int missing = 20 - player.m_36324_().m_38702_();
        int wasted = Math.max(0, nutrition - Math.min(nutrition, missing));
        if (wasted <= 0) {
            return;
        }

        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            graphics.m_280056_(
                    minecraft.f_91062_,
                    "-" + formatShanks(wasted),
                    window.m_85445_() / 2 + 97,
                    window.m_85446_() - 48,
                    0xFFFF7373,
                    true
            );
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * candidates is indexed by slot and keeps null where a slot has no food. Every slot folds into
     * fingerprint, empty ones by a bare multiply, so the same foods in different slots hash
     * differently.
     */
    private SmartFoodSelector.Choice smartChoice(Player player) {
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int count = 0;
        Object firstItem = null;
        boolean mixed = false;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41619_() || !stack.m_41614_()) {
                fingerprint *= 31;
                continue;
            }

            FoodProperties food = stack.m_41720_().m_41473_();
            if (food == null) {
                fingerprint *= 31;
                continue;
            }

            int nutrition = food.m_38744_();
            float modifier = food.m_38745_();
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            count++;
            // Items are compared by identity; mixed turns true once any food item differs from the
            // first one found.
            if (firstItem == null) {
                firstItem = stack.m_41720_();
            } else if (firstItem != stack.m_41720_()) {
                mixed = true;
            }
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.m_41720_());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // With fewer than two foods, or only one kind of item, there is nothing to choose between;
        // this return leaves the cache untouched.
        if (count < 2 || !mixed) {
            return null;
        }

        FoodData hunger = player.m_36324_();
        boolean naturalRegeneration = player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_);
        boolean foodCanDrop = player.m_9236_().m_46791_() != Difficulty.PEACEFUL;
        float exhaustion = hunger.m_150380_();
        int foodTickTimer = hunger.f_38699_;
        float missingHealth = player.m_21233_() - player.m_21223_();
        // Hunger, health and rule state join the hash so that a change in any argument passed to
        // choose114 normally changes the hash and forces a new choice.
        fingerprint = stateFingerprint(
                fingerprint,
                hunger,
                exhaustion,
                foodTickTimer,
                missingHealth,
                naturalRegeneration,
                foodCanDrop
        );
        // Reuse the previous choice while the hotbar and hunger state are unchanged.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
                candidates,
                hunger.m_38702_(),
                hunger.m_38722_(),
                exhaustion,
                foodTickTimer,
                missingHealth,
                foodCanDrop,
                naturalRegeneration
        );
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Same hand preference as HungerLensHud.foodStack: mainHand first, then offHand, else
     * ItemStack.f_41583_.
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

    /**
     * Folds each value in a fixed order with the 31 multiplier; floats enter as raw bits and
     * booleans as 1 or 0.
     */
    private static int stateFingerprint(
            int base,
            FoodData hunger,
            float exhaustion,
            int foodTickTimer,
            float missingHealth,
            boolean naturalRegeneration,
            boolean foodCanDrop
    ) {
        int result = base;
        result = result * 31 + hunger.m_38702_();
        result = result * 31 + Float.floatToIntBits(hunger.m_38722_());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTickTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalRegeneration ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    /**
     * Four strips make a hollow square: full-width top and bottom rows, plus side columns trimmed
     * by one pixel at each end so corners are not drawn twice and translucent colour stays even.
     */
    private static void drawFrame(GuiGraphics graphics, int x, int y, int size, int color) {
        graphics.m_280509_(x, y, x + size, y + 1, color);
        graphics.m_280509_(x, y + size - 1, x + size, y + size, color);
        graphics.m_280509_(x, y + 1, x + 1, y + size - 1, color);
        graphics.m_280509_(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Cosine pulse over 1600 ms: 0 at the start of each cycle, 1 at 800 ms, then back to 0.
     */
    private static float pulse() {
        double phase = System.currentTimeMillis() % PULSE_MS / (double) PULSE_MS;
        return (float) (0.5 * (1.0 - Math.cos(phase * Math.PI * 2.0)));
    }

    /**
     * Packs alpha into the top byte, e.g. alpha 125 with GOLD_RGB gives 0x7DFFD45A; alpha must
     * stay within 0 to 255.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Turns a count of half shanks into text: 4 gives "2" and 3 gives "1.5".
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }
}
