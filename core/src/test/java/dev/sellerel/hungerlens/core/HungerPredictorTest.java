/*
 * Pins HungerPredictor's arithmetic to exact cases. predict must clamp food and saturation and
 * reject out-of-range input. The three healing estimators must give distinct totals for one shared
 * state, and zero when no health is missing. Expected values are literal numbers, so any change to
 * a formula or cap fails here first.
 */
package dev.sellerel.hungerlens.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class HungerPredictorTest {

    @Test
    void predictCapsFoodAtTwentyAndSaturationAtTheNewFoodLevel() {
        // 18 + 5 = 23 passes the bar, so food stops at 20 and only 2 points count as gained; 5 ×
        // 0.6 × 2 = 6.0 saturation stays below 20.
        HungerPrediction capped = HungerPredictor.predict(18, 0.0F, 5, 0.6F);
        assertEquals(20, capped.getFoodAfter());
        assertEquals(2, capped.getFoodGained());
        assertEquals(6.0F, capped.getSaturationAfter(), 1e-5F);

        // 4 food points at 0.8 would give 6.4 saturation, but the bar only reaches 6.
        HungerPrediction low = HungerPredictor.predict(2, 1.0F, 4, 0.8F);
        assertEquals(6, low.getFoodAfter());
        assertEquals(6.0F, low.getSaturationAfter(), 1e-5F);
    }

    @Test
    void predictRejectsInvalidState() {
        // Each call breaks one range: food below 0 or above 20, saturation above the food level or
        // below 0, then a negative food amount or modifier.
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(-1, 0.0F, 1, 0.1F));
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(21, 0.0F, 1, 0.1F));
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(10, 11.0F, 1, 0.1F));
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(10, -1.0F, 1, 0.1F));
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(10, 0.0F, -1, 0.1F));
        assertThrows(IllegalArgumentException.class, () -> HungerPredictor.predict(10, 0.0F, 1, -0.1F));
    }

    @Test
    void theThreeHealingModelsDifferOnOneState() {
        HungerPrediction prediction = HungerPredictor.predict(18, 0.0F, 5, 0.6F);
        // All three calls share one prediction and the same arguments, so the gaps between 8.0,
        // 7.25 and 5.1667 come from the models alone.
        assertEquals(8.0F, HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(
                prediction, 0.0F, 0, 10.0F, true), 1e-3F);
        assertEquals(7.25F, HungerPredictor.estimateAdditionalHealingPoints(
                prediction, 0.0F, 0, 10.0F, true), 1e-3F);
        assertEquals(5.1667F, HungerPredictor.estimateAdditionalHealingPoints114(
                prediction, 0.0F, 0, 10.0F, true), 1e-3F);
    }

    @Test
    void healingIsZeroWithoutMissingHealthAndRejectsNegativeFoodState() {
        HungerPrediction prediction = HungerPredictor.predict(18, 0.0F, 5, 0.6F);
        // With 0 missing health each model returns exactly 0, even though the bite gains food.
        assertEquals(0.0F, HungerPredictor.estimateAdditionalHealingPoints(prediction, 0.0F, 0, 0.0F, true));
        assertEquals(0.0F, HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(
                prediction, 0.0F, 0, 0.0F, true));
        assertEquals(0.0F, HungerPredictor.estimateAdditionalHealingPoints114(prediction, 0.0F, 0, 0.0F, true));
        assertThrows(IllegalArgumentException.class,
                () -> HungerPredictor.estimateAdditionalHealingPoints(prediction, -1.0F, 0, 10.0F, true));
        assertThrows(IllegalArgumentException.class,
                () -> HungerPredictor.estimateAdditionalHealingPoints114(prediction, 0.0F, -1, 10.0F, true));
        assertThrows(IllegalArgumentException.class,
                () -> HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(prediction, 0.0F, -1, 10.0F, true));
    }
}
