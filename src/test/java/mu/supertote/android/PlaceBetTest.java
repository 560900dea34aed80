/*
 * Drives the betting screens end to end under Robolectric, from the race list on MainActivity
 * through pool and runner selection to the bet summary on BetActivity. It then checks the SMS text
 * that SmsManager would send and the screen opened by that SMS's sent result. The private helpers
 * chain these steps: openMain signs in and waits for the race list, pickPool walks a race row and
 * then a pool row, openSummary picks a runner and waits for the balance, and placeBet confirms and
 * returns the last SMS parameters. Each next call takes the activity started by the screen before
 * it, so the steps must run in screen order.
 */
package mu.supertote.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import mu.supertote.android.ui.bet.BetActivity;
import mu.supertote.android.ui.confirmation.BetConfirmationActivity;
import mu.supertote.android.ui.main.MainActivity;
import mu.supertote.android.ui.pool_selector.PoolSelectorActivity;
import mu.supertote.android.ui.runner_selector.RunnerSelectorActivity;
import mu.supertote.android.ui.sms_failure.SmsFailureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

public class PlaceBetTest extends AppTestCase {

    private static MainActivity openMain() {
        return openMain(ACCOUNT, PIN);
    }

    /**
     * Returns only once the races RecyclerView has an adapter; clicking rows before that would
     * find no rows to click.
     */
    private static MainActivity openMain(String account, String pin) {
        signIn(account, pin);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView races = main.findViewById(R.id.races);
        waitFor(() -> races.getAdapter() != null);
        return main;
    }

    private static String text(Activity activity, int id) {
        // Idles the main looper first so queued UI updates land before the text is read; without
        // it, a freshly opened screen could still show stale text.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.findViewById(id));
    }

    private static RunnerSelectorActivity pickPool(MainActivity main, String race, String pool) {
        clickRow(main.findViewById(R.id.races), race);
        PoolSelectorActivity pools = next(main, PoolSelectorActivity.class);
        clickRow(pools.findViewById(R.id.pools), pool);
        return next(pools, RunnerSelectorActivity.class);
    }

    private static BetActivity openSummary(RunnerSelectorActivity runners, String runner) {
        clickRow(runners.findViewById(R.id.runners), runner);
        BetActivity bet = next(runners, BetActivity.class);
        // The balance view turning visible is the point at which the summary is ready; stake and
        // total checks made earlier could read values not yet filled in.
        waitFor(() -> bet.findViewById(R.id.balance).getVisibility() == View.VISIBLE);
        return bet;
    }

