package mu.supertote.android.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mu.supertote.android.SupertoteBuild;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;

import timber.log.Timber;

/**
 * Counts the units in a bet and works out which runners can still be picked without full coverage.
 */
public class BetCalc {

    /**
     * Calculates how many units are being bet on.
     * @param bets A selection of a {@link Bets}, as one object.
     * @return The number of units bet on.
     */
    public static int getBetsUnitsCount(Bets bets) {
        int unitsCount = 0;
        // Only the first Bet is used. An empty bets list throws IndexOutOfBoundsException.
        Bet bet = bets.getBets().get(0);
        List<Leg> legs = bet.getLegs();

        boolean onlyOneRunnerChosenPerLeg = bet.onlyOneRunnerSelectedPerLeg();
        boolean boxed = bets.isBoxed();
        boolean areMultiRaceLegs = bet.isMultiRaceLegs();

        if (areMultiRaceLegs) { // Eg. JQV, Quates, Treble
            // Units are the product of the selections per leg. For example, legs with 2, 3 and 1
            // runners give 6.
            unitsCount = BetCalc.productOfNumberOfSelectsInEachLeg(bet);
        } else {
            if (onlyOneRunnerChosenPerLeg && boxed) { // Eg. 3-Dozen perms
                // A boxed bet with one runner per leg covers every order of those runners. For
                // example, 3 legs give 3! = 6.
                unitsCount = BetCalc.factorial(legs.size());
            } else if (onlyOneRunnerChosenPerLeg && !boxed) { // Regular dozens, each One-2-One
                unitsCount = 1;
            } else {
                // Eg. Final3, Jack Pot (multi leg - same race)
                if (bet.getLegCount() == 1) { // Top4 Five
                    // With a single leg, each selected runner is one unit.
                    unitsCount = bet.getLegs().get(0).runnerNumbers.size();
                } else {
                    // Legs in the same race cannot reuse a runner. For example, {1,2},{2,3} gives
                    // the combinations (1,2),(1,3),(2,2),(2,3). Dropping (2,2) leaves 3 units.
                    List<List<Integer>> listOfLists = getRunnerNumberLists(legs);
                    if (SupertoteBuild.isDebugBuild()) {
                        logListOfLists("Runners:", listOfLists);
                    }
                    List<List<Integer>> cp = BetCalc.cartesianProduct(listOfLists);
                    if (SupertoteBuild.isDebugBuild()) {
                        logListOfLists("Runner combinations:", cp);
                    }
                    // The set collapses a repeated runner, so an invalid combination ends up
                    // smaller than the leg count and is filtered out below.
                    List<Set<Integer>> setList = getListOfSets(cp);
                    if (SupertoteBuild.isDebugBuild()) {
                        logSetListSummary("Runner combinations (including invalid):", setList);
                    }
                    List<Set<Integer>> filteredSetList =
                            filterOutInvalidCombinations(setList, bet.getLegCount());
                    unitsCount = filteredSetList.size();
                    if (SupertoteBuild.isDebugBuild()) {
                        Timber.i("Valid, unique combinations = %s", filteredSetList.size());
                    }
                }
            }
        }

        return unitsCount;
    }

    private static List<Set<Integer>> getListOfSets(List<List<Integer>> cp) {
        List<Set<Integer>> listSet = new ArrayList<>();
        for (List<Integer> l : cp) {
            listSet.add(new LinkedHashSet<>(l));
        }
        return listSet;
    }

    private static void logSetListSummary(String title, List<Set<Integer>> setList) {
        Timber.i(title);
        for (Set<Integer> set : setList) {
            StringBuilder sb = new StringBuilder();
            sb.append("Set:");
            for (Integer i : set) {
                sb.append(i);
            }
            Timber.i(sb.toString());
        }
    }

    private static void logListOfLists(String title, List<List<Integer>> listOfLists) {
        Timber.i(title);
        for (List<Integer> list : listOfLists) {
            StringBuilder sb = new StringBuilder();
            sb.append("Set:");
            for (Integer i : list) {
                sb.append(i);
            }
            Timber.i(sb.toString());
        }
    }

    /**
     * Keeps only combinations whose size equals legCount. These log lines are not limited to debug
     * builds.
     */
    private static List<Set<Integer>> filterOutInvalidCombinations(List<Set<Integer>> list,
                                                                   int legCount) {
        List<Set<Integer>> returnList = new ArrayList<>();
        for (Set<Integer> s : list) {
            if (s.size() == legCount) {
                Timber.i("Adding... (size=%s, legs=%s)", s.size(), legCount);
                returnList.add(s);
            } else {
                Timber.i("NOT Adding... (size=%s, legs=%s)", s.size(), legCount);
            }
        }
        return returnList;
    }

