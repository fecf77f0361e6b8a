/*
 * Immutable record of food level and saturation before and after one simulated meal; the two gains
 * are computed by subtraction rather than stored.
 */
package dev.sellerel.hungerlens.core;

/**
 * The food/saturation state before and after eating one item.
 */
public final class HungerPrediction {

    private final int foodBefore;
    private final int foodAfter;

    private final float saturationBefore;
    private final float saturationAfter;

    public HungerPrediction(
            int foodBefore,
            int foodAfter,
            float saturationBefore,
            float saturationAfter) {

        this.foodBefore = foodBefore;
        this.foodAfter = foodAfter;

        this.saturationBefore = saturationBefore;
        this.saturationAfter = saturationAfter;
    }

    public int getFoodBefore() {
        return foodBefore;
    }

    public int getFoodAfter() {
        return foodAfter;
    }

    /**
     * When built by HungerPredictor.predict this is never negative, because foodAfter there is at
     * least currentFood; the same holds for the saturation gain below.
     */
    public int getFoodGained() {
        return foodAfter - foodBefore;
    }

    public float getSaturationBefore() {
        return saturationBefore;
    }

    public float getSaturationAfter() {
        return saturationAfter;
    }

    public float getSaturationGained() {
        return saturationAfter - saturationBefore;
    }
}
