/*
 * Opens RecipeListActivity with the extras the category grid sends, a position and a heading. It
 * checks the heading, the recipes listed for that position, the fallback to the vegetarian list
 * when there are no extras, the intent a row tap starts, and that back finishes the list. The
 * helpers open the activity, build the category intent and read a row's text.
 */
package com.solrivan.hindirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {

	/**
	 * setup() drives create, start and resume, so the list is filled before get returns.
	 */
	private static RecipeListActivity open(Intent intent) {
		return Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
	}

	private static Intent category(int position, String heading) {
		return new Intent(RuntimeEnvironment.getApplication(), RecipeListActivity.class)
				.putExtra("position", position).putExtra("title_txt", heading);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePositionsRecipesAndFallsBackToVeg() {
		RecipeListActivity activity = open(category(1, "Non - Vegetarian"));
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals("Non - Vegetarian", text(activity.getWindow().getDecorView(), R.id.title_txt));
		// Position 1 holds two recipes; row 1 is the second of them.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Fish Curry", text(row, R.id.txt_title1));
		assertEquals("Fish in coconut gravy", text(row, R.id.txt_title2));
		// txt_title3 must be GONE in this row, so it takes no space rather than showing blank.
		assertEquals(View.GONE, row.findViewById(R.id.txt_title3).getVisibility());

		// A bare Intent carries no position, so the list must fall back to the three vegetarian
		// recipes, starting with Aloo Gobi.
		ListView veg = (ListView) open(new Intent()).findViewById(R.id.list);
		assertEquals(3, veg.getAdapter().getCount());
		assertEquals("Aloo Gobi", text(veg.getAdapter().getView(0, null, veg), R.id.txt_title1));
	}

	@Test
	public void aTapOpensThatRecipe() {
		RecipeListActivity activity = open(category(4, "Bakery"));
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Row 1 of position 4 must start ContentDisplay with that recipe's title, two-line
		// description and image URL.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentDisplay.class.getName(), started.getComponent().getClassName());
		assertEquals("Eggless Cake", started.getStringExtra("title"));
		assertEquals("Mix flour, sugar, oil, milk and baking powder.\nBake at 180 C for 30 minutes.",
				started.getStringExtra("description"));
		assertEquals("http://example.com/bakery/eggless-cake.png", started.getStringExtra("image"));
		// FLAG_ACTIVITY_CLEAR_TOP means that if ContentDisplay is already in the task, the
		// activities above it are closed instead of a second copy being stacked.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void backFinishesTheList() {
		RecipeListActivity activity = open(category(2, "Sweets"));
		// Called directly, unlike the key event pair the grid test sends.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
