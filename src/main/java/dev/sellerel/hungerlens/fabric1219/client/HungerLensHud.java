/*
 * Draws a preview over the food bar of what eating the held food would add. Each bar slot that
 * would gain points gets a pulsing gold halo and a translucent food icon, and a heart with a "+N"
 * count shows the estimated extra healing. render gathers the player's hunger state and asks
 * HungerPredictor for before and after values. It then draws the glows, the icons and the counter
 * inside one pushed matrix. The animation comes from wall-clock time, so no state is kept between
 * frames.
 */
package dev.sellerel.hungerlens.fabric1219.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.fabric1219.mixin.HungerManagerAccessor;

import net.minecraft.class_10799;
import net.minecraft.class_1267;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public final class HungerLensHud {
   private static final class_2960 FOOD_FULL_SPRITE = class_2960.method_60656("hud/food_full");
   private static final class_2960 FOOD_HALF_SPRITE = class_2960.method_60656("hud/food_half");
   private static final class_2960 HEART_FULL_SPRITE = class_2960.method_60656("hud/heart/full");
   /**
    * Sprites are drawn 9 by 9 while bar slots step 8 apart, so neighbouring icons overlap by one
    * pixel.
    */
   private static final int ICON_SIZE = 9;
   private static final long LENS_CYCLE_MS = 2400L;
   /**
    * Each slot's wave lags the slot to its right by 1.15 radians, so the bright crest appears to
    * travel leftward along the bar.
    */
   private static final double WAVE_SLOT_PHASE = 1.15D;
   /**
    * Halo alpha runs from 0.14 at the wave trough to 0.30 at its crest.
    */
   private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
   private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

   private HungerLensHud() {
   }

   /**
    * Draws nothing when there is no player, when field_1842 is set, when method_5854() is a
    * class_1309, when neither hand holds food, or when the prediction gains neither food nor
    * saturation.
    */
   public static void render(class_310 client, class_332 context) {
      class_1657 player = client.field_1724;
      if (player != null && !client.field_1690.field_1842) {
         if (player.method_5854() instanceof class_1309) {
            return;
         }

         class_1799 stack = foodStack(player);
         class_4174 food = foodComponent(stack);
         if (food == null) {
            return;
         }

         class_1702 hunger = player.method_7344();
         // The last argument turns comp_2492 back into the per-point modifier, e.g. nutrition 6
         // with comp_2492 7.2 gives 7.2 / 12 = 0.6; zero nutrition passes 0 rather than dividing
         // by zero.
         HungerPrediction prediction = HungerPredictor.predict(
            hunger.method_7586(),
            hunger.method_7589(),
            food.comp_2491(),
            food.comp_2491() > 0 ? food.comp_2492() / (food.comp_2491() * 2.0F) : 0.0F
         );
         if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
         }

         int barRight = client.method_22683().method_4486() / 2 + 91;
         int y = client.method_22683().method_4502() - 39;
         // cycle runs from 0 to just under 1 every 2400 ms, and radians maps that onto one full
         // sine period.
         double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
         double radians = cycle * Math.PI * 2.0D;

         // The finally block pops the matrix even if drawing throws, keeping pushes and pops
         // balanced.
         context.method_51448().pushMatrix();
         try {
         // Halos get a pass of their own before any icon, because each halo spills one pixel into
         // the neighbouring slot and would otherwise cover part of an icon already drawn there.
         for (int slot = 0; slot < 10; ++slot) {
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            // Only slots whose points rise are marked; e.g. food 7 to 12 marks slot 3 (1 to 2,
            // full sprite) and slots 4 and 5 (0 to 2), while a slot ending at 1 uses the half
            // sprite.
            if (after > before) {
               // Slot 0 is the rightmost icon: with barRight 251 it sits at x 242, slot 1 at 234,
               // and so on leftward.
               int x = barRight - slot * 8 - ICON_SIZE;
               class_2960 sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
               drawFoodGlow(context, x, y, sprite, wave(radians, slot));
            }
         }

         for (int slot = 0; slot < 10; ++slot) {
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            if (after > before) {
               int x = barRight - slot * 8 - ICON_SIZE;
               float lensGlow = wave(radians, slot);
               // Icon alpha swings between 0.43 and 0.72 in step with the same slot's halo.
               float alpha = 0.43F + lensGlow * 0.29F;
               class_2960 sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
               drawFoodIcon(context, x, y, sprite, argb(alpha, 0xFFFFFF));
            }
         }

         int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
         if (healingHeartTenths > 0) {
            drawHealingCounter(client, context, barRight + 6, y, healingHeartTenths);
         }
         } finally {
            context.method_51448().popMatrix();
         }
      }
   }

   /**
    * Stamps the sprite at the eight one-pixel offsets around x, y in gold, forming an outline
    * whose middle the centred icon later covers.
    */
   private static void drawFoodGlow(class_332 context, int x, int y, class_2960 sprite, float strength) {
      int color = argb(EDGE_GLOW_BASE_ALPHA + strength * EDGE_GLOW_WAVE_ALPHA, 0xFFD13D);
      drawFoodIcon(context, x - 1, y, sprite, color);
      drawFoodIcon(context, x + 1, y, sprite, color);
      drawFoodIcon(context, x, y - 1, sprite, color);
      drawFoodIcon(context, x, y + 1, sprite, color);
      drawFoodIcon(context, x - 1, y - 1, sprite, color);
      drawFoodIcon(context, x + 1, y - 1, sprite, color);
      drawFoodIcon(context, x - 1, y + 1, sprite, color);
      drawFoodIcon(context, x + 1, y + 1, sprite, color);
   }

   /**
    * Every food sprite, halo or icon, goes through this one call, so size and tint handling stay
    * identical for both.
    */
   private static void drawFoodIcon(class_332 context, int x, int y, class_2960 sprite, int color) {
      context.method_52707(class_10799.field_56883, sprite, x, y, ICON_SIZE, ICON_SIZE, color);
   }

   /**
    * Returns a value from 0 to 1; e.g. at radians 0, slot 0 gives 0.5 and slot 1 gives 0.5 + 0.5 *
    * sin(-1.15), about 0.04.
    */
   private static float wave(double radians, int slot) {
      return 0.5F + 0.5F * (float)Math.sin(radians - slot * WAVE_SLOT_PHASE);
   }

   /**
    * Returns 0 when method_1576() is non-null and its rule field_19395 reads false; with a null
    * method_1576() the estimate still runs. HungerPredictor gets the prediction, the accessor's
    * exhaustion and food timer, method_6063 minus method_6032, and whether method_8407() differs
    * from field_5801.
    */
   private static int estimatedHealingHeartTenths(class_1657 player, HungerPrediction prediction) {
      if (class_310.method_1551().method_1576() != null
         && !class_310.method_1551().method_1576().method_3767().method_8355(class_1928.field_19395)) {
         return 0;
      }

      class_1702 hunger = player.method_7344();
      HungerManagerAccessor accessor = (HungerManagerAccessor)hunger;
      float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
         prediction,
         accessor.hungerlens$getExhaustion(),
         accessor.hungerlens$getFoodTimer(),
         player.method_6063() - player.method_6032(),
         class_310.method_1551().field_1687.method_8407() != class_1267.field_5801
      );

      // Healing points times 5 gives tenths of a heart, so 2 points make one heart: 3 points
      // become 15, shown as +1.5, and negative estimates clamp to 0.
      return Math.max(0, Math.round(healingPoints * 5.0F));
   }

   /**
    * Two faint red hearts one unit left and right of the white heart give it a soft edge; the
    * label starts one unit past the 9-wide icon and one unit lower.
    */
   private static void drawHealingCounter(class_310 client, class_332 context, int x, int y, int healingHeartTenths) {
      drawHeart(context, x - 1, y, argb(0.16F, 0xFF3030));
      drawHeart(context, x + 1, y, argb(0.16F, 0xFF3030));
      drawHeart(context, x, y, argb(0.95F, 0xFFFFFF));
      String text = "+" + formatHearts(healingHeartTenths);
      context.method_25303(client.field_1772, text, x + ICON_SIZE + 1, y + 1, 0xFFFFB6B6);
   }

   private static void drawHeart(class_332 context, int x, int y, int color) {
      context.method_52707(class_10799.field_56883, HEART_FULL_SPRITE, x, y, ICON_SIZE, ICON_SIZE, color);
   }

   /**
    * Checks the main hand before the off-hand, so the main hand wins when both hold food; with
    * neither, returns class_1799.field_8037.
    */
   private static class_1799 foodStack(class_1657 player) {
      class_1799 mainHand = player.method_6047();
      if (foodComponent(mainHand) != null) {
         return mainHand;
      }
      class_1799 offHand = player.method_6079();
      if (foodComponent(offHand) != null) {
         return offHand;
      }
      return class_1799.field_8037;
   }

   /**
    * Returns null when method_7960() is true, otherwise whatever the lookup with
    * class_9334.field_50075 gives, which may itself be null.
    */
   private static class_4174 foodComponent(class_1799 stack) {
      return stack.method_7960() ? null : stack.method_58694(class_9334.field_50075);
   }

   /**
    * Keeps one decimal only when needed: 20 gives "2", 15 gives "1.5".
    */
   private static String formatHearts(int heartTenths) {
      if (heartTenths % 10 == 0) {
         return Integer.toString(heartTenths / 10);
      }
      return heartTenths / 10 + "." + heartTenths % 10;
   }

   /**
    * Each slot holds up to two points counted from slot 0; e.g. food level 7 gives slot 2 two
    * points, slot 3 one and slot 4 none.
    */
   private static int pointsInSlot(int foodLevel, int slot) {
      int points = foodLevel - slot * 2;
      if (points <= 0) {
         return 0;
      }
      return Math.min(points, 2);
   }

   /**
    * Clamps alpha to 0..255 and masks rgb to 24 bits before packing; e.g. 0.43 rounds to 110
    * (0x6E).
    */
   private static int argb(float alpha, int rgb) {
      int alphaByte = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
      return alphaByte << 24 | rgb & 0xFFFFFF;
   }
}
