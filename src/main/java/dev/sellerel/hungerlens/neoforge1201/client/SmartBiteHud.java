/*
 * Adds two hints on top of the vanilla HUD. After the hotbar is drawn, it frames the hotbar slot
 * that SmartFoodSelector picks among the hotbar foods. After the food bar is drawn, it prints in
 * red how many shanks the held food would waste past the full hunger level of 20. The selection is
 * cached in the instance fields and is only recomputed when a fingerprint of the hotbar foods and
 * the hunger and health state changes. Each draw is wrapped in a pose push/pop and ends with
 * HungerLensHud.restoreGuiState, so later HUD elements see the normal GUI state.
 */
package dev.sellerel.hungerlens.neoforge1201.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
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
    /**
     * Plain RGB with no alpha byte; color() adds the alpha in the top byte.
     */
    private static final int GOLD_RGB = 0xFFD45A;

    // The selection only re-runs when the fingerprint of its inputs (hotbar
    // foods and hunger state) changes.
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    /**
     * Receives the Post event of every overlay and acts only on the hotbar and food-level ones.
     */
    @SubscribeEvent
    public void afterOverlay(final RenderGuiOverlayEvent.Post event) {
        final Minecraft minecraft = Minecraft.m_91087_();
        final Player player = minecraft.f_91074_;
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        if (event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            renderBestSlot(player, event.getWindow(), event.getGuiGraphics());
        } else if (event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            renderWasteWarning(minecraft, player, event.getWindow(), event.getGuiGraphics());
        }
    }

    private void renderBestSlot(
        final Player player,
        final Window window,
        final GuiGraphics graphics) {
        final SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // The hotbar's left edge is 91 pixels left of centre and each slot is 20 pixels wide. For
        // example, slot 3 on a 320-wide screen gives 160 - 91 + 60 = 129.
        final int x = window.m_85445_() / 2 - 91 + choice.getSlot() * 20;
        final int y = window.m_85446_() - 23;
        final float pulse = pulse();
        // With pulse in 0..1, the outer frame's alpha runs from 30 to 58 and the inner frame's
        // from 125 to 195.
        final int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        final int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();
            // The 24-pixel outer frame starts one pixel up and left, so it rings the 22-pixel
            // inner frame.
            drawFrame(graphics, x - 1, y - 1, 24, outer);
            drawFrame(graphics, x, y, 22, inner);
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    private static void renderWasteWarning(
        final Minecraft minecraft,
        final Player player,
        final Window window,
        final GuiGraphics graphics) {
        final ItemStack stack = foodStack(player);
        if (stack.m_41619_() || !stack.m_41614_()) {
            return;
        }
        final FoodProperties food = stack.m_41720_().m_41473_();
        if (food == null) {
            return;
        }
        final int nutrition = food.m_38744_();
        // Hunger caps at 20, so only the missing points count as useful. For example, at hunger 17
        // a 6-point food uses 3 points and wastes 3, which shows as "-1.5".
        final int useful = Math.min(nutrition, 20 - player.m_36324_().m_38702_());
        final int wasted = Math.max(0, nutrition - useful);
        if (wasted <= 0) {
            return;
        }

        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Drawn 6 pixels right of the food bar's right end (centre + 91) and 9 pixels above
            // the food row (height - 39).
            graphics.m_280056_(
                minecraft.f_91062_,
                "-" + formatShanks(wasted),
                window.m_85445_() / 2 + 97,
                window.m_85446_() - 48,
                0xFFFF7373,
                true);
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * Builds a candidate array indexed by hotbar slot, leaving null where the slot holds no food.
     * At the same time it folds every slot into a fingerprint, then reuses or refreshes the cached
     * choice.
     */
    private SmartFoodSelector.Choice smartChoice(final Player player) {
        final SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int foods = 0;
        Object firstItem = null;
        boolean alternate = false;
        int fingerprint = 17;
        for (int slot = 0; slot < 9; slot++) {
            final ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41619_() || !stack.m_41614_()) {
                // Multiplying even for non-food slots keeps position in the hash, so the same food
                // in slot 2 or slot 3 gives different fingerprints.
                fingerprint *= 31;
                continue;
            }
            final FoodProperties food = stack.m_41720_().m_41473_();
            if (food == null) {
                fingerprint *= 31;
                continue;
            }
            final int nutrition = food.m_38744_();
            final float modifier = food.m_38745_();
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            foods++;
            if (firstItem == null) {
                firstItem = stack.m_41720_();
            } else if (firstItem != stack.m_41720_()) {
                alternate = true;
            }
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.m_41720_());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }
        // With fewer than two foods, or only one kind of food, there is nothing to choose between,
        // so no slot is framed.
        if (foods < 2 || !alternate) {
            return null;
        }

        final FoodData data = player.m_36324_();
        final boolean regenerationOn = player.m_9236_().m_46469_()
            .m_46207_(GameRules.f_46139_);
        final boolean hungerWillFall = player.m_9236_().m_46791_() != Difficulty.PEACEFUL;
        final float exhaustion = data.m_150380_();
        final int foodTimer = data.f_38699_;
        final float missingHealth = player.m_21233_() - player.m_21223_();
        fingerprint = stateFingerprint(
            fingerprint,
            data,
            exhaustion,
            foodTimer,
            missingHealth,
            regenerationOn,
            hungerWillFall);
        // On a fingerprint match the stored choice is returned without calling choose114.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }
        cachedChoice = SmartFoodSelector.choose114(
            candidates,
            data.m_38702_(),
            data.m_38722_(),
            exhaustion,
            foodTimer,
            missingHealth,
            hungerWillFall,
            regenerationOn);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Same hand order as HungerLensHud.foodStack: main hand first, then off hand, otherwise the
     * empty stack.
     */
    private static ItemStack foodStack(final Player player) {
        final ItemStack mainHand = player.m_21205_();
        if (!mainHand.m_41619_() && mainHand.m_41614_()) {
            return mainHand;
        }
        final ItemStack offHand = player.m_21206_();
        if (!offHand.m_41619_() && offHand.m_41614_()) {
            return offHand;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Extends the hotbar fingerprint with the hunger and health inputs of the selection. Floats
     * enter by bit pattern, so any change in their value changes the result.
     */
    private static int stateFingerprint(
        final int inventoryFingerprint,
        final FoodData data,
        final float exhaustion,
        final int foodTimer,
        final float missingHealth,
        final boolean regenerationOn,
        final boolean hungerWillFall) {
        int value = inventoryFingerprint;
        value = value * 31 + data.m_38702_();
        value = value * 31 + Float.floatToIntBits(data.m_38722_());
        value = value * 31 + Float.floatToIntBits(exhaustion);
        value = value * 31 + foodTimer;
        value = value * 31 + Float.floatToIntBits(missingHealth);
        value = value * 31 + (regenerationOn ? 1 : 0);
        value = value * 31 + (hungerWillFall ? 1 : 0);
        return value;
    }

    /**
     * Draws four one-pixel edges. The side edges skip the top and bottom rows so the corners are
     * not filled twice, which would double their alpha under blending.
     */
    private static void drawFrame(
        final GuiGraphics graphics,
        final int x,
        final int y,
        final int size,
        final int color) {
        graphics.m_280509_(x, y, x + size, y + 1, color);
        graphics.m_280509_(x, y + size - 1, x + size, y + size, color);
        graphics.m_280509_(x, y + 1, x + 1, y + size - 1, color);
        graphics.m_280509_(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Cosine ease from 0 at the start of each 1600 ms cycle up to 1 at 800 ms and back down.
     */
    private static float pulse() {
        final double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Alpha must fit 0..255 for the shift to stay in the top byte. The callers here stay at or
     * below 195.
     */
    private static int color(final int rgb, final int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Input is food points, and one shank is two points. So 4 gives "2" and 5 gives "2.5".
     */
    private static String formatShanks(final int halfPoints) {
        return (halfPoints & 1) == 0
            ? Integer.toString(halfPoints / 2)
            : (halfPoints / 2) + ".5";
    }
}
