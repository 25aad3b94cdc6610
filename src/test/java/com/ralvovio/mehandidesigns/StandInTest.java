package com.ralvovio.mehandidesigns;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.MehandiService;

// Starts the stand-in web service in this JVM and points the app's URLs at it through the proxy setting
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    static MehandiService stub;
    static int port;

    @Before
    public void startStandIn() throws Exception {
        if (stub == null) {
            stub = new MehandiService();
            port = stub.start(0);
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The host's part: a phone creates the manifest's providers, Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void noNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Map<String, String> form(String... pairs) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    // The screen that an activity started last, created and shown
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    // The screen that a MainActivity button opens
    static <T extends Activity> T open(MainActivity main, int button) throws ClassNotFoundException {
        main.findViewById(button).performClick();
        return next(main);
    }

    // Login from the launcher, registered through the stand-in, then the MainActivity it opens
    static MainActivity mainScreen() throws Exception {
        Login login = start(launchIntent());
        waitFor(login::isFinishing);
        return next(login);
    }
}
