/*
 * Builds a TV home screen with four horizontal rows: shell shockers, daily deals, egg-extra
 * promotions plus one spotlight cell, and a row of video uploads. The rows are filled from
 * HomeService and YouTubeService, or from the saved-state Bundle when every product piece was
 * saved. Product data comes from four threads started inside a CBContentResolver query, which a
 * ContentStateObserver starts in onActivityCreated; video uploads load on their own through an
 * AsyncTask. Every product cell is a fresh inflate made by findCellView, which repoints the shared
 * cell fields, so a row setter must finish configuring them before the next inflate. Clicks record
 * their row and index so getFocused can restore D-pad focus on return, and onResume runs a client
 * version check that can show an upgrade dialog or end the process.
 */
package com.obratix.googletv.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.youtube.NeweggTVFragment;
import com.obratix.googletv.activities.youtube.NeweggTVPlayerFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.IphoneClientConfig;
import com.obratix.googletv.entity.product.DailyDealsContentInfo;
import com.obratix.googletv.entity.product.ProductBasicInfo;
import com.obratix.googletv.entity.product.ProductListItemInfo;
import com.obratix.googletv.entity.product.PromotionModuleInfo;
import com.obratix.googletv.entity.product.ShellShockerInfo;
import com.obratix.googletv.entity.product.SpotlightInfo;
import com.obratix.googletv.entity.youtube.Uploads;
import com.obratix.googletv.entity.youtube.Video;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.framework.widget.PriceTextView;
import com.obratix.googletv.framework.widget.StrikethroughTextView;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ImageUrlUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.HomeService;
import com.obratix.googletv.webservice.ServiceException;
import com.obratix.googletv.webservice.YouTubeService;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every product click casts the host to MainActivity, so this fragment works only inside that
 * activity; list, combo and player screens replace R.id.main_container in it and go on the back
 * stack.
 */
public class HomeFragment extends BetterFragment {

	public static final String TAG = "HOME";
	/**
	 * Click types for the three More buttons; recordPosition stores them in mClickedType and
	 * getFocused maps each one back to the button that gets focus.
	 */
	private static final String HOME_DAILY_DEAL_MORE_BUTTON = "HOME_DAILY_DEAL_MORE_BUTTON";
	private static final String HOME_NEWEGG_TV_MORE_BUTTON = "HOME_NEWEGG_TV_MORE_BUTTON";
	private static final String HOME_SHELL_SHOCKER_MORE_BUTTON = "HOME_SHELL_SHOCKER_MORE_BUTTON";
	
	/**
	 * Bundle keys for the click state and the cached version config, written only inside the
	 * guarded branch of onSaveInstanceState.
	 */
	private static final String SAVED_DATA_CLICK_TYPE = "SAVED_DATA_CLICK_TYPE";
	private static final String SAVED_DATA_CLICK_POSITION = "SAVED_DATA_CLICK_POSITION";
	private static final String SAVED_DATA_VERSION_UPDATE = "SAVED_DATA_VERSION_UPDATE";
	
	/**
	 * These keys also serve as click types for recordPosition, which is why getFocused compares
	 * mClickedType against them to pick the row that gets focus.
	 */
	public static final String HOME_SHELL_SHOCKER_DATA = "HOME_SHELL_SHOCKER_DATA";
	public static final String HOME_DAILY_DEAL_DATA = "HOME_DAILY_DEAL_DATA";
	public static final String HOME_EGG_EXTRA_MARKETPLACE_DATA = "HOME_EGG_EXTRA_MARKETPLACE_DATA";
	public static final String HOME_EGG_EXTRA_SPOTLIGHT_DATA = "HOME_EGG_EXTRA_SPOTLIGHT_DATA";
	public static final String HOME_NEWEGG_TV_DATA = "HOME_NEWEGG_TV_DATA";
	
	/**
	 * Kept from onCreateView because findCellView inflates a new cell for every product item,
	 * after that callback has returned.
	 */
	private LayoutInflater mInflater;

	private View mContainer;
	private ScrollView mScrollView;

	private LinearLayout mShellShockerContainerLayout;
	/**
	 * Most recently inflated product cell; findCellView replaces it and every cell subview field
	 * below, so each one refers only to the cell being built at that moment.
	 */
	private FrameLayout mProductCellContainerLayout;
	private LinearLayout mNeweggTVContainerLayout;
	private LinearLayout mDailyDealContainerLayout;
	private LinearLayout mEggExtraContainerLayout;
	private LinearLayout mUpcomingContainerLayout;

	private ImageButton mShellShockerMoreBtn;
	private ImageButton mDailyDealMoreBtn;
	private ImageButton mNeweggTVMoreBtn;

	private ImageView mProductImageView;

	private ImageView mComboLabelImageView;
	private ImageView mComboPlusImageView;
	private ImageView mComboProductBImageView;

	/**
	 * Shown only for shell shocker items with status 3, through setUpcomingTimeAreaVisible(true).
	 */
	private TextView mUpcomingTimeTextView;
	private TextView mUpcomingTimezoneTextView;

	private TextView mRebatePriceTextView;
	private StrikethroughTextView mMarketPriceTextView;
	private PriceTextView mNeweggPriceTextView;

	private LinearLayout mActualPriceContainerLayout;
	private LinearLayout mNeweggPriceContainerLayout;

	/**
	 * Shared by every product, spotlight and video cell; it walks four parents up from the cell to
	 * reach the row wrapper whose background it toggles.
	 */
	private View.OnFocusChangeListener mOnFocusChangeListener;

	/**
	 * Created only by getData, so it stays null when all product data was restored; onResume and
	 * onPause check for that.
	 */
	private CBContentResolver<Void> mResolver;
	private ImageLoader mImageLoader;
	private ContentStateObserver mObserver;

	/**
	 * Index of the clicked child within its row; 0 for More buttons, and the last child index of
	 * the egg-extra row for the spotlight cell.
	 */
	private int mClickedPos;
	private String mClickedType;
	/**
	 * Row chosen by getFocused; kept in a field because the posted Runnable reads it later.
	 */
	private ViewGroup mClickViewGroup;

