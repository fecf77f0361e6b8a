/*
 * Validates a hunger state and one food's values, predicts the capped food and saturation after
 * eating it, and estimates how much extra natural healing that meal buys. Each estimate method
 * runs one of three tick simulators twice with the same exhaustion, timer and missing health: once
 * from the before state and once from the after state. It returns the difference, clamped at zero.
 * The three simulators differ only in their healing rules and exhaustion costs. All of them stop
 * after 20000 ticks, once the missing health is healed, or once food falls below 18. Everything is
 * static and keeps no state between calls.
 */
package dev.sellerel.hungerlens.core;

/**
 * Pure helpers for deciding whether eating a food would waste its hunger or
 * saturation. These methods avoid block and item registry state.
 */
public final class HungerPredictor {

    /**
     * Inclusive upper bound for currentFood and the cap on foodAfter. Two simulators also require
     * this level before their saturation-fed fast healing can run.
     */
    public static final int MAX_FOOD = 20;

    private HungerPredictor() {
    }

    /**
     * Predicts the food and saturation state after eating an item with the
     * given nutrition and saturation modifier.
     */
    public static HungerPrediction predict(
            int currentFood,
            float currentSaturation,
            int nutrition,
            float saturationModifier) {

        // Saturation must not exceed the current food level, the same bound that is later applied
        // to saturationAfter.
        requireRange("currentFood", currentFood, 0, MAX_FOOD);
        if (currentSaturation < 0 || currentSaturation > currentFood) {
            throw new IllegalArgumentException(
                    "currentSaturation must be between 0 and currentFood"
            );
        }
        if (nutrition < 0) {
            throw new IllegalArgumentException("nutrition must not be negative");
        }
        if (saturationModifier < 0) {
            throw new IllegalArgumentException(
                    "saturationModifier must not be negative"
            );
        }

        // Food is capped at the full bar; saturation is computed from the
        // item's full nutrition and capped at the resulting food level.
        int foodAfter = Math.min(MAX_FOOD, currentFood + nutrition);
        // Example: nutrition 6 and modifier 0.6 give a gain of 7.2. From food 16 and saturation 2,
        // foodAfter is min(20, 22) = 20, so 2 food points are lost to the cap, and saturationAfter
        // is min(20, 9.2) = 9.2.
        float saturationGain = nutrition * saturationModifier * 2.0F;
        float saturationAfter = Math.min(
                foodAfter,
                currentSaturation + saturationGain
        );
        return new HungerPrediction(
                currentFood,
                foodAfter,
                currentSaturation,
                saturationAfter
        );
    }

    /**
     * Food points gained by the prediction, in half-shanks.
     */
    public static int previewHalfShanks(HungerPrediction prediction) {
        // This is the capped gain, so a full bar yields 0 whatever the item's nutrition.
        return prediction.getFoodGained();
    }

