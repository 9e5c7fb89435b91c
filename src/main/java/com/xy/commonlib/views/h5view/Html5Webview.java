/*
 * A WebView that adds a thin progress bar child and turns on JavaScript, cache-first loading, the
 * app cache and database storage. It installs its own Chrome and view clients. The Chrome client
 * drives the bar from load progress, hides it at 100 and passes each page title to the listener.
 * The view client restores focus when a page finishes and decides which URLs stay in the view.
 */
package com.xy.commonlib.views.h5view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @desc 对原生的webview的封装
 */
public class Html5Webview extends WebView {

    private Context context;

    private WebProgressView progressView;

    private OnChooseFileListener chooseFileListener;

    public Html5Webview(Context context) {
        this(context, null);
    }

    public void setOnChooseFileListener(OnChooseFileListener chooseFileListener) {
        this.chooseFileListener = chooseFileListener;
    }

    public Html5Webview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Html5Webview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        //页面加载进度view
        progressView = new WebProgressView(context);
        // The bar is 2.5 dp tall, converted through dpToPx. For example, density 3.0 gives 8 px.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 2.5f)));
        //默认进度条颜色
        progressView.setColor(Color.parseColor("#FF2D71E1"));
        // Starts at 10% so the bar shows before the first progress callback.
        progressView.setProgress(10);
        addView(progressView);

        configureSettings();

        //设置WebChromeClient实例
        setWebChromeClient(new ChromeClient());
        setWebViewClient(new UrlLoadClient());
    }

    private void configureSettings() {
        WebSettings settings = getSettings();
        requestFocusFromTouch();
        /*支持js*/
        settings.setJavaScriptEnabled(true);

        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        /*允许js自动打开新窗口*/
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true);
        // The app cache and database live in private app directories under the application
        // context.
        settings.setAppCachePath(context.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheMaxSize(5 * 1024 * 1024);// 5MB

        settings.setDatabaseEnabled(true); //开启数据库
        settings.setDatabasePath(context.getApplicationContext()
                .getDir("db", Context.MODE_PRIVATE).getPath());

    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once set to GONE the bar stays hidden for later loads, since nothing here makes it
            // visible again.
            if (newProgress == 100) {
                progressView.setVisibility(GONE);
                requestFocus();
                setFocusable(true);
                setFocusableInTouchMode(true);
            } else {
                progressView.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Every received page title is passed to onChooseFile as its argument.
            if (chooseFileListener != null) {
                chooseFileListener.onChooseFile(title);
            }
        }
    }

    private class UrlLoadClient extends WebViewClient {
        /*页面加载完成后重新获取焦点*/
        @Override
        public void onPageFinished(WebView view, String url) {
            requestFocus();
            setFocusable(true);
            setFocusableInTouchMode(true);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            // Returning true stops the WebView from loading the URL, and false lets it load. A URL
            // with no scheme loads, and the nativeapi scheme is consumed with no action.
            Uri parseUri = Uri.parse(requestUrl);
            String scheme = parseUri.getScheme();
            if (TextUtils.isEmpty(scheme))
                return false;
            if (scheme.equals("nativeapi"))
                return true;
            else if (scheme.equals("http") || scheme.equals("https")) {
                // Only an http(s) URL whose host is exactly "com.xy." stays in the view. Every
                // other http(s) URL is handed to an ACTION_VIEW activity.
                if (Uri.parse(requestUrl).getHost().equals("com.xy.")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, parseUri);
                context.startActivity(intent);
                return true;
            } else
                return super.shouldOverrideUrlLoading(view, requestUrl);
        }
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 2.5 × 2.75 =
        // 6.875, which becomes 7.
        return (int) (dp * scale + 0.5f);
    }

    public interface OnChooseFileListener {
        void onChooseFile(String fileName);
    }

}
