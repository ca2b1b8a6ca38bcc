/*
 * Activity with no title bar that shows a fixed web page in a zoomable WebView with JavaScript
 * enabled.
 */
package com.meltetia.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.xcyfxdqe.mi.R;

public class WebActivity extends Activity
{
    private WebView wv;
    private ImageButton back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        setContentView(R.layout.htmllayout);
        // init must follow setContentView, since findViewById only finds the WebView once the
        // layout is inflated.
        init();

        Intent in = getIntent();
        in.getStringExtra("http://203.0.113.10:8090/Privacy_agreement.html");
        wv.loadUrl("http://203.0.113.10:8090/Privacy_agreement.html");
    }
    public void init()
    {
        wv = findViewById(R.id.webview);
        // Settings are applied before loadUrl, so the first page load already uses them.
        wv.getSettings().setJavaScriptEnabled(true); //可用JS
        wv.getSettings().setSupportZoom(true); //支持缩放
        wv.getSettings().setBuiltInZoomControls(true);//设置是否支持缩放
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        wv.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小

    }
}
