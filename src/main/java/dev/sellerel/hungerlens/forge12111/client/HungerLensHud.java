/*
 * Previews what eating the held food would do to the hunger bar. It takes the main-hand food, or
 * the off-hand food if the main hand has none, and asks HungerPredictor for the food levels before
 * and after eating. Gained icons are drawn over the vanilla bar with a pulsing gold outline. An
 * estimate of extra healing, using exhaustion and tick timer read through the FoodDataAccessor
 * mixin, is printed beside a heart. Nothing is stored between frames, and the animation phase
 * comes from the wall clock.
 */
package dev.sellerel.hungerlens.forge12111.client;

import com.mojang.blaze3d.platform.Window;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.forge12111.mixin.FoodDataAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class HungerLensHud {
	private static final Identifier FOOD_FULL_SPRITE = Identifier.withDefaultNamespace("hud/food_full");
	private static final Identifier FOOD_HALF_SPRITE = Identifier.withDefaultNamespace("hud/food_half");
	private static final Identifier HEART_FULL_SPRITE = Identifier.withDefaultNamespace("hud/heart/full");

	private static final int ICON_SIZE = 9;
	private static final long LENS_CYCLE_MS = 2400L;
	private static final double WAVE_SLOT_PHASE = 1.15D;
	private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
	private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

	public void render(GuiGraphics graphics) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;
		if (player == null || minecraft.options.hideGui) {
			return;
		}

		ItemStack stack = foodStack(player);
		FoodProperties food = foodProperties(stack);
		if (food == null) {
			return;
		}

		FoodData hunger = player.getFoodData();
		// The last argument is the saturation modifier, worked back from the total saturation the
		// food grants. A zero-nutrition food passes 0, so the division never runs on zero.
		HungerPrediction prediction = HungerPredictor.predict(
			hunger.getFoodLevel(),
			hunger.getSaturationLevel(),
			food.nutrition(),
			food.nutrition() > 0 ? food.saturation() / (food.nutrition() * 2.0F) : 0.0F
		);

		renderPreview(minecraft, player, minecraft.getWindow(), graphics, prediction);
	}

	/**
	 * The main hand wins when both hands hold food. With no food in either hand, the empty stack
	 * makes foodProperties return null, and render stops there.
	 */
	private static ItemStack foodStack(Player player) {
		ItemStack mainHand = player.getMainHandItem();
		if (foodProperties(mainHand) != null) {
			return mainHand;
		}

		ItemStack offHand = player.getOffhandItem();
		if (foodProperties(offHand) != null) {
			return offHand;
		}

		return ItemStack.EMPTY;
	}

	private static FoodProperties foodProperties(ItemStack stack) {
		return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
	}

	private void renderPreview(
		Minecraft minecraft,
		Player player,
		Window window,
		GuiGraphics graphics,
		HungerPrediction prediction
	) {
		boolean foodGained = prediction.getFoodGained() > 0;
		boolean saturationGained = prediction.getSaturationGained() > 0.0F;
		if (!foodGained && !saturationGained) {
			return;
		}

		// Icons fill leftward from the bar's right edge in 8-pixel steps, so slot 0 starts at
		// barRight - 9 and slot 9 at barRight - 81.
		int barRight = window.getGuiScaledWidth() / 2 + 91;
		int y = window.getGuiScaledHeight() - 39;
		double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
		double radians = cycle * Math.PI * 2.0D;

		graphics.pose().pushMatrix();
		try {
			// Glow pass first so the icons are drawn on top of it.
			for (int slot = 0; slot < 10; slot++) {
				int before = pointsInSlot(prediction.getFoodBefore(), slot);
				int after = pointsInSlot(prediction.getFoodAfter(), slot);
				// Only slots that gain points are drawn. For example, food 13 to 17 touches slot 6
				// (half to full), slot 7 (empty to full) and slot 8 (empty to half).
				if (after <= before) {
					continue;
				}

				int x = barRight - (slot * 8) - ICON_SIZE;
				Identifier sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
				drawFoodGlow(graphics, x, y, sprite, wave(radians, slot));
			}

			for (int slot = 0; slot < 10; slot++) {
				int before = pointsInSlot(prediction.getFoodBefore(), slot);
				int after = pointsInSlot(prediction.getFoodAfter(), slot);
				if (after <= before) {
					continue;
				}

				int x = barRight - (slot * 8) - ICON_SIZE;
				Identifier sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
				// Icon alpha swings between 0.43 and 0.72 with the wave, so the gained icons stay
				// see-through over the glow.
				float alpha = 0.43F + (wave(radians, slot) * 0.29F);
				drawFoodIcon(graphics, x, y, sprite, argb(alpha, 0xFFFFFF));
			}

			int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
			if (healingHeartTenths > 0) {
				drawHealingCounter(minecraft, graphics, barRight + 6, y, healingHeartTenths);
			}
		} finally {
			// Popping in finally keeps the pose stack balanced for later layers even if a draw
			// call throws.
			graphics.pose().popMatrix();
		}
	}

	/**
	 * The sprite is tinted gold and stamped at the eight one-pixel offsets around the icon, which
	 * leaves a gold outline. Its alpha runs from 0.14 to 0.30 with strength.
	 */
	private static void drawFoodGlow(GuiGraphics graphics, int x, int y, Identifier sprite, float strength) {
		int color = argb(EDGE_GLOW_BASE_ALPHA + (EDGE_GLOW_WAVE_ALPHA * strength), 0xFFD13D);
		drawFoodIcon(graphics, x - 1, y, sprite, color);
		drawFoodIcon(graphics, x + 1, y, sprite, color);
		drawFoodIcon(graphics, x, y - 1, sprite, color);
		drawFoodIcon(graphics, x, y + 1, sprite, color);
		drawFoodIcon(graphics, x - 1, y - 1, sprite, color);
		drawFoodIcon(graphics, x + 1, y - 1, sprite, color);
		drawFoodIcon(graphics, x - 1, y + 1, sprite, color);
		drawFoodIcon(graphics, x + 1, y + 1, sprite, color);
	}

	private static void drawFoodIcon(GuiGraphics graphics, int x, int y, Identifier sprite, int color) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, ICON_SIZE, ICON_SIZE, color);
	}

	private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
		Minecraft minecraft = Minecraft.getInstance();
		// Game rules can only be read through the integrated server. On a remote server
		// regeneration is treated as on; when the rule is off, no healing is shown.
		if (minecraft.getSingleplayerServer() != null
			&& !minecraft.getSingleplayerServer()
			.getWorldData()
			.getGameRules()
			.get(GameRules.NATURAL_HEALTH_REGENERATION)) {
			return 0;
		}

		FoodData hunger = player.getFoodData();
		// Exhaustion and tick timer come through the mixin accessor, together with missing health
		// and a flag for non-peaceful difficulty.
		float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
			prediction,
			((FoodDataAccessor) hunger).hungerlens$getExhaustionLevel(),
			((FoodDataAccessor) hunger).hungerlens$getTickTimer(),
			player.getMaxHealth() - player.getHealth(),
			player.level().getDifficulty() != Difficulty.PEACEFUL
		);
		// Two health points make one heart, so points * 5 gives tenths of a heart.
		return Math.max(0, Math.round(healingPoints * 5.0F));
	}

	private static void drawHealingCounter(Minecraft minecraft, GuiGraphics graphics, int x, int y, int healingHeartTenths) {
		// Two faint red hearts, offset one pixel left and right, give the white heart a red rim.
		// The text starts 10 pixels to the right; for example, 15 tenths prints +1.5.
		drawHeart(graphics, x - 1, y, argb(0.16F, 0xFF3030));
		drawHeart(graphics, x + 1, y, argb(0.16F, 0xFF3030));
		drawHeart(graphics, x, y, argb(0.95F, 0xFFFFFF));
		graphics.drawString(minecraft.font, "+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6, true);
	}

	private static void drawHeart(GuiGraphics graphics, int x, int y, int color) {
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE, color);
	}

	private static int argb(float alpha, int rgb) {
		// Alpha is clamped to 0..255 after scaling, so 0.43 becomes 110. The mask keeps stray high
		// bits of rgb out of the alpha byte.
		int alphaByte = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
		return (alphaByte << 24) | (rgb & 0xFFFFFF);
	}

	private static float wave(double radians, int slot) {
		// Returns 0..1, and each slot lags the one before it by 1.15 radians, so the brightness
		// peak travels from slot 0 toward slot 9.
		return 0.5F + (0.5F * (float) Math.sin(radians - (slot * WAVE_SLOT_PHASE)));
	}

	private static String formatHearts(int heartTenths) {
		if (heartTenths % 10 == 0) {
			return Integer.toString(heartTenths / 10);
		}
		return (heartTenths / 10) + "." + (heartTenths % 10);
	}

	// Food points (0..2) shown by the given icon slot of the hunger bar.
	private static int pointsInSlot(int foodLevel, int slot) {
		// For example, food level 13 gives slot 5 two points, slot 6 one point and slot 7 zero.
		int points = foodLevel - (slot * 2);
		return points <= 0 ? 0 : Math.min(points, 2);
	}
}
