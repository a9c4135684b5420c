/*
 * Shows the videos of one YouTube playlist, named by the PlaylistId argument, as a paged grid, and
 * opens a player fragment on the clicked video. ListAdapter holds the loaded videos, a has-more
 * flag and the remembered selection; onSaveInstanceState writes these out and onCreate rebuilds
 * the adapter from them. prepareBindData builds a resolver that fetches the next page from
 * YouTubeService, starting at the current list size. It also wires a CollectionStateObserver that
 * switches between grid, empty, loading and error views, and starts the first query. The selection
 * is recorded on pause or click and reapplied on TV.
 */
package com.obratix.googletv.activities.youtube;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.youtube.Playlist;
import com.obratix.googletv.entity.youtube.Video;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.content.StateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.util.DisplayUtil;
import com.obratix.googletv.webservice.ServiceException;
import com.obratix.googletv.webservice.YouTubeService;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NeweggTVListFragment extends UserInputNumberFragment implements
        AdapterView.OnItemClickListener
{

    public final static String TAG = "HOME_NEWEGG_TV_LIST";

    /**
     * Argument key read in onActivityCreated and again when opening the player, so the arguments
     * bundle must be set before the fragment is shown, or getArguments() returns null and the read
     * throws.
     */
    public final static String PARAM_PLAYLIST_ID = "PlaylistId";

    /**
     * The three saved-state keys are written in onSaveInstanceState and read back in onCreate;
     * both places must use the same keys.
     */
    private static final String SAVEDSTATE_KEY_DATA_LIST = "DataList";

    private static final String SAVEDSTATE_KEY_HASMORE = "HasMore";

    private static final String SAVEDSTATE_KEY_SELECTION_POSITION = "SelectionPosition";

    private GridView mGridView;

    private ListAdapter mAdapter;

    private ImageLoader mImageLoader;

    /**
     * Registered only around the first query and unregisters itself once that page has loaded.
     */
    private StateObserver mFirstLoadObserver;

    /**
     * The observer and resolver are built once in prepareBindData and outlive the view, so a
     * recreated view can reuse them without a new query.
     */
    private CollectionStateObserver mObserver;

    private CBCollectionResolver<Video> mResolver;

    /**
     * Replaced on every onCreateView; the observer is pointed at the new root through resetView.
     */
    private View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // On recreation the adapter is rebuilt from the saved list, so loaded pages are not
        // fetched again; the resolver and observer are still null here, so onActivityCreated takes
        // the prepareBindData path.
        if (savedInstanceState != null)
        {
            List<Video> dataList = (List<Video>)savedInstanceState
                    .getSerializable(SAVEDSTATE_KEY_DATA_LIST);
            boolean hasMore = savedInstanceState.getBoolean(SAVEDSTATE_KEY_HASMORE);
            int selectionPosition = savedInstanceState
                    .getInt(SAVEDSTATE_KEY_SELECTION_POSITION);
            mAdapter = new ListAdapter(getActivity(), dataList, hasMore, selectionPosition);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        mContentView = inflater.inflate(R.layout.neweggtv_list, container, false);
        mGridView = (GridView)mContentView.findViewById(R.id.gridview);
        mGridView.setOnItemClickListener(this);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final String playlistId = getArguments().getString(PARAM_PLAYLIST_ID);

        // Three cases: adapter and resolver both present (the view was recreated while this
        // instance lived on, e.g. on return from the back stack), which only rebinds the views;
        // adapter restored from saved state without a resolver; or no adapter at all, which makes
        // a fresh one whose has-more flag is true.
        if (mAdapter != null)
        {
            if (mResolver != null && mObserver != null)
            {
                mObserver.resetView(mContentView, R.id.gridview, R.id.view_empty,
                        R.id.view_loading, R.id.view_error);
                mGridView.setAdapter(mAdapter); // For inner adapter
                mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(
                        mAdapter, mResolver));
            }
            else
            {
                prepareBindData(playlistId);
            }
        }
        else
        {
            mAdapter = new ListAdapter(getActivity());
            prepareBindData(playlistId);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The list is cast to Serializable, so the cast throws ClassCastException if the adapter's
        // list object does not implement it.
        if (mAdapter != null)
        {
            outState.putSerializable(SAVEDSTATE_KEY_DATA_LIST,
                    (Serializable)mAdapter.getList());
            outState.putBoolean(SAVEDSTATE_KEY_HASMORE, mAdapter.hasMore());
            outState.putInt(SAVEDSTATE_KEY_SELECTION_POSITION, mAdapter.getSelectionPosition());
        }
    }

    @Override
    public void onResume()
    {
        if (mAdapter != null)
        {
            mAdapter.setVisible(true);
            updateView();
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        if (mAdapter != null)
        {
            mAdapter.setVisible(false);
            // getSelectedItemPosition returns -1 when nothing is selected; the stored position is
            // then left as is, e.g. the one set by the last click.
            int selectionPosition = mGridView.getSelectedItemPosition();
            if (isVisible() && selectionPosition >= 0)
            {
                mAdapter.setSelectionPosition(selectionPosition);
            }
        }
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fetched on attach so it exists before any cell binds a thumbnail.
        mImageLoader = ImageLoader.get(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Stored before navigating so that on return updateView can reselect the same cell.
        mAdapter.setSelectionPosition(position);
        navigateToNeweggTVDetail(position);
    }


    @Override
    public void onUserInputNumber(int number)
    {
        // Numbers are 1-based to match the index label on each cell: with 10 cells, input 3
        // selects position 2, while 0 or 11 is ignored.
        int childCount = mGridView.getAdapter().getCount();
        if (number > 0 && childCount >= number)
        {
            mGridView.setSelection(number - 1);
        }
    }

    private void prepareBindData(final String playlistId)
    {
        mResolver = new CBCollectionResolver<Video>()
        {
            @Override
            public HasCollection<Video> query() throws IOException, ServiceException,
                    BizException, Exception
            {
                HasCollection<Video> result = null;
                // The next page starts after the videos already loaded: with 20 loaded, the
                // service is asked from index 20.
                int startIndex = mAdapter.getList().size();
                final Playlist serviceResult = new YouTubeService().getNeweggPlaylist(
                        playlistId, startIndex);
                boolean hasMore = false;
                if (serviceResult != null)
                {
                    // More remain when the total exceeds what has been fetched: total 45, start
                    // 40, 5 returned gives 45 > 45, false. A null service result leaves hasMore
                    // false and returns null.
                    hasMore = (serviceResult.getTotalItems() > (serviceResult.getItems()
                            .size() + startIndex));

                    result = new HasCollection<Video>()
                    {
                        // Builds a new list of the items' videos on each call, keeping the
                        // playlist order.
                        public Collection<Video> getList()
                        {
                            List<Playlist.PlaylistItem> list = serviceResult.getItems();
                            Collection<Video> collection = new ArrayList<Video>();
                            for (Playlist.PlaylistItem item : list)
                            {
                                collection.add(item.getVideo());
                            }
                            return collection;
                        }
                    };

                }
                mAdapter.setHasMore(hasMore);
                return result;
            }
        };

        mObserver = new CollectionStateObserver();
        mObserver.setView(mContentView, R.id.gridview, R.id.view_empty, R.id.view_loading,
                R.id.view_error);
        mObserver.setAdapters(mAdapter);
        // The content view is shown first; the observer then follows the adapter's state.
        mObserver.showContent();

        // Its only job is to reapply the saved selection once the first page arrives;
        // unregistering itself stops later page loads from moving the selection again.
        mFirstLoadObserver = new StateObserver()
        {

            @Override
            public void onLoading()
            {

            }

            @Override
            public void onLoaded()
            {

                updateView();
                mAdapter.unregisterStateObserver(mFirstLoadObserver);

            }
        };

        mGridView.setAdapter(mAdapter); // For inner adapter

        // A query starts only when nothing is loaded and more is expected: a fresh adapter
        // qualifies, while a restored non-empty list is shown without a fetch.
        if (mAdapter.isEmpty() && mAdapter.hasMore())
        {
            mAdapter.registerStateObserver(mFirstLoadObserver);
            mAdapter.startQuery(mResolver);
        }

        // The scroll listener is given the same adapter and resolver that the first query used.
        mGridView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter,
                mResolver));
    }

    private void updateView()
    {
        // Selection is restored only on TV and for a position of zero or more;
        // requestFocusFromTouch leaves touch mode so the selected cell is drawn as selected.
        if(!mAdapter.isEmpty())
        {
            int selectionPosition = mAdapter.getSelectionPosition();
            if (selectionPosition >= 0 && NeweggGTVApp.isRunOnTV())
            {
                mGridView.requestFocusFromTouch();
                mGridView.setSelection(selectionPosition);

            }
        }
    }

    private void navigateToNeweggTVDetail(int position)
    {
        if (mAdapter != null)
        {
            Video video = mAdapter.getItem(position);
            if (video != null)
            {
                // The player gets the videos loaded so far and pages on through this playlist.
                NeweggTVPlayerFragment fragment = new NeweggTVPlayerFragment();
                // The player gets the has-more flag, the start position and the playlist id along
                // with the list.
                Bundle bundle = new Bundle();
                bundle.putSerializable(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_LIST,
                        (Serializable)mAdapter.getList());
                bundle.putBoolean(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_HASMORE,
                        mAdapter.hasMore());
                bundle.putInt(NeweggTVPlayerFragment.PARAM_NEWEGGTV_VIDEO_POSITION, position);
                bundle.putString(NeweggTVPlayerFragment.PARAM_NEWEGGTV_PLAYLIST_ID,
                        getArguments().getString(PARAM_PLAYLIST_ID));
                fragment.setArguments(bundle);
                // Replacing with a back-stack entry keeps this fragment instance while its view is
                // destroyed, so Back leads into the first branch of onActivityCreated.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, fragment)
                        .addToBackStack(NeweggTVPlayerFragment.TAG).commit();
            }
        }
    }

    /**
     * A null view is ignored. On an ERROR bind the LoadingImg drawable becomes the background;
     * otherwise the background is cleared, so a recycled cell does not keep an old placeholder.
     */
    private void setImageUrl(ImageView imageView, String url)
    {
        if (imageView != null)
        {
            ImageLoader.BindResult bindResult = mImageLoader.bind(imageView, url, null);
            if (bindResult == ImageLoader.BindResult.ERROR)
            {
                imageView.setBackgroundDrawable(new LoadingImg());
            }
            else
            {
                imageView.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Caches a cell's child views in the cell's tag, so recycled cells skip findViewById.
     */
    private static class HolderView
    {

        public TextView durationTextView;

        public ImageView imageView;

        public TextView indexTextView;
    }

    private class ListAdapter extends MyDecoratedAdapter<Video>
    {
        private LayoutInflater mLayoutInflater;

        /**
         * Defaults to 0 in a fresh adapter, so on TV the first cell is selected after the first
         * load.
         */
        private int mSelectionPosition;

        public int getSelectionPosition()
        {
            return mSelectionPosition;
        }

        public void setSelectionPosition(int position)
        {
            mSelectionPosition = position;
        }

        public ListAdapter(Context context)
        {
            super(context);
            // Starting with has-more true is what lets prepareBindData's empty-and-has-more test
            // start the first query.
            setHasMore(true);
            mLayoutInflater = LayoutInflater.from(context);
        }

        public ListAdapter(Context context, List<Video> dataList, boolean hasMore,
                int selectionPosition)
        {
            super(context, dataList);
            setHasMore(hasMore);
            mLayoutInflater = LayoutInflater.from(context);
            mSelectionPosition = selectionPosition;
        }

        @Override
        protected View newErrorView(Context context, ViewGroup parent)
        {
            // The error cell takes focus so a remote can reach its retry button; a click calls the
            // base class's retry().
            View view = mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
            Button retryButton = (Button)view.findViewById(R.id.retry);
            retryButton.requestFocus();
            retryButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    retry();
                }
            });
            return view;
        }

        @Override
        protected View newLoadingView(Context context, ViewGroup parent)
        {
            View view = mLayoutInflater.inflate(R.layout.list_item_loading, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null)
            {
                // Height is set to 150 dp converted to pixels only when the inflated view has
                // layout params; otherwise the null params are set back unchanged.
                layoutParams.height = DisplayUtil.getPxByDp(context, 150);
            }
            view.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        protected View newNormalView(int pos, View view, ViewGroup parent)
        {
            // A recycled cell already carries its holder; only a newly inflated cell gets one
            // built and tagged.
            if (view == null)
            {
                view = mLayoutInflater.inflate(R.layout.neweggtv_list_cell, parent, false);
                HolderView holderView = buildViewHolder(view);
                view.setTag(holderView);
            }
            HolderView holderView = (HolderView)view.getTag();
            Video item = getItem(pos);

            fillData(holderView, pos, item);
            return view;
        }

        private HolderView buildViewHolder(View cellRoot)
        {
            HolderView holder = new HolderView();
            holder.indexTextView = (TextView)cellRoot.findViewById(R.id.neweggtv_cell_index);
            holder.imageView = (ImageView)cellRoot.findViewById(R.id.neweggtv_cell_image);
            holder.durationTextView = (TextView)cellRoot
                    .findViewById(R.id.neweggtv_cell_duration);
            // The index label is only useful for numeric jumps on TV, so elsewhere it is hidden.
            if (!NeweggGTVApp.isRunOnTV())
            {
                holder.indexTextView.setVisibility(View.GONE);
            }
            return holder;
        }

        private void fillData(HolderView holderView, int pos, Video item)
        {
            setImageUrl(holderView.imageView, item.getThumbnail().getHqDefault());
            // Shows pos + 1 so the label matches the number onUserInputNumber accepts for that
            // cell.
            holderView.indexTextView.setText(String.valueOf(pos + 1));
            holderView.durationTextView.setText(item.getDurationStr());
        }

    }
}
