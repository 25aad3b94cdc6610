/*
 * Shows the privacy policy page in a WebView with JavaScript on, keeps link navigation inside the
 * view, and closes the screen on Up.
 */
package com.ralvovio.mehandidesigns;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        WebView webView=findViewById(R.id.webview);
        webView.loadUrl("http://media-host.example/privacy-policy-mehandi-designs/");
        webView.setWebViewClient(new MyBrowser());
         webView.getSettings().setJavaScriptEnabled(true);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loading each requested URL into the same view and returning true keeps navigation inside the
     * app rather than opening an external browser.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
