package mu.supertote.android;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build-related utility functions.
 */
public class SupertoteBuild {

    /**
     * Returns true if the running build is a release build.
     */
    public static boolean isReleaseBuild() {
        return BuildConfig.BUILD_TYPE.equals("release");
    }

    /**
     * Returns true if the running build is a debug build.
     */
    public static boolean isDebugBuild() {
        // Any build type other than "release" counts as debug.
        return !isReleaseBuild();
    }

    /**
     * Returns true if the running app is running tests.
     */
    public static synchronized boolean isRunningTest() {
        // Probed once, then cached; synchronized so that concurrent first calls don't both probe.
        if (isRunningTest == null) {
            boolean isTest = false;
            try {
                // Finding this class on the classpath is the only sign of a test run.
                Class.forName("mu.supertote.android.AndroidBetTests");
                isTest = true;
            } catch (ClassNotFoundException e) { }

            isRunningTest = new AtomicBoolean(isTest);
        }
        return isRunningTest.get();
    }

    private static AtomicBoolean isRunningTest;
}