	/**
	 * Set by a worker thread in getData or by onCreate from saved state; setShellShockerArea
	 * reorders this list in place.
	 */
	private List<ShellShockerInfo> mShellShockerInfos;
	private DailyDealsContentInfo mDailyDealsContentInfo;
	private PromotionModuleInfo mPromotionModuleInfo;
	private SpotlightInfo mSpotlightInfo;
	private Uploads mNeweggTVInfo;

	/**
	 * Last version config that had version control; saved and reapplied so a restore can repeat
	 * the check without a request.
	 */
	private IphoneClientConfig mClientConfig;
	/**
	 * Holds the worker threads only while getData's query runs, so onDestroyView can interrupt
	 * them.
	 */
	private List<Thread> mCallServiceThreads;//async thread
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// ImageLoader is fetched here because onAttach runs before onCreateView, where setImageUrl
		// first needs it.
		this.mImageLoader = ImageLoader.get(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing key gives null for a data field, which later makes onCreateView and
		// onActivityCreated refetch; a missing position gives 0.
		if (savedInstanceState != null) {
			mShellShockerInfos = (List<ShellShockerInfo>) savedInstanceState
					.getSerializable(HOME_SHELL_SHOCKER_DATA);
			mDailyDealsContentInfo = (DailyDealsContentInfo) savedInstanceState
					.getSerializable(HOME_DAILY_DEAL_DATA);
			mPromotionModuleInfo = (PromotionModuleInfo) savedInstanceState
					.getSerializable(HOME_EGG_EXTRA_MARKETPLACE_DATA);
			mSpotlightInfo = (SpotlightInfo) savedInstanceState
					.getSerializable(HOME_EGG_EXTRA_SPOTLIGHT_DATA);
			mNeweggTVInfo = (Uploads) savedInstanceState
					.getSerializable(HOME_NEWEGG_TV_DATA);
			mClickedPos = savedInstanceState.getInt(SAVED_DATA_CLICK_POSITION);
			mClickedType = savedInstanceState.getString(SAVED_DATA_CLICK_TYPE);
			mClientConfig =  (IphoneClientConfig) savedInstanceState
					.getSerializable(SAVED_DATA_VERSION_UPDATE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.mInflater = inflater;
		// findView must run first because every area setter below writes into the row containers
		// it binds.
		mContainer = findView(container);

		// the style switch
		mOnFocusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The cast needs every cell to sit at the same depth below its row wrapper in the
				// layouts.
				LinearLayout layout = (LinearLayout) v.getParent().getParent().getParent().getParent();
				if (hasFocus) {
					layout.setBackgroundResource(R.drawable.home_products_row_focused);
				} else {
					// Resource id 0 clears the focused background.
					layout.setBackgroundResource(0);
				}
			}
		};

		// The video row loads independently of the product rows, so restored uploads skip the
		// YouTube request even when product data must be fetched again.
		if (mNeweggTVInfo != null) {
			setNeweggTVArea();
		} else {
			getNeweggTVData();
		}
		// One missing product piece refetches all four; getData only builds mResolver here, and
		// the query starts in onActivityCreated under the same condition.
		if (mShellShockerInfos == null || mDailyDealsContentInfo == null
				|| mPromotionModuleInfo == null || mSpotlightInfo == null) {
			getData();
		} else {
			setDailyDealsArea();
			setShellShockerArea();
			setEggExtraArea();
		}

		return mContainer;
	}
	
