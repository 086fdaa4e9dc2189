/*
 * Displays one of two fixed web pages, chosen by the flg extra, under a toolbar whose title comes
 * from the title extra. onCreate binds the views and calls initView. initView configures the
 * WebView settings, picks a default zoom from the screen density, loads the page and installs a
 * client that keeps http and https links in the WebView and hands other schemes to the system. The
 * back key steps through the WebView history before leaving, and onDestroy clears cookies and
 * cache, then detaches and destroys the WebView.
 */
package com.garvarel.qo.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarel.qo.R;

public class WebActivity extends Activity implements View.OnClickListener {
	ImageView toolBarOnBack;
	TextView toolBarTitle;
	WebView webView;
	private String mTitle;
	/**
	 * A value of 1 or 2 picks the page to load; the default 0, or any other value, leaves the
	 * WebView empty.
	 */
	private int mFlg;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		toolBarOnBack = findViewById(R.id.toolBar_onBack);
		toolBarTitle = findViewById(R.id.toolBar_title);
		webView = findViewById(R.id.webView);
		toolBarOnBack.setOnClickListener(this);
		mTitle = getIntent().getStringExtra("title");
		mFlg = getIntent().getIntExtra("flg",0);
		toolBarOnBack.setImageResource(R.mipmap.on_back_black);
		toolBarTitle.setText(mTitle);
		initView();
	}
	private void initView() {
		WebSettings webSetting = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
			
		}
		webSetting.setJavaScriptEnabled(true);  //设置与Js交互的权限
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //设置允许JS弹窗
		
		//缩放，设置为不能缩放可以防止页面上出现放大和缩小的图标
		webSetting.setUseWideViewPort(true);
		// The later NARROW_COLUMNS call replaces this layout algorithm, since the last value set
		// is the one used.
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setDisplayZoomControls(false);
		
		webSetting.setJavaScriptEnabled(true);
		webSetting.setAllowFileAccess(true);
		// 设置可以支持缩放
		webSetting.setBuiltInZoomControls(true);
		// 扩大比例的缩放
		webSetting.setSupportZoom(true);
		// 自适应屏幕
		webSetting.setLoadWithOverviewMode(true);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mDensity = metrics.densityDpi;
		// Maps densityDpi to a default zoom: high, extra-high and TV get FAR, low gets CLOSE, and
		// medium or any other density gets MEDIUM.
		if (mDensity == DisplayMetrics.DENSITY_HIGH) {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == DisplayMetrics.DENSITY_LOW) {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setAppCacheEnabled(true);// 设置H5的缓存打开,默认关闭
		webSetting.setDomStorageEnabled(true);// 开启本地DOM存储.
		webSetting.setAppCachePath(this.getApplication().getCacheDir()
				.getAbsolutePath());
		webSetting.setDatabaseEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		if (mFlg == 1){
			webView.loadUrl("http://docs.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html");
		}
		if (mFlg == 2){
			webView.loadUrl("http://docs.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html");
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
			}
			@Override
			public void onReceivedError(WebView view,
										WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				try {
					
					String scheme = Uri.parse(url).getScheme();
					// A scheme containing "http" covers both http and https, which load in this
					// WebView. Any other scheme, such as a mail or app link, opens through an
					// ACTION_VIEW intent in a new task.
					if (!scheme.contains("http")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						view.loadUrl(url);
					}
					// Returning true tells the WebView the navigation was handled here, either by
					// the intent or by the explicit loadUrl.
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					return false;
				}
			}
		});

	}
	@Override
	protected void onDestroy() {
		// Wipes cookies for the whole app, not just this page, every time the screen closes.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		if (webView != null) {
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearCache(true);
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; it leaves the activity only from the first page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		//点击返回键退出并为webView设置null释放关闭
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// Only the toolbar back icon is registered with this listener, so any click here closes
		// the screen.
		finish();
	}
}
