/*
 * Drives PotraitWebViewActivity through Robolectric's full create, start and resume cycle from an
 * Intent carrying "data" and "url" extras, then reads the result back through shadows. Each test
 * builds its own page with open(), finds the WebView by id, and checks one path. The paths covered
 * are what the page loads and how its window and WebView are set up, the close button, links the
 * page follows, a launch without extras, and touches on the ad itself.
 */
package app.file.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PotraitWebViewActivityTest
{
	private static final String HTML = "<h1>Summer sale</h1>";

	/**
	 * Extras are attached only when data is non-null, and url always goes with data, so open(HTML,
	 * null) still sends a null "url" extra. setup() finishes the whole lifecycle, so the page has
	 * loaded before any assertion runs.
	 */
	private PotraitWebViewActivity open(String data, String url)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PotraitWebViewActivity.class);
		if (data != null)
		{
			intent.putExtra("data", data).putExtra("url", url);
		}
		return Robolectric.buildActivity(PotraitWebViewActivity.class, intent).setup().get();
	}

	private static WebView webView(PotraitWebViewActivity page)
	{
		return (WebView) page.findViewById(R.id.webView_intertital);
	}

	private static void touch(View view, int action)
	{
		// Builds a single event at (10,10) with zero times and meta state and dispatches it
		// through the view, so any touch listener on that view receives it.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void showsTheHtmlOnAConfiguredPortraitFullScreenPage()
	{
		PotraitWebViewActivity page = open(HTML, "https://shop.example/sale");
		WebView web = webView(page);
		ShadowWebView shadow = shadowOf(web);

		assertEquals(HTML, shadow.getLastLoadDataWithBaseURL().data);
		assertEquals("text/html", shadow.getLastLoadDataWithBaseURL().mimeType);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
		assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		WebSettings settings = web.getSettings();
		assertFalse(settings.supportZoom());
		assertTrue(settings.getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
		// The expected background is fully transparent, with alpha 0.
		assertEquals(0x00000000, shadow.getBackgroundColor());
		assertEquals(View.LAYER_TYPE_SOFTWARE, web.getLayerType());
	}

	@Test
	public void closeButtonFinishesThePage()
	{
		PotraitWebViewActivity page = open(HTML, "https://shop.example/sale");
		touch(page.findViewById(R.id.closebutton), MotionEvent.ACTION_DOWN);
		assertTrue(page.isFinishing());
	}

	@Test
	public void linkThePageFollowsOpensOutsideIt()
	{
		PotraitWebViewActivity page = open(HTML, "https://shop.example/sale");
		WebView web = webView(page);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/terms"));
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://shop.example/terms", started.getDataString());
		assertFalse(page.isFinishing());

		// From here Robolectric throws when no activity resolves a started Intent. The test
		// passing shows that the failure does not escape shouldOverrideUrlLoading and leaves the
		// page open.
		shadowOf(page.getApplication()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "unhandled-scheme:offer"));
		assertFalse(page.isFinishing());
	}

	@Test
	public void withoutExtrasLoadsNothingAndCloseDoesNothing()
	{
		PotraitWebViewActivity page = open(null, null);
		// A null here means loadDataWithBaseURL was never called.
		assertNull(shadowOf(webView(page)).getLastLoadDataWithBaseURL());
		touch(page.findViewById(R.id.closebutton), MotionEvent.ACTION_DOWN);
		assertFalse(page.isFinishing());
	}

	@Test
	public void touchOnTheAdOpensItsUrlOnceOnDown()
	{
		PotraitWebViewActivity page = open(HTML, "https://shop.example/sale");
		// A MOVE starts nothing and keeps the page open, so it is the DOWN below that opens the
		// ad.
		touch(webView(page), MotionEvent.ACTION_MOVE);
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());

		touch(webView(page), MotionEvent.ACTION_DOWN);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://shop.example/sale", started.getDataString());
		assertTrue(page.isFinishing());
	}

	@Test
	public void touchOnTheAdWithoutUrlOpensTheDefaultAddress()
	{
		PotraitWebViewActivity page = open(HTML, null);
		touch(webView(page), MotionEvent.ACTION_DOWN);
		// With a null url extra, the click opens page.defaultAdClickUrl instead.
		assertEquals(page.defaultAdClickUrl, shadowOf(page).getNextStartedActivity().getDataString());
		assertTrue(page.isFinishing());
	}
}
