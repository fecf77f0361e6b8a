/*
 * Draws a hunger-bar preview after the vanilla food bar is rendered, for whichever hand holds a
 * stack that passes the food checks, main hand first. The stack's two food values and the player's
 * current food stats go to HungerPredictor.predict. Each bar slot the returned prediction would
 * raise gets a pulsing gold glow and a translucent shank. A heart with a "+N" count follows when
 * estimated healing is positive. Every draw runs between pushMatrix and popMatrix, and
 * restoreGuiState resets the shared GL colour and blend state in a finally block.
 */
package dev.sellerel.hungerlens.forge1144.client;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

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

public final class HungerLensHud extends AbstractGui {
  private static final int FULL_FOOD_ICON_U = 52;
  private static final int HALF_FOOD_ICON_U = 61;
  private static final int FOOD_ICON_V = 27;
  private static final int FULL_HEART_ICON_U = 52;
  private static final int HEART_ICON_V = 0;
  private static final int ICON_SIZE = 9;
  /**
   * One full pulse of the wave lasts 2.4 seconds of wall-clock time, independent of game ticks.
   */
  private static final long LENS_CYCLE_MS = 2400L;
  /**
   * Phase lag in radians between neighbouring slots, so their peaks happen at different moments
   * and the pulse appears to travel along the bar.
   */
  private static final double WAVE_SLOT_PHASE = 1.15D;

  @SubscribeEvent
  public void afterFoodBar(RenderGameOverlayEvent.Post event) {
    // Running only after the FOOD element means the preview is painted over the already drawn
    // hunger bar.
    if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
      return;
    }

    Minecraft client = Minecraft.func_71410_x();
    ClientPlayerEntity player = client.field_71439_g;
    if (player == null || client.field_71474_y.field_74319_N) {
      return;
    }

    ItemStack foodStack = foodStack(player);
    if (foodStack.func_190926_b() || !foodStack.func_222117_E()) {
      return;
    }

