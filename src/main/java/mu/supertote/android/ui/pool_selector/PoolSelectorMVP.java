/*
 * Contract between the pool selector screen and its presenter. The view calls create once, then
 * onPoolSelected on taps. The presenter drives the view through the three View callbacks.
 */
package mu.supertote.android.ui.pool_selector;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;

public interface PoolSelectorMVP {
    interface Presenter {
        void create(View view, Bets bets, RaceRepository raceRepository);

        void onPoolSelected(Pool pool);

    }

    interface View {
        void displayRacePools(Bets bets, Race race);

        void showRunnerSelector(Bets bets);

        void startOver();
    }
}
