/*
 * Screen where the user picks runners for one leg of the current bet. The Bets object travels as
 * Gson JSON in an intent extra. onCreate decodes it and hands it to a new presenter together with
 * a FileRaceRepository. The presenter calls back through the View methods to set the buttons, show
 * errors or build the RunnerAdapter. Button taps build a Leg from the adapter's selection and pass
 * it to the presenter. The presenter then either opens the next leg in a new instance of this
 * screen or shows the bet summary. The adapter field is set only in displayRunners, so the Next
 * and All listeners depend on that call having run first.
 */
package mu.supertote.android.ui.runner_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Runner;
import mu.supertote.android.databinding.ActivityRunnerSelectorBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.bet.BetActivity;
import mu.supertote.android.ui.main.MainActivity;

import timber.log.Timber;

public class RunnerSelectorActivity extends SupertoteActivity implements RunnerSelectorMVP.View {
    private static final String EXTRA_BETS = "bets";
    private ActivityRunnerSelectorBinding binding;
    private RunnerSelectorMVP.Presenter presenter;
    private RunnerAdapter adapter;

    public static void start(Activity activity, Bets bets) {
        Intent startIntent = new Intent(activity, RunnerSelectorActivity.class);
        // The whole Bets object is sent as a JSON string, so the new screen works on its own
        // decoded copy.
        String betJson = new Gson().toJson(bets);
        startIntent.putExtra(EXTRA_BETS, betJson);
        activity.startActivity(startIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_runner_selector);
        this.presenter = new RunnerSelectorPresenter();
        setUpActionBar();
        attachClickListeners();

        Bundle extras = getIntent().getExtras();

        // Without extras, create is never called, so no race is loaded and the adapter stays
        // unset.
        if (extras != null) {
            Bets bets = new Gson().fromJson(extras.getString(EXTRA_BETS), Bets.class);
            this.presenter.create(this, bets, new FileRaceRepository());
        }
    }

    private void setUpActionBar() {
        setSupportActionBar(binding.toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void attachClickListeners() {
        binding.buttonNext.setOnClickListener((v) -> {
            // Race number 0 is only a placeholder here, because the presenter overwrites
            // raceNumber from the pool. An empty selection is replaced there by the allowed
            // runners.
            Leg leg = new Leg(0, false, new ArrayList<>());
            leg.runnerNumbers = this.adapter.getSelectedRunnerNumbers();
            this.presenter.onNextButtonPress(leg);
        });

        binding.buttonAll.setOnClickListener((v) -> {
            // selectAll runs first so the Leg built next carries every runner number with isAll
            // set to true.
            this.adapter.selectAll();
            Leg leg = new Leg(0, true, this.adapter.getSelectedRunnerNumbers());
            this.presenter.onAllButtonPress(leg);
        });

        // changeMode(true) makes the presenter rebuild the adapter through displayRunners, and the
        // new adapter has checkboxes.
        binding.actionButtonMultiSelect.setOnClickListener((v) -> {
            this.presenter.changeMode(true);

            // Re-attach the Clear listener after switching to multi-select mode
            binding.actionButtonClear.setOnClickListener((v2) -> this.presenter.changeMode(false));
        });

        binding.actionButtonClear.setOnClickListener((v) -> this.presenter.changeMode(false));
    }

    @Override
    public void setNextButtonLabelToNext() {
        binding.buttonNext.setText(R.string.runner_selector_button_next);
    }

    @Override
    public void setNextButtonTextToDone() {
        binding.buttonNext.setText(R.string.runner_selector_button_done);
    }

    @Override
    public void displayMultiSelectMode(boolean runnersDisabled) {
        binding.actionButtonClear.setVisibility(View.VISIBLE);
        binding.actionButtonMultiSelect.setVisibility(View.GONE);

        if (runnersDisabled) {
            showNextButton();
        } else {
            showAllButton();
        }
    }

    @Override
    public void displaySingleSelectMode() {
        binding.actionButtonClear.setVisibility(View.GONE);
        binding.actionButtonMultiSelect.setVisibility(View.VISIBLE);
        hideNextAndAllButtons();
    }

    @Override
    public void showAllButton() {
        binding.buttonAll.setVisibility(View.VISIBLE);
        binding.buttonNext.setVisibility(View.GONE);
    }

    @Override
    public void showNextButton() {
        binding.buttonAll.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.VISIBLE);
    }

    private void hideNextAndAllButtons() {
        binding.buttonAll.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);
    }

    @Override
    public void startOver() {
        MainActivity.start(this);
        this.finish();
    }

    @Override
    public void showMissingPoolError() {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.runner_selector_null_pool, Snackbar.LENGTH_SHORT);

        // The dismissal event is ignored, so a timeout, a swipe or a replacement all lead to
        // startOver.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                startOver();
            }
        });

        snackbar.show();
    }

    @Override
    public void showMissingRaceError() {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.runner_selector_null_race, Snackbar.LENGTH_SHORT);

        // Same pattern as the missing-pool error: the screen restarts when the message goes away.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                startOver();
            }
        });

        snackbar.show();
    }

    @Override
    public void displayRunners(Race race, Pool pool, Bets bets, List<Integer> runnerNumbersToAllow) {
        // legIndex picks which race of the pool this screen shows. For example, pool.legs [3, 4,
        // 5] with legIndex 1 gives race number 4.
        Bet bet = bets.getCurrentBet();
        int raceLegIndex = bet.legIndex;
        int raceNumber = pool.legs.get(raceLegIndex);
        Timber.i("About to display runners from pool %s in the RecyclerView (%s disabled)",
                pool.name,
                runnerNumbersToAllow.size());
        // Phrase fills the named placeholders in the template string resource with the track name,
        // race number and pool name.
        CharSequence heading = Phrase.from(this, R.string.runner_selector_header_template)
                .put("track_name", race.track.name)
                .put("race_number", raceNumber)
                .put("pool_name", pool.name)
                .format();
        binding.heading.setText(heading.toString());
        // A fresh adapter is built on every call, for instance after a mode change, and it
        // replaces the previous one. Its listener forwards both kinds of selection to the
        // presenter.
        adapter = new RunnerAdapter(pool, race.runners, bet.isMultiSelect, runnerNumbersToAllow, new RunnerAdapter.RunnerListener() {
            @Override
            public void onSingleRunnerSelected(Runner runner) {
                presenter.onSingleRunnerSelected(runner);
            }

            @Override
            public void onMultipleRunnersSelected(int runnerCount) {
                presenter.onMultipleRunnersSelection(runnerCount);
            }
        });
        binding.runners.setLayoutManager(new LinearLayoutManager(this));
        binding.runners.setAdapter(adapter);
    }

    @Override
    public void displayBetSummary(Bets bets) {
        BetActivity.start(this, bets);
    }

    @Override
    public void displayNextLeg(Bets bets) {
        Bet currentBet = bets.getCurrentBet();
        // The increment comes before serialization so the next screen opens on the following leg.
        // Each leg gets its own instance of this activity, and this one stays on its own leg.
        currentBet.legIndex += 1;
        // start serialises the bets into the intent at once, so the decrement that follows does
        // not reach the new screen.
        RunnerSelectorActivity.start(this, bets);
        currentBet.legIndex -= 1;
    }
}
