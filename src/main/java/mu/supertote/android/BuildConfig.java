package mu.supertote.android;

/**
 * What the Android build generates for the debug build type.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