	/**
	 * get Version info from service 
	 */
	private void getVersion() {
		// Each failure is printed and null is returned, which handleVersionResult ignores;
		// mClientConfig then stays null and the next onResume tries again.
		new AsyncTask<Void, Void, IphoneClientConfig>() {
			@Override
			protected IphoneClientConfig doInBackground(Void... params) {
				try {
					HomeService homeService = new HomeService();
					return homeService.getVersionConfig();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ServiceException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(IphoneClientConfig result) {
				super.onPostExecute(result);
				handleVersionResult(result);
			}
		}.execute();
	}

	/**
	 * Only configs with version control are cached, and both the fresh and the cached path go
	 * through checkVersion, so an upgrade prompt can reappear on each resume.
	 */
	protected void handleVersionResult(IphoneClientConfig result) {
		if (result != null && result.getVersionControl() != null) {
			mClientConfig = result;
			checkVersion(result);
		}
	}

	/**
	 * Check if necessary update
	 * 
	 * @param result
	 */
	protected void checkVersion(final IphoneClientConfig result) {
		// verifyClientVersion is false when detached, when either version string is empty, or when
		// local is not strictly older, and in each of those cases nothing is shown.
		final boolean olderThanService = verifyClientVersion(result);
		if (olderThanService) {
			// The client is older than the version given by the service
			List<String> availVersions = result.getVersionControl()
					.getAvailableVersions();
			String localVersion = NeweggGTVApp.getAppVersion(getActivity());
			boolean isLocalInAvailableList = false;
			// This loop needs a non-null available list; comparing with areEqualVersion lets "1.2"
			// match "1.2.0".
			for (String availVersion : availVersions) {
				if (areEqualVersion(localVersion, availVersion)) {
					isLocalInAvailableList = true;
					break;
				}
			}
			// Example: local 1.0, server 1.2, available [1.1, 1.2] takes the required branch; with
			// available [1.0, 1.2] it takes the optional branch.
			if (!isLocalInAvailableList) {
				// The client is not in the list of available versions,
				// so an upgrade is required.

				if (isAdded()) {
					if (!StringUtil.isEmpty(result.getVersionControl()
							.getAppStoreURL())) {
						// An available appstore URL is provided
						popRequiredUpgradeDialog(result);
					} else {
						// A required upgrade with no store URL has nothing to open, so the app
						// closes instead.
						quitApp();
					}
				}
				return;
			} else {
				// The client is in the list of available versions.
				// Application will run, but an optional upgrade message
				// is shown.
				if (isAdded()) {
					if (!StringUtil.isEmpty(result.getVersionControl()
							.getAppStoreURL())) {
						// An available appstore URL is provided
						popOptionalUpgradeDialog(result);

					}
				}
				return;
			}
		}
	}

	/**
	 * Prompte "Force Update"
	 * 
	 * @param result
	 */
	private void popRequiredUpgradeDialog(final IphoneClientConfig result) {
		// The description is rendered as HTML; an empty one falls back to the found_new_version
		// string.
		String description = result.getVersionControl().getDescription();
		if (StringUtil.isEmpty(description)) {
			description = getString(R.string.found_new_version);
		}
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.update_title))
				.setMessage(Html.fromHtml(description))

				.setPositiveButton(getString(R.string.confirm_update),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Every outcome of the confirm button either opens the store URL
								// or ends the app: a missing store app shows a toast and quits
								// after 1000 ms, and any other exception quits at once.
								try {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(result
											.getVersionControl()
											.getAppStoreURL()));
									startActivity(i);
								} catch (ActivityNotFoundException es) {
									// Notify user that there is no available
									// marketplace app.
									Toast.makeText(
											getActivity()
													.getApplicationContext(),
											getString(R.string.no_market),
											Toast.LENGTH_LONG).show();
									// The delay lets the long toast appear before the process is
									// killed.
									Handler handler = new Handler();
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											quitApp();
										}
									}, 1000);
								} catch (Exception e) {
									quitApp();
								}
							}

						})

				.create();
		// Not cancelable, so outside taps and back do not dismiss it; the key listener turns back
		// into quitApp instead.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					quitApp();
				}
				// Returning false leaves the key event to default handling.
				return false;
			}
		});
		dialog.show();

	}

	/**
	 * Needs an attached fragment for getActivity; the task goes to the back before the own process
	 * is killed.
	 */
	private void quitApp() {
		getActivity().moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	/**
	 * Prompte "Choose Update"
	 * 
	 * @param result
	 */
	private void popOptionalUpgradeDialog(final IphoneClientConfig result) {
		String description = result.getVersionControl().getDescription();
		if (StringUtil.isEmpty(description)) {
			description = getString(R.string.found_new_version);
		}
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.update_title))
				.setMessage(Html.fromHtml(description))

				.setPositiveButton(getString(R.string.confirm_update),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse(result
											.getVersionControl()
											.getAppStoreURL()));
									// Here a missing store app only shows a toast and the app
									// keeps running.
									startActivity(i);
								} catch (ActivityNotFoundException es) {
									// Notify user that there is no available
									// marketplace app.
                                    Toast.makeText(
                                            getActivity(),
                                            getString(R.string.no_market),
                                            Toast.LENGTH_LONG).show();
								}
							}
						}) // Setting Negative "NO" Btn
				.setNegativeButton(getString(R.string.cancel_update),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Cancelling stores no choice, so the optional prompt can show
								// again on the next resume.
								dialog.cancel();
							}
						}).create();
		dialog.setCancelable(true);
		dialog.show();

	}

	/**
	 * Compares dot-separated numeric parts and pads the shorter version with zeros: "2.1" vs
	 * "2.1.0" is equal, "2.1" vs "2.10" differs at 1 vs 10; a non-numeric part throws
	 * NumberFormatException.
	 */
	private boolean areEqualVersion(String localVersion, String serverVersion) {
		boolean isEqual = true;
		// The dot is escaped because split takes a regular expression.
		String[] localVersionArray = localVersion.split("\\.");
		String[] serverVersionArray = serverVersion.split("\\.");
		int maxLength = Math.max(localVersionArray.length,
				serverVersionArray.length);
		for (int i = 0; i < maxLength; i++) {
			int localNum = 0;
			int serverNum = 0;
			// i + 1 <= length is the same as i < length; a missing part counts as 0.
			if (i + 1 <= localVersionArray.length) {
				localNum = Integer.parseInt(localVersionArray[i]);
			}
			if (i + 1 <= serverVersionArray.length) {
				serverNum = Integer.parseInt(serverVersionArray[i]);
			}
			if (localNum != serverNum) {
				isEqual = false;
				break;
			} else {
				isEqual = true;
				continue;
			}
		}
		return isEqual;
	}

	/**
	 * Check if current version number is small than server settings
	 * 
	 * @param result
	 * @return
	 */
	private boolean verifyClientVersion(IphoneClientConfig result) {
		// getActivity is needed for the local version, so a detached fragment reports not older.
		if (isAdded()) {
			String localVersion = NeweggGTVApp.getAppVersion(getActivity());
			String serverVersion = result.getVersionControl()
					.getClientVersion();
			if (!StringUtil.isEmpty(localVersion)
					&& !StringUtil.isEmpty(serverVersion)) {
				String[] localVersionArray = localVersion.split("\\.");
				String[] serverVersionArray = serverVersion.split("\\.");
				int maxLength = Math.max(localVersionArray.length,
						serverVersionArray.length);
				// First unequal part decides: "1.9" vs "1.10" gives 9 < 10, true; "2.0" vs "1.9"
				// gives 2 > 1, false; "1.0" vs "1" runs out equal and returns false.
				for (int i = 0; i < maxLength; i++) {
					int localNum = 0;
					int serverNum = 0;
					if (i + 1 <= localVersionArray.length) {
						localNum = Integer.parseInt(localVersionArray[i]);
					}
					if (i + 1 <= serverVersionArray.length) {
						serverNum = Integer.parseInt(serverVersionArray[i]);
					}
					if (localNum < serverNum) {
						return true;
					} else if (localNum > serverNum) {
						return false;
					} else {
						continue;
					}
				}
			}
		}
		return false;

	}

	@Override
	public void onDestroyView() {
		// Copied to a local first because the query thread sets the field to null when it
		// finishes; interrupting wakes the join in query.
		List<Thread> callServiceThreads = mCallServiceThreads;
		if (callServiceThreads != null) {
			for (Thread thread : callServiceThreads) {
				thread.interrupt();
			}
			mCallServiceThreads = null;
		}
		super.onDestroyView();
	}

	/**
	 * Runs only on TV; a null click type sends focus to the shell shocker row, at mClickedPos 0
	 * unless a position was restored.
	 */
	private void getFocused() {
		if (NeweggGTVApp.isRunOnTV()) {
			if (mClickedType == null
					|| HOME_SHELL_SHOCKER_DATA.equals(mClickedType)) {
				mClickViewGroup = mShellShockerContainerLayout;
			} else if (HOME_DAILY_DEAL_DATA.equals(mClickedType)) {
				mClickViewGroup = mDailyDealContainerLayout;
			} else if (HOME_EGG_EXTRA_MARKETPLACE_DATA.equals(mClickedType)) {
				mClickViewGroup = mEggExtraContainerLayout;
			} else if (HOME_NEWEGG_TV_DATA.equals(mClickedType)) {
				mClickViewGroup = mNeweggTVContainerLayout;
			} else if (HOME_SHELL_SHOCKER_MORE_BUTTON.equals(mClickedType)) {
				mShellShockerMoreBtn.requestFocus();
				return;
			} else if (HOME_DAILY_DEAL_MORE_BUTTON.equals(mClickedType)) {
				mDailyDealMoreBtn.requestFocus();
				return;
			} else if (HOME_NEWEGG_TV_MORE_BUTTON.equals(mClickedType)) {
				mNeweggTVMoreBtn.requestFocusFromTouch();
				return;
			}
			if (mClickViewGroup != null) {
				// Posted so focus is requested after the rows have been laid out.
				mClickViewGroup.post(new Runnable() {
					@Override
					public void run() {
						mClickViewGroup.requestFocusFromTouch();
						// The saved index can exceed the row when refreshed data has fewer items,
						// so the child is checked first.
						if (mClickViewGroup.getChildAt(mClickedPos) != null) {
							mClickViewGroup.getChildAt(mClickedPos)
									.requestFocus();
						}
					}
				});
			}
		}
	}

	private void getData() {
		// Builds the resolver only; ContentStateObserver starts the query from onActivityCreated.
		mResolver = new CBContentResolver<Void>() {
			// Shared by all four workers; any failure is kept, a later failure overwrites an
			// earlier one, and query rethrows it.
			private Exception mException;

			@Override
			public Void query() throws IOException, ServiceException, BizException,
					Exception {
				// Stored so onDestroyView can interrupt these threads while the query waits on
				// them.
				List<Thread> threads = getThreads();
				mCallServiceThreads = threads;
				// All four start before any join so the requests run in parallel; the join then
				// waits for every one, and an interrupt throws InterruptedException out of query.
				for (Thread thread : threads) {
					thread.start();
				}
				for (Thread thread : threads) {
					thread.join();
				}
				mCallServiceThreads = null;

				// One failed request fails the whole load, though fields filled by the other
				// threads keep their values.
				if (mException != null) {
					throw mException;
				}
				return null;
			}

			@Override
			public void onLoaded(Void result) {
				// Clearing lets a later query start without a stale error.
				mException = null;
				// The rows are built only while attached, since inflating and getResources need
				// the activity.
				if (isAdded()) {
					setDailyDealsArea();
					setShellShockerArea();
					setEggExtraArea();
					getFocused();
				}
			}

			@Override
			public void onError(String errorCode, String errorDescription) {
				// Clears the stored error so a retried query starts fresh.
				mException = null;
			}

			private List<Thread> getThreads() {
				List<Thread> threads = new ArrayList<Thread>();
				threads.add(getPromotionThread());
				threads.add(getSpotlightThread());
				threads.add(getShellShockerThread());
				threads.add(getDailyDealsThread());
				return threads;
			}

			// Each worker writes one field directly; Thread.join makes those writes visible to the
			// thread that runs query.
			private Thread getPromotionThread() {
				return new Thread(new Runnable() {
					@Override
					public void run() {
						HomeService homeService = new HomeService();
						try {
							mPromotionModuleInfo = homeService
									.getMarketPlaceSpecials();
						} catch (Exception e) {
							mException = e;
						}
					}
				});
			}

			private Thread getSpotlightThread() {
				return new Thread(new Runnable() {
					@Override
					public void run() {
						HomeService homeService = new HomeService();
						try {
							mSpotlightInfo = homeService.getSpotLight();
						} catch (Exception e) {
							mException = e;
						}
					}
				});
			}

			private Thread getShellShockerThread() {
				return new Thread(new Runnable() {
					@Override
					public void run() {
						HomeService homeService = new HomeService();
						try {
							mShellShockerInfos = homeService
									.getShellShockerInfos();
						} catch (Exception e) {
							mException = e;
						}
					}
				});
			}

			private Thread getDailyDealsThread() {
				return new Thread(new Runnable() {
					@Override
					public void run() {
						HomeService homeService = new HomeService();
						try {
							mDailyDealsContentInfo = homeService
									.getDailyDeals(1);
						} catch (Exception e) {
							mException = e;
						}
					}
				});
			}
		};
	}

	private void getNeweggTVData() {
		AsyncTask<Void, Void, Uploads> task = new AsyncTask<Void, Void, Uploads>() {
			@Override
			protected Uploads doInBackground(Void... params) {
				Uploads neweggUploads = null;
				try {
					YouTubeService youTubeService = new YouTubeService();
					neweggUploads = youTubeService.getNeweggUploads(
							0, 4);

				} catch (Exception e) {
					// A failure logs and returns null, which onPostExecute turns into a hidden
					// video row.
					Log.e("getNeweggTVData Exception======>>", e.toString());
				}
				return neweggUploads;
			}

			@Override
			protected void onPostExecute(Uploads result) {
				// A null result is stored too, so a later onCreateView requests the uploads again.
				mNeweggTVInfo = result;
				setNeweggTVArea();
			}
		};
		AsyncTaskUtil.execute(task);

	}

	private void setNeweggTVArea() {
		// flag becomes true only when there is at least one video; each one is appended as a new
		// cell.
		boolean flag = false;
		if (mNeweggTVInfo != null) {
			final List<Video> videoList = mNeweggTVInfo.getItems();
			if (videoList != null) {
				int count = videoList.size();
				if (count > 0) {
					flag = true;
				} else {
					flag = false;
				}
				for (int i = 0; i < count; i++) {
					Video video = videoList.get(i);
					setNeweggTVItem(video, i);
				}
			}
		}

		// With no videos the whole section, More button included, is hidden.
		if (flag) {
			mNeweggTVRootLayout.setVisibility(View.VISIBLE);
			// MORE BTN
			mNeweggTVMoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					recordPosition(HOME_NEWEGG_TV_MORE_BUTTON, 0);
					NeweggTVFragment neweggTVFragment = new NeweggTVFragment();
					getFragmentManager().beginTransaction()
							.replace(R.id.main_container, neweggTVFragment)
							.addToBackStack("HOME_NEWEGG_TV").commit();
				}
			});
		} else {
			mNeweggTVRootLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Whole video section whose visibility setNeweggTVArea switches; bound in findView.
	 */
	private LinearLayout mNeweggTVRootLayout;
	
	/**
	 * Inflated against the row only for layout params, then added explicitly at the end.
	 */
	private void setNeweggTVItem(final Video video, final int position) {
		View childView = mInflater.inflate(R.layout.home_neweggtv_cell,
				mNeweggTVContainerLayout, false);
		ImageView imageView = (ImageView) childView
				.findViewById(R.id.neweggtv_cell_image);
		TextView durationTextView = (TextView) childView
				.findViewById(R.id.neweggtv_cell_duration);
		TextView titleTextView = (TextView) childView
				.findViewById(R.id.neweggtv_cell_title);
		// Needs a video with a non-null thumbnail.
		setImageUrl(imageView, video.getThumbnail().getHqDefault());
		durationTextView.setText(video.getDurationStr());
		titleTextView.setText(video.getTitle());
		// focus
		childView.setOnFocusChangeListener(mOnFocusChangeListener);
		childView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				recordPosition(HOME_NEWEGG_TV_DATA, position);
				// The player gets the row's uploads and pages on through them; no playlist id.
				NeweggTVPlayerFragment playerFragment = new NeweggTVPlayerFragment();
				Bundle bundle = new Bundle();
				// Example: getTotalItems 20 with 4 loaded gives HASMORE true; 4 of 4 gives false.
				bundle.putSerializable(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_LIST,
						(Serializable) mNeweggTVInfo.getItems());
				bundle.putBoolean(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_HASMORE,
						mNeweggTVInfo.getTotalItems() > mNeweggTVInfo.getItems().size());
				bundle.putInt(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_POSITION, position);
				playerFragment.setArguments(bundle);
				getFragmentManager().beginTransaction()
						.replace(R.id.main_container, playerFragment)
						.addToBackStack(NeweggTVPlayerFragment.TAG).commit();
			}
		});
		// Cells are appended in list order, so position matches the child index used by
		// getFocused.
		mNeweggTVContainerLayout.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Promotion items take child indexes 0 to n-1 and the spotlight cell is appended last, which
	 * is why its click records getChildCount() - 1.
	 */
	protected void setEggExtraArea() {

		if (mPromotionModuleInfo != null) {
			if (mPromotionModuleInfo.getPromotionItems() != null
					&& mPromotionModuleInfo.getPromotionItems().size() > 0) {
				List<ProductBasicInfo> productInfos = mPromotionModuleInfo
						.getPromotionItems();
				for (int i = 0; i < productInfos.size(); i++) {
					setEggExtraItem(productInfos.get(i), i);
				}
			}
		}
		if (mSpotlightInfo != null) {
			setEggExtraItemBySpotlight(mSpotlightInfo);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// save only when the home product data has been loaded
		if (mShellShockerInfos != null && mDailyDealsContentInfo != null
				&& (mPromotionModuleInfo != null || mSpotlightInfo != null)) {
			outState.putSerializable(HOME_SHELL_SHOCKER_DATA,
					(Serializable) mShellShockerInfos);
			outState.putSerializable(HOME_DAILY_DEAL_DATA,
					mDailyDealsContentInfo);
			outState.putSerializable(HOME_EGG_EXTRA_MARKETPLACE_DATA,
					mPromotionModuleInfo);
			outState.putSerializable(HOME_EGG_EXTRA_SPOTLIGHT_DATA,
					mSpotlightInfo);
			outState.putSerializable(HOME_NEWEGG_TV_DATA, mNeweggTVInfo);
			outState.putString(SAVED_DATA_CLICK_TYPE, mClickedType);
			outState.putInt(SAVED_DATA_CLICK_POSITION, mClickedPos);
			outState.putSerializable(SAVED_DATA_VERSION_UPDATE, mClientConfig);
		}
	}

	private void setShellShockerArea() {
		// With no items the row and its More button stay as the layout defines them.
		if (mShellShockerInfos == null || mShellShockerInfos.size() <= 0) {
			return;
		}
		ShellShockerInfo currentInfo;
		// Moves the first item with status 2 to the front, e.g. [a, b(2), c] becomes [b, a, c];
		// the reordered list is also what the More screen receives.
		for (int i = 0; i < mShellShockerInfos.size(); i++) {
			int status = mShellShockerInfos.get(i).getShellShockerStatusType();
			if (status == 2) {
				currentInfo = mShellShockerInfos.remove(i);
				mShellShockerInfos.add(0, currentInfo);
				break;
			}
		}
		// Shows min(size, 4) cells, e.g. 6 items give 4 cells and a More button.
		int maxSize = 4;
		if (mShellShockerInfos.size() > 4) {
			maxSize = 4;
		} else {
			maxSize = mShellShockerInfos.size();
		}
		for (int i = 0; i < maxSize; i++) {
			setShellShockerItem(mShellShockerInfos.get(i), i);
		}
		// With four or fewer items the More button hides and the last cell's right focus points to
		// itself, so D-pad right stops there.
		if (mShellShockerInfos.size() <= 4) {
			mShellShockerMoreBtn.setVisibility(View.GONE);
			int size = mShellShockerContainerLayout.getChildCount();
			if (size > 0) {
				final View lastItemView = mShellShockerContainerLayout
						.getChildAt(mShellShockerContainerLayout
								.getChildCount() - 1);
				lastItemView.setNextFocusRightId(lastItemView.getId());
			}
		} else {
			mShellShockerMoreBtn.setVisibility(View.VISIBLE);
			mShellShockerMoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					recordPosition(HOME_SHELL_SHOCKER_MORE_BUTTON, 0);
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					HomeProductListFragment<ShellShockerInfo> fg = new HomeProductListFragment<ShellShockerInfo>();
					Bundle bundle = new Bundle();
					bundle.putSerializable("HOME_PRODUCTS_INFO",
							(Serializable) mShellShockerInfos);
					fg.setArguments(bundle);
					fragmentTransaction.replace(R.id.main_container, fg)
							.addToBackStack("HOME_PRODUCT_LIST");
					fragmentTransaction.commit();
				}
			});
		}
		// Up from the More button stays on it, and the key listener scrolls the page to the top;
		// returning false keeps default handling.
		mShellShockerMoreBtn
				.setNextFocusUpId(R.id.home_shell_shocker_more_btn);
		mShellShockerMoreBtn.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					mScrollView.smoothScrollTo(0, 0);
				}
				return false;
			}
		});
	}

	private void setDailyDealsArea() {
		// Dereferences mDailyDealsContentInfo directly, so it must already be loaded or restored.
		List<ProductListItemInfo> items = mDailyDealsContentInfo
				.getDailyDealsList();
		if (items == null || items.size() <= 0) {
			return;
		}
		// Same min(size, 4) rule as the shell shocker row; a longer list shows the More button,
		// which opens the full list.
		int maxSize = 4;
		if (items.size() > 4) {
			maxSize = 4;
		} else {
			maxSize = items.size();
		}
		for (int i = 0; i < maxSize; i++) {
			setDailyDealsItem(items.get(i), i);
		}
		if (items.size() <= 4) {
			mDailyDealMoreBtn.setVisibility(View.GONE);
			int size = mDailyDealContainerLayout.getChildCount();
			if (size > 0) {
				final View lastItemView = mDailyDealContainerLayout
						.getChildAt(mDailyDealContainerLayout.getChildCount() - 1);
				lastItemView.setNextFocusRightId(lastItemView.getId());
			}
		} else {
			mDailyDealMoreBtn.setVisibility(View.VISIBLE);
			mDailyDealMoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					recordPosition(HOME_DAILY_DEAL_MORE_BUTTON, 0);
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					HomeDailyDealsFragment fg = new HomeDailyDealsFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"PARAMS_DAILY_DEALS_INFO",
							mDailyDealsContentInfo);
					fg.setArguments(bundle);
					fragmentTransaction
							.replace(R.id.main_container, fg)
							.addToBackStack("HOME_DAILY_DEALS_FRAGMENT");
					fragmentTransaction.commit();
				}
			});
		}
	}

	/**
	 * Affects only the cell from the latest findCellView.
	 */
	private void setComboAreaVisible(boolean flag) {
		if (flag) {
			mComboLabelImageView.setVisibility(View.VISIBLE);
			mComboPlusImageView.setVisibility(View.VISIBLE);
			mComboProductBImageView.setVisibility(View.VISIBLE);
		} else {
			mComboLabelImageView.setVisibility(View.GONE);
			mComboPlusImageView.setVisibility(View.GONE);
			mComboProductBImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * true swaps the price views for the upcoming-time block and false does the reverse, again
	 * only for the current cell.
	 */
	private void setUpcomingTimeAreaVisible(boolean flag) {
		if (flag) {
			mNeweggPriceContainerLayout.setVisibility(View.GONE);
			mActualPriceContainerLayout.setVisibility(View.GONE);
			mMarketPriceTextView.setVisibility(View.GONE);
			mUpcomingContainerLayout.setVisibility(View.VISIBLE);
		} else {
			mNeweggPriceContainerLayout.setVisibility(View.VISIBLE);
			mActualPriceContainerLayout.setVisibility(View.VISIBLE);
			mMarketPriceTextView.setVisibility(View.VISIBLE);
			mUpcomingContainerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Same condition as in onCreateView, so mResolver exists exactly when getData ran; the
		// observer gets the content, loading and error view ids.
		if (mShellShockerInfos == null || mDailyDealsContentInfo == null
				|| mPromotionModuleInfo == null || mSpotlightInfo == null) {
			mObserver = new ContentStateObserver();
			mObserver.setResolver(mResolver);
			mObserver.setView(getView(), R.id.home_container, R.id.loading,
					R.id.error);
			mResolver.setVisible(true);
			mResolver.startQuery();
		}
	}

	// Egg Extra module for "SpotLight" items display;
	private void setEggExtraItemBySpotlight(final SpotlightInfo info) {
		// Inflates a new cell for the spotlight; its first product image must exist.
		findCellView();
		setImageUrl(
				mProductImageView,
				ImageUrlUtil
						.getImageUrlByPx(
								info.getProductImages().get(0),
								getResources()
										.getDimensionPixelSize(
												R.dimen.product_grid_column_width)));

		setUpcomingTimeAreaVisible(false);

		mMarketPriceTextView.setText(info.getOriginalPrice());
		if (info.getIsShowOriginalPrice()) {
			mMarketPriceTextView.setVisibility(View.VISIBLE);
		} else {
			mMarketPriceTextView.setVisibility(View.INVISIBLE);
		}

		setPriceTextFormat(info.getFinalPrice());

		// The spotlight has no rebate, so the container that setUpcomingTimeAreaVisible(false)
		// just showed is hidden again.
		mActualPriceContainerLayout.setVisibility(View.GONE);

		mEggExtraContainerLayout.addView(mProductCellContainerLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A fixed id lets the cell name itself as its next-right focus target.
		mProductCellContainerLayout.setId(0x8101);

		mProductCellContainerLayout
				.setOnFocusChangeListener(mOnFocusChangeListener);
		mProductCellContainerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isCombo 1 opens super combo detail, a regular combo opens normal combo detail,
				// and anything else opens product detail.
				if (info.getIsCombo() == 1) {
					((MainActivity) getActivity()).loadSuperComboDetail(info
							.getItemNumber());
				} else if (info.getIsRegularCombo()) {
					((MainActivity) getActivity()).loadNormalComboDetail(info
							.getItemNumber());
				} else {
					((MainActivity) getActivity()).loadProductDetail(info
							.getItemNumber());
				}
				// The index is read at click time, when the spotlight is the last child of the
				// row.
				recordPosition(HOME_EGG_EXTRA_MARKETPLACE_DATA,
						mEggExtraContainerLayout.getChildCount() - 1);
			}
		});
		mProductCellContainerLayout.setNextFocusRightId(mProductCellContainerLayout.getId());
	}

	private void setPriceTextFormat(String finalPrice) {

		// Text that StringUtil.isPrice rejects is shown at size 7 unchanged; accepted text is
		// shown at 18 with a "$" prefixed when it has none, while "$5" stays as is.
		if (!StringUtil.isPrice(finalPrice)) {
			mNeweggPriceTextView.setTextSize(7);
		} else {
			mNeweggPriceTextView.setTextSize(18);
			if (!finalPrice.contains("$")) {
				finalPrice = "$" + finalPrice;
			}
		}
		mNeweggPriceTextView.setText(finalPrice);

	}

	protected void setEggExtraItem(final ProductBasicInfo info,
			final int position) {
		findCellView();
		setImageUrl(
				mProductImageView,
				ImageUrlUtil.getImageUrlByPx(info.getItemImage(), getResources()
						.getDimensionPixelSize(R.dimen.product_grid_column_width)));

		// set view text
		setUpcomingTimeAreaVisible(false);

		mMarketPriceTextView.setText(info.getOriginalPrice());
		if (info.getIsShowOriginalPrice()) {
			mMarketPriceTextView.setVisibility(View.VISIBLE);
		} else {
			mMarketPriceTextView.setVisibility(View.INVISIBLE);
		}

		setPriceTextFormat(info.getFinalPrice());

		// The rebate line shows only when getAfterRebate is non-empty.
		if (!StringUtil.isEmpty(info.getAfterRebate())) {
			mRebatePriceTextView.setText(info.getAfterRebate());
			mActualPriceContainerLayout.setVisibility(View.VISIBLE);
		} else {
			mActualPriceContainerLayout.setVisibility(View.GONE);
		}

		mEggExtraContainerLayout.addView(mProductCellContainerLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mProductCellContainerLayout
				.setOnFocusChangeListener(mOnFocusChangeListener);

		mProductCellContainerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MainActivity) getActivity()).loadProductDetail(info
						.getItemNumber());
				recordPosition(HOME_EGG_EXTRA_MARKETPLACE_DATA, position);
			}
		});
	}

	protected void setShellShockerItem(final ShellShockerInfo info,
			final int position) {
		findCellView();
		// Status 3 shows upcoming time and timezone instead of prices; every other status shows
		// prices.
		if (info.getShellShockerStatusType() != 3) {
			setUpcomingTimeAreaVisible(false);

			mMarketPriceTextView.setText(info.getOriginalPrice());
			if (info.getIsShowOriginalPrice()) {
				mMarketPriceTextView.setVisibility(View.VISIBLE);
			} else {
				mMarketPriceTextView.setVisibility(View.INVISIBLE);
			}
			setPriceTextFormat(info.getFinalPrice());

		} else {
			setUpcomingTimeAreaVisible(true);
			mUpcomingTimeTextView.setText(info.getUpComingTime());
			mUpcomingTimezoneTextView.setText(info.getCurrentTimeZone());
		}
		// Type 1 shows all combo views and a second image when one exists; type 2 first hides them
		// in the else branch and then shows only the label; other types hide all three.
		if (info.getShellShockerItemType() == 1) {
			setComboAreaVisible(true);
			setImageUrl(
					mProductImageView,
					ImageUrlUtil
							.getImageUrlByPx(
									info.getShellShockerImageInfos().get(0),
									getResources()
											.getDimensionPixelSize(
													R.dimen.product_grid_column_width)));
			if (info.getShellShockerImageInfos().size() > 1) {
				setImageUrl(
						mComboProductBImageView,
						ImageUrlUtil.getImageUrl(info
								.getShellShockerImageInfos().get(1), 90));
			}
		} else {
			setComboAreaVisible(false);
			setImageUrl(
					mProductImageView,
					ImageUrlUtil
							.getImageUrlByPx(
									info.getShellShockerImageInfos().get(0),
									getResources()
											.getDimensionPixelSize(
													R.dimen.product_grid_column_width)));
		}
		if (info.getShellShockerItemType() == 2) {
			mComboLabelImageView.setVisibility(View.VISIBLE);
		}
		if (info.getIsShowAfterRebate()) {
			mRebatePriceTextView.setText(info.getAfterRebate());
			mActualPriceContainerLayout.setVisibility(View.VISIBLE);
		} else {
			mActualPriceContainerLayout.setVisibility(View.GONE);
		}
		// Ids are position + 0x90, e.g. position 2 gives 0x92; next-up points to the cell itself,
		// and DPAD_UP scrolls the page to the top instead.
		mProductCellContainerLayout.setNextFocusUpId(position + 0x90);
		mProductCellContainerLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					mScrollView.smoothScrollTo(0, 0);
				}
				return false;
			}
		});
		mProductCellContainerLayout.setId((position + 0x90));
		mShellShockerContainerLayout.addView(mProductCellContainerLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mProductCellContainerLayout
				.setOnFocusChangeListener(mOnFocusChangeListener);
		mProductCellContainerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Type 0 and unknown types open product detail, 1 opens normal combo detail and 2
				// opens super combo detail.
				switch (info.getShellShockerItemType()) {
				case 0:
					((MainActivity) getActivity()).loadProductDetail(info
							.getShellShockItemNumber());
					break;
				case 1:
					((MainActivity) getActivity()).loadNormalComboDetail(info
							.getShellShockItemNumber());
					break;
				case 2:
					((MainActivity) getActivity()).loadSuperComboDetail(info
							.getShellShockItemNumber());
					break;
				default:
					((MainActivity) getActivity()).loadProductDetail(info
							.getShellShockItemNumber());
					break;
				}
				recordPosition(HOME_SHELL_SHOCKER_DATA, position);
			}
		});
	}

	protected void setDailyDealsItem(final ProductListItemInfo info,
			final int position) {
		findCellView();
		// Daily deals never show combo art, and the upcoming block is left as the cell layout
		// defines it.
		setComboAreaVisible(false);

		setImageUrl(
				mProductImageView,
				ImageUrlUtil.getImageUrlByPx(info.getImageInfo(), getResources()
						.getDimensionPixelSize(R.dimen.product_grid_column_width)));
		mMarketPriceTextView.setText(info.getOriginalPrice());
		if (info.getShowOriginalPrice()) {
			mMarketPriceTextView.setVisibility(View.VISIBLE);
		} else {
			mMarketPriceTextView.setVisibility(View.INVISIBLE);
		}
		setPriceTextFormat(info.getFinalPrice());
		mDailyDealContainerLayout.addView(mProductCellContainerLayout,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (!StringUtil.isEmpty(info.getMailInRebateText())) {
			mRebatePriceTextView.setText(info.getMailInRebateText());
			mActualPriceContainerLayout.setVisibility(View.VISIBLE);
		} else {
			mActualPriceContainerLayout.setVisibility(View.GONE);
		}

		mProductCellContainerLayout
				.setOnFocusChangeListener(mOnFocusChangeListener);
		mProductCellContainerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Combo bundles open super combo detail; everything else opens product detail.
				if (info.getIsComboBundle()) {
					((MainActivity) getActivity()).loadSuperComboDetail(info
							.getItemNumber());
				} else {
					((MainActivity) getActivity()).loadProductDetail(info
							.getItemNumber());
				}
				recordPosition(HOME_DAILY_DEAL_DATA, position);
			}
		});
	}

	/**
	 * A null view is ignored; when binding reports ERROR, a LoadingImg background stands in for
	 * the image.
	 */
	public void setImageUrl(ImageView imageView, String uri) {
		if (imageView != null) {
			ImageLoader.BindResult result = mImageLoader.bind(imageView, uri, null);
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			}
		}
	}

	private View findView(ViewGroup container) {
		// Inflated with the container only for layout params; onCreateView returns it for the
		// framework to attach.
		View view = mInflater.inflate(R.layout.home, container, false);
		mScrollView = (ScrollView) view.findViewById(R.id.home_container);
		mNeweggTVRootLayout = (LinearLayout) view.findViewById(R.id.home_newegg_tv_layout);
		mDailyDealContainerLayout = (LinearLayout) view
				.findViewById(R.id.home_daily_deal_container);
		mShellShockerContainerLayout = (LinearLayout) view
				.findViewById(R.id.home_shell_shocker_container);
		mEggExtraContainerLayout = (LinearLayout) view
				.findViewById(R.id.home_egg_extra_container);
		mNeweggTVContainerLayout = (LinearLayout) view
				.findViewById(R.id.home_newegg_tv_container);
		mShellShockerMoreBtn = (ImageButton) view
				.findViewById(R.id.home_shell_shocker_more_btn);
		mDailyDealMoreBtn = (ImageButton) view
				.findViewById(R.id.home_daily_deal_more_btn);
		mNeweggTVMoreBtn = (ImageButton) view
				.findViewById(R.id.home_newegg_tv_more_btn);

		// Inflates a first cell so the cell fields are set before any row is filled.
		findCellView();
		return view;
	}

	private void findCellView() {
		// mDailyDealContainerLayout supplies layout params only; the caller adds the cell to its
		// own row.
		mProductCellContainerLayout = (FrameLayout) mInflater.inflate(
				R.layout.home_product_cell, mDailyDealContainerLayout, false);
		mProductImageView = (ImageView) mProductCellContainerLayout
				.findViewById(R.id.product_cell_image);
		mMarketPriceTextView = (StrikethroughTextView) mProductCellContainerLayout
				.findViewById(R.id.product_cell_market_price);

		mActualPriceContainerLayout = (LinearLayout) mProductCellContainerLayout
				.findViewById(R.id.product_cell_actual_price_container);
		mRebatePriceTextView = (TextView) mProductCellContainerLayout
				.findViewById(R.id.product_cell_rebate_price);

		mUpcomingContainerLayout = (LinearLayout) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_upcoming_layout);
		mUpcomingTimeTextView = (TextView) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_upcoming_time);
		mUpcomingTimezoneTextView = (TextView) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_upcoming_timezone);

		mComboLabelImageView = (ImageView) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_combo_label);
		mComboPlusImageView = (ImageView) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_combo_plus);
		mComboProductBImageView = (ImageView) mProductCellContainerLayout
				.findViewById(R.id.shell_shocker_combo_product_b);

		mNeweggPriceContainerLayout = (LinearLayout) mProductCellContainerLayout
				.findViewById(R.id.product_cell_newegg_price_label_container);
		mNeweggPriceTextView = (PriceTextView) mProductCellContainerLayout
				.findViewById(R.id.product_cell_newegg_price_textview);
	}

	/**
	 * Called before each navigation so onSaveInstanceState and getFocused can bring focus back to
	 * the clicked item.
	 */
	private void recordPosition(String type, int i) {
		mClickedType = type;
		mClickedPos = i;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
		// Any loaded data means the rows exist, so focus is restored after layout.
		if (mShellShockerInfos != null
				|| mDailyDealsContentInfo != null
				|| mPromotionModuleInfo != null
				|| mSpotlightInfo != null
				|| mNeweggTVInfo != null) {
			mShellShockerContainerLayout.post(new Runnable() {

				@Override
				public void run() {
					getFocused();
				}
			});
		}

		//Check version
		if(mClientConfig == null){
			// No cached config yet, so it is fetched; a failed fetch leaves it null and the next
			// resume tries again.
			getVersion();	
		} else {
			// Reruns checkVersion on the cached config, so a pending upgrade prompt shows again on
			// each resume.
			handleVersionResult(mClientConfig);
		}
	}

	@Override
	public void onPause() {
		// Marks the resolver hidden while paused; onResume marks it visible again.
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
		super.onPause();
	}

}
