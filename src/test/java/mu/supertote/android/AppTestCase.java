package mu.supertote.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.utils.PrefUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BettingServer;

/**
 * Runs the app as Android would under Robolectric, against the stand-in betting server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String ACCOUNT = "1001";
    protected static final String PIN = "1234";
    protected static final String POOR_ACCOUNT = "1002";
    protected static final String POOR_PIN = "4321";

    private static BettingServer server;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = new BettingServer(0, Paths.get("stubs/server"));
        }
        System.setProperty("supertote.api.url", "http://127.0.0.1:" + server.getPort() + "/");
        // The app's singletons outlive a test; each test starts from a fresh process's state
        clearStatic(RestApi.class, "api");
        clearStatic(FileRaceRepository.class, "raceData");
        clearStatic(PrefUtils.class, "sharedPrefs");
        useAndroidCallbacks();
    }

    /**
     * Android's VM calls itself Dalvik, so Retrofit calls back on the main thread as on a phone.
     * OkHttp keeps its JVM platform.
     */
    static void useAndroidCallbacks() {
        String vmName = System.getProperty("java.vm.name");
        okhttp3.internal.platform.Platform.get();
        System.setProperty("java.vm.name", "Dalvik");
        RestApi.getApi();
        System.setProperty("java.vm.name", vmName);
    }

    protected static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Saves credentials as a sign in does. */
    protected static void signIn(String account, String pin) {
        new PrefUtils(RuntimeEnvironment.getApplication()).saveUserCredentials(account, pin);
        RestApi.getApi().updateUserCredentials(account, pin);
    }

    /** Lets the main thread run until the condition holds, as server answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("No screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts of a list's rows, in order. */
    protected static List<String> rowTexts(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(texts(list.getChildAt(i)));
        }
        return texts;
    }

    /** Taps the list row that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        List<String> rows = rowTexts(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("No row shows " + text + " in " + rows);
    }

    /** The visible texts under a view, space separated. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) all.append(all.length() > 0 ? " " : "").append(text);
            }
        }
        return all.toString();
    }
}
