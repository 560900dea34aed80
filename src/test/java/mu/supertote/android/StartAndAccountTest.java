/*
 * Covers start-up and account handling. The splash hands over to sign-in after a delay, and
 * sign-in checks the credentials with the server and saves them. Saved credentials skip straight
 * to the main screen, while sign out, or a refusal seen by the main screen, clears them.
 * Credentials reach each test either typed into the login form or written directly by signIn.
 */
package mu.supertote.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import mu.supertote.android.ui.login.LoginActivity;
import mu.supertote.android.ui.main.MainActivity;
import mu.supertote.android.ui.splash.SplashActivity;
import mu.supertote.android.utils.FileUtils;
import mu.supertote.android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndAccountTest extends AppTestCase {

    @Test
    public void splashOpensSignInAfterASecond() {
        // Nothing is started until the main looper is advanced by a second.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(App.getInstance());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        next(splash, LoginActivity.class);
    }

    /**
     * The form is filled and submitted at once. The server's answer arrives later, so callers wait
     * on its effect.
     */
    private static LoginActivity typeCredentials(String account, String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.account_number)).setText(account);
        ((TextView) login.findViewById(R.id.account_pin)).setText(pin);
        login.findViewById(R.id.sign_in_button).performClick();
        return login;
    }

    @Test
    public void signInWithGoodCredentialsSavesThemAndOpensMain() {
        LoginActivity login = typeCredentials(ACCOUNT, PIN);
        // The login screen finishes once the server accepts, and that is the point at which the
        // started main screen can be read.
        waitFor(login::isFinishing);

        next(login, MainActivity.class);
        PrefUtils prefs = new PrefUtils(login);
        assertEquals(ACCOUNT, prefs.getAccountNumber());
        assertEquals(PIN, prefs.getAccountPin());
    }

    @Test
    public void refusedOrEmptyCredentialsStayWithAMessage() {
        // A wrong PIN waits for the server's refusal. An empty PIN is rejected at once without
        // waiting, starts nothing and saves no account, so the account reads back as "".
        LoginActivity login = typeCredentials(ACCOUNT, "9999");
        TextView message = login.findViewById(R.id.message);
        waitFor(() -> message.getText().length() > 0);
        assertEquals(login.getString(R.string.login_refused), message.getText().toString());

        ((TextView) login.findViewById(R.id.account_pin)).setText("");
        login.findViewById(R.id.sign_in_button).performClick();
        assertEquals(login.getString(R.string.login_empty_fields), message.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", new PrefUtils(login).getAccountNumber());
    }

    @Test
    public void savedCredentialsOpenMainWithoutAsking() {
        // With credentials already saved, the login screen starts the main screen during setup.
        signIn(ACCOUNT, PIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next(login, MainActivity.class);
    }

    @Test
    public void signOutClearsCredentialsAndRaceCache() {
        signIn(ACCOUNT, PIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the race cache file exists, so that sign out is seen to clear it; the
        // cleared file reads back as "".
        waitFor(() -> FileUtils.readJsonFromFile(main, "race_data_cache.json") != null);

        shadowOf(main).clickMenuItem(R.id.action_logout);

        next(main, LoginActivity.class);
        assertEquals("", new PrefUtils(main).getAccountNumber());
        assertEquals("", FileUtils.readJsonFromFile(main, "race_data_cache.json"));
    }

    @Test
    public void refusedCredentialsOnMainGoBackToSignIn() {
        signIn(ACCOUNT, "0000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place for next() to consume. A refused PIN
        // sends the main screen back to sign-in and clears the saved PIN.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, LoginActivity.class);
        assertEquals("", new PrefUtils(main).getAccountPin());
    }
}
