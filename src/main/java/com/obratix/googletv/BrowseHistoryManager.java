/*
 * Keeps a recently viewed product list in a local SQLite table, capped at MAX_ITEMS rows and
 * ordered by when each item was last added. addProduct deletes any row with the same key and
 * inserts a fresh one stamped with the current time in milliseconds. It then calls trim, which
 * deletes every row beyond the newest MAX_ITEMS. Each method builds its own DBHelper, opens the
 * database and closes it before returning. If opening fails, the error is logged and the method
 * returns without change; getHistoryRecordList returns null in that case. The productType value
 * decides which columns identify a row: 0 uses code, 1 and 3 use comboId, and 2 uses both.
 */
package com.obratix.googletv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obratix.googletv.entity.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public final class BrowseHistoryManager {
	public static final String PRODUCT_PRIMARY_KEY = "code";
	public static final String PRODUCT_CODE_COL = "code";
	public static final String PRODUCT_COMBO_ID_COL = "comboId";
	public static final String PRODUCT_TYPE_COL = "productType";
	public static final String PRODUCT_IMAGE_URL_COL = "imageurl";
	public static final String PRODUCT_BASEPRICE_COL = "basePrice";
	public static final String PRODUCT_CURRENTPRICE_COL = "currentPrice";
	public static final String PRODUCT_BROWSE_PROMOTION_TITLE = "promotionTitle";
	public static final String PRODUCT_BROWSE_REVIEWS_RATING = "rating";
	public static final String PRODUCT_BROWSE_REVIEWS_COUNT = "reviewCount";
	public static final String PRODUCT_BROWSE_IS_FREESHIPPING = "isFreeShipping";
	public static final String PRODUCT_BROWSE_DISCOUNT = "discount";
	/**
	 * Holds the insertion time in milliseconds; the list query and trim both sort on it
	 * descending.
	 */
	public static final String PRODUCT_BROWSE_ORDER_COL = "browse_order";
	public static final String PRODUCT_BROWSE_TIME = "browse_time";
	public static final String PRODUCT_BROWSE_REBATE_TEXT="rebateText";
	public static final String PRODUCT_BROWSE_TITLE="browse_title";
	
	
	private static final String LOG_TAG = BrowseHistoryManager.class.getSimpleName();
	/**
	 * Cap applied both by trim on disk and by the sublist taken when reading.
	 */
	private static final int MAX_ITEMS = 20;

	private final Context mContext;

	public BrowseHistoryManager(Context context) {
		mContext = context;
	}

	public void addProduct(HistoryRecord historyRecord) {

		// select first to delete and then add
		deleteProduct(historyRecord.getProductCode(), historyRecord.getComboId(), historyRecord.getProductType());

		SQLiteOpenHelper helper = new DBHelper(mContext);
		SQLiteDatabase sqlDb;
		try {
			sqlDb = helper.getWritableDatabase();
		} catch (SQLiteException sqle) {
			Log.e(LOG_TAG, "Error while opening database", sqle);
			return;
		}

		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(PRODUCT_CODE_COL,historyRecord.getProductCode());
			contentValues.put(PRODUCT_COMBO_ID_COL, historyRecord.getComboId());
			contentValues.put(PRODUCT_TYPE_COL, historyRecord.getProductType());
			contentValues.put(PRODUCT_IMAGE_URL_COL,historyRecord.getImageurl());
			contentValues.put(PRODUCT_BASEPRICE_COL,historyRecord.getBasePrice());
			contentValues.put(PRODUCT_CURRENTPRICE_COL,historyRecord.getCurrentPrice());
			// The item gets the current time, so re-adding it makes it the newest. Two adds in the
			// same millisecond tie in the sort.
			contentValues.put(PRODUCT_BROWSE_ORDER_COL, System.currentTimeMillis());
			contentValues.put(PRODUCT_BROWSE_TITLE,historyRecord.getProductTitle());

			contentValues.put(PRODUCT_BROWSE_PROMOTION_TITLE, historyRecord.getPromotionTitle());
			contentValues.put(PRODUCT_BROWSE_REVIEWS_COUNT, historyRecord.getReviewCount());
			contentValues.put(PRODUCT_BROWSE_REVIEWS_RATING, historyRecord.getRating());
			// Read back as an int, where only 1 counts as free shipping.
			contentValues.put(PRODUCT_BROWSE_IS_FREESHIPPING, historyRecord.getFreeShipping());
			contentValues.put(PRODUCT_BROWSE_DISCOUNT,historyRecord.getDiscount());
			contentValues.put(PRODUCT_BROWSE_REBATE_TEXT, historyRecord.getRebateText());

			sqlDb.insert(DBHelper.TABLE_NAME, null, contentValues);
		} finally {
			sqlDb.close();
		}
		// Runs after close because trim opens its own connection.
		trim();
	}

	public void emptyHistory() {
		SQLiteOpenHelper helper = new DBHelper(mContext);
		SQLiteDatabase sqlDb;
		try {
			sqlDb = helper.getWritableDatabase();
		} catch (SQLiteException sqle) {
			Log.e(LOG_TAG, "Error while opening database", sqle);
			return;
		}

		try {
			// A null where clause deletes every row.
			sqlDb.delete(DBHelper.TABLE_NAME, null, null);
		} finally {
			sqlDb.close();
		}

	}

	/**
	 * Key columns depend on productType. For example, type 3 with comboId "C7" deletes every
	 * type-3 row whose comboId is C7, whatever its code. Any type outside 0 to 3 deletes nothing.
	 */
	public void deleteProduct(String productCode, String comboId, int productType) {
		SQLiteOpenHelper helper = new DBHelper(mContext);
		SQLiteDatabase sqlDb;
		try {
			sqlDb = helper.getWritableDatabase();
		} catch (SQLiteException sqle) {
			Log.e(LOG_TAG, "Error while opening database", sqle);
			return;
		}
		try {
			switch (productType) {
			case 2: // subcategory
				// Subcategory rows match on all three of comboId, code and type.
				sqlDb.delete(DBHelper.TABLE_NAME, "comboId=? AND code=? AND productType=?",new String[] {comboId, productCode, String.valueOf(productType)});
				break;

			case 0: // normal product
				// Normal product rows ignore comboId and match on code and type.
				sqlDb.delete(DBHelper.TABLE_NAME, "code=? AND productType=?",new String[] { productCode,String.valueOf(productType)});
				break;

			case 3: // normal combo
				sqlDb.delete(DBHelper.TABLE_NAME, "comboId=? AND productType=?",new String[] { comboId,String.valueOf(productType)});
				break;

			case 1: // super combo
				sqlDb.delete(DBHelper.TABLE_NAME, "comboId=? AND productType=?",new String[] { comboId,String.valueOf(productType)});
				break;
			default:
				break;
			}

		} finally {
			sqlDb.close();
		}
	}

	/**
	 * Returns the browse history records, newest first.
	 */
	public List<HistoryRecord> getHistoryRecordList() {
		SQLiteOpenHelper helper = new DBHelper(mContext);
		SQLiteDatabase sqlDb;

		try {
			sqlDb = helper.getReadableDatabase();
		} catch (SQLiteException sqle) {
			Log.e(LOG_TAG, "Error while opening database", sqle);
			return null;
		}
		Cursor historyRecordCursor = null;
		List<HistoryRecord> result = null;

		try {
			// The numbered comments give positions in this projection. Values are read back
			// through getColumnIndex by name, so reordering the projection does not change which
			// value lands where.
			historyRecordCursor = sqlDb.query(DBHelper.TABLE_NAME, new String[] { PRODUCT_CODE_COL,// 0
					PRODUCT_COMBO_ID_COL,// 1
					PRODUCT_TYPE_COL,// 2
					PRODUCT_IMAGE_URL_COL,// 3
					PRODUCT_BASEPRICE_COL,// 4
					PRODUCT_CURRENTPRICE_COL,// 5
					PRODUCT_BROWSE_PROMOTION_TITLE, // 6
					PRODUCT_BROWSE_REVIEWS_COUNT,// 7
					PRODUCT_BROWSE_REVIEWS_RATING,// 8
					PRODUCT_BROWSE_IS_FREESHIPPING,// 9
					PRODUCT_BROWSE_DISCOUNT,// 10
					PRODUCT_BROWSE_REBATE_TEXT,// 11
					PRODUCT_BROWSE_ORDER_COL,// 12
					PRODUCT_BROWSE_TITLE // 13
					},
					null, null, null, null, PRODUCT_BROWSE_ORDER_COL + " DESC");
			// A null cursor leaves result null rather than empty.
			if (historyRecordCursor != null) {
				result = new ArrayList<HistoryRecord>();
				historyRecordCursor.moveToFirst();
				while (!historyRecordCursor.isAfterLast()) {

					String productCode=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_CODE_COL));
					String comboId=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_COMBO_ID_COL));
					int productType=historyRecordCursor.getInt(historyRecordCursor.getColumnIndex(PRODUCT_TYPE_COL));
					String productImageURL=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_IMAGE_URL_COL));
					String basePrice=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BASEPRICE_COL));
					String currentPrice=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_CURRENTPRICE_COL));
					String promotionTitle=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_PROMOTION_TITLE));
					String reviewCount=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_REVIEWS_COUNT));
					int rating=historyRecordCursor.getInt(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_REVIEWS_RATING));
					int freeShipping_=historyRecordCursor.getInt(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_IS_FREESHIPPING));
					boolean isFreeShipping=false;
					// Any stored value other than 1, including 0 or NULL read as 0, gives false.
					if(freeShipping_==1)
						isFreeShipping=true;
					String discount=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_DISCOUNT));
					String rebateText=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_REBATE_TEXT));
					String productTitle=historyRecordCursor.getString(historyRecordCursor.getColumnIndex(PRODUCT_BROWSE_TITLE));

					HistoryRecord historyRecord = new HistoryRecord();
					switch (productType) {
					// Subcategories keep both code and comboId but not the review or shipping
					// fields.
					case 2: // subcategory
						historyRecord.setSubCategoryInfo(productCode, comboId, productImageURL,
								basePrice, currentPrice, discount, rebateText,productTitle);
						break;

					case 0: // normal product
						// Only normal products carry promotion title, review count and rating.
						historyRecord.setNormalProductInfo(productCode, productImageURL, basePrice, currentPrice, promotionTitle, reviewCount, rating, isFreeShipping, discount, rebateText,productTitle);
						break;

					case 3: // normal combo
						// Combos are identified by comboId alone, so code is not passed.
						historyRecord.setNormalComboInfo(comboId, productImageURL, basePrice, currentPrice, discount, rebateText,productTitle);
						break;

					case 1: // super combo
						historyRecord.setSuperComboInfo(comboId, productImageURL, basePrice, currentPrice, isFreeShipping, discount, rebateText,productTitle);
						break;
					default:
						break;
					}
					result.add(historyRecord);
					historyRecordCursor.moveToNext();
				}
				historyRecordCursor.close();
				sqlDb.close();
			}
		} finally {
			if (historyRecordCursor != null) {
				historyRecordCursor.close();
			}
			if (sqlDb != null) {
				sqlDb.close();
			}
		}

		// Caps the list even if the table holds more than MAX_ITEMS rows. subList returns a view
		// backed by the full list.
		if (result != null && result.size() > MAX_ITEMS) {
			result = result.subList(0, MAX_ITEMS);
		}
		return result;
	}

	/**
	 * Sorts keys newest first, steps past the first MAX_ITEMS rows, and deletes each remaining row
	 * through deleteProduct using its own key. With 22 rows, the first loop stops after row 20,
	 * and the second loop deletes rows 21 and 22.
	 */
	private void trim() {
		SQLiteOpenHelper helper = new DBHelper(mContext);
		SQLiteDatabase sqlDb;
		try {
			sqlDb = helper.getWritableDatabase();
		} catch (SQLiteException sqle) {
			Log.e(LOG_TAG, "Error while opening database", sqle);
			return;
		}
		Cursor cursor = null;

		try {
			cursor = sqlDb.query(DBHelper.TABLE_NAME, new String[] { PRODUCT_CODE_COL, PRODUCT_COMBO_ID_COL, PRODUCT_TYPE_COL }, null,
					null, null, null, "browse_order DESC");
			// skip the newest MAX_ITEMS records, delete the rest
			int i = 0;
			// Stops early if the table has fewer rows, leaving the second loop with nothing to
			// visit.
			while (i < MAX_ITEMS && cursor.moveToNext()) {
				i++;
			}
			while (cursor.moveToNext()) {
				deleteProduct(cursor.getString(cursor.getColumnIndex(PRODUCT_CODE_COL)), cursor.getString(cursor.getColumnIndex(PRODUCT_COMBO_ID_COL)), cursor.getInt(cursor.getColumnIndex(PRODUCT_TYPE_COL)));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			sqlDb.close();
		}
	}
	
	/**
	 * Opens the history database file at version 2 and creates or recreates its single table.
	 */
	private static class DBHelper extends SQLiteOpenHelper {
		private static final String DB_NAME = "newegggoogletv.db";
		private static final int DB_VERSION = 2;
		private static final String TABLE_NAME = "history";

		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			// The composite primary key (code, comboId) is why addProduct deletes before
			// inserting.
			String sql = "CREATE TABLE " + TABLE_NAME + " (" 
					+ PRODUCT_CODE_COL + " TEXT, " 
					+ PRODUCT_COMBO_ID_COL + " TEXT, " 
					+ PRODUCT_TYPE_COL + " INTEGER, " 
					+ PRODUCT_IMAGE_URL_COL + " TEXT, "
					+ PRODUCT_BASEPRICE_COL + " TEXT, " 
					+ PRODUCT_CURRENTPRICE_COL + " TEXT, " 
					+ PRODUCT_BROWSE_TITLE + " TEXT, " 
					+ PRODUCT_BROWSE_PROMOTION_TITLE + " TEXT, " 
					+ PRODUCT_BROWSE_REVIEWS_COUNT + " TEXT, "
					+ PRODUCT_BROWSE_REVIEWS_RATING +" INTEGER, " 
					+ PRODUCT_BROWSE_IS_FREESHIPPING + " INTEGER, " 
					+ PRODUCT_BROWSE_DISCOUNT + " TEXT, " 
					+ PRODUCT_BROWSE_REBATE_TEXT + " TEXT, " 
					+ PRODUCT_BROWSE_ORDER_COL + " INTEGER," 
					+ "PRIMARY KEY" +"(" + PRODUCT_CODE_COL + "," + PRODUCT_COMBO_ID_COL + "));";
						
			Log.d(LOG_TAG, "create sql: " + sql);
			sqLiteDatabase.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
			// Any version change drops the table, so all stored history is lost on upgrade.
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(sqLiteDatabase);
		}

	}

}
