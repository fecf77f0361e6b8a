/*
 * Draws two overlays. After the hotbar, it frames the hotbar slot that SmartFoodSelector picks as
 * the best food, with a pulsing gold border. After the food bar, if the held food's points exceed
 * the room left in the 20-point bar, it prints the wasted amount in shanks in red. The selector's
 * choice is cached per instance and keyed by an int fingerprint built from the hotbar foods and
 * the player's food, health and world state. The selector therefore reruns only when that
 * fingerprint changes. Exhaustion and the food timer are read from FoodStats through reflection
 * and fall back to 0.
 */
package dev.sellerel.hungerlens.forge189.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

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
import net.minecraft.world.EnumDifficulty;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.opengl.GL11;

public final class SmartBiteHud extends Gui {
    /**
     * The frame alpha completes one pulse every 1.6 s.
     */
    private static final long PULSE_MS = 1600L;
    /**
     * Holds RGB only; color() ORs the alpha in.
     */
    private static final int GOLD_RGB = 0xFFD45A;
    private static final Field FOOD_EXHAUSTION_FIELD =
            foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD =
            foodField("foodTimer", "field_75123_d");

    /**
     * Stays false until the first choice is computed, so an unset fingerprint of 0 can never
     * match.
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

        // The handler receives every overlay element's Post event and acts only on HOTBAR and
        // FOOD.
        if (event.type == RenderGameOverlayEvent.ElementType.HOTBAR) {
            renderBestSlot(player, event.resolution);
        } else if (event.type == RenderGameOverlayEvent.ElementType.FOOD) {
            renderWasteWarning(minecraft, player, event.resolution);
        }
    }

    private void renderBestSlot(EntityPlayer player, ScaledResolution resolution) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        // Null means there is no highlight to draw.
        if (choice == null) {
            return;
        }

        // The hotbar starts 91 px left of centre with 20 px per slot; on a 400 px wide screen,
        // slot 3 gives 200 − 91 + 60 = 169.
        int x = resolution.getScaledWidth() / 2 - 91 + choice.getSlot() * 20;
        int y = resolution.getScaledHeight() - 23;
        float pulse = pulse();
        // As the pulse goes from 0 to 1, the outer alpha rises from 30 to 58 and the inner from
        // 125 to 195, out of 255.
        int outerColor = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int innerColor = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            OpenGlHelper.glBlendFunc(770, 771, 1, 0);
            // A 24 px frame starting 1 px further out surrounds a 22 px frame, forming a 2 px ring
            // with a faint outer edge.
            drawFrame(x - 1, y - 1, 24, outerColor);
            drawFrame(x, y, 22, innerColor);
        } finally {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    private void renderWasteWarning(Minecraft minecraft, EntityPlayer player, ScaledResolution resolution) {
        ItemStack stack = player.getHeldItem();
        if (stack == null || !(stack.getItem() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) stack.getItem();
        int halfShanks = food.getHealAmount(stack);
        // Room left is 20 minus the current level; at level 17, a food worth 8 uses 3, so 5
        // half-shanks are wasted, shown as "-2.5".
        int usefulHalfShanks = Math.min(halfShanks, 20 - player.getFoodStats().getFoodLevel());
        int wastedHalfShanks = Math.max(0, halfShanks - usefulHalfShanks);
        if (wastedHalfShanks <= 0) {
            return;
        }

        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The text is placed 97 px right of centre and 48 px above the bottom.
            minecraft.fontRendererObj.drawStringWithShadow(
                    "-" + formatShanks(wastedHalfShanks),
                    resolution.getScaledWidth() / 2 + 97,
                    resolution.getScaledHeight() - 48,
                    0xFFFF7373);
        } finally {
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    private SmartFoodSelector.Choice smartChoice(EntityPlayer player) {
        // Candidates are indexed by hotbar slot; slots without food stay null in the array passed
        // to the selector.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int candidateCount = 0;
        Object firstFoodItem = null;
        boolean variedInventory = false;
        // Slots without food still multiply the hash by 31, so moving a food to another slot
        // changes the fingerprint.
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

            // Foods are compared by item identity, so several stacks of the same item do not count
            // as varied.
            if (firstFoodItem == null) {
                firstFoodItem = stack.getItem();
            } else if (firstFoodItem != stack.getItem()) {
                variedInventory = true;
            }

            // The item's identity hash, its points and its saturation modifier bits each feed the
            // fingerprint.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // With fewer than two foods, or only one kind of food, there is nothing to choose between.
        // The cache is left untouched in that case.
        if (candidateCount < 2 || !variedInventory) {
            return null;
        }

        FoodStats stats = player.getFoodStats();
        boolean naturalHealing = player.worldObj.getGameRules().getBoolean("naturalRegeneration");
        boolean foodCanDrop = player.worldObj.getDifficulty() != EnumDifficulty.PEACEFUL;
        float exhaustion = readFloat(FOOD_EXHAUSTION_FIELD, stats);
        int foodTimer = readInt(FOOD_TIMER_FIELD, stats);
        float missingHealth = player.getMaxHealth() - player.getHealth();
        // Folding in the player state after the hotbar means any change in food level, saturation,
        // exhaustion, timer, missing health, regeneration rule or difficulty forces a new choice.
        fingerprint = stateFingerprint(
                fingerprint,
                stats,
                exhaustion,
                foodTimer,
                missingHealth,
                naturalHealing,
                foodCanDrop);

        // Reuse the previous choice while hotbar and player state are unchanged.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose(
                candidates,
                stats.getFoodLevel(),
                stats.getSaturationLevel(),
                exhaustion,
                foodTimer,
                missingHealth,
                foodCanDrop,
                naturalHealing,
                true);
        // The cache is updated only after choose returns, so an exception leaves the previous
        // entry in place.
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    private static int stateFingerprint(int fingerprint, FoodStats stats, float exhaustion, int foodTimer,
                                        float missingHealth, boolean naturalHealing, boolean foodCanDrop) {
        int result = fingerprint;
        result = result * 31 + stats.getFoodLevel();
        // Raw float bits make even a tiny change in saturation alter the hash.
        result = result * 31 + Float.floatToIntBits(stats.getSaturationLevel());
        result = result * 31 + Float.floatToIntBits(exhaustion);
        result = result * 31 + foodTimer;
        result = result * 31 + Float.floatToIntBits(missingHealth);
        result = result * 31 + (naturalHealing ? 1 : 0);
        result = result * 31 + (foodCanDrop ? 1 : 0);
        return result;
    }

    private static void drawFrame(int x, int y, int size, int color) {
        // The four 1 px edges are top, bottom, left and right. The sides exclude the corner pixels
        // so that no translucent pixel is drawn twice, which would make the corners denser.
        drawRect(x, y, x + size, y + 1, color);
        drawRect(x, y + size - 1, x + size, y + size, color);
        drawRect(x, y + 1, x + 1, y + size - 1, color);
        drawRect(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    private static float pulse() {
        // A raised cosine from 0 to 1 and back each period; at 400 ms into the 1600 ms cycle it is
        // 0.5.
        double cycle = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) (0.5D * (1.0D - Math.cos(cycle * Math.PI * 2.0D)));
    }

    private static int color(int rgb, int alpha) {
        // The alpha must stay within 0..255 to fit the top byte; the callers pass at most 195.
        return (alpha << 24) | rgb;
    }

    private static String formatShanks(int halfShanks) {
        // An even count is whole shanks (4 gives "2"); an odd count adds a half (5 gives "2.5").
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }

    private static Field foodField(String developmentName, String runtimeName) {
        try {
            // If the lookup throws any runtime exception, the field is null and reads fall back to
            // 0.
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
