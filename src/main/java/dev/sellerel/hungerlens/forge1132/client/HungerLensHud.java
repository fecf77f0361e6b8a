/*
 * Draws a preview over the food bar of what eating the held food would add, plus an estimate of
 * extra healing. On the Post event for the FOOD element, afterFoodBar picks a food from the hands,
 * asks HungerPredictor for a before/after prediction, and passes it to renderPreview.
 * renderPreview marks each bar slot that would gain points with a glowing outline and a
 * translucent icon, and a brightness "lens" sweeps back and forth across those slots over time.
 * The GL state it changes is reset in a finally block so the rest of the HUD draws normally.
 */
package dev.sellerel.hungerlens.forge1132.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HungerLensHud extends Gui {

	/**
	 * Texture row of the food icons in the field_110324_m texture; the two U constants below pick
	 * the full or half icon in that row.
	 */
	private static final int FOOD_ICON_V = 27;

	private static final int FULL_FOOD_ICON_U = 52;

	private static final int HALF_FOOD_ICON_U = 61;

	private static final int FULL_HEART_ICON_U = 52;

	private static final int HEART_ICON_V = 0;

	private static final int ICON_SIZE = 9;

	/**
	 * A 9-pixel icon plus a 2-pixel margin on each side, which is why the outline is drawn at x -
	 * 2, y - 2.
	 */
	private static final int OUTLINE_SIZE = 13;

	/**
	 * Two 13-pixel outlines side by side: the full-icon outline on the left, the half-icon outline
	 * on the right.
	 */
	private static final int OUTLINE_ATLAS_WIDTH = 26;

	private static final ResourceLocation FOOD_OUTLINE = new ResourceLocation("hungerlens", "textures/gui/food_outline.png");

	/**
	 * Period of one full sweep of the lens from the first grown slot to the last and back.
	 */
	private static final long LENS_CYCLE_MS = 2400L;

	/**
	 * Width, in slots, of the Gaussian falloff of the lens brightness.
	 */
	private static final double LENS_SIGMA = 0.68D;

	@SubscribeEvent
	public void afterFoodBar(RenderGameOverlayEvent.Post event) {
		// Runs only once the food bar itself has been drawn, so the preview lands on top of it.
		if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) return;
		Minecraft minecraft = Minecraft.func_71410_x();
		EntityPlayerSP player = minecraft.field_71439_g;
		if (player == null || minecraft.field_71474_y.field_74319_N) return;
		ItemStack stack = foodStack(player);
		if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemFood)) return;

		ItemFood food = (ItemFood) stack.func_77973_b();
		// The prediction combines two FoodStats values with the held food's two item values, and
		// supplies the before and after food levels and the gains used below.
		HungerPrediction prediction = HungerPredictor.predict(
			player.func_71024_bL().func_75116_a(),
			player.func_71024_bL().func_75115_e(),
			food.func_150905_g(stack),
			food.func_150906_h(stack));
		renderPreview(minecraft, player, minecraft.field_195558_d, prediction);
	}

	/**
	 * Prefers the main hand and falls back to the off hand. It returns ItemStack.field_190927_a
	 * when neither hand holds an ItemFood, and the caller's ItemFood check then rejects that.
	 */
	private static ItemStack foodStack(EntityPlayer player) {
		ItemStack mainHand = player.func_184614_ca();
		if (!mainHand.func_190926_b() && mainHand.func_77973_b() instanceof ItemFood) return mainHand;
		ItemStack offHand = player.func_184592_cb();
		if (!offHand.func_190926_b() && offHand.func_77973_b() instanceof ItemFood) return offHand;
		return ItemStack.field_190927_a;
	}

	private void renderPreview(Minecraft minecraft, EntityPlayer player, MainWindow window, HungerPrediction prediction) {
		// Skips everything, healing counter included, when the food gives neither food points nor
		// saturation.
		if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) return;

		int barRight = window.func_198107_o() / 2 + 91;
		int y = window.func_198087_p() - 39;
		// The range starts empty (10 and -1), so lastPreviewSlot >= 0 means at least one slot
		// grows. For example, food 13 to 19 grows slots 6 through 9.
		int firstPreviewSlot = 10;
		int lastPreviewSlot = -1;
		for (int slot = 0; slot < 10; slot++) {
			if (pointsInSlot(prediction.getFoodAfter(), slot) > pointsInSlot(prediction.getFoodBefore(), slot)) {
				firstPreviewSlot = Math.min(firstPreviewSlot, slot);
				lastPreviewSlot = Math.max(lastPreviewSlot, slot);
			}
		}

		// Paired with the call in the finally block, so the pop happens even if drawing throws.
		GlStateManager.func_179094_E();
		try {
			minecraft.func_110434_K().func_110577_a(field_110324_m);
			GlStateManager.func_179147_l();
			GlStateManager.func_179120_a(770, 771, 1, 0);

			if (lastPreviewSlot >= 0) {
				// cycle runs 0 to 1 over LENS_CYCLE_MS, and the cosine turns it into a sweep of 0,
				// then 1 at half-cycle, then back to 0.
				double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
				double radians = cycle * Math.PI * 2.0D;
				// Sweep smoothly from the first preview food to the last one and back again.
				double sweep = 0.5D * (1.0D - Math.cos(radians));
				double lensPosition = firstPreviewSlot + (lastPreviewSlot - firstPreviewSlot) * sweep;
				for (int slot = 0; slot < 10; slot++) {
					int before = pointsInSlot(prediction.getFoodBefore(), slot);
					int after = pointsInSlot(prediction.getFoodAfter(), slot);
					if (after <= before) continue;

					// Slot 0 is the rightmost icon. Each slot is 8 pixels further left, so
					// neighbouring 9-pixel icons overlap by one pixel.
					int x = barRight - slot * 8 - ICON_SIZE;
					double lensDistance = slot - lensPosition;
					// Gaussian in slot distance. Distance 0 gives glow 1 and alpha 0.70, and
					// distance 1 gives glow exp(-1/0.9248) ≈ 0.34 and alpha ≈ 0.54.
					float lensGlow = (float) Math.exp(-(lensDistance * lensDistance) / (2.0D * LENS_SIGMA * LENS_SIGMA));
					float alpha = 0.46F + 0.24F * lensGlow;
					// after is 1 or 2 here, because after > before >= 0.
					int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
					drawFoodOutline(minecraft, x, y, after == 2, lensGlow);
					// drawFoodOutline left its own texture and additive blending bound, so both
					// are set back before the icon is drawn.
					minecraft.func_110434_K().func_110577_a(field_110324_m);
					GlStateManager.func_179120_a(770, 771, 1, 0);
					GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
					// Draw the predicted icon translucently over the vanilla food bar.
					func_73729_b(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
				}
			}

			// Still reached when no slot grows, for example food that only adds saturation.
			int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
			if (healingHeartTenths > 0) drawHealingCounter(minecraft, barRight + 6, y, healingHeartTenths);
		} finally {
			restoreGuiState();
			GlStateManager.func_179121_F();
		}
	}

	/**
	 * Draws one outline from the 26x13 atlas behind a slot. strength is the lens glow (0 to 1),
	 * which raises alpha from 0.34 up to 0.74.
	 */
	private void drawFoodOutline(Minecraft minecraft, int x, int y, boolean fullIcon, float strength) {
		minecraft.func_110434_K().func_110577_a(FOOD_OUTLINE);
		GlStateManager.func_179147_l();
		// Additive blending so the outline glows over the bar.
		GlStateManager.func_179120_a(770, 1, 1, 0);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.34F + 0.40F * strength);

		// Full and half icons use the left and right halves of the 26x13 outline atlas.
		float outlineU = fullIcon ? 0.0F : OUTLINE_SIZE;
		func_146110_a(x - 2, y - 2, outlineU, 0.0F,
			OUTLINE_SIZE, OUTLINE_SIZE, OUTLINE_ATLAS_WIDTH, OUTLINE_SIZE);
	}

	/**
	 * Returns 0 when the naturalRegeneration game rule is off. Otherwise it converts the
	 * predictor's extra healing points to tenths of a heart: 3 points × 5 = 15, shown as "+1.5".
	 * The max guards against a negative estimate.
	 */
	private int estimatedHealingHeartTenths(EntityPlayer player, HungerPrediction prediction) {
		if (!player.field_70170_p.func_82736_K().func_82766_b("naturalRegeneration")) return 0;
		FoodStats stats = player.func_71024_bL();
		float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
		float healingPoints = HungerPredictor.estimateAdditionalHealingPoints(
			prediction, stats.field_75126_c, stats.field_75123_d, missingHealth,
			player.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL);
		return Math.max(0, Math.round(healingPoints * 5.0F));
	}

	private void drawHealingCounter(Minecraft minecraft, int x, int y, int healingHeartTenths) {
		minecraft.func_110434_K().func_110577_a(field_110324_m);
		GlStateManager.func_179120_a(770, 1, 1, 0);
		// Two faint red copies, one pixel left and one pixel right, are blended additively as a
		// glow behind the solid heart drawn next.
		GlStateManager.func_179131_c(1.0F, 0.18F, 0.18F, 0.16F);
		func_73729_b(x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
		func_73729_b(x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);

		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.95F);
		func_73729_b(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
		// Resets the tint so it does not carry into the text or later drawing.
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		minecraft.field_71466_p.func_175063_a("+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
	}

	/**
	 * 15 gives "1.5" and 20 gives "2". Callers pass only positive values.
	 */
	private static String formatHearts(int heartTenths) {
		if (heartTenths % 10 == 0) return Integer.toString(heartTenths / 10);
		return (heartTenths / 10) + "." + (heartTenths % 10);
	}

	/** Resets the GL state the vanilla HUD expects after this overlay. */
	private static void restoreGuiState() {
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179141_d();
		GlStateManager.func_179098_w();
		GlStateManager.func_179084_k();
	}

	/**
	 * Each slot holds two food points; slot s covers points 2s+1 and 2s+2. For food 7: slot 2
	 * gives 2, slot 3 gives 1, and slot 4 gives 0.
	 */
	private static int pointsInSlot(int foodLevel, int slot) {
		int points = foodLevel - slot * 2;
		if (points <= 0) return 0;
		return Math.min(points, 2);
	}

}
