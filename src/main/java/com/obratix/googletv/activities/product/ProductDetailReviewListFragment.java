/*
 * Shows a product's reviews as a paged list under a header with the product title, rating and
 * review count. The content, paging parameters and title info come from the arguments, or from
 * saved state after re-creation. If content is already present, the adapter is filled from it
 * directly; otherwise the adapter runs a resolver query that fetches a page and advances the page
 * number. The query reports its outcome as messages to a handler, which shows the empty text and,
 * in filter mode, passes the loaded content to a registered listener. Tapping a row opens that
 * review's detail activity, and a typed number moves the selection to that row.
 */
package com.obratix.googletv.activities.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.product.ProductReviewForIpadContent;
import com.obratix.googletv.entity.product.ProductReviewForIpadInfo;
import com.obratix.googletv.entity.product.ProductReviewTitleInfo;
import com.obratix.googletv.entity.product.ProductReviewsParameter;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.webservice.ProductService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailReviewListFragment extends UserInputNumberFragment implements AdapterView.OnItemClickListener{

	/**
	 * Fetches one page of reviews per query using mReviewsParameter; it is built in
	 * getServiceReviewData and also given to the list's scroll listener.
	 */
	private CBCollectionResolver<ProductReviewForIpadInfo> mResolver;
	private ProductReviewListAdapter mAdapter;
	/**
	 * The most recently loaded content. Each query replaces it, it is written to saved state, and
	 * the handler passes it to the listener.
	 */
	private ProductReviewForIpadContent mReviewForIpadContent;

	public static final String TAG = "review list";
	private Handler mHandler;
	private TextView mEmptyTextView;
	private ListView mListView;
	private View mHeaderView;
	/**
	 * Holds the filter settings and the next page to request. The page number is advanced after
	 * every page that has reviews.
	 */
	private ProductReviewsParameter mReviewsParameter;
	private ProductReviewTitleInfo mTitleInfo;
    /**
     * Read only from the arguments. When true, every load result is forwarded to
     * mReviewDataLoadedListener.
     */
    private boolean mIsFilter;
    public static final String IS_FILTER = "is filter";
	
	/**
	 * What codes for messages sent to mHandler.
	 */
	private static final int MSG_DATA_LOADED_EMPTY = 0;
	private static final int MSG_DATA_LOADED = 1;

   /**
    * When mIsFilter is true, this listener must be set before any data arrives, because the
    * handler calls it directly.
    */
   private OnReviewDataLoadedListener mReviewDataLoadedListener ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		mReviewForIpadContent = (ProductReviewForIpadContent)args.getSerializable("review content key");
		mReviewsParameter = (ProductReviewsParameter)args.getSerializable("review para key");
		mTitleInfo = (ProductReviewTitleInfo)args.getSerializable("review titleinfo key");
		mIsFilter = args.getBoolean(IS_FILTER);
		setupHandler();

		// Saved values override the arguments, so content and paging survive re-creation without a
		// new request.
		if (savedInstanceState != null) {
			mReviewForIpadContent = (ProductReviewForIpadContent)savedInstanceState.getSerializable("review content key");
			mTitleInfo = (ProductReviewTitleInfo)savedInstanceState.getSerializable("review titleinfo key");
			mReviewsParameter = (ProductReviewsParameter)savedInstanceState.getSerializable("review para key");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// mAdapter stays null until onActivityCreated, so both lifecycle hooks guard against null.
		if (mAdapter != null) {
			mAdapter.setVisible(true);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mAdapter != null) {
			mAdapter.setVisible(false);
		}
	}
	
	/**
	 * The handler is created on the thread running onCreate and its messages are handled there. Each
	 * instance has its own handler.
	 */
	private void setupHandler(){
		mHandler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// These references wrap the field values as they are when each message is handled,
				// not when it was sent.
				WeakReference<TextView> reference = new WeakReference<TextView>(mEmptyTextView);
                WeakReference<OnReviewDataLoadedListener> listenerRef = new WeakReference<ProductDetailReviewListFragment.OnReviewDataLoadedListener>(mReviewDataLoadedListener);
                WeakReference<ProductReviewForIpadContent> dataRef = new WeakReference<ProductReviewForIpadContent>(mReviewForIpadContent);
                WeakReference<Boolean> isFilterRef = new WeakReference<Boolean>(mIsFilter);
                // An empty result shows the empty text. In filter mode it still notifies the
                // listener, with content that may be null or have no reviews.
                if(msg.what == MSG_DATA_LOADED_EMPTY){
                    reference.get().setVisibility(View.VISIBLE);
                    if(isFilterRef.get()){
                        listenerRef.get().OnDataLoadedListener(dataRef.get());
                    }
                }
                else if(msg.what == MSG_DATA_LOADED){
                    if(isFilterRef.get()){
                        listenerRef.get().OnDataLoadedListener(dataRef.get());
                    }
                }
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Uses the same keys as the arguments, so onCreate can read either bundle the same way.
		outState.putSerializable("review content key", mReviewForIpadContent);
        outState.putSerializable("review titleinfo key", mTitleInfo);
        outState.putSerializable("review para key", mReviewsParameter);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, which is why explicit match-parent layout params are set
		// before returning.
		View view = inflater.inflate(R.layout.product_detail_review_list_frag, null);
		mListView = (ListView) view.findViewById(R.id.product_detail_review_list);
		mEmptyTextView = (TextView) view.findViewById(R.id.product_detail_review_empty);
		mHeaderView = inflater.inflate(R.layout.product_detail_review_list_header, null);
		Button retry = (Button) view.findViewById(R.id.retry);
		retry.setNextFocusDownId(R.id.product_detail_review_sort_date_posted);
        // Focus moving up from retry goes to the filter button when both filters are "all", and to
        // the filter items otherwise. Both filter values must be non-null.
        if(mReviewsParameter.getFilterRating().equals("all")&&
                mReviewsParameter.getFilterTime().equals("all") ){
                    retry.setNextFocusUpId(R.id.product_detail_review_filter_button);
        }
        else{
                retry.setNextFocusUpId(R.id.product_detail_review_filter_items);
        }
        mListView.setOnItemClickListener(this);
        // mTitleInfo must be non-null here, because the header is filled from it.
        setupHeaderView(mHeaderView);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return view;
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading waits until the activity exists, because it needs getView() and the parent
		// fragment's activity.
		getServiceReviewData();
	}
	
	private void setupHeaderView(View view) {
		TextView productName = (TextView) view.findViewById(R.id.product_detail_title);
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.product_detail_review_rating);
		TextView ratingCount = (TextView) view.findViewById(R.id.product_detail_review_rating_count);
		productName.setText(mTitleInfo.getProductTitleString());
		ratingBar.setRating(mTitleInfo.getProductRating());
		ratingCount.setText(String.format(getString(R.string.product_detail_bracket_count), mTitleInfo.getProductReviewCount()));
	}

	 public void setReviewDataLoadedListener(OnReviewDataLoadedListener listener){
	 		mReviewDataLoadedListener = listener;
	 	}

	private void getServiceReviewData() {
		// Content that is non-null while the fragment is attached posts MSG_DATA_LOADED. A page
		// with reviews then advances the page number (1 becomes 2) and is returned. An empty page
		// also posts MSG_DATA_LOADED_EMPTY and returns null, so the handler receives both
		// messages.
		mResolver = new CBCollectionResolver<ProductReviewForIpadInfo>() {
			@Override
			public HasCollection<ProductReviewForIpadInfo> query() throws IOException, ServiceException, BizException {
				ProductService service = new ProductService();
				mReviewForIpadContent = service.getProductReviews(mReviewsParameter);
				if (mReviewForIpadContent != null && isAdded()) {
                    Message msg = new Message();
                    msg.what = MSG_DATA_LOADED;
                    mHandler.sendMessage(msg);
                    List<ProductReviewForIpadInfo> list = mReviewForIpadContent.getIpadReviews();
					if (list != null && list.size() > 0) {
                        mReviewsParameter.setPageNumber(mReviewsParameter.getPageNumber()+1);
                        return mReviewForIpadContent;
					} else {
						msg = new Message();
						msg.what = MSG_DATA_LOADED_EMPTY;
						mHandler.sendMessage(msg);
					}
					
				} else if (mReviewForIpadContent == null || mReviewForIpadContent.getIpadReviews() == null || mReviewForIpadContent.getIpadReviews().size() == 0) {
					Message msg = new Message();
					msg.what = MSG_DATA_LOADED_EMPTY;
					mHandler.sendMessage(msg);
				}
                return null;
			}
		};
		// The observer switches between the list, loading and error views inside this fragment's
		// layout.
		CollectionStateObserver observer = new CollectionStateObserver();
		observer.setView(getView());
		mAdapter = new ProductReviewListAdapter(getParentFragment().getActivity());
		mAdapter.setVisible(true);
		observer.setView(getView(), R.id.product_detail_review_list, R.id.loading, R.id.error);
		observer.setAdapters(mAdapter);
		observer.showContent();

        mListView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
        // The header must be added before setAdapter. It shifts every list position by one
        // relative to the adapter.
        mListView.addHeaderView(mHeaderView, null, false);
        mListView.setAdapter(mAdapter);
        // Without content, a query is started. With passed or restored content, no request is
        // made: the next page becomes the stored page number plus one, and hasMore is set only
        // when the total exceeds the items held. For example, page 1 with 10 of 25 reviews gives a
        // next page of 2 and hasMore true.
        if(mReviewForIpadContent == null){
        	mAdapter.startQuery(mResolver);
        }
        else{
            List<ProductReviewForIpadInfo> list = new ArrayList<ProductReviewForIpadInfo>();
            list = mReviewForIpadContent.getIpadReviews();
            if (list != null && list.size() > 0 ) {
            	mAdapter.setList(list);
                if(mReviewForIpadContent.getPageInfo() != null){
                    mReviewsParameter.setPageNumber(mReviewForIpadContent.getPageInfo().getPageNumber()+1);
                }
                if(mReviewForIpadContent.getPageInfo() != null && mReviewForIpadContent.getPageInfo().getTotalCount() > list.size()){
                    mAdapter.setHasMore(true);
                }
            }
            else if (list == null || list.size() == 0) {
				// Present but empty content gets the same empty-state handling as an empty query
				// result.
				Message msg = new Message();
				msg.what = MSG_DATA_LOADED_EMPTY;
				mHandler.sendMessage(msg);
			}
            
        }
	}
	
	/**
	 * Supplies the error, loading and review rows for the decorated adapter. It is an inner class
	 * so it can use the fragment's getString and getResources.
	 */
	public class ProductReviewListAdapter extends MyDecoratedAdapter<ProductReviewForIpadInfo>{
		private LayoutInflater mLayoutInflater;
		
        public ProductReviewListAdapter(Context context) {
            super(context);
            mLayoutInflater = LayoutInflater.from(context);
        }

		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			View error = mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
			View retryButton = error.findViewById(R.id.retry);
			// The retry button inside the error row re-runs the failed query through the adapter.
			retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					retry();
				}
			});
			return error;
		}

		@Override
		protected View newLoadingView(Context context, ViewGroup parent) {
			return mLayoutInflater.inflate(R.layout.list_item_loading, parent, false);
		}
		
		@Override
		protected View newNormalView(int position, View convertView, ViewGroup parent) {
			ProductReviewListAdapterViewHolder holder;
			// A convertView without a tag, such as a recycled loading or error view, is replaced
			// by a freshly inflated review cell.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ProductReviewListAdapterViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.product_detail_review_list_cell, null);
				holder.reviewTitleTextView = (TextView)convertView.findViewById(R.id.product_detail_review_title);
				holder.reviewPositionTextView = (TextView)convertView.findViewById(R.id.product_detail_review_position);
				holder.reviewRatingBar = (RatingBar)convertView.findViewById(R.id.product_detail_review_ratingbar);
				holder.reviewDateTextView = (TextView)convertView.findViewById(R.id.product_detail_review_date);
				holder.reviewTechLevelBar = (RatingBar)convertView.findViewById(R.id.product_detail_review_tech_level_rating);
				holder.reviewYesTextView = (TextView)convertView.findViewById(R.id.product_detail_review_yes);
				holder.reviewOwnerShipBar = (RatingBar)convertView.findViewById(R.id.product_detail_review_owner_ship_rating);
				holder.reviewNoTextView = (TextView)convertView.findViewById(R.id.product_detail_review_no);
				holder.reviewProsTextView = (TextView)convertView.findViewById(R.id.product_detail_review_pros);
				holder.reviewTitleTextView.setMaxEms(15);
                // The row number is shown only on TV, where onUserInputNumber lets the user jump
                // to it.
                if(!NeweggGTVApp.isRunOnTV()){
                        holder.reviewPositionTextView.setVisibility(View.GONE);
                }
				convertView.setTag(holder);
			} else {
				holder = (ProductReviewListAdapterViewHolder)convertView.getTag();
			}
			fillData(holder, position);
			return convertView;
		}
		private void fillData(ProductReviewListAdapterViewHolder holder, int position) {
			ProductReviewForIpadInfo cell = getItem(position);
			// A null or whitespace-only title shows the "no title" string instead.
			if (cell.getTitle() != null && !cell.getTitle().trim().equals("")) {
				holder.reviewTitleTextView.setText(cell.getTitle());
			} else {
				holder.reviewTitleTextView.setText(getString(R.string.product_detail_review_notitle));
			}
			// The adapter index is zero-based, so the number shown is 1-based.
			holder.reviewPositionTextView.setText(String.valueOf(position+1));
			holder.reviewRatingBar.setRating(cell.getRating());
			if (cell.getPublishDate() != null) {
				holder.reviewDateTextView.setText(cell.getPublishDate());
			}
			holder.reviewTechLevelBar.setRating(cell.getTechLevelTypeInt());
			holder.reviewYesTextView.setText(String.format(getString(R.string.product_detail_bracket_count), cell.getTotalConsented()));
			holder.reviewOwnerShipBar.setRating(cell.getBoughtTimeTypeInt());
			// The "no" count is total votes minus consenting votes, clamped at zero. For example,
			// 12 votes with 9 consenting gives 3, and 5 votes with 7 consenting gives 0.
			int result = cell.getTotalVoting() - cell.getTotalConsented();
			holder.reviewNoTextView.setText(String.format(String.format(getString(R.string.product_detail_bracket_count), result > 0 ? result : 0)));
			if (cell.getPros() != null) {
				// Pros text is limited to three lines and ellipsized at the end.
				holder.reviewProsTextView.setMaxLines(3);
				holder.reviewProsTextView.setEllipsize(TextUtils.TruncateAt.END);
				// The view's current text size, rounded to whole pixels, becomes the absolute size
				// of the pros text.
				holder.reviewProsTextView.setText(getCountDownFormattedDate(Math.round(holder.reviewProsTextView.getTextSize()), cell.getPros().trim()));
			}
		}
		/**
		 * Builds the pros label followed by the text. The last six characters of the label are
		 * colored yellow, so the label string must be at least six characters long. The appended
		 * text is colored white and sized to dateFontSize.
		 */
		private SpannableStringBuilder getCountDownFormattedDate(int dateFontSize, String time) {
			SpannableStringBuilder result = new SpannableStringBuilder();
			result.append(getString(R.string.product_detail_review_cell_pros));
			result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.product_yellow)), result.length()-6, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
			result.append(time);
			result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.product_white)), result.length()-time.length(), result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			result.setSpan(new AbsoluteSizeSpan(dateFontSize), result.length()-time.length(), result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			return result;
		}
	}
	
	/**
	 * Cached in each cell's tag so that recycled rows skip findViewById.
	 */
	private static class ProductReviewListAdapterViewHolder {
		TextView reviewPositionTextView;
		TextView reviewTitleTextView;
		RatingBar reviewRatingBar;
		TextView reviewDateTextView;
		RatingBar reviewTechLevelBar;
		TextView reviewYesTextView;
		RatingBar reviewOwnerShipBar;
		TextView reviewNoTextView;
		TextView reviewProsTextView;
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// On TV, the tapped row takes focus so the focus highlight follows the selection.
		if(NeweggGTVApp.isRunOnTV()){
			view.requestFocus();	
        }
        // position 0 is the header view
        if (position == 0) {
            return;
        }
        // With the header offset, the adapter's last row sits at list position getCount(). When
        // that row is the error row, the click retries the query and then falls through to the
        // item check.
        if (mAdapter.hasError() && position == mAdapter.getCount()) {
            mAdapter.retry();
        }
        // Subtracting one turns the list position into an adapter index, because of the header.
        if(mAdapter.getItem(position-1) != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("review title info", mTitleInfo);
			bundle.putSerializable("review info", mAdapter.getItem(position-1));
			// The detail activity receives both the product title info and the tapped review.
			IntentUtil.redirectToNextActivity(getParentFragment().getActivity(), ProductReviewDetailActivity.class, bundle);
    }  
	}

    @Override
    public void onUserInputNumber(int number) {
        // Because the header occupies position 0, setSelection(number) lands on the review
        // numbered number in the cells. The check accepts values up to one past the adapter count.
        if(mListView != null && number-1 <= mListView.getAdapter().getCount()){
            mListView.requestFocus();
            mListView.setSelection(number);
    }
    }
	
	/**
	 * Implemented by the host to receive each loaded content object while this fragment is in
	 * filter mode.
	 */
	public interface OnReviewDataLoadedListener {
	    public void OnDataLoadedListener(ProductReviewForIpadContent dataList);
	}
	
}
