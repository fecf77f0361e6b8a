/*
 * Adds two hints on post-overlay events. On the HOTBAR element it scans slots 0 to 8 for food and,
 * when at least two different food items are present, asks SmartFoodSelector for the best slot and
 * draws a pulsing gold frame around it. That choice is cached against a hash of the slots and of
 * the player's food and health state, so the selector runs again only when that hash changes. On
 * the FOOD element it shows how many shanks the held food would add past 20 points. Reflective
 * FoodStats reads and GL cleanup work as in HungerLensHud.
 */
package dev.sellerel.hungerlens.forge1122.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public final class SmartBiteHud extends Gui {

    /**
     * One full pulse period of the gold frame; GOLD_RGB carries no alpha byte, which color adds.
     */
    private static final long PULSE_MS = 1_600L;
    private static final int GOLD_RGB = 0xFFD45A;
    private static final Field FOOD_EXHAUSTION_FIELD =
            foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD =
            foodField("foodTimer", "field_75123_d");

    /**
     * cacheValid stays false until the first selector result is stored, after which
     * cachedFingerprint holds the hash that result was computed for.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    @SubscribeEvent
    public void afterOverlay(RenderGameOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }

        // One handler serves both elements; other element types are ignored.
        if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
            renderBestSlot(player, event.getResolution());
        } else if (event.getType() == RenderGameOverlayEvent.ElementType.FOOD) {
            renderWasteWarning(minecraft, player, event.getResolution());
        }
    }

    private void renderBestSlot(EntityPlayer player, ScaledResolution resolution) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar cells are 20 pixels apart starting at half width minus 91, so slot 3 lands 31
        // pixels left of center.
        int x = resolution.func_78326_a() / 2 - 91 + (choice.getSlot() * 20);
        int y = resolution.func_78328_b() - 23;
        float pulse = pulse();
        // pulse runs from 0 to 1, so outer alpha goes from 30 to 58 and inner alpha from 125 to
        // 195, both inside the 0 to 255 range of a color byte.
        int outerAlpha = Math.round(30.0F + pulse * 28.0F);
        int innerAlpha = Math.round(125.0F + pulse * 70.0F);

        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179147_l();
            GlStateManager.func_179120_a(770, 771, 1, 0);
            // A 24-pixel frame one pixel outside the 22-pixel frame gives a faint halo around the
            // brighter inner border.
            drawFrame(x - 1, y - 1, 24, color(GOLD_RGB, outerAlpha));
            drawFrame(x, y, 22, color(GOLD_RGB, innerAlpha));
        } finally {
            restoreGuiState();
            GlStateManager.func_179121_F();
        }
    }

    private void renderWasteWarning(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution) {
        ItemStack stack = foodStack(player);
        if (stack == null || !(stack.func_77973_b() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.func_77973_b();
        int hungerRestored = food.func_150905_g(stack);
        // Only points up to 20 are useful: at food 17 a 6-point food is useful for 3 and wastes 3,
        // shown as -1.5.
        int usefulPoints = Math.min(
                hungerRestored,
                20 - player.func_71024_bL().func_75116_a());
        int wastedPoints = Math.max(0, hungerRestored - usefulPoints);
        if (wastedPoints <= 0) {
            return;
        }

        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.field_71466_p.func_175063_a("-" + formatShanks(wastedPoints),
                    resolution.func_78326_a() / 2 + 97,
                    resolution.func_78328_b() - 48, 0xFFFF7373);
        } finally {
            restoreGuiState();
            GlStateManager.func_179121_F();
        }
    }

    private SmartFoodSelector.Choice smartChoice(EntityPlayer player) {
        // Indexed by slot, with null where a slot holds no food.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int foodItemCount = 0;
        Object firstFoodItem = null;
        boolean hasAlternativeFoodItem = false;
        // The hash starts at 17 and folds in each slot with factor 31, wrapping silently on
        // overflow; an empty slot still multiplies, so slot positions affect the hash.
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.field_71071_by.func_70301_a(slot);
            if (stack != null && stack.func_77973_b() instanceof ItemFood) {
                ItemFood food = (ItemFood) stack.func_77973_b();
                int nutrition = food.func_150905_g(stack);
                float modifier = food.func_150906_h(stack);
                candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
                foodItemCount++;
                // Item identity, not stack identity, decides whether a second kind of food exists,
                // so two stacks of the same item are no alternative.
                if (firstFoodItem == null) {
                    firstFoodItem = stack.func_77973_b();
                } else if (firstFoodItem != stack.func_77973_b()) {
                    hasAlternativeFoodItem = true;
                }
                fingerprint = fingerprint * 31 + System.identityHashCode(stack.func_77973_b());
                fingerprint = fingerprint * 31 + nutrition;
                fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
            } else {
                fingerprint = fingerprint * 31;
            }
        }

        // With fewer than two food stacks, or all of one item, there is nothing to choose between
        // and no frame is drawn.
        if (foodItemCount < 2 || !hasAlternativeFoodItem) {
            return null;
        }

        FoodStats foodStats = player.func_71024_bL();
        boolean naturalRegeneration = player.field_70170_p.func_82736_K()
                .func_82766_b("naturalRegeneration");
        boolean foodCanDrop = player.field_70170_p.func_175659_aa()
                != EnumDifficulty.PEACEFUL;
        float exhaustion = readFloat(FOOD_EXHAUSTION_FIELD, foodStats);
        int foodTimer = readInt(FOOD_TIMER_FIELD, foodStats);
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        // State is folded in after the hotbar, so any change in the FoodStats values, exhaustion,
        // timer, missing health or the two flags forces a new choice.
        fingerprint = stateFingerprint(fingerprint, foodStats, exhaustion, foodTimer,
                missingHealth, naturalRegeneration, foodCanDrop);

        // Reuse the last choice while hotbar and player state are unchanged.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        // The result is cached even when it is null, until the fingerprint changes.
        cachedChoice = SmartFoodSelector.choose(candidates, foodStats.func_75116_a(),
                foodStats.func_75115_e(), exhaustion, foodTimer, missingHealth,
                foodCanDrop, naturalRegeneration, false);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Main hand first, then off hand; null when neither holds food.
     */
    private static ItemStack foodStack(EntityPlayer player) {
        ItemStack mainHand = player.func_184614_ca();
        if (mainHand != null && mainHand.func_77973_b() instanceof ItemFood) {
            return mainHand;
        }
        ItemStack offHand = player.func_184592_cb();
        if (offHand != null && offHand.func_77973_b() instanceof ItemFood) {
            return offHand;
        }
        return null;
    }

    private static int stateFingerprint(
            int fingerprint,
            FoodStats foodStats,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean naturalRegeneration,
            boolean foodCanDrop) {
        int result = fingerprint;
        result = result * 31 + foodStats.func_75116_a();
        // Floats are hashed by their bit patterns, so even a tiny change in saturation, exhaustion
        // or health gives a new fingerprint.
        result = result * 31 + Float.floatToIntBits(foodStats.func_75115_e());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalRegeneration ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    private static void drawFrame(int x, int y, int size, int color) {
        // The top and bottom rows span the full width, while the side columns skip the corner
        // pixels so no pixel is blended twice under the translucent color.
        func_73734_a(x, y, x + size, y + 1, color);
        func_73734_a(x, y + size - 1, x + size, y + size, color);
        func_73734_a(x, y + 1, x + 1, y + size - 1, color);
        func_73734_a(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    private static float pulse() {
        // Cosine ease that is 0 at the start of each period, 1 halfway through and 0 again at the
        // end.
        double cycle = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(cycle * Math.PI * 2.0D)) * 0.5D);
    }

    private static int color(int rgb, int alpha) {
        // Places alpha in the top byte; the pulse range keeps alpha within 0 to 255 so it cannot
        // spill past that byte.
        return (alpha << 24) | rgb;
    }

    /**
     * Food points are half shanks, so 4 gives 2 and 3 gives 1.5.
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }

    /**
     * A null result makes readFloat and readInt return 0.
     */
    private static Field foodField(String developmentName, String runtimeName) {
        try {
            return ReflectionHelper.findField(
                    FoodStats.class,
                    developmentName,
                    runtimeName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private static float readFloat(Field field, FoodStats foodStats) {
        if (field == null) {
            return 0.0F;
        }
        try {
            return field.getFloat(foodStats);
        } catch (IllegalAccessException ignored) {
            return 0.0F;
        }
    }

    private static int readInt(Field field, FoodStats foodStats) {
        if (field == null) {
            return 0;
        }
        try {
            return field.getInt(foodStats);
        } catch (IllegalAccessException ignored) {
            return 0;
        }
    }

    /**
     * Run from each finally block so color, blend factors and the other switched GL state are
     * reset after drawing.
     */
    private static void restoreGuiState() {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }
}
