/*
 * Shows one channel video in a VideoView next to a paged list of video thumbnails, and a button
 * that opens a product link found in the playing video's description. The list adapter is built in
 * onCreate from saved state or fragment arguments. onActivityCreated then attaches it with a
 * paging resolver, selects the saved position and calls playVideo. playVideo resolves a stream URL
 * asynchronously, and its callback hands the video to playVideoAction. That method sets the text,
 * the product button and playback. mAdapter holds the list, the has-more flag and the selection
 * across recreation, and mProductUri links playVideoAction to the button click.
 */
package com.obratix.googletv.activities.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.imageloader.ImageLoader;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.UserInputNumberFragment;
import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.entity.youtube.Playlist;
import com.obratix.googletv.entity.youtube.Uploads;
import com.obratix.googletv.entity.youtube.Video;
import com.obratix.googletv.framework.adapter.MyDecoratedAdapter;
import com.obratix.googletv.framework.content.CBCollectionResolver;
import com.obratix.googletv.framework.content.CBContentResolver;
import com.obratix.googletv.framework.content.ContentStateObserver;
import com.obratix.googletv.framework.widget.LoadingImg;
import com.obratix.googletv.util.DisplayUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.util.UrlRedirect;
import com.obratix.googletv.util.YouTubeUtil;
import com.obratix.googletv.webservice.ServiceException;
import com.obratix.googletv.webservice.YouTubeService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetJavaScriptEnabled")
public class NeweggTVPlayerFragment extends UserInputNumberFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	public static final String TAG = "HOME_NEWEGG_TV_PLAYER";

	/**
	 * Keys for the saved-state Bundle, written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String SAVEDSTATE_KEY_DATA_LIST = "DataList";
	private static final String SAVEDSTATE_KEY_HASMORE = "HasMore";
	private static final String SAVEDSTATE_KEY_SELECTION_POSITION = "SelectionPosition";

	/**
	 * Argument keys read in onCreate and onActivityCreated; a missing playlist id makes the paging
	 * query load the uploads feed instead of a playlist.
	 */
	public static final String PARAM_NEWEGGTV_VIDEO_LIST = "VideoList";
	public static final String PARAM_NEWEGGTV_VIDEO_HASMORE = "VideoHasMore";
	public static final String PARAM_NEWEGGTV_VIDEO_POSITION = "VideoPosition";
	public static final String PARAM_NEWEGGTV_PLAYLIST_ID = "PlaylistId";

	/**
	 * Created only by prepareBindData; it is non-null in onActivityCreated when this same instance
	 * already ran it, so the view is only rebound and no second resolver is made.
	 */
	private CBCollectionResolver<Video> mResolver;
	private CBContentResolver<String> mPlayResolver;
	private ContentStateObserver mPlayObserver;
	private ListAdapter mAdapter;
	private ImageLoader mImageLoader;

	private View mContentView;
	private View mVideoPlayerContainer;
	private VideoView mVideoView;
	private ListView mListView;
	private TextView mTextViewTitle;
	private TextView mTextViewDesc;
	private Button mButtonGoto;

	/**
	 * Set by playVideoAction and opened by onClick; it is null whenever the button is hidden.
	 */
	private Uri mProductUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restored state takes priority over arguments, so pages loaded later and the last clicked
		// row survive recreation. The adapter must exist before super.onCreate and before any view
		// callback uses it.
		if (savedInstanceState != null) {
			@SuppressWarnings("unchecked")
			List<Video> datalist = (List<Video>) savedInstanceState.getSerializable(SAVEDSTATE_KEY_DATA_LIST);
			boolean hasMore = savedInstanceState.getBoolean(SAVEDSTATE_KEY_HASMORE);
			int selectionPosition = savedInstanceState.getInt(SAVEDSTATE_KEY_SELECTION_POSITION);
			mAdapter = new ListAdapter(getActivity(), datalist, hasMore, selectionPosition);
		} else {
			Bundle bundle = getArguments();
			@SuppressWarnings("unchecked")
			List<Video> datalist = (List<Video>) bundle.getSerializable(PARAM_NEWEGGTV_VIDEO_LIST);
			boolean hasMore = bundle.getBoolean(PARAM_NEWEGGTV_VIDEO_HASMORE);
			int selectionPosition = bundle.getInt(PARAM_NEWEGGTV_VIDEO_POSITION);
			mAdapter = new ListAdapter(getActivity(), datalist, hasMore, selectionPosition);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list is copied into an ArrayList so that a Serializable list is stored whatever
		// collection getList returns.
		outState.putSerializable(SAVEDSTATE_KEY_DATA_LIST, new ArrayList<Video>(mAdapter.getList()));
		outState.putBoolean(SAVEDSTATE_KEY_HASMORE, mAdapter.hasMore());
		outState.putInt(SAVEDSTATE_KEY_SELECTION_POSITION, mAdapter.getSelectionPosition());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.neweggtv_player, container, false);
		mListView = (ListView) mContentView.findViewById(R.id.neweggtv_player_listview);
		mVideoPlayerContainer = mContentView.findViewById(R.id.neweggtv_player_container);
		mVideoView = (VideoView) mContentView.findViewById(R.id.neweggtv_player_videoview);
		mTextViewTitle = (TextView) mContentView.findViewById(R.id.neweggtv_player_title);
		mTextViewDesc = (TextView) mContentView.findViewById(R.id.neweggtv_player_description);
		mButtonGoto = (Button) mContentView.findViewById(R.id.neweggtv_player_btnGotoItem);

		mListView.setOnItemClickListener(this);
		mButtonGoto.setOnClickListener(this);
		return mContentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String playlistId = getArguments().getString(PARAM_NEWEGGTV_PLAYLIST_ID);

		if (mResolver != null) {
			mListView.setAdapter(mAdapter);
			mListView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
		} else {
			prepareBindData(playlistId);
		}

		// Replays the stored selection: on TV the row is checked and focus is taken from touch so
		// the highlight shows, then the same row starts playing.
		int selectionPosition = mAdapter.getSelectionPosition();
		if (NeweggGTVApp.isRunOnTV()) {
			mListView.setItemChecked(selectionPosition, true);
			mListView.requestFocusFromTouch();
		}
		mListView.setSelection(selectionPosition);

		playVideo(selectionPosition);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The loader is fetched at attach time, before any list row is drawn by setImageUrl.
		mImageLoader = ImageLoader.get(getActivity());
	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		mAdapter.setSelectionPosition(position);
		playVideo(position);
	}

	@Override
	public void onUserInputNumber(int inputNumber) {
		int childCount = mAdapter.getCount();
		// Numbers are 1-based: input 3 with 10 rows scrolls to index 2, while 0 or 11 is ignored.
		// This only moves the list; it neither plays a video nor changes the stored selection.
		if (inputNumber > 0 && childCount >= inputNumber) {
			mListView.setSelection(inputNumber - 1);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, mProductUri);
		getActivity().startActivity(intent);
	}

	/**
	 * query pages by offset, using the number of videos already in the adapter as startIndex. More
	 * is reported while the reported total exceeds the loaded count plus startIndex. With a total
	 * of 50 and pages of 25, the first call gives 50 > 0+25, so more. The second call gives 50 >
	 * 25+25, which is false, so paging stops. A null service result returns null and sets has-more
	 * to false.
	 */
	private void prepareBindData(final String playlistId) {
		mResolver = new CBCollectionResolver<Video>() {

			@Override
			public HasCollection<Video> query() throws IOException, ServiceException, BizException, Exception {
				final int startIndex = mAdapter.getList().size();
				HasCollection<Video> result = null;
				boolean hasMore = false;
				if (playlistId != null) {
					final Playlist serviceResult = new YouTubeService().getNeweggPlaylist(playlistId, startIndex);
					if (serviceResult != null) {
						if (serviceResult.getTotalItems() > (serviceResult.getItems().size() + startIndex)) {
							hasMore = true;
						}
						result = new HasCollection<Video>() {
							@Override
							public Collection<Video> getList() {
								// Playlist entries wrap their videos, so each getList call unwraps
								// them into a fresh collection. The uploads branch returns its
								// items directly.
								List<Playlist.PlaylistItem> list = serviceResult.getItems();
								Collection<Video> collection = new ArrayList<Video>();
								for (Playlist.PlaylistItem item : list) {
									collection.add(item.getVideo());
								}
								return collection;
							}
						};
					}
				}else{
					final Uploads serviceResult = new YouTubeService().getNeweggUploads(startIndex, 0);
					if (serviceResult != null) {
						if (serviceResult.getTotalItems() > (serviceResult.getItems().size() + startIndex)) {
							hasMore = true;
						}
						result = new HasCollection<Video>() {
							@Override
							public Collection<Video> getList() {								
								return serviceResult.getItems();
							}
						};
					}
				}
				mAdapter.setHasMore(hasMore);
				return result;
			}
		};

		mAdapter.setVisible(true);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new MyDecoratedAdapter.ListScrollListener(mAdapter, mResolver));
	}

	/**
	 * Does nothing when the adapter has no item at position. Each call replaces the previous
	 * resolver and observer, and the observer switches the container between its content, loading
	 * and error views while the URL is resolved.
	 */
	private void playVideo(int position) {
		final Video video = mAdapter.getItem(position);
		if (video != null) {
			mPlayResolver = new CBContentResolver<String>() {

				@Override
				public String query() {
					String videoUrl = YouTubeUtil.getVideoUrl(video.getId(), "video/mp4", 18);
					return videoUrl;
				}

				@Override
				public void onLoaded(String result) {
					View contentView = mVideoPlayerContainer.findViewById(R.id.neweggtv_player_content);
					View emptyView = mVideoPlayerContainer.findViewById(R.id.view_empty);
					// An empty stream URL shows the empty view instead of playing. Otherwise the
					// URL is stored on the video before playVideoAction reads it back through
					// getClientVideoUrl.
					if (StringUtil.isEmpty(result)) {
						contentView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						video.setClientVideoUrl(result);
						playVideoAction(video);
						contentView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				}
			};

			mPlayObserver = new ContentStateObserver();
			mPlayObserver.setView(mVideoPlayerContainer, R.id.neweggtv_player_content, R.id.view_loading, R.id.view_error);
			mPlayObserver.setResolver(mPlayResolver);

			mPlayResolver.setVisible(true);
			mPlayResolver.startQuery();
		}
	}

	private void playVideoAction(Video video) {
		String productUrl = null;
		// Product link is taken from a "@Newegg...: http://..." line in the video description
		Pattern pattern = Pattern.compile("@Newegg.*:\\s*(http://[^\\s]+)", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(video.getDescription());
		if (matcher.find()) {
			productUrl = matcher.group(1);
		}

		if (!StringUtil.isEmpty(productUrl)) {
			try {
				productUrl = UrlRedirect.connect(productUrl);
			} catch (Exception e) {
				Log.e("UrlRedirect error", productUrl);
			}
		}

		// An empty result hides the button and clears mProductUri, so onClick never has a stale
		// link from an earlier video.
		if (StringUtil.isEmpty(productUrl)) {
			mProductUri = null;
			mButtonGoto.setVisibility(View.GONE);
		} else {
			mProductUri = Uri.parse(productUrl);
			mButtonGoto.setVisibility(View.VISIBLE);
		}
		mTextViewTitle.setText(video.getTitle());
		mTextViewDesc.setText(video.getDesc());

		mVideoView.setVisibility(View.VISIBLE);
		mVideoView.setVideoPath(video.getClientVideoUrl());
		// A fresh MediaController is attached for each video. Playback starts from onPrepared, so
		// it begins automatically once the player has prepared the path.
		mVideoView.setMediaController(new MediaController(getActivity()));
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoView.start();
			}
		});

		// On TV, focus moves to the video so remote keys reach the player rather than the list.
		if (NeweggGTVApp.isRunOnTV()) {
			mVideoView.requestFocus();
		}
	}

	/**
	 * A null ImageView is ignored. On a bind ERROR the LoadingImg drawable is used as the
	 * background. Any other result clears the background so a recycled row does not keep an old
	 * placeholder.
	 */
	private void setImageUrl(ImageView imageView, String url) {
		if (imageView != null) {
			ImageLoader.BindResult result = mImageLoader.bind(imageView, url, null);
			if (result == ImageLoader.BindResult.ERROR) {
				imageView.setBackgroundDrawable(new LoadingImg());
			} else {
				imageView.setBackgroundDrawable(null);
			}
		}
	}

	/**
	 * Extends the decorated adapter, which supplies loading and error footer rows while paging,
	 * and carries the selected row index that is saved with the list.
	 */
	public class ListAdapter extends MyDecoratedAdapter<Video> {

		private LayoutInflater mLayoutInflater;
		/**
		 * Changed only by onItemClick through setSelectionPosition; numeric input scrolls without
		 * updating it.
		 */
		private int mSelectionPosition;

		public int getSelectionPosition() {
			return mSelectionPosition;
		}

		public void setSelectionPosition(int selectionPosition) {
			this.mSelectionPosition = selectionPosition;
		}

		public ListAdapter(Context context, List<Video> dataList, boolean hasMore, int selectionPosition) {
			super(context, dataList);
			setHasMore(hasMore);
			mLayoutInflater = LayoutInflater.from(context);
			mSelectionPosition = selectionPosition;
		}

		@Override
		protected View newErrorView(Context context, ViewGroup parent) {
			View view = mLayoutInflater.inflate(R.layout.list_item_error, parent, false);
			// The error row's retry button asks the adapter to run the paging query again.
			view.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ListAdapter.this.retry();
				}
			});
			return view;
		}

		@Override
		protected View newLoadingView(Context context, ViewGroup parent) {
			View view = mLayoutInflater.inflate(R.layout.list_item_loading, parent, false);
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// The loading row is forced to 60dp high whenever the inflater supplied layout params.
			if (layoutParams != null) {
				layoutParams.height = DisplayUtil.getPxByDp(context, 60);
			}
			view.setLayoutParams(layoutParams);
			return view;
		}

		@Override
		protected View newNormalView(int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			// Recycled rows reuse the HolderView stored in their tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.neweggtv_player_cell, parent, false);
				holderView = buildViewHolder(convertView);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			fillData(holderView, position, getItem(position));
			return convertView;
		}

		private HolderView buildViewHolder(View view) {
			HolderView holder = new HolderView();
			holder.indexTextView = (TextView) view.findViewById(R.id.neweggtv_cell_index);
			holder.imageView = (ImageView) view.findViewById(R.id.neweggtv_cell_image);
			holder.durationTextView = (TextView) view.findViewById(R.id.neweggtv_cell_duration);
			// Index labels are shown only on TV, where onUserInputNumber lets them be used to jump
			// to a row.
			if (!NeweggGTVApp.isRunOnTV()) {
				holder.indexTextView.setVisibility(View.GONE);
			}
			return holder;
		}

		private void fillData(HolderView holder, int pos, Video dataItem) {
			setImageUrl(holder.imageView, dataItem.getThumbnail().getHqDefault());
			// The label is pos + 1 so that it matches the 1-based numbers onUserInputNumber
			// accepts.
			holder.indexTextView.setText(String.valueOf(pos + 1));
			holder.durationTextView.setText(dataItem.getDurationStr());
		}
	}

	/**
	 * Caches a row's child views in the row's tag for reuse by newNormalView.
	 */
	private static class HolderView {
		public ImageView imageView;
		public TextView indexTextView;
		public TextView durationTextView;
	}
}
