/*
 * Displays one level of a browse hierarchy as a numbered grid: the top tab stores, the stores
 * under the "More" tab, "More" categories, store categories or sub-categories. onCreateView reads
 * the fragment arguments to decide the level and builds mResolver, whose query reads a one-day
 * file cache and falls back to ProductService; onActivityCreated wires the resolver to a
 * loading/error observer and starts it. When data arrives, onLoaded binds the grid and a click
 * listener that pushes either a new instance of this fragment or a ProductListFragment onto the
 * back stack. An empty category level pops itself and opens a featured-product list instead. Typed
 * numbers select grid cells, and the last clicked cell is restored when the grid is rebuilt.
 */
package com.obratix.googletv.activities.browse;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.product.CategoryNavigationItemInfo;
import com.obratix.googletv.entity.product.MoreTabStoreMenuItemInfo;
import com.obratix.googletv.entity.product.ProductSearchAdvancedConditionInfo;
import com.obratix.googletv.entity.product.StoreContentInputInfo;
import com.obratix.googletv.entity.product.TabStoreMenuItemInfo;
import com.obratix.googletv.framework.cache.MyFileCache;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.util.List;

/**
 * Every instance decides its level once per view creation from its arguments, so the same class
 * serves all levels and navigation is a chain of back-stack entries tagged TAG.
 */
public class CategoriesFragment extends UserInputNumberFragment {

	public static final String TAG = "Categories";

	/**
	 * Cache key prefixes; the per-store and per-category loaders append ids so that each level is
	 * cached under its own key.
	 */
	public static final String CATEGORY_CACHE_TAB_STORE = "CATEGORY_CACHE_TAB_STORE";
	public static final String CATEGORY_CACHE_TAB_STORE_MORE = "CATEGORY_CACHE_TAB_STORE_MORE";
	public static final String CATEGORY_CACHE_CATEGORY = "CATEGORY_CACHE_CATEGORY";
	/**
	 * Passed as the expiry argument to every MyFileCache read in this class.
	 */
	public static final int CATEGORY_CACHE_EXPIRE_DAYS = 1;

	public static final String CATEGORY_CACHE_CATEGORY_MORE = "CATEGORY_CACHE_CATEGORY_MORE";

	/**
	 * Bundle key for mLastPosition, so the clicked cell survives recreation of the fragment.
	 */
	private static final String SAVED_DATA_CLICKED_POSITION = "SAVED_DATA_CLICKED_POSITION";

	/**
	 * Grid position last clicked, set in every click listener and used by setGridViewSelection to
	 * reselect that cell when this level is shown again.
	 */
	private int mLastPosition = 0;

	public static final String MORE_TAB_STORE_TITLE = "More";

	public static final String PARAMS_STORE_ID = "PARAMS_STORE_ID";
	public static final String PARAMS_TITLE = "PARAMS_TITLE";
	public static final String PARAMS_CATEGORY_ID = "PARAMS_CATEGORY_ID";
	public static final String PARAMS_NODE_ID = "PARAMS_NODE_ID";
	public static final String PARAMS_STORE_DEPA = "PARAMS_STORE_DEPA";
	/**
	 * A "More" category item whose store-depa id equals this value is opened as another grid level
	 * instead of a product list.
	 */
	public static final int STILL_HAVE_SUB_CATEGORY = -1;
	/**
	 * Tells onCreateView how to read PARAMS_STORE_ID: NORMAL treats it as a store id, MORE as a
	 * "More" store id paired with PARAMS_STORE_DEPA; with the key absent the bundle carries store,
	 * category and node ids.
	 */
	public static final String PARAMS_CATEGORY_TYPE = "PARAMS_CATEGORY_TYPE";
	public static final int CATEGORY_TYPE_NORMAL = 0;
	public static final int CATEGORY_TYPE_MORE = 1;
	/**
	 * Sentinel for "argument not given"; it is the default of every getInt here and the start
	 * value of the id fields.
	 */
	public static final int NOT_EXIST = -100;
	public static final int STORE_TYPE_CATEGORY = 1;
	public static final int STORE_TYPE_TAB_STORE = 4;
	/**
	 * Mutable and static, so it is shared by all instances: it starts equal to NOT_EXIST and is
	 * overwritten with the store id of the first fragment opened with the title "More", letting
	 * later instances recognise that store.
	 */
	public static int MORE_TAB_STORE_ID = -100;
	
