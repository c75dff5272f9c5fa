/*
 * Drives the app screen by screen under Robolectric. start opens the launcher intent. Then, for
 * each position in the taps system property, it finds the first AdapterView on the screen, clicks
 * that position and opens whatever activity the click started. open builds the activity named by
 * its intent's component and prints its view tree through print; find walks the same tree depth
 * first. Nothing is asserted; the printed output is the result.
 */
package com.solrivan.hindirecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric, its host here: `mvn -q test -Dtest=StartApp [-Dtaps=3,0]`. It opens
 * the launcher activity that the manifest names, prints each screen, and taps the given positions
 * of the current screen's grid or list in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Without the property, the empty string splits into one blank entry, which the loop
		// skips, so only the launch screen is printed.
		String taps = System.getProperty("taps", "");
		for (String tap : taps.split(",")) {
			if (tap.trim().isEmpty())
				continue;
			// An entry that is not a number throws NumberFormatException and ends the run.
			int position = Integer.parseInt(tap.trim());
			AdapterView<?> items = find(screen.getWindow().getDecorView());
			System.out.println("-- tap " + position);
			// The clicked cell comes fresh from the adapter, just as print builds its rows.
			items.performItemClick(items.getAdapter().getView(position, null, items), position,
					items.getAdapter().getItemId(position));
			// A tap that starts no activity ends the run, since the screen would not change.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				System.out.println("(the tap started nothing)");
				return;
			}
			screen = open(next);
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent's component must be set; the class is loaded by that name and must be an
		// Activity.
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView(), "");
		return activity;
	}

	private static void print(View view, String indent) {
		// Views that are INVISIBLE or GONE are skipped along with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Tested before ViewGroup because an AdapterView is one; asking the adapter prints every
		// item, whether or not it has been laid out as a child.
		if (view instanceof AdapterView) {
			AdapterView<?> items = (AdapterView<?>) view;
			for (int i = 0; i < items.getAdapter().getCount(); i++) {
				System.out.println(indent + "[" + i + "]");
				print(items.getAdapter().getView(i, null, items), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				print(group.getChildAt(i), indent);
		} else if (view instanceof TextView) {
			// Buttons print here too, since Button extends TextView.
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			System.out.println(indent + "image " + (((ImageView) view).getDrawable() != null ? "set" : "not set"));
		}
	}

	/**
	 * Returns the first AdapterView in depth-first order, or null when the tree has none.
	 */
	private static AdapterView<?> find(View view) {
		if (view instanceof AdapterView)
			return (AdapterView<?>) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
