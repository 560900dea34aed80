/*
 * Loads the cached race data, finds the race of the current bet and asks the view to show its
 * pools. Expired data or a missing race sends the view back to the start. When a pool is picked,
 * the current bet inside the same Bets object is given that pool and one empty leg per race the
 * pool covers. That Bets object is then passed on to the runner selector. create must run before
 * onPoolSelected, because it sets the view and bets.
 */
package mu.supertote.android.ui.pool_selector;

import java.util.ArrayList;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;

import timber.log.Timber;

public class PoolSelectorPresenter implements PoolSelectorMVP.Presenter {

    private PoolSelectorMVP.View view;
    private Bets bets;
    private RaceRepository raceRepository;
    private Race race;

    @Override
    public void create(PoolSelectorMVP.View view, Bets bets, RaceRepository raceRepository) {
        this.view = view;
        this.bets = bets;
        this.raceRepository = raceRepository;
        loadRace();
    }

    private void loadRace() {
        // The view is updated only from this callback, after the cache has loaded.
        raceRepository.loadFromCache(raceData -> {
            Timber.e("Pool selector, races data expiry date: %s", raceData.getExpiryDate());
            boolean expired = raceData.hasExpired();
            if (expired) {
                Timber.w("Starting over as data expired");
                view.startOver();
            } else {
                // The race shown is the one named by the current bet's race number.
                int targetRaceNumber = bets.getCurrentBet().raceNumber;
                Timber.i("Race number from bets object is: %s", targetRaceNumber);
                race = raceData.getRace(targetRaceNumber);
                displayRacePool(race);
            }
        });
    }

    /**
     * A race number with no match in the cached data ends in startOver, not an empty list.
     */
    private void displayRacePool(Race race) {
        if (race == null) {
            Timber.e("NULL race provided to Pool selector");
            view.startOver();
            return;
        }
        view.displayRacePools(bets, race);
    }

    @Override
    public void onPoolSelected(Pool pool) {
        doRunnerSelection(pool);
    }

    /**
     * Each race number in pool.legs becomes a Leg in the same order, with false and an empty list.
     * The current bet is changed in place before the same Bets object is handed to the view.
     */
    private void doRunnerSelection(Pool pool) {
        Timber.i("Starting runner selector for the first leg...");
        ArrayList<Leg> legs = new ArrayList<>();
        for (Integer raceNumber : pool.legs) {
            Leg leg = new Leg(raceNumber, false, new ArrayList<>());
            legs.add(leg);
        }
        Bet currentBetTarget = bets.getCurrentBet();
        currentBetTarget.pool = pool;
        currentBetTarget.legs = legs;
        view.showRunnerSelector(bets);
    }
}
