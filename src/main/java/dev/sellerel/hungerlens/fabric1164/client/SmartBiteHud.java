/*
 * Draws two HUD overlays from the player's food state. renderBestSlot asks
 * SmartFoodSelector.choose114 for a hotbar slot and outlines it with a pulsing two-ring gold
 * frame. renderWasteWarning prints how much of the held food's nutrition would go past a food
 * level of 20. The recommendation is kept in three static fields keyed by an int fingerprint of
 * the hotbar foods and hunger state, so choose114 reruns only when that fingerprint changes. Each
 * render brackets its drawing with method_21926/method_21928 and resets colour and blend in a
 * finally block.
 */
package dev.sellerel.hungerlens.fabric1164.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.fabric1164.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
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
 * Frames the recommended food slot in the hotbar and warns about nutrition the held food would
 * waste. Rendering only; no inventory state is changed.
 */
public final class SmartBiteHud {

  private static final long PULSE_MS = 1_600L;
  /**
   * The alpha byte is zero so that color() can OR an alpha into the top byte.
   */
  private static final int GOLD_RGB = 0x00FFD45A;

  /**
   * cachedFingerprint starts at 0, which a real fingerprint could equal, so this flag stops a
   * first lookup from returning the never-computed cachedChoice.
   */
  private static boolean cacheValid;
  private static int cachedFingerprint;
  private static SmartFoodSelector.Choice cachedChoice;

  private SmartBiteHud() {}

  public static void renderBestSlot(class_310 client, class_4587 matrices) {
    class_1657 player = client.field_1724;
    if (player == null || client.field_1690.field_1842) return;

    SmartFoodSelector.Choice choice = smartChoice(player);
    if (choice == null) return;
    // Slots sit 20 pixels apart from 91 left of centre; for a width of 320 and slot 3, x = 160 -
    // 91 + 60 = 129.
    int x = client.method_22683().method_4486() / 2 - 91 + choice.getSlot() * 20;
    int y = client.method_22683().method_4502() - 23;
    float pulse = pulse();

    // As pulse runs from 0 to 1, the outer alpha goes from 30 to 58 and the inner from 125 to 195;
    // at pulse 0.5 they are 44 and 160.
    int outer = color(GOLD_RGB, Math.round(30F + pulse * 28F));
    int inner = color(GOLD_RGB, Math.round(125F + pulse * 70F));
    class_4493.method_21926();
    try {
      class_4493.method_22056();
      HungerLensHud.normalBlend();
      // The 24-pixel ring starts one pixel up and left, so it sits just outside the 22-pixel ring.
      drawFrame(matrices, x - 1, y - 1, 24, outer);
      drawFrame(matrices, x, y, 22, inner);
    } finally {
      restoreHotbarState();
      class_4493.method_21928();
    }
  }

  /**
   * Shows how many shanks of the held food's nutrition would exceed a full food bar.
   */
  public static void renderWasteWarning(class_310 client, class_4587 matrices) {
    class_1657 player = client.field_1724;
    if (player == null || client.field_1690.field_1842) return;

    // Prefers the main-hand stack and falls back to the offhand stack, as HungerLensHud does.
    class_1799 inHand = foodStack(player);
    if (inHand.method_7960() || !inHand.method_19267()) return;

    class_4174 food = inHand.method_7909().method_19264();
    int nutrition = food.method_19230();
    int foodLevel = player.method_7344().method_7586();
    // Only the room left below 20 is useful: nutrition 8 at food level 15 gives useful 5 and
    // wasted 3, shown as "-1.5".
    int useful = Math.min(nutrition, 20 - foodLevel);
    int wasted = Math.max(0, nutrition - useful);
    if (wasted <= 0) return;

    int textY = client.method_22683().method_4502() - 48;
    int textX = client.method_22683().method_4486() / 2 + 97;
    class_4493.method_21926();
    try {
      // Opaque white keeps the text colour from being tinted by an earlier colour setting.
      class_4493.method_22000(1F, 1F, 1F, 1F);
      client.field_1772.method_1720(matrices, "-" + formatShanks(wasted),
          textX, textY, 0xFFFF7373);
    } finally {
      HungerLensHud.restoreStatusBarState();
      class_4493.method_21928();
    }
  }

