/*
 * Adds two hints to the vanilla HUD from one overlay handler. After the hotbar, a pulsing gold
 * frame marks the hotbar slot that SmartFoodSelector.choose114 picks among mixed foods. After the
 * food bar, red text shows how many shanks of the held food would go past the 20-point cap. The
 * chosen slot is cached under a hash of every hotbar slot's food data and the player's hunger and
 * health state, so choose114 runs again only when that hash changes. GL colour and blend state is
 * restored in finally blocks after each draw.
 */
package dev.sellerel.hungerlens.forge1144.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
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
   * Cache of the last selection. cachedChoice may be null, and it is read only while cacheValid is
   * true and the fingerprint matches.
   */
  private boolean cacheValid;
  private int cachedFingerprint;
  private SmartFoodSelector.Choice cachedChoice;

  @SubscribeEvent
  public void afterOverlay(RenderGameOverlayEvent.Post event) {
    Minecraft client = Minecraft.func_71410_x();
    ClientPlayerEntity player = client.field_71439_g;
    if (player == null || client.field_71474_y.field_74319_N) {
      return;
    }

    // Hotbar and food-bar events each draw their own hint, and every other overlay type is
    // ignored.
    if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
      renderBestSlot(player, client.field_195558_d);
      return;
    }

    if (event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
      renderWasteWarning(client, player, client.field_195558_d);
    }
  }

  private void renderBestSlot(PlayerEntity player, MainWindow window) {
    SmartFoodSelector.Choice choice = smartChoice(player);
    if (choice == null) {
      return;
    }

    int size = 22;
    // Each hotbar slot is 20 pixels wide, starting 91 pixels left of centre, and the 22-pixel
    // frame sits 23 pixels above the bottom.
    int x = window.func_198107_o() / 2 - 91 + choice.getSlot() * 20;
    int y = window.func_198087_p() - 23;
    float pulse = pulse();
    // Out of 255, the outer alpha pulses between 30 and 58 and the inner alpha between 125 and
    // 195.
    int outerAlpha = Math.round(30.0F + pulse * 28.0F);
    int innerAlpha = Math.round(125.0F + pulse * 70.0F);
    GlStateManager.pushMatrix();
    try {
      GlStateManager.enableBlend();
      GlStateManager.blendFuncSeparate(770, 771, 1, 0);
      drawFrame(x - 1, y - 1, size + 2, color(GOLD_RGB, outerAlpha));
      drawFrame(x, y, size, color(GOLD_RGB, innerAlpha));
    } finally {
      restoreGuiState();
      GlStateManager.popMatrix();
    }
  }

  private void renderWasteWarning(Minecraft client, PlayerEntity player, MainWindow window) {
    ItemStack stack = foodStack(player);
    if (stack.func_190926_b() || !stack.func_222117_E()) {
      return;
    }

    Food food = stack.func_77973_b().func_219967_s();
    int raw = food.func_221466_a();
    // Food above the 20-point cap is counted as wasted. For example, level 17 and a 6-point food
    // give usable 3 and wasted 3, shown as "-1.5".
    int usable = Math.min(raw, 20 - player.func_71024_bL().func_75116_a());
    int wasted = Math.max(0, raw - usable);
    if (wasted <= 0) {
      return;
    }

    int x = window.func_198107_o() / 2 + 97;
    int y = window.func_198087_p() - 48;
    GlStateManager.pushMatrix();
    try {
      GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
      client.field_71466_p.func_175063_a("-" + formatShanks(wasted), x, y, 0xFFFF7373);
    } finally {
      restoreGuiState();
      GlStateManager.popMatrix();
    }
  }

  private SmartFoodSelector.Choice smartChoice(PlayerEntity player) {
    // Indexed by slot number, so non-food slots stay null and the selector sees each candidate's
    // real position.
    SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
    int count = 0;
    Item firstItem = null;
    boolean mixed = false;
    // Uses the usual 17/31 polynomial hash. Empty slots still multiply by 31, so moving a food to
    // another slot changes the fingerprint.
    int fingerprint = 17;
    for (int slot = 0; slot < 9; slot++) {
      ItemStack stack = player.field_71071_by.func_70301_a(slot);
      if (!stack.func_190926_b() && stack.func_222117_E()) {
        Food food = stack.func_77973_b().func_219967_s();
        int nutrition = food.func_221466_a();
        float modifier = food.func_221469_b();
        candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
        count++;
        if (firstItem == null) {
          firstItem = stack.func_77973_b();
        } else if (firstItem != stack.func_77973_b()) {
          mixed = true;
        }
        fingerprint = fingerprint * 31 + System.identityHashCode(stack.func_77973_b());
        fingerprint = fingerprint * 31 + nutrition;
        fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
      } else {
        fingerprint *= 31;
      }
    }

    // With fewer than two foods, or all of the same item, there is no choice to highlight.
    if (count < 2 || !mixed) {
      return null;
    }

    FoodStats stats = player.func_71024_bL();
    boolean naturalRegeneration = player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i);
    boolean foodCanDrop = player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL;
    float foodExhaustion = stats.field_75126_c;
    int foodTimer = stats.field_75123_d;
    float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
    // Hunger, saturation, exhaustion, timer, health and rules are folded in so that eating, taking
    // damage or a rule change invalidates the cache.
    fingerprint = stateFingerprint(fingerprint, stats, foodExhaustion, foodTimer, missingHealth,
        naturalRegeneration, foodCanDrop);
    if (cacheValid && cachedFingerprint == fingerprint) {
      return cachedChoice;
    }

    cachedChoice = SmartFoodSelector.choose114(
        candidates,
        stats.func_75116_a(),
        stats.func_75115_e(),
        foodExhaustion,
        foodTimer,
        missingHealth,
        foodCanDrop,
        naturalRegeneration);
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

  private static int stateFingerprint(int fingerprint, FoodStats stats, float foodExhaustion, int foodTimer,
      float missingHealth, boolean naturalRegeneration, boolean foodCanDrop) {
    int result = fingerprint;
    result = result * 31 + stats.func_75116_a();
    result = result * 31 + Float.floatToIntBits(stats.func_75115_e());
    result = result * 31 + Float.floatToIntBits(foodExhaustion);
    result = result * 31 + foodTimer;
    result = result * 31 + Float.floatToIntBits(missingHealth);
    result = result * 31 + (naturalRegeneration ? 1 : 0);
    result = result * 31 + (foodCanDrop ? 1 : 0);
    return result;
  }

  /**
   * The side columns skip the top and bottom rows, so corner pixels are not blended twice and
   * drawn darker.
   */
  private static void drawFrame(int x, int y, int size, int color) {
    fill(x, y, x + size, y + 1, color);
    fill(x, y + size - 1, x + size, y + size, color);
    fill(x, y + 1, x + 1, y + size - 1, color);
    fill(x + size - 1, y + 1, x + size, y + size - 1, color);
  }

  /**
   * Eases from 0 to 1 and back over 1.6 seconds, peaking at 800 ms.
   */
  private static float pulse() {
    double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
    return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
  }

  /**
   * Packs ARGB. alpha must stay within 0..255 and rgb must leave the top byte clear, or the bits
   * mix.
   */
  private static int color(int rgb, int alpha) {
    return alpha << 24 | rgb;
  }

  /**
   * The value is in food points, two per shank, so 3 gives "1.5" and 4 gives "2".
   */
  private static String formatShanks(int halfShanks) {
    return (halfShanks & 1) == 0 ? Integer.toString(halfShanks / 2) : (halfShanks / 2) + ".5";
  }

  private static void restoreGuiState() {
    GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.enableAlphaTest();
    GlStateManager.enableTexture();
    GlStateManager.disableBlend();
  }
}
