/*
 * Shows the bet slip for the Bets passed in as JSON, and acts as the view half of BetMVP. onCreate
 * parses the bets and starts a BetPresenter. From then on, each user action (stake buttons, typed
 * stake, boxed switch, all-for-all, start over, confirm) is forwarded to the presenter. The
 * presenter calls back into the display methods here. Typed stakes are debounced through a
 * main-thread Handler before they reach the presenter. Confirming formats the bets, account number
 * and PIN into one SMS that SmsSender sends to the configured destination number.
 */
package mu.supertote.android.ui.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.squareup.phrase.Phrase;

import java.util.Locale;

import mu.supertote.android.R;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Track;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.databinding.ActivityBetBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.confirmation.BetConfirmationActivity;
import mu.supertote.android.ui.main.MainActivity;
import mu.supertote.android.ui.sms_failure.SmsFailureActivity;
import mu.supertote.android.utils.BetCalc;
import mu.supertote.android.utils.BetsSmsFormatter;
import mu.supertote.android.utils.PrefUtils;
import mu.supertote.android.utils.SmsSender;

import timber.log.Timber;

public class BetActivity extends SupertoteActivity implements BetMVP.View {
    private static final String EXTRA_BETS = "bets";
    private static final int STAKE_EDIT_VALIDATION_DELAY_MILLIS = 1000;

    /**
     * Holds the last formatted SMS body; sendSmsMessage treats an empty value as nothing to send.
     */
    private String smsMessageToSend = "";
    private BetMVP.Presenter presenter;
    private PrefUtils prefs;
    private ActivityBetBinding binding;
    /**
     * Set by getBetCountSummary while displayBetsSummary runs, then read by the two summary
     * methods, so it is only current after displayBetsSummary has been called.
     */
    private int betCount;
    // Disabled while the stake field is set from code, to avoid a feedback loop.
    private boolean stakeEditingDisabled = false;

    /**
     * The Bets are sent as a JSON string under EXTRA_BETS because onCreate rebuilds them with Gson
     * from that same key.
     */
    public static void start(Activity origin, Bets bets) {
        Gson gson = new Gson();
        Intent intent = new Intent(origin, BetActivity.class);
        intent.putExtra(EXTRA_BETS, gson.toJson(bets));
        origin.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bet);
        presenter = new BetPresenter();

        setUpActionBar();
        attachClickListeners();

        binding.summaryFractionalBetDividend.setDimText();

        binding.bets.setSelected(true);

        // When there are no extras, the presenter is created but never started and prefs stays
        // null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String betsString = extras.getString(EXTRA_BETS);
            Gson gson = new Gson();
            Bets bets = gson.fromJson(betsString, Bets.class);
            // Bets are cleaned before their placeability is checked and before the presenter
            // receives them.
            bets.clean();

            enableConfirmBetButton(bets.isPlaceable());

