package mu.supertote.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import mu.supertote.android.ui.login.LoginActivity;
import mu.supertote.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndAccountTest extends AppTestCase {

    @Test
    public void splashOpensSignInAfterASecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(App.getInstance());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        next(splash, LoginActivity.class);
    }
}
