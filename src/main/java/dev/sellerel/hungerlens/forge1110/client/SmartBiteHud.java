/*
 * Adds two HUD hints. After the hotbar renders, it collects the food in the nine hotbar slots.
 * When at least two slots hold food and not all are the same item, it asks SmartFoodSelector for a
 * choice and frames that slot with a pulsing gold border. The choice is cached on this instance
 * and recomputed only when a hash of the hotbar foods and the player's food, saturation,
 * exhaustion, timer, missing health and rule flags changes. After the food bar renders, it shows
 * in red how many shanks of the held food would go past the 20-point cap.
 */
package dev.sellerel.hungerlens.forge1110.client;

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
     * One full pulse, dim to bright and back, takes 1.6 seconds.
     */
    private static final long PULSE_MS = 1_600L;

    /**
     * Plain RGB with no alpha byte; color() adds the alpha each frame.
     */
    private static final int GOLD_RGB = 0xFFD45A;
    // Private FoodStats fields, looked up by development and obfuscated name.
    private static final Field FOOD_EXHAUSTION_FIELD = foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD = foodField("foodTimer", "field_75123_d");
    /**
     * Per-instance cache kept across frames. cacheValid is false until the first computed choice;
     * a null choice from the selector is cached like any other.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    @SubscribeEvent
    public void afterOverlay(RenderGameOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.getMinecraft();
        EntityPlayerSP player = minecraft.thePlayer;
        if (player == null || minecraft.gameSettings.hideGUI) {
            return;
        }

        // One handler serves both hints and dispatches on the element just drawn.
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

        // The centered hotbar is 182 pixels wide with slots 20 pixels apart, so slot 2 starts at
        // center - 91 + 40; the frame row sits 23 pixels above the bottom.
        int x = resolution.getScaledWidth() / 2 - 91 + choice.getSlot() * 20;
        int y = resolution.getScaledHeight() - 23;
        float pulse = pulse();
        // Alphas pulse between 30 and 58 for the outer frame and between 125 and 195 for the inner
        // frame, staying within the 0..255 that color() needs.
        int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        GlStateManager.pushMatrix();
        try {
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            // A 24-pixel frame one pixel outside a 22-pixel frame forms a two-line border, faint
            // outside and stronger inside.
            drawFrame(x - 1, y - 1, 24, outer);
            drawFrame(x, y, 22, inner);
        } finally {
            restoreGuiState();
            GlStateManager.popMatrix();
        }
    }

    private void renderWasteWarning(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution) {
        ItemStack stack = foodStack(player);
        if (stack == null || !(stack.getItem() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.getItem();
        int nutrition = food.getHealAmount(stack);
        // Food cannot exceed 20, so only 20 - level points count. For example, level 17 and
        // nutrition 6 leave 3 useful and 3 wasted, shown as -1.5.
        int useful = Math.min(nutrition, 20 - player.getFoodStats().getFoodLevel());
        int wasted = Math.max(0, nutrition - useful);
        if (wasted <= 0) {
            return;
        }

        GlStateManager.pushMatrix();
        try {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            minecraft.fontRendererObj.drawStringWithShadow("-" + formatShanks(wasted),
                    resolution.getScaledWidth() / 2 + 97, resolution.getScaledHeight() - 48, 0xFFFF7373);
        } finally {
            restoreGuiState();
            GlStateManager.popMatrix();
        }
    }

    private SmartFoodSelector.Choice smartChoice(EntityPlayer player) {
        // Indexed by slot, so non-food slots stay null in the array passed to the selector.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Object firstItem = null;
        boolean hasAlternative = false;
        // 17 and 31 build a running hash. Non-food slots still multiply by 31, so the same foods
        // in different slots give different fingerprints.
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.inventory.getStackInSlot(slot);
            if (stack == null || !(stack.getItem() instanceof ItemFood)) {
                fingerprint *= 31;
                continue;
            }
            ItemFood food = (ItemFood) stack.getItem();
            int nutrition = food.getHealAmount(stack);
            float modifier = food.getSaturationModifier(stack);
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            candidateCount++;
            if (firstItem == null) {
                firstItem = stack.getItem();
            } else if (firstItem != stack.getItem()) {
                hasAlternative = true;
            }
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // Fewer than two foods, or only one kind, means nothing to recommend; the cache is left as
        // it was.
        if (candidateCount < 2 || !hasAlternative) {
            return null;
        }

        FoodStats stats = player.getFoodStats();
        boolean naturalRegeneration = player.worldObj.getGameRules().getBoolean("naturalRegeneration");
        boolean foodCanDrop = player.worldObj.getDifficulty() != EnumDifficulty.PEACEFUL;
        float exhaustion = readFloat(FOOD_EXHAUSTION_FIELD, stats);
        int foodTimer = readInt(FOOD_TIMER_FIELD, stats);
        float missingHealth = player.getMaxHealth() - player.getHealth();
        // Player state is folded into the same hash, so a change in food, health or rules forces a
        // fresh choice rather than reusing the cached one.
        fingerprint = stateFingerprint(fingerprint, stats, exhaustion, foodTimer,
                missingHealth, naturalRegeneration, foodCanDrop);
        // Reuse the last choice while hotbar and player state are unchanged.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        // Recomputes the choice and stores it with the fingerprint that produced it.
        cachedChoice = SmartFoodSelector.choose(candidates, stats.getFoodLevel(),
                stats.getSaturationLevel(), exhaustion, foodTimer, missingHealth,
                foodCanDrop, naturalRegeneration, false);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Uses the same hand order as the food preview: main hand first, then off hand, otherwise
     * null.
     */
    private static ItemStack foodStack(EntityPlayer player) {
        ItemStack mainHand = player.getHeldItemMainhand();
        if (mainHand != null && mainHand.getItem() instanceof ItemFood) {
            return mainHand;
        }
        ItemStack offHand = player.getHeldItemOffhand();
        return offHand != null && offHand.getItem() instanceof ItemFood ? offHand : null;
    }

    /**
     * Continues the hotbar hash with the same multiply-by-31 pattern; floats enter as their raw
     * bit patterns, not rounded values.
     */
    private static int stateFingerprint(int fingerprint, FoodStats stats, float exhaustion,
                                        int foodTimer, float missingHealth,
                                        boolean naturalRegeneration, boolean foodCanDrop) {
        int result = fingerprint;
        result = result * 31 + stats.getFoodLevel();
        result = result * 31 + Float.floatToIntBits(stats.getSaturationLevel());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalRegeneration ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    /**
     * Draws four one-pixel strips. The top and bottom span the full width, while the sides skip
     * the corner rows, so no translucent pixel is drawn twice.
     */
    private static void drawFrame(int x, int y, int size, int color) {
        drawRect(x, y, x + size, y + 1, color);
        drawRect(x, y + size - 1, x + size, y + size, color);
        drawRect(x, y + 1, x + 1, y + size - 1, color);
        drawRect(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Returns 0 at the start of each 1600 ms period and 1 at 800 ms, easing between them with (1 -
     * cos)/2.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Packs the alpha into the top byte of an ARGB int; alpha 195 on GOLD_RGB gives 0xC3FFD45A.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * The input counts food points, two per shank icon, so an odd count gets .5: 3 gives "1.5" and
     * 4 gives "2".
     */
    private static String formatShanks(int halfShanks) {
        return (halfShanks & 1) == 0
                ? Integer.toString(halfShanks / 2)
                : (halfShanks / 2) + ".5";
    }

    /**
     * Returns null when neither name resolves, so loading continues and the reads fall back to 0.
     */
    private static Field foodField(String developmentName, String runtimeName) {
        try {
            return ReflectionHelper.findField(FoodStats.class, developmentName, runtimeName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Returns 0 when the field is missing or cannot be accessed.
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
     * blending off for later overlay drawing.
     */
    private static void restoreGuiState() {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        GlStateManager.enableAlpha();
        GlStateManager.enableTexture2D();
        GlStateManager.disableBlend();
    }
}
