/*
 * Picks which of several foods to eat, given the current hunger and health state. Both public
 * entry points pass everything to chooseInternal and differ only in which healing estimator they
 * select. For each candidate, chooseInternal asks HungerPredictor what eating it would actually
 * add, works out how much nutrition and saturation would be lost beyond that, and optionally
 * estimates extra healing. It wraps each result in a Choice and keeps a running best using
 * isBetter. The class holds no state, so calls are independent of each other.
 */
package dev.sellerel.hungerlens.core;

public final class SmartFoodSelector {
    /**
     * Float tolerance used by every comparison here: gains at or below it count as nothing, waste
     * at or below it counts as none, and values closer together than it count as equal.
     */
    private static final float EPSILON = 0.0001f;

    private SmartFoodSelector() {
    }

    /**
     * Uses the LEGACY_PRE_19 estimator when legacyPre19Healing is set, and CLASSIC otherwise; all
     * other arguments pass through unchanged.
     */
    public static Choice choose(
            Candidate[] candidates,
            int currentFood,
            float currentSaturation,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop,
            boolean naturalRegeneration,
            boolean legacyPre19Healing
    ) {
        return chooseInternal(
                candidates,
                currentFood,
                currentSaturation,
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop,
                naturalRegeneration,
                legacyPre19Healing ? HealingModel.LEGACY_PRE_19 : HealingModel.CLASSIC
        );
    }

    /**
     * Same as choose, but always ranks healing with the MODERN_114 estimator.
     */
    public static Choice choose114(
            Candidate[] candidates,
            int currentFood,
            float currentSaturation,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop,
            boolean naturalRegeneration
    ) {
        return chooseInternal(
                candidates,
                currentFood,
                currentSaturation,
                currentExhaustion,
                currentFoodTimer,
                missingHealthPoints,
                foodCanDrop,
                naturalRegeneration,
                HealingModel.MODERN_114
        );
    }

    /**
     * Returns null when the array is empty, holds only nulls, or every candidate is skipped as
     * adding nothing. Otherwise the first usable candidate seeds best, and each later one replaces
     * it only when isBetter says so.
     */
    private static Choice chooseInternal(
            Candidate[] candidates,
            int currentFood,
            float currentSaturation,
            float currentExhaustion,
            int currentFoodTimer,
            float missingHealthPoints,
            boolean foodCanDrop,
            boolean naturalRegeneration,
            HealingModel healingModel
    ) {
        if (candidates == null) {
            throw new IllegalArgumentException("candidates must not be null");
        }

        Choice best = null;
        // Healing is estimated and used for ranking only when natural regeneration is on and some
        // health is missing; otherwise every Choice carries zero healing points.
        boolean healingContext = naturalRegeneration && missingHealthPoints > EPSILON;
        for (Candidate candidate : candidates) {
            if (candidate == null) {
                continue;
            }

            HungerPrediction prediction = HungerPredictor.predict(
                    currentFood,
                    currentSaturation,
                    candidate.getNutrition(),
                    candidate.getSaturationModifier()
            );
            // Foods the prediction says would add neither food nor saturation are dropped here, so
            // they can never become the pick, not even as a fallback.
            if (prediction.getFoodGained() <= 0 && prediction.getSaturationGained() <= EPSILON) {
                continue;
            }

            // This is the saturation the food would give with no cap, nutrition * modifier * 2:
            // nutrition 6 with modifier 0.6 gives 7.2. If the prediction grants only 5.0
            // saturation and 4 of the 6 food points, the next lines record 2.2 wasted saturation
            // and 2 wasted food points.
            float rawSaturationGain = candidate.getNutrition() * candidate.getSaturationModifier() * 2.0f;
            int wastedFoodPoints = Math.max(0, candidate.getNutrition() - prediction.getFoodGained());
            float wastedSaturationPoints = Math.max(0.0f, rawSaturationGain - prediction.getSaturationGained());
            float healingPoints = 0.0f;
            // The model fixed by the entry point picks one of three HungerPredictor estimators,
            // and all three receive the same prediction and player state.
            if (healingContext) {
                healingPoints = healingModel == HealingModel.LEGACY_PRE_19
                        ? HungerPredictor.estimateAdditionalHealingPointsLegacyPre19(
                        prediction,
                        currentExhaustion,
                        currentFoodTimer,
                        missingHealthPoints,
                        foodCanDrop
                )
                        : healingModel == HealingModel.MODERN_114
                        ? HungerPredictor.estimateAdditionalHealingPoints114(
                                prediction,
                                currentExhaustion,
                                currentFoodTimer,
                                missingHealthPoints,
                                foodCanDrop
                        )
                        : HungerPredictor.estimateAdditionalHealingPoints(
                        prediction,
                        currentExhaustion,
                        currentFoodTimer,
                        missingHealthPoints,
                        foodCanDrop
                );
            }
            Choice choice = new Choice(candidate, prediction, wastedFoodPoints, wastedSaturationPoints, healingPoints);

            if (best == null || isBetter(choice, best, healingContext)) {
                best = choice;
            }
        }
        return best;
    }

