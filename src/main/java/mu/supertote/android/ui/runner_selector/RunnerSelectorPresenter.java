/*
 * Drives the runner selector for the current bet's leg. create records the bet, sets the Next
 * label from whether this is the last leg, and loads race data from the repository cache. The load
 * callback resolves the pool and race, computes the allowed runner numbers, and asks the view to
 * show them. Every selection path completes a Leg and stores it at bet.legIndex in the bet's leg
 * list. It then shows the bet summary on the last leg, or opens the next leg otherwise. pool, race
 * and allowedRunners are set only inside the load callback, so the selection and mode handlers
 * rely on it having succeeded.
 */
package mu.supertote.android.ui.runner_selector;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Runner;
import mu.supertote.android.utils.BetCalc;

import timber.log.Timber;

public class RunnerSelectorPresenter implements RunnerSelectorMVP.Presenter {
    private RunnerSelectorMVP.View view;
    private Bets bets;
    private Bet bet;
    private RaceRepository raceRepository;
    private Pool pool;
    private Race race;
    private List<Integer> allowedRunners;

    @Override
    public void create(RunnerSelectorMVP.View view, Bets bets, RaceRepository raceRepository) {
        this.view = view;
        this.bets = bets;
        this.bet = this.bets.getCurrentBet();
        this.raceRepository = raceRepository;

        // The formatted selections are used only in the log line below.
        String selections = bet.formatRunnerSelections(",", "/", "All");

        Timber.i("STARTING RUNNER SELECTOR: race=%s, legs=%s, leg=%s, selections:%s",
                bet.getRaceNumber(),
                bet.getLegCount(),
                bet.legIndex,
                selections);

        setNextButtonLabel();
        loadRace();
    }

    /**
     * Compares legIndex with the last leg index. With 3 legs the last index is 2, so legIndex 2 is
     * the last leg. A null legs list counts as index 0, which makes leg 0 the last.
     */
    private boolean isLastLeg() {
        int totalLegs = this.bet.legs != null ? this.bet.getLegs().size() - 1 : 0;
        return this.bet.legIndex >= totalLegs;
    }

    private void setNextButtonLabel() {
        if (isLastLeg()) {
            this.view.setNextButtonTextToDone();
        } else {
            this.view.setNextButtonLabelToNext();
        }
    }

    @Override
    public void onSingleRunnerSelected(Runner runner) {
        Timber.i("Runner selected: %s", runner.name);
        List<Integer> runners = new ArrayList<>();
        runners.add(runner.number);
        // The race number is read from pool.legs at the current leg index, and the Leg is stored
        // with isAll false.
        Leg selections = new Leg(this.pool.legs.get(this.bet.legIndex), false, runners);
        this.onRunnersSelected(selections);
    }

    @Override
    public void onAllButtonPress(Leg leg) {
        Timber.i("ALL runners selected");
        leg.raceNumber = this.pool.legs.get(this.bet.legIndex);
        this.onRunnersSelected(leg);
    }

    @Override
    public void onNextButtonPress(Leg leg) {
        leg.raceNumber = this.pool.legs.get(this.bet.legIndex);

        // If no runner has been deliberately selected,
        // default to all allowed runners being selected
        if (leg.runnerNumbers.size() == 0) {
            // The Leg now shares the presenter's allowedRunners list object rather than a new
            // list.
            leg.runnerNumbers = this.allowedRunners;
        }

        // Only the counts are compared: choosing 8 runners in an 8-runner race marks the leg as
        // All.
        if (leg.runnerNumbers.size() == this.race.runners.size()) {
            leg.isAll = true;
        }

        this.onRunnersSelected(leg);
    }

    @Override
    public void onMultipleRunnersSelection(int nbRunners) {
        // With nothing selected and no runner disabled, All is offered. Any selection, or any
        // disabled runner, shows Next instead.
        if(nbRunners == 0 && !this.runnersAreDisabled()) {
            this.view.showAllButton();
        } else {
            this.view.showNextButton();
        }
    }