    /**
     * Duplicates within a leg collapse, and the order of first appearance is kept.
     */
    public static List<Set<Integer>> getRunnerNumberSets(List<Leg> legs) {
        List<Set<Integer>> returnList = new ArrayList<>();
        for (Leg l : legs) {
            returnList.add(new LinkedHashSet<>(l.runnerNumbers));
        }
        return returnList;
    }

    private static List<List<Integer>> getRunnerNumberLists(List<Leg> legs) {
        List<List<Integer>> returnList = new ArrayList<>();
        for (Leg l : legs) {
            returnList.add(new ArrayList<>(l.runnerNumbers));
        }
        return returnList;
    }

    /**
     * Gives 1 when there are no legs and 0 when any leg is empty. A large product overflows int
     * without warning.
     */
    public static int productOfNumberOfSelectsInEachLeg(Bet bet) {
        int result = 1;
        for (Leg aLeg : bet.getLegs()) {
            result *= aLeg.runnerNumbers.size();
        }
        return result;
    }

    /**
     * Recursive, with depth equal to the number of lists. The result size is the product of the
     * list sizes, and the first list varies slowest. No lists give one empty combination, and any
     * empty list gives no combinations.
     */
    private static <T> List<List<T>> cartesianProduct(List<List<T>> lists) {
        List<List<T>> resultLists = new ArrayList<>();
        if (lists.size() == 0) {
            resultLists.add(new ArrayList<>());
            return resultLists;
        } else {
            List<T> firstList = lists.get(0);
            List<List<T>> remainingLists = cartesianProduct(lists.subList(1, lists.size()));
            for (T condition : firstList) {
                for (List<T> remainingList : remainingLists) {
                    ArrayList<T> resultList = new ArrayList<>();
                    resultList.add(condition);
                    resultList.addAll(remainingList);
                    resultLists.add(resultList);
                }
            }
        }
        return resultLists;
    }

    /**
     * Also removes runners already picked in this race. When getAvailableRunnerNumbers returns
     * allRunnerNumbersInRace itself, the removals change the caller's list.
     */
    public static List<Integer> getAvailableRunnerNumbersSingleSelect(Bet bet,
                                                                      int radioButtonMax,
                                                                      List<Integer> allRunnerNumbersInRace) {
        List<Integer> runnersInRestOfLegAndOverallRaces = getAvailableRunnerNumbers(
                bet, radioButtonMax, allRunnerNumbersInRace);
        List<Integer> selectedRunners = bet.getAllRunnerNumbersSelectedSoFar(bet.getRaceNumber());

        removeSelected(runnersInRestOfLegAndOverallRaces, selectedRunners);

        return runnersInRestOfLegAndOverallRaces;
    }

    private static void removeSelected(List<Integer> runnersInRestOfLegAndOverallRaces,
                                       List<Integer> selectedRunners) {
        for (Integer selectedRunner : selectedRunners) {
            // Passing an Integer object selects remove(Object), which deletes the first matching
            // value. An int would remove by index instead.
            runnersInRestOfLegAndOverallRaces.remove(selectedRunner);
        }
    }

