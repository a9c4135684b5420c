/*
 * Keeps a shopping cart of single products and combos in a local SQLite table, with an in-memory
 * copy for reads. There is one shared instance, and install(context) must run first because it
 * supplies the context and does the first load. Each add path, remove, empty and setQuantity
 * writes to the table, then calls refresh. refresh rereads every row into mItems and broadcasts
 * the total quantity. Rows are matched by a product type code plus a product code, a combo id, or
 * both. Promo codes are kept apart from the table, as one comma-joined string in shared
 * preferences.
 */
package com.obratix.googletv.framework.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obratix.googletv.entity.cart.CartItem;
import com.obratix.googletv.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Cart {
    public static final String NUMBER_CHANGED_ACTION = "com.obratix.cartnumberchanged";
    public static final String NUMBER = "NUMBER";
    public static final String PROMO_CODE_SHARED_PREFERENCE_KEY = "PROMO_CODE_SHARED_PREFERENCE_KEY";
    public static final String PROMO_CODE_LIST_KEY ="PROMO_CODE_LIST_KEY";
    
    private static final String LOG_TAG = "Cart";
    /**
     * Created eagerly, but it has no context and no items until install is called.
     */
    private static final Cart instance = new Cart();
    /**
     * Column names shared by every query and by the CREATE statement in DBHelper.
     */
    private static final String CART_COMBO_ID_COL = "comboid";
    private static final String CART_PRODUCT_CODE_COL = "productcode";
    private static final String CART_QUANTITY_COL = "quantity";
    private static final String CART_PRODUCT_TYPE = "producttype";
    private static final String CART_IMAGE_URL_COL = "imageurl";

    /**
     * Set to true after every write and every refresh; only setStale can clear it, so callers
     * decide when to reset it.
     */
    private boolean mIsStale = false;
    private Context mContext;
    /**
     * Snapshot of the table that refresh replaces whole; null until install runs.
     */
    private ArrayList<CartItem> mItems;

    private Cart() {
    }

    /**
     * Must be called before any member that touches the database or the items, since mContext and
     * mItems are only set here; the first load also sends a broadcast.
     */
    public void install(Context context) {
        this.mContext = context;
        refresh();
    }

    public static Cart getInstance() {
        return instance;
    }

    public boolean isStale() {
        return mIsStale;
    }
    public void setStale(boolean isStale){
    	mIsStale = isStale;
    }

    /**
     * producttype:0 separate product,3 Merchantsale combo,1 Super Combo,2 in
     * Super Combo
     */
    public CartItem get(String productCode, int comboId, int productType) {
        CartItem cartItem = null;
        for (CartItem item : mItems) {
            // Type 0 needs a matching code and a stored type of 0. Types 1 and 3 match on combo id
            // alone, whatever the stored type. Type 2 needs both combo id and code. Any other type
            // matches nothing, so the result is null.
            switch (productType) {
            case 0:
                if ((!StringUtil.isEmpty(item.getItemCode()))
                        && (item.getItemCode().equals(productCode)) && (item.getProductType() == 0)) {
                    cartItem = item;
                }
                break;
            case 1:
                if (item.getComboId() == comboId) {
                    cartItem = item;
                }
                break;
            case 2:
                if ((!StringUtil.isEmpty(item.getItemCode())) && item.getComboId() == comboId
                        && (item.getItemCode().equals(productCode))) {
                    cartItem = item;
                }
                break;
            case 3:
                if (item.getComboId() == comboId) {
                    cartItem = item;
                }
                break;
            }

            // The first matching item wins, and the scan stops there.
            if (cartItem != null) {
                break;
            }
        }
        return cartItem;
    }

    public void addNormalProductToCart(String productCode, String imageurl) {
        // Single products are stored with combo id -1, so they are found by code and type only.
        this.add(productCode, -1, 0, imageurl);
    }

    public void addNormalComboToCart(int comboId, String imageurl) {
        // Combo rows carry a null product code and are found by combo id alone.
        this.add(null, comboId, 3, imageurl);
    }

    public void addSuCategoryComboToCart(String productCode, int comboId, String imageurl) {
        this.add(productCode, comboId, 2, imageurl);
    }

    public void addSuperComboToCart(int comboId, String imageurl) {
        this.add(null, comboId, 1, imageurl);
    }

    /**
     * Adding an existing line adds one to its quantity through setQuantity; otherwise a new row
     * with quantity 1 is inserted. Both paths end in refresh.
     */
    private void add(String productCode, int comboId, int productType, String imageurl) {
        final CartItem item = get(productCode, comboId, productType);

        if (item != null) {
            setQuantity(productCode, comboId, productType, item.getQuantity() + 1);
        } else {

            // A new helper is made on each call; if the open fails, the error is logged and the
            // call returns with no change to memory and no broadcast.
            final SQLiteOpenHelper helper = new DBHelper(mContext);
            SQLiteDatabase db;

            try {
                db = helper.getWritableDatabase();
            } catch (SQLiteException sqle) {
                Log.e(LOG_TAG, "Error while opening database", sqle);
                return;
            }

            try {

                final ContentValues values = new ContentValues();
                values.put(CART_PRODUCT_CODE_COL, productCode);
                values.put(CART_COMBO_ID_COL, comboId);
                values.put(CART_PRODUCT_TYPE, productType);
                values.put(CART_QUANTITY_COL, 1);
                values.put(CART_IMAGE_URL_COL, imageurl);
                db.insert(DBHelper.TABLE_NAME, null, values);

            } finally {
                // Closing in finally releases the handle even if the insert throws.
                db.close();
            }

            mIsStale = true;
            refresh();
        }
    }

    /**
     * Types 1 and 3 delete every row with that combo id, so type-2 rows sharing the id go too.
     * Type 0 deletes by code with stored type 0. Any other type deletes nothing but still
     * refreshes.
     */
    public void remove(String productCode, int comboId, int productType) {
        final SQLiteOpenHelper helper = new DBHelper(mContext);
        SQLiteDatabase db;

        try {
            db = helper.getWritableDatabase();
        } catch (SQLiteException sqle) {
            Log.e(LOG_TAG, "Error while opening database", sqle);
            return;
        }

        try

        {
            switch (productType) {
            case 3:
                db.delete(DBHelper.TABLE_NAME, CART_COMBO_ID_COL + "=?", new String[] { String.valueOf(comboId) });
                break;
            case 1:
                db.delete(DBHelper.TABLE_NAME, CART_COMBO_ID_COL + "=?", new String[] { String.valueOf(comboId) });
                break;
            case 2:
                db.delete(DBHelper.TABLE_NAME, CART_COMBO_ID_COL + "=? AND " + CART_PRODUCT_CODE_COL + "=?",
                        new String[] { String.valueOf(comboId), productCode });
                break;
            case 0:
                db.delete(DBHelper.TABLE_NAME, CART_PRODUCT_CODE_COL + "=? AND " + CART_PRODUCT_TYPE + "=?",
                        new String[] { productCode, String.valueOf(productType) });
                break;
            }
        } finally {
            db.close();
        }

        mIsStale = true;
        refresh();
    }

    /**
     * Deletes every row, then refreshes, which broadcasts a total of 0.
     */
    public void empty() {
        final SQLiteOpenHelper helper = new DBHelper(mContext);
        SQLiteDatabase db;

        try {
            db = helper.getWritableDatabase();
        } catch (SQLiteException sqle) {
            Log.e(LOG_TAG, "Error while opening database", sqle);
            return;
        }

        try {
            db.delete(DBHelper.TABLE_NAME, null, null);

        } finally {
            db.close();
        }

        mIsStale = true;
        refresh();
    }

    /**
     * producttype:0 separate product,3 Merchant sale combo,1 Super Combo,2 in Super
     * Combo
     */
    public void setQuantity(String productCode, int comboId, int productType, int quantity) {
        final SQLiteOpenHelper helper = new DBHelper(mContext);
        SQLiteDatabase db;

        try {
            db = helper.getWritableDatabase();
        } catch (SQLiteException sqle) {
            Log.e(LOG_TAG, "Error while opening database", sqle);
            return;
        }

        try {
            // The quantity is written as given, with no range check, so 0 or negative values stay
            // as rows. As in remove, types 1 and 3 update every row with that combo id. Example:
            // add on an item at quantity 2 calls this with 3.
            final ContentValues values = new ContentValues(1);
            values.put(CART_QUANTITY_COL, quantity);
            switch (productType) {
            case 3:
                // normal combo
                db.update(DBHelper.TABLE_NAME, values, CART_COMBO_ID_COL + "=?",
                        new String[] { String.valueOf(comboId) });
                break;
            case 1:
                // super combo
                db.update(DBHelper.TABLE_NAME, values, CART_COMBO_ID_COL + "=?",
                        new String[] { String.valueOf(comboId) });
                break;
            case 2:
                // su category combo
                db.update(DBHelper.TABLE_NAME, values, CART_COMBO_ID_COL + "=? AND " + CART_PRODUCT_CODE_COL + "=?",
                        new String[] { String.valueOf(comboId), productCode });
                break;
            case 0:
                // normal product
                db.update(DBHelper.TABLE_NAME, values, CART_PRODUCT_CODE_COL + "=? AND "+CART_PRODUCT_TYPE + "=?",
                        new String[] { productCode, String.valueOf(productType) });
                break;
            }
        } finally {
            db.close();
        }

        mIsStale = true;
        refresh();
    }

    /**
     * Sums the quantities of the copied items; rows of 2 and 3 give 5, and an empty cart gives 0.
     */
    public int getTotalQuantity() {
        int totalQuantity = 0;
        if (getItems() != null) {
            for (CartItem item : getItems()) {
                totalQuantity += item.getQuantity();
            }
        }

        return totalQuantity;
    }

    public ArrayList<CartItem> getItems() {
        // Copies of the items: a caller's edits change the cart only through the methods above.
        ArrayList<CartItem> items = new ArrayList<CartItem>();
        for (CartItem item : mItems) {
            CartItem copy = new CartItem();
            copy.setItemCode(item.getItemCode());
            copy.setComboId(item.getComboId());
            copy.setProductType(item.getProductType());
            copy.setQuantity(item.getQuantity());
            copy.setImageUrl(item.getImageUrl());
            items.add(copy);
        }
        return items;
    }

    /**
     * Rebuilds mItems from all table rows in the order the query returns them, marks the cart
     * stale and broadcasts the total. If the open fails, the previous list is kept (or an empty
     * one on the first load) and no broadcast is sent.
     */
    private void refresh() {
        final SQLiteOpenHelper helper = new DBHelper(mContext);
        SQLiteDatabase db;

        try {

            db = helper.getReadableDatabase();
            // The new list is made only after the database opens, so the old snapshot survives a
            // failed open.
            mItems = new ArrayList<CartItem>();

        } catch (SQLiteException sqle) {

            Log.e(LOG_TAG, "Error while opening database", sqle);
            if (mItems == null) {
                mItems = new ArrayList<CartItem>();
            }
            return;
        }

        Cursor cursor = null;
        try {
            cursor = db.query(DBHelper.TABLE_NAME, new String[] { CART_PRODUCT_CODE_COL, CART_COMBO_ID_COL,
                    CART_PRODUCT_TYPE, CART_QUANTITY_COL, CART_IMAGE_URL_COL }, null, null, null, null, null, null);

            if (cursor != null) {
                // On an empty table moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and the list stays empty.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    String productCode = cursor.getString(cursor.getColumnIndex(CART_PRODUCT_CODE_COL));
                    int comboId = cursor.getInt(cursor.getColumnIndex(CART_COMBO_ID_COL));
                    int productType = cursor.getInt(cursor.getColumnIndex(CART_PRODUCT_TYPE));
                    int quantity = cursor.getInt(cursor.getColumnIndex(CART_QUANTITY_COL));
                    String imageUrl = cursor.getString(cursor.getColumnIndex(CART_IMAGE_URL_COL));

                    CartItem item = new CartItem();
                    item.setItemCode(productCode);
                    item.setComboId(comboId);
                    item.setProductType(productType);
                    item.setQuantity(quantity);
                    item.setImageUrl(imageUrl);
                    mItems.add(item);
                    cursor.moveToNext();
                }
                cursor.close();
                db.close();
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        mIsStale = true;

        sendCartNumberChangedBroadcast();

    }

    /**
     * The NUMBER extra is the sum of quantities, not the row count; one product at quantity 3
     * sends 3.
     */
    private void sendCartNumberChangedBroadcast() {
        Intent intent = new Intent(NUMBER_CHANGED_ACTION);
        intent.putExtra(NUMBER, getTotalQuantity());
        mContext.sendBroadcast(intent);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Serialises the in-memory list, not the table.
        String json = gson.toJson(mItems);
        return json;
    }

    /**
     * The table has no key or unique constraint; one row per code or combo is kept only because
     * add looks the item up with get first.
     */
    private static class DBHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "newegg_cart.db";
        private static final int DB_VERSION = 1;
        private static final String TABLE_NAME = "cart";

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            final String createSql = "CREATE TABLE " + TABLE_NAME + " (" + CART_PRODUCT_CODE_COL + " TEXT, "
                    + CART_COMBO_ID_COL + " INTEGER, " + CART_PRODUCT_TYPE + " INTEGER, " + CART_QUANTITY_COL
                    + " INTEGER, " + CART_IMAGE_URL_COL + " TEXT);";
            Log.d(LOG_TAG, "create sql: " + createSql);
            sqLiteDatabase.execSQL(createSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // Rows are dropped and the table recreated, so stored cart contents are lost whenever
            // DB_VERSION goes up.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * Codes are stored as one comma-joined string: ["A","B"] builds ",A,B", and replaceFirst drops
     * the leading comma to give "A,B". The result is the commit result. A null or empty list
     * clears every key in this preferences file and returns false.
     */
    public boolean savePromoCode(List<String> promoCodeList, Context context) {

        boolean result = false;
        SharedPreferences settings = context.getSharedPreferences(PROMO_CODE_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);

        if (promoCodeList != null && promoCodeList.size() > 0) {
            StringBuilder s = new StringBuilder("");
            for (int i = 0; i < promoCodeList.size(); i++) {
                s.append("," + promoCodeList.get(i));
            }
            String promoCodeArray = s.toString().replaceFirst(",", "");
            result = settings.edit().putString(PROMO_CODE_LIST_KEY, promoCodeArray).commit();

        } else {
            settings.edit().clear().commit();
            return result;
        }

        return result;
    }

    /**
     * Splits the stored string on commas, so a code containing a comma comes back as separate
     * entries. Returns null when nothing is stored. The list from Arrays.asList is fixed-size, so
     * callers cannot add to it or remove from it.
     */
    public List<String> getPromoCode(Context context) {
        List<String> promoCodeList = null;

        SharedPreferences settings = context.getSharedPreferences(PROMO_CODE_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        String promoCodeListStr = settings.getString(PROMO_CODE_LIST_KEY, null);
        if (!StringUtil.isEmpty(promoCodeListStr)) {
            String[] promoCodeArray = promoCodeListStr.split(",");
            promoCodeList = Arrays.asList(promoCodeArray);
        }

        return (promoCodeList);
    }
}
