/*
 * Lets the user edit the promotion codes of cart data passed in under MyCart_REQUEST_PARAM, shown
 * as one comma-separated text that starts with the codes already on the cart. The Done button or
 * the Enter key submits: the text is split into trimmed codes, more than five are refused, and the
 * rest are stored on the cart data and sent to CartService.generateCartInfo on a background task.
 * If the returned body has an empty promo-code message, the new cart is returned under
 * MyCart_RESULT_PARAM with RESULT_OK and the activity finishes. Otherwise the message, or an
 * exception description, is shown as a toast and the screen stays open for another try.
 */
package com.obratix.googletv.activities.checkout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.entity.cart.ShoppingCartMsg;
import com.obratix.googletv.entity.cart.UIShoppingCartDataInfo;
import com.obratix.googletv.entity.cart.UIShoppingCartInfo;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.StringUtil;
import com.obratix.googletv.webservice.CartService;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeActivity extends BetterActivity {

    public static final String MyCart_REQUEST_PARAM = "CHECKOUT_REQUEST_PARAM";
    public static final String MyCart_RESULT_PARAM = "CHECKOUT_RESULT_PARAM";

    /**
     * Must be present in the launching intent, because FillData reads it at once; SubmitData
     * changes its promotion list in place.
     */
    private UIShoppingCartDataInfo m_CheckouData;
    private TextView textViewTip;
    private EditText editTextPromoCode;

    private ProgressDialog mProgressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.promo_code);

        this.m_CheckouData = (UIShoppingCartDataInfo) getIntent().getSerializableExtra(MyCart_REQUEST_PARAM);

        this.textViewTip = (TextView) this.findViewById(R.id.textView_tip);
        this.editTextPromoCode = (EditText) this.findViewById(R.id.editText_PromoCode);
        Button doneButoon = (Button) this.findViewById(R.id.button_Done);
        doneButoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SubmitData(m_CheckouData);
            }
        });
        
        
        // Any focus change, whether gained or lost, sets the same tip text.
        this.editTextPromoCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                textViewTip.setText(R.string.tip_promoCode_PromoCode);
            }
        });

        this.editTextPromoCode.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter submits and is consumed; the matching key-up returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SubmitData(m_CheckouData);
                    return true;
                }

                return false;
            }
        });

        this.FillData(this.m_CheckouData);
    }

    /**
     * Joins codes with commas and no spaces, e.g. ["A","B","C"] gives "A,B,C"; a null or empty
     * list gives an empty field.
     */
    private void FillData(UIShoppingCartDataInfo checkouData) {

        String p = "";
        List<String> promoCodeList = checkouData.getPromotionCodeList();
        if (promoCodeList != null && promoCodeList.size() > 0) {
            for (int i = 0; i < promoCodeList.size(); i++) {

                if (i == promoCodeList.size() - 1) {

                    p += promoCodeList.get(i);
                } else {

                    p += promoCodeList.get(i) + ",";
                }
            }
        }

        this.editTextPromoCode.setText(p);
    }

    private void SubmitData(UIShoppingCartDataInfo checkouData) {

        // " A, ,B ," yields ["A","B"] because each piece is trimmed and blanks are dropped; an
        // empty field yields an empty list, which is still sent.
        String[] promoCodes = this.editTextPromoCode.getText().toString().split(",");
        ArrayList<String> promoCodeList = new ArrayList<String>();

        for (int i = 0; i < promoCodes.length; i++) {

            String p = promoCodes[i].trim();
            if (p.length() > 0) {

                promoCodeList.add(p);
            }
        }
        // Duplicates are not removed and count toward the limit of five; the check returns before
        // the cart data is changed.
        if (promoCodeList.size() > 5) {

            Toast.makeText(PromoCodeActivity.this, R.string.tip_promoCode_MaxError, Toast.LENGTH_SHORT).show();
            return;
        }

        // The list is stored before verification, so the activity's cart data keeps the new codes
        // even if the server rejects them.
        checkouData.setPromotionCodeList(promoCodeList);

        AsyncTask<UIShoppingCartDataInfo, Void, UIShoppingCartInfo> task = new AsyncTask<UIShoppingCartDataInfo, Void, UIShoppingCartInfo>() {

            String mErrorMessage = null;

            @Override
            protected void onPreExecute() {

                mProgressDialog = new ProgressDialog(PromoCodeActivity.this, 0);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage("Promo code Verifing...");
                mProgressDialog.show();
            }

            @Override
            protected UIShoppingCartInfo doInBackground(UIShoppingCartDataInfo... params) {

                try {

                    CartService service = new CartService();
                    ShoppingCartMsg result = service.generateCartInfo(params[0]);
                    // A non-empty promo-code message in the body means the codes were not
                    // accepted; it becomes the toast text and null is returned.
                    if (StringUtil.isEmpty(result.getBody().getPCodeRelateMessage())) {

                        return result.getBody();
                    } else {

                        this.mErrorMessage = result.getBody().getPCodeRelateMessage();
                    }
                } catch (Exception ex) {

                    this.mErrorMessage = ExceptionUtil.getErrorDescription(ex);
                }

                return null;
            }

            @Override
            protected void onPostExecute(UIShoppingCartInfo result) {

                if (mProgressDialog != null) {

                    mProgressDialog.dismiss();
                }

                // The error is checked first, so a failed verification never returns a result and
                // the activity stays open.
                if (this.mErrorMessage != null) {

                    Toast.makeText(PromoCodeActivity.this, this.mErrorMessage, Toast.LENGTH_LONG).show();
                } else if (result != null) {

                    Intent intent = new Intent();
                    intent.putExtra(MyCart_RESULT_PARAM, result);
                    setResult(RESULT_OK, intent);
                    PromoCodeActivity.this.finish();
                }
            }
        };

        AsyncTaskUtil.execute(task, checkouData);
    }
    
    /**
     * Dismisses a dialog left by an unfinished verification so it is not left attached to a
     * destroyed window.
     */
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	if(this.mProgressDialog != null){
    		this.mProgressDialog.dismiss();
    		this.mProgressDialog = null;
    	}
    }
}
