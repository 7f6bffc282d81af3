/*
 * Shows the web page whose address arrives in the "url" extra, and keeps links followed inside it
 * in the same WebView. start builds the launch intent, initView sets up the WebView, and initData
 * loads the address. Back first walks the WebView's history before it closes the screen.
 */
package kxf.qs.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hjq.bar.TitleBar;

import kxf.qs.android.R;
import kxf.qs.android.common.MyActivity;

/**
 * 浏览器界面：用户协议、隐私政策、统计说明等网页
 */
public class BrowserActivity extends MyActivity {

    @BindView(R.id.tb_browser)
    TitleBar tbBrowser;
    @BindView(R.id.wv_browser)
    WebView wvBrowser;

    /**
     * Launches the screen for the given address. A context that is not an Activity, such as the
     * application context, has no task of its own, so the intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        wvBrowser.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接继续在本界面打开
        wvBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView that the load was handled here, so the link is
                // not handed to another app.
                return true;
            }
        });
        // 标题栏显示网页的标题
        wvBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page with no title, or one whose title has not arrived yet, leaves the current
                // title bar text in place.
                if (!TextUtils.isEmpty(title)) {
                    tbBrowser.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the WebView blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            wvBrowser.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the WebView. Only at the first page does it
        // close the screen.
        if (wvBrowser.canGoBack()) {
            wvBrowser.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources. The WebView must not be used after this call.
        wvBrowser.destroy();
        super.onDestroy();
    }
}