	/**
	 * These ids and mTitle come only from the arguments; which ones differ from NOT_EXIST chooses
	 * the loader in onCreateView.
	 */
	private int mStoreId = NOT_EXIST;
	private int mCategoryId = NOT_EXIST;
	private int mNodeId = NOT_EXIST;
	private int mMoreStoreId = NOT_EXIST;
	private String mTitle = "";
	private String mMoreStoreDepa;

	private GridView mGridView;
	private TextView mTitleTextView;
	private LayoutInflater mInflater;
	private View mContainerView;

	private FragmentManager mFragmentManager;
	
	/**
	 * Assigned by whichever get*Data method onCreateView calls; onActivityCreated and the
	 * resume/pause hooks rely on it being set by then.
	 */
	private CBContentResolver<?> mResolver;
	private ContentStateObserver mObserver;

	/**
	 * Only the top level is created without arguments; every deeper level is given a bundle by a
	 * click listener.
	 */
	public boolean isRootCategory() {
		return this.getArguments() == null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SAVED_DATA_CLICKED_POSITION, mLastPosition);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Default 0 puts the selection on the first cell when nothing was saved.
			mLastPosition = savedInstanceState.getInt(SAVED_DATA_CLICKED_POSITION, 0);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (this.getArguments() != null) {
			// Children opened from the tab-store grids carry a category type; children opened from
			// category grids do not, and fall through to the else branch that reads category and
			// node ids.
			int categoryType = this.getArguments().getInt(PARAMS_CATEGORY_TYPE, NOT_EXIST);
			if (categoryType != NOT_EXIST) {
				if (categoryType == CATEGORY_TYPE_NORMAL) {
					mStoreId = this.getArguments().getInt(PARAMS_STORE_ID, NOT_EXIST);
				} else {
					// A "More" child keeps mStoreId equal to the shared "More" id so the dispatch
					// below routes it to the "More" loaders, while its own id goes into
					// mMoreStoreId.
					mStoreId = MORE_TAB_STORE_ID;
					mMoreStoreId = this.getArguments().getInt(PARAMS_STORE_ID, NOT_EXIST);
					mMoreStoreDepa = this.getArguments().getString(PARAMS_STORE_DEPA);
				}
			} else {
				mStoreId = this.getArguments().getInt(PARAMS_STORE_ID, NOT_EXIST);
				mCategoryId = this.getArguments().getInt(PARAMS_CATEGORY_ID, NOT_EXIST);
				mNodeId = this.getArguments().getInt(PARAMS_NODE_ID, NOT_EXIST);
			}
			mTitle = this.getArguments().getString(PARAMS_TITLE);
		}

		// Marks the "More" tab: a NORMAL child whose title trims to "More" has no more-store or
		// category id, so its store id becomes MORE_TAB_STORE_ID. Example: clicking a "More" tab
		// with store id 7 sets the shared id to 7, and the check at the next step then sends this
		// instance to getMoreTabStoreData.
		if (mMoreStoreId == NOT_EXIST && mCategoryId == NOT_EXIST && mTitle.trim().equals(MORE_TAB_STORE_TITLE)) {
			MORE_TAB_STORE_ID = mStoreId;
		}

		mContainerView = inflater.inflate(R.layout.browse_categories_list, container, false);
		mGridView = (GridView) mContainerView.findViewById(R.id.browse_categories_gridview);
		mTitleTextView = (TextView) mContainerView.findViewById(R.id.browse_categories_title);
		// Pointing up and down focus at the grid itself keeps D-pad focus from leaving the grid at
		// its top and bottom rows.
		mGridView.setNextFocusUpId(R.id.browse_categories_gridview);
		mGridView.setNextFocusDownId(R.id.browse_categories_gridview);

		mInflater = inflater;
		// Dispatch: no store id means the root tab stores; the "More" store without a more-store
		// id lists "More" stores, otherwise its categories; any other store lists categories, or
		// sub-categories once a category id is known.
		if (mStoreId == NOT_EXIST) {
			// The root never shows a title, so it is cleared before the visibility check below.
			mTitle = "";
			getTabStoreData();
		} else {
			if (mStoreId == MORE_TAB_STORE_ID) {
				if (mMoreStoreId == NOT_EXIST) {
					getMoreTabStoreData();
				} else {
					getMoreCategoriesData();
				}
			} else {
				if (mCategoryId == NOT_EXIST) {
					getCategoriesData();
				} else {
					getSubCategoriesData();
				}
			}
		}

