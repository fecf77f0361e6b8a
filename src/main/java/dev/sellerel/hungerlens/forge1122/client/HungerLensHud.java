/*
 * Previews what eating the held food would add, drawn over the food bar after that element
 * renders. afterFoodBar picks the main-hand food, else the off-hand food, asks HungerPredictor for
 * before and after values, and passes the prediction to renderPreview. renderPreview outlines and
 * tints each shank slot that would gain points, with a brightness lens sweeping across those
 * slots. It then draws a heart counter for the health the food is estimated to restore, using
 * exhaustion and timer values read from FoodStats by reflection. GL changes are undone in a
 * finally block.
 */
package dev.sellerel.hungerlens.forge1122.client;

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

    private static final int FOOD_ICON_V = 27;
    private static final int FULL_FOOD_ICON_U = 52;
    private static final int HALF_FOOD_ICON_U = 61;
    private static final int FULL_HEART_ICON_U = 52;
    private static final int HEART_ICON_V = 0;
    private static final int ICON_SIZE = 9;
    /**
     * The outline texture holds two 13-pixel frames side by side, the full shank at u 0 and the
     * half shank at u 13, hence the 26-pixel atlas width.
     */
    private static final int OUTLINE_SIZE = 13;
    private static final int OUTLINE_ATLAS_WIDTH = 26;
    private static final ResourceLocation FOOD_OUTLINE =
            new ResourceLocation("hungerlens", "textures/gui/food_outline.png");
    /**
     * One full there-and-back sweep of the lens, in milliseconds.
     */
    private static final long LENS_CYCLE_MS = 2400L;
    /**
     * Gaussian width in slots: a slot one away from the lens center gets about 0.34 of the peak
     * brightness.
     */
    private static final double LENS_SIGMA = 0.68D;
    /**
     * Resolved once at class load under either name; null when neither is found, and then
     * readFloat and readInt return 0.
     */
    private static final Field FOOD_EXHAUSTION_FIELD =
            foodField("foodExhaustionLevel", "field_75126_c");
    private static final Field FOOD_TIMER_FIELD =
            foodField("foodTimer", "field_75123_d");

    @SubscribeEvent
    public void afterFoodBar(RenderGameOverlayEvent.Post event) {
        // Acts only after the FOOD element, so the preview draws over the food bar.
        if (event.getType() != RenderGameOverlayEvent.ElementType.FOOD) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        // Nothing is drawn without a player or while the settings flag field_74319_N is set.
        if (player == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }

        ItemStack foodStack = foodStack(player);
        if (foodStack == null || !(foodStack.func_77973_b() instanceof ItemFood)) {
            return;
        }

        ItemFood food = (ItemFood) foodStack.func_77973_b();
        HungerPrediction prediction = HungerPredictor.predict(
                player.func_71024_bL().func_75116_a(),
                player.func_71024_bL().func_75115_e(),
                food.func_150905_g(foodStack),
                food.func_150906_h(foodStack));

        renderPreview(minecraft, player, event.getResolution(), prediction);
    }

    /**
     * The main hand wins when both hands hold food; returns null if neither does.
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

    private void renderPreview(
            Minecraft minecraft,
            EntityPlayer player,
            ScaledResolution resolution,
            HungerPrediction prediction) {
        // Skips food whose prediction shows no gain in points or saturation.
        if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= 0.0F) {
            return;
        }

        // Slot 0 is the rightmost shank: its icon ends at rightEdge (half width plus 91), and each
        // further slot sits 8 pixels to the left.
        int rightEdge = resolution.func_78326_a() / 2 + 91;
        int top = resolution.func_78328_b() - 39;
        // first starts at 10 and last at -1, so last stays -1 when no slot gains and the shank
        // drawing is skipped. For food 13 going to 17, slots 6 (1 to 2), 7 (0 to 2) and 8 (0 to 1)
        // change, giving 6 and 8.
        int firstChangedSlot = 10;
        int lastChangedSlot = -1;
        for (int slot = 0; slot < 10; slot++) {
            int before = pointsInSlot(prediction.getFoodBefore(), slot);
            int after = pointsInSlot(prediction.getFoodAfter(), slot);
            if (after > before) {
                firstChangedSlot = Math.min(firstChangedSlot, slot);
                lastChangedSlot = Math.max(lastChangedSlot, slot);
            }
        }

        GlStateManager.func_179094_E();
        try {
            minecraft.func_110434_K().func_110577_a(field_110324_m);
            GlStateManager.func_179147_l();
            GlStateManager.func_179120_a(770, 771, 1, 0);

            if (lastChangedSlot >= 0) {
                // The lens sweeps back and forth across the slots that would be filled.
                double cycle = (System.currentTimeMillis() % LENS_CYCLE_MS) / (double) LENS_CYCLE_MS;
                // sweep eases from 0 to 1 and back to 0 over one cycle along a cosine, so halfway
                // through the cycle the lens sits on lastChangedSlot.
                double sweep = (1.0D - Math.cos(cycle * Math.PI * 2.0D)) * 0.5D;
                double lensPosition = firstChangedSlot + (lastChangedSlot - firstChangedSlot) * sweep;

                for (int slot = 0; slot < 10; slot++) {
                    int before = pointsInSlot(prediction.getFoodBefore(), slot);
                    int after = pointsInSlot(prediction.getFoodAfter(), slot);
                    if (after <= before) {
                        continue;
                    }

                    int x = rightEdge - (slot * 8) - ICON_SIZE;
                    double distance = slot - lensPosition;
                    // Gaussian falloff that is 1 at the lens center, so alpha ranges from 0.46 far
                    // away to 0.70 under the lens.
                    float lens = (float) Math.exp(-(distance * distance)
                            / (2.0D * LENS_SIGMA * LENS_SIGMA));
                    float alpha = 0.46F + (lens * 0.24F);
                    // A slot ending with 2 points shows a full shank, and one ending with 1 point
                    // shows a half shank.
                    int u = after == 2 ? FULL_FOOD_ICON_U : HALF_FOOD_ICON_U;
                    // The outline is drawn first so the shank icon lands on top of it.
                    drawFoodOutline(minecraft, x, top, after == 2, lens);

                    // drawFoodOutline binds its own texture and blend factors, so the icon texture
                    // and the 770/771 factors are set again for every slot.
                    minecraft.func_110434_K().func_110577_a(field_110324_m);
                    GlStateManager.func_179120_a(770, 771, 1, 0);
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
                    func_73729_b(x, top, u, FOOD_ICON_V, ICON_SIZE, ICON_SIZE);
                }
            }

            // Checked even when no shank changes, since the estimate also takes the prediction's
            // saturation into account.
            int healingHeartTenths = estimatedHealingHeartTenths(player, prediction);
            if (healingHeartTenths > 0) {
                drawHealingCounter(minecraft, rightEdge + 6, top, healingHeartTenths);
            }
        } finally {
            // finally resets the GL state and balances the push before try, even if a draw throws.
            restoreGuiState();
            GlStateManager.func_179121_F();
        }
    }

    private void drawFoodOutline(Minecraft minecraft, int x, int y, boolean fullIcon, float lens) {
        minecraft.func_110434_K().func_110577_a(FOOD_OUTLINE);
        GlStateManager.func_179147_l();
        // The outline uses a different destination factor than the icons; renderPreview sets 771
        // again before each icon.
        GlStateManager.func_179120_a(770, 1, 1, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.34F + (lens * 0.40F));

        float u = fullIcon ? 0.0F : OUTLINE_SIZE;
        // The 13-pixel frame is offset by 2 so it centers on the 9-pixel icon, and u picks the
        // full or half frame from the atlas.
        func_146110_a(x - 2, y - 2, u, 0.0F, OUTLINE_SIZE, OUTLINE_SIZE,
                OUTLINE_ATLAS_WIDTH, OUTLINE_SIZE);
    }

    private int estimatedHealingHeartTenths(EntityPlayer player, HungerPrediction prediction) {
        // Returns 0 when the naturalRegeneration game rule is off, which hides the counter.
        if (!player.field_70170_p.func_82736_K().func_82766_b("naturalRegeneration")) {
            return 0;
        }

        FoodStats foodStats = player.func_71024_bL();
        float missingHealth = player.func_110138_aP() - player.func_110143_aJ();
        // The difficulty flag is false only on peaceful, and both reflective reads fall back to 0
        // if their fields were not found.
        float recovered = HungerPredictor.estimateAdditionalHealingPoints(
                prediction,
                readFloat(FOOD_EXHAUSTION_FIELD, foodStats),
                readInt(FOOD_TIMER_FIELD, foodStats),
                missingHealth,
                player.field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL);
        // recovered is in health points and one heart is two points, so multiplying by 5 gives
        // tenths of a heart: 3 points become 15, shown as +1.5.
        return Math.max(0, Math.round(recovered * 5.0F));
    }

    private void drawHealingCounter(Minecraft minecraft, int x, int y, int heartTenths) {
        minecraft.func_110434_K().func_110577_a(field_110324_m);
        GlStateManager.func_179120_a(770, 1, 1, 0);
        // Two faint copies, offset one pixel left and right, give a soft glow behind the main
        // heart drawn next.
        GlStateManager.func_179131_c(1.0F, 0.18F, 0.18F, 0.16F);
        func_73729_b(x - 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        func_73729_b(x + 1, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.95F);
        func_73729_b(x, y, FULL_HEART_ICON_U, HEART_ICON_V, ICON_SIZE, ICON_SIZE);
        // Color goes back to opaque white so the text is not tinted by the heart color.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.field_71466_p.func_175063_a("+" + formatHearts(heartTenths), x + 10, y + 1, 0xFFFFB6B6);
    }

    /**
     * Drops a zero tenth, so 20 gives 2 and 15 gives 1.5.
     */
    private static String formatHearts(int heartTenths) {
        if (heartTenths % 10 == 0) {
            return Integer.toString(heartTenths / 10);
        }
        return (heartTenths / 10) + "." + (heartTenths % 10);
    }

    /**
     * Looks the field up under both names; any RuntimeException from the lookup yields null
     * instead of failing class initialization.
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

    /**
     * Returns 0 for a missing field or an access failure, so the healing estimate still runs with
     * zero exhaustion.
     */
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

    /**
     * Same fallback as readFloat: a missing or inaccessible timer reads as 0.
     */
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
     * Resets the tint to opaque white, the blend factors to 770/771, and three more GL state
     * switches, so changes made here do not carry into later overlay drawing.
     */
    private static void restoreGuiState() {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
    }

    // Food points (0..2) shown by the given shank slot for a food level.
    private static int pointsInSlot(int foodLevel, int slot) {
        // Each slot covers two points: for food 13, slot 5 has remainder 3 capped at 2, slot 6 has
        // 1 (a half shank), and slot 7 has -1 and is empty.
        int remainder = foodLevel - (slot * 2);
        if (remainder <= 0) {
            return 0;
        }
        return Math.min(remainder, 2);
    }
}
