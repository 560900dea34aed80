/*
 * Registers a one-use receiver for a private sent action, then sends the text with a PendingIntent
 * that broadcasts that action. The result code then decides whether BetConfirmationActivity or
 * SmsFailureActivity is started. If sendTextMessage throws, the receiver is removed at once and
 * the failure screen opens without waiting for a broadcast.
 */
package mu.supertote.android.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import mu.supertote.android.ui.confirmation.BetConfirmationActivity;
import mu.supertote.android.ui.sms_failure.SmsFailureActivity;

import timber.log.Timber;

/**
 * Sends a text message and, when the system reports the outcome, opens the confirmation screen or
 * the SMS failure screen from the activity it was made with.
 */
public class SmsSender {
    private static final String ACTION_SMS_SENT = "mu.supertote.android.SMS_SENT";

    /**
     * This must be an Activity, because onSmsResult casts it to start the next screen.
     */
    private final Context context;

    public SmsSender(Context context) {
        this.context = context;
    }

    public void sendSmsTextMessage(String destination, String text) {
        Context appContext = context.getApplicationContext();
        BroadcastReceiver sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Unregistering first makes the receiver one-shot, and each send registers its own
                // receiver.
                appContext.unregisterReceiver(this);
                // RESULT_OK counts as sent. Any other code, such as RESULT_ERROR_GENERIC_FAILURE,
                // counts as failed.
                onSmsResult(getResultCode() == Activity.RESULT_OK);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_SMS_SENT);
        // From API 33 the export flag is passed, and RECEIVER_NOT_EXPORTED admits only broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(sentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(sentReceiver, filter);
        }

        // Setting the package makes the broadcast explicit, so the receiver still gets it even
        // though it is not exported.
        Intent sent = new Intent(ACTION_SMS_SENT).setPackage(appContext.getPackageName());
        PendingIntent sentIntent = PendingIntent.getBroadcast(appContext, 0, sent, PendingIntent.FLAG_IMMUTABLE);
        try {
            SmsManager.getDefault().sendTextMessage(destination, null, text, sentIntent, null);
        } catch (RuntimeException e) {
            Timber.e(e, "SMS could not be sent");
            appContext.unregisterReceiver(sentReceiver);
            onSmsResult(false);
        }
    }

    private void onSmsResult(boolean sent) {
        Timber.i("SMS sent: %s", sent);
        if (sent) {
            BetConfirmationActivity.start((Activity) context);
        } else {
            SmsFailureActivity.start((Activity) context);
        }
    }
}