    /**
     * Estimates passive healing added by a candidate across the vanilla hunger
     * healing window.
     *
     * @param prediction The current and projected food state; it is not mutated.
     * @param currentExhaustion The player's current exhaustion.
     * @param currentFoodTimer The player's current hunger timer.
     * @param missingHealthPoints Current missing health in logical points.
     * @param foodCanDrop Whether exhaustion may lower the food level once saturation is empty.
     * @return Additional logical-health points, never negative.
     */
    public static float estimateAdditionalHealingPoints(
            HungerPrediction prediction,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop) {

        // Returns before validating, so negative exhaustion or timer values are not rejected when
        // no health is missing.
        if (missingHealthPoints <= 0.0F) {
            return 0.0F;
        }
        if (currentExhaustion < 0 || currentFoodTimer < 0) {
            throw new IllegalArgumentException(
                    "food exhaustion and timer must not be negative"
            );
        }

        // Both runs share the same exhaustion and timer, so only food and saturation differ, and
        // the difference is the healing attributable to the item.
        float healingWithoutItem = simulateNaturalHealing(
                prediction.getFoodBefore(),
                prediction.getSaturationBefore(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        float healingWithItem = simulateNaturalHealing(
                prediction.getFoodAfter(),
                prediction.getSaturationAfter(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        // Clamped so that a run that heals less with the item never reports a negative benefit.
        return Math.max(0.0F, healingWithItem - healingWithoutItem);
    }

    /**
     * Estimates passive healing using the 1.7/1.8 food economy and healing tick.
     */
    public static float estimateAdditionalHealingPointsLegacyPre19(
            HungerPrediction prediction,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop) {

        // Same contract as estimateAdditionalHealingPoints; only the simulator called differs.
        if (missingHealthPoints <= 0.0F) {
            return 0.0F;
        }
        if (currentExhaustion < 0 || currentFoodTimer < 0) {
            throw new IllegalArgumentException(
                    "food exhaustion and timer must not be negative"
            );
        }

        float healingWithoutItem = simulateLegacyPre19NaturalHealing(
                prediction.getFoodBefore(),
                prediction.getSaturationBefore(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        float healingWithItem = simulateLegacyPre19NaturalHealing(
                prediction.getFoodAfter(),
                prediction.getSaturationAfter(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        return Math.max(0.0F, healingWithItem - healingWithoutItem);
    }

    /**
     * Estimates passive healing using Minecraft 1.14 food mechanics.
     */
    public static float estimateAdditionalHealingPoints114(
            HungerPrediction prediction,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop) {

        // Same contract as estimateAdditionalHealingPoints; only the simulator called differs.
        if (missingHealthPoints <= 0.0F) {
            return 0.0F;
        }
        if (currentExhaustion < 0 || currentFoodTimer < 0) {
            throw new IllegalArgumentException(
                    "food exhaustion and timer must not be negative"
            );
        }

        float healingWithoutItem = simulate114NaturalHealing(
                prediction.getFoodBefore(),
                prediction.getSaturationBefore(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        float healingWithItem = simulate114NaturalHealing(
                prediction.getFoodAfter(),
                prediction.getSaturationAfter(),
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop
        );
        return Math.max(0.0F, healingWithItem - healingWithoutItem);
    }

    /**
     * Parameters are local copies mutated tick by tick. Trace for food 20, saturation 5,
     * exhaustion 0, timer 0 and 2 missing: tick 9 reaches timer 10 and heals 1 while exhaustion
     * rises to 4. Exhaustion is not above 4, so nothing drains. Tick 19 heals the last 1 and the
     * loop ends with 2 healed.
     */
    private static float simulateNaturalHealing(
            int foodLevel,
            float saturation,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean foodCanDrop) {

        float healed = 0.0F;
        float remainingHealth = missingHealth;
        // The 20000-tick bound caps the work per call, and the small threshold stops the loop on
        // float residue instead of exact zero.
        for (int tick = 0; tick < 20000 && remainingHealth > 0.0001F; tick++) {
            // The strict comparison means exactly 4 waits for more exhaustion. At most 4 drains
            // per tick, so a capped exhaustion of 40 takes ten ticks to work off.
            if (exhaustion > 4.0F) {
                exhaustion -= 4.0F;
                if (saturation > 0.0F) {
                    saturation = Math.max(0.0F, saturation - 1.0F);
                } else if (foodCanDrop) {
                    // The food level only ever falls inside the loop, so once it drops below 18 no
                    // later tick can heal.
                    foodLevel = Math.max(0, foodLevel - 1);
                }
            }

            // Fast path: requires a full bar and some saturation, and heals every 10 ticks.
            if (saturation > 0.0F && foodLevel >= MAX_FOOD) {
                // Pre-increment before comparing, so a timer already at 9 heals on the first
                // simulated tick.
                if (++foodTimer >= 10) {
                    float usedSaturation = Math.min(saturation, 4.0F);
                    // Heals fractionally when saturation is below 4; for example, 2 saturation
                    // gives 0.5 health.
                    float healthThisTick = Math.min(remainingHealth, usedSaturation / 4.0F);
                    healed += healthThisTick;
                    remainingHealth -= healthThisTick;
                    // Saturation is not subtracted directly; the cost is charged as exhaustion,
                    // which drains saturation one point per 4 exhaustion in the block above.
                    exhaustion = Math.min(40.0F, exhaustion + usedSaturation);
                    foodTimer = 0;
                }
            } else if (foodLevel >= 18) {
                if (++foodTimer >= 80) {
                    float healthThisTick = Math.min(remainingHealth, 1.0F);
                    healed += healthThisTick;
                    remainingHealth -= healthThisTick;
                    exhaustion = Math.min(40.0F, exhaustion + 4.0F);
                    foodTimer = 0;
                }
            } else {
                // Below 18 food no healing is possible, and since food never rises here, the
                // simulation ends.
                break;
            }
        }
        return healed;
    }

    /**
     * Has no saturation fast path. Saturation matters only by absorbing exhaustion drains before
     * food can drop below 18.
     */
    private static float simulateLegacyPre19NaturalHealing(
            int foodLevel,
            float saturation,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean foodCanDrop) {

        float healed = 0.0F;
        float remainingHealth = missingHealth;
        for (int tick = 0; tick < 20000 && remainingHealth > 0.0001F; tick++) {
            if (exhaustion > 4.0F) {
                exhaustion -= 4.0F;
                if (saturation > 0.0F) {
                    saturation = Math.max(0.0F, saturation - 1.0F);
                } else if (foodCanDrop) {
                    foodLevel = Math.max(0, foodLevel - 1);
                }
            }

            if (foodLevel >= 18) {
                if (++foodTimer >= 80) {
                    float healthThisTick = Math.min(remainingHealth, 1.0F);
                    healed += healthThisTick;
                    remainingHealth -= healthThisTick;
                    // Each heal here costs 3 exhaustion, compared with 4 in the default simulator.
                    exhaustion = Math.min(40.0F, exhaustion + 3.0F);
                    foodTimer = 0;
                }
            } else {
                break;
            }
        }
        return healed;
    }

    /**
     * Same shape as simulateNaturalHealing, but a fast heal uses up to 6 saturation for at most 1
     * point, and a slow heal costs 6 exhaustion.
     */
    private static float simulate114NaturalHealing(
            int foodLevel,
            float saturation,
            float exhaustion,
            int foodTimer,
            float missingHealth,
            boolean foodCanDrop) {

        float healed = 0.0F;
        float remainingHealth = missingHealth;
        for (int tick = 0; tick < 20000 && remainingHealth > 0.0001F; tick++) {
            if (exhaustion > 4.0F) {
                exhaustion -= 4.0F;
                if (saturation > 0.0F) {
                    saturation = Math.max(0.0F, saturation - 1.0F);
                } else if (foodCanDrop) {
                    foodLevel = Math.max(0, foodLevel - 1);
                }
            }

            if (saturation > 0.0F && foodLevel >= MAX_FOOD) {
                if (++foodTimer >= 10) {
                    float usedSaturation = Math.min(saturation, 6.0F);
                    // For example, 3 saturation gives 0.5 health and adds 3 exhaustion.
                    float healthThisTick = Math.min(remainingHealth, usedSaturation / 6.0F);
                    healed += healthThisTick;
                    remainingHealth -= healthThisTick;
                    exhaustion = Math.min(40.0F, exhaustion + usedSaturation);
                    foodTimer = 0;
                }
            } else if (foodLevel >= 18) {
                if (++foodTimer >= 80) {
                    float healthThisTick = Math.min(remainingHealth, 1.0F);
                    healed += healthThisTick;
                    remainingHealth -= healthThisTick;
                    exhaustion = Math.min(40.0F, exhaustion + 6.0F);
                    foodTimer = 0;
                }
            } else {
                break;
            }
        }
        return healed;
    }

    /**
     * Both bounds are inclusive.
     */
    private static void requireRange(
            String name,
            int value,
            int minimum,
            int maximum) {

        if (value < minimum || value > maximum) {
            throw new IllegalArgumentException(
                    name + " must be between " + minimum + " and " + maximum
            );
        }
    }
}
