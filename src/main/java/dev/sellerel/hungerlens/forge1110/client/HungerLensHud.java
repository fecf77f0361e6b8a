/*
 * Draws a preview over the vanilla food bar while the player holds food. After the food bar
 * renders, it passes the current food level and saturation, plus the held item's nutrition and
 * saturation modifier, to HungerPredictor. It then draws translucent, outlined food icons in each
 * bar slot whose points would rise, lit by a Gaussian glow that sweeps back and forth across those
 * slots. When natural regeneration is on, it also reads two private FoodStats values to estimate
 * extra healing and prints it beside the bar in hearts. GL changes are undone in a finally block.
 */
package dev.sellerel.hungerlens.forge1110.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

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
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public final class HungerLensHud extends Gui {
    /**
     * Icon-sheet coordinates: food icons sit in row v=27, full at u=52 and half at u=61, the heart
     * at u=52, v=0, and every icon is 9 pixels square.
     */
    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int HEART_ICON_V = 0;
    private static final int ICON_SIZE = 9;
    /**
     * The outline texture holds two 13-pixel frames side by side, the full-icon outline at u=0 and
     * the half-icon outline at u=13, so the atlas is 26 wide and 13 tall.
     */
    private static final int OUTLINE_SIZE = 13;
    private static final int OUTLINE_ATLAS_WIDTH = 26;
    private static final ResourceLocation FOOD_OUTLINE =
            new ResourceLocation("hungerlens", "textures/gui/food_outline.png");
    /**
     * One full back-and-forth lens sweep lasts 2.4 seconds; LENS_SIGMA is the width of its glow,
     * measured in slots.
     */
    private static final long LENS_CYCLE_MS = 2_400L;
    private static final double LENS_SIGMA = 0.68D;
    // Private FoodStats fields, looked up by development and obfuscated name.
    private static final Field FOOD_EXHAUSTION_FIELD = foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD = foodField("foodTimer", "field_75123_d");

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        // Only reacts once the food bar itself has been drawn, so the preview lands on top of it.
        if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }
        Minecraft minecraft = Minecraft.getMinecraft();
        EntityPlayerSP player = minecraft.thePlayer;
        if (player == null || minecraft.gameSettings.hideGUI) {
            return;
        }
        ItemStack stack = foodStack(player);
        if (stack == null || !(stack.getItem() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.getItem();
        HungerPrediction prediction = HungerPredictor.predict(player.getFoodStats().getFoodLevel(),
                player.getFoodStats().getSaturationLevel(), food.getHealAmount(stack),
                food.getSaturationModifier(stack));
        renderPreview(minecraft, player, event.getResolution(), prediction);
    }

    /**
     * Prefers the main hand, falls back to the off hand only when the main hand holds no food, and
     * returns null when neither hand does.
     */
    private static ItemStack foodStack(EntityPlayer player) {
        ItemStack mainHand = player.getHeldItemMainhand();
        if (mainHand != null && mainHand.getItem() instanceof ItemFood) {
            return mainHand;
        }
        ItemStack offHand = player.getHeldItemOffhand();
        return offHand != null && offHand.getItem() instanceof ItemFood ? offHand : null;
    }

    private void renderPreview(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution,
                               HungerPrediction prediction) {
        // Nothing is drawn when eating would add neither food nor saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // barRight is the right edge of the vanilla food bar, 91 pixels right of center; the bar
        // row sits 39 pixels above the bottom.
        int barRight = resolution.getScaledWidth() / 2 + 91;
        int y = resolution.getScaledHeight() - 39;
        // The sentinels 10 and -1 survive only if no slot gains points, for example when the food
        // level would not change; the lens is then skipped but the healing counter can still show.
        int firstPreviewSlot = 10;
        int lastPreviewSlot = -1;
        for (int slot = 0; slot < 10; slot++) {
            if (pointsInSlot(prediction.getFoodAfter(), slot) > pointsInSlot(prediction.getFoodBefore(), slot)) {
                firstPreviewSlot = Math.min(firstPreviewSlot, slot);
                lastPreviewSlot = Math.max(lastPreviewSlot, slot);
            }
        }

        GlStateManager.pushMatrix();
        try {
            minecraft.getTextureManager().bindTexture(ICONS);
            GlStateManager.enableBlend();
            // Standard alpha blending: source alpha over one minus source alpha, with the alpha
            // channel taken from the source.
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);

            if (lastPreviewSlot >= 0) {
                // The lens sweeps back and forth across the gained slots.
                double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
                double radians = cycle * Math.PI * 2.0D;
                // (1 - cos)/2 eases from 0 at the start of the cycle to 1 at mid-cycle and back.
                // For example, at 600 ms the cycle is 0.25, cos is 0, and the lens sits halfway
                // between the first and last gained slots.
                double sweep = (1.0D - Math.cos(radians)) * 0.5D;
                double lensPosition = firstPreviewSlot + (lastPreviewSlot - firstPreviewSlot) * sweep;

                for (int slot = 0; slot < 10; slot++) {
                    int before = pointsInSlot(prediction.getFoodBefore(), slot);
                    int after = pointsInSlot(prediction.getFoodAfter(), slot);
                    if (after <= before) {
                        continue;
                    }

                    // Slots count leftward from the bar's right edge, 8 pixels apart, so slot 0 is
                    // the rightmost icon.
                    int x = barRight - slot * 8 - ICON_SIZE;
                    double lensDistance = slot - lensPosition;
                    // Gaussian falloff by slot distance. At distance 0 the glow is 1 and alpha
                    // 0.70; at distance 1 the glow is exp(-1/0.9248), about 0.34, giving alpha
                    // about 0.54; distant slots settle toward 0.46.
                    float lensGlow = (float) Math.exp(-(lensDistance * lensDistance) / (2.0D * LENS_SIGMA * LENS_SIGMA));
                    float alpha = 0.46F + lensGlow * 0.24F;
                    int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                    drawFoodOutline(minecraft, x, y, after == 2, lensGlow);
                    // drawFoodOutline bound its own texture and switched to additive blending, so
                    // both are restored before drawing the icon.
                    minecraft.getTextureManager().bindTexture(ICONS);
                    GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
                    GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
                    drawTexturedModalRect(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
                }
            }

            // Runs even when no slot gains points, as long as the estimate is positive.
            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            // Runs in finally so blend and color changes do not leak into later overlay elements,
            // even if drawing throws.
            restoreGuiState();
            GlStateManager.popMatrix();
        }
    }

    private void drawFoodOutline(Minecraft minecraft, int x, int y, boolean fullIcon, float strength) {
        minecraft.getTextureManager().bindTexture(FOOD_OUTLINE);
        GlStateManager.enableBlend();
        // Additive blending (source alpha, one) makes the outline brighten whatever is beneath it;
        // its alpha rises from 0.34 to 0.74 with the lens glow.
        GlStateManager.tryBlendFuncSeparate(770, 1, 1, 0);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.34F + strength * 0.40F);
        float outlineU = fullIcon ? 0.0F : OUTLINE_SIZE;
        // (13 - 9) / 2 = 2, so the 13-pixel outline starts 2 pixels up and left and is centered on
        // the 9-pixel icon.
        drawModalRectWithCustomSizedTexture(x - ((OUTLINE_SIZE - ICON_SIZE) / 2), y - ((OUTLINE_SIZE - ICON_SIZE) / 2),
                outlineU, 0.0F, OUTLINE_SIZE, OUTLINE_SIZE, OUTLINE_ATLAS_WIDTH, OUTLINE_SIZE);
    }

    private int estimatedHealingHeartTenths(EntityPlayer player, HungerPrediction prediction) {
        // With the natural regeneration rule off, the estimate is 0 and the counter stays hidden.
        if (!player.worldObj.getGameRules().getBoolean("naturalRegeneration")) {
            return 0;
        }

        FoodStats stats = player.getFoodStats();
        float missingHealth = player.getMaxHealth() - player.getHealth();
        // Exhaustion and the food timer read as 0 if their field lookup failed; the last argument
        // is false on peaceful difficulty.
        float healingPoints = HungerPredictor.estimateAdditionalHealingPoints(prediction,
                readFloat(FOOD_EXHAUSTION_FIELD, stats), readInt(FOOD_TIMER_FIELD, stats),
                missingHealth, player.worldObj.getDifficulty() != EnumDifficulty.PEACEFUL);
        // One health point is half a heart, or 5 tenths, so 3 points become 15 tenths, shown as
        // 1.5; negative estimates clamp to 0.
        return Math.max(0, Math.round(healingPoints * 5.0F));
    }

    private void drawHealingCounter(Minecraft minecraft, int x, int y, int healingHeartTenths) {
        minecraft.getTextureManager().bindTexture(ICONS);
        GlStateManager.tryBlendFuncSeparate(770, 1, 1, 0);
        // Two faint red copies, drawn additively one pixel left and right, give the heart a glow
        // before the opaque heart is drawn on top.
        GlStateManager.color(1.0F, 0.18F, 0.18F, 0.16F);
        drawTexturedModalRect(x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        drawTexturedModalRect(x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.95F);
        drawTexturedModalRect(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // The pale red label starts one pixel past the 9-pixel heart.
        minecraft.fontRendererObj.drawStringWithShadow("+" + formatHearts(healingHeartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    /**
     * Formats tenths without a trailing .0: 15 gives "1.5" and 20 gives "2".
     */
    private static String formatHearts(int heartTenths) {
        return heartTenths % 10 == 0 ? Integer.toString(heartTenths / 10)
                : (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Returns null when neither name resolves, so class loading does not fail and the readers
     * below fall back to 0.
     */
    private static Field foodField(String developmentName, String runtimeName) {
        try {
            return ReflectionHelper.findField(FoodStats.class, developmentName, runtimeName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Returns 0 when the field was not found or cannot be accessed.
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

    /**
     * Integer counterpart of readFloat, with the same 0 fallback.
     */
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
     * Leaves opaque white color, standard alpha blending, alpha test and texturing on, and
     * blending off for whatever draws next.
     */
    private static void restoreGuiState() {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }

    /**
     * Each of the 10 bar slots holds 2 of the 20 food points. Slot s gets foodLevel - 2s, clamped
     * to 0..2, so food 7 gives slots 0 to 2 two points each, slot 3 one, and later slots none.
     */
    private static int pointsInSlot(int foodLevel, int slot) {
        int points = foodLevel - slot * 2;
        return points <= 0 ? 0 : Math.min(points, 2);
    }
}
