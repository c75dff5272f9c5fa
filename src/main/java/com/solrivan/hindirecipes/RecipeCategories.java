/*
 * Opening screen that shows five recipe categories in a grid. onCreate initialises StartAppAd,
 * creates MA instances and calls them, then binds ImageAdapter, whose two parallel arrays supply
 * each cell's picture and caption. Tapping cell 0 to 4 opens RecipeListActivity with the cell
 * index as the "position" extra and an English heading as "title_txt". RecipeListActivity uses
 * that index to choose which text asset to load.
 */
package com.solrivan.hindirecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.vokjpfkxda.xrbpfrpgqg185307.MA;

public class RecipeCategories extends Activity {
	private MA ma;

	@Override
	 public void onCreate(Bundle savedInstanceState) { 
         super.onCreate(savedInstanceState);
        
         // StartAppAd.init is called before setContentView and showSlider, so the SDK is
         // initialised before the first ad call below.
         StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
         
         setContentView(R.layout.activity_categories);
         
         StartAppAd.showSlider(this);
         
     	    // The field starts as null in every new instance, so this branch runs on each fresh
     	    // onCreate.
     	    if(ma==null)
     	    	ma=new MA(RecipeCategories.this,null,true);
     		// ECLAIR_MR1 is API level 7, so callSmartWallAd is skipped on older platforms. This
     		// block builds its own local MA instance rather than using the field.
     		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1){
     			MA ma=new MA(this,null,true);	
     			ma.callSmartWallAd();
     		}
     		// callAppWall runs on the field instance on every API level.
     		ma.callAppWall(); 
     		
        
     Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 010.ttf");
     
     GridView gridview = (GridView) findViewById(R.id.gridview);
     gridview.setAdapter(new ImageAdapter(this));
     

     gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View v,
                 int position, long id) {
         	
         	// The branches differ only in index and heading, and a position outside 0 to 4 starts
         	// nothing. The index must match the order of mThumbIds, txt_title and the assets in
         	// RecipeListActivity. For example, tapping the third cell sends position 2 with the
         	// heading Sweets.
         	if(position==0){
             Intent myIntent = new Intent(RecipeCategories.this,
                     RecipeListActivity.class);
             myIntent.putExtra("position", 0);
             myIntent.putExtra("title_txt", "Vegetarian");
             RecipeCategories.this.startActivity(myIntent);
         	}
         	else if (position==1){
               Intent myIntent = new Intent(RecipeCategories.this,
                       RecipeListActivity.class);
               myIntent.putExtra("position", 1);
               myIntent.putExtra("title_txt", "Non - Vegetarian");
               RecipeCategories.this.startActivity(myIntent);
           	}
         	else if (position==2){
                Intent myIntent = new Intent(RecipeCategories.this,
                        RecipeListActivity.class);
                myIntent.putExtra("position", 2);
                myIntent.putExtra("title_txt", "Sweets");
                RecipeCategories.this.startActivity(myIntent);
            	}
         	else if (position==3){
                Intent myIntent = new Intent(RecipeCategories.this,
                        RecipeListActivity.class);
                myIntent.putExtra("position", 3);
                myIntent.putExtra("title_txt", "Cooldrink");
                RecipeCategories.this.startActivity(myIntent);
            	}
         	else if (position==4){
                Intent myIntent = new Intent(RecipeCategories.this,
                        RecipeListActivity.class);
                myIntent.putExtra("position", 4);
                myIntent.putExtra("title_txt", "Bakery");
                RecipeCategories.this.startActivity(myIntent);
            	}
             
         }

     });
	}
	
	/**
	 * Serves the grid cells from two parallel arrays indexed by position. getItem and getItemId
	 * both return the position itself.
	 */
	public class ImageAdapter extends BaseAdapter {
		
	    private Context mContext;
	    private LayoutInflater mInflater;
	    private Integer[] mThumbIds = {
	            R.drawable.veg, R.drawable.nonveg,
	            R.drawable.sweets, R.drawable.cool,
	            R.drawable.bakery
	    };
	    /**
	     * getCount takes its length from this array, so it needs as many entries as mThumbIds, or
	     * getView indexes past the image array.
	     */
	    private String[] txt_title = {
	    		"\'kkdkgkjh","ekalkgkjh","ehBk","'khry is;","csdjh"
	    };

	    public ImageAdapter(Context c) {
	      super();
	      mContext = c;
	      mInflater = LayoutInflater.from(mContext);
	    }

	    public int getCount() {
	      return txt_title.length;
	    }

	    public Object getItem(int position) {
	      return position;
	    }

	    public long getItemId(int position) {
	      return position;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	      ViewHolder holder;
	      // A cell is inflated only when no recycled view is offered. The holder kept in its tag
	      // spares later findViewById calls, and the typeface is loaded once per inflated cell.
	      if (convertView == null) {
	        convertView = mInflater.inflate(R.layout.main_grid, null);

	        holder = new ViewHolder();
	        holder.image = (ImageView) convertView.findViewById(R.id.icon_image);
	        holder.title = (TextView) convertView.findViewById(R.id.icon_text);

	        Typeface tf = Typeface.createFromAsset(getApplicationContext()
	                .getAssets(), "fonts/Kruti Dev 010.ttf");
	        holder.title.setTypeface(tf);

	        convertView.setTag(holder);
	      }
	      else {
	        holder = (ViewHolder) convertView.getTag();     
	        
	      }
	      // Image and caption are set on every call, because a reused view still shows the cell it
	      // last held.
	      holder.image.setImageResource(mThumbIds[position]);
	      holder.title.setText(txt_title[position]);

	      return convertView;
	    }
	  }

	  class ViewHolder {
	    ImageView image;
	    TextView title;
	  }

	/**
	 * Back presses fall through to the superclass, which keeps the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode  == KeyEvent.KEYCODE_BACK) {

             event.getRepeatCount();
        }
        return super.onKeyDown(keyCode, event);
   } 

}
