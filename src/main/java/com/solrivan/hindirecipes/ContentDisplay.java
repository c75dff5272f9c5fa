/*
 * Shows one recipe full screen. onCreate reads the title, description and image strings that
 * RecipeListActivity puts on its Intent, draws both texts in a font loaded from the app's assets,
 * and passes the image string to ImageLoader to fill the ImageView.
 */
package com.solrivan.hindirecipes;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.solrivan.hindirecipes.imageloder.ImageLoader;

public class ContentDisplay extends Activity{
	private ImageView con_Image;
	private String description;
	private TextView  brief_desc_txt;
	private String imageString;
	private String title;

	@Override
	 public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // requestWindowFeature has to run before setContentView, because window features cannot be
       // requested once content has been added.
       requestWindowFeature(Window.FEATURE_NO_TITLE);	
       setContentView(R.layout.activity_content_display);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	          WindowManager.LayoutParams.FLAG_FULLSCREEN);
       StartAppAd.showSlider(this);
	   description = getIntent().getStringExtra("description");
	   imageString = getIntent().getStringExtra("image");
	   title = getIntent().getStringExtra("title");
       
	   // The title and description views share this one Typeface instance.
	   Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 010.ttf");
   	   
   	   TextView tv = (TextView) findViewById(R.id.title_txt);
       tv.setTypeface(tf);
       tv.setText(title);
	   brief_desc_txt = (TextView) findViewById(R.id.txt3);
       brief_desc_txt.setTypeface(tf);
	   con_Image =(ImageView) findViewById(R.id.content_image);
	   brief_desc_txt.setText(description);
	   ImageLoader imageLoader = new ImageLoader(this);
		imageLoader.displayImage(imageString,con_Image);
	 }
}
