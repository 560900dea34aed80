/*
 * Shows the pools of the current bet's race so the user can pick one. start passes the Bets to
 * this screen as a Gson JSON string in an intent extra. onCreate decodes it and hands it, with a
 * FileRaceRepository, to the presenter. The presenter then calls back into the view:
 * displayRacePools fills the list, showRunnerSelector moves on after a pick, and startOver returns
 * to the main screen. The adapter is created only inside displayRacePools, so nothing is listed
 * until the presenter calls it.
 */
package mu.supertote.android.ui.pool_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.squareup.phrase.Phrase;

import mu.supertote.android.R;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.databinding.ActivityPoolSelectorBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.main.MainActivity;
import mu.supertote.android.ui.runner_selector.RunnerSelectorActivity;

import timber.log.Timber;

public class PoolSelectorActivity extends SupertoteActivity implements PoolSelectorMVP.View {

    private static final String EXTRA_BETS = "bets";

    private ActivityPoolSelectorBinding binding;
    private PoolSelectorMVP.Presenter presenter;
    private boolean isMultiSelect = false;

    /**
     * Bets travel as JSON because the intent extra holds only a string. onCreate reads it back
     * with the same key.
     */
    public static void start(Activity activity, Bets bets) {
        Gson gson = new Gson();
        Intent starter = new Intent(activity, PoolSelectorActivity.class);
        starter.putExtra(EXTRA_BETS, gson.toJson(bets));
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setSupportActionBar reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pool_selector);
        presenter = new PoolSelectorPresenter();

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Gson gson = new Gson();
            // Without extras the presenter is never created and the list stays empty.
            Bets bets = gson.fromJson(extras.getString(EXTRA_BETS), Bets.class);
            presenter.create(this, bets, new FileRaceRepository());
        }
    }

    @Override
    public void displayRacePools(Bets bets, Race race) {
        // For a parlay, the adapter keeps only parlay pools.
        boolean parlayOnly = bets.isParlay();
        Timber.i("About to display pools for race %s", race.number);
        // The header template is filled with the track name and race number through named
        // placeholders.
        String header = Phrase.from(this, R.string.pool_selector_header_template)
                .put("track_name", race.track.name)
                .put("race_number", race.number)
                .format()
                .toString();
        binding.heading.setText(header);
        // A tapped pool goes to the presenter, which sets it on the current bet and opens the
        // runner selector.
        PoolAdapter adapter = new PoolAdapter(race.pools, parlayOnly, pool -> {
            isMultiSelect = false;
            presenter.onPoolSelected(pool);
        });
        binding.pools.setLayoutManager(new LinearLayoutManager(this));
        binding.pools.setAdapter(adapter);
    }

    @Override
    public void showRunnerSelector(Bets bets) {
        RunnerSelectorActivity.start(this, bets);
    }

    /**
     * finish removes this screen after the main screen starts, so going back does not return to
     * stale race data.
     */
    @Override
    public void startOver() {
        MainActivity.start(this);
        finish();
    }
}
