/*
 * Runs as a single Robolectric test, started from main, that reads commands and applies each one
 * to the top screen. After each command it settles the main looper, follows any activity starts
 * and prints the resulting screen. The command loop, settle and show share the screens deque. Only
 * settle turns started intents into new controllers and pops finished screens, which is why it
 * runs after every command.
 */
package mu.supertote.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;
import java.util.logging.Logger;

import mu.supertote.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric stands in for the phone. The app is launched from its launcher activity,
 * with App made from the manifest; the host follows the screens that the app starts and prints
 * each screen's visible texts, on a tall screen so that lists show whole. A person drives it
 * with one command a line on standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppHost {
    /**
     * This text is printed once at the start and again for any unknown command word.
     */
    private static final String HELP = "Commands: type FIELD_ID TEXT | tap TEXT | menu TITLE | "
            + "sms sent | sms failed | wait SECONDS | back | quit";

    /** OkHttp's request log, which a phone writes to logcat, would crowd the screen here. */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    /**
     * A stack of screens with the newest on top. Commands and show act on the top screen, and
     * settle pushes and pops.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Running the test through JUnitCore lets the host run as a plain program. The exit status is
     * 0 only when the run succeeds, and failure traces go to standard error.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        HTTP_LOG.setLevel(Level.OFF);
        AppTestCase.useAndroidCallbacks();
        // setup drives the splash screen to the resumed state, and it becomes the bottom of the
        // stack.
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        show();
        settle();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            // The line is split on the first space only. "type account_pin 1234" gives "type" and
            // "account_pin 1234", and the type case splits the second part again into the ID name
            // and the text.
            String[] words = line.trim().split(" ", 2);
            String argument = words.length > 1 ? words[1].trim() : "";
            Activity activity = screens.peek().get();
            try {
                switch (words[0]) {
                    case "type":
                        String[] field = argument.split(" ", 2);
                        // getIdentifier returns 0 for an unknown name. If no EditText is found,
                        // the cast or setText throws, and the error is reported below.
                        int id = activity.getResources().getIdentifier(field[0], "id", activity.getPackageName());
                        ((EditText) activity.findViewById(id)).setText(field.length > 1 ? field[1] : "");
                        break;
                    case "tap":
                        if (!tap(activity.getWindow().getDecorView(), argument)) System.out.println("Nothing shows " + argument);
                        break;
                    case "menu":
                        // Every item whose title matches exactly is clicked. A screen with no
                        // toolbar throws, which is reported below, and no match prints nothing.
                        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
                        for (int i = 0; i < menu.size(); i++) {
                            if (menu.getItem(i).getTitle().toString().equals(argument)) {
                                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
                            }
                        }
                        break;
                    case "sms":
                        // Fires the sent PendingIntent of the last message that the shadow
                        // SmsManager recorded. It uses RESULT_OK for "sent" and a generic failure
                        // code for anything else, and this result code is what SmsSender's
                        // receiver reads.
                        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                                .send(argument.equals("sent") ? Activity.RESULT_OK : SmsManager.RESULT_ERROR_GENERIC_FAILURE);
                        break;
                    case "wait":
                        // Advances the main looper's clock and runs the tasks that fall due within
                        // that many seconds. An argument that is not a number throws
                        // NumberFormatException, which is reported below.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(argument)));
                        break;
                    case "back":
                        // If this finishes the activity, settle pops it and resumes the screen
                        // below.
                        activity.onBackPressed();
                        break;
                    default:
                        System.out.println(HELP);
                }
            } catch (RuntimeException e) {
                System.out.println("Can't do that here: " + e);
            }
            settle();
        }
    }

    /** Runs the main thread while server answers arrive, then opens the screens that were started. */
    private void settle() {
        // 30 rounds of 50 ms looper time and 20 ms real sleep give 1.5 s of simulated time and at
        // least 0.6 s of wall time, so answers from other threads can reach the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt stops settling early. No started screen is opened and nothing is
                // printed.
                return;
            }
        }
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component, such as an ACTION_SEND chooser, is printed but not
            // opened.
            if (intent.getComponent() == null) {
                System.out.println("-> handed to another app: " + intent);
                continue;
            }
            // A start that clears the task destroys every screen. Any other start pauses and stops
            // the top screen, which stays beneath the new one.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
            } else if (!screens.isEmpty()) {
                screens.peek().pause().stop();
            }
            try {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The intent is passed to buildActivity so the new screen sees its extras.
                screens.push(Robolectric.buildActivity(screen, intent).setup());
            } catch (ClassNotFoundException e) {
                // settle runs outside the command's try block, so an unknown class ends the run.
                throw new IllegalStateException(e);
            }
            changed = true;
        }
        // The bottom screen is never popped, so there is always a screen to show.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().start().resume();
            changed = true;
        }
        if (changed) {
            // Opening or closing a screen can queue more work or more starts. settle therefore
            // repeats until a round changes nothing, and only then prints.
            settle();
        } else {
            show();
        }
    }

    private void show() {
        Activity activity = screens.peek().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            Menu menu = ((Toolbar) toolbar).getMenu();
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) items.append(items.length() > 0 ? " | " : "").append(item.getTitle());
            }
            if (items.length() > 0) System.out.println("Menu: " + items);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText and Button both extend TextView, so they must be tested before the TextView
        // case.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": [" + field.getText() + "]");
        } else if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]" + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(text);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A clickable group other than the root prints as one line of its texts, and its
            // children are not printed. The decor view's parent is not a ViewGroup, so the decor
            // view is always descended.
            if (view.hasOnClickListeners() && view.getParent() instanceof ViewGroup) {
                System.out.println("- " + AppTestCase.texts(view) + (view.isEnabled() ? "" : " (disabled)"));
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    /** Clicks the first clickable view that shows the text, or holds a text starting with it. */
    private static boolean tap(View view, String text) {
        // Hidden views and their subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.hasOnClickListeners() && view.isEnabled()) {
            String shown = AppTestCase.texts(view);
            // Matching works on whole words. For the texts "Win 4", "tap Win" matches but "tap Wi"
            // does not.
            if (shown.equals(text) || shown.startsWith(text + " ")) {
                view.performClick();
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order. A clickable parent is checked before
                // its children, and the first match wins.
                if (tap(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
