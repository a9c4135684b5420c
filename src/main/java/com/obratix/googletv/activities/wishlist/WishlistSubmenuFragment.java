/*
 * Shows the signed-in customer's wish lists in a side list and opens the chosen list's products in
 * a child pane. With no signed-in user and no saved state, the view is hidden and the login screen
 * is started for a result. A successful login shows the view and loads; any other result pops this
 * fragment off the back stack. Loading either reuses an adapter restored from saved state for the
 * same customer, or queries the account service through a resolver whose visibility follows
 * onResume and onPause. A click, or a fresh load at position 0, replaces the detail fragment.
 */
package com.obratix.googletv.activities.wishlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterFragment;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.wishlist.WishListMasterInfo;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.webservice.MyAccountService;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class WishlistSubmenuFragment extends BetterFragment implements AdapterView.OnItemClickListener {
    public static final String TAG="MoreSubmenuFragment";
    /**
     * Request code that onActivityResult uses to tell the login result apart from other results.
     */
    private static final int REQUEST_CODE_LOGIN=1;
    /**
     * Saved-state keys. The list and the customer are only restored together, so a bundle holding
     * just one of them yields no adapter.
     */
    private static final String SAVEDSTATE_KEY_WISHLIST_DATA_LIST="WishListDataList";
    private static final String SAVEDSTATE_KEY_WISHLIST_DATA_CUSTOMER="WishListDataCustomer";
    private static final String SAVEDSTATE_KEY_SELECTION_POSITION="SelectionPosition";
    private View mContentView;
    private ListView mListView;
    private ListAdapter mAdapter;
    private ContentStateObserver mObserver;
    /**
     * Resolver for the current wish-list query. It stays null until a query is started, which is
     * why onResume and onPause check it.
     */
    private CBContentResolver<List<WishListMasterInfo>> mResolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter is rebuilt from the bundle before super.onCreate, so onActivityCreated can
        // later compare its customer with the signed-in one and skip the network.
        if(savedInstanceState!=null){
            @SuppressWarnings("unchecked")
            List<WishListMasterInfo> list=(List<WishListMasterInfo>)savedInstanceState.getSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_LIST);
            CustomerInfo customerInfo=(CustomerInfo)savedInstanceState.getSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_CUSTOMER);
            int selectionPosition=savedInstanceState.getInt(SAVEDSTATE_KEY_SELECTION_POSITION);
            if(list!=null && customerInfo!=null){
                mAdapter=new ListAdapter(getActivity(),customerInfo,list,selectionPosition);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView=inflater.inflate(R.layout.wishlist, container, false);
        mListView=(ListView)mContentView.findViewById(R.id.listview_submenu);
        mListView.setOnItemClickListener(this);
        CustomerInfo customerInfo=AuthManager.getInstance().getLoginUserInfo();
        // Login is only started on a fresh creation. When the fragment is rebuilt from saved
        // state, no redirect is made here.
        if(customerInfo==null && savedInstanceState==null){
            //先隐藏容器视图
            mContentView.setVisibility(View.GONE);

            //再转向登录页面
            IntentUtil.redirectToSubActivity(this,getActivity(),LoginActivity.class,REQUEST_CODE_LOGIN);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing is loaded here when no user is signed in. After the redirect, loading waits for
        // the login result in onActivityResult.
        CustomerInfo customerInfo=AuthManager.getInstance().getLoginUserInfo();
        if(customerInfo!=null){
            loadData(customerInfo);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mAdapter!=null){
            // These three values are exactly what onCreate reads back. The list is cast to
            // Serializable, so the adapter must hold a Serializable list or the cast throws.
            outState.putSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_CUSTOMER, mAdapter.getCustomerInfo());
            outState.putSerializable(SAVEDSTATE_KEY_WISHLIST_DATA_LIST, (Serializable)mAdapter.getWishListMasterList());
            outState.putInt(SAVEDSTATE_KEY_SELECTION_POSITION, mAdapter.getSelectionPosition());
        }
    }

    @Override
    public void onResume() {
        // The resolver's visibility follows the fragment's resumed state. Before the first query
        // mResolver is null and nothing is forwarded.
        if(mResolver!=null){
            mResolver.setVisible(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if(mResolver!=null){
            mResolver.setVisible(false);
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled. RESULT_OK reloads for the now signed-in customer,
        // while cancel or any other code leaves the wish list by popping the back stack.
        if(requestCode==REQUEST_CODE_LOGIN){
            if(resultCode==Activity.RESULT_OK){
                //恢复容器试图
                mContentView.setVisibility(View.VISIBLE);
                CustomerInfo customerInfo=AuthManager.getInstance().getLoginUserInfo();
                loadData(customerInfo);
            }else{
                //从上级fragment退回
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // The selection is stored in the adapter so that it is saved in onSaveInstanceState and
        // checked again when bindData runs on the restored adapter.
        mAdapter.setSelectionPosition(position);
        navigateToWishListDetai(position);
    }

    private void loadData(final CustomerInfo customerInfo){
        // Reuse requires the restored adapter to belong to the same customer number. For example,
        // a saved list of customer 100 is dropped and fetched again when customer 200 is now
        // signed in.
        if(mAdapter!=null && mAdapter.getCustomerInfo().getCustomerNumber()==customerInfo.getCustomerNumber()){
            bindData(mAdapter);
        }else{
            getWishListMasterData(customerInfo);
        }
    }

    private void getWishListMasterData(final CustomerInfo loginUserInfo){
        // Each call builds a new resolver and observer, replacing any earlier ones. query runs the
        // service call and onLoaded receives its result.
        mResolver=new CBContentResolver<List<WishListMasterInfo>>(){

            @Override
            public List<WishListMasterInfo> query() throws IOException, ServiceException, BizException, Exception {
                // The number comes from the customer passed in, not from a fresh AuthManager
                // lookup, so the fetched lists match the customer stored in the new adapter.
                int customerNumber=loginUserInfo.getCustomerNumber();
                List<WishListMasterInfo> result=new MyAccountService().getWishListMasterList(customerNumber);
                return result;
            }

            @Override
            public void onLoaded(final List<WishListMasterInfo> resultList) {
                super.onLoaded(resultList);
                final Activity activity=WishlistSubmenuFragment.this.getActivity();
                // A result that arrives after the fragment has left its activity is dropped, since
                // the adapter needs a Context.
                if(activity==null){
                    return;
                }

                ListAdapter adapter=null;
                // A fresh load always selects the first wish list. A null result leaves adapter
                // null, which bindData shows as the empty view.
                final int position=0;
                if(resultList!=null){
                    adapter=new ListAdapter(activity,loginUserInfo,resultList,position);
                }
                // Binding and navigation only happen while the fragment is visible. Otherwise the
                // new adapter is discarded and mAdapter keeps its old value.
                if(WishlistSubmenuFragment.this.isVisible()){
                    bindData(adapter);
                    // With an empty list, getItem(0) returns null, so no detail pane is opened.
                    navigateToWishListDetai(position);
                }
            }
        };
        // The observer switches the container, loading and error views by id as the resolver's
        // state changes. The resolver is marked visible before startQuery.
        mObserver=new ContentStateObserver();
        mObserver.setView(mContentView, R.id.view_container, R.id.view_loading, R.id.view_error);
        mObserver.setResolver(mResolver);
        mResolver.setVisible(true);
        mResolver.startQuery();
    }

    private void bindData(final ListAdapter listAdapter){
        View contentView=mContentView.findViewById(R.id.view_content);
        View emptyView=mContentView.findViewById(R.id.view_empty);
        // mAdapter is replaced even by null, so a later loadData finds no adapter and fetches
        // again instead of reusing.
        mAdapter=listAdapter;
        if(listAdapter==null || listAdapter.isEmpty()){
            mListView.setAdapter(null);
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            int selectionPosition=listAdapter.getSelectionPosition();
            mListView.setAdapter(listAdapter);
            // The saved or default selection is checked. On a TV the list also takes focus and
            // scrolls to that row.
            mListView.setItemChecked(selectionPosition, true);
            if(NeweggGTVApp.isRunOnTV()){
                mListView.requestFocusFromTouch();
                mListView.setSelection(selectionPosition);
            }
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void navigateToWishListDetai(int position){
        // The detail pane lives in this fragment's child fragment manager, so each call replaces
        // whatever list was shown there, and nothing is added to the back stack.
        if(mAdapter!=null && isVisible()){
            WishListMasterInfo item=mAdapter.getItem(position);
            if(item!=null && isVisible()){
                Bundle bundle=new Bundle();
                    // The detail fragment receives the customer and wish-list numbers under these
                    // keys.
                    bundle.putInt("CustomerNumber", item.getCustomerNumber());
                bundle.putInt("WishlistNumber", item.getWishListNumber());
                WishlistProductListFragment fragment=new WishlistProductListFragment();
                fragment.setArguments(bundle);
                FragmentManager manager=getChildFragmentManager();
                FragmentTransaction trans=manager.beginTransaction();
                trans.replace(R.id.subcontent_container, fragment).commit();
            }
        }
    }

    /**
     * Adapter holding one customer's wish lists plus the selected index; its customer lets
     * loadData decide whether the list can be reused. Both construction sites pass a non-null
     * list, which getCount relies on.
     */
    private class ListAdapter extends BaseAdapter{
        private LayoutInflater mLayoutInflater;
        private CustomerInfo mCustomerInfo;
        private List<WishListMasterInfo> mWishListMasterList;
        private int mSelectionPosition;

        public CustomerInfo getCustomerInfo() {
            return mCustomerInfo;
        }

        public int getSelectionPosition() {
            return mSelectionPosition;
        }

        public void setSelectionPosition(int selectionPosition) {
            mSelectionPosition = selectionPosition;
        }

        public List<WishListMasterInfo> getWishListMasterList() {
            return mWishListMasterList;
        }

        public ListAdapter(Context context,CustomerInfo customerInfo,List<WishListMasterInfo> wishListMasterList,int selectionPosition) {
            mLayoutInflater=LayoutInflater.from(context);
            mCustomerInfo=customerInfo;
            mWishListMasterList=wishListMasterList;
            mSelectionPosition=selectionPosition;
        }

        @Override
        public int getCount() {
            return getWishListMasterList().size();
        }

        @Override
        public WishListMasterInfo getItem(int position) {
            // Positions at or beyond the list size give null instead of throwing, which lets
            // navigateToWishListDetai skip a missing row.
            return mWishListMasterList!=null && position<mWishListMasterList.size()
                    ? mWishListMasterList.get(position)
                    : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view=convertView;
            // Rows are recycled. A new row is inflated and its holder stored as the tag once, and
            // later reuse reads the holder back instead of searching the views again.
            if(view==null){
                view=mLayoutInflater.inflate(R.layout.wishlist_master_cell, null);
                holder=buildViewHolder(view);
                view.setTag(holder);
            }else{
                holder=(ViewHolder)view.getTag();
            }
            fillData(holder, getItem(position));
            return view;
        }

        private ViewHolder buildViewHolder(View view){
            ViewHolder holder=new ViewHolder();
            holder.titleTextView=(TextView)view.findViewById(R.id.textView_title);
            holder.countTextView=(TextView)view.findViewById(R.id.textView_count);
            holder.defaultTextView=(TextView)view.findViewById(R.id.textView_default);
            return holder;
        }

        private void fillData(ViewHolder holder,WishListMasterInfo item){
            holder.titleTextView.setText(item.getTitle());
            // The count is shown in brackets; for example, an item count of 3 becomes (3).
            holder.countTextView.setText(String.format("(%d)", item.getItemCount()));
            // The default marker is hidden explicitly for non-default lists, because a recycled
            // row may still show it from a default one.
            if(item.getIsDefault()){
                holder.defaultTextView.setVisibility(View.VISIBLE);
            }else{
                holder.defaultTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the three text views of one row so that getView can refill a recycled row.
     */
    private static class ViewHolder{
        public TextView titleTextView;
        public TextView countTextView;
        public TextView defaultTextView;
    }
}
