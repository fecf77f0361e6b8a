/*
 * Draws a preview over the vanilla food bar of what eating the held food would add, plus an
 * estimate of the extra healing it would bring. Right after the food bar is rendered, afterFoodBar
 * reads the player's food level and saturation and the held food's values, asks HungerPredictor
 * for a prediction, and hands that prediction to renderPreview. renderPreview finds the food slots
 * that would gain points. It draws each of them with a glow whose brightest point sweeps back and
 * forth across them, and then draws a heart and a counter to the right of the bar when healing is
 * expected. Hidden FoodStats fields are read by reflection and fall back to zero when they cannot
 * be found or read.
 */
package dev.sellerel.hungerlens.forge172.client;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;
import dev.sellerel.hungerlens.forge172.HungerLens;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.FoodStats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

public final class HungerLensHud extends Gui {

    /**
     * Coordinates in the inherited icons texture: the full and half food icons share one row, and
     * every icon is a 9 by 9 square.
     */
    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int HEART_ICON_V = 0;
    private static final int ICON_SIZE = 9;

    private static final int OUTLINE_SIZE = 13;
    private static final int OUTLINE_ATLAS_WIDTH = 26;
    /**
     * One full back-and-forth sweep of the lens takes this long, and sigma sets how many slots
     * around the lens still glow noticeably.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    private static final double LENS_SIGMA = 0.68D;

    private static final ResourceLocation FOOD_OUTLINE =
            new ResourceLocation(HungerLens.MOD_ID, "textures/gui/food_outline.png");

    /**
     * Resolved once when the class loads. A null here means the field was not found under either
     * name, and reads of it then return zero.
     */
    private static final Field FOOD_EXHAUSTION_FIELD =
            foodField("foodExhaustionLevel", "field_75126_c");

    private static final Field FOOD_TIMER_FIELD =
            foodField("foodTimer", "field_75123_d");

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        // Runs once per rendered frame, right after the food bar, so the preview is drawn on top
        // of it.
        if (event.type != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }

        Minecraft minecraft = Minecraft.getMinecraft();
        EntityClientPlayerMP thePlayer = minecraft.thePlayer;
        if (thePlayer == null || minecraft.gameSettings.hideGUI) {
            return;
        }