  private static SmartFoodSelector.Choice smartChoice(class_1657 player) {
    SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
    int foods = 0;
    // variety turns true once any food's item differs by reference from the first food's item.
    Object firstFood = null;
    boolean variety = false;
    // Fingerprint of the hotbar's food inputs; the player's hunger state is mixed in below.
    int fingerprint = 17;
    for (int slot = 0; slot < 9; slot++) {
      class_1799 stack = player.field_7514.method_5438(slot);
      if (stack.method_7960() || !stack.method_19267()) {
        // Non-food slots still shift the hash, so the same food in a different slot gives a
        // different fingerprint.
        fingerprint *= 31;
        continue;
      }
      class_4174 food = stack.method_7909().method_19264();
      int nutrition = food.method_19230();
      float modifier = food.method_19231();
      candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
      foods++;
      if (firstFood == null) firstFood = stack.method_7909();
      else if (firstFood != stack.method_7909()) variety = true;
      // Stack counts are not hashed, so eating from a stack keeps the cached choice.
      fingerprint = fingerprint * 31 + System.identityHashCode(stack.method_7909());
      fingerprint = fingerprint * 31 + nutrition;
      fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
    }
    // Only recommend when the hotbar holds at least two foods of different items.
    if (foods < 2 || !variety) return null;

    class_1702 hunger = player.method_7344();
    HungerManagerAccessor accessor = (HungerManagerAccessor) hunger;
    boolean naturalRegen = player.field_6002.method_8450().method_8355(class_1928.field_19395);
    boolean foodCanDrop = player.field_6002.method_8407() != class_1267.field_5801;
    float exhaustion = accessor.hungerlens$getExhaustion();
    int foodTimer = accessor.hungerlens$getFoodTimer();
    float missingHealth = player.method_6063() - player.method_6032();

    // Every input passed to choose114 must also go into this fingerprint, or a stale cached choice
    // would be returned after that input changes.
    fingerprint = stateFingerprint(fingerprint, hunger, exhaustion, foodTimer, missingHealth, naturalRegen,
        foodCanDrop);
    if (cacheValid && cachedFingerprint == fingerprint) return cachedChoice;
    cachedChoice = SmartFoodSelector.choose114(candidates, hunger.method_7586(), hunger.method_7589(),
        exhaustion, foodTimer, missingHealth, foodCanDrop, naturalRegen);
    cachedFingerprint = fingerprint;
    cacheValid = true;
    return cachedChoice;
  }

  private static class_1799 foodStack(class_1657 player) {
    class_1799 main = player.field_7514.method_7391();
    if (!main.method_7960() && main.method_19267()) return main;
    class_1799 off = player.method_6079();
    return !off.method_7960() && off.method_19267() ? off : class_1799.field_8037;
  }

  /**
   * Folds the hunger inputs into the running hash by multiplying by 31. Floats enter as raw bits,
   * so any bit change alters the hash, and booleans enter as 0 or 1.
   */
  private static int stateFingerprint(int fp, class_1702 hunger, float exhaustion, int foodTimer,
      float missingHealth, boolean naturalRegen, boolean foodCanDrop) {
    int h = fp;
    h = h * 31 + hunger.method_7586();
    h = h * 31 + Float.floatToIntBits(hunger.method_7589());
    h = h * 31 + Float.floatToIntBits(exhaustion);
    h = h * 31 + foodTimer;
    h = h * 31 + Float.floatToIntBits(missingHealth);
    h = h * 31 + (naturalRegen ? 1 : 0);
    h = h * 31 + (foodCanDrop ? 1 : 0);
    return h;
  }

  /**
   * The sides span only between the top and bottom edges, so no pixel is drawn twice and
   * translucent corners are not darker.
   */
  private static void drawFrame(class_4587 matrices, int left, int top, int size, int color) {
    class_332.method_25294(matrices, left, top, left + size, top + 1, color);
    class_332.method_25294(matrices, left, top + size - 1, left + size, top + size, color);
    class_332.method_25294(matrices, left, top + 1, left + 1, top + size - 1, color);
    class_332.method_25294(matrices, left + size - 1, top + 1, left + size, top + size - 1, color);
  }

  private static float pulse() {
    double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
    // (1 - cos)/2 is 0 at the start of the cycle and 1 at 800 ms; at 400 ms the phase is 0.25, cos
    // is 0, and the result is 0.5.
    return (float) ((1D - Math.cos(phase * Math.PI * 2D)) * 0.5D);
  }

  private static int color(int rgb, int alpha) {
    // Callers pass alphas from 30 to 195, which fit the top byte.
    return alpha << 24 | rgb;
  }

  /** Formats a count of half-shanks as shanks, e.g. 3 becomes "1.5". */
  private static String formatShanks(int halfShanks) {
    // Even counts print without a fraction: 4 becomes "2".
    if ((halfShanks & 1) == 0) return Integer.toString(halfShanks / 2);
    return (halfShanks / 2) + ".5";
  }

  private static void restoreHotbarState() {
    class_4493.method_22000(1F, 1F, 1F, 1F);
    HungerLensHud.normalBlend();
    class_4493.method_22021();
    class_4493.method_21910();
    // Matches HungerLensHud.restoreStatusBarState except for this last call, method_22053 in place
    // of method_22056.
    class_4493.method_22053();
  }
}
