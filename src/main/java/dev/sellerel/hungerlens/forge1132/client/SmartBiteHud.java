/*
 * Adds two HUD cues: a pulsing gold frame around the hotbar slot whose food SmartFoodSelector
 * picks, and a red "-N" over the food bar for nutrition the held food would waste above 20.
 * afterOverlay sends the HOTBAR post event to the frame and the FOOD post event to the warning.
 * The choice is cached in instance fields and keyed by a fingerprint of the hotbar foods and the
 * player's hunger and health state, so the selector runs again only when that fingerprint changes.
 */
package dev.sellerel.hungerlens.forge1132.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class SmartBiteHud extends Gui {

	/**
	 * Period of one dim-bright-dim pulse of the frame.
	 */
	private static final long PULSE_MS = 1_600L;

	/**
	 * Plain RGB with the top byte clear, so color() can OR an alpha into it.
	 */
	private static final int GOLD_RGB = 0xFFD45A;

	/**
	 * Marks whether cachedFingerprint holds a real key, since any int, including 0, can be a
	 * fingerprint.
	 */
	private boolean cacheValid;

	private int cachedFingerprint;

	private SmartFoodSelector.Choice cachedChoice;

	@SubscribeEvent
	public void afterOverlay(RenderGameOverlayEvent.Post event) {
		Minecraft minecraft = Minecraft.func_71410_x();
		EntityPlayerSP player = minecraft.field_71439_g;
		if (player == null || minecraft.field_71474_y.field_74319_N) return;
		if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
			renderBestSlot(player, minecraft.field_195558_d);
		} else if (event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
			renderWasteWarning(minecraft, player, minecraft.field_195558_d);
		}
	}

	private void renderBestSlot(EntityPlayer player, MainWindow window) {
		SmartFoodSelector.Choice choice = smartChoice(player);
		if (choice == null) return;

		// Hotbar slots are 20 pixels apart. The two frames (24 and 22 pixels) surround the slot at
		// x, y.
		int x = window.func_198107_o() / 2 - 91 + choice.getSlot() * 20;
		int y = window.func_198087_p() - 23;
		float pulse = pulse();
		// The outer frame alpha ranges from 30 to 58 and the inner from 125 to 195 as the pulse
		// goes from 0 to 1.
		int outer = color(GOLD_RGB, Math.round(30.0F + 28.0F * pulse));
		int inner = color(GOLD_RGB, Math.round(125.0F + 70.0F * pulse));

		GlStateManager.func_179094_E();
		try {
			GlStateManager.func_179147_l();
			GlStateManager.func_179120_a(770, 771, 1, 0);
			drawFrame(x - 1, y - 1, 24, outer);
			drawFrame(x, y, 22, inner);
		} finally {
			restoreGuiState();
			GlStateManager.func_179121_F();
		}
	}

	private void renderWasteWarning(Minecraft minecraft, EntityPlayer player, MainWindow window) {
		ItemStack stack = foodStack(player);
		if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemFood)) return;

		ItemFood food = (ItemFood) stack.func_77973_b();
		int nutrition = food.func_150905_g(stack);
		// Only the points up to the cap of 20 count. For example, nutrition 6 at value 17: useful
		// is 3, wasted is 3, and the label shows "-1.5".
		int useful = Math.min(nutrition, 20 - player.func_71024_bL().func_75116_a());
		int wasted = Math.max(0, nutrition - useful);
		if (wasted <= 0) return;

		GlStateManager.func_179094_E();
		try {
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			// The text sits 6 pixels right of the bar's right edge (centre + 91) and 9 pixels
			// above the food row that HungerLensHud draws at height - 39.
			minecraft.field_71466_p.func_175063_a("-" + formatShanks(wasted),
				window.func_198107_o() / 2 + 97, window.func_198087_p() - 48, 0xFFFF7373);
		} finally {
			restoreGuiState();
			GlStateManager.func_179121_F();
		}
	}

	private SmartFoodSelector.Choice smartChoice(EntityPlayer player) {
		// Indexed by hotbar slot. Slots without food stay null.
		SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
		int candidateCount = 0;
		Object firstItem = null;
		boolean hasAlternative = false;
		// Empty and non-food slots still multiply by 31, so the same foods in other slots give a
		// different fingerprint. Multiplication overflow simply wraps.
		int fingerprint = 17;
		for (int slot = 0; slot < 9; slot++) {
			ItemStack stack = player.field_71071_by.func_70301_a(slot);
			if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemFood) {
				ItemFood food = (ItemFood) stack.func_77973_b();
				int nutrition = food.func_150905_g(stack);
				float modifier = food.func_150906_h(stack);
				candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
				candidateCount++;
				// Items are compared by reference, so A, A, B counts as having an alternative, but
				// any number of stacks of one item does not.
				if (firstItem == null) {
					firstItem = stack.func_77973_b();
				} else if (firstItem != stack.func_77973_b()) {
					hasAlternative = true;
				}
				fingerprint = fingerprint * 31 + System.identityHashCode(stack.func_77973_b());
				fingerprint = fingerprint * 31 + nutrition;
				fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
			} else {
				fingerprint *= 31;
			}
		}
		// No highlight without a real choice. The cache is left untouched on this path.
		if (candidateCount < 2 || !hasAlternative) return null;

		FoodStats stats = player.func_71024_bL();
		boolean naturalRegeneration = player.field_70170_p.func_82736_K().func_82766_b("naturalRegeneration");
		boolean foodCanDrop = player.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL;
		float exhaustion = stats.field_75126_c;
		int foodTimer = stats.field_75123_d;
		float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
		fingerprint = stateFingerprint(fingerprint, stats, exhaustion, foodTimer,
			missingHealth, naturalRegeneration, foodCanDrop);

		// Reuse the last choice while the hotbar food and hunger/health state are unchanged.
		if (cacheValid && cachedFingerprint == fingerprint) return cachedChoice;

		cachedChoice = SmartFoodSelector.choose(candidates, stats.func_75116_a(), stats.func_75115_e(),
			exhaustion, foodTimer, missingHealth, foodCanDrop, naturalRegeneration, false);
		cachedFingerprint = fingerprint;
		cacheValid = true;
		return cachedChoice;
	}

	private static ItemStack foodStack(EntityPlayer player) {
		ItemStack mainHand = player.func_184614_ca();
		if (!mainHand.func_190926_b() && mainHand.func_77973_b() instanceof ItemFood) return mainHand;
		ItemStack offHand = player.func_184592_cb();
		if (!offHand.func_190926_b() && offHand.func_77973_b() instanceof ItemFood) return offHand;
		return ItemStack.field_190927_a;
	}

	/**
	 * Folds the two FoodStats values, exhaustion, food timer, missing health and both flags into
	 * the hotbar hash. Floats go through floatToIntBits, so any change in their bits changes the
	 * key.
	 */
	private static int stateFingerprint(int fingerprint, FoodStats stats, float exhaustion,
		int foodTimer, float missingHealth, boolean naturalRegeneration, boolean foodCanDrop) {
		int result = fingerprint;
		result = result * 31 + stats.func_75116_a();
		result = result * 31 + Float.floatToIntBits(stats.func_75115_e());
		result = result * 31 + Float.floatToIntBits(exhaustion);
		result = result * 31 + foodTimer;
		result = result * 31 + Float.floatToIntBits(missingHealth);
		result = result * 31 + (naturalRegeneration ? 1 : 0);
		result = result * 31 + (foodCanDrop ? 1 : 0);
		return result;
	}

	/**
	 * Draws four one-pixel strips. The side strips skip the corner rows, so the translucent
	 * corners are not painted twice and do not appear darker.
	 */
	private static void drawFrame(int x, int y, int size, int color) {
		func_73734_a(x, y, x + size, y + 1, color);
		func_73734_a(x, y + size - 1, x + size, y + size, color);
		func_73734_a(x, y + 1, x + 1, y + size - 1, color);
		func_73734_a(x + size - 1, y + 1, x + size, y + size - 1, color);
	}

	/**
	 * Returns 0 at the start of each period, 1 at the halfway point (800 ms), and 0 again at the
	 * end.
	 */
	private static float pulse() {
		double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
		return (float) (0.5D * (1.0D - Math.cos(phase * Math.PI * 2.0D)));
	}

	/**
	 * alpha must be in 0..255 to fit the top byte without spilling into the sign bit's neighbours.
	 */
	private static int color(int rgb, int alpha) {
		return (alpha << 24) | rgb;
	}

	/**
	 * A count of half-shanks: 3 gives "1.5" and 4 gives "2".
	 */
	private static String formatShanks(int halfShanks) {
		if ((halfShanks & 1) == 0) return Integer.toString(halfShanks / 2);
		return (halfShanks / 2) + ".5";
	}

	/**
	 * Called from the finally blocks so the HUD drawn next gets white colour and normal blending
	 * back even if drawing throws.
	 */
	private static void restoreGuiState() {
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179141_d();
		GlStateManager.func_179098_w();
		GlStateManager.func_179084_k();
	}

}
