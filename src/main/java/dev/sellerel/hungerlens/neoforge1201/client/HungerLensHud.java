package dev.sellerel.hungerlens.neoforge1201.client;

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
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Has no instance state. Every animation value comes from the wall clock, so each frame computes
 * its own phase and nothing needs resetting between frames.
 */
public final class HungerLensHud {

    /** The vanilla atlas every food-icon texel lives in. */
    private static final ResourceLocation GUI_ICONS_LOCATION =
        new ResourceLocation("textures/gui/icons.png");

    /** Atlas row of the food icons: v = 27. */
    private static final int FOOD_ICON_V = 27;
    /** Full food shank: u = 52. */
    private static final int FULL_FOOD_ICON_U = 52;
    /** Half food shank: u = 61. */
    private static final int HALF_FOOD_ICON_U = 61;
    /** Edge length of one food icon in the atlas. */
    private static final int ICON_SIZE = 9;

    /** Length of one lens glow cycle. */
    private static final long LENS_CYCLE_MS = 2400L;
    /** Per-slot delay that turns the icon pulse into a light sweep along the row. */
    private static final double WAVE_SLOT_PHASE = 1.15D;
    /** Alpha of the gold glow around gained shanks: a base plus a wave-driven share. */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    /**
     * Only the food bar overlay is handled; the preview is drawn right after it.
     */
    @SubscribeEvent
    public void afterFoodBar(final RenderGuiOverlayEvent.Post event) {
        // The Post event fires once for every overlay. Without this filter the preview would be
        // drawn again after each overlay in the same frame.
        if (!event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            return;
        }

        final Minecraft minecraft = Minecraft.m_91087_();
        final Player player = minecraft.f_91074_;
        // Skipped with no local player and when the GUI is hidden, so nothing floats over a hidden
        // HUD.
        if (player == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        final ItemStack stack = foodStack(player);
        if (stack.m_41619_() || !stack.m_41614_()) {
            return;
        }

        final FoodProperties props = stack.m_41720_().m_41473_();
        if (props == null) {
            return;
        }

        final FoodData data = player.m_36324_();
        // Only the current food and saturation go into the prediction. Exhaustion and health are
        // read later, for the healing estimate only.
        final HungerPrediction prediction = HungerPredictor.predict(
            data.m_38702_(),
            data.m_38722_(),
            props.m_38744_(),
            props.m_38745_());

        renderPreview(minecraft, player, event.getWindow(), event.getGuiGraphics(), prediction);
    }

    /**
     * The held food: main hand first, then off hand; the empty stack when neither
     * hand holds something edible.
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

    private void renderPreview(
        final Minecraft minecraft,
        final Player player,
        final Window window,
        final GuiGraphics graphics,
        final HungerPrediction prediction) {
        // Nothing is drawn when the prediction reports neither food nor saturation gained. Holding
        // food then shows no preview at all.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        final int centerX = window.m_85445_() / 2;
        // The food row's right edge is 91 scaled pixels right of centre. For example, a 427-wide
        // scaled window gives centerX 213 and foodRight 304.
        final int foodRight = centerX + 91;
        final int rowY = window.m_85446_() - 39;
        // Phase runs 0..1 over one cycle. At 1200 ms into the 2400 ms cycle it is 0.5, so radians
        // is pi.
        final double lensPhase = (System.currentTimeMillis() % LENS_CYCLE_MS)
            / (double) LENS_CYCLE_MS;
        final double radians = lensPhase * Math.PI * 2.0D;

        // Every blend/shader/colour change below is temporary. The pose push and
        // the finally block restore the GUI state so the rest of the HUD draws
        // as it would without HungerLens, even if rendering throws.
        graphics.m_280168_().m_85836_();
        try {
            RenderSystem.setShaderTexture(0, GUI_ICONS_LOCATION);
            RenderSystem.enableBlend();

            normalBlend();

            // 1. Glow pass: additive, drawn first, beneath the gained icons, so
            //    only the glow's fringe peeks out around each icon.
            for (int slot = 0; slot < 10; slot++) {
                final int before = pointsInSlot(prediction.getFoodBefore(), slot);
                final int after = pointsInSlot(prediction.getFoodAfter(), slot);
                // Only slots whose fill grows are drawn. A slot that is already full, or that
                // stays the same, gets neither glow nor icon.
                if (after <= before) continue;

                // Slot 0 is the rightmost icon of the food bar.
                final int x = foodRight - slot * 8 - ICON_SIZE;
                // An after value of 2 means a full shank and 1 means a half shank. Partly filled
                // slots always show their final state.
                final int iconU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                drawFoodGlow(graphics, x, rowY, iconU, wave(radians, slot));
            }

            // 2. The gained icons themselves in their vanilla positions,
            //    translucent and pulsing along the same sweep as the glow.
            for (int slot = 0; slot < 10; slot++) {
                final int before = pointsInSlot(prediction.getFoodBefore(), slot);
                final int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) continue;

                final int x = foodRight - slot * 8 - ICON_SIZE;
                final int iconU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                // The glow pass left additive blending on, so normal blending is set again before
                // each icon.
                normalBlend();
                // Alpha runs from 0.43 to 0.72 as the wave goes from 0 to 1.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F,
                    0.43F + wave(radians, slot) * 0.29F);
                drawFoodIcon(graphics, x, rowY, iconU);
            }

            final int healingTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingTenths > 0) {
                // The counter starts 6 pixels past the right end of the food row, at the same
                // height.
                drawHealingCounter(minecraft, graphics, foodRight + 6, rowY, healingTenths);
            }
        } finally {
            // Colour and blend are reset before the pose pop, so state is restored even when
            // drawing throws midway.
            restoreGuiState();
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * Gold outline for a gained shank: the icon drawn additively at the eight
     * one-pixel offsets around its position.
     */
    private static void drawFoodGlow(
        final GuiGraphics graphics,
        final int x,
        final int y,
        final int iconU,
        final float intensity) {
        // Texture and blend are set here rather than inherited, so the glow looks the same
        // whatever state the caller left.
        RenderSystem.setShaderTexture(0, GUI_ICONS_LOCATION);
        RenderSystem.enableBlend();
        additiveBlend();
        // Gold tint. Its alpha spans 0.14 to 0.30 over the wave.
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.24F,
            EDGE_GLOW_BASE_ALPHA + intensity * EDGE_GLOW_WAVE_ALPHA);
        // Only the eight neighbours are drawn, never the centre, so just a one-pixel fringe shows
        // beyond the icon drawn on top in pass 2.
        drawFoodIcon(graphics, x - 1, y, iconU);
        drawFoodIcon(graphics, x + 1, y, iconU);
        drawFoodIcon(graphics, x, y - 1, iconU);
        drawFoodIcon(graphics, x, y + 1, iconU);
        drawFoodIcon(graphics, x - 1, y - 1, iconU);
        drawFoodIcon(graphics, x + 1, y - 1, iconU);
        drawFoodIcon(graphics, x - 1, y + 1, iconU);
        drawFoodIcon(graphics, x + 1, y + 1, iconU);
    }

