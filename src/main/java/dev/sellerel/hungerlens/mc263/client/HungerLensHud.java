/*
 * Previews on the hunger bar what eating the held food would add. render takes the main-hand food,
 * or else the off-hand one, and asks HungerPredictor for the food level before and after eating.
 * It highlights each hunger icon that would gain points: first an outline made of eight offset
 * tinted copies, then a pale icon on top. Both pulse in a wave that runs across the bar. Unless
 * the integrated server's game rule disables natural regeneration, it also estimates the extra
 * healing and prints it beside a heart right of the bar. All drawing sits inside one pushed pose
 * matrix, which is popped even if drawing throws.
 */
package dev.sellerel.hungerlens.mc263.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.mc263.mixin.FoodDataAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

public final class HungerLensHud {
    private static final Identifier FOOD_FULL_SPRITE = Identifier.withDefaultNamespace("hud/food_full");
    private static final Identifier FOOD_HALF_SPRITE = Identifier.withDefaultNamespace("hud/food_half");
    private static final Identifier HEART_FULL_SPRITE = Identifier.withDefaultNamespace("hud/heart/full");
    private static final int ICON_SIZE = 9;
    /**
     * One full sweep of the pulse every 2400 ms; render turns the fraction of this cycle into an
     * angle.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Phase lag in radians between neighbouring icons, so each icon to the left peaks later and
     * the pulse appears to move leftward from slot 0.
     */
    private static final double WAVE_SLOT_PHASE = 1.15D;
    /**
     * Outline alpha runs from 0.14 at the wave's low to 0.30 at its peak.
     */
    private static final float EDGE_GLOW_BASE_ALPHA = 0.14F;
    private static final float EDGE_GLOW_WAVE_ALPHA = 0.16F;

    private HungerLensHud() {
    }

    public static void render(Minecraft minecraft, GuiGraphicsExtractor graphics) {
        LocalPlayer player = minecraft.player;
        // Nothing is drawn while the HUD is hidden or while riding a living entity.
        if (player == null || minecraft.gui.hud.isHidden() || player.getVehicle() instanceof LivingEntity) {
            return;
        }

        FoodProperties food = foodProperties(foodStack(player));
        if (food == null) {
            return;
        }

        FoodData hunger = player.getFoodData();
        // FoodProperties.saturation() is the total saturation, so dividing by nutrition * 2
        // recovers the modifier the predictor takes: 7.2 / (6 * 2) = 0.6. Zero nutrition uses 0 so
        // there is no division by zero.
        HungerPrediction prediction = HungerPredictor.predict(
                hunger.getFoodLevel(),
                hunger.getSaturationLevel(),
                food.nutrition(),
                food.nutrition() > 0 ? food.saturation() / (food.nutrition() * 2.0F) : 0.0F
        );
        // Stops when the food would add nothing, so a full bar gets neither a highlight nor a
        // healing counter.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0f) {
            return;
        }

        int barRight = graphics.guiWidth() / 2 + 91;
        int y = graphics.guiHeight() - 39;
        double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
        double radians = cycle * Math.PI * 2.0D;

        graphics.pose().pushMatrix();
        try {
            // All outlines are drawn in a first pass and all icons in a second. Icons sit 8 pixels
            // apart but are 9 wide, so an outline drawn later would cover part of its neighbour.
            for (int slot = 0; slot < 10; slot++) {
                // Each icon holds 2 points, with slot 0 rightmost. Going from 5 to 8 food, slot 2
                // goes from 1 to 2 and slot 3 from 0 to 2, so only those two are highlighted.
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) {
                    continue;
                }

                int x = barRight - slot * 8 - ICON_SIZE;
                // A slot that ends at 2 points gets the full sprite; one that ends at 1 gets the
                // half sprite.
                Identifier sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                drawFoodGlow(graphics, x, y, sprite, wave(radians, slot));
            }