        ItemStack stack = thePlayer.getHeldItem();
        if (stack == null || !(stack.getItem() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.getItem();
        HungerPrediction prediction = HungerPredictor.predict(
                thePlayer.getFoodStats().getFoodLevel(),
                thePlayer.getFoodStats().getSaturationLevel(),
                food.func_150905_g(stack),
                food.func_150906_h(stack));

        renderPreview(minecraft, thePlayer, event.resolution, prediction);
    }

    private void renderPreview(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution,
            HungerPrediction prediction) {
        // There is nothing to show when the food adds neither food points nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // This is the food bar's right edge and row. Slot 0 is the rightmost icon, and each
        // further slot sits 8 pixels to the left.
        int barRight = resolution.getScaledWidth() / 2 + 91;
        int y = resolution.getScaledHeight() - 39;
        // Sentinels: if no slot gains points, lastPreviewSlot stays -1 and the lens drawing is
        // skipped, while a gain in saturation alone can still show the healing counter.
        int firstPreviewSlot = 10;
        int lastPreviewSlot = -1;
        for (int slot = 0; slot < 10; slot++) {
            if (pointsInSlot(prediction.getFoodAfter(), slot) > pointsInSlot(prediction.getFoodBefore(), slot)) {
                firstPreviewSlot = Math.min(firstPreviewSlot, slot);
                lastPreviewSlot = Math.max(lastPreviewSlot, slot);
            }
        }

        // All GL state changed below is saved here and restored in the finally block, so later
        // overlay elements render unaffected even if drawing throws.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            OpenGlHelper.glBlendFunc(770, 771, 1, 0);

            if (lastPreviewSlot >= 0) {
                // The lens sweeps back and forth across the gained slots.
                double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
                double radians = cycle * Math.PI * 2.0D;
                // sweep goes from 0 to 1 and back to 0 over one cycle. For gained slots 3 to 6 at
                // half a cycle, sweep is 1 and the lens sits on slot 6.
                double sweep = (1.0D - Math.cos(radians)) * 0.5D;
                double lensPosition = firstPreviewSlot + (lastPreviewSlot - firstPreviewSlot) * sweep;

                for (int slot = 0; slot < 10; slot++) {
                    int before = pointsInSlot(prediction.getFoodBefore(), slot);
                    int after = pointsInSlot(prediction.getFoodAfter(), slot);
                    if (after <= before) {
                        continue;
                    }

                    int x = barRight - slot * 8 - ICON_SIZE;
                    // With sigma 0.68, the slot under the lens gets a glow of 1 and a slot one
                    // away gets about 0.34.
                    double distance = slot - lensPosition;
                    // Gaussian falloff around the lens position.
                    float glow = (float) Math.exp(-(distance * distance) / (2.0D * LENS_SIGMA * LENS_SIGMA));
                    // after == 2 means the slot ends full, so the full icon is used; a value of 1
                    // means it ends half full.
                    drawFoodOutline(minecraft, x, y, after == 2, glow);
                    minecraft.getTextureManager().bindTexture(icons);
                    // The outline switched to additive blending, so normal alpha blending is
                    // restored before the icon is drawn.
                    OpenGlHelper.glBlendFunc(770, 771, 1, 0);
                    // Icon alpha ranges from 0.46 with no glow up to 0.70 directly under the lens.
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.46F + glow * 0.24F);
                    int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                    drawTexturedModalRect(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
                }
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    /**
     * Draws a gold glow by stamping the food icon four times, each copy offset one pixel in a
     * different direction, with additive blending (source alpha, one). The glow's alpha grows from
     * 0.07 to 0.19 as strength rises.
     */
    private void drawFoodOutline(Minecraft minecraft, int x, int y, boolean fullIcon, float strength) {
        minecraft.getTextureManager().bindTexture(icons);
        OpenGlHelper.glBlendFunc(770, 1, 1, 0);
        GL11.glColor4f(1.0F, 0.82F, 0.24F, 0.07F + strength * 0.12F);
        int textureU = fullIcon ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
        drawTexturedModalRect(x - 1, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
        drawTexturedModalRect(x + 1, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
        drawTexturedModalRect(x, y - 1, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
        drawTexturedModalRect(x, y + 1, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
    }

    /**
     * Returns zero when natural regeneration is off. Otherwise it passes the prediction, the
     * hidden exhaustion and timer values, the missing health, and whether the difficulty is above
     * peaceful to HungerPredictor. For example, 3 healing points become 15 tenths, which is shown
     * as +1.5.
     */
    private int estimatedHealingHeartTenths(EntityPlayer player, HungerPrediction prediction) {
        if (!player.worldObj.getGameRules().getGameRuleBooleanValue("naturalRegeneration")) {
            return 0;
        }

        FoodStats stats = player.getFoodStats();
        float healingPoints = HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(
                prediction,
                readFloat(FOOD_EXHAUSTION_FIELD, stats),
                readInt(FOOD_TIMER_FIELD, stats),
                player.getMaxHealth() - player.getHealth(),
                player.worldObj.difficultySetting != EnumDifficulty.PEACEFUL);
        // Two health points per heart, counted in tenths.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    private void drawHealingCounter(Minecraft minecraft, int x, int y, int healingHeartTenths) {
        minecraft.getTextureManager().bindTexture(icons);
        OpenGlHelper.glBlendFunc(770, 771, 1, 0);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.92F);
        drawTexturedModalRect(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.fontRenderer.drawStringWithShadow(
                "+" + formatHearts(healingHeartTenths), x + ICON_SIZE + 1, y + 1, 0xFFFFB6B6);
    }

    /**
     * Whole hearts drop the decimal: 15 tenths gives "1.5" and 20 gives "2".
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * ReflectionHelper tries each name in turn and throws when none of them exists. That failure
     * is swallowed so the class still loads, and the readers then fall back to zero.
     */
    private static Field foodField(String developmentName, String runtimeName) {
        try {
            return ReflectionHelper.findField(FoodStats.class, developmentName, runtimeName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Returns 0 when the field is missing or inaccessible, which feeds a zero into the healing
     * estimate instead of failing the frame.
     */
    private static float readFloat(Field field, FoodStats stats) {
        if (field == null) {
            return 0.0F;
        }
        try {
            return field.getFloat(stats);
        } catch (IllegalAccessException ignored) {
            return 0.0F;
        }
    }

    private static int readInt(Field field, FoodStats stats) {
        if (field == null) {
            return 0;
        }
        try {
            return field.getInt(stats);
        } catch (IllegalAccessException ignored) {
            return 0;
        }
    }

    /**
     * Gives the food points, from 0 to 2, that one icon slot shows for a food level. A level of 13
     * gives 2 in slots 0 to 5, 1 in slot 6 and 0 from slot 7 onward.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        if (points <= 0) {
            return 0;
        }
        return Math.min(points, 2);
    }
}
