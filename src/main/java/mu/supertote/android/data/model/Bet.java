/*
 * Describes a bet as a pool, a track slug, a race number and an ordered list of legs, where each
 * leg holds a race number and the chosen runner numbers. The static factories build on one
 * another. The slug overloads wrap the slug in a bare Pool. The single-runner and single-leg forms
 * wrap their input in a one-element list before reaching makeMultiLegBet. Apart from getLegCount
 * and formatRunnerSelections, the query methods assume legs is set. formatRunnerSelections and
 * toString turn the selections into display text.
 */
package mu.supertote.android.data.model;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.utils.StringUtils;

public class Bet {

    public Pool pool;
    public String trackSlug;
    public int raceNumber;
    public List<Leg> legs;
    public int legIndex;
    public boolean isMultiSelect;

    ///////////////////////////////////////////////////////////////////////////
    // Factory
    ///////////////////////////////////////////////////////////////////////////

    public static Bet makeMultiLegBet(Pool pool, String trackSlug, int raceNumber, List<Leg> legs) {
        // Stores the given list itself rather than a copy, so later changes to that list show up
        // in the bet.
        Bet bet = new Bet();
        bet.pool = pool;
        bet.trackSlug = trackSlug;
        bet.raceNumber = raceNumber;
        bet.legs = legs;
        return bet;
    }

    public static Bet makeMultiLegBet(String poolSlug, String trackSlug, int raceNumber, List<Leg> legs) {
        // Only slug is set on this Pool, so its name, leg list and flags keep their defaults and
        // its stake fields stay 0.
        Pool pool = new Pool();
        pool.slug = poolSlug;
        return makeMultiLegBet(pool,
                               trackSlug,
                               raceNumber,
                               legs);
    }

    public static Bet makeSingleLegBet(Pool pool, String trackSlug, int raceNumber, Leg leg) {
        // A fresh mutable list, so more legs can be added to the bet later.
        List<Leg> legs = new ArrayList<>();
        legs.add(leg);
        return makeMultiLegBet(pool,
                               trackSlug,
                               raceNumber,
                               legs);
    }

    public static Bet makeSingleLegBet(String poolSlug, String trackSlug, int raceNumber, Leg leg) {
        Pool pool = new Pool();
        pool.slug = poolSlug;
        return makeSingleLegBet(pool,
                                trackSlug,
                                raceNumber,
                                leg);
    }

    public static Bet makeSingleRunnerBet(Pool pool, String trackSlug, int raceNumber, int runnerNumber) {
        List<Integer> runnerNumbers = new ArrayList<>();
        runnerNumbers.add(runnerNumber);
        // The leg gets isAll false and the one-element list, so runner 5 in race 3 gives a leg for
        // race 3 holding [5].
        Leg leg = new Leg(raceNumber, false, runnerNumbers);
        leg.runnerNumbers = runnerNumbers;
        return makeSingleLegBet(pool,
                                trackSlug,
                                raceNumber,
                                leg);
    }

    public static Bet makeSingleRunnerBet(String poolSlug, String trackSlug, int raceNumber, int runnerNumber) {
        Pool pool = new Pool();
        pool.slug = poolSlug;
        return makeSingleRunnerBet(pool,
                                   trackSlug,
                                   raceNumber,
                                   runnerNumber);
    }

    /**
     * Pool slugs that pick a bet type; Pool.isParlayPool compares a pool's slug against TYPE_WIN
     * and TYPE_PLACE.
     */
    public static final String TYPE_PLACE = "pl";
    public static final String TYPE_WIN = "wn";
    public static final String TYPE_TRIFECTA = "tr";
    public static final String TYPE_EXACTA = "ex";
    public static final String TYPE_PICK_8 = "p8";
    public static final String TYPE_QUARTET = "su";
    public static final String TYPE_PICK_6 = "p6";
    public static final String TYPE_PICK_4 = "p4";
    public static final String TYPE_PLACE_ACCUMULATOR = "pa";
    public static final String TYPE_ALL_FOR_ALL = "afa";

    ///////////////////////////////////////////////////////////////////////////
    // Accessors and mutators
    ///////////////////////////////////////////////////////////////////////////

