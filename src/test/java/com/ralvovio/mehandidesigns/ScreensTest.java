package com.ralvovio.mehandidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends StandInTest {

    @Test
    public void mainScreenButtonsOpenTheirScreens() throws Exception {
        MainActivity main = mainScreen();
        assertTrue(open(main, R.id.btn_search) instanceof SearchVideo);
        assertTrue(open(main, R.id.btn_feedback) instanceof Feedback);
        assertTrue(open(main, R.id.btn_policy) instanceof PolicyActivity);
    }

    @Test
    public void feedbackIsSentWithTheSessionEmail() throws Exception {
        Feedback feedback = open(mainScreen(), R.id.btn_feedback);
        String email = new SessionManager(feedback).getUserDeatil().get("email");
        assertEquals(email, feedback.emailid.getText().toString());

        feedback.message.setText("Please add more Arabic designs");
        feedback.feedback.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitFor(feedback::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        Map<String, String> stored = stub.feedback.get(stub.feedback.size() - 1);
        assertEquals("Please add more Arabic designs", stored.get("message"));
        assertEquals(email, stored.get("email_id"));
    }

    @Test
    public void feedbackEmptyFieldsOrNoNetworkSendNothing() throws Exception {
        Feedback feedback = open(mainScreen(), R.id.btn_feedback);
        int sent = stub.feedback.size();
        feedback.feedback.performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        feedback.message.setText("Lovely");
        feedback.emailid.setText("");
        feedback.feedback.performClick();
        assertEquals("Please Enter Mobile_no.", ShadowToast.getTextOfLatestToast());

        feedback.emailid.setText("reader@example.com");
        noNetwork();
        feedback.feedback.performClick();
        assertEquals("No network available, please check your WiFi or Data connection", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(sent, stub.feedback.size());
        assertFalse(feedback.isFinishing());

        shadowOf(feedback).clickMenuItem(android.R.id.home);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPageLoadsInsideTheWebView() throws Exception {
        PolicyActivity policy = open(mainScreen(), R.id.btn_policy);
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("http://media-host.example/privacy-policy-mehandi-designs/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://media-host.example/contact/"));
        assertEquals("http://media-host.example/contact/", shadowOf(webView).getLastLoadedUrl());

        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
