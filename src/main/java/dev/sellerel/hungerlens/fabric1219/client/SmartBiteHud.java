/*
 * Marks the slot whose food SmartFoodSelector picks with a pulsing gold double frame, and shows
 * how much of the held food's nutrition would go past the 20-point cap. smartChoice scans slots 0
 * to 8 and folds their foods, the hunger values and the missing health into an int fingerprint. It
 * reuses the last choice while that fingerprint is unchanged. The cache lives in static fields
 * shared by every call. renderBestSlot and renderWasteWarning don't depend on each other, so
 * either can run alone.
 */
package dev.sellerel.hungerlens.fabric1219.client;

import dev.sellerel.hungerlens.core.SmartFoodSelector;
import dev.sellerel.hungerlens.fabric1219.mixin.HungerManagerAccessor;

import net.minecraft.class_1267;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public final class SmartBiteHud
{

    /**
     * One pulse cycle, shared by both frames, lasts 1600 ms.
     */
    private static final long PULSE_MS = 1600L;
    private static final int  GOLD_RGB = 0xFFD45A;

    /**
     * cacheValid stays false until the first choose114 call; after that, cachedChoice is returned
     * whenever a new fingerprint equals cachedFingerprint.
     */
    private static boolean  cacheValid;
    private static int      cachedFingerprint;
    private static SmartFoodSelector.Choice cachedChoice;

    private SmartBiteHud()
    {
    }

    /**
     * Draws nothing with no player, with field_1842 set, or when smartChoice returns null.
     */
    public static void renderBestSlot(class_310 client, class_332 context)
    {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842)
        {
            return;
        }

        SmartFoodSelector.Choice choice = smartChoice(player);
        if (choice == null)
        {
            return;
        }

        int slot = choice.getSlot();
        // Slots sit 20 units apart, starting 91 left of the centre; e.g. a centre of 160 puts slot
        // 3 at x 129.
        int x = client.method_22683().method_4486() / 2 - 91 + slot * 20;
        int y = client.method_22683().method_4502() - 23;
        float pulse = pulse();
        // Outer alpha pulses from 30 to 58 and inner from 125 to 195, both inside the 0..255 range
        // that color needs.
        int outer = color(GOLD_RGB, Math.round(30.0F + pulse * 28.0F));
        int inner = color(GOLD_RGB, Math.round(125.0F + pulse * 70.0F));

        context.method_51448().pushMatrix();
        try
        {
            // The 24-unit frame starts one unit up and left of the 22-unit one, so together they
            // form a two-pixel border, faint outside and brighter inside.
            drawFrame(context, x - 1, y - 1, 24, outer);
            drawFrame(context, x, y, 22, inner);
        }
        finally
        {
            context.method_51448().popMatrix();
        }
    }

    public static void renderWasteWarning(class_310 client, class_332 context)
    {
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842)
        {
            return;
        }

        class_1799 stack = foodStack(player);
        class_4174 food  = foodComponent(stack);
        if (food == null)
        {
            return;
        }

        int nutrition = food.comp_2491();
        // Missing points are measured against 20; e.g. level 17 with nutrition 6 gives missing 3,
        // useful 3 and wasted 3, drawn as -1.5.
        int missing   = 20 - player.method_7344().method_7586();
        int useful    = Math.min(nutrition, missing);
        int wasted    = Math.max(0, nutrition - useful);
        if (wasted <= 0)
        {
            return;
        }

        context.method_51448().pushMatrix();
        try
        {
            context.method_25303(client.field_1772, "-" + formatShanks(wasted),
                    client.method_22683().method_4486() / 2 + 97,
                    client.method_22683().method_4502() - 48,
                    0xFFFF7373);
        }
        finally
        {
            context.method_51448().popMatrix();
        }
    }

    private static SmartFoodSelector.Choice smartChoice(class_1657 player)
    {
        // candidates is indexed by slot, so slots without food stay null instead of the array
        // being compacted.
        SmartFoodSelector.Candidate[] candidates = new SmartFoodSelector.Candidate[9];
        int count = 0;
        boolean differentItems = false;
        Object first = null;
        int fingerprint = 17;

        for (int slot = 0; slot < 9; slot++)
        {
            class_1799 stack = player.method_31548().method_5438(slot);
            class_4174 food = foodComponent(stack);
            if (food == null)
            {
                // Non-food slots still advance the hash, so the same foods in different slots give
                // different fingerprints.
                fingerprint *= 31;
                continue;
            }

            int nutrition = food.comp_2491();
            // comp_2492() is what eating gives (nutrition * modifier * 2); the selector takes the modifier.
            float modifier = nutrition > 0 ? food.comp_2492() / (nutrition * 2.0F) : 0.0F;
            candidates[slot] = new SmartFoodSelector.Candidate(slot, nutrition, modifier);
            count++;
            // Items are compared by reference against the first food's method_7909() value, and
            // any mismatch sets differentItems.
            if (first == null)
            {
                first = stack.method_7909();
            }
            else if (first != stack.method_7909())
            {
                differentItems = true;
            }

            // identityHashCode ties the hash to the item object, and floatToIntBits feeds in the
            // modifier's exact bits.
            fingerprint = fingerprint * 31 + System.identityHashCode(stack.method_7909());
            fingerprint = fingerprint * 31 + nutrition;
            fingerprint = fingerprint * 31 + Float.floatToIntBits(modifier);
        }

        // A choice is offered only when at least two slots hold food of more than one kind; two
        // stacks of the same item return null.
        if (count < 2 || !differentItems)
        {
            return null;
        }

        class_1702 hunger = player.method_7344();
        HungerManagerAccessor accessor = (HungerManagerAccessor)hunger;
        // naturalRegen is true when method_1576() is null or its field_19395 rule is on, the same
        // test HungerLensHud uses before estimating healing.
        boolean naturalRegen = class_310.method_1551().method_1576() == null
                || class_310.method_1551().method_1576().method_3767().method_8355(class_1928.field_19395);
        boolean foodCanDrop = class_310.method_1551().field_1687.method_8407() != class_1267.field_5801;
        float exhaustion = accessor.hungerlens$getExhaustion();
        int foodTimer = accessor.hungerlens$getFoodTimer();
        float missingHealth = player.method_6063() - player.method_6032();
        // Player state joins the slot hash, so a change in any hunger value, exhaustion, timer,
        // missing health or either flag forces a fresh choice.
        fingerprint = stateFingerprint(fingerprint, hunger, exhaustion, foodTimer, missingHealth,
                naturalRegen, foodCanDrop);

        // An unchanged fingerprint skips choose114 entirely; the early null returns above leave
        // the cache untouched.
        if (cacheValid && cachedFingerprint == fingerprint)
        {
            return cachedChoice;
        }

        // Caches whatever choose114 returns, so a null result is also reused until the fingerprint
        // changes.
        cachedChoice = SmartFoodSelector.choose114(candidates,
                hunger.method_7586(),
                hunger.method_7589(),
                exhaustion,
                foodTimer,
                missingHealth,
                foodCanDrop,
                naturalRegen);
        cachedFingerprint = fingerprint;
        cacheValid = true;
        return cachedChoice;
    }

    /**
     * Uses the same hand order as HungerLensHud: main hand first, off-hand second, else
     * class_1799.field_8037.
     */
    private static class_1799 foodStack(class_1657 player)
    {
        class_1799 main = player.method_6047();
        if (foodComponent(main) != null)
        {
            return main;
        }

        class_1799 off = player.method_6079();
        if (foodComponent(off) != null)
        {
            return off;
        }

        return class_1799.field_8037;
    }

    private static class_4174 foodComponent(class_1799 stack)
    {
        return stack.method_7960() ? null : stack.method_58694(class_9334.field_50075);
    }

    /**
     * Each value goes through the multiply-by-31 step; floats enter by bit pattern, so even a tiny
     * change in exhaustion alters the result, and each flag adds 1 or 0.
     */
    private static int stateFingerprint(int fingerprint, class_1702 hunger, float exhaustion,
                                        int foodTimer, float missingHealth, boolean naturalRegen,
                                        boolean foodCanDrop)
    {
        fingerprint = fingerprint * 31 + hunger.method_7586();
        fingerprint = fingerprint * 31 + Float.floatToIntBits(hunger.method_7589());
        fingerprint = fingerprint * 31 + Float.floatToIntBits(exhaustion);
        fingerprint = fingerprint * 31 + foodTimer;
        fingerprint = fingerprint * 31 + Float.floatToIntBits(missingHealth);
        fingerprint = fingerprint * 31 + (naturalRegen ? 1 : 0);
        fingerprint = fingerprint * 31 + (foodCanDrop ? 1 : 0);
        return fingerprint;
    }

    /**
     * Top and bottom rows span the full width while the side columns stop one short at each end,
     * so no corner pixel is filled twice with the translucent color.
     */
    private static void drawFrame(class_332 context, int x, int y, int size, int color)
    {
        context.method_25294(x, y, x + size, y + 1, color);
        context.method_25294(x, y + size - 1, x + size, y + size, color);
        context.method_25294(x, y + 1, x + 1, y + size - 1, color);
        context.method_25294(x + size - 1, y + 1, x + size, y + size - 1, color);
    }

    /**
     * Returns 0 at the start of each 1600 ms cycle, 1 at 800 ms, then falls back toward 0,
     * following (1 - cos) / 2.
     */
    private static float pulse()
    {
        double phase = (System.currentTimeMillis() % PULSE_MS) / (double) PULSE_MS;
        return (float)((1.0D - Math.cos(phase * Math.PI * 2.0D)) * 0.5D);
    }

    /**
     * Does no clamping or masking, so alpha must already be in 0..255 and rgb must fit in 24 bits.
     */
    private static int color(int rgb, int alpha)
    {
        return alpha << 24 | rgb;
    }

    /**
     * Counts half units: 4 gives "2", 3 gives "1.5".
     */
    private static String formatShanks(int halfShanks)
    {
        if ((halfShanks & 1) == 0)
        {
            return Integer.toString(halfShanks / 2);
        }

        return halfShanks / 2 + ".5";
    }
}
