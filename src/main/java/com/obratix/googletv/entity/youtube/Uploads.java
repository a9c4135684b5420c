/*
 * Models a page of uploaded videos as Gson reads it: an update time, three paging counters and a
 * list of Video objects held directly, unlike Playlist, which wraps each video in a PlaylistItem.
 * The counters are stored as given and never checked against the list.
 */
package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Uploads implements Serializable {
	
	private static final long serialVersionUID = -138112973502999810L;
	
	/**
	 * Turned into a Date according to however the Gson instance is configured for dates.
	 */
	@SerializedName("updated")
	private Date mUpdated;
	
	@SerializedName("totalItems")
	private int mTotalItems;
	
	@SerializedName("startIndex")
	private int mStartIndex;
	
	@SerializedName("itemsPerPage")
	private int mItemsPerPage;
	
	@SerializedName("items")
	private List<Video> mItems;

	public Date getUpdated() {
		return mUpdated;
	}

	public void setUpdated(Date updated) {
		this.mUpdated = updated;
	}

	public int getTotalItems() {
		return mTotalItems;
	}

	public void setTotalItems(int totalItems) {
		this.mTotalItems = totalItems;
	}

	public int getStartIndex() {
		return mStartIndex;
	}

	public void setStartIndex(int startIndex) {
		this.mStartIndex = startIndex;
	}

	public int getItemsPerPage() {
		return mItemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.mItemsPerPage = itemsPerPage;
	}

	public List<Video> getItems() {
		return mItems;
	}

	public void setItems(List<Video> items) {
		this.mItems = items;
	}
	


}
