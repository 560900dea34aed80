/*
 * Sets up the process-wide application object. onCreate stores the instance for getInstance,
 * plants exactly one Timber tree and then initializes JodaTimeAndroid. Release builds, or any
 * build when the forcing flag is set, get CrashReportingTree; all other builds get the plain
 * DebugTree.
 */
package mu.supertote.android;

import androidx.multidex.MultiDexApplication;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class App extends MultiDexApplication {
    private static final boolean FORCE_CRASH_REPORTING_ON_IN_DEBUG_BUILDS = false;

    /**
     * Set only in onCreate, so getInstance returns null if called before the application is
     * created.
     */
    private static App application;

    public static App getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        // Logged before any tree is planted, so no planted tree receives this message.
        Timber.e("App created");
        super.onCreate();
        application = this;
        setUpLogging();
        setUpJodaTime();
    }

    private void setUpJodaTime() {
        JodaTimeAndroid.init(this);
    }

    private void setUpLogging() {
        if (isReleaseLogging()) {
            Timber.plant(new CrashReportingTree());
            Timber.i("Logging enabled for release build");
        } else {
            Timber.plant(new Timber.DebugTree());
            Timber.i("Logging enabled for debug build");
        }
    }

    private static boolean isReleaseLogging() {
        return SupertoteBuild.isReleaseBuild() || FORCE_CRASH_REPORTING_ON_IN_DEBUG_BUILDS;
    }

    /**
     * Tree planted for release builds; drops throwables and logs errors at info level.
     */
    private static class CrashReportingTree extends Timber.DebugTree {
        @Override
        public void i(Throwable t, String message, Object... args) {
            i(message, args);
        }

        @Override
        public void w(Throwable t, String message, Object... args) {
            w(message, args);
        }

        /**
         * Errors without a throwable are logged at info level instead of error level.
         */
        @Override
        public void e(String message, Object... args) {
            i(message, args);
        }

        /**
         * Drops the throwable and calls e(String, Object...), which in turn logs the message at
         * info level.
         */
        @Override public void e(Throwable t, String message, Object... args) {
            e(message, args);
        }
    }
}
