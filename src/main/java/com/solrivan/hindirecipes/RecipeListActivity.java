/*
 * Lists the recipes of one category. onCreate reads the category index from the Intent, and
 * setTextDisplay loads the matching text asset and splits it into four parallel arrays.
 * CategoryListAdapter and the click listener both read these fields, so setTextDisplay must run
 * before the adapter is set. Tapping row n sends that record's title, description and image
 * strings to ContentDisplay. A StartAppAd object receives the activity's resume and back-press
 * events.
 */
package com.solrivan.hindirecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.solrivan.hindirecipes.imageloder.ImageLoader;
import com.vokjpfkxda.xrbpfrpgqg185307.MA;

import java.io.IOException;
import java.io.InputStream;

public class RecipeListActivity extends Activity {
	private String[] mTitle;
	private String[] description;
	private String textFile[];
	private ListView list;
	private CategoryListAdapter adapter;
	private String[] date_array;
	private String imageArray[];
	private MA ma;
	private StartAppAd startAppAd;
	private int position;

	@Override
	public void onResume() {
		super.onResume();
		// startAppAd is assigned in onCreate, which always runs before onResume.
		startAppAd.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_recipe_list);
		StartAppAd.showSlider(this);
		// The index defaults to 0 when the extra is absent. It is stored in the field before
		// setTextDisplay runs, because that method selects the asset by this field rather than by
		// its argument.
		position = getIntent().getIntExtra("position", 0);
		setTextDisplay(position);
		startAppAd = new StartAppAd(this);
		MA ma = new MA(RecipeListActivity.this, null, false);
		ma.callSmartWallAd();
		String title = getIntent().getStringExtra("title_txt");
		

		list = (ListView) findViewById(R.id.list);
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText(title);
		adapter = new CategoryListAdapter(this,position);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Intent i = new Intent(RecipeListActivity.this,
						ContentDisplay.class);
				// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing ContentDisplay
				// in the task instead of stacking another copy on top.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// pos indexes the same record in every array, so the strings sent together belong
				// to one recipe.
				i.putExtra("description", description[pos]);
				i.putExtra("title", mTitle[pos]);
				i.putExtra("image", imageArray[pos]);
				RecipeListActivity.this.startActivity(i);
				

			}
		});
	}

	public class CategoryListAdapter extends BaseAdapter {
		private int image_position;
		private String image_name;
		private Context mContext;
		private LayoutInflater mInflater;
		public ImageLoader imageLoader;


		public CategoryListAdapter(Context context,int position) {
			image_position = position;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			imageLoader = new ImageLoader(context.getApplicationContext());

		}

		/**
		 * The row count is the number of records built by setTextDisplay.
		 */
		public int getCount() {
			return mTitle.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_row, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title1);
				holder.name =(TextView) convertView.findViewById(R.id.txt_title2);
				holder.date = (TextView) convertView.findViewById(R.id.txt_title3);
				
				holder.image =(ImageView) convertView.findViewById(R.id.imageView1);

				
				holder.name.setTypeface(Typeface.createFromAsset(getApplicationContext()
		                .getAssets(), "fonts/Kruti Dev 010.ttf"));
				holder.title.setTypeface(Typeface.createFromAsset(getApplicationContext()
		                .getAssets(), "fonts/Kruti Dev 010.ttf"));

				convertView.setTag(holder);

			}
			  else {
			        holder = (ViewHolder) convertView.getTag();     
			        
			      }
			holder.date.setVisibility(View.GONE);
			holder.title.setText(mTitle[position]);
			// The name view shows each record's second field, which is held in date_array.
			holder.name.setText(date_array[position]);
			// Each row's image string goes to the one ImageLoader, which is built on the
			// application context.
			imageLoader.displayImage(imageArray[position],holder.image);
			holder.date.setText("Nov 23, 2011");
			return convertView;
			}
		

		class ViewHolder {
			
			ImageView image;
			TextView title;
			TextView name;
			TextView date;
			
		}

	}

	private void setTextDisplay(int pos){
		try {
			InputStream is = null;
			if(position==0){
				is =  getAssets().open("Veg.txt");
			}
			else if(position==1){
				is =  getAssets().open("Nonveg.txt");
			}
			else if(position==2){
				is =  getAssets().open("Sweets.txt");
			}
			else if(position==3){
				is =  getAssets().open("Cooldrink.txt");
			}
			else if(position==4){
				is =  getAssets().open("Bakery.txt");
			}
			   
		    // available() is taken as the length of the whole asset, and a single read call fills
		    // a buffer of that size.
		    int size = is.available();

		    Log.i("Size",size+"***");
		    // Read the entire asset into a local byte buffer.
		    byte[] buffer = new byte[size];
		    is.read(buffer);
		    is.close();

		    // Convert the buffer into a string and split it into records.
		    synchronized (this) {
			// new String(buffer) decodes with the platform default charset. The asset is a flat
			// run of fields separated by the literal marker @xyz@.
			textFile= new String(buffer).split("@xyz@");
		    }
		    // Each array gets one slot per group of four fields, so 12 fields give 3 slots apiece.
		    mTitle = new String[textFile.length/4];
		    date_array = new String[textFile.length/4];
		    description = new String[textFile.length/4];
		    imageArray = new String[textFile.length/4];
		    
		    // i%4 picks the array and i/4 picks the record, so field 6 lands in description[1].
		    for(int i=0;i<textFile.length;i++){
		    	if(i%4==0){
		    		mTitle[i/4] = textFile[i];
		    		
		    	}
		    	else if(i%4==1)
		    		date_array[i/4] =textFile[i];
		    	else if(i%4==2)
		    		description[i/4] =textFile[i];
		    	else if(i%4==3)
		    		imageArray[i/4] =textFile[i];
		    }
		    
		} catch (IOException e) {
			// When reading fails, the arrays are left unassigned.
			Log.i("Exception","true");
		}
	}
	@Override
	public void onBackPressed() {
		// The ad object handles the back press first, and then the superclass finishes the
		// activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
