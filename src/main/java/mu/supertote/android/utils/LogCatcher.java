package mu.supertote.android.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import mu.supertote.android.R;

import timber.log.Timber;

/**
 * Hands the app's log to an e-mail app, for support.
 */
public class LogCatcher {

    /**
     * Reads the log with "logcat -d" and offers it as the text of an e-mail.
     */
    public static void emailLogcat(Activity activity) {
        StringBuilder log = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            Timber.e(e, "Could not read the log");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " logs");
        intent.putExtra(Intent.EXTRA_TEXT, log.toString());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
