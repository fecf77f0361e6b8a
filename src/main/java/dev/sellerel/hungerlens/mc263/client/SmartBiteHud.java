/*
 * Draws two hotbar overlays: a pulsing double frame around the slot SmartFoodSelector rates best,
 * and a count of the hunger points the held food would push past the cap. smartChoice builds one
 * Candidate per hotbar slot that holds food, and asks for a choice only when at least two
 * different items are present. It runs on every render, so the latest choice is kept in static
 * fields together with a hash of the hotbar foods and the hunger and health state. The choice is
 * recomputed only when that hash changes. The two render methods do not depend on each other.
 */
package dev.sellerel.hungerlens.mc263.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.mc263.mixin.FoodDataAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class SmartBiteHud {
    private static final long PULSE_MS = 1600L;
    private static final int GOLD_RGB = 0xFFD45A;
    /**
     * Cache for smartChoice: cacheValid stays false until the first selection, and
     * cachedFingerprint is the hash that cachedChoice was computed for. A null choice is cached as
     * well.
     */
    private static boolean cacheValid;
    private static int cachedFingerprint;
    private static SmartFoodSelector.Choice cachedChoice;

    private SmartBiteHud() {
    }

    public static void renderBestSlot(Minecraft minecraft, GuiGraphicsExtractor graphics) {
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden()) {
            return;
        }

        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar slots start 91 pixels left of centre and are 20 pixels apart; the outer frame is
        // 24 pixels wide and the inner one 22.
        int x = graphics.guiWidth() / 2 - 91 + choice.getSlot() * 20;
        int y = graphics.guiHeight() - 23;
        float pulse = pulse();
        // As pulse goes from 0 to 1, outer alpha runs from 30 to 58 and inner alpha from 125 to
        // 195, both inside 0 to 255.
        int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        graphics.pose().pushMatrix();
        try {
            drawFrame(graphics, x - 1, y - 1, 24, outer);
            drawFrame(graphics, x, y, 22, inner);
        } finally {
            graphics.pose().popMatrix();
        }
    }

    public static void renderWasteWarning(Minecraft minecraft, GuiGraphicsExtractor graphics) {
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden()) {
            return;
        }

        FoodProperties food = foodProperties(foodStack(player));
        if (food == null) {
            return;
        }

        // With food level 17 and nutrition 6, useful is 3 and wasted is 3, shown as "-1.5".
        // Saturation is not considered here.
        int useful = Math.min(food.nutrition(), 20 - player.getFoodData().getFoodLevel());
        int wasted = Math.max(0, food.nutrition() - useful);
        if (wasted <= 0) {
            return;
        }

        graphics.text(minecraft.font,
                "-" + formatShanks(wasted),
                graphics.guiWidth() / 2 + 97,
                graphics.guiHeight() - 48,
                0xFFFF7373,
                true);
    }

    private static SmartFoodSelector.Choice smartChoice(Player player) {
        // Indexed by slot; slots without food stay null, and the selector skips them.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Item firstItem = null;
        boolean hasAlternative = false;
        // Hash seeded with 17 and mixed with 31 per slot. Empty slots still multiply, so the same
        // foods placed in other slots hash differently.
        int fingerprint = 17;
        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            FoodProperties food = foodProperties(stack);
            if (food == null) {
                fingerprint *= 31;
                continue;
            }
            // saturation() is what eating gives (nutrition * modifier * 2); the selector takes the modifier.
            float modifier = food.nutrition() > 0 ? food.saturation() / (food.nutrition() * 2.0F) : 0.0F;
            candidates[slot] = new SmartFoodSelector.Candidate(slot, food.nutrition(), modifier);
            candidateCount++;
            // hasAlternative becomes true once two different items are seen; several stacks of a
            // single item leave nothing to choose between.
            if (firstItem == null) {
                firstItem = stack.getItem();
            } else if (firstItem != stack.getItem()) {
                hasAlternative = true;
            }
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + food.nutrition();
            fingerprint = fingerprint * 31 + Float.floatToIntBits(food.saturation());
        }

        // With fewer than two foods, or all of them the same item, no frame is shown.
        if (candidateCount < 2 || !hasAlternative) {
            return null;
        }

        FoodData hunger = player.getFoodData();
        FoodDataAccessor accessor = (FoodDataAccessor) hunger;
        Minecraft minecraft = Minecraft.getInstance();
        // The game rule is read only from an integrated server; otherwise regeneration is assumed
        // on.
        boolean naturalRegeneration = minecraft.getSingleplayerServer() == null
                || minecraft.getSingleplayerServer().getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION);
        // Hunger counts as able to drop on every difficulty except peaceful.
        boolean foodCanDrop = player.level().getDifficulty() != Difficulty.PEACEFUL;
        float exhaustion = accessor.hungerlens$getExhaustionLevel();
        int foodTimer = accessor.hungerlens$getTickTimer();
        float missingHealth = player.getMaxHealth() - player.getHealth();

        // Reuse the last choice while hotbar and hunger state are unchanged.
        fingerprint = stateFingerprint(
                fingerprint,
                hunger,
                exhaustion,
                foodTimer,
                missingHealth,
                naturalRegeneration,
                foodCanDrop
        );
        if (!cacheValid || cachedFingerprint != fingerprint) {
            cachedChoice = SmartFoodSelector.choose114(
                    candidates,
                    hunger.getFoodLevel(),
                    hunger.getSaturationLevel(),
                    exhaustion,
                    foodTimer,
                    missingHealth,
                    foodCanDrop,
                    naturalRegeneration
            );
            cachedFingerprint = fingerprint;
            cacheValid = true;
        }
        return cachedChoice;
    }

    private static ItemStack foodStack(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (foodProperties(mainHand) != null) {
            return mainHand;
        }

        ItemStack offHand = player.getOffhandItem();
        return foodProperties(offHand) != null ? offHand : ItemStack.EMPTY;
    }

    private static FoodProperties foodProperties(ItemStack stack) {
        return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
    }

    /**
     * Extends the hotbar hash with every input that choose114 receives besides the candidates.
     * Floats are mixed by their bit patterns, so even a tiny change normally yields a new hash and
     * a fresh selection.
     */
    private static int stateFingerprint(
            int fingerprint,
            FoodData hunger,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean naturalRegeneration,
            boolean foodCanDrop
    ) {
        int result = fingerprint;
        result = result * 31 + hunger.getFoodLevel();
        result = result * 31 + Float.floatToIntBits(hunger.getSaturationLevel());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalRegeneration ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    /**
     * Draws a one-pixel square outline. The top and bottom rows span the full width, and the sides
     * fill only the rows between them, so the corners are drawn once.
     */
    private static void drawFrame(GuiGraphicsExtractor graphics, int x, int y, int size, int color) {
        graphics.fill(x, y, x + size, y + 1, color);
        graphics.fill(x, y + size - 1, x + size, y + size, color);
        graphics.fill(x, y + 1, x + 1, y + size - 1, color);
        graphics.fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Eases from 0 to 1 and back over each 1600 ms: (1 - cos) / 2 starts and ends at 0 and peaks
     * at 1 halfway through.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Expects alpha within 0 to 255 and rgb within 24 bits; nothing is clamped.
     */
    private static int color(int rgb, int alpha) {
        return alpha << 24 | rgb;
    }

    /**
     * Turns a point count into icons at two points each: 3 becomes "1.5" and 4 becomes "2".
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }
}