    /** Full is u=52, half is u=61, both on row v=27. */
    private static void drawFoodIcon(
        final GuiGraphics graphics,
        final int x,
        final int y,
        final int iconU) {
        // The last two arguments give the atlas size. Texel coordinates are divided by 256 to get
        // UVs.
        graphics.m_280398_(
            GUI_ICONS_LOCATION,
            x,
            y,
            0,
            iconU,
            FOOD_ICON_V,
            ICON_SIZE,
            ICON_SIZE,
            256,
            256);
    }

    /**
     * Extra health the bite is estimated to heal, in tenths of a heart; zero
     * when natural regeneration is off.
     */
    private static int estimatedHealingHeartTenths(
        final Player player,
        final HungerPrediction prediction) {
        // When the natural regeneration game rule is off, no healing is shown.
        if (!player.m_9236_().m_46469_().m_46207_(GameRules.f_46139_)) {
            return 0;
        }
        final FoodData data = player.m_36324_();
        final float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
            prediction,
            data.m_150380_(),
            data.f_38699_,
            player.m_21233_() - player.m_21223_(),
            player.m_9236_().m_46791_() != Difficulty.PEACEFUL);
        // Healing points become tenths of a heart at two points per heart, so the factor is 5. For
        // example, 3.0 points gives 15, shown as "+1.5". A negative estimate is clamped to 0.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    /**
     * A heart with a faint red additive glow, followed by the "+hearts" counter.
     */
    private static void drawHealingCounter(
        final Minecraft minecraft,
        final GuiGraphics graphics,
        final int x,
        final int y,
        final int tenths) {
        RenderSystem.setShaderTexture(0, GUI_ICONS_LOCATION);
        additiveBlend();
        RenderSystem.setShaderColor(1.0F, 0.18F, 0.18F, 0.16F);
        // Two faint red copies one pixel to each side glow behind the heart drawn next.
        drawHeart(graphics, x - 1, y);
        drawHeart(graphics, x + 1, y);
        normalBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.95F);
        drawHeart(graphics, x, y);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Full alpha in the top byte. Without it the text colour would carry zero alpha.
        final int textColor = 0xFFFFB6B6;
        graphics.m_280056_(
            minecraft.f_91062_,
            "+" + formatHearts(tenths),
            x + 10,
            y + 1,
            textColor,
            true);
    }

    private static void drawHeart(
        final GuiGraphics graphics,
        final int x,
        final int y) {
        graphics.m_280398_(
            GUI_ICONS_LOCATION,
            x,
            y,
            0,
            52.0F,
            0.0F,
            ICON_SIZE,
            ICON_SIZE,
            256,
            256);
    }

    /** GUI-standard blend. */
    static void normalBlend() {
        RenderSystem.defaultBlendFunc();
    }

    /** Stacking light: transparent texels (most of an icon's quad) leave the buffer untouched. */
    static void additiveBlend() {
        // Colour is added onto the buffer, scaled by source alpha. The alpha channel's factors
        // write the source alpha in place of the destination's.
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE,
            GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
    }

    /**
     * Puts the GUI state back: colour at full, normal blend, blending enabled.
     */
    static void restoreGuiState() {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        normalBlend();
        RenderSystem.enableBlend();
    }

    /** Right-to-left sweep in the 0..1 range; each slot trails the one beside it. */
    private static float wave(final double radians, final int slot) {
        // Result is in 0..1. Each slot lags 1.15 rad, about 440 ms of the 2400 ms cycle, behind
        // the previous one. Slot 0 is rightmost, so the peak travels leftward.
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * 15 gives "1.5" and 20 gives "2". Only called with positive values.
     */
    private static String formatHearts(final int tenths) {
        return tenths % 10 == 0
            ? Integer.toString(tenths / 10)
            : (tenths / 10) + "." + (tenths % 10);
    }

    /**
     * Returns 0, 1 or 2 points for one slot. For example, food 7 gives slot 3 a value of 1 (half)
     * and slot 4 a value of 0.
     */
    private static int pointsInSlot(final int foodLevel, final int slot) {
        final int pointsBeforeSlot = slot * 2;
        return foodLevel <= pointsBeforeSlot
            ? 0
            : Math.min(foodLevel - pointsBeforeSlot, 2);
    }
}
