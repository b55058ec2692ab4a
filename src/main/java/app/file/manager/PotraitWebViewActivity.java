/*
 * Shows an HTML ad full-screen in portrait, taken from the "data" extra, and opens a link in
 * another app when it is touched. onCreate reads the "url" and "data" extras, loads the HTML,
 * configures the web view, and attaches touchListener to the web view and closeListener to the
 * close button. A press on the page opens the stored url and ends the activity. On newer API
 * levels, WViewClient hands navigations made inside the page to other apps.
 */
package app.file.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class PotraitWebViewActivity extends Activity
{
	private String url = null, data = null;

	public String defaultAdClickUrl = "http://www.sample-ads.example";

	private WebView webView;

	public OnTouchListener touchListener = new OnTouchListener()
	{
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// Only the press opens a link, but returning true for every action consumes the whole
			// gesture, so the page itself never reacts to touch.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				try
				{
					// Without a "url" extra, a touch opens defaultAdClickUrl instead.
					if (url != null)
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						finish();
					}
					else
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(defaultAdClickUrl)));
						finish();
					}
				} catch (Exception e)
				{
					// If no app can handle the URI, startActivity throws before finish runs, so
					// the activity stays open.
					e.printStackTrace();
				}
			}
			return true;
		}
	};
	public OnTouchListener closeListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Any touch event on the button, even the first press, closes the activity; the event
			// still reaches the button's normal handling.
			finish();
			return v.onTouchEvent(event);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.vertical_layout);
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is loaded and neither listener is attached.
		if (extras != null)
		{
			url = extras.getString("url");
			data = extras.getString("data");
			WebView webView = findViewById(R.id.webView_intertital);
			webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
			configureInterstitialWebView(webView);
			webView.setOnTouchListener(touchListener);
			Button close = findViewById(R.id.closebutton);
			close.setOnTouchListener(closeListener);
			}
		
	}
		
	private void configureInterstitialWebView(WebView webView)
	{

		// Configure web view
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
		{
			webView.setWebViewClient(new WViewClient());
		}
		webView.setBackgroundColor(Color.TRANSPARENT);

		// use software layer type from Honeycomb on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			 webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	private class WViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e)
			{
				e.printStackTrace();
			}
			// Returning true stops the web view from loading the link itself.
			return true;

		}
	}
}