            Timber.i("BetSummary:%s, bets=%s", bets, bets.getBets().size());
            prefs = new PrefUtils(this);
            presenter.start(this, bets, new FileRaceRepository());
        }
    }

    /**
     * The enabled branch only changes the text colour; it leaves the button's enabled flag as it
     * is.
     */
    private void enableConfirmBetButton(boolean enabled) {
        if (enabled) {
            binding.confirmBetButton.setTextColor(ContextCompat.getColor(this, R.color.button_text_enabled));
        } else {
            binding.confirmBetButton.setEnabled(false);
            binding.confirmBetButton.setTextColor(ContextCompat.getColor(this, R.color.button_text_disabled));
        }
    }

    private void attachClickListeners() {
        // Both step buttons pass the current field value, read by getStake (0 when unparsable);
        // the presenter rounds it to the pool step and clamps it.
        binding.stakeIncrement.setOnClickListener(v -> presenter.stakeIncrement(getStake(), true));

        binding.stakeDecrement.setOnClickListener(v -> presenter.stakeIncrement(getStake(), false));

        // The confirm handler passes the stake and boxed state, but the presenter sends the Bets
        // it already holds, which its other callbacks keep up to date.
        binding.confirmBetButton.setOnClickListener(v -> {
            String unitStakeText = binding.unitStake.getText().toString();

            if (!TextUtils.isEmpty(unitStakeText)) {
                int unitStakeRs = getStake();
                boolean isBoxed = binding.boxedSwitch.isChecked();
                presenter.onPlaceBet(unitStakeRs, isBoxed);
            } else {
                Crashlytics.log("Empty unitStake in Bet screen, this should be impossible");
            }

        });
        binding.allForAll.setOnClickListener(v -> presenter.allForAll());

        binding.startOverButton.setOnClickListener(v -> presenter.startOver());

        attachStakeEditTextListener();

        binding.boxedSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                presenter.onBoxedStateChanged(isChecked)
        );
    }

    private void setUpActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The pending debounced stake check; the Handler runs on the main looper, so the check touches
     * views on the UI thread.
     */
    Runnable workRunnable;
    final Handler handler = new Handler(Looper.getMainLooper());

    private void attachStakeEditTextListener() {
        binding.unitStake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable unitStakeEditable) {
                // Each keystroke cancels the previous pending check and schedules a new one, so
                // only the last edit is processed: typing "1", "10" and "100" quickly gives a
                // single check of "100" one second after the last key.
                handler.removeCallbacks(workRunnable);
                // The Editable is turned into a string when the runnable fires, so the check reads
                // the field's contents at that moment.
                workRunnable = () -> processTypedStakeInput(unitStakeEditable.toString());
                handler.postDelayed(workRunnable, STAKE_EDIT_VALIDATION_DELAY_MILLIS);
            }
        });
    }

    /**
     * Parses the typed text; an unparsable value such as "abc" or an int overflow is sent as null,
     * which the presenter replaces with the minimum stake.
     */
    final void processTypedStakeInput(String unitStakeText) {
        if (stakeEditingDisabled) {
            return;
        }

        // Calculates stake from the input string
        try {
            Integer stake = Integer.parseInt(unitStakeText);
            presenter.onUnitStakeEdited(stake);
            Timber.i("Stake set to %s", stake);
        } catch (NumberFormatException e) {
            Timber.e("Bad text entered into the unit stake field");
            presenter.onUnitStakeEdited(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again each time the screen resumes, so a change made elsewhere is
        // reflected here.
        presenter.loadAccountBalance();
    }

    /**
     * Returns 0 for empty or non-numeric text, which the presenter then clamps up to the minimum
     * stake.
     */
    private int getStake() {
        String unitStakeText = binding.unitStake.getText().toString();
        int stake = 0;
        try {
            stake = Integer.parseInt(unitStakeText);
        } catch (Exception e) {
            Timber.e("Failed to get stake value from field contents");
        }
        return stake;
    }

    @Override
    public void displayBetsSummary(Track track, Bets bets) {
        binding.wagerSummaryTrack.setText(track.name);

        displayNewStake(bets.getUnitStake());

        String allSelectionsText = "All";
        String summary = bets.formatSummary(this.getString(R.string.bet_form_leg_delimiter),
                this.getString(R.string.bet_form_runner_delimiter), allSelectionsText);
        String resultingSmsBody = Phrase.from(this, R.string.bet_summary_template)
                .put("bets_summary", summary)
                .put("bet_count_summary", getBetCountSummary(bets))
                .format().toString();
        binding.bets.setText(resultingSmsBody);

        boolean isFractional = bets.isFractional();
        binding.setIsFractional(isFractional);
        showBoxedSwitchIfNecessary(bets);
    }

    private String getBetCountSummary(Bets bets) {
        String result = "";
        // Stores betCount as a side effect; the total and dividend lines computed later depend on
        // it.
        betCount = BetCalc.getBetsUnitsCount(bets);
        // The count line is only shown for more than one unit; otherwise the template receives an
        // empty string.
        if (betCount > 1) {
            result = Phrase.from(this, R.string.bet_count_summary_template).put("bet_count", betCount).format().toString();
        }
        return result;
    }

    private void showBoxedSwitchIfNecessary(Bets bets) {
        boolean shouldDisplay = bets.canBeBoxed();
        showBoxedSwitch(shouldDisplay);
    }

    private void showBoxedSwitch(boolean shouldDisplay) {
        binding.boxedSwitch.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
        binding.boxedLabel.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendBetsViaSms(Bets bets) {
        // prefs is only set when onCreate found extras.
        final String accountNumber = prefs.getAccountNumber();
        final String pin = prefs.getAccountPin();
        smsMessageToSend = BetsSmsFormatter.INSTANCE.format(accountNumber, pin, bets);
        // The message holds the account PIN, so its content is not logged
        Timber.i("SMS message created");
        sendSmsMessage();
    }

    private void sendSmsMessage() {
        // A blank message is reported to Crashlytics as an IllegalStateException rather than being
        // sent.
        if (!TextUtils.isEmpty(smsMessageToSend)) {
            Timber.i("Sending SMS");
            String smsDestination = this.getString(R.string.destination_sms_number);

            SmsSender sender = new SmsSender(this);
            // The screen is reset via startOver before the message is handed to SmsSender.
            startOver();
            sender.sendSmsTextMessage(smsDestination, smsMessageToSend);
        } else {
            Timber.i("Blank SMS message");
            Crashlytics.logException(new IllegalStateException("SMS message blank"));
        }
    }

    @Override
    public void showSmsFailureScreen() {
        SmsFailureActivity.start(this);
    }

    @Override
    public void showBetConfirmation() {
        BetConfirmationActivity.start(this);
    }

    @Override
    public void displayNonFractionalBetSummary(int stake) {
        displayNewStake(stake);

        // Total stake is the unit stake times the unit count: 6 units at 20 gives "120".
        String totalStake = String.format(Locale.ENGLISH, "%d", (betCount * stake));
        binding.summaryTotalStake.setLabel(this.getString(R.string.bet_total_stake_label));
        binding.summaryTotalStake.setAmount(totalStake);
        binding.summaryTotalStake.setPrefix(getString(R.string.bet_currency_label));
    }

    @Override
    public void displayFractionalBetSummary(Pool pool, int stake) {
        displayNewStake(stake);

        // pool.minStake is integer-divided by the conversion factor before being multiplied by
        // betCount, so a per-unit minimum of 10 with 6 units gives a minimum total cost of 60.
        float minStakeTotalCost = pool.minStake / ApiDefinition.CURRENCY_CONVERSION_FACTOR * betCount;
        binding.summaryFractionalBetCost.setLabel(this.getString(R.string.fractional_bet_cost));
        binding.summaryFractionalBetCost.setPrefix(getString(R.string.bet_currency_label));
        binding.summaryFractionalBetCost.setAmount(String.format(Locale.ENGLISH, "%d", (stake)));

        binding.summaryFractionalBetDividend.setLabel(this.getString(R.string.fractional_bet_dividend));
        // The dividend shows the stake as a percentage of the minimum total cost: a stake of 30
        // against 60 shows "50.0".
        binding.summaryFractionalBetDividend.setAmount(String.format(Locale.ENGLISH, "%.1f", (stake / minStakeTotalCost) * 100));
        binding.summaryFractionalBetDividend.setSuffix("%");
    }

    /**
     * The text is only rewritten when it differs, so a later debounced check that parses the same
     * value leaves the field untouched, which ends the edit-display cycle.
     */
    private void displayNewStake(int stake) {
        // Avoid putting the presenter or any listeners in a loop.
        if (!TextUtils.equals(binding.unitStake.getText().toString(), String.valueOf(stake))) {
            // The flag is raised only for the duration of setText; the debounced check it guards
            // runs later.
            stakeEditingDisabled = true;
            binding.unitStake.setText(String.format(Locale.ENGLISH, "%d", stake));
            stakeEditingDisabled = false;
        }
    }

    @Override
    public void startOver() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void indicateStakeHigherThanBalance(boolean higherThanAccountBalance) {
        // When the stake exceeds the balance, the confirm button is hidden and both cost amounts
        // are shown in red; otherwise all three are restored.
        if (higherThanAccountBalance) {
            // Don't show the "Place Bet" button if stake amount is too high
            binding.confirmBetButton.setVisibility(View.GONE);
            binding.summaryTotalStake.showAmountInRed(true);
            binding.summaryFractionalBetCost.showAmountInRed(true);
        } else {
            binding.confirmBetButton.setVisibility(View.VISIBLE);
            binding.summaryTotalStake.showAmountInRed(false);
            binding.summaryFractionalBetCost.showAmountInRed(false);
        }
    }

    @Override
    public void displayAccountBalance(String formattedBalance) {
        Timber.i("About to display the account balance of %s", formattedBalance);
        binding.balanceCurrency.setVisibility(View.VISIBLE);
        binding.balance.setVisibility(View.VISIBLE);

        binding.balance.setText(formattedBalance);
    }

    @Override
    public void hideAccountBalance() {
        binding.balanceCurrency.setVisibility(View.GONE);
        binding.balance.setVisibility(View.GONE);
    }

    @Override
    public void disablePlaceBetButton() {
        binding.progress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout while the progress indicator shows that
        // the bet is being sent.
        binding.confirmBetButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void logout() {
        logoutAndGoToLogin();
    }

    @Override
    public void startRunnerScreenToAddANewBet(Bets bets) {
        MainActivity.startInParlayMode(this, bets);
    }

    @Override
    public void showAllForAllButton() {
        binding.allForAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllForAllButton() {
        binding.allForAll.setVisibility(View.GONE);
    }

    @Override
    public void enableAllForAllButton(boolean enable) {
        // The enabled state and the text colour are changed together, so a disabled button also
        // looks disabled.
        binding.allForAll.setEnabled(enable);
        if (enable) {
            binding.allForAll.setTextColor(ContextCompat.getColor(this, R.color.button_text_enabled));
        } else {
            binding.allForAll.setTextColor(ContextCompat.getColor(this, R.color.button_text_disabled));
        }
    }
}
