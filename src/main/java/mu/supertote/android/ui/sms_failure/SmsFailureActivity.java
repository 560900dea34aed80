/*
 * Shows the SMS-failure screen with two buttons: one restarts the flow by opening MainActivity,
 * and the other looks up the device's default SMS app in secure settings and launches it through
 * the package manager. Both click handlers are wired once in onCreate on the data-binding object.
 */
package mu.supertote.android.ui.sms_failure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;

import mu.supertote.android.R;
import mu.supertote.android.databinding.ActivitySmsFailureBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.main.MainActivity;

public class SmsFailureActivity extends SupertoteActivity {

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, SmsFailureActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySmsFailureBinding b = DataBindingUtil.setContentView(this, R.layout.activity_sms_failure);

        b.startAgainButton.setOnClickListener(v -> startAgain());

        b.openSmsAppButton.setOnClickListener(v -> openDefaultSmsApp());
    }

    private void startAgain() {
        MainActivity.start(this);
    }

    private void openDefaultSmsApp() {
        // The default SMS app's package name is stored as a string under this secure-settings key.
        String defaultSMSPackage = Settings.Secure.getString(getContentResolver(), "sms_default_application");
        // Devices without a default SMS app have no package to launch
        if (defaultSMSPackage == null) {
            return;
        }
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(defaultSMSPackage);
        // getLaunchIntentForPackage gives null when the package has no launcher activity, so the
        // tap then does nothing.
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }
}