		// An empty or missing title hides the header instead of showing a blank line.
		if (!StringUtil.isEmpty(mTitle)) {
			mTitleTextView.setVisibility(View.VISIBLE);
			mTitleTextView.setText(mTitle);
		} else {
			mTitleTextView.setVisibility(View.GONE);
		}

		return mContainerView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so mResolver is already built; the observer switches between
		// the container, loading and error views as the resolver's state changes.
		mObserver = new ContentStateObserver();
		mObserver.setResolver(mResolver);
		mObserver.setView(getView(), R.id.browse_categories_container, R.id.loading, R.id.error);
		mResolver.setVisible(true);
		mResolver.startQuery();
	}

	private void getTabStoreData() {
		mResolver = new CBContentResolver<List<TabStoreMenuItemInfo>>() {
			@Override
			public List<TabStoreMenuItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// Cache first; a null or empty cached list counts as a miss, so the service is
				// called and its answer is written back under the same key before being returned.
				List<TabStoreMenuItemInfo> result = (List<TabStoreMenuItemInfo>) MyFileCache.getInstance().get(CATEGORY_CACHE_TAB_STORE,
						CATEGORY_CACHE_EXPIRE_DAYS);
				if (result == null || result.size() < 1) {
					result = new ProductService().getTabStore();
					MyFileCache.getInstance().put(CATEGORY_CACHE_TAB_STORE, result);
				}
				return result;
			}

			@Override
			public void onLoaded(final List<TabStoreMenuItemInfo> result) {
				super.onLoaded(result);
				if (isAdded() && result != null && result.size() > 0) {
					// Drops only the first entry titled "Outlet" and stops, so the index shift
					// caused by remove never skips an element; this runs before the adapter is
					// built, so grid positions and list indexes stay aligned.
					for (int i = 0; i < result.size(); i++) {
						if ("Outlet".equals(result.get(i).getTitle())) {
							result.remove(i);
							break;
						}
					}

					// The adapter and the listener below share the same final list, so the clicked
					// position indexes the entry that was drawn.
					mGridView.setAdapter(new CategoriesGridViewAdatper<TabStoreMenuItemInfo>(result, mInflater));
					mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							mLastPosition = position;

							FragmentManager manager = getActivity().getSupportFragmentManager();
							FragmentTransaction ft = manager.beginTransaction();

							Bundle bundle = new Bundle();
							bundle.putInt(PARAMS_STORE_ID, result.get(position).getStoreID());
							bundle.putString(PARAMS_TITLE, result.get(position).getTitle());
							// NORMAL makes the child read this store id as a plain store, unless
							// its title is "More", which the check in onCreateView turns into the
							// "More" tab.
							bundle.putInt(PARAMS_CATEGORY_TYPE, CATEGORY_TYPE_NORMAL);
							CategoriesFragment fragment = new CategoriesFragment();
							fragment.setArguments(bundle);
							// Replacing main_container with back-stack tag TAG lets Back return to
							// this level, whose view is rebuilt and reselects mLastPosition.
							ft.replace(R.id.main_container, fragment).addToBackStack(CategoriesFragment.TAG);
							ft.commit();
						}
					});

					// Called only after the adapter is set, so the posted selection has items to
					// select.
					setGridViewSelection();
				}
			}
		};
	}

	private void getMoreTabStoreData() {
		mResolver = new CBContentResolver<List<TabStoreMenuItemInfo>>() {
			@Override
			public List<TabStoreMenuItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// Same cache-then-service pattern as the tab-store loader, under the "More"
				// tab-store key.
				List<TabStoreMenuItemInfo> result = (List<TabStoreMenuItemInfo>) MyFileCache.getInstance().get(CATEGORY_CACHE_TAB_STORE_MORE,
						CATEGORY_CACHE_EXPIRE_DAYS);
				if (result == null || result.size() < 1) {
					result = new ProductService().getMoreTabStore();
					MyFileCache.getInstance().put(CATEGORY_CACHE_TAB_STORE_MORE, result);
				}
				return result;
			}

			@Override
			public void onLoaded(final List<TabStoreMenuItemInfo> result) {
				super.onLoaded(result);
				if (isAdded() && result != null && result.size() > 0) {
					mGridView.setAdapter(new CategoriesGridViewAdatper<TabStoreMenuItemInfo>(result, mInflater));
					mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							mLastPosition = position;

							FragmentManager manager = getActivity().getSupportFragmentManager();
							FragmentTransaction ft = manager.beginTransaction();

							Bundle bundle = new Bundle();
							bundle.putInt(PARAMS_STORE_ID, result.get(position).getStoreID());
							bundle.putString(PARAMS_STORE_DEPA, result.get(position).getStoreDepa());
							// MORE plus the store-depa string send the child to
							// getMoreCategoriesData, and give it the depa to fall back on if that
							// store has no categories.
							bundle.putInt(PARAMS_CATEGORY_TYPE, CATEGORY_TYPE_MORE);
							bundle.putString(PARAMS_TITLE, result.get(position).getTitle());

							CategoriesFragment fragment = new CategoriesFragment();
							fragment.setArguments(bundle);
							ft.replace(R.id.main_container, fragment).addToBackStack(CategoriesFragment.TAG);
							ft.commit();
						}
					});

					setGridViewSelection();
				}
			}
		};
	}

	private void getMoreCategoriesData() {
		mResolver = new CBContentResolver<List<MoreTabStoreMenuItemInfo>>() {
			@Override
			public List<MoreTabStoreMenuItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// Cached per "More" store; for store 12 the key is CATEGORY_CACHE_CATEGORY_MORE12.
				List<MoreTabStoreMenuItemInfo> result = (List<MoreTabStoreMenuItemInfo>) MyFileCache.getInstance().get(
						CATEGORY_CACHE_CATEGORY_MORE + mMoreStoreId, CATEGORY_CACHE_EXPIRE_DAYS);
				if (result == null || result.size() < 1) {
					result = new ProductService().getMoreCategories(mMoreStoreId);
					MyFileCache.getInstance().put(CATEGORY_CACHE_CATEGORY_MORE + mMoreStoreId, result);
				}
				return result;
			}

			@Override
			public void onLoaded(final List<MoreTabStoreMenuItemInfo> result) {
				super.onLoaded(result);
				if (isAdded()) {
					if (result != null && result.size() > 0) {
						mGridView.setAdapter(new CategoriesGridViewAdatper<MoreTabStoreMenuItemInfo>(result, mInflater));
						mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								mLastPosition = position;
								// An item whose store-depa id equals STILL_HAVE_SUB_CATEGORY opens
								// another "More" level, and that value itself is passed on as the
								// child's store id; any other item goes straight to a product
								// list.
								if (result.get(position).getStoreDepaId() == STILL_HAVE_SUB_CATEGORY) {
									FragmentManager manager = getActivity().getSupportFragmentManager();
									FragmentTransaction ft = manager.beginTransaction();
									Bundle bundle = new Bundle();
									bundle.putInt(PARAMS_STORE_ID, result.get(position).getStoreDepaId());
									bundle.putInt(PARAMS_CATEGORY_TYPE, CATEGORY_TYPE_MORE);
									bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

									CategoriesFragment fragment = new CategoriesFragment();
									fragment.setArguments(bundle);
									ft.replace(R.id.main_container, fragment).addToBackStack(CategoriesFragment.TAG);
									ft.commit();
								} else {
									redirectToProductListForMore(result, position);
								}
							}
						});

						setGridViewSelection();
					} else {
						// No categories: this level removes its own back-stack entry, then opens a
						// product list from the store-depa string when one was given; without one,
						// only the pop happens.
						mFragmentManager = getFragmentManager();
						mFragmentManager.popBackStack();
						if (!StringUtil.isEmpty(mMoreStoreDepa)) {
							loadMoreFeatureProducts(mMoreStoreDepa, mTitle);
						}

						mMoreStoreId = NOT_EXIST;
					}
				}
			}
		};
	}

	/**
	 * Passes the raw store-depa string and title to the product list, rather than a search or
	 * store-content object.
	 */
	protected void loadMoreFeatureProducts(String depa, String title) {
		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		ProductListFragment fragment = new ProductListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(PARAMS_STORE_DEPA, depa);
		bundle.putString(PARAMS_TITLE, title);
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();

	}

	private void getCategoriesData() {
		mResolver = new CBContentResolver<List<CategoryNavigationItemInfo>>() {
			@Override
			public List<CategoryNavigationItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// Cached per store; for store 5 the key is CATEGORY_CACHE_CATEGORY5.
				List<CategoryNavigationItemInfo> result = (List<CategoryNavigationItemInfo>) MyFileCache.getInstance().get(
						CATEGORY_CACHE_CATEGORY + mStoreId, CATEGORY_CACHE_EXPIRE_DAYS);
				if (result == null || result.size() < 1) {
					result = new ProductService().getCategories(mStoreId);
					MyFileCache.getInstance().put(CATEGORY_CACHE_CATEGORY + mStoreId, result);
				}
				return result;
			}

			@Override
			public void onLoaded(final List<CategoryNavigationItemInfo> result) {
				super.onLoaded(result);
				if (isAdded()) {
					if (result != null && result.size() > 0) {
						mGridView.setAdapter(new CategoriesGridViewAdatper<CategoryNavigationItemInfo>(result, mInflater));
						mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								mLastPosition = position;
								// Category type 0 drills into a sub-category grid by passing
								// store, category and node ids without a category type; any other
								// type opens a product list.
								if (result.get(position).getCategoryType() == 0) {
									mFragmentManager = getFragmentManager();
									FragmentTransaction ft = mFragmentManager.beginTransaction();
									Bundle bundle = new Bundle();
									bundle.putInt(PARAMS_STORE_ID, result.get(position).getStoreID());
									bundle.putInt(PARAMS_CATEGORY_ID, result.get(position).getCategoryID());
									bundle.putInt(PARAMS_NODE_ID, result.get(position).getNodeID());
									bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

									CategoriesFragment fragment = new CategoriesFragment();
									fragment.setArguments(bundle);
									ft.replace(R.id.main_container, fragment).addToBackStack(CategoriesFragment.TAG);
									ft.commit();
								} else {
									redirectToProductListFromCategories(result, position);
								}
							}
						});

						setGridViewSelection();
					} else {
						// A store with no categories is replaced by its featured products, queried
						// as a tab store by store id with no category.
						mFragmentManager = getFragmentManager();
						mFragmentManager.popBackStack();
						loadFeatureProducts(STORE_TYPE_TAB_STORE, mStoreId, mTitle);
						mStoreId = NOT_EXIST;
					}
				}
			}
		};
	}

	private void getSubCategoriesData() {
		mResolver = new CBContentResolver<List<CategoryNavigationItemInfo>>() {
			@Override
			public List<CategoryNavigationItemInfo> query() throws IOException, ServiceException, BizException, Exception {
				// Keyed by store, category and node; store 5, category 10 and node 3 give
				// CATEGORY_CACHE_CATEGORY5_10_3.
				List<CategoryNavigationItemInfo> result = (List<CategoryNavigationItemInfo>) MyFileCache.getInstance().get(
						CATEGORY_CACHE_CATEGORY + mStoreId + "_" + mCategoryId + "_" + mNodeId, CATEGORY_CACHE_EXPIRE_DAYS);
				if (result == null || result.size() < 1) {
					result = new ProductService().getSubCategories(mStoreId, mCategoryId, mNodeId);
					MyFileCache.getInstance().put(CATEGORY_CACHE_CATEGORY + mStoreId + "_" + mCategoryId + "_" + mNodeId, result);
				}
				return result;
			}

			@Override
			public void onLoaded(final List<CategoryNavigationItemInfo> result) {
				super.onLoaded(result);
				if (isAdded()) {
					if (result != null && result.size() > 0) {
						mGridView.setAdapter(new CategoriesGridViewAdatper<CategoryNavigationItemInfo>(result, mInflater));
						mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								mLastPosition = position;
								if (result.get(position).getCategoryType() == 0) {
									mFragmentManager = getFragmentManager();
									FragmentTransaction ft = mFragmentManager.beginTransaction();
									Bundle bundle = new Bundle();
									bundle.putInt(PARAMS_STORE_ID, result.get(position).getStoreID());
									bundle.putInt(PARAMS_CATEGORY_ID, result.get(position).getCategoryID());
									bundle.putInt(PARAMS_NODE_ID, result.get(position).getNodeID());
									bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

									CategoriesFragment fragment = new CategoriesFragment();
									fragment.setArguments(bundle);
									ft.replace(R.id.main_container, fragment).addToBackStack(CategoriesFragment.TAG);
									ft.commit();
								} else {
									redirectToProductListFromSubCategories(result, position);
								}
							}
						});

						setGridViewSelection();
					} else {
						// A category with no sub-categories is replaced by its featured products,
						// queried as a category store with both the store and the category id.
						mFragmentManager = getFragmentManager();
						mFragmentManager.popBackStack();
						loadFeatureProducts(STORE_TYPE_CATEGORY, mStoreId, mCategoryId, mTitle);
						mStoreId = NOT_EXIST;
						mCategoryId = NOT_EXIST;
					}
				}
			}
		};
	}

	/**
	 * Builds a first-page store-content query with featured items included and category -1, sent
	 * under the literal key "PARAMS_STORE_CONTENT_INPUT_INFO", which any reader of the bundle must
	 * use too.
	 */
	protected void loadFeatureProducts(int storeType, int storeDepaId, String title) {
		StoreContentInputInfo inputInfo = new StoreContentInputInfo();
		inputInfo.setCategoryId(-1);
		inputInfo.setIncluedFeaturedItem(true);
		inputInfo.setPageNumber(1);
		inputInfo.setStoreDepaId(storeDepaId);
		inputInfo.setStoreType(storeType);

		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		ProductListFragment fragment = new ProductListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAMS_STORE_CONTENT_INPUT_INFO", inputInfo);
		bundle.putString(PARAMS_TITLE, title);
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();

	}

	/**
	 * Same as the three-argument form, except that the category id is passed through instead of
	 * -1.
	 */
	protected void loadFeatureProducts(int storeType, int storeDepaId, int categoryId, String title) {
		StoreContentInputInfo inputInfo = new StoreContentInputInfo();
		inputInfo.setCategoryId(categoryId);
		inputInfo.setIncluedFeaturedItem(true);
		inputInfo.setPageNumber(1);
		inputInfo.setStoreDepaId(storeDepaId);
		inputInfo.setStoreType(storeType);

		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		ProductListFragment fragment = new ProductListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAMS_STORE_CONTENT_INPUT_INFO", inputInfo);
		bundle.putString(PARAMS_TITLE, title);
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();
	}

	/**
	 * Featured-sort search for a sub-category: the item's category id goes into the sub-category
	 * field and the category field stays -1, with the item's store and node ids.
	 */
	private void redirectToProductListFromSubCategories(List<CategoryNavigationItemInfo> result, int position) {
		ProductSearchAdvancedConditionInfo info = new ProductSearchAdvancedConditionInfo();
		info.setSort("FEATURED");
		info.setKeyword("");
		info.setBrandId(-1);
		info.setStoreDepaId(result.get(position).getStoreID());
		info.setCategoryId(-1);
		info.setIsSubCategorySearch(true);
		info.setSubCategoryId(result.get(position).getCategoryID());
		info.setNValue("");
		info.setPageNumber(1);
		info.setNodeId(result.get(position).getNodeID());
		info.setIsUPCCodeSearch(false);

		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO", info);
		bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

		ProductListFragment fragment = new ProductListFragment();
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();
	}

	/**
	 * Unlike the sub-category variant, the item's category id fills the category field and the
	 * sub-category stays -1.
	 */
	private void redirectToProductListFromCategories(List<CategoryNavigationItemInfo> result, int position) {
		ProductSearchAdvancedConditionInfo info = new ProductSearchAdvancedConditionInfo();
		info.setSort("FEATURED");
		info.setKeyword("");
		info.setBrandId(-1);
		info.setStoreDepaId(result.get(position).getStoreID());
		info.setCategoryId(result.get(position).getCategoryID());
		info.setIsSubCategorySearch(true);
		info.setSubCategoryId(-1);
		info.setNValue("");
		info.setPageNumber(1);
		info.setNodeId(result.get(position).getNodeID());
		info.setIsUPCCodeSearch(false);

		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO", info);
		bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

		ProductListFragment fragment = new ProductListFragment();
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();
	}

	/**
	 * For "More" items both category fields stay -1; the item's store-depa id, N value and node id
	 * define the search.
	 */
	private void redirectToProductListForMore(List<MoreTabStoreMenuItemInfo> result, int position) {
		ProductSearchAdvancedConditionInfo info = new ProductSearchAdvancedConditionInfo();
		info.setSort("FEATURED");
		info.setKeyword("");
		info.setBrandId(-1);
		info.setStoreDepaId(result.get(position).getStoreDepaId());
		info.setCategoryId(-1);
		info.setIsSubCategorySearch(true);
		info.setSubCategoryId(-1);
		info.setNValue(result.get(position).getNValue());
		info.setPageNumber(1);
		info.setNodeId(result.get(position).getNodeId());
		info.setIsUPCCodeSearch(false);

		mFragmentManager = getFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAMS_PRODUCT_SEARCH_ADVANCED_CONDITION_INFO", info);
		bundle.putString(PARAMS_TITLE, result.get(position).getDescription());

		ProductListFragment fragment = new ProductListFragment();
		fragment.setArguments(bundle);
		ft.replace(R.id.main_container, fragment).addToBackStack("PRODUCT_LIST");
		ft.commit();

	}

	/**
	 * Only on a TV; touch devices keep their normal selection behaviour.
	 */
	private void setGridViewSelection() {
		if (NeweggGTVApp.isRunOnTV()) {
			Handler mHandler = new Handler();
			// Posting defers the work until the current callback returns, after setAdapter;
			// requestFocusFromTouch leaves touch mode so the restored selection is drawn as
			// focused.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mGridView.requestFocusFromTouch();
					mGridView.setSelection(mLastPosition);
				}
			});
		}

	}

	/**
	 * Generic over the three item types; the type of the first element decides which getter
	 * supplies the cell text.
	 */
	private class CategoriesGridViewAdatper<T> extends BaseAdapter {

		private List<T> categoryInfos;
		private LayoutInflater inflater;

		public CategoriesGridViewAdatper(List<T> infos, LayoutInflater inflater) {
			this.categoryInfos = infos;
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return categoryInfos != null ? categoryInfos.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return categoryInfos != null ? categoryInfos.get(pos) : null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view without a holder tag is inflated afresh, so every cell reaching the
			// binding code has both TextViews.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.browse_categories_list_cell, parent, false);

				holder.titleTextView = (TextView) convertView.findViewById(R.id.browse_categories_cell_title);
				holder.indexTextView = (TextView) convertView.findViewById(R.id.browse_categories_cell_index);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Assumes every item has the first item's type; the adapter is only created for
			// non-empty lists, so get(0) exists whenever getView runs.
			if (categoryInfos.get(0) instanceof CategoryNavigationItemInfo) {
				List<CategoryNavigationItemInfo> info = (List<CategoryNavigationItemInfo>) categoryInfos;
				holder.titleTextView.setText(info.get(pos).getDescription().trim());
				// One-based label: position 0 shows "1", which is the number onUserInputNumber
				// maps back to position 0.
				holder.indexTextView.setText(String.valueOf(pos + 1));
			} else if (categoryInfos.get(0) instanceof MoreTabStoreMenuItemInfo) {
				List<MoreTabStoreMenuItemInfo> info = (List<MoreTabStoreMenuItemInfo>) categoryInfos;
				holder.titleTextView.setText(info.get(pos).getDescription().trim());
				holder.indexTextView.setText(String.valueOf(pos + 1));
			} else if (categoryInfos.get(0) instanceof TabStoreMenuItemInfo) {
				List<TabStoreMenuItemInfo> info = (List<TabStoreMenuItemInfo>) categoryInfos;
				holder.titleTextView.setText(info.get(pos).getTitle().trim());
				holder.indexTextView.setText(String.valueOf(pos + 1));
			}

			// Only show the index on TV
			if (!NeweggGTVApp.isRunOnTV()) {
				holder.indexTextView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	private static class ViewHolder {
		public TextView indexTextView;
		public TextView titleTextView;
	}

	@Override
	public void onUserInputNumber(int inputNumber) {
		// Numbers typed before the data loads are ignored.
		if (mGridView == null || mGridView.getAdapter() == null) {
			return;
		}
		int childCount = mGridView.getAdapter().getCount();
		// Accepts 1 to the item count; with 8 cells, 3 selects position 2, while 0 or 9 do
		// nothing.
		if (inputNumber > 0 && childCount >= inputNumber) {
			mGridView.setSelection(inputNumber - 1);
		}

	}
	
	@Override
	public void onResume() {
		// Null check covers a resume before onCreateView has built the resolver; marking it
		// visible again pairs with onPause below.
		if (mResolver != null) {
			mResolver.setVisible(true);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Marks the resolver hidden while the fragment is paused or covered by another back-stack
		// entry.
		if (mResolver != null) {
			mResolver.setVisible(false);
		}
		super.onPause();
	}
}
