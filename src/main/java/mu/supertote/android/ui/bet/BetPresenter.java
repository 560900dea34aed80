/*
 * Holds the bet-slip state and rules for BetActivity. start loads cached race data, takes the pool
 * from the first bet, converts its limits to rupees and sets a default stake. Stake changes from
 * the buttons, typed input or the boxed switch are clamped to the pool limits. Each change ends in
 * updateDisplay, which redraws the view. The account balance is fetched separately over REST and
 * is only used to flag a stake that is above the balance.
 */
package mu.supertote.android.ui.bet;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.AccountBalance;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Track;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.utils.BetCalc;
import mu.supertote.android.utils.MinimumStakeCalculator;
import mu.supertote.android.utils.UIFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class BetPresenter implements BetMVP.Presenter {
    /**
     * The all-for-all button is disabled once a parlay holds this many bets.
     */
    private static final int MAX_BETS_IN_PARLAY = 8;

    private RaceRepository raceRepository;
    private BetMVP.View view;
    private Bets bets;
    private Track track;
    private int minStakeRs;
    private int maxStakeRs;
    private Pool pool;
    private int unitStakeStepRs;
    /**
     * Stays null until a balance loads, and is reset to null after any failure; while null,
     * updateDisplay never flags the stake as too high.
     */
    private Float accountBalanceRs;

    @Override
    public void start(BetMVP.View view, Bets bets, RaceRepository raceRepository) {
        this.bets = bets;
        this.view = view;
        this.raceRepository = raceRepository;

        loadRaceData();
        ifParlayAndOnlyOneBetOpenRaceSelector();
    }

    private void ifParlayAndOnlyOneBetOpenRaceSelector() {
        if (bets.isParlay() && bets.getBets().size() == 1) {
            openAllForAllRaceSelector();
        }
    }

    @Override
    public void loadAccountBalance() {
        view.hideAccountBalance();
        RestApi.getApi().getUserAccountBalance(new Callback<AccountBalance>() {
            @Override
            public void onResponse(@NonNull Call<AccountBalance> call, @NonNull Response<AccountBalance> response) {
                if (response.isSuccessful() && response.body() != null) {
                    AccountBalance accountBalance = response.body();
                    view.displayAccountBalance(UIFormatter.getFormattedCurrencyValueDecimal(accountBalance.accountBalance));
                    // The raw amount is divided by 100f, so 12345 becomes 123.45.
                    accountBalanceRs = (accountBalance.accountBalance / 100f);
                } else {
                    String error = RestApi.getServerError(response);
                    Timber.e("Server error: %s (%s %s)", error, response.code(), response.message());
                    accountBalanceRs = null;
                    view.hideAccountBalance();

                    // A 403 response is treated as failed authentication and sends the user back
                    // to login; other errors only hide the balance.
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        // Something is wrong with the authentication, take the user back to the login screen
                        view.logout();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AccountBalance> call, @NonNull Throwable t) {
                accountBalanceRs = null;
                view.hideAccountBalance();
            }
        });
    }

    private void loadRaceData() {
        raceRepository.loadFromCache(racesData -> {
            track = racesData.getDefaultTrack();
            // Only the first bet's pool is used, so bets must contain at least one entry.
            pool = bets.getBets().get(0).pool;
            // An expired cache asks the view to start over, but the code after this still builds
            // and displays the bet.
            if (racesData.hasExpired()) {
                view.startOver();
            }
            if (pool != null) {
                buildBet();
                updateDisplay();
            } else {
                Timber.e("NULL pool received which should never happen");
            }
        });
    }

    private void buildBet() {
        // The pool's amounts are integer-divided by the conversion factor, so any remainder is
        // dropped.
        minStakeRs = pool.minStake / ApiDefinition.CURRENCY_CONVERSION_FACTOR;
        maxStakeRs = pool.maxStake / ApiDefinition.CURRENCY_CONVERSION_FACTOR;
        unitStakeStepRs = pool.unitStake / ApiDefinition.CURRENCY_CONVERSION_FACTOR;

        // A stake already set on the incoming Bets is kept; only a zero stake is replaced by the
        // default.
        if (bets.getUnitStake() == 0) {
            bets.setUnitStake(getDefaultBetStake());
        }
    }

    private int getDefaultBetStake() {
        if (pool.fractional) {
            int betCount = BetCalc.getBetsUnitsCount(bets);
            Timber.i("Fractional bet. Bet count=%s, minStake=%s", betCount, getMinimumStake());
            // A fractional default covers the minimum for every unit: 6 units at a minimum of 10
            // gives 60.
            return (betCount * minStakeRs);
        } else {
            return getMinimumStake();
        }
    }

    private void updateDisplay() {
        if (bets.isParlay()) {
            view.showAllForAllButton();
            // All-for-all is enabled only when the track still has races available for this parlay
            // and the parlay has fewer than MAX_BETS_IN_PARLAY bets.
            boolean allForAllAvailable = (track.getRacesForParlay(bets).size() > 0);
            boolean maxParlayLimitReached = (bets.getBets().size() >= MAX_BETS_IN_PARLAY);
            view.enableAllForAllButton(allForAllAvailable && !maxParlayLimitReached);
        } else {
            view.hideAllForAllButton();
        }

        // Must run before either summary call, because the activity recomputes its unit count
        // while rendering this summary.
        view.displayBetsSummary(track, bets);

        boolean stakeIsHigher = false;
        if (accountBalanceRs != null && bets.getUnitStake() > accountBalanceRs) {
            stakeIsHigher = true;
        }
        view.indicateStakeHigherThanBalance(stakeIsHigher);

        if (pool.fractional) {
            view.displayFractionalBetSummary(pool, bets.getUnitStake());
        } else {
            view.displayNonFractionalBetSummary(bets.getUnitStake());
        }
    }

    @Override
    public void onBoxedStateChanged(boolean boxed) {
        bets.setBoxed(boxed);
        // The boxed flag is set before the default is recomputed, so the new stake reflects the
        // new boxed state.
        bets.setUnitStake(getDefaultBetStake());
        updateDisplay();
    }

    @Override
    public void onPlaceBet(int unitStakeRs, boolean isBoxed) {
        view.disablePlaceBetButton();
        view.sendBetsViaSms(bets);
    }

    @Override
    public void onBetSmsSent() {
        view.showBetConfirmation();
    }

    @Override
    public void onBetSmsFailure() {
        view.showSmsFailureScreen();
    }

    @Override
    public void startOver() {
        view.startOver();
    }

    @Override
    public void allForAll() {
        openAllForAllRaceSelector();
    }

    private void openAllForAllRaceSelector() {
        view.startRunnerScreenToAddANewBet(bets);
    }

    @Override
    public void stakeIncrement(int unitStakeRs, boolean isIncrement) {
        // With a zero step the multiple arithmetic below would divide by zero, so stepping is
        // refused.
        if (unitStakeStepRs == 0) {
            Timber.e("Cannot increment/decrement unit stake as unitStakeRs is zero");
            return;
        }

        int minStakeRs = getMinimumStake();
        int adjustStep = (isIncrement) ? 1 : -1;
        // Rounds the stake down to a whole number of steps and moves one step: with a step of 5, a
        // stake of 12 becomes 15 when incremented and 5 when decremented, and 5 is then raised to
        // the minimum if needed.
        int currentIncrement = Math.abs(unitStakeRs / unitStakeStepRs);
        int newUnitStakeRs = (currentIncrement + adjustStep) * unitStakeStepRs;
        // The minimum is applied first and the maximum second, so if the minimum exceeds the
        // maximum, the maximum wins.
        if (newUnitStakeRs < minStakeRs) {
            newUnitStakeRs = minStakeRs;
        }
        if (newUnitStakeRs > maxStakeRs) {
            newUnitStakeRs = maxStakeRs;
        }
        bets.setUnitStake(newUnitStakeRs);
        updateDisplay();
    }

    private int getMinimumStake() {
        int betCount = BetCalc.getBetsUnitsCount(bets);
        return MinimumStakeCalculator.calculateMinimumAllowableStake(pool.fractional, minStakeRs, betCount);
    }

    /**
     * Invoked when the user manually updates the amount of betting unit stake
     * so that the summary is updated
     */
    @Override
    public void onUnitStakeEdited(Integer newStakeRs) {
        int minStakeRs = getMinimumStake();
        // Typed values are clamped but not rounded to the step: with a minimum of 10 and a maximum
        // of 500, 1000 becomes 500 and null becomes 10.
        if (newStakeRs == null || newStakeRs < minStakeRs) {
            newStakeRs = minStakeRs;
        }
        // Applied after the minimum, as the step buttons do.
        if (newStakeRs > maxStakeRs) {
            newStakeRs = maxStakeRs;
        }

        bets.setUnitStake(newStakeRs);
        updateDisplay();
    }
}
