/*
 * Checks how SmartFoodSelector ranks small hotbars of Candidate(slot, food, saturation modifier).
 * More healing wins while health is missing and regeneration is on; otherwise less wasted food
 * wins, then more useful value, then the lower slot. It also checks which healing model each entry
 * point uses and what empty or null input gives.
 */
package dev.sellerel.hungerlens.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.sellerel.hungerlens.core.SmartFoodSelector.Candidate;
import org.junit.jupiter.api.Test;

class SmartFoodSelectorTest {

    private static Candidate[] hotbar(Candidate... candidates) {
        return candidates;
    }

    /**
     * Fixes the three arguments after food at 0 and the flags on either side of regen, so each
     * case varies only food, missing health and regeneration.
     */
    private static int choose(Candidate[] candidates, int food, float missingHealth, boolean regen) {
        return SmartFoodSelector.choose(candidates, food, 0.0F, 0.0F, 0, missingHealth, true, regen, false)
                .getSlot();
    }

    @Test
    void moreHealingWinsWhileRegenerationCanHealElseWasteFreeFirst() {
        // At food 16: 4:0.1 fills the bar without waste; 8:0.8 wastes 4 food but brings far more saturation.
        Candidate[] candidates = hotbar(new Candidate(0, 4, 0.1F), new Candidate(1, 8, 0.8F));
        assertEquals(1, choose(candidates, 16, 10.0F, true));
        // Without regeneration, healing no longer counts, so the waste-free 4:0.1 ranks first.
        assertEquals(0, choose(candidates, 16, 10.0F, false));
        assertEquals(0, choose(candidates, 16, 0.0F, true));
    }

    @Test
    void lessWasteThenMoreUsefulValueThenLowerSlot() {
        // At food 18: 5 food wastes 3, 4 food wastes 2.
        assertEquals(1, choose(hotbar(new Candidate(0, 5, 0.6F), new Candidate(1, 4, 0.1F)), 18, 0.0F, true));
        // Both waste-free at food 10: 4:0.5 gives 8 useful points, 2:0.1 gives 2.4.
        assertEquals(1, choose(hotbar(new Candidate(0, 2, 0.1F), new Candidate(1, 4, 0.5F)), 10, 0.0F, true));
        // The same food in slots 5 and 2.
        assertEquals(2, choose(hotbar(new Candidate(5, 4, 0.5F), new Candidate(2, 4, 0.5F)), 10, 0.0F, true));
    }

    @Test
    void choose114UsesTheModernHealingModel() {
        // Null entries inside the array are skipped rather than rejected.
        Candidate[] candidates = hotbar(null, new Candidate(1, 5, 0.6F), null);
        // These match HungerPredictorTest's 8.0, 7.25 and 5.1667 health points for food 18 and
        // 5:0.6, halved and rounded to tenths of a heart: 40, 36 and 26.
        assertEquals(40, SmartFoodSelector.choose(candidates, 18, 0.0F, 0.0F, 0, 10.0F, true, true, true)
                .getHealingHeartTenths());
        assertEquals(36, SmartFoodSelector.choose(candidates, 18, 0.0F, 0.0F, 0, 10.0F, true, true, false)
                .getHealingHeartTenths());
        assertEquals(26, SmartFoodSelector.choose114(candidates, 18, 0.0F, 0.0F, 0, 10.0F, true, true)
                .getHealingHeartTenths());
    }

    @Test
    void nothingUsefulGivesNullAndNullCandidatesAreRejected() {
        assertNull(SmartFoodSelector.choose(hotbar(new Candidate(0, 5, 0.6F), null),
                20, 20.0F, 0.0F, 0, 0.0F, true, true, false));
        assertNull(SmartFoodSelector.choose114(hotbar(), 10, 0.0F, 0.0F, 0, 0.0F, true, true));
        assertThrows(IllegalArgumentException.class,
                () -> SmartFoodSelector.choose(null, 10, 0.0F, 0.0F, 0, 0.0F, true, true, false));
        assertThrows(IllegalArgumentException.class,
                () -> SmartFoodSelector.choose114(null, 10, 0.0F, 0.0F, 0, 0.0F, true, true));
    }
}
