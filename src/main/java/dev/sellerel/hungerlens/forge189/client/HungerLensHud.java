/*
 * Draws a preview over the vanilla food bar when the player holds food, using HungerPredictor's
 * before and after food levels. Each icon slot that would gain points gets an additive glowing
 * outline and a translucent food icon. Their brightness follows a Gaussian lens whose centre
 * sweeps back and forth across those slots over a 2.4 s cycle. It also estimates the extra healing
 * eating would cause, using FoodStats' exhaustion and timer fields read through reflection, and
 * prints it beside a heart to the right of the bar. All GL state is pushed before drawing and
 * popped in a finally block, so vanilla rendering afterwards sees its own state.
 */
package dev.sellerel.hungerlens.forge189.client;

import dev.sellerel.hungerlens.core.HungerPrediction;
import dev.sellerel.hungerlens.core.HungerPredictor;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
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
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.opengl.GL11;

public final class HungerLensHud extends Gui {
    private static final ResourceLocation FOOD_OUTLINE =
            new ResourceLocation("hungerlens", "textures/gui/food_outline.png");
    private static final int ICON_SIZE = 9;
    private static final int OUTLINE_SIZE = 13;
    /**
     * The outline texture holds two 13-pixel outlines side by side: the full-icon outline at u 0
     * and the half-icon outline at u 13.
     */
    private static final int OUTLINE_ATLAS_WIDTH = 26;
    /**
     * U/V offsets into the inherited vanilla icons sheet; each icon there is ICON_SIZE pixels
     * square.
     */
    private static final int FOOD_ICON_V = 27;
    private static final int HEART_ICON_V = 0;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final long LENS_CYCLE_MS = 2400L;
    private static final double LENS_SIGMA = 0.68D;
    /**
     * The field is looked up under either given name; when neither is found it is null, and reads
     * of it then yield 0.
     */
    private static final Field FOOD_EXHAUSTION_FIELD =
            foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD =
            foodField("foodTimer", "field_75123_d");

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        // The handler runs for every overlay element, but drawing only after FOOD places the
        // preview on top of the vanilla food icons.
        if (event.type != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }

        Minecraft minecraft = Minecraft.getMinecraft();
        EntityPlayerSP player = minecraft.thePlayer;
        if (player == null || minecraft.gameSettings.hideGUI) {
            return;
        }

