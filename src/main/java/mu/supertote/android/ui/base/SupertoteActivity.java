/*
 * Provides the shared behaviour for the app's screens: opening a URL in an external browser or a
 * Custom Tab, hiding the soft keyboard, and logging out. Both URL helpers catch
 * ActivityNotFoundException and send it to the same handler. That handler logs the URL with
 * Timber, reports the exception and URL to Crashlytics, and shows a short toast. Logging out
 * clears the stored credentials and the cached race data, then opens the login screen.
 */
package mu.supertote.android.ui.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import mu.supertote.android.R;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.ui.login.LoginActivity;
import mu.supertote.android.utils.PrefUtils;

import timber.log.Timber;

@SuppressLint("Registered")
public abstract class SupertoteActivity extends AppCompatActivity {

    /**
     * Hands the URL to whichever app answers a plain ACTION_VIEW intent; if no app can,
     * missingWebBrowser reports it instead of crashing.
     */
    protected void openUrlInBrowser(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            missingWebBrowser(url, e);
        }
    }

    /**
     * Opens the URL in a Custom Tab whose toolbar uses colorPrimaryDark; a missing browser falls
     * back to the same report as openUrlInBrowser.
     */
    protected void openUrlInChromeTab(String url) {
        try {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            missingWebBrowser(url, e);
        }
    }

    private void missingWebBrowser(String url, ActivityNotFoundException e) {
        Timber.e("No web browser found to display URL: %s", url);

        // Report the issue
        Crashlytics.logException(e);
        Crashlytics.log("URL: " + url);

        Toast.makeText(this, R.string.web_browser_missing, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard if a view currently has focus.
     */
    protected void hideKeyboard() {
        View view = getCurrentFocus();

        // Only try if there is actually a view that is focused
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Credentials and cached race data are cleared before LoginActivity starts, so the login
     * screen opens with no stored account or race state.
     */
    protected void logoutAndGoToLogin() {
        PrefUtils prefs = new PrefUtils(this);
        prefs.clearUserCredentials();
        FileRaceRepository.clearRaceData();
        LoginActivity.start(this);
    }

}