    /**
     * Gets an up-to-date list of runner numbers that can be selected in a bet.
     * It checks previous selections and refers to the overall allRunners list.

     Eg. Top3 win:       23
     Top4 win:       23 ZONE
     Top4 place:     4 17 72
     Top5 win:       2-16 17
     Top5 place:     ALL
     Top5 place:     ALL ALL 4
     Top5 place:     ZONE 17 ZONE

     Horses in race:
     1,2,3,4,5,6,7,8,9,10,11,12,13,14,17

     1. Remove all runners that appear in all List collections provided by getAllRunnerNumberSets().
     Leaves only: 11,12,13,14
     1. Remove the second rule, where each set shares a runner number.
     Leaves 17

     * @param radioButtonMax The max number of selections allowed. Eg. In Top3 it's 3 max.
     * @return A list of currently available runner numbers for selection.
     */
    public static List<Integer> getAvailableRunnerNumbers(Bet bet,
                                                          int radioButtonMax,
                                                          List<Integer> allRunnersInRace) {

        // Here the caller's own list is returned, not a copy.
        if (bet.noRunnersSelectedInAnyLeg() == 0) {
            return allRunnersInRace;
        }

        // The removals work on this copy, so allRunnersInRace stays intact for the appearance
        // counts in step 5.
        List<Integer> runnersInRestOfLeg = new ArrayList<>(allRunnersInRace);

        // Step 1: Create raw list of lists of selected runners, ignoring "All" selection.
        List<List<Integer>> listOfLists =
                getNotAllRunnerNumberLists(bet.getLegs(), radioButtonMax);
        if (SupertoteBuild.isDebugBuild()) {
            logListOfLists("Runner selections:", listOfLists);
        }
        // Step 2: Remove legs with single selections & remove those runners from the availability list
        listOfLists = removeSingleSelectLegs(listOfLists, runnersInRestOfLeg);
        if (SupertoteBuild.isDebugBuild()) {
            logListOfLists("Runner selections (minus single selects):", listOfLists);
        }
        // Step 3: Create cartesian product of above list of lists.
        List<List<Integer>> cp = BetCalc.cartesianProduct(listOfLists);
        List<Set<Integer>> setList = getListOfSets(cp);
        if (SupertoteBuild.isDebugBuild()) {
            logSetListSummary("Runner selection combinations:", setList);
        }
        // Step 4: Remove all combinations that don't match the number of legs.
        // Only combinations that match the number of legs (ie. the number of races,
        // or, the number of separate Runners/ButtonCtls on the screen) allow for full
        // coverage of all runners in the race that could possibly win.
        setList = filterOutInvalidCombinations(setList, listOfLists.size());
        if (SupertoteBuild.isDebugBuild()) {
            logSetListSummary("Valid combinations:", setList);
        }

        // Step 5: Remove the runners that appear in every combination. (This makes sure that
        // the correct runners are highlighted to not be selectable by achieving 100% coverage
        // with the currently selected runners.)
        removeRunnersInAllCombinations(allRunnersInRace, runnersInRestOfLeg, setList);

        return runnersInRestOfLeg;
    }

    private static void removeRunnersInAllCombinations(List<Integer> allRunnersInRace,
                                                       List<Integer> runnersInRestOfLeg,
                                                       List<Set<Integer>> setList) {
        for (Integer runner : allRunnersInRace) {
            int appearancesInSets = 0;
            for (Set<Integer> set : setList) {
                if (set.contains(runner)) {
                    appearancesInSets++;
                }
            }

            Timber.i("Runner %s, appears in %s of the %s combinations",
                    runner, appearancesInSets, setList.size());

            // If the runner we're looking at appears in every set, don't make it selectable
            if (appearancesInSets == setList.size()) {
                runnersInRestOfLeg.remove(runner);
            }
        }
    }

    /**
     * Personal:                   ALL          3        2 6 10
     * Overall:   2 3 4 5 6 ...    ALL ALL 4    ALL ...  ALL ...
     * <p>
     * Step 2: Run through the matrix:
     * <p>
     * for(each_leg) {
     * if(leg contains only one runner) {
     * remove_from_available_runners(runner);
     * }
     * }
     */
    private static List<List<Integer>> removeSingleSelectLegs(List<List<Integer>> listOfLists,
                                                              List<Integer> availableRunners) {
        List<List<Integer>> returnList = new ArrayList<>();
        for (List<Integer> list : listOfLists) {
            if (list.size() > 1) {
                returnList.add(list);
            } else {
                if (list.size() > 0) {
                    // An Integer is passed, so the runner is removed by value. Empty legs are
                    // dropped without removing anything.
                    availableRunners.remove(list.get(0));
                }
            }
        }

        return returnList;
    }

    private static List<List<Integer>> getNotAllRunnerNumberLists(List<Leg> legs,
                                                                  int radioButtonMax) {
        List<List<Integer>> returnList = new ArrayList<>();
        for (Leg l : legs) {
            // A leg with exactly radioButtonMax selections is still included.
            if (!l.isAll && l.runnerNumbers.size() <= radioButtonMax) {
                // Legs with an "ALL" selection or more selections than
                // radioButtonMax are skipped.
                returnList.add(new ArrayList<>(l.runnerNumbers));
            }
        }
        return returnList;
    }

    /**
     * Returns 1 for n <= 0. The result fits an int up to 12! = 479001600, and 13! overflows.
     */
    public static int factorial(int n) {
        int result = 1;
        for (int i = 1; i <= n; i++) {
            result *= i;
        }
        return result;
    }
}
