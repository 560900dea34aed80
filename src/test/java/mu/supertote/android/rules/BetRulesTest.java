/*
 * Tests the betting rules without any screens: how many unit bets a selection covers, which
 * runners stay selectable on later legs, when a bet set can be placed or boxed, how incomplete
 * bets are dropped, and how summaries and SMS texts are written. Small builders create legs, pools
 * and bets on the CDM track, so each case fits in one expression.
 */
package mu.supertote.android.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.utils.BetCalc;
import mu.supertote.android.utils.BetsSmsFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * BetCalc, Bet, Bets and BetsSmsFormatter: the rules that the bet screens and the SMS rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BetRulesTest {
    private static final List<Integer> SIX_RUNNERS = Arrays.asList(1, 2, 3, 4, 5, 6);

    /**
     * Builds a leg with the false flag; legs built with true print as All in summaries and as all
     * in the SMS.
     */
    private static Leg leg(int race, Integer... runners) {
        return new Leg(race, false, new ArrayList<>(Arrays.asList(runners)));
    }

    private static Pool pool(String slug, String name, boolean boxable) {
        Pool pool = new Pool();
        pool.slug = slug;
        pool.name = name;
        pool.boxable = boxable;
        return pool;
    }

    private static Bets bets(Bet... bets) {
        Bets all = new Bets();
        for (Bet bet : bets) all.add(bet);
        return all;
    }

    /**
     * Every pool built here is boxable and named by its slug in upper case, which is why summaries
     * read WN or EX.
     */
    private static Bet bet(String slug, int race, Leg... legs) {
        return Bet.makeMultiLegBet(pool(slug, slug.toUpperCase(), true), "CDM", race, new ArrayList<>(Arrays.asList(legs)));
    }

    @Test
    public void unitsCountPerKindOfBet() {
        // multi-race legs: product of the selections
        assertEquals(6, BetCalc.getBetsUnitsCount(bets(bet("p4", 2, leg(2, 1, 2), leg(3, 1, 2, 3), leg(4, 5)))));
        // same race, one runner a leg: boxed covers every order
        Bets trifecta = bets(bet("tr", 1, leg(1, 1), leg(1, 2), leg(1, 3)));
        // Runners 1, 2 and 3 in a fixed order make one unit; once boxed, every order of the three
        // counts, 3 × 2 × 1 = 6.
        assertEquals(1, BetCalc.getBetsUnitsCount(trifecta));
        trifecta.setBoxed(true);
        assertEquals(6, BetCalc.getBetsUnitsCount(trifecta));
        // one leg: one unit a runner
        assertEquals(3, BetCalc.getBetsUnitsCount(bets(bet("wn", 1, leg(1, 1, 2, 3)))));
        // same race, shared runners: combinations repeating a runner are dropped
        assertEquals(3, BetCalc.getBetsUnitsCount(bets(bet("ex", 1, leg(1, 1, 2), leg(1, 2, 3)))));
    }

    @Test
    public void availableRunnersFollowTheSelectionsSoFar() {
        // With no runner chosen yet, leg 2 can take all six runners.
        assertEquals(SIX_RUNNERS, BetCalc.getAvailableRunnerNumbers(bet("ex", 1, leg(1), leg(1)), 2, SIX_RUNNERS));
        // In single select, runner 3 from leg 1 is removed from the choices for leg 2.
        assertEquals(Arrays.asList(1, 2, 4, 5, 6),
                BetCalc.getAvailableRunnerNumbersSingleSelect(bet("ex", 1, leg(1, 3), leg(1)), 2, new ArrayList<>(SIX_RUNNERS)));
        // runners in every remaining combination would give full coverage, so they are ruled out
        assertEquals(Arrays.asList(3, 4, 5, 6),
                BetCalc.getAvailableRunnerNumbers(bet("tr", 1, leg(1, 1, 2), leg(1, 1, 2), leg(1)), 3, SIX_RUNNERS));
    }

    @Test
    public void parlaysNeedTwoBetsAndOnlySingleBoxablePicksCanBeBoxed() {
        // A parlay with one bet can't be placed or boxed, and a second bet makes it placeable; an
        // empty set that is not a parlay counts as placeable.
        Bets parlay = bets(bet("wn", 1, leg(1, 3)));
        parlay.setParlay(true);
        assertFalse(parlay.isPlaceable());
        assertFalse(parlay.canBeBoxed());
        parlay.add(bet("pl", 3, leg(3, 2)));
        assertTrue(parlay.isPlaceable());
        assertTrue(new Bets().isPlaceable());

        // Boxing needs one runner per leg and a boxable pool, so two runners on a leg or a pool
        // that isn't boxable rules it out.
        assertTrue(bets(bet("ex", 1, leg(1, 3), leg(1, 5))).canBeBoxed());
        assertFalse(bets(bet("ex", 1, leg(1, 3, 4), leg(1, 5))).canBeBoxed());
        Bet notBoxable = bet("ex", 1, leg(1, 3), leg(1, 5));
        notBoxable.pool.boxable = false;
        assertFalse(bets(notBoxable).canBeBoxed());
    }

    @Test
    public void cleanDropsIncompleteBets() {
        Bet noPool = bet("wn", 2, leg(2, 1));
        noPool.pool = null;
        // The exacta with an empty second leg and the bet with no pool are removed, which leaves
        // only the race 1 win bet.
        Bets all = bets(bet("wn", 1, leg(1, 3)), bet("ex", 1, leg(1, 3), leg(1)), noPool);
        all.clean();
        assertEquals(1, all.getBets().size());
        assertEquals(1, all.getLastRaceNumber());
    }

    @Test
    public void summaryAndSelectionsAcrossLegs() {
        Leg all = new Leg(3, true, new ArrayList<>(Arrays.asList(1, 2)));
        Bet exacta = bet("ex", 3, leg(3, 1, 4), all);
        // The arguments are the leg separator, the runner separator and the text used for an all
        // leg.
        assertEquals("Race 1 WN 3, Race 3 EX 1,4/All", bets(bet("wn", 1, leg(1, 3)), exacta).formatSummary("/", ",", "All"));

        // All the exacta legs are on race 3, so it is not multi-race, while the Pick 4 legs span
        // races 2 and 3.
        assertFalse(exacta.isMultiRaceLegs());
        assertTrue(bet("p4", 2, leg(2, 1), leg(2, 2), leg(3, 1)).isMultiRaceLegs());

        Bet mixed = bet("p4", 2, leg(2, 1, 3), leg(2, 3, 5), leg(4, 1));
        // Runners on race 2 are merged across its legs without repeats: {1,3} and {3,5} give
        // 1,3,5; race 4 gives only its single leg's runner 1.
        assertEquals(Arrays.asList(1, 3, 5), mixed.getAllRunnerNumbersSelectedSoFar(2));
        assertEquals(Arrays.asList(1), mixed.getAllRunnerNumbersSelectedSoFar(4));
    }

    @Test
    public void smsTextListsEachBetWithStakeAndBox() {
        Bets single = bets(bet("ex", 1, leg(1, 3), leg(1, 5)));
        single.setUnitStake(25);
        // The SMS reads account:pin, then track-race/slug/runners for each bet, then the unit
        // stake, with box appended when boxed.
        assertEquals("1001:1234 CDM-1/ex/3,5 25", BetsSmsFormatter.INSTANCE.format("1001", "1234", single));
        single.setBoxed(true);
        assertEquals("1001:1234 CDM-1/ex/3,5 25 box", BetsSmsFormatter.INSTANCE.format("1001", "1234", single));

        Leg all = new Leg(2, true, new ArrayList<>(Arrays.asList(1, 2, 3)));
        Bets several = bets(bet("tr", 2, leg(2, 1, 2), all, leg(2, 4)), bet("pl", 4, leg(4, 6)));
        several.setUnitStake(10);
        // Within a multi-leg bet, runners on one leg are joined with +, legs are joined with
        // commas and an all leg prints as all; bets are separated by spaces and share one stake.
        assertEquals("1001:1234 CDM-2/tr/1+2,all,4 CDM-4/pl/6 10", BetsSmsFormatter.INSTANCE.format("1001", "1234", several));
    }
}