    Food food = foodStack.func_77973_b().func_219967_s();
    HungerPrediction prediction = HungerPredictor.predict(
        player.func_71024_bL().func_75116_a(),
        player.func_71024_bL().func_75115_e(),
        food.func_221466_a(),
        food.func_221469_b());
    renderPreview(client, player, client.field_195558_d, prediction);
  }

  /**
   * Prefers the main hand and falls back to the off hand. It returns the shared empty-stack
   * constant rather than null, so callers test it with the same checks.
   */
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

  private void renderPreview(
      Minecraft client,
      PlayerEntity player,
      MainWindow window,
      HungerPrediction prediction) {
    // Nothing is drawn when the item raises neither food nor saturation.
    if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
      return;
    }

    int screenWidth = window.func_198107_o();
    int screenHeight = window.func_198087_p();
    // The bar's right edge is 91 pixels right of screen centre and 39 above the bottom, and slot 0
    // starts at that edge and counts leftward.
    int right = screenWidth / 2 + 91;
    int y = screenHeight - 39;
    // cycle runs over [0, 1), so 1200 ms into a cycle gives 0.5 and a wave angle of pi.
    double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
    double waveAngle = cycle * Math.PI * 2.0D;

    GlStateManager.pushMatrix();
    try {
      client.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
      GlStateManager.enableBlend();
      GlStateManager.blendFuncSeparate(770, 771, 1, 0);

      // All glows are drawn in one pass before any shanks, so no neighbour's glow is painted over
      // an icon.
      for (int slot = 0; slot < 10; slot++) {
        int oldPoints = pointsInSlot(prediction.getFoodBefore(), slot);
        int newPoints = pointsInSlot(prediction.getFoodAfter(), slot);
        // Only slots that gain points are drawn. For example, food 7 rising to 12 marks slot 3 (1
        // to 2 points, full sprite) and slots 4 and 5 (0 to 2 points), leaving slots 0 to 2
        // untouched.
        if (newPoints > oldPoints) {
          // Slots step by 8 pixels while icons are 9 wide, so adjacent icons overlap by one pixel.
          int iconX = right - slot * 8 - ICON_SIZE;
          int sprite = newPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
          drawFoodGlow(client, iconX, y, sprite, wave(waveAngle, slot));
        }
      }

      for (int slot = 0; slot < 10; slot++) {
        int oldPoints = pointsInSlot(prediction.getFoodBefore(), slot);
        int newPoints = pointsInSlot(prediction.getFoodAfter(), slot);
        if (newPoints > oldPoints) {
          int iconX = right - slot * 8 - ICON_SIZE;
          float iconWave = wave(waveAngle, slot);
          // With wave in [0, 1], alpha moves between 0.43 and 0.72.
          float alpha = 0.43F + iconWave * 0.29F;
          int sprite = newPoints == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
          // The glow pass left additive blending and a gold tint, so the texture and normal
          // blending are reset before each shank.
          client.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
          GlStateManager.blendFuncSeparate(770, 771, 1, 0);
          GlStateManager.color4f(1.0F, 1.0F, 1.0F, alpha);
          blit(iconX, y, sprite, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
        }
      }

      int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
      if (healingHeartTenths > 0) {
        drawHealingCounter(client, right + 6, y, healingHeartTenths);
      }
    } finally {
      restoreGuiState();
      GlStateManager.popMatrix();
    }
  }

  /**
   * Four gold copies offset one pixel up, down, left and right form an outline. A destination
   * blend factor of 1 makes them brighten the bar instead of covering it, with alpha between 0.09
   * and 0.22.
   */
  private void drawFoodGlow(Minecraft client, int x, int y, int sprite, float wave) {
    client.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
    GlStateManager.enableBlend();
    GlStateManager.blendFuncSeparate(770, 1, 1, 0);
    GlStateManager.color4f(1.0F, 0.82F, 0.24F, 0.09F + wave * 0.13F);
    drawFoodIcon(x - 1, y, sprite);
    drawFoodIcon(x + 1, y, sprite);
    drawFoodIcon(x, y - 1, sprite);
    drawFoodIcon(x, y + 1, sprite);
  }

  private void drawFoodIcon(int x, int y, int sprite) {
    blit(x, y, sprite, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
  }

  /**
   * Maps the sine into [0, 1], delaying slot s by s times WAVE_SLOT_PHASE radians.
   */
  private static float wave(double waveAngle, int slot) {
    return 0.5F + 0.5F * (float) Math.sin(waveAngle - slot * WAVE_SLOT_PHASE);
  }

  /**
   * Each slot holds two food points. With level 7, slot 2 gives 2, slot 3 gives 1 and slot 4 gives
   * 0.
   */
  private static int pointsInSlot(int foodLevel, int slot) {
    int filled = foodLevel - slot * 2;
    if (filled <= 0) {
      return 0;
    }

    return Math.min(filled, 2);
  }

  private int estimatedHealingHeartTenths(PlayerEntity player, HungerPrediction prediction) {
    // With the natural regeneration game rule off, no healing is estimated and the counter stays
    // hidden.
    if (!player.field_70170_p.func_82736_K().func_223586_b(GameRules.field_223606_i)) {
      return 0;
    }

    FoodStats stats = player.func_71024_bL();
    float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
    float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
        prediction,
        stats.field_75126_c,
        stats.field_75123_d,
        missingHealth,
        player.field_70170_p.func_175659_aa() != Difficulty.PEACEFUL);
    // Health points become tenths of a heart by multiplying by 5, since one point is half a heart.
    // For example, 3.3 points gives 16.5, which rounds to 17 and shows as "+1.7".
    return Math.max(0, Math.round(healingPoints * 5.0F));
  }

  /**
   * A faint red heart is drawn one pixel to each side with additive blending as a halo, then a
   * nearly opaque heart on top, then the count 10 pixels to its right.
   */
  private void drawHealingCounter(Minecraft client, int x, int y, int healingHeartTenths) {
    client.func_110434_K().func_110577_a(GUI_ICONS_LOCATION);
    GlStateManager.blendFuncSeparate(770, 1, 1, 0);
    GlStateManager.color4f(1.0F, 0.18F, 0.18F, 0.16F);
    blit(x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
    blit(x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);

    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.color4f(1.0F, 1.0F, 1.0F, 0.95F);
    blit(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
    GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    client.field_71466_p.func_175063_a("+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
  }

  /**
   * Only positive values reach here, so 17 becomes "1.7" and 20 becomes "2" without a trailing
   * ".0".
   */
  private static String formatHearts(int heartTenths) {
    if (heartTenths % 10 == 0) {
      return Integer.toString(heartTenths / 10);
    }

    return (heartTenths / 10) + "." + (heartTenths % 10);
  }

  private static void restoreGuiState() {
    GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    GlStateManager.blendFuncSeparate(770, 771, 1, 0);
    GlStateManager.enableAlphaTest();
    GlStateManager.enableTexture();
    GlStateManager.disableBlend();
  }
}
