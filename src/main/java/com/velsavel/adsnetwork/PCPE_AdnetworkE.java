/*
 * Shows a grid of promoted app icons fetched from a remote JSON feed, and opens an entry's store
 * link when it is tapped. onCreate wires the close and back buttons and, when a network is
 * available, builds the image options and starts LoadAdsTask. The task fills the shared static
 * lists AppLists.exitLinks and AppLists.exitIcons side by side, then calls setupGrid on the UI
 * thread to bind a GridAdapter over exitIcons. A tap reads exitLinks at the same position, so both
 * lists must stay equal in length and order.
 */
package com.velsavel.adsnetwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.audio.seek.AppGlobals;
import app.audio.seek.NetworkUtils;
import com.ads.utils.AdUtils;
import com.ads.utils.AppLists;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ads.utils.JsonParser;

import com.fensalix.navratri.photo.to.video.maker.ACt_SPlash;
import com.fensalix.navratri.photo.to.video.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PCPE_AdnetworkE extends Activity
{
	public Button closeButton , backButton;
	public GridView gridView;
	public GridAdapter gridAdapter;

	public DisplayImageOptions imageOptions;
	
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pcpe_file_plc_6);
		try
		{
			// Holds this app's own store link so doInBackground can recognise this app's entry in
			// the feed by comparing it with each ap_link.
			AdUtils.appLink = "market://details?id=" + getPackageName();

			closeButton = findViewById(R.id.btn_ad_close);
			backButton = findViewById(R.id.btn_ad_back);

			closeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					finish();
				}
			});

			backButton.setOnClickListener(new View.OnClickListener()
			{
				@SuppressLint("InlinedApi")
				@Override
				public void onClick(View arg0)
				{
					// Returns to the splash activity and closes this screen, unlike the close
					// button, which only finishes.
					Intent intent = new Intent(getApplicationContext(), ACt_SPlash.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			});

			if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
			{
				// Lifts StrictMode checks on the current thread, so network or disk work done on
				// it is not flagged.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

				// Placeholders cover loading, an empty URI and a failed load; RGB_565 stores 2
				// bytes per pixel instead of ARGB_8888's 4, halving the memory of each icon
				// bitmap.
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				builder.showImageOnLoading(R.drawable.pcpe_img_17);
				builder.showImageForEmptyUri(R.drawable.pcpe_img_15);
				builder.showImageOnFail(R.drawable.pcpe_img_16);
				builder.cacheInMemory(true);
				builder.cacheOnDisk(true);
				builder.considerExifParams(true);
				builder.bitmapConfig(Bitmap.Config.RGB_565);

				imageOptions = builder.build();

				// The options must be built before this call, because the grid bound in
				// onPostExecute passes imageOptions to every displayImage call.
				new LoadAdsTask().execute();
			}
			else
			{
				// Offline, no task runs and the grid never gets an adapter.
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			// TODO: handle exception
		}
	}

	@SuppressLint("NewApi")
	public class LoadAdsTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Parsed "Applications" array; it stays null until a feed arrives.
		 */
		public JSONArray applications = null;


		@Override
		public void onPreExecute()
		{
		}

		@Override
		public String doInBackground(String... args)
		{
			try
			{
				JsonParser parser = new JsonParser();
				String url = JsonParser.buildBaseUrl("http://adserver.example/apps/") + "exit.html";
				JSONObject json = parser.getJsonFromUrl(url);

				// Fresh lists are created before parsing, so a failed fetch leaves them empty
				// rather than holding entries from an earlier run.
				AppLists.exitLinks = new ArrayList<String>();
				AppLists.exitIcons = new ArrayList<String>();

				if (json != null)
				{
					applications = json.getJSONArray("Applications");
					try
					{
						AdUtils.processApplications(applications);
					}
					catch (Exception e)
					{
						// TODO: handle exception
					}
				}
				else
				{
					// onPostExecute still runs after this return, so the grid is bound to the
					// empty lists and shows no cells.
					return null;
				}

				// Each entry adds exactly one link and one icon, so index i in both lists
				// describes the same app.
				for (int i = 0; i < applications.length(); i++)
				{
					JSONObject obj = applications.getJSONObject(i);
					if(AdUtils.appLink.equalsIgnoreCase(obj.getString("ap_link")))
					{
						// The entry of this app itself gets a bare store link and no icon
						AppLists.exitLinks.add("market://details?id=");
						AppLists.exitIcons.add("");
					}
					else
					{
						AppLists.exitLinks.add(obj.getString("ap_link"));
						AppLists.exitIcons.add(obj.getString("ap_icon"));
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The result is null on every path; onPostExecute ignores it.
			return null;
		}

		@Override
		public void onPostExecute(String result)
		{
			try
			{
				// Runs on the UI thread, where touching the GridView is allowed.
				PCPE_AdnetworkE.setupGrid(PCPE_AdnetworkE.this);
			}
			catch (Exception e)
			{
				// TODO: handle exception
			}
		}
	}

	public class GridAdapter extends BaseAdapter
	{
		public ArrayList<String> imageUrls;

		public GridAdapter(ArrayList<String> imageUrls)
		{
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount()
		{
			// Counts exitIcons, the list setupGrid passes in, so each feed entry yields one cell.
			return imageUrls.size();
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			try
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row is inflated on every call; convertView is not reused.
				view = inflater.inflate(R.layout.pcpe_file_plc_7, null);

				ImageView imageview = view.findViewById(R.id.img_appicon);
				// Square icons sized to the screen width divided by 3.3, for example 1080 px gives
				// (int) 327.27 = 327 px, which fits three per row with some spacing.
				imageview.getLayoutParams().width = (int) (AppGlobals.screenWidth / 3.3);
				imageview.getLayoutParams().height = (int) (AppGlobals.screenWidth / 3.3);
				final ProgressBar progressBar = view.findViewById(R.id.progressbar_ad);

				ImageLoader.getInstance().displayImage(AppLists.exitIcons.get(position), imageview, imageOptions, new SimpleImageLoadingListener()
				{
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
					{
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason)
					{
						progressBar.setVisibility(View.GONE);

					}

					@Override
					public void onLoadingStarted(String imageUri, View view)
					{
						progressBar.setProgress(0);
						progressBar.setVisibility(View.VISIBLE);

					}
				}, new ImageLoadingProgressListener()
				{
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total)
					{
						// Converts bytes read to a percentage, for example 512 of 2048 gives 25.
						progressBar.setProgress(Math.round(100.0f * current / total));

					}
				});

				// Stores the position so the click handler can recover which entry was tapped.
				view.setTag(position);
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						try
						{
							// The tag is a boxed Integer, whose hashCode is its own value, so this
							// yields the position stored above.
							AppLists.exitTappedIndex = arg0.getTag().hashCode();
							// Relies on exitLinks matching exitIcons index by index, so the link
							// belongs to the icon shown in this cell.
							AppLists.exitTappedLink = AppLists.exitLinks.get(AppLists.exitTappedIndex).toString();
							Intent gotoMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLists.exitTappedLink));
							try 
							{
								startActivity(gotoMarket);
							}
							catch (ActivityNotFoundException anfe2)
							{
								// Thrown when no installed app can handle the URI.
								Toast.makeText(PCPE_AdnetworkE.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
							}
						}
						catch (Exception e)
						{
							// TODO: handle exception
						}

					}
				});
			}
			catch (Exception e)
			{
				// TODO: handle exception
			}
			return view;
		}
	}

	/**
	 * Binds the grid to a new adapter over the shared exitIcons list; it is static and takes the
	 * activity so the task can call it through the outer instance.
	 */
	public static void setupGrid(PCPE_AdnetworkE activity){
		try
		{
			activity.gridView = activity.findViewById(R.id.Grid_ad);
			activity.gridAdapter = activity.new GridAdapter(AppLists.exitIcons);
			activity.gridView.setAdapter(activity.gridAdapter);
		}
		catch (Exception e)
		{
			// TODO: handle exception
		}
	}

}
