package dev.sellerel.hungerlens.fabric1164.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric1164.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_4493;
import net.minecraft.class_4587;

/**
 * Highlights the food-bar icons that the held food would fill and shows the estimated extra
 * healing.
 */
public final class HungerLensHud {

  private static final int FOOD_ICON_V = 27;
  private static final int FULL_FOOD_ICON_U = 52;
  private static final int HALF_FOOD_ICON_U = 61;
  private static final int ICON_SIZE = 9;
  /** Phase offset of the lens wave between neighbouring slots. */
  private static final double WAVE_SLOT_PHASE = 1.15D;
  /** Full lens cycle in milliseconds. */
  private static final long LENS_CYCLE_MS = 2_400L;

  private HungerLensHud() {}

  /**
   * The matrix stack is passed through to every draw and text call.
   */
  public static void render(class_310 client, class_4587 matrices) {
    class_1657 player = client.field_1724;
    if (player == null || client.field_1690.field_1842 || player.method_5854() instanceof class_1309) {
      return;
    }

    class_1799 stack = foodStack(player);
    if (stack.method_7960() || !stack.method_19267()) {
      return;
    }

    class_4174 food = stack.method_7909().method_19264();
    class_1702 hunger = player.method_7344();

    HungerPrediction prediction = HungerPredictor.predict(
        hunger.method_7586(), hunger.method_7589(),
        food.method_19230(), food.method_19231());

    if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
      return;
    }

    int right = client.method_22683().method_4486() / 2 + 91;
    int top = client.method_22683().method_4502() - 39;
    // Cycle lies in [0, 1) and repeats every 2400 ms, shared by all slots.
    double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
    double wavePhase = cycle * Math.PI * 2.0D;

    // Paired with class_4493.method_21928 in the finally block, which runs even if drawing throws.
    class_4493.method_21926();
    try {
      client.method_1531().method_22813(class_332.field_22737);
      class_4493.method_22056();
      normalBlend();

      // Ten 9-pixel icons at the vanilla 8-pixel spacing, slot 0 being the rightmost.
      for (int slot = 0; slot < 10; slot++) {
        int prePoints = pointsInSlot(prediction.getFoodBefore(), slot);
        int postPoints = pointsInSlot(prediction.getFoodAfter(), slot);
        if (postPoints > prePoints) {
          // Left edge is right - 9 for slot 0 and right - 81 for slot 9.
          int left = right - slot * 8 - ICON_SIZE;
          int filledIconU = postPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
          drawFoodGlow(client, matrices, left, top, filledIconU, wave(wavePhase, slot));
        }
      }

      // Second pass, so every icon lands above every glow, including glow spilling one pixel from
      // a neighbour.
      for (int slot = 0; slot < 10; slot++) {
        int prePoints = pointsInSlot(prediction.getFoodBefore(), slot);
        int postPoints = pointsInSlot(prediction.getFoodAfter(), slot);
        if (postPoints > prePoints) {
          int left = right - slot * 8 - ICON_SIZE;
          float wave = wave(wavePhase, slot);
          // Alpha runs from 0.43 to 0.72 as wave goes from 0 to 1.
          float alpha = 0.43F + wave * 0.29F;
          int filledIconU = postPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;

          // The glow pass leaves additive blending and a gold tint set; both are reset here for
          // each icon.
          client.method_1531().method_22813(class_332.field_22737);
          normalBlend();
          class_4493.method_22000(1.0F, 1.0F, 1.0F, alpha);
          class_332.method_25291(matrices, left, top, 0, filledIconU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
        }
      }

      // Estimated extra healing the food enables, in tenths of a heart.
      int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
      if (healingHeartTenths > 0) {
        drawHealingCounter(client, matrices, right + 6, top, healingHeartTenths);
      }
    } finally {
      // Other HUD modules must not inherit this call's atlas or blend arguments.
      restoreStatusBarState();
      class_4493.method_21928();
    }
  }

  /** Golden additive aura around one food icon, offset one pixel in each direction. */
  private static void drawFoodGlow(class_310 client, class_4587 matrices, int left, int top,
      int filledIconU, float wave) {
    client.method_1531().method_22813(class_332.field_22737);
    class_4493.method_22056();
    // Additive blending brightens rather than darkens the icon underneath.
    additiveBlend();
    // Glow alpha runs from 0.09 to 0.22.
    class_4493.method_22000(1.0F, 0.82F, 0.24F, 0.09F + wave * 0.13F);
    drawFoodIcon(matrices, left - 1, top, filledIconU);
    drawFoodIcon(matrices, left + 1, top, filledIconU);
    drawFoodIcon(matrices, left, top - 1, filledIconU);
    drawFoodIcon(matrices, left, top + 1, filledIconU);
  }

