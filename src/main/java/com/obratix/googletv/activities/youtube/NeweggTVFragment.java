/*
 * Shows a paged list of YouTube playlists and opens the chosen playlist's videos in a child pane.
 * A resolver asks the YouTube service for the page that starts at the adapter's current size and
 * updates the adapter's more-pages flag, while a scroll listener pulls further pages. A one-shot
 * observer waits for the first successful load, then refreshes the empty or content view and opens
 * the selected playlist. The list, its more-pages flag and the selection survive saved state.
 * onActivityCreated chooses between reusing the live resolver, rebuilding it for restored data, or
 * starting fresh.
 */
package com.obratix.googletv.activities.youtube;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.youtube.Playlists;
import com.obratix.googletv.entity.youtube.Playlists.PlaylistsItem;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter.ListScrollListener;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CollectionStateObserver;
import com.obratix.googletv.framework.content.StateObserver;
import com.obratix.googletv.webservice.ServiceException;
import com.obratix.googletv.webservice.YouTubeService;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class NeweggTVFragment extends BetterFragment implements AdapterView.OnItemClickListener{
    public static final String TAG="HOME_NEWEGG_TV";
    /**
     * Saved-state keys read back in onCreate. Any saved bundle produces an adapter here.
     */
    private static final String SAVEDSTATE_KEY_DATA_LIST="DataList";
    private static final String SAVEDSTATE_KEY_HASMORE="HasMore";
    private static final String SAVEDSTATE_KEY_SELECTION_POSITION="SelectionPosition";
    private View mContentView;
    private ListView mListView;
    private ListAdapter mAdapter;
    /**
     * mObserver drives the container, loading and error views. mFirstLoadObserver is removed once
     * the first successful load has been handled.
     */
    private CollectionStateObserver mObserver;
    private StateObserver mFirstLoadObserver;
    private CBCollectionResolver<PlaylistsItem> mResolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            @SuppressWarnings("unchecked")
            List<PlaylistsItem> list=(List<PlaylistsItem>)savedInstanceState.getSerializable(SAVEDSTATE_KEY_DATA_LIST);
            boolean hasMore=savedInstanceState.getBoolean(SAVEDSTATE_KEY_HASMORE);
            int selectionPosition=savedInstanceState.getInt(SAVEDSTATE_KEY_SELECTION_POSITION);
            // The adapter is built before super.onCreate so that onActivityCreated sees the
            // restored data.
            mAdapter=new ListAdapter(getActivity(),list,hasMore,selectionPosition);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView=inflater.inflate(R.layout.neweggtv, container, false);
        mListView=(ListView)mContentView.findViewById(R.id.listview_submenu);
        mListView.setOnItemClickListener(this);

        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An adapter together with a resolver means the instance survived and only its view was
        // rebuilt, so the adapter and scroll listener are reattached. An adapter without a
        // resolver came from saved state, and needs a first load only when it is empty yet has
        // more pages, e.g. 0 items with hasMore true. In both cases updateView then restores the
        // empty view or the checked row.
        if(mAdapter!=null){
            if(mResolver!=null){
                //第二次加载
                mListView.setAdapter(mAdapter);
                mListView.setOnScrollListener(new ListScrollListener(mAdapter, mResolver));
            }else{
                //第一次加载，但界面重建了
                prepareBindData(mAdapter.getCount()<1&&mAdapter.hasMore());
            }
            updateView();
        }else{
            //第一次加载
            mAdapter=new ListAdapter(getActivity());
            // A new adapter starts with hasMore true, so the first page is always requested.
            prepareBindData(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mAdapter!=null){
            // The list is cast to Serializable, so getList must return a Serializable list or the
            // cast throws.
            outState.putSerializable(SAVEDSTATE_KEY_DATA_LIST, (Serializable)mAdapter.getList());
            outState.putBoolean(SAVEDSTATE_KEY_HASMORE, mAdapter.hasMore());
            outState.putInt(SAVEDSTATE_KEY_SELECTION_POSITION, mAdapter.getSelectionPosition());
        }
    }

    @Override
    public void onResume() {
        if(mAdapter!=null){
            // The adapter's visible flag tracks the resumed state; prepareBindData sets the same
            // flag before it starts a query.
            mAdapter.setVisible(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if(mAdapter!=null){
            mAdapter.setVisible(false);
        }
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // The selection is kept in the adapter so that it is saved and reopened after the first
        // load.
        mAdapter.setSelectionPosition(position);
        navigateToPlaylistDetail(position);
    }

    private void prepareBindData(boolean needFirstLoad){
        // A new resolver is created on each call. query reads the adapter's size as the start
        // index, so each page continues from the rows already loaded.
        mResolver=new CBCollectionResolver<PlaylistsItem>(){

            @Override
            public HasCollection<PlaylistsItem> query() throws IOException, ServiceException, BizException, Exception {
                int startIndex=NeweggTVFragment.this.mAdapter.getList().size();
                final Playlists serviceResult=new YouTubeService().getNeweggPlaylists(startIndex);
                boolean hasMore=false;
                HasCollection<PlaylistsItem> result=null;
                // A null service result returns a null collection and turns off further pages.
                if(serviceResult!=null){
                    // More pages exist while the total exceeds the number of items fetched so far,
                    // this page included. Total 50, start 20 and 20 items gives 50 > 40, true;
                    // total 30, start 20 and 10 items gives 30 > 30, false.
                    if(serviceResult.getTotalItems()>(startIndex+serviceResult.getItems().size())){
                        hasMore=true;
                    }else{
                        hasMore=false;
                    }
                    result=new HasCollection<PlaylistsItem>(){

                        @Override
                        public Collection<PlaylistsItem> getList() {
                            return serviceResult.getItems();
                        }
                    };
                }
                // hasMore reaches the adapter through this direct call, because the returned
                // collection only exposes the items.
                NeweggTVFragment.this.mAdapter.setHasMore(hasMore);
                return result;
            }
        };
        mObserver=new CollectionStateObserver();
        mObserver.setView(mContentView, R.id.view_container, R.id.view_loading, R.id.view_error);
        mObserver.setAdapters(mAdapter);
        // The observer is handed the adapter and shows the content area at once, while the adapter
        // supplies its own loading and error rows.
        mObserver.showContent();

        //首次加载完成后更新视图并打开选中项的详情
        mFirstLoadObserver=new StateObserver(){

            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded() {
                // A failed first page waits for its retry to load before opening a playlist.
                if(mAdapter.hasError()){
                    return;
                }
                // On success the saved or default selection is reopened and the observer removes
                // itself, so later pages do not navigate again.
                int selectionPosition=mAdapter.getSelectionPosition();
                updateView();
                navigateToPlaylistDetail(selectionPosition);
                mAdapter.unregisterStateObserver(mFirstLoadObserver);
            }
        };

        // The adapter is attached and marked visible before any query starts.
        mListView.setAdapter(mAdapter);
        mAdapter.setVisible(true);


        //启动查询
        if(needFirstLoad){
            // The observer is registered before startQuery so that it is in place when the first
            // page loads. Without a first load it is never registered.
            mAdapter.registerStateObserver(mFirstLoadObserver);
            mAdapter.startQuery(mResolver);
        }

        //无论需不需要第一次加载都分页用的注册下滚动事件
        mListView.setOnScrollListener(new ListScrollListener(mAdapter, mResolver));
    }

    private void updateView(){
        View contentView=mContentView.findViewById(R.id.view_content);
        View emptyView=mContentView.findViewById(R.id.view_empty);
        // A count of 0 shows the empty view. Otherwise a non-negative selection is checked and, on
        // a TV, focused and scrolled to.
        if(mAdapter.getCount()==0){
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            int selectionPosition=mAdapter.getSelectionPosition();
            if(selectionPosition>=0){
                mListView.setItemChecked(selectionPosition, true);
                if(NeweggGTVApp.isRunOnTV()){
                    mListView.requestFocusFromTouch();
                    mListView.setSelection(selectionPosition);
                }
            }
        }
    }

    private void navigateToPlaylistDetail(int position){
        if(mAdapter!=null){
            PlaylistsItem item=mAdapter.getItem(position);
            // A null item or a hidden fragment opens nothing. Otherwise the playlist id is passed
            // to a new detail fragment that replaces the child pane without a back-stack entry.
            if(item!=null && isVisible()){
                String playlistId=item.getId();
                Bundle bundle=new Bundle();
                bundle.putString("PlaylistId", playlistId);
                NeweggTVListFragment fragment=new NeweggTVListFragment();
                fragment.setArguments(bundle);
                FragmentManager manager=getChildFragmentManager();
                FragmentTransaction trans=manager.beginTransaction();
                trans.replace(R.id.subcontent_container, fragment).commit();
            }
        }
    }

    /**
     * Playlist adapter on top of the paging adapter. It adds the selected index and supplies the
     * normal, loading and error rows.
     */
    private class ListAdapter extends MyDecoratedAdapter<PlaylistsItem>{
        private LayoutInflater mLayoutInflater;
        private int mSelectionPosition;

        public int getSelectionPosition() {
            return mSelectionPosition;
        }

        public void setSelectionPosition(int selectionPosition) {
            mSelectionPosition = selectionPosition;
        }

        public ListAdapter(Context context) {
            super(context);
            // A fresh adapter starts with hasMore true, and each query then sets the value from
            // the service's totals.
            setHasMore(true);
            mLayoutInflater=LayoutInflater.from(context);
        }

        public ListAdapter(Context context,List<PlaylistsItem> data,boolean hasMore,int selectionPosition) {
            super(context,data);
            setHasMore(hasMore);
            mLayoutInflater=LayoutInflater.from(context);
            mSelectionPosition=selectionPosition;
        }

        @Override
        protected View newErrorView(Context context, ViewGroup parent) {
            final View view=mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
            // The error row's retry button calls the base adapter's retry. The first-load observer
            // depends on that retry after a failed first page.
            view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
            return view;
        }

        @Override
        protected View newLoadingView(Context context, ViewGroup parent) {
            final View view=mLayoutInflater.inflate(R.layout.list_item_loading, parent, false);
            final ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
            // The loading row's height is forced to wrap its content when the inflated view has
            // layout params.
            if(layoutParams!=null){
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            view.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        protected View newNormalView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view=convertView;
            if(view==null){
                view=mLayoutInflater.inflate(R.layout.neweggtv_playlist_cell, null);
                holder=buildViewHolder(view);
                view.setTag(holder);
            }else{
                holder=(ViewHolder)view.getTag();
            }
            // getItem's result is cast to PlaylistsItem before the recycled or new row is filled.
            fillData(holder, (PlaylistsItem)getItem(position));
            return view;
        }

        private ViewHolder buildViewHolder(View view){
            ViewHolder holder=new ViewHolder();
            holder.titleTextView=(TextView)view.findViewById(R.id.textView_title);
            holder.countTextView=(TextView)view.findViewById(R.id.textView_count);
            return holder;
        }

        private void fillData(ViewHolder holder,PlaylistsItem item){
            holder.titleTextView.setText(item.getTitle());
            // The playlist size is shown in brackets; for example, 12 becomes (12).
            holder.countTextView.setText(String.format("(%d)", item.getSize()));
        }
    }

    /**
     * Caches the title and count views of one row so that newNormalView can refill a recycled row.
     */
    private static class ViewHolder{
        public TextView titleTextView;
        public TextView countTextView;
    }
}
