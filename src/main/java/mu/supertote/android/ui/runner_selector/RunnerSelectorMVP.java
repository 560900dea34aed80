/*
 * Contract between the runner selector screen and its presenter. The presenter receives the bet
 * and a race repository through create. It then answers single taps, All and Next presses,
 * selection-count changes and mode switches. It does so by calling View methods that set button
 * labels and visibility, report a missing pool or race, show runners, or move on.
 */
package mu.supertote.android.ui.runner_selector;

import java.util.List;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Runner;

public interface RunnerSelectorMVP {
    interface View{
        void setNextButtonLabelToNext();
        void setNextButtonTextToDone();
        void displayMultiSelectMode(boolean runnersDisabled);
        void displaySingleSelectMode();
        void showAllButton();
        void showNextButton();
        void startOver();
        void showMissingPoolError();
        void showMissingRaceError();
        void displayRunners(Race race, Pool pool, Bets bets, List<Integer> runnerNumbersToAllow);
        void displayBetSummary(Bets bets);
        void displayNextLeg(Bets bets);
    }

    interface Presenter{
        void create(View view, Bets bets, RaceRepository raceRepository);
        void onSingleRunnerSelected(Runner runner);
        void onAllButtonPress(Leg leg);
        void onNextButtonPress(Leg leg);
        void onMultipleRunnersSelection(int nbRunners);
        void changeMode(boolean isMultiSelect);
    }
}
