/*
 * Checks the category grid: five cells, each with its stored title and an image whose top-left
 * pixel has a fixed colour. It also checks that back finishes the activity, and that a tap starts
 * RecipeListActivity with the cell's position and heading.
 */
package com.solrivan.hindirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeCategoriesTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own activity and
	 * grid.
	 */
	private final RecipeCategories activity = Robolectric.setupActivity(RecipeCategories.class);
	private final GridView grid = (GridView) activity.findViewById(R.id.gridview);

	@Test
	public void showsFiveCellsWithTheirImagesAndStoredTitlesAndBackFinishes() {
		// Compared character for character as stored.
		String[] titles = { "'kkdkgkjh", "ekalkgkjh", "ehBk", "'khry is;", "csdjh" };
		int[] colours = { 0xff2ea043, 0xffb22222, 0xffe862aa, 0xff42a5f5, 0xffc17c34 };
		assertEquals(5, grid.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.icon_text)).getText().toString());
			BitmapDrawable image = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.icon_image)).getDrawable();
			// Only the top-left pixel is compared, which is enough to tell the five images apart.
			assertEquals(colours[i], image.getBitmap().getPixel(0, 0));
		}

		// The activity acts on the back key's up event only after it has seen the matching down,
		// so both are sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aTapOpensThatCategorysList() {
		// Position and id are both 3; the started intent must carry position 3 and that cell's
		// heading, Cooldrink.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecipeListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("position", -1));
		assertEquals("Cooldrink", started.getStringExtra("title_txt"));
	}
}