    private void onRunnersSelected(Leg selections) {
        // raceNumber is set here again, so every path stores the pool's race number for this leg,
        // whatever the caller put in.
        selections.raceNumber = this.pool.legs.get(this.bet.legIndex);

        Timber.i("Selections before, %s", bet.getLegCount());
        // set replaces an existing entry, so the leg list must already hold an entry at legIndex,
        // otherwise List.set throws IndexOutOfBoundsException.
        bet.getLegs().set(this.bet.legIndex, selections);
        Timber.i("Selections after, %s", bet.getLegCount());

        if(isLastLeg()) {
            this.view.displayBetSummary(this.bets);
        } else {
            this.view.displayNextLeg(this.bets);
        }
    }

    private void loadRace() {
        this.raceRepository.loadFromCache((
                raceData -> {
                    Bet bet = this.bets.getCurrentBet();
                    String poolSlug = bet.getPoolSlug();

                    Timber.i("Checking expiry of RaceData in Runner Selector: %s", raceData);

                    // Expired cached data, or a bet without a pool slug, sends the user back to
                    // the start instead of showing runners.
                    if(raceData.hasExpired() || poolSlug == null) {
                        this.view.startOver();
                    } else {
                        this.pool = raceData.getPool(bet.getRaceNumber(), poolSlug);

                        if(this.pool != null) {
                            int raceLegIndex = bet.legIndex;
                            int legNumber = this.pool.legs.get(raceLegIndex);
                            this.race = raceData.getRace(legNumber);
                            if(this.race != null) {
                                // allowedRunners is computed only after race is assigned, since
                                // getRunnerNumbersToAllow returns an empty list while race is
                                // null.
                                this.allowedRunners = this.getRunnerNumbersToAllow();
                                Timber.i("Allowed runners: %s, isMultiSelect=%s", this.allowedRunners, bet.isMultiSelect);
                                // The UI mode is set before the runners are shown, because
                                // runnersAreDisabled needs allowedRunners and race.
                                updateUIMode(bet.isMultiSelect);
                                displayRunners();
                            } else {
                                Timber.e("NULL race");
                                Crashlytics.log("Null race in runner selector: " + raceData);
                                view.showMissingRaceError();
                            }
                        } else {
                            Timber.e("NULL pool");
                            Crashlytics.log("Null pool in runner selector: " + raceData);
                            view.showMissingPoolError();
                        }
                    }
                }
        ));
    }

    private void displayRunners() {
        // Clearing first resets isSelected and disabled on every runner. The adapter then
        // re-disables those not allowed, so switching modes drops any earlier selection.
        this.clearSelection();
        this.view.displayRunners(this.race, this.pool, this.bets, this.allowedRunners);
    }

    private void clearSelection() {
        for (Runner r : this.race.runners) {
            r.isSelected = false;
            r.disabled = false;
        }
    }

    @Override
    public void changeMode(boolean multiSelect) {
        // The mode is stored on the Bet, so it travels with the bets serialised for the next leg.
        this.bet.isMultiSelect = multiSelect;
        this.allowedRunners = getRunnerNumbersToAllow();
        Timber.i("Allowed runners: %s, isMultiSelect=%s", this.allowedRunners, multiSelect);
        updateUIMode(multiSelect);
        displayRunners();
    }

    private void updateUIMode(boolean multiSelect) {
        if (multiSelect) {
            this.view.displayMultiSelectMode(this.runnersAreDisabled());
        } else {
            this.view.displaySingleSelectMode();
        }
    }

    private boolean runnersAreDisabled() {
        // For example, 6 allowed runners in an 8-runner race counts as disabled runners.
        return this.allowedRunners.size() < this.race.getRunnerNumbers().size();
    }

    private List<Integer> getRunnerNumbersToAllow() {
        Bet bet = this.bets.getCurrentBet();
        List<Integer> numbers;

        if(this.race == null) {
            numbers = new ArrayList<>();
        } else {
            List<Integer> runnerNumbers = this.race.getRunnerNumbers();
            // Bets with multi-race legs allow every runner in the race, without calling BetCalc.
            if (bet.isMultiRaceLegs()) {
                return runnerNumbers;
            }

            // The allowed numbers come from BetCalc, chosen by selection mode, with the pool's leg
            // count passed in.
            if (bet.isMultiSelect) {
                numbers = BetCalc.getAvailableRunnerNumbers(bet, this.pool.legs.size(), runnerNumbers);
            } else {
                numbers = BetCalc.getAvailableRunnerNumbersSingleSelect(bet, this.pool.legs.size(), runnerNumbers);
            }
        }

        return numbers;
    }
}
