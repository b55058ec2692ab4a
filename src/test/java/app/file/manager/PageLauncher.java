package app.file.manager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the page as the device would, from an Intent with the -Ddata and -Durl given to Maven. */
@RunWith(RobolectricTestRunner.class)
public class PageLauncher
{
	/**
	 * Runs as a test so Robolectric can build the activity without a device; pass -Ddata and -Durl
	 * to choose what it renders.
	 */
	@Test
	public void start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PotraitWebViewActivity.class)
				.putExtra("data", System.getProperty("data")).putExtra("url", System.getProperty("url"));
		PotraitWebViewActivity page = Robolectric.buildActivity(PotraitWebViewActivity.class, intent).setup().get();
		// Prints the HTML the page last handed to its WebView, so the rendered output can be read
		// from the console.
		System.out.println(shadowOf((WebView) page.findViewById(R.id.webView_intertital)).getLastLoadDataWithBaseURL().data);
	}
}
