/*
 * Shows a splash screen with a native ad, a grid of other app icons loaded from a JSON list, and
 * buttons to start the main screen, browse more apps, rate and share. When the network is up,
 * onCreate sets up the ads SDK and calls loadNativeAd, which fills the ad placeholder. It also
 * starts AppLoadTask, whose background step fills the shared static lists AppLists.startLinks and
 * startIcons; its UI-thread step then calls loadGrid to bind GridAdapter to them. The start button
 * asks for storage permissions on API 23 and later before it opens Act_SLash. Back either opens
 * PCPE_AdnetworkE when online or shows an exit confirmation when offline.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.d.b.a.a.p;
import c.d.b.a.a.r;
import c.d.b.a.a.s;
import c.d.b.a.a.u.j;
import c.d.b.a.a.x.b_2;
import c.d.b.a.e.a.cl2;
import c.d.b.a.e.a.fb;
import c.d.b.a.e.a.g5;
import c.d.b.a.e.a.ik2;
import c.d.b.a.e.a.il2;
import c.d.b.a.e.a.l2;
import c.d.b.a.e.a.nl2;
import c.d.b.a.e.a.w4;
import c.d.b.a.e.a.yl2;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.audio.seek.ActivityTaskBase;
import app.audio.seek.AppGlobals;
import app.audio.seek.NetworkUtils;
import com.ads.utils.AdUtils;
import com.ads.utils.AppLists;
import com.ads.utils.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velsavel.adsnetwork.PCPE_AdnetworkE;
import com.velsavel.lib.album.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACt_SPlash extends Activity {


    /**
     * Set in onCreate and set again in loadGrid, which finds the same view before attaching the
     * adapter.
     */
    public GridView gridView;
	public GridAdapter gridAdapter;
	/**
	 * Built only in the online branch of onCreate; GridAdapter.getView passes it to the image
	 * loader for each icon.
	 */
	public DisplayImageOptions displayOptions;
    public TextView adsByLabel;
    /**
     * Holds the latest ad delivered to the loader's listener; a() is called on it before it is
     * replaced and again in onDestroy.
     */
    public j nativeAd;

    // Builds the native ad loader through the ads SDK's internal classes.
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.NativeAdvance_Video);
        common.SdkHelper.checkNotNull(this, "context cannot be null");
        cl2 client = nl2.j.b;
        fb adapterCreator = new fb();
        c.d.b.a.a.d_2 adLoader = null;
        // Every later setup step is a call on this builder, and the final loader is built from it.
        yl2 builder = (yl2) new il2(client, this, adUnitId, adapterCreator).b(this, false);
        j.a_2 adListener = new j.a_2() {
            @SuppressLint("InflateParams")
            @Override
            public void a(j unifiedNativeAd) {
                // Calls a() on the ad already held before the field is overwritten, the same step
                // onDestroy runs, so a replaced ad also gets that call.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated with no parent because the view is attached to the placeholder frame
                // only at the end of this callback.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                // Each asset view is registered on the ad view here, so the getters used below
                // return these same child views.
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.e());
                // A missing optional asset hides its view with INVISIBLE, which keeps its space in
                // the layout; only the icon collapses with GONE.
                if (unifiedNativeAd.c() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
                }
                if (unifiedNativeAd.d() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.d());
                }
                // The icon is read through the w4 cast from field c_4 and its b drawable, not
                // through the shared accessors used for the text assets.
                w4 nativeAdImpl = (w4) unifiedNativeAd;
                if (nativeAdImpl.c_4 == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.f() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.f());
                }
                if (unifiedNativeAd.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
                }
                if (unifiedNativeAd.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.b());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Called after every asset view has been filled, so the ad view is bound to its
                // final content.
                adView.setNativeAd(unifiedNativeAd);
                r videoController = unifiedNativeAd.i();
                // Only when a() on the video controller returns true is a callback registered on
                // it, built with this activity.
                if (videoController.a()) {
                    videoController.b(new ActivityTaskBase(ACt_SPlash.this));
                }
                // Clears the frame first, so a later ad replaces the earlier view instead of
                // stacking under it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        // Each builder call may throw RemoteException; failures are only logged, and the rest of
        // the setup still runs.
        try {
            builder.y1(new g5(adListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to add google native ad listener", e);
        }
        // Sets field a on the video options to true and attaches them to the ad options through
        // field e.
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        c.d.b.a.a.u.c_2.a_2 adOptionsBuilder = new c.d.b.a.a.u.c_2.a_2();
        adOptionsBuilder.e = videoOptions;
        c.d.b.a.a.u.c_2 adOptions = adOptionsBuilder.a();
        try {
            builder.V2(new l2(adOptions));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to specify native ad options", e);
        }
        // The failure callback is empty, so a failed load leaves the placeholder as it was.
        c.d.b.a.a.c_2 loadListener = new c.d.b.a.a.c_2() {
            @Override
            public void c(int errorCode) {

            }
        };
        try {
            builder.d2(new ik2(loadListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to set AdListener.", e);
        }
        try {
            // The loader wraps the object built by the builder; the request below starts the load.
            adLoader = new c.d.b.a.a.d_2(this, builder.I3());
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.a2("Failed to build AdLoader.", e);
        }
        adLoader.a(new c.d.b.a.a.e_2.a_2().b());
    }
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.pcpe_act_file_10);

        // Any exception while setting up ads is swallowed, so the rest of the screen still gets
        // built.
        try {

            RelativeLayout relAds = findViewById(R.id.relAds);

            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


                // Reads the current request configuration, sets option b to 1 and writes it back
                // before initializing the SDK and loading the ad.
                p.a_2 builder = common.SdkHelper.getRequestConfiguration().a();
                builder.b(1);
                common.SdkHelper.setRequestConfiguration(builder.a());

                // The initialization callback does nothing, and loadNativeAd runs right after
                // without waiting for it.
                common.SdkHelper.initialize(this, new c.d.b.a.a.x.c_2() {

                    @Override
                    public void a(b_2 status) {
                    }

                });

                loadNativeAd();


            } else {
                // Offline, the ad container is collapsed to zero height instead of being hidden.
                relAds.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }

		AppGlobals.appName = getResources().getString(R.string.app_name);
		// Must be set before AppLoadTask runs, because the background step compares each entry's
		// ap_link against this value.
		AdUtils.appLink = "market://details?id=" + getPackageName();

		findViewById(R.id.pcpe_start).setOnClickListener(new StartClickListener());
		findViewById(R.id.pcpe_moreapps).setOnClickListener(new MoreAppsClickListener(this));
		findViewById(R.id.pcpe_rateme).setOnClickListener(new RateAppClickListener(this));
		findViewById(R.id.pcpe_shareapp).setOnClickListener(new ShareAppClickListener(this));
		
		// The width stored here sizes grid icons later: on a 1080-pixel-wide screen each icon is
		// 1080 / 3.3, cut to 327 pixels.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		AppGlobals.screenWidth = size.x;
		AppGlobals.screenHeight = size.y;

		 getDisplaySize();

        adsByLabel = findViewById(R.id.pcpe_adsBy);
		gridView = findViewById(R.id.pcpe_slash_grid);


        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                gridView.setVisibility(View.VISIBLE);
                adsByLabel.setVisibility(View.VISIBLE);
                // Sets the main thread's StrictMode policy to permit all operations before the
                // icon grid and the list task start.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // Sets loading, empty and failure placeholders, memory and disk caching, and
                // EXIF-based orientation; RGB_565 stores two bytes per pixel.
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.showImageOnLoading(R.drawable.pcpe_img_17);
                builder.showImageForEmptyUri(R.drawable.pcpe_img_15);
                builder.showImageOnFail(R.drawable.pcpe_img_16);
                builder.cacheInMemory(true);
                builder.cacheOnDisk(true);
                builder.considerExifParams(true);
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                displayOptions = builder.build();
                (new AppLoadTask()).execute();
            } else {
                // Offline, the grid and its label are hidden and AppLoadTask never starts, so the
                // shared lists are not refilled here.
                gridView.setVisibility(View.GONE);
                adsByLabel.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }



    }

    /**
     * Static helper called from AppLoadTask.onPostExecute on the UI thread; it wraps
     * AppLists.startIcons in a new adapter. Any exception, such as the list still being null, is
     * swallowed and the grid stays empty.
     */
    public static void loadGrid(ACt_SPlash activity) {
		try {
			activity.gridView = activity.findViewById(R.id.pcpe_slash_grid);
            activity.gridAdapter = activity.new GridAdapter(AppLists.startIcons);
			activity.gridView.setAdapter(activity.gridAdapter);
		} catch (Exception e) {
		}
	}

	/**
	 * The item count comes from the list given to the constructor. getItem returns null and
	 * getItemId returns 0, so clicks find their position from the view tag instead.
	 */
	public class GridAdapter extends BaseAdapter {

        public ArrayList<String> iconUrls;
		public GridAdapter(ArrayList<String> iconUrls) {
			this.iconUrls = iconUrls;
		}

		@Override
		public int getCount() {
			return iconUrls.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			try {
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.pcpe_file_plc_7, null);
				ImageView imageView = view.findViewById(R.id.img_appicon);
				// Width and height are both screenWidth / 3.3, which gives square icons about
				// three to a row.
				imageView.getLayoutParams().width = (int) (AppGlobals.screenWidth / 3.3);
				imageView.getLayoutParams().height = (int) (AppGlobals.screenWidth / 3.3);
				final ProgressBar progressBar = view.findViewById(R.id.progressbar_ad);
                ImageLoader.getInstance().displayImage(AppLists.startIcons.get(i), imageView, displayOptions, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setProgress(0);
						progressBar.setVisibility(View.VISIBLE);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// Multiplying by 100.0f first keeps the division in floating point: 30 of
						// 120 bytes gives 25.
						progressBar.setProgress(Math.round(100.0f * current / total));
					}
				});

				// Stores the position on the row view so the click handler can read it back.
				view.setTag(i);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
                            // The tapped index and link go into shared AppLists fields before the
                            // link is opened, so other code can read the last tap.
                            AppLists.startTappedIndex = (Integer) v.getTag();
                            AppLists.startTappedLink = AppLists.startLinks.get(AppLists.startTappedIndex).toString();
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppLists.startTappedLink));
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException anfe) {
								Toast.makeText(ACt_SPlash.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
							}
						} catch (Exception ignored) {
						}
					}
				});
			} catch (Exception ignored) {
			}

			return view;
		}
	}

	/**
	 * Yes handler of the offline exit dialog: sets MyApplication.showAd, cancels notification 1001
	 * and finishes the activity.
	 */
	public class ExitConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			MyApplication.showAd = true;
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1001);
			ACt_SPlash.this.finish();
		}
	}

	/**
	 * No handler: makes the same flag and notification changes but leaves the activity open.
	 */
	public class ExitCancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			MyApplication.showAd = true;
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1001);
		}
	}

	public final Point getDisplaySize() {
		return null;
	}

	public class AppLoadTask extends AsyncTask<String, Void, String> {

		public JSONArray applications = null;

		@Override
		public void onPreExecute() {
		}

		@Override
		public String doInBackground(String... params) {
			try {
                // Fetches the JSON list from the base URL built by JsonParser with start.html
                // added.
                JSONObject json = new JsonParser().getJsonFromUrl(JsonParser.buildBaseUrl("http://applist.example/") + "start.html");
                // The shared lists are replaced before the null check, so a failed fetch leaves
                // them empty and the grid shows no items.
                AppLists.startLinks = new ArrayList<>();
                AppLists.startIcons = new ArrayList<>();
				if (json == null) {
					return null;
				}
				applications = json.getJSONArray("Applications");
				try {
					// Passes the array to AdUtils.processApplications first; any exception there
					// is ignored and the loop still runs.
					AdUtils.processApplications(applications);
				} catch (Exception ignored) {
				}
				for (int i = 0; i < applications.length(); i++) {
					JSONObject app = applications.getJSONObject(i);
					// The entry for this app, matched without regard to case, gets the bare store
					// prefix and an empty icon rather than being skipped. This keeps both lists
					// the same length, so a grid position indexes both lists.
					if (AdUtils.appLink.equalsIgnoreCase(app.getString("ap_link"))) {
                        AppLists.startLinks.add("market://details?id=");
                        AppLists.startIcons.add("");
					} else {
                        AppLists.startLinks.add(app.getString("ap_link"));
                        AppLists.startIcons.add(app.getString("ap_icon"));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			try {
				ACt_SPlash.loadGrid(ACt_SPlash.this);
			} catch (Exception ignored) {
			}
		}
	}

    /**
     * Opens a store search for the publisher's apps through an ACTION_VIEW intent.
     */
    public static void openPlayStore(ACt_SPlash activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
        activity.startActivity(intent);
    }

    /**
     * Shares plain text with the app name and its store page link, built from this package name.
     */
    public static void shareApp(ACt_SPlash activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = "Get free : " + activity.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 123;

    /**
     * On API 23 and later, opens Act_SLash only when both storage permissions are already granted.
     * Otherwise it asks for the missing ones and returns, so the user must tap again after
     * granting. Finishing afterward takes the splash screen off the back stack.
     */
    public class StartClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
            Activity activity = ACt_SPlash.this;
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int permissionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                List<String> listPermissionsNeeded = new ArrayList<>();
                if (permissionRead != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                boolean permissionsGranted;
                if (!listPermissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_EXTERNAL_STORAGE);
                    permissionsGranted = false;
                } else {
                    permissionsGranted = true;
                }

                if (!permissionsGranted) {
                    Toast.makeText(activity.getApplicationContext(), "Please First Get Permisssion....", Toast.LENGTH_LONG).show();
                    return;
                }
                intent = new Intent(activity, Act_SLash.class);
            } else {
                intent = new Intent(activity, Act_SLash.class);
            }
            activity.startActivity(intent);
            activity.finish();
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the first grant result is checked. An empty result array, as from an interrupted
        // request, counts as a denial and shows the dialog.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    permissionDeniedDialog();
        }

    }

    /**
     * Full-screen dialog with a transparent background that a touch outside cannot dismiss. Each
     * button gets a listener holding both this activity and the dialog.
     */
    private void permissionDeniedDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.editorxml28);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button done_yes = dialog.findViewById(R.id.donepermiions);
        Button done_no = dialog.findViewById(R.id.okaypermuiois);

        done_yes.setOnClickListener(new PermissionDoneClickListener(this, dialog));

        done_no.setOnClickListener(new PermissionOkayClickListener(this, dialog));

        dialog.show();
    }

    //Remove Ad if nativeAd object is not null
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

	/**
	 * Online, back opens PCPE_AdnetworkE with clear flags and finishes this screen. Offline, it
	 * asks for confirmation, and only Yes finishes the activity.
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                Intent i=new Intent(this, PCPE_AdnetworkE.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                this.finish();
            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog);
                // title, message, then the negative and positive buttons
                adb.setTitle("Exit Application!");
                adb.setMessage("Are you sure you want to exit?");
                adb.setNegativeButton("No", new ExitCancelListener());
                adb.setPositiveButton("Yes", new ExitConfirmListener());
                adb.create().show();
            }
        } catch (Exception ignored) {
        }
	}


}
