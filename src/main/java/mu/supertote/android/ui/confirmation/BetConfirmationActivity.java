/*
 * Sets the confirmation layout and gives its start-again button a listener that launches
 * MainActivity from this activity. It keeps no state and does not call finish.
 */
package mu.supertote.android.ui.confirmation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import mu.supertote.android.R;
import mu.supertote.android.databinding.ActivityConfirmationBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.main.MainActivity;

/**
 * Shown once the system reports the bet's SMS as sent; its one exit starts again through
 * MainActivity.
 */
public class BetConfirmationActivity extends SupertoteActivity {

    /**
     * The activity is launched with a plain intent, with no extras or flags.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, BetConfirmationActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityConfirmationBinding b = DataBindingUtil.setContentView(this, R.layout.activity_confirmation);

        // The lambda captures this activity, which MainActivity.start receives as the caller.
        b.startAgainButton.setOnClickListener(v -> MainActivity.start(BetConfirmationActivity.this));
    }
}
