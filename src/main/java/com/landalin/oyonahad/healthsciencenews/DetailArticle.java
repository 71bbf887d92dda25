/*
 * Opens one article full-screen by inflating its layout and pointing the web view at the address
 * handed over by the starting activity.
 */
package com.landalin.oyonahad.healthsciencenews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/** Shows the page given in the "url" intent extra. */
public class DetailArticle extends AppCompatActivity {

    /**
     * Package-visible so tests can ask it for the last loaded address.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_article);

        webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
