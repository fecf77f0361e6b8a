/*
 * Adds two hints to the vanilla HUD from a single overlay handler. One is a pulsing gold frame
 * around the hotbar slot that SmartFoodSelector picks. The other is a red number beside the food
 * bar showing how many shanks of the held food would exceed the empty room on the bar. The slot
 * choice is built from the nine hotbar stacks plus the player's food, health and regeneration
 * state. It is cached per instance under an integer fingerprint of those inputs, so the selector
 * runs again only when that fingerprint changes. Both draw paths reset GUI state through the
 * shared HungerLensHud helper.
 */
package dev.sellerel.hungerlens.neoforge1204.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.sellerel.hungerlens.core.SmartFoodSelector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

public final class SmartBiteHud {
    private static final int GOLD_RGB = 0xFFD45A;
    /**
     * Frame pulse period of 1.6 seconds.
     */
    private static final long PULSE_MS = 1_600L;

    /**
     * cacheValid guards the first lookup; cachedChoice is replaced only when the fingerprint
     * differs, and an early null return leaves all three fields untouched.
     */
    private boolean cacheValid;
    private int cachedFingerprint;
    private SmartFoodSelector.Choice cachedChoice;

    @SubscribeEvent
    public void afterOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || minecraft.options.hideGui) {
            return;
        }

        // Dispatches on the overlay just drawn: the frame goes after the hotbar and the waste
        // label after the food bar.
        if (event.getOverlay().equals(VanillaGuiOverlay.HOTBAR.type())) {
            renderBestSlot(player, event.getWindow(), event.getGuiGraphics());
        } else if (event.getOverlay().equals(VanillaGuiOverlay.FOOD_LEVEL.type())) {
            renderWasteWarning(minecraft, player, event.getWindow(), event.getGuiGraphics());
        }
    }

    private void renderBestSlot(Player player, Window window, GuiGraphics graphics) {
        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null) {
            return;
        }

        int slot = choice.getSlot();
        // The hotbar is centred with slots 20 px apart: with a scaled width of 320, slot 3 sits at
        // x = 69 + 60 = 129, 23 px above the bottom.
        int rowLeft = window.getGuiScaledWidth() / 2 - 91;
        int x = rowLeft + slot * 20;
        int y = window.getGuiScaledHeight() - 23;

        float pulse = pulse();
        // As the pulse goes from 0 to 1, the dark alpha runs 30 to 58 and the bright alpha 125 to
        // 195, so both fit in the top byte.
        int dark = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int bright = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        graphics.pose().pushPose();
        try {
            RenderSystem.enableBlend();
            HungerLensHud.normalBlend();

            // Two nested one-pixel rings, the outer one dimmer and one pixel wider on each side.
            drawFrame(graphics, x - 1, y - 1, 24, dark);
            drawFrame(graphics, x, y, 22, bright);
        } finally {
            HungerLensHud.restoreGuiState();
            graphics.pose().popPose();
        }
    }

    private static void renderWasteWarning(Minecraft minecraft, Player player, Window window, GuiGraphics graphics) {
        ItemStack stack = foodStack(player);
        if (stack.isEmpty() || !stack.isEdible()) {
            return;
        }

        FoodProperties food = stack.getItem().getFoodProperties();
        if (food == null) {
            return;
        }

        // Waste is nutrition beyond the empty half-shanks: at food level 16, nutrition 8 fills 4
        // and wastes 4, shown as -2; nutrition 5 wastes 1, shown as -0.5.
        int emptyHalfShanks = 20 - player.getFoodData().getFoodLevel();
        int nutrition = food.getNutrition();
        int usefulHalfShanks = Math.min(nutrition, emptyHalfShanks);
        int wasteHalfShanks = Math.max(0, nutrition - usefulHalfShanks);

        if (wasteHalfShanks <= 0) {
            return;
        }

        graphics.pose().pushPose();
        try {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The label sits 97 px right of centre, past the food row, and 48 px above the bottom.
            graphics.drawString(
                    minecraft.font,
                    "-" + formatShanks(wasteHalfShanks),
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
        // Array index equals hotbar slot; slots without food stay null, and the selector gets the
        // whole array.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int validCount = 0;
        Item firstFood = null;
        boolean hasMixedFoods = false;

        // Non-food slots only multiply by 31, so moving food between slots changes the
        // fingerprint.
        int fingerprint = 17;
        for (int index = 0; index < candidates.length; index++) {
            ItemStack stack = player.getInventory().getItem(index);
            if (stack.isEmpty() || !stack.isEdible()) {
                fingerprint = fingerprint * 31;
                continue;
            }

            FoodProperties properties = stack.getItem().getFoodProperties();
            if (properties == null) {
                fingerprint = fingerprint * 31;
                continue;
            }

            int nutrition = properties.getNutrition();
            float modifier = properties.getSaturationModifier();

            candidates[index] = new SmartFoodSelector.Candidate(index, nutrition, modifier);
            validCount++;

            if (firstFood == null) {
                firstFood = stack.getItem();
            } else if (firstFood != stack.getItem()) {
                hasMixedFoods = true;
            }

            fingerprint = fingerprint * 31 + System.identityHashCode(stack.getItem());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // No frame is drawn unless at least two slots hold food and at least two different items
        // are among them.
        if (validCount < 2 || !hasMixedFoods) {
            return null;
        }

        FoodData data = player.getFoodData();
        boolean naturalRegeneration = player.level().getGameRules().getBoolean(GameRules.RULE_NATURAL_REGENERATION);
        boolean hungerCanTickDown = player.level().getDifficulty() != Difficulty.PEACEFUL;
        float exhaustion = data.getExhaustionLevel();
        int foodTickTimer = data.tickTimer;
        float missingHealth = player.getMaxHealth() - player.getHealth();

        fingerprint = stateFingerprint(
                fingerprint,
                data,
                exhaustion,
                foodTickTimer,
                missingHealth,
                naturalRegeneration,
                hungerCanTickDown
        );

        // An equal fingerprint reuses the previous choice without calling the selector.
        if (cacheValid && cachedFingerprint == fingerprint) {
            return cachedChoice;
        }

        cachedChoice = SmartFoodSelector.choose114(
                candidates,
                data.getFoodLevel(),
                data.getSaturationLevel(),
                exhaustion,
                foodTickTimer,
                missingHealth,
                hungerCanTickDown,
                naturalRegeneration
        );
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Same hand order as HungerLensHud: main hand first, then offhand, otherwise EMPTY.
     */
    private static ItemStack foodStack(Player player) {
        ItemStack main = player.getMainHandItem();
        if (!main.isEmpty() && main.isEdible()) {
            return main;
        }

        ItemStack offhand = player.getOffhandItem();
        if (!offhand.isEmpty() && offhand.isEdible()) {
            return offhand;
        }

        return ItemStack.EMPTY;
    }

    /**
     * Extends the hotbar hash with every state value the selector receives; floats go in as their
     * bit patterns, so any change in value alters the hash.
     */
    private static int stateFingerprint(
            int fingerprint,
            FoodData data,
            float exhaustion,
            int foodTickTimer,
            float missingHealth,
            boolean naturalRegeneration,
            boolean hungerCanTickDown
    ) {
        int nextFingerprint = fingerprint;
        nextFingerprint = nextFingerprint * 31 + data.getFoodLevel();
        nextFingerprint = nextFingerprint * 31 + Float.floatToIntBits(data.getSaturationLevel());
        nextFingerprint = nextFingerprint * 31 + Float.floatToIntBits(exhaustion);
        nextFingerprint = nextFingerprint * 31 + foodTickTimer;
        nextFingerprint = nextFingerprint * 31 + Float.floatToIntBits(missingHealth);
        nextFingerprint = nextFingerprint * 31 + (naturalRegeneration ? 1 : 0);
        nextFingerprint = nextFingerprint * 31 + (hungerCanTickDown ? 1 : 0);
        return nextFingerprint;
    }

    /**
     * Four one-pixel fills: top and bottom span the full size, and the sides skip the corner rows
     * already covered.
     */
    private static void drawFrame(GuiGraphics graphics, int x, int y, int size, int color) {
        graphics.fill(x, y, x + size, y + 1, color);
        graphics.fill(x, y + size - 1, x + size, y + size, color);
        graphics.fill(x, y + 1, x + 1, y + size - 1, color);
        graphics.fill(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * (1 - cos) / 2 starts at 0, reaches 1 at half the period (800 ms) and eases back to 0.
     */
    private static float pulse() {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float) ((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Packs alpha into the top byte of an ARGB int; alpha must lie in 0 to 255.
     */
    private static int color(int rgb, int alpha) {
        return (alpha << 24) | rgb;
    }

    /**
     * Odd half-shank counts end in .5: 3 gives 1.5 and 4 gives 2.
     */
    private static String formatShanks(int halfShanks) {
        if ((halfShanks & 1) == 0) {
            return Integer.toString(halfShanks / 2);
        }
        return (halfShanks / 2) + ".5";
    }
}
