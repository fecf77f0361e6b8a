/*
 * Adds two hotbar hints: a pulsing gold frame around the slot that SmartFoodSelector.choose114
 * picks among differing hotbar foods, and a red count of the food points the held food would waste
 * past a full bar. smartChoice gathers each food slot's nutrition and modifier together with the
 * player's food and health state and folds them into an int fingerprint. It calls the selector
 * only when that fingerprint differs from the stored one, so the three cache fields must persist
 * across frames on one instance. Both drawings reset the shared render state through
 * HungerLensHud.restoreGuiState.
 */
package dev.sellerel.hungerlens.forge1206.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;

public final class SmartBiteHud {
    private static final long PULSE_MS = 1600L;
    /**
     * RGB only; color() adds the alpha byte on top.
     */
    private static final int GOLD_RGB = 0xFFD45A;

    /**
     * Stays false until the selector has run once, so no fingerprint can match before any choice
     * is stored.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    /**
     * If the selector returns null, that null is stored and returned as well, and renderBestSlot
     * then draws nothing.
     */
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

        // Hotbar slots are 20 px apart, starting 91 px left of the screen centre: slot 0 is at
        // centre − 91 and slot 4 at centre − 11.
        int baseX = window.getGuiScaledWidth() / 2 - 91 + choice.getSlot() * 20;
        int baseY = window.getGuiScaledHeight() - 23;
        float pulse = pulse();
        // pulse runs from 0 to 1, so the outer frame's alpha runs from 30 to 58 and the inner
        // frame's from 125 to 195, out of 255.
        int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        graphics.pose().pushPose();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();
            // A 24 px frame one pixel outside a 22 px frame gives a faint outer edge around a
            // brighter inner one.
            drawFrame(graphics, baseX - 1, baseY - 1, 24, outer);
            drawFrame(graphics, baseX, baseY, 22, inner);
        } finally {
            HungerLensHud.restoreGuiState();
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
        // Only the points that fit under 20 count as useful. At food level 17, nutrition 6 gives 3
        // useful and 3 wasted, shown as "-1.5".
        int useful = Math.min(nutrition, 20 - player.getFoodData().getFoodLevel()); // half-shanks
        int wasted = Math.max(0, nutrition - useful);
        if (wasted <= 0) {
            return;
        }

        graphics.pose().pushPose();
        try {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Red count of wasted shanks, right of the food bar.
            graphics.drawString(
                minecraft.font,
                "-" + formatShanks(wasted),
                window.getGuiScaledWidth() / 2 + 97,
                window.getGuiScaledHeight() - 48,
                0xFFFF7373,
                true
            );
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.pose().popPose();
        }
    }

    private SmartFoodSelector.Choice smartChoice(Player player) {
        // Indexed by hotbar slot, so slots without food stay null in the array passed to the
        // selector.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int count = 0;
        // Later food items are compared with this one by reference, and any item that differs from
        // it marks the hotbar as varied.
        Object firstFood = null;
        boolean hasVariedFood = false;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            FoodProperties food = foodProperties(stack);

            if (food == null) {
                // Empty and non-food slots still advance the hash, so moving the same food to
                // another slot changes the fingerprint.
                fingerprint = fingerprint * 31;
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
                hasVariedFood = true;
            }

            // The item is hashed by identity, and its nutrition and modifier by value.
            // floatToIntBits makes any change in the modifier's bits change the key.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // Only one kind of food in the hotbar: there is nothing to choose between.
        if (count < 2 || !hasVariedFood) {
            // Returns before the cache is touched, so the stored choice is still there when the
            // hotbar becomes varied again.
            return null;
        }

        FoodData hunger = player.getFoodData();
        boolean naturalRegeneration = player.level().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION);
        boolean foodCanDrop = player.level().getDifficulty() != Difficulty.PEACEFUL;
        float exhaustion = hunger.getExhaustionLevel();
        int foodTick = hunger.tickTimer;
        float missingHealth = player.getMaxHealth() - player.getHealth();
        // Folding in the player's state makes the choice recompute when food level, saturation,
        // exhaustion, tick timer, missing health or either world flag changes, and not only when
        // the hotbar changes.
        fingerprint = stateFingerprint(
            fingerprint,
            hunger,
            exhaustion,
            foodTick,
            missingHealth,
            naturalRegeneration,
            foodCanDrop
        );

        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
            candidates,
            hunger.getFoodLevel(),
            hunger.getSaturationLevel(),
            exhaustion,
            foodTick,
            missingHealth,
            foodCanDrop,
            naturalRegeneration
        );
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    private static ItemStack foodStack(Player player) {
        ItemStack main = player.getMainHandItem();
        if (foodProperties(main) != null) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (foodProperties(off) != null) {
            return off;
        }
        return ItemStack.EMPTY;
    }

    private static FoodProperties foodProperties(ItemStack stack) {
        return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
    }

    /**
     * Folds each value into the running hash in a fixed order with the multiplier 31. Int overflow
     * wraps around in Java and only scrambles the value.
     */
    private static int stateFingerprint(
        int fingerprint,
        FoodData hunger,
        float exhaustion,
        int foodTick,
        float missingHealth,
        boolean naturalRegeneration,
        boolean foodCanDrop
    ) {
        fingerprint = fingerprint * 31 + hunger.getFoodLevel();
        fingerprint = fingerprint * 31 + Float.floatToIntBits(hunger.getSaturationLevel());
        fingerprint = fingerprint * 31 + Float.floatToIntBits(exhaustion);
        fingerprint = fingerprint * 31 + foodTick;
        fingerprint = fingerprint * 31 + Float.floatToIntBits(missingHealth);
        fingerprint = fingerprint * 31 + (naturalRegeneration ? 1 : 0);
        fingerprint = fingerprint * 31 + (foodCanDrop ? 1 : 0);
        return fingerprint;
    }

    /**
     * Draws a one-pixel outline of a size × size square: full top and bottom rows, then side
     * columns without their corner pixels, so no translucent pixel is filled twice and darkened.
     */
    private static void drawFrame(GuiGraphics graphics, int x, int y, int size, int color) {
        graphics.fill(x, y, x + size, y + 1, color);
        graphics.fill(x, y + size - 1, x + size, y + size, color);
        graphics.fill(x, y + 1, x + 1, y + size - 1, color);
        graphics.fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Computes (1 − cos) / 2 over a 1.6 s cycle, which gives 0 at the start of the cycle and 1 at
     * 800 ms and eases smoothly in both directions.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Puts an alpha from 0 to 255 in the top byte of an ARGB colour, so rgb must leave its top
     * byte empty.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Counts half shanks: 3 → "1.5", 4 → "2".
     */
    private static String formatShanks(int halfShanks) {
        return (halfShanks & 1) == 0 ? Integer.toString(halfShanks / 2) : (halfShanks / 2) + ".5";
    }
}