    /**
     * Selects which HungerPredictor healing estimator chooseInternal calls.
     */
    private enum HealingModel {
        CLASSIC,
        LEGACY_PRE_19,
        MODERN_114
    }

    /**
     * Tests run in a fixed order, and each one decides only when the two values differ. First
     * comes more healing (in a healing context), then being waste-free. For waste-free foods, more
     * useful value wins next. For wasteful foods, less total waste wins, then fewer wasted food
     * points, then more useful value. The lower slot breaks any remaining tie. For example, with
     * no healing context, a waste-free food worth 3 beats a wasteful one worth 8.
     */
    private static boolean isBetter(Choice candidate, Choice best, boolean healingContext) {
        if (healingContext && differs(candidate.getHealingPoints(), best.getHealingPoints())) {
            return candidate.getHealingPoints() > best.getHealingPoints();
        }

        boolean candidateWasteFree = candidate.getTotalWaste() <= EPSILON;
        boolean bestWasteFree = best.getTotalWaste() <= EPSILON;
        if (candidateWasteFree != bestWasteFree) {
            return candidateWasteFree;
        }

        if (candidateWasteFree) {
            if (differs(candidate.getUsefulValue(), best.getUsefulValue())) {
                return candidate.getUsefulValue() > best.getUsefulValue();
            }
        } else {
            if (differs(candidate.getTotalWaste(), best.getTotalWaste())) {
                return candidate.getTotalWaste() < best.getTotalWaste();
            }
            if (candidate.getWastedFoodPoints() != best.getWastedFoodPoints()) {
                return candidate.getWastedFoodPoints() < best.getWastedFoodPoints();
            }
            if (differs(candidate.getUsefulValue(), best.getUsefulValue())) {
                return candidate.getUsefulValue() > best.getUsefulValue();
            }
        }

        // This final tie-break makes the result independent of array order: equal choices resolve
        // to the lowest slot.
        return candidate.getSlot() < best.getSlot();
    }

    private static boolean differs(float first, float second) {
        return Math.abs(first - second) > EPSILON;
    }

    /**
     * One food on offer: its slot, plus the nutrition and saturation modifier the predictor works
     * from. The constructor rejects slots outside 0 to 8 and any negative value.
     */
    public static final class Candidate {
        private final int slot;
        private final int nutrition;
        private final float saturationModifier;

        public Candidate(int slot, int nutrition, float saturationModifier) {
            if (slot < 0 || slot > 8) {
                throw new IllegalArgumentException("slot must be between 0 and 8");
            }
            if (nutrition < 0) {
                throw new IllegalArgumentException("nutrition must not be negative");
            }
            if (saturationModifier < 0.0f) {
                throw new IllegalArgumentException("saturationModifier must not be negative");
            }
            this.slot = slot;
            this.nutrition = nutrition;
            this.saturationModifier = saturationModifier;
        }

        public int getSlot() {
            return slot;
        }

        public int getNutrition() {
            return nutrition;
        }

        public float getSaturationModifier() {
            return saturationModifier;
        }
    }

    /**
     * Result for one candidate, built only by chooseInternal. Waste and healing are fixed at
     * construction, and the totals below are derived from them.
     */
    public static final class Choice {
        private final Candidate candidate;
        private final HungerPrediction prediction;
        private final int wastedFoodPoints;
        private final float wastedSaturationPoints;
        private final float healingPoints;

        private Choice(
                Candidate candidate,
                HungerPrediction prediction,
                int wastedFoodPoints,
                float wastedSaturationPoints,
                float healingPoints
        ) {
            this.candidate = candidate;
            this.prediction = prediction;
            this.wastedFoodPoints = wastedFoodPoints;
            this.wastedSaturationPoints = wastedSaturationPoints;
            this.healingPoints = healingPoints;
        }

        public int getSlot() {
            return candidate.getSlot();
        }

        public HungerPrediction getPrediction() {
            return prediction;
        }

        public int getWastedFoodPoints() {
            return wastedFoodPoints;
        }

        public float getWastedSaturationPoints() {
            return wastedSaturationPoints;
        }

        /**
         * Adds whole food points and saturation points as one unit, so 1 wasted food point weighs
         * the same as 1.0 wasted saturation.
         */
        public float getTotalWaste() {
            return wastedFoodPoints + wastedSaturationPoints;
        }

        /**
         * Food plus saturation that the bite would actually add, according to the prediction.
         */
        public float getUsefulValue() {
            return prediction.getFoodGained() + prediction.getSaturationGained();
        }

        public float getHealingPoints() {
            return healingPoints;
        }

        /**
         * Two health points make one heart, so points times 5 gives tenths of a heart: 3 points
         * become 15 tenths, i.e. 1.5 hearts. Negative estimates become 0.
         */
        public int getHealingHeartTenths() {
            return Math.max(0, Math.round(healingPoints * 5.0f));
        }
    }
}
