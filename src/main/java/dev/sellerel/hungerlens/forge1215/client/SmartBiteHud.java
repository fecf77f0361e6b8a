/*
 * Draws two hints. One outlines the hotbar slot SmartFoodSelector picks as the food to eat. The
 * other shows how much of the held food's nutrition would pass the 20-point cap. smartChoice
 * builds one candidate per hotbar slot holding food and folds the hotbar and the player's hunger
 * and health into an int fingerprint. The selector is called again only when that fingerprint
 * changes, and the cache lives in instance fields. No outline is drawn unless at least two slots
 * hold food and they are not all the same item.
 */
package dev.sellerel.hungerlens.forge1215.client;

import com.mojang.blaze3d.platform.Window;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public final class SmartBiteHud {
    private static final long PULSE_MS = 1600L;
    private static final int GOLD_RGB = 0xFFD45A;

    /**
     * The cache is consulted only once cacheValid is set. cachedChoice is the selector's result
     * for cachedFingerprint.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    public void render(GuiGraphics graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.options.hideGui) {
            return;
        }

        renderBestSlot(player, minecraft.getWindow(), graphics);
        renderWasteWarning(minecraft, player, minecraft.getWindow(), graphics);
    }

    private void renderBestSlot(Player player, Window window, GuiGraphics graphics) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        // Hotbar slots are 20 pixels apart starting at the bar's left edge. The outer frame is 24
        // pixels from x-1 and the inner 22 pixels from x. Their alphas pulse between 30..58 and
        // 125..195.
        int left = window.getGuiScaledWidth() / 2 - 91;
        int x = left + choice.getSlot() * 20;
        int y = window.getGuiScaledHeight() - 23;
        float pulse = pulse();
        int outerAlpha = Math.round(30 + pulse * 28.0F);
        int innerAlpha = Math.round(125 + pulse * 70.0F);

        graphics.pose().pushPose();
        try {
            drawFrame(graphics, x - 1, y - 1, 24, color(GOLD_RGB, outerAlpha));
            drawFrame(graphics, x, y, 22, color(GOLD_RGB, innerAlpha));
        } finally {
            graphics.pose().popPose();
        }
    }

    private static void renderWasteWarning(Minecraft minecraft, Player player, Window window, GuiGraphics graphics) {
        ItemStack stack = foodStack(player);
        FoodProperties food = foodProperties(stack);
        if (food == null) {
            return;
        }

        int nutrition = food.nutrition();
        // useful is capped by the space left below 20. At food 17 with nutrition 8, useful is 3
        // and waste is 5, shown as "-2.5".
        int useful = Math.min(nutrition, 20 - player.getFoodData().getFoodLevel());
        int waste = Math.max(0, nutrition - useful);
        if (waste <= 0) {
            return;
        }

        graphics.pose().pushPose();
        try {
            graphics.drawString(
                minecraft.font,
                "-" + formatShanks(waste),
                window.getGuiScaledWidth() / 2 + 97,
                window.getGuiScaledHeight() - 48,
                0xFFFF7373,
                true);
        } finally {
            graphics.pose().popPose();
        }
    }

    private SmartFoodSelector.Choice smartChoice(Player player) {
        // The array is indexed by hotbar slot, and slots without food stay null. Each empty slot
        // still multiplies the fingerprint by 31, so the position of gaps changes the value.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int count = 0;
        Item firstFood = null;
        boolean differentFood = false;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            FoodProperties food = foodProperties(stack);
            if (food == null) {
                fingerprint *= 31;
                continue;
            }

            int nutrition = food.nutrition();
            // saturation() is what eating gives (nutrition * modifier * 2); the selector takes the modifier.
            float modifier = nutrition > 0 ? food.saturation() / (nutrition * 2.0F) : 0.0F;
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            count++;
            if (firstFood == null) {
                firstFood = stack.getItem();
            } else if (firstFood != stack.getItem()) {
                differentFood = true;
            }

            // identityHashCode is stable for an object within a run, so the same item gives the
            // same contribution each frame.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // No outline is shown unless there is a real choice: two or more food slots holding at
        // least two different items.
        if (count < 2 || !differentFood) {
            return null;
        }

        FoodData foodData = player.getFoodData();
        Minecraft minecraft = Minecraft.getInstance();
        // Without an integrated server the gamerule cannot be read, so natural regeneration is
        // assumed on.
        boolean naturalRegeneration = minecraft.getSingleplayerServer() == null
            || minecraft.getSingleplayerServer().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION);
        boolean foodCanDrop = player.level().getDifficulty() != Difficulty.PEACEFUL;
        float exhaustion = foodData.exhaustionLevel;
        int tickTimer = foodData.tickTimer;
        float missingHealth = player.getMaxHealth() - player.getHealth();
        fingerprint = stateFingerprint(
            fingerprint,
            foodData,
            exhaustion,
            tickTimer,
            missingHealth,
            naturalRegeneration,
            foodCanDrop);

        // Reuse the last choice while hotbar and player state are unchanged
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
            candidates,
            foodData.getFoodLevel(),
            foodData.getSaturationLevel(),
            exhaustion,
            tickTimer,
            missingHealth,
            foodCanDrop,
            naturalRegeneration);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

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

    /**
     * Continues the same multiply-by-31 hash, mixing floats in by their bit patterns. Any change
     * in food, saturation, exhaustion, tick timer, missing health or either flag therefore forces
     * a fresh selection.
     */
    private static int stateFingerprint(
        int fingerprint,
        FoodData foodData,
        float exhaustion,
        int tickTimer,
        float missingHealth,
        boolean naturalRegeneration,
        boolean foodCanDrop) {
        int value = fingerprint;
        value = value * 31 + foodData.getFoodLevel();
        value = value * 31 + Float.floatToIntBits(foodData.getSaturationLevel());
        value = value * 31 + Float.floatToIntBits(exhaustion);
        value = value * 31 + tickTimer;
        value = value * 31 + Float.floatToIntBits(missingHealth);
        value = value * 31 + (naturalRegeneration ? 1 : 0);
        value = value * 31 + (foodCanDrop ? 1 : 0);
        return value;
    }

    /**
     * Draws a one-pixel border as four strips. The side strips leave out the corner rows, so no
     * pixel is filled twice and translucent colours stay even.
     */
    private static void drawFrame(GuiGraphics graphics, int x, int y, int size, int color) {
        graphics.fill(x, y, x + size, y + 1, color);
        graphics.fill(x, y + size - 1, x + size, y + size, color);
        graphics.fill(x, y + 1, x + 1, y + size - 1, color);
        graphics.fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * (1 - cos) / 2 starts and ends each 1600 ms period at 0 and peaks at 1 halfway through.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double)PULSE_MS;
        return (float)((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Expects alpha in 0..255 and a 24-bit rgb, since neither is masked.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Takes half-shank units, so 5 gives "2.5" and 4 gives "2".
     */
    private static String formatShanks(int halfShanks) {
        return (halfShanks & 1) == 0 ? Integer.toString(halfShanks / 2) : (halfShanks / 2) + ".5";
    }
}
