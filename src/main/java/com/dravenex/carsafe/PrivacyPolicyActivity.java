/*
 * Shows one of three web pages in a WebView, each with its own title, chosen by the "settype"
 * extra. onCreate sets up the back button and a WebView with JavaScript and DOM storage enabled,
 * then init_settype picks the title and the page. The back button finishes with settype as the
 * result code, and onDestroy clears the WebView cache.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

public class PrivacyPolicyActivity extends BaseActivity {
    private ImageButton button_back_page_alarm;


    private Context context = this;


    /**
     * Defaults to 1 when the extra is absent; a value other than 1, 2 or 3 loads no page and
     * leaves the layout's title unchanged.
     */
    private int settype;

    private WebView webView;
    private TextView tvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_page);

        button_back_page_alarm = (ImageButton) findViewById(R.id.button_back);
        tvtitle = (TextView) findViewById(R.id.tvtitle);

        ButtomOnClickListener onClickListener = new ButtomOnClickListener();

        button_back_page_alarm.setOnClickListener(onClickListener);


        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();

        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);

        //启用DOM Storage API
        webSettings.setDomStorageEnabled(true);



        // Having a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app; the override keeps the default decision.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        settype = getIntent().getExtras().getInt("settype", 1);

        init_settype(settype);

    }

    /**
     * Each case sets the title and loads the matching page for the same tag.
     */
    private void init_settype(int tag) {
        switch (tag) {
            case 1: {

                tvtitle.setText(getString(R.string.privacypolicy));
                webView.loadUrl("https://www.vendor.example/updateapk/privacy-app.html");
                break;
            }
            case 2: {

                tvtitle.setText(getString(R.string.useragreement));
                webView.loadUrl("https://www.vendor.example/updateapk/use-service-app.html");
                break;
            }
            case 3: {

                tvtitle.setText(getString(R.string.page4item8));
                webView.loadUrl("https://www.vendor.example/device-production/#/");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the WebView cache, including disk files, when the page closes.
        webView.clearCache(true);
    }


    public class ButtomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Log.e("ButtomOnClickListener", "id:" + String.valueOf(v.getId()));
            switch (v.getId()) {
                case R.id.button_back: {

                    // Returns the page type as the result code so the caller can tell which page
                    // was closed.
                    setResult(settype);

                    finish();

                    break;
                }

            }
        }

    }


}