        ItemStack stack = player.getHeldItem();
        if (stack == null || !(stack.getItem() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.getItem();
        HungerPrediction prediction = HungerPredictor.predict(
                player.getFoodStats().getFoodLevel(),
                player.getFoodStats().getSaturationLevel(),
                food.getHealAmount(stack),
                food.getSaturationModifier(stack));
        renderPreview(minecraft, player, event.resolution, prediction);
    }

    private void renderPreview(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution,
                               HungerPrediction prediction) {
        // A food that adds neither food points nor saturation has nothing to preview.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // The food bar's right edge is 91 px right of centre and its icon row is 39 px above the
        // bottom; slots are counted from the right.
        int barRight = resolution.getScaledWidth() / 2 + 91;
        int y = resolution.getScaledHeight() - 39;
        // These start out of range so the first gaining slot replaces both. lastPreviewSlot stays
        // -1 when no slot gains, for example on a saturation-only gain; that skips the lens but
        // still allows the healing counter.
        int firstPreviewSlot = 10;
        int lastPreviewSlot = -1;

        for (int slot = 0; slot < 10; slot++) {
            // For example, going from 13 to 17 points gives slots 6 (1→2), 7 (0→2) and 8 (0→1) a
            // gain, so first is 6 and last is 8.
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            if (after > before) {
                firstPreviewSlot = Math.min(firstPreviewSlot, slot);
                lastPreviewSlot = Math.max(lastPreviewSlot, slot);
            }
        }

        // Saving every attribute and the matrix lets the finally block restore them even if a draw
        // call throws.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving ordinary alpha
            // blending for colour, with source alpha kept as-is.
            OpenGlHelper.glBlendFunc(770, 771, 1, 0);

            if (lastPreviewSlot >= 0) {
                // The lens centre sweeps back and forth across the previewed slots.
                double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
                // A raised cosine that moves 0→1→0 over one cycle; at cycle 0.5 it is 1, so with
                // slots 6..8 the centre sits on slot 8.
                double traveling = 0.5D * (1.0D - Math.cos(cycle * Math.PI * 2.0D));
                double previewSpan = lastPreviewSlot - firstPreviewSlot;
                double center = firstPreviewSlot + previewSpan * traveling;
                // 2σ² = 0.9248, so a slot one step from the centre gets exp(-1/0.9248) ≈ 0.34 of
                // the full lens strength.
                double denominator = 2.0D * LENS_SIGMA * LENS_SIGMA;

                for (int slot = 0; slot < 10; slot++) {
                    int before = pointsInSlot(prediction.getFoodBefore(), slot);
                    int after = pointsInSlot(prediction.getFoodAfter(), slot);
                    if (after <= before) {
                        continue;
                    }

                    // Slot 0 is the rightmost icon (barRight − 9), and each further slot is 8 px
                    // left, so adjacent 9 px icons overlap by one column.
                    int x = barRight - slot * 8 - ICON_SIZE;
                    double distance = slot - center;
                    // Gaussian falloff by distance from the lens centre.
                    float lensFalloff = (float) Math.exp(-(distance * distance) / denominator);
                    // Two gained points in the slot means a full icon; one means a half icon.
                    drawFoodOutline(minecraft, x, y, after == 2, lensFalloff);

                    // The outline bound its own texture and an additive blend, so both are reset
                    // before each icon.
                    minecraft.getTextureManager().bindTexture(icons);
                    OpenGlHelper.glBlendFunc(770, 771, 1, 0);
                    // Icon alpha ranges from 0.46 far from the lens to 0.70 at its centre.
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.46F + lensFalloff * 0.24F);
                    int textureU = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                    drawTexturedModalRect(x, y, textureU, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
                }
            }

            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                // The counter starts 6 px right of the food bar's right edge, on the same row.
                drawHealingCounter(minecraft, barRight + 6, y, healingHeartTenths);
            }
        } finally {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    private void drawFoodOutline(Minecraft minecraft, int x, int y, boolean fullIcon, float lensFalloff) {
        minecraft.getTextureManager().bindTexture(FOOD_OUTLINE);
        // Source-alpha times ONE makes the outline add light to what is below it, producing a
        // glow.
        OpenGlHelper.glBlendFunc(770, 1, 1, 0);
        // Outline alpha ranges from 0.34 to 0.74 with the lens falloff.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.34F + lensFalloff * 0.40F);
        float outlineU = fullIcon ? 0.0F : OUTLINE_SIZE;
        // The 13 px outline is 2 px larger than the 9 px icon on each side, so shifting by 2
        // centres it on the icon.
        drawModalRectWithCustomSizedTexture(
                x - 2,
                y - 2,
                outlineU,
                0.0F,
                OUTLINE_SIZE,
                OUTLINE_SIZE,
                OUTLINE_ATLAS_WIDTH,
                OUTLINE_SIZE);
    }

    private int estimatedHealingHeartTenths(EntityPlayer player, HungerPrediction prediction) {
        // When the naturalRegeneration game rule is off, no healing is shown.
        if (!player.worldObj.getGameRules().getBoolean("naturalRegeneration")) {
            return 0;
        }

        FoodStats stats = player.getFoodStats();
        // Exhaustion and the food timer come from reflection and are 0 if unreadable; missing
        // health and whether the difficulty is above peaceful complete the input.
        float pointsHealed = HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(
                prediction,
                readFloat(FOOD_EXHAUSTION_FIELD, stats),
                readInt(FOOD_TIMER_FIELD, stats),
                player.getMaxHealth() - player.getHealth(),
                player.worldObj.getDifficulty() != EnumDifficulty.PEACEFUL);
        // One heart is two health points, so tenths of a heart equal points × 5; 3.0 points gives
        // 15, shown as "+1.5". Negative estimates become 0.
        return Math.max(0, Math.round(pointsHealed * 5.0F));
    }

    private void drawHealingCounter(Minecraft minecraft, int x, int y, int healingHeartTenths) {
        minecraft.getTextureManager().bindTexture(icons);
        OpenGlHelper.glBlendFunc(770, 771, 1, 0);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.92F);
        drawTexturedModalRect(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.fontRendererObj.drawStringWithShadow(
                "+" + formatHearts(healingHeartTenths), x + ICON_SIZE + 1, y + 1, 0xFFFFB6B6);
    }

    /**
     * Formats tenths of a heart: 20 gives "2" and 15 gives "1.5".
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    private static int pointsInSlot(int foodLevel, int slot) {
        // Each slot holds up to two food points, slot 0 covering points 1–2; at level 13, slot 6
        // has 13 − 12 = 1 point, a half icon.
        int points = foodLevel - slot * 2;
        if (points <= 0) {
            return 0;
        }
        return Math.min(points, 2);
    }

    private static Field foodField(String developmentName, String runtimeName) {
        // Any runtime exception from the lookup becomes null, so the HUD still draws, with these
        // inputs read as 0.
        try {
            return ReflectionHelper.findField(FoodStats.class, developmentName, runtimeName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private static float readFloat(Field field, FoodStats stats) {
        if (field == null) {
            return 0.0F;
        }
        try {
            // If access is refused, 0 is used, the same fallback as a missing field.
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
}