    private static ShadowSmsManager.TextSmsParams placeBet(BetActivity bet) {
        bet.findViewById(R.id.confirm_bet_button).performClick();
        // Confirming returns to MainActivity, and only then is the shadow SmsManager's last
        // message read, so it belongs to this bet.
        next(bet, MainActivity.class);
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void singleWinBetIsSentBySmsAndConfirmed() throws Exception {
        MainActivity main = openMain();
        clickRow(main.findViewById(R.id.races), "Race 1");
        PoolSelectorActivity pools = next(main, PoolSelectorActivity.class);
        assertEquals("Champ de Mars race 1", text(pools, R.id.heading));
        // Row 0 of the pool list is Win with a minimum stake of Rs 25, which is also the default
        // unit stake checked below.
        assertEquals("Win Min stake Rs 25", rowTexts(pools.findViewById(R.id.pools)).get(0));
        clickRow(pools.findViewById(R.id.pools), "Win");
        RunnerSelectorActivity runners = next(pools, RunnerSelectorActivity.class);
        assertEquals("Champ de Mars race 1: Win", text(runners, R.id.heading));

        BetActivity bet = openSummary(runners, "3. ");
        assertEquals("Race 1 Win 3", text(bet, R.id.bets).trim());
        assertEquals("25", text(bet, R.id.unit_stake));
        assertEquals("Total stake Rs 25", text(bet, R.id.summary_total_stake));

        ((TextView) bet.findViewById(R.id.unit_stake)).setText("99999999999");
        ShadowSmsManager.TextSmsParams sms = placeBet(bet);
        assertEquals("8888", sms.getDestinationAddress());
        // The SMS reads account:pin, then track-race/pool/runner, then the unit stake.
        assertEquals("1001:1234 CDM-1/wn/3 25", sms.getText());

        // Sending the sent PendingIntent with RESULT_OK stands in for the radio reporting success;
        // idling the looper delivers it so that the confirmation screen starts.
        sms.getSentIntent().send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        next(bet, BetConfirmationActivity.class);
    }

    @Test
    public void failedSmsOpensTheFailureScreen() throws Exception {
        BetActivity bet = openSummary(pickPool(openMain(), "Race 2", "Place"), "1. ");
        ShadowSmsManager.TextSmsParams sms = placeBet(bet);

        // A generic failure result code leads to SmsFailureActivity instead of the confirmation
        // screen.
        sms.getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        shadowOf(Looper.getMainLooper()).idle();
        next(bet, SmsFailureActivity.class);
    }

    @Test
    public void multiSelectLegsUseClearAllAndNext() {
        RunnerSelectorActivity leg1 = pickPool(openMain(), "Race 1", "Trifecta");
        View multi = leg1.findViewById(R.id.action_button_multi_select);
        View clear = leg1.findViewById(R.id.action_button_clear);
        // Multi-select shows Clear and All; Clear then leaves multi-select, which brings the multi
        // button back and hides All again.
        multi.performClick();
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(View.VISIBLE, leg1.findViewById(R.id.button_all).getVisibility());
        clear.performClick();
        assertEquals(View.VISIBLE, multi.getVisibility());
        assertEquals(View.GONE, leg1.findViewById(R.id.button_all).getVisibility());

        multi.performClick();
        RecyclerView runners = leg1.findViewById(R.id.runners);
        clickRow(runners, "1. ");
        clickRow(runners, "2. ");
        // With runners ticked on a middle leg the button reads Next; on leg 3, the last Trifecta
        // leg, it reads Done.
        assertEquals("Next", text(leg1, R.id.button_next));
        leg1.findViewById(R.id.button_next).performClick();
        RunnerSelectorActivity leg2 = next(leg1, RunnerSelectorActivity.class);
        // Pressing All on leg 2 moves straight on to leg 3 without a Next press.
        leg2.findViewById(R.id.button_all).performClick();
        RunnerSelectorActivity leg3 = next(leg2, RunnerSelectorActivity.class);
        clickRow(leg3.findViewById(R.id.runners), "4. ");
        assertEquals("Done", text(leg3, R.id.button_next));
        leg3.findViewById(R.id.button_next).performClick();

        BetActivity bet = next(leg3, BetActivity.class);
        // Leg 1 has runners 1 and 2, and leg 3 has runner 4, so leg 2 can use the four runners
        // left of six: 2 × 4 = 8 bets, at Rs 10 each giving Rs 80.
        assertEquals("Race 1 Trifecta 1,2/All/4 (8 bets)", text(bet, R.id.bets));
        assertEquals("Total stake Rs 80", text(bet, R.id.summary_total_stake));
    }

    @Test
    public void ruledOutRunnersAreDisabledAndOnePerLegCanBeBoxed() {
        RunnerSelectorActivity leg1 = pickPool(openMain(), "Race 1", "Exacta");
        clickRow(leg1.findViewById(R.id.runners), "3. ");
        RunnerSelectorActivity leg2 = next(leg1, RunnerSelectorActivity.class);
        RecyclerView runners = leg2.findViewById(R.id.runners);
        // Called for its side effect, so the rows exist as children before getChildAt indexes
        // them.
        rowTexts(runners);
        // Child 2 is runner 3, already taken on leg 1, so its checkbox is disabled; child 4 is
        // runner 5 and stays enabled.
        assertFalse(runners.getChildAt(2).findViewById(R.id.select_checkbox).isEnabled());
        assertTrue(runners.getChildAt(4).findViewById(R.id.select_checkbox).isEnabled());
        clickRow(runners, "3. ");
        // Clicking the disabled runner starts no activity.
        assertEquals(null, shadowOf(leg2).getNextStartedActivity());

        // back on the first leg, a new pick replaces that leg's runner
        clickRow(leg1.findViewById(R.id.runners), "4. ");
        leg2 = next(leg1, RunnerSelectorActivity.class);
        BetActivity bet = openSummary(leg2, "5. ");
        // One runner per leg in this pool makes the boxed switch visible.
        assertEquals(View.VISIBLE, bet.findViewById(R.id.boxed_switch).getVisibility());
        bet.findViewById(R.id.boxed_switch).performClick();
        // Boxing 4/5 covers both orders, so 2 bets at Rs 25 make Rs 50, and the SMS gains a
        // trailing box.
        assertEquals("Race 1 Exacta 4/5 (2 bets)", text(bet, R.id.bets));
        assertEquals("Total stake Rs 50", text(bet, R.id.summary_total_stake));
        assertEquals("1001:1234 CDM-1/ex/4,5 25 box", placeBet(bet).getText());
    }

    @Test
    public void featuredPick4TakesOneLegPerRace() {
        MainActivity main = openMain();
        clickRow(main.findViewById(R.id.races), "Race 1");
        // Takes the pool screen started by the Race 1 click off the queue, so the next call below
        // sees the Pick 4 screen instead.
        shadowOf(main).getNextStartedActivity();
        clickRow(main.findViewById(R.id.races), "Pick 4");
        RunnerSelectorActivity leg = next(main, RunnerSelectorActivity.class);
        // The legs run over races 2 to 5; on race r the test picks runner r-1, and openSummary
        // makes the last pick, 4, on race 5.
        for (int race = 2; race < 5; race++) {
            assertEquals("Champ de Mars race " + race + ": Pick 4", text(leg, R.id.heading));
            clickRow(leg.findViewById(R.id.runners), (race - 1) + ". ");
            leg = next(leg, RunnerSelectorActivity.class);
        }
        assertEquals("Champ de Mars race 5: Pick 4", text(leg, R.id.heading));

        BetActivity bet = openSummary(leg, "4. ");
        assertEquals("Race 2 Pick 4 1/2/3/4", text(bet, R.id.bets).trim());
        // A Pick 4 summary hides the usual total-stake row and shows a Rs 10 cost and a 100.0 %
        // dividend share instead.
        assertEquals("Total stake", text(bet, R.id.stake_label));
        assertEquals(View.GONE, bet.findViewById(R.id.summary_total_stake).getVisibility());
        assertEquals("Cost Rs 10", text(bet, R.id.summary_fractional_bet_cost));
        assertEquals("Dividend share 100.0 %", text(bet, R.id.summary_fractional_bet_dividend));
        assertEquals("1001:1234 CDM-2/p4/1,2,3,4 10", placeBet(bet).getText());
    }

    @Test
    public void allForAllCombinesBetsOnLaterRaces() {
        MainActivity main = openMain();
        clickRow(main.findViewById(R.id.races), "All for all");
        MainActivity parlay = next(main, MainActivity.class);
        RecyclerView races = parlay.findViewById(R.id.races);
        waitFor(() -> races.getAdapter() != null);
        assertEquals("All for all: Champ de Mars", rowTexts(races).get(0));
        // The parlay race list hides the account header and starts with an All for all heading
        // row.
        assertEquals(View.INVISIBLE, parlay.findViewById(R.id.account_header).getVisibility());

        clickRow(races, "Race 1");
        PoolSelectorActivity pools = next(parlay, PoolSelectorActivity.class);
        // Only two pools are offered for this parlay leg.
        assertEquals(2, rowTexts(pools.findViewById(R.id.pools)).size());
        clickRow(pools.findViewById(R.id.pools), "Win");
        BetActivity firstBet = openSummary(next(pools, RunnerSelectorActivity.class), "3. ");

        // Finishing a parlay leg opens a race list again rather than the SMS step; row 0 is the
        // heading, so row 1 is Race 2.
        MainActivity nextRace = next(firstBet, MainActivity.class);
        RecyclerView laterRaces = nextRace.findViewById(R.id.races);
        waitFor(() -> laterRaces.getAdapter() != null);
        List<String> rows = rowTexts(laterRaces);
        assertEquals("Race 2", rows.get(1));
        clickRow(laterRaces, "Race 3");
        PoolSelectorActivity secondPools = next(nextRace, PoolSelectorActivity.class);
        clickRow(secondPools.findViewById(R.id.pools), "Place");
        BetActivity bet = openSummary(next(secondPools, RunnerSelectorActivity.class), "2. ");

        assertEquals("Race 1 Win 3, Race 3 Place 2", text(bet, R.id.bets).trim());
        assertTrue(bet.findViewById(R.id.all_for_all).isEnabled());
        // Both bets go out in one SMS, with a single unit stake at the end.
        assertEquals("1001:1234 CDM-1/wn/3 CDM-3/pl/2 25", placeBet(bet).getText());
    }

    @Test
    public void stakeStepsStayWithinThePoolAndTheBalance() {
        // This test uses the account with the smaller balance, so a few stake steps are enough to
        // go past it.
        BetActivity bet = openSummary(pickPool(openMain(POOR_ACCOUNT, POOR_PIN), "Race 1", "Win"), "1. ");
        View plus = bet.findViewById(R.id.stake_increment);
        View minus = bet.findViewById(R.id.stake_decrement);
        View placeBet = bet.findViewById(R.id.confirm_bet_button);

        // One plus moves the stake from 25 to 30, still within the balance; a second plus goes
        // past it, which hides Place bet and turns the total red.
        plus.performClick();
        assertEquals("30", text(bet, R.id.unit_stake));
        assertEquals(View.VISIBLE, placeBet.getVisibility());
        plus.performClick();
        assertEquals(View.GONE, placeBet.getVisibility());
        TextView amount = bet.findViewById(R.id.summary_total_stake).findViewById(R.id.amount_field);
        assertEquals(bet.getColor(R.color.red), amount.getCurrentTextColor());

        // Three minus clicks from over the balance stop at 25, the Win minimum, rather than going
        // lower.
        minus.performClick();
        minus.performClick();
        minus.performClick();
        assertEquals("25", text(bet, R.id.unit_stake));
        assertEquals(View.VISIBLE, placeBet.getVisibility());

        ((TextView) bet.findViewById(R.id.unit_stake)).setText("4998");
        // Idling one second lets the typed stake take effect before the plus clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        plus.performClick();
        plus.performClick();
        // From 4998, two steps end at 5000, the same ceiling a typed 9000 is cut to.
        assertEquals("5000", text(bet, R.id.unit_stake));
    }

    @Test
    public void typedStakeIsKeptWithinThePoolLimits() {
        BetActivity bet = openSummary(pickPool(openMain(), "Race 1", "Win"), "1. ");
        TextView stake = bet.findViewById(R.id.unit_stake);

        // An empty stake and the below-minimum 7 both revert to 25.
        stake.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("25", stake.getText().toString());
        stake.setText("7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("25", stake.getText().toString());
        // 27 is kept as typed, but plus then moves it to 30, the next multiple of 5, rather than
        // adding a full step to reach 32.
        stake.setText("27");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Total stake Rs 27", text(bet, R.id.summary_total_stake));
        bet.findViewById(R.id.stake_increment).performClick();
        assertEquals("30", stake.getText().toString());
        // 9000 is cut to the pool maximum of 5000.
        stake.setText("9000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("5000", stake.getText().toString());

        // Start over goes back to MainActivity.
        bet.findViewById(R.id.start_over_button).performClick();
        next(bet, MainActivity.class);
    }

    @Test
    public void nextWithoutSelectionTakesEveryAllowedRunner() {
        RunnerSelectorActivity leg1 = pickPool(openMain(), "Race 1", "Exacta");
        clickRow(leg1.findViewById(R.id.runners), "3. ");
        RunnerSelectorActivity leg2 = next(leg1, RunnerSelectorActivity.class);
        // On the last Exacta leg, multi-select hides All and labels the button Done.
        leg2.findViewById(R.id.action_button_multi_select).performClick();
        assertEquals(View.GONE, leg2.findViewById(R.id.button_all).getVisibility());
        assertEquals("Done", text(leg2, R.id.button_next));

        leg2.findViewById(R.id.button_next).performClick();
        BetActivity bet = next(leg2, BetActivity.class);
        // With nothing ticked, Done takes every runner leg 2 allows, which is all of them except
        // runner 3, giving five bets.
        assertEquals("Race 1 Exacta 3/1,2,4,5,6 (5 bets)", text(bet, R.id.bets));
    }
}
