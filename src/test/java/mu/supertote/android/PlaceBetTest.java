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
        signIn(ACCOUNT, PIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView races = main.findViewById(R.id.races);
        waitFor(() -> races.getAdapter() != null);
        return main;
    }

    private static String text(Activity activity, int id) {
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
        waitFor(() -> bet.findViewById(R.id.balance).getVisibility() == View.VISIBLE);
        return bet;
    }

    private static ShadowSmsManager.TextSmsParams placeBet(BetActivity bet) {
        bet.findViewById(R.id.confirm_bet_button).performClick();
        next(bet, MainActivity.class);
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void singleWinBetIsSentBySmsAndConfirmed() throws Exception {
        MainActivity main = openMain();
        clickRow(main.findViewById(R.id.races), "Race 1");
        PoolSelectorActivity pools = next(main, PoolSelectorActivity.class);
        assertEquals("Champ de Mars race 1", text(pools, R.id.heading));
        assertEquals("Win Min stake Rs 25", rowTexts(pools.findViewById(R.id.pools)).get(0));
        clickRow(pools.findViewById(R.id.pools), "Win");
        RunnerSelectorActivity runners = next(pools, RunnerSelectorActivity.class);
        assertEquals("Champ de Mars race 1: Win", text(runners, R.id.heading));

        BetActivity bet = openSummary(runners, "3. ");
        assertEquals("Race 1 Win 3", text(bet, R.id.bets).trim());
        assertEquals("25", text(bet, R.id.unit_stake));
        assertEquals("Total stake Rs 25", text(bet, R.id.summary_total_stake));

        ShadowSmsManager.TextSmsParams sms = placeBet(bet);
        assertEquals("8888", sms.getDestinationAddress());
        assertEquals("1001:1234 CDM-1/wn/3 25", sms.getText());

        sms.getSentIntent().send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        next(bet, BetConfirmationActivity.class);
    }

    @Test
    public void failedSmsOpensTheFailureScreen() throws Exception {
        BetActivity bet = openSummary(pickPool(openMain(), "Race 2", "Place"), "1. ");
        ShadowSmsManager.TextSmsParams sms = placeBet(bet);

        sms.getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        shadowOf(Looper.getMainLooper()).idle();
        next(bet, SmsFailureActivity.class);
    }
}
