package com.ralvovio.mehandidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends StandInTest {

    @Test
    public void launcherRegistersTheDeviceAndOpensMainActivity() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Login login = start(launchIntent());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        waitFor(login::isFinishing);
        Map<String, String> stored = stub.users.get(stub.users.size() - 1);
        assertEquals("a1b2c3d4e5f60718", stored.get("device_id"));
        Map<String, String> session = new SessionManager(login).getUserDeatil();
        assertEquals(login.uuid, session.get("email"));
        assertEquals(stored.get("id"), session.get("id"));
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusalAndNoNetworkToastAndStay() throws Exception {
        ActivityController<Login> refused = Robolectric.buildActivity(Login.class, launchIntent());
        stub.answer(form("method", "adduser", "email_id", refused.get().uuid));
        refused.setup();
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(refused.get()).getNextStartedActivity());

        noNetwork();
        int users = stub.users.size();
        Login offline = start(launchIntent());
        assertEquals("No network available, please check your WiFi or Data connection", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(users, stub.users.size());
        assertFalse(offline.isFinishing());
    }
}
