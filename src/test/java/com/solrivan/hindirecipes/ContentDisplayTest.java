/*
 * Opens ContentDisplay under Robolectric twice. The first time it carries the three extras a
 * recipe row sends and the test checks the title and description views. The second time it has no
 * extras and the test checks that the image view still ends up with a drawable.
 */
package com.solrivan.hindirecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentDisplayTest {

	@Test
	public void showsTheRecipeAndOpensWithoutExtras() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDisplay.class)
				.putExtra("title", "Kheer").putExtra("description", "Boil milk.\nAdd rice.")
				.putExtra("image", "http://example.com/sweets/kheer.png");
		ContentDisplay page = Robolectric.buildActivity(ContentDisplay.class, intent).setup().get();
		assertEquals("Kheer", ((TextView) page.findViewById(R.id.title_txt)).getText().toString());
		// The newline in the description must reach the text view unchanged.
		assertEquals("Boil milk.\nAdd rice.", ((TextView) page.findViewById(R.id.txt3)).getText().toString());

		// A bare intent must survive setup and still leave a drawable in the image view.
		ContentDisplay empty = Robolectric.buildActivity(ContentDisplay.class).setup().get();
		assertNotNull(((ImageView) empty.findViewById(R.id.content_image)).getDrawable());
	}
}
