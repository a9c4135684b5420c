/*
 * Shows a price as separate text pieces: a minus sign, a currency prefix, the integer part and a
 * smaller two-digit decimal part, with optional strike-through line views. All of them come from
 * an inflated layout that becomes the only child of this horizontal LinearLayout. initStyle reads
 * size, color, bold and strike-through from styled attributes, falling back to resource defaults,
 * and applies them to every piece. setPrice formats a double and passes the string to setText,
 * which splits it at the first dot. setText reads mTextSize and the integer strike line's
 * visibility, so size and strike settings made before it shape the line width and decimal line.
 */
package com.obratix.googletv.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratix.googletv.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceTextView extends LinearLayout
{
    /**
     * Decimal size as a share of the main size: a 40px price gets a 24px decimal part.
     */
    private final float DECIMAL_RATE = 0.6f;
    /**
     * Currency size as a share of the main size: 40px gives 36px.
     */
    private final float CURRENCY_RATE = 0.9f;
    /**
     * Number of decimal digits setText pads or cuts to.
     */
    private final int DECIMAL_COUNT = 2;
    
    /**
     * Written into the currency view once in initStyle; no other method sets that view's text.
     */
    private static final String PREFIX = "";

    /**
     * Inflated with a null parent, so the layout root's layout_ attributes are not applied;
     * addView at the end of initStyle gives it this layout's default params.
     */
    private LinearLayout mContainer;

    private TextView mMinus;
    private TextView mCurrency;
    private TextView mPriceInt;
    private TextView mPriceDecimal;
    /**
     * The two strike lines are TextViews drawn only through their background color and visibility.
     */
    private TextView mIntPriceLine;
    private TextView mDecimalPriceLine;

    /**
     * Always in pixels, whether set from attributes or from setTextSize.
     */
    private float mTextSize;
    private int mTextColor;
    private boolean mTextBlod;
    /**
     * Read only in initStyle; strikeThru changes the line views directly and leaves this field as
     * it was.
     */
    private boolean mStrikeThruText;
    
    /**
     * Exposes the integer view so callers can style it beyond the setters here.
     */
    public TextView getPriceInt()
    {
        return mPriceInt;
    }
    
    public PriceTextView(Context context)
    {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Passes 0 as the default style attribute for layouts that give no style.
        initStyle(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initStyle(context, attrs, defStyle);
    }

    @SuppressWarnings("ResourceAsColor")
    @SuppressLint("NewApi")
    private void initStyle(Context context, AttributeSet attrs, int defStyle)
    {
        this.setOrientation(HORIZONTAL);
        
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.price_text_view, null);

        mMinus = (TextView) mContainer.findViewById(R.id.price_text_view_minus);
        mCurrency = (TextView) mContainer.findViewById(R.id.price_text_view_currency);
        mPriceInt = (TextView) mContainer.findViewById(R.id.price_text_view_integral_price);
        mPriceDecimal = (TextView) mContainer.findViewById(R.id.price_text_view_decimal_price);
        mIntPriceLine = (TextView) mContainer.findViewById(R.id.price_text_view_line_integral);
        mDecimalPriceLine = (TextView) mContainer.findViewById(R.id.price_text_view_line_decimal);

        Resources res = getResources();

        float defaultTextSize = res.getDimension(R.dimen.pricetextview_default_text_size);
        int defaultTextColor = res.getColor(R.color.pricetextview_default_text_color);
        boolean defaultStrikeThruText = res.getBoolean(R.bool.pricetextview_default_strike_thru_text);

        // defStyle is the default style attribute and 0 the default style resource; the array is
        // read before recycle further down.
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView, defStyle, 0);

        // Indices into the PriceTextView styleable: text size, text color, strike-through, bold
        mTextSize = type.getDimension(0, defaultTextSize);
        mTextColor = type.getColor(1, defaultTextColor);
        // Bold is applied through setTextBlod, which also sets the typeface of both line views.
        mTextBlod = type.getBoolean(3, false);
        mStrikeThruText = type.getBoolean(2, defaultStrikeThruText);
        this.setTextBlod(mTextBlod);
        
        // Sizes use COMPLEX_UNIT_PX because getDimension already returns pixels.
        mCurrency.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * CURRENCY_RATE);
        mPriceInt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mPriceDecimal.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * DECIMAL_RATE);
        mMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        mMinus.setTextColor(mTextColor);
        mCurrency.setTextColor(mTextColor);
        mCurrency.setGravity(Gravity.CENTER);
        mPriceInt.setTextColor(mTextColor);
        mPriceInt.setGravity(Gravity.CENTER);
        mPriceDecimal.setTextColor(mTextColor);

        // The strike lines take the text color so they match the digits.
        mIntPriceLine.setBackgroundColor(mTextColor);
        mDecimalPriceLine.setBackgroundColor(mTextColor);

        mCurrency.setText(PriceTextView.PREFIX);

        // Recycled only after the last attribute read above.
        type.recycle();

        // INVISIBLE rather than GONE keeps the lines' space in the layout, so showing them later
        // does not shift the digits.
        if (!mStrikeThruText)
        {
            mIntPriceLine.setVisibility(View.INVISIBLE);
            mDecimalPriceLine.setVisibility(View.INVISIBLE);
        }

        setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer);
    }

    /**
     * Takes sp, while the constructor sets pixel sizes. mTextSize keeps the new size in pixels for
     * getTextSize and the strike line width.
     */
    public void setTextSize(float size)
    {
        // Converts sp to px with the display's scaled density; at a scale of 1.5, 20sp gives 30px.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * CURRENCY_RATE);
        mPriceInt.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mPriceDecimal.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * DECIMAL_RATE);
        mMinus.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public float getTextSize()
    {
        return mTextSize;
    }

    public void setTextColor(int color)
    {
        mMinus.setTextColor(color);
        mCurrency.setTextColor(color);
        mPriceInt.setTextColor(color);
        mPriceDecimal.setTextColor(color);
        mIntPriceLine.setBackgroundColor(color);
        mDecimalPriceLine.setBackgroundColor(color);
    }

    /**
     * Applies to all six views, the line views included.
     */
    public void setTextBlod(boolean isBlod)
    {
        mMinus.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mCurrency.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mPriceInt.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mPriceDecimal.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mIntPriceLine.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mDecimalPriceLine.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
    
    /**
     * Toggles both lines between VISIBLE and INVISIBLE, never GONE.
     */
    public void strikeThru(boolean strike)
    {
        if (strike)
        {
            mIntPriceLine.setVisibility(View.VISIBLE);
            mDecimalPriceLine.setVisibility(View.VISIBLE);
        }
        else
        {
            mIntPriceLine.setVisibility(View.INVISIBLE);
            mDecimalPriceLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the CENTER_VERTICAL gravity from initStyle with RIGHT alone.
     */
    public void setRealignRight()
    {
        setGravity(Gravity.RIGHT);
    }

    public void setText(String data)
    {

        // Index just past the first dot, or 0 when there is no dot, so the test below is true only
        // if a dot exists.
        int dotPosition = data.indexOf('.') + 1;

        String interger = data;

        if (dotPosition > 0)
        {
            // The integer text keeps the dot: "12.5" gives "12." and decimal "5", padded to "50".
            interger = data.substring(0, dotPosition);
            if (dotPosition == 1)
            {
                // A leading dot gets a zero: ".5" shows as "0." and "50".
                interger = "0" + interger;
            }
            
            String decimal = data.substring(dotPosition);
            // "12." gives "00"; "1.999" keeps "99", cut and not rounded.
            if (decimal.length() < 1)
            {
                decimal = "00";
            }
            else if (decimal.length() < DECIMAL_COUNT)
            {
                decimal += "0";
            }
            else if (decimal.length() > DECIMAL_COUNT)
            {
                decimal = decimal.substring(0, DECIMAL_COUNT);
            }

            mPriceDecimal.setVisibility(View.VISIBLE);
            // The decimal line copies the integer line's visibility, so both strike together.
            mDecimalPriceLine.setVisibility(mIntPriceLine.getVisibility());
            mPriceDecimal.setText(decimal);
            
            // Estimates the integer width as half the text size per character, dot included: "12."
            // at 40px gives 60px. Only this branch sets it.
            mIntPriceLine.setWidth((int)(interger.length() * mTextSize / 2));
        }
        else
        {
            // A later call with a dot shows the decimal text again, and its strike line follows
            // the integer strike line.
            mPriceDecimal.setVisibility(View.GONE);
            mDecimalPriceLine.setVisibility(View.GONE);
        }

        mPriceInt.setText(interger);

        this.invalidate();
    }
    
    /**
     * Covers the integer, currency and decimal views; the minus sign and line views keep their
     * typeface.
     */
    public void setPriceTextStyle(Typeface type)
    {
        mPriceInt.setTypeface(type);
        mCurrency.setTypeface(type);
        mPriceDecimal.setTypeface(type);
    }

    /**
     * The minus sign is shown only for a negative price. "#.00" always prints two decimals and
     * drops a zero integer part: 0.5 becomes ".50", which setText shows as "0.50". The format
     * always uses '.' as the decimal separator, whatever the default locale.
     */
    public void setPrice(double price)
    {
        if (price < 0)
        {
            mMinus.setVisibility(View.VISIBLE);
        }
        else
        {
            mMinus.setVisibility(View.GONE);
        }
        
        // The absolute value is formatted, so the text never holds a minus and only mMinus shows
        // the sign.
        double p = (price < 0) ? -price : price;
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // With no grouping in the pattern, -1234.567 shows the minus and "1234.57".
        setText(df.format(p));
    }
}
