/*
 * Defines the contract between the bet screen and its presenter. The presenter drives the View
 * interface to render the summary, stake, balance and navigation. The activity forwards user
 * actions, stake edits and SMS outcomes through the Presenter interface.
 */
package mu.supertote.android.ui.bet;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Track;

public interface BetMVP {
    interface View {

        void displayBetsSummary(Track track, Bets bets);

        void sendBetsViaSms(Bets bets);

        void showSmsFailureScreen();

        void showBetConfirmation();

        void displayNonFractionalBetSummary(int unitStakeRs);

        void displayFractionalBetSummary(Pool pool, int unitStakeRs);

        void startOver();

        void indicateStakeHigherThanBalance(boolean higherThanAccountBalance);

        void displayAccountBalance(String formattedBalance);

        void hideAccountBalance();

        void disablePlaceBetButton();

        void logout();

        void startRunnerScreenToAddANewBet(Bets bets);

        void showAllForAllButton();

        void hideAllForAllButton();

        void enableAllForAllButton(boolean value);
    }

    /**
     * start must be called first, because it supplies the view, bets and repository that every
     * other method uses.
     */
    interface Presenter {

        void start(View view, Bets bets, RaceRepository raceRepository);

        void loadAccountBalance();

        void onPlaceBet(int unitStake, boolean isBoxed);

        void onBetSmsSent();

        void onBetSmsFailure();

        void startOver();

        void allForAll();

        void stakeIncrement(int unitStakeRs, boolean increment);

        void onBoxedStateChanged(boolean boxed);

        void onUnitStakeEdited(Integer unitStakeRs);
    }
}
