/*
 * Shows the splash layout for SPLASH_DISPLAY_LENGTH_MILLIS (one second), then starts LoginActivity
 * from a delayed handler callback. An Espresso CountingIdlingResource is incremented when the
 * delay begins and decremented when the login screen opens. A test that registers it through
 * getEspressoIdlingResource therefore waits out the delay instead of acting on the splash screen.
 */
package mu.supertote.android.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.test.espresso.idling.CountingIdlingResource;

import mu.supertote.android.R;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.login.LoginActivity;

public class SplashActivity extends SupertoteActivity {

    private static final int SPLASH_DISPLAY_LENGTH_MILLIS = 1000;

    private boolean splashScreenBeenShown = false;
    /**
     * Created without a looper argument, so it uses the creating thread's looper and the login
     * callback runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final CountingIdlingResource espressoTestIdlingResource =
            new CountingIdlingResource("Splash_Delay");

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, SplashActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (splashScreenBeenShown) {
            openLoginScreen();
        } else {
            showSplashScreenBriefly();
        }
    }

    private void showSplashScreenBriefly() {
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        espressoTestIdlingResource.increment();
        startTimer();
    }

    private void startTimer() {
        // The delayed callback is cancelled when this activity is destroyed.
        handler.postDelayed(this::openLoginScreen, SPLASH_DISPLAY_LENGTH_MILLIS);
        splashScreenBeenShown = true;
    }

    @Override
    protected void onDestroy() {
        // Passing a null token clears every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openLoginScreen() {
        // Balances the increment in showSplashScreenBriefly, so the counter returns to zero and
        // Espresso treats the app as idle.
        espressoTestIdlingResource.decrement();
        LoginActivity.start(this);
    }

    public CountingIdlingResource getEspressoIdlingResource() {
        return this.espressoTestIdlingResource;
    }
}