  private static void drawFoodIcon(class_4587 matrices, int left, int top, int filledIconU) {
    class_332.method_25291(matrices, left, top, 0, filledIconU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE, 256, 256);
  }

  /** Wave strength in [0, 1] for a slot, phase-shifted per slot. */
  private static float wave(double wavePhase, int slot) {
    return 0.5F + 0.5F * (float) Math.sin(wavePhase - WAVE_SLOT_PHASE * slot);
  }

  private static int estimatedHealingHeartTenths(class_1657 player, HungerPrediction prediction) {
    // Returning 0 hides the counter, since it is drawn only for positive values.
    if (!player.field_6002.method_8450().method_8355(class_1928.field_19395)) {
      return 0;
    }

    class_1702 hunger = player.method_7344();
    HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
    // The health difference becomes missing health, and the comparison becomes foodCanDrop.
    float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
        prediction,
        accessor.hungerlens$getExhaustion(),
        accessor.hungerlens$getFoodTimer(),
        player.method_6063() - player.method_6032(),
        player.field_6002.method_8407() != class_1267.field_5801);
    // 8 points gives 40 tenths, shown as "+4"; 5.1667 points gives 25.83, rounded to 26, shown as
    // "+2.6".
    return Math.max(0, Math.round(healingPoints * 5.0F));
  }

  private static void drawHealingCounter(class_310 client, class_4587 matrices, int left,
      int top, int healingHeartTenths) {
    client.method_1531().method_22813(class_332.field_22737);

    // Reddish glow behind the heart, then the heart itself and the counter text.
    additiveBlend();
    class_4493.method_22000(1.0F, 0.18F, 0.18F, 0.16F);
    drawHeart(matrices, left - 1, top);
    drawHeart(matrices, left + 1, top);

    normalBlend();
    class_4493.method_22000(1.0F, 1.0F, 1.0F, 0.95F);
    drawHeart(matrices, left, top);
    class_4493.method_22000(1.0F, 1.0F, 1.0F, 1.0F);
    client.field_1772.method_1720(matrices, "+" + formatHearts(healingHeartTenths), left + 10, top + 1, 0xFFFFB6B6);
  }

  /** Full heart from the GUI icons atlas (u=52, v=0). */
  private static void drawHeart(class_4587 matrices, int left, int top) {
    class_332.method_25291(matrices, left, top, 0, 52, 0, ICON_SIZE, ICON_SIZE, 256, 256);
  }

  /**
   * The main stack wins over the off stack; class_1799.field_8037 is returned when neither passes
   * both checks.
   */
  private static class_1799 foodStack(class_1657 player) {
    class_1799 main = player.field_7514.method_7391();
    if (!main.method_7960() && main.method_19267()) {
      return main;
    }
    class_1799 off = player.method_6079();
    return !off.method_7960() && off.method_19267() ? off : class_1799.field_8037;
  }

  /**
   * 40 gives "4" and 26 gives "2.6"; only positive values reach it.
   */
  private static String formatHearts(int heartTenths) {
    if (heartTenths % 10 == 0) {
      return Integer.toString(heartTenths / 10);
    }
    return (heartTenths / 10) + "." + (heartTenths % 10);
  }

  /**
   * Slot n covers food points 2n + 1 and 2n + 2; at food 15, slot 7 holds 1 point.
   */
  private static int pointsInSlot(int foodLevel, int slot) {
    int points = foodLevel - slot * 2;
    if (points <= 0) {
      return 0;
    }
    return Math.min(points, 2);
  }

  /** Straight-alpha compositing for atlas icons. */
  static void normalBlend() {
    // 770/771 are GL_SRC_ALPHA/GL_ONE_MINUS_SRC_ALPHA.
    class_4493.method_21950(770, 771, 1, 0);
  }

  /** Additive compositing that adds light without darkening the underlying texture. */
  static void additiveBlend() {
    // 770/1: the source, scaled by its alpha, is added to the destination.
    class_4493.method_21950(770, 1, 1, 0);
  }

  /** Resets colour and blend state after drawing on the status bar. */
  static void restoreStatusBarState() {
    class_4493.method_22000(1.0F, 1.0F, 1.0F, 1.0F);
    normalBlend();
    class_4493.method_22021();
    class_4493.method_21910();
    class_4493.method_22056();
  }
}