    public String getTrackSlug() {
        return trackSlug;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public int getRaceNumber() {
        return raceNumber;
    }

    public String getPoolSlug() {
        // Returns null instead of failing when no pool has been set.
        if (pool != null) {
            return pool.slug;
        }
        return null;
    }

    /**
     * Sums the runner counts across all legs, so legs holding [1,4] and [2] give 3. A runner
     * picked in two legs counts twice, and an isAll leg counts only the numbers it lists.
     */
    public int noRunnersSelectedInAnyLeg() {
        int count = 0;

        for(Leg leg : legs) {
            count += leg.runnerNumbers.size();
        }

        return count;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utility methods
    ///////////////////////////////////////////////////////////////////////////

    public String formatRunnerSelections(String legsSeparator, String runnersSeparator, String allRunnersLabel) {
        // A null legs list yields an empty string instead of failing.
        if (legs == null) return "";

        List<String> formattedLegs = new ArrayList<>();

        // Each leg is formatted on its own, and the pieces are then joined with legsSeparator.
        for (Leg leg : legs) {
            formattedLegs.add(formatRunners(leg, runnersSeparator, allRunnersLabel));
        }

        return StringUtils.join(formattedLegs, legsSeparator);
    }

    private String formatRunners(Leg leg, String separator, String allRunnersLabel) {
        // An all-runners leg shows the label, whatever runner numbers it happens to list.
        if (leg.isAll) {
            return allRunnersLabel;
        }

        return StringUtils.join(leg.runnerNumbers, separator);
    }

    public boolean isMultiRaceLegs() {
        // Every leg is compared with the first leg's race, and the result is true as soon as one
        // differs, so a single-leg bet gives false. At least one leg is needed, since get(0) on an
        // empty list throws.
        int firstLegRaceNumber = legs.get(0).raceNumber;

        for (Leg leg : legs) {
            if (leg.raceNumber != firstLegRaceNumber) return true;
        }

        return false;
    }

    /**
     * Return whether each leg of bet has only been assigned one runner number
     */
    public boolean onlyOneRunnerSelectedPerLeg() {

        // A leg with no runners or with two runners gives false, while a bet with no legs at all
        // gives true.
        for (Leg leg : legs) {
            if (leg.runnerNumbers.size() != 1) return false;
        }

        return true;
    }

    public int getLegCount() {
        return legs == null ? 0 : legs.size();
    }

    /**
     *
     * @param raceNumber Race number whose selected runners are collected
     * @return Return a list of only the runner's numbers selected for the race with the specified number
     */
    public List<Integer> getAllRunnerNumbersSelectedSoFar(int raceNumber) {
        // Collects numbers in first-seen order and skips duplicates, so legs for race 2 holding
        // [3,5] and [5,7] give [3,5,7]. Legs for other races add nothing.
        List<Integer> runnerNumbers = new ArrayList<>();

        // Get runner numbers of each leg for race passed in
        for (Leg leg : legs) {
            for (Integer runnerNumber : leg.runnerNumbers) {
                if (leg.raceNumber == raceNumber) {
                    if (!runnerNumbers.contains(runnerNumber)) {
                        runnerNumbers.add(runnerNumber);
                    }
                }
            }
        }

        return runnerNumbers;
    }

    @Override
    public String toString() {
        // Uses "," between legs, "+" between runners and "All" for all-runner legs, and it needs a
        // pool to be set.
        return "Bet{" +
                "poolSlug='" + pool.slug + '\'' +
                ", trackSlug='" + trackSlug + '\'' +
                ", raceNumber=" + raceNumber +
                ", legs=" + formatRunnerSelections(",", "+", "All") +
                '}';
    }

    public Boolean isComplete() {

        // A bet is complete only with a non-empty legs list, runners in every leg and a pool. An
        // isAll leg still needs listed runner numbers to pass.
        boolean hasLegs = legs != null && legs.size() > 0;
        boolean allLegsHaveRunnerSelections = allLegsHaveRunnerSelections();
        boolean hasPool = pool != null;

        return hasLegs && allLegsHaveRunnerSelections && hasPool;
    }

    private Boolean allLegsHaveRunnerSelections() {
        // Checks every leg without stopping early; any leg whose runner list is null or empty
        // makes the result false.
        boolean valid = true;

        for (Leg leg : legs) {
            if (!leg.hasRunnerNumbers()) valid = false;
        }

        return valid;
    }
}
