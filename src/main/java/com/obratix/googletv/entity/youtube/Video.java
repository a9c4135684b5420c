/*
 * Models one video as Gson reads it, with nested Thumbnail, Player and Content objects, and adds
 * two display helpers: getDurationStr turns the duration into minutes and seconds, and getDesc
 * builds a publish line from the upload date and the uploader. The client video URL has no JSON
 * key annotation, so Gson fills it only from a key literally named mClientVideoUrl; otherwise it
 * is set through its setter.
 */
package com.obratix.googletv.entity.youtube;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Video implements Serializable {

	/**
	 * Changing this value makes previously serialized Video objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7365146940345381427L;

	@SerializedName("id")
	private String mId;
	
	@SerializedName("uploaded")
	private Date mUploaded;
	
	@SerializedName("updated")
	private Date mUpdated;
	
	@SerializedName("uploader")
	private String mUploader;
	
	@SerializedName("category")
	private String mCategory;
	
	@SerializedName("title")
	private String mTitle;
	
	@SerializedName("description")
	private String mDescription;
	
	@SerializedName("thumbnail")
	private Thumbnail mThumbnail;
	
	@SerializedName("player")
	private Player mPlayer;
	
	@SerializedName("content")
	private Content mContent;

	/**
	 * Read as whole seconds by getDurationStr below.
	 */
	@SerializedName("duration")
	private int mDuration;
	
	/**
	 * The JSON key is spelled aspecRatio, so this field fills only when the feed uses that exact
	 * key.
	 */
	@SerializedName("aspecRatio")
	private String mAspecRatio;
	
	@SerializedName("rating")
	private double mRating;
	
	/**
	 * Kept as a String, unlike the int counters around it, so Gson accepts it whether the JSON
	 * holds a number or text.
	 */
	@SerializedName("likeCount")
	private String mLikeCount;
	
	@SerializedName("ratingCount")
	private int mRatingCount;
	
	@SerializedName("viewCount")
	private int mViewCount;

	@SerializedName("favoriteCount")
	private int mFavoriteCount;
	
	@SerializedName("commentCount")
	private int mCommentCount;
	
	private String mClientVideoUrl;
	
	public String getId() {
		return mId;
	}
	public void setId(String id) {
		this.mId = id;
	}
	public Date getUploaded() {
		return mUploaded;
	}
	public void setUploaded(Date uploaded) {
		this.mUploaded = uploaded;
	}
	public Date getUpdated() {
		return mUpdated;
	}
	public void setUpdated(Date updated) {
		this.mUpdated = updated;
	}
	public String getUploader() {
		return mUploader;
	}
	public void setUploader(String uploader) {
		this.mUploader = uploader;
	}
	public String getCategory() {
		return mCategory;
	}
	public void setCategory(String category) {
		this.mCategory = category;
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
	public Player getPlayer() {
		return mPlayer;
	}
	public void setPlayer(Player player) {
		this.mPlayer = player;
	}
	public Content getContent() {
		return mContent;
	}
	public void setContent(Content content) {
		this.mContent = content;
	}
	public int getDuration() {
		return mDuration;
	}
	public void setDuration(int duration) {
		this.mDuration = duration;
	}
	public String getAspecRatio() {
		return mAspecRatio;
	}
	public void setAspecRatio(String aspecRatio) {
		this.mAspecRatio = aspecRatio;
	}
	public double getRating() {
		return mRating;
	}
	public void setRating(double rating) {
		this.mRating = rating;
	}
	public String getLikeCount() {
		return mLikeCount;
	}
	public void setLikeCount(String likeCount) {
		this.mLikeCount = likeCount;
	}
	public int getRatingCount() {
		return mRatingCount;
	}
	public void setRatingCount(int ratingCount) {
		this.mRatingCount = ratingCount;
	}
	public int getViewCount() {
		return mViewCount;
	}
	public void setViewCount(int viewCount) {
		this.mViewCount = viewCount;
	}
	public int getFavoriteCount() {
		return mFavoriteCount;
	}
	public void setFavoriteCount(int favoriteCount) {
		this.mFavoriteCount = favoriteCount;
	}
	public int getCommentCount() {
		return mCommentCount;
	}
	public void setCommentCount(int commentCount) {
		this.mCommentCount = commentCount;
	}
	
	@SuppressLint("DefaultLocale")
	public String getDurationStr() {
		// Integer division gives whole minutes and the remainder gives seconds. Minutes are not
		// capped, so 3725 gives 62 and 5, formatted as "62:05".
		int minute = mDuration / 60;
		int second = mDuration - minute * 60;
		// %2$02d pads the seconds to two digits, so 125 seconds becomes "2:05" and 0 becomes
		// "0:00".
		String str = String.format("%1$d:%2$02d", minute, second);
		return str;
	}
	
	@SuppressLint("DefaultLocale")
	public String getDesc() {
		// %1$tb, %1$td and %1$tY all read mUploaded, giving the abbreviated month, two-digit day
		// and four-digit year in the default locale, which the DefaultLocale suppression accepts.
		// The uploader follows after four spaces.
		String str = String.format("Published on %1$tb %1$td, %1$tY    by %2$s", mUploaded, mUploader);
		return str;
	}
	public String getClientVideoUrl() {
		return mClientVideoUrl;
	}
	public void setClientVideoUrl(String clientVideoUrl) {
		this.mClientVideoUrl = clientVideoUrl;
	}
	
}
