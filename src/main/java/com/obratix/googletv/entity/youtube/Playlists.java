package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's playlists. Unlike Playlist, which holds the videos of one playlist, its
 * items describe playlists.
 */
public class Playlists implements Serializable {

	private static final long serialVersionUID = 5650519389933381665L;

	@SerializedName("totalItems")
	private int mTotalItems;

	/**
	 * This starts out null, so callers iterating it must check.
	 */
	@SerializedName("items")
	private List<PlaylistsItem> mItems;

	public int getTotalItems() {
		return mTotalItems;
	}

	public void setTotalItems(int totalItems) {
		this.mTotalItems = totalItems;
	}

	public List<PlaylistsItem> getItems() {
		return mItems;
	}

	public void setItems(List<PlaylistsItem> items) {
		this.mItems = items;
	}

	/**
	 * This is static so it serializes without an enclosing Playlists. The size is the number of
	 * videos in the playlist.
	 */
	public static class PlaylistsItem implements Serializable {

		private static final long serialVersionUID = 7955932062495005768L;

		@SerializedName("id")
		private String mId;

		@SerializedName("title")
		private String mTitle;

		@SerializedName("size")
		private int mSize;

		public String getId() {
			return mId;
		}

		public void setId(String id) {
			this.mId = id;
		}

		public String getTitle() {
			return mTitle;
		}

		public void setTitle(String title) {
			this.mTitle = title;
		}

		public int getSize() {
			return mSize;
		}

		public void setSize(int size) {
			this.mSize = size;
		}
	}
}