            for (int slot = 0; slot < 10; slot++) {
                int before = pointsInSlot(prediction.getFoodBefore(), slot);
                int after = pointsInSlot(prediction.getFoodAfter(), slot);
                if (after <= before) {
                    continue;
                }

                int x = barRight - slot * 8 - ICON_SIZE;
                Identifier sprite = after == 2 ? FOOD_FULL_SPRITE : FOOD_HALF_SPRITE;
                // Icon alpha follows the same wave, from 0.43 to 0.72.
                drawFoodIcon(graphics, x, y, sprite, argb(0.43F + wave(radians, slot) * 0.29F, 0xFFFFFF));
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, graphics, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            graphics.pose().popMatrix();
        }
    }

    /**
     * Fakes a one-pixel outline by drawing the tinted sprite at all eight neighbouring offsets;
     * the second pass later covers the centre.
     */
    private static void drawFoodGlow(GuiGraphicsExtractor graphics, int x, int y, Identifier sprite, float strength) {
        int color = argb(EDGE_GLOW_BASE_ALPHA + strength * EDGE_GLOW_WAVE_ALPHA, 0xFFD13D);
        drawFoodIcon(graphics, x - 1, y, sprite, color);
        drawFoodIcon(graphics, x + 1, y, sprite, color);
        drawFoodIcon(graphics, x, y - 1, sprite, color);
        drawFoodIcon(graphics, x, y + 1, sprite, color);
        drawFoodIcon(graphics, x - 1, y - 1, sprite, color);
        drawFoodIcon(graphics, x + 1, y - 1, sprite, color);
        drawFoodIcon(graphics, x - 1, y + 1, sprite, color);
        drawFoodIcon(graphics, x + 1, y + 1, sprite, color);
    }

    private static void drawFoodIcon(GuiGraphicsExtractor graphics, int x, int y, Identifier sprite, int color) {
        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                sprite,
                x,
                y,
                ICON_SIZE,
                ICON_SIZE,
                color
        );
    }

    /**
     * Returns 0 when the integrated server's game rule turns natural regeneration off; without an
     * integrated server, regeneration is assumed on. Exhaustion and the tick timer come through
     * FoodDataAccessor, and hunger counts as able to drop on every difficulty except peaceful.
     */
    private static int estimatedHealingHeartTenths(Player player, HungerPrediction prediction) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.getSingleplayerServer() != null
                && !minecraft.getSingleplayerServer().getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION)) {
            return 0;
        }

        FoodData hunger = player.getFoodData();
        FoodDataAccessor accessor = (FoodDataAccessor) hunger;
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints114(
                prediction,
                accessor.hungerlens$getExhaustionLevel(),
                accessor.hungerlens$getTickTimer(),
                player.getMaxHealth() - player.getHealth(),
                player.level().getDifficulty() != Difficulty.PEACEFUL
        );
        // Two health points per heart, so points times 5 gives tenths of a heart: 3 points become
        // 15.
        return Math.max(0, Math.round(healingPoints * 5.0f));
    }

    /**
     * Two faint, sideways-offset hearts give the centre heart a glow. The text shows the gain in
     * hearts, such as "+1.5".
     */
    private static void drawHealingCounter(Minecraft minecraft, GuiGraphicsExtractor graphics, int x, int y, int healingHeartTenths) {
        drawHeart(graphics, x - 1, y, argb(0.16F, 0xFF3030));
        drawHeart(graphics, x + 1, y, argb(0.16F, 0xFF3030));
        drawHeart(graphics, x, y, argb(0.95F, 0xFFFFFF));
        graphics.text(
                minecraft.font,
                "+" + formatHearts(healingHeartTenths),
                x + ICON_SIZE + 1,
                y + 1,
                0xFFFFB6B6,
                true
        );
    }

    private static void drawHeart(GuiGraphicsExtractor graphics, int x, int y, int color) {
        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                HEART_FULL_SPRITE,
                x,
                y,
                ICON_SIZE,
                ICON_SIZE,
                color
        );
    }

    /**
     * Prefers the main hand. Returns ItemStack.EMPTY when neither hand holds food, and
     * foodProperties maps that to null.
     */
    private static ItemStack foodStack(Player player) {
        ItemStack mainHand = player.getMainHandItem();
        if (foodProperties(mainHand) != null) {
            return mainHand;
        }

        ItemStack offHand = player.getOffhandItem();
        return foodProperties(offHand) != null ? offHand : ItemStack.EMPTY;
    }

    /**
     * Null for an empty stack or an item with no food component.
     */
    private static FoodProperties foodProperties(ItemStack stack) {
        return stack.isEmpty() ? null : stack.get(DataComponents.FOOD);
    }

    /**
     * Maps the sine into 0 to 1, shifted back by one phase step per slot.
     */
    private static float wave(double radians, int slot) {
        return 0.5F + 0.5F * (float) Math.sin(radians - slot * WAVE_SLOT_PHASE);
    }

    /**
     * Points of foodLevel that fall into one two-point icon, clamped to 0 to 2: level 7 gives slot
     * 3 one point and slot 4 none.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }

    /**
     * Writes tenths as a decimal without a trailing ".0": 15 becomes "1.5" and 20 becomes "2".
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Clamps alpha to 0 to 1 before packing it into the top byte; only the low 24 bits of rgb are
     * kept.
     */
    private static int argb(float alpha, int rgb) {
        int alphaByte = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
        return alphaByte << 24 | rgb & 0xFFFFFF;
    }
}
