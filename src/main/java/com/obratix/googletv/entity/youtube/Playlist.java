/*
 * Models one playlist as Gson reads it: descriptive strings, a Thumbnail and a Content, three
 * paging counters and a list of PlaylistItem entries, each wrapping a Video with its position. The
 * counters and the list are stored independently, so nothing here keeps totalItems, startIndex or
 * itemsPerPage consistent with the list's size. Getters return the stored references themselves,
 * so changes made to the returned list show up in this object.
 */
package com.obratix.googletv.entity.youtube;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Playlist implements Serializable {

	private static final long serialVersionUID = 8371422930860878767L;
	
	/**
	 * The field is named nId rather than mId, and its accessors follow as getnId and setnId, so
	 * renaming it means updating every caller.
	 */
	@SerializedName("id")
	private String nId;
	
	
	
	@SerializedName("author")
	private String mAuthor;
	
	@SerializedName("title")
	private String mTitle;
	
	@SerializedName("description")
	private String mDescription;
	
	@SerializedName("thumbnail")
	private Thumbnail mThumbnail;

	@SerializedName("content")
	private Content mContent;

	/**
	 * These ints stay 0 when the JSON omits their keys, so a 0 cannot be told apart from a missing
	 * value.
	 */
	@SerializedName("totalItems")
	private int mTotalItems;

	@SerializedName("startIndex")
	private int mStartIndex;

	@SerializedName("itemsPerPage")
	private int mItemsPerPage;
	
	/**
	 * Stays null if the JSON has no items key, so callers that iterate it must check first.
	 */
	@SerializedName("items")
	private List<PlaylistItem> mItems;
	
	public String getnId() {
		return nId;
	}
	public void setnId(String nId) {
		this.nId = nId;
	}
	public String getAuthor() {
		return mAuthor;
	}
	public void setAuthor(String author) {
		this.mAuthor = author;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public String getDescription() {
		return mDescription;
	}
	public void setDescription(String description) {
		this.mDescription = description;
	}
	public Thumbnail getThumbnail() {
		return mThumbnail;
	}
	public void setThumbnail(Thumbnail thumbnail) {
		this.mThumbnail = thumbnail;
	}
	public Content getContent() {
		return mContent;
	}
	public void setContent(Content content) {
		this.mContent = content;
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
	public List<PlaylistItem> getItems() {
		return mItems;
	}
	public void setItems(List<PlaylistItem> items) {
		this.mItems = items;
	}
	
	/**
	 * Static nested, so Gson and Java serialization can create it without an enclosing Playlist
	 * instance.
	 */
	public static class PlaylistItem implements Serializable {

		private static final long serialVersionUID = -8471912948058652052L;

		@SerializedName("position")
		private int mPosition;
		
		@SerializedName("id")
		private String mId;
		
		@SerializedName("author")
		private String mAuthor;
		
		@SerializedName("video")
		private Video mVideo;

		public String getId() {
			return mId;
		}

		public void setId(String id) {
			this.mId = id;
		}

		public int getPosition() {
			return mPosition;
		}

		public void setPosition(int position) {
			this.mPosition = position;
		}

		public String getAuthor() {
			return mAuthor;
		}

		public void setAuthor(String author) {
			this.mAuthor = author;
		}

		public Video getVideo() {
			return mVideo;
		}

		public void setVideo(Video video) {
			this.mVideo = video;
		}
	}
}
