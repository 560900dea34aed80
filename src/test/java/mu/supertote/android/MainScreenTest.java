/*
 * Checks the main race card screen and the screens reached from its menu, with each test signing
 * in through the shared base and driving real activities against the stub server. openMain blocks
 * until both the race list and the balance have loaded, so later assertions read loaded data. Menu
 * items are clicked through the Robolectric shadow, and the screens they start are read back as
 * intents.
 */
package mu.supertote.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import mu.supertote.android.ui.bets.BetsActivity;
import mu.supertote.android.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

    /**
     * Both conditions are awaited because tests read the balance as well as the rows right after
     * opening.
     */
    private MainActivity openMain(String account, String pin) {
        signIn(account, pin);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = main.findViewById(R.id.account_balance);
        RecyclerView races = main.findViewById(R.id.races);
        waitFor(() -> races.getAdapter() != null && balance.getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void showsTheRaceCardWithFeaturedBetsAndTheBalance() {
        MainActivity main = openMain(ACCOUNT, PIN);

        // Nine rows in order: the featured heading and its two bets, then the Champ de Mars row
        // and its five races.
        List<String> rows = rowTexts(main.findViewById(R.id.races));
        assertEquals(Arrays.asList("Featured bets", "All for all", "Pick 4", "Champ de Mars",
                "Race 1", "Race 2", "Race 3", "Race 4", "Race 5"), rows);
        assertEquals("1500.00", ((TextView) main.findViewById(R.id.account_balance)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.currency).getVisibility());
    }

    @Test
    public void refreshAndExpireReloadRacesAndBalance() {
        MainActivity main = openMain(ACCOUNT, PIN);
        RecyclerView races = main.findViewById(R.id.races);
        TextView balance = main.findViewById(R.id.account_balance);

        // Refresh hides the balance at once, before any answer arrives, so the INVISIBLE check
        // must come before waitFor. Expire hides the race list instead, and reloading brings back
        // the same nine rows.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        assertEquals(View.INVISIBLE, balance.getVisibility());
        waitFor(() -> races.getVisibility() == View.VISIBLE && balance.getVisibility() == View.VISIBLE);

        shadowOf(main).clickMenuItem(R.id.action_expire);
        assertEquals(View.INVISIBLE, races.getVisibility());
        waitFor(() -> races.getVisibility() == View.VISIBLE);
        assertEquals(9, rowTexts(races).size());
    }

    @Test
    public void accountPagesOpenInTheBrowserOrReportNoBrowser() {
        MainActivity main = openMain(ACCOUNT, PIN);

        // getNextStartedActivity removes the intent it returns, so each menu click's intent is
        // read before the next click.
        shadowOf(main).clickMenuItem(R.id.action_deposit_funds);
        Intent deposit = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deposit.getAction());
        assertEquals(main.getString(R.string.url_account_deposit), deposit.getDataString());
        shadowOf(main).clickMenuItem(R.id.action_withdraw_funds);
        assertEquals(main.getString(R.string.url_account_withdrawal), shadowOf(main).getNextStartedActivity().getDataString());

        // With activity checking on, Robolectric refuses intents that no installed app handles, so
        // the races page finds no browser. The screen then shows the missing-browser toast and
        // logs the races URL under the Crashlytics tag.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_view_races);
        assertEquals(main.getString(R.string.web_browser_missing), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.contains(main.getString(R.string.races_url))));
    }

    @Test
    public void myBetsListsTheWagersAndBalance() {
        MainActivity main = openMain(ACCOUNT, PIN);
        shadowOf(main).clickMenuItem(R.id.action_view_bets);
        // The bets screen is built from the intent the menu started, and its list adapter is set
        // only once the server answers.
        BetsActivity bets = next(main, BetsActivity.class);
        RecyclerView list = bets.findViewById(R.id.bets);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(View.GONE, bets.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, bets.findViewById(R.id.no_bets).getVisibility());
        assertEquals("1500.00", ((TextView) bets.findViewById(R.id.account_balance)).getText().toString());
        // Each row joins a wager's bet code, stake, time and status texts in display order.
        assertEquals(Arrays.asList("CDM-1/wn/3 Rs 50 14:30 12 Dec 2026 Winner",
                "CDM-3/ex/2,5 Rs 25 15:10 12 Dec 2026 Active"), rowTexts(list));
    }

    @Test
    public void myBetsShowsNoBetsForAnAccountWithoutWagers() {
        signIn(POOR_ACCOUNT, POOR_PIN);
        BetsActivity bets = Robolectric.buildActivity(BetsActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) bets.findViewById(R.id.bets)).getAdapter() != null);
        // The second account has no wagers, so the empty message shows instead of rows.
        assertEquals(View.VISIBLE, bets.findViewById(R.id.no_bets).getVisibility());
    }

    @Test
    public void sendLogsHandsTheLogToAnEmailApp() {
        MainActivity main = openMain(ACCOUNT, PIN);
        shadowOf(main).clickMenuItem(R.id.action_logs);

        // The send intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Logging enabled for debug build"));
    }
}
