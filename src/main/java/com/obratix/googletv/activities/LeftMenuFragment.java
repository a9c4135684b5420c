/*
 * Builds the left navigation menu, a column of radio-style buttons plus a cart badge, and runs
 * only inside MainActivity, which it subscribes to for cart quantity changes. The badge is filled
 * from the Cart singleton once the activity is created, then updated through
 * onCartQuantityChanged. On TV, focus on any menu button widens the menu and moves button content
 * right, and losing focus shrinks it back. Each animation uses an IntEvaluator subclass whose
 * evaluate applies the interpolated value to views on every frame. currentPadding and
 * currentHomePadding hold the padding each animation starts from, and only an animation's end
 * updates them.
 */
package com.obratix.googletv.activities;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.framework.widget.Cart;
import com.obratix.googletv.framework.widget.CustomRadioButton;

public class LeftMenuFragment extends BetterFragment implements View.OnFocusChangeListener,
		MainActivity.OnCartQuantityChangedListener {

	private CustomRadioButton btnHome;
	private CustomRadioButton btnBrowse;
	private CustomRadioButton btnSearch;
	private CustomRadioButton btnMore;
	private CustomRadioButton btnPurchased;
	private CustomRadioButton btnWishlist;

	private CustomRadioButton btnHistory;
	private CustomRadioButton btnCart;
	private TextView txtCartQuantity;

	/**
	 * -1 means no focus change has been seen yet, so the starting padding is not known.
	 * onFocusChange replaces it on its first call.
	 */
	private int currentPadding = -1;
	private int currentHomePadding = -1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The listener is registered in onAttach, before the badge view exists, and
		// setCartQuantity ignores calls while txtCartQuantity is null. Re-reading the cart total
		// here makes the badge show changes that arrived before the view was built.
		int cartQty = Cart.getInstance().getTotalQuantity();
		setCartQuantity(cartQty);
	}

	@Override
	public void onAttach(Activity activity) {
		// Attaching to any other activity throws at once, because the cart listener API exists
		// only on MainActivity.
		if (!(activity instanceof MainActivity))
			throw new RuntimeException("left menu fragment must in MainActivity");
		MainActivity mainActivity = (MainActivity) activity;
		mainActivity.addCartQuantityChangedListener(this);

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.left_menu, null);

		btnHome = (CustomRadioButton) view.findViewById(R.id.btn_home);
		btnBrowse = (CustomRadioButton) view.findViewById(R.id.btn_browse);
		btnSearch = (CustomRadioButton) view.findViewById(R.id.btn_search);
		btnMore = (CustomRadioButton) view.findViewById(R.id.btn_more);

		btnPurchased = (CustomRadioButton) view
				.findViewById(R.id.btn_purchased);
		btnWishlist = (CustomRadioButton) view.findViewById(R.id.btn_wishlist);

		btnHistory = (CustomRadioButton) view.findViewById(R.id.btn_history);
		btnCart = (CustomRadioButton) view.findViewById(R.id.btn_cart);
		txtCartQuantity = (TextView) view.findViewById(R.id.txt_cart_qty);

		// Focus listeners are added only on TV, so on other devices the menu keeps its collapsed
		// width and padding.
		if (NeweggGTVApp.isRunOnTV()) {
			btnHome.setOnFocusChangeListener(this);
			btnBrowse.setOnFocusChangeListener(this);
			btnSearch.setOnFocusChangeListener(this);
			btnMore.setOnFocusChangeListener(this);

			btnPurchased.setOnFocusChangeListener(this);
			btnWishlist.setOnFocusChangeListener(this);

			btnHistory.setOnFocusChangeListener(this);
			btnCart.setOnFocusChangeListener(this);
		}

		return view;
	}

	@Override
	public void onCartQuantityChanged(int quantity) {
		setCartQuantity(quantity);
	}

	/**
	 * Worked cases: 0 hides the badge, 42 shows "42", and 150 shows "99". A call made before
	 * onCreateView finds txtCartQuantity null and does nothing.
	 */
	private void setCartQuantity(int quantity) {
		if (txtCartQuantity != null) {
			if (quantity == 0) {
				txtCartQuantity.setVisibility(View.GONE);
			} else if (quantity <= 99) {
				txtCartQuantity.setVisibility(View.VISIBLE);
				txtCartQuantity.setText(String.valueOf(quantity));
			} else {
				// badge shows at most 99
				txtCartQuantity.setVisibility(View.VISIBLE);
				txtCartQuantity.setText(String.valueOf(99));
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		final int padding = getResources().getDimensionPixelSize(
				R.dimen.left_menu_padding);
		final int expandPadding = getResources().getDimensionPixelSize(
				R.dimen.left_menu_expand_padding);
		final int homePadding = getResources().getDimensionPixelSize(
				R.dimen.left_menu_home_padding);
		final int homeExpandPadding = getResources().getDimensionPixelSize(
				R.dimen.left_menu_home_expand_padding);
		// The first focus event guesses the start state from its direction. Gaining focus assumes
		// the menu was collapsed, and losing focus assumes it was expanded.
		if (currentPadding == -1) {
			currentPadding = hasFocus ? padding : expandPadding;
		}

		if (currentHomePadding == -1) {
			currentHomePadding = hasFocus ? homePadding : homeExpandPadding;
		}

		// getView() returns the root inflated in onCreateView, so the whole menu's width is
		// animated.
		final View v1 = getView();
		if (hasFocus) {
			// Starts from the width currently measured on screen, not from a stored value, so the
			// width animation picks up wherever the view is now.
			ValueAnimator widthAnimator = ValueAnimator.ofObject(
					new WidthEvaluator(v1),
					v1.getWidth(),
					getResources().getDimensionPixelSize(
							R.dimen.left_menu_expand_size));
			ValueAnimator paddingAnimator = ValueAnimator.ofObject(
					new PaddingEvaluator(), currentPadding, expandPadding);
			ValueAnimator homePaddingAnimator = ValueAnimator.ofObject(
					new HomePaddingEvaluator(), currentHomePadding,
					homeExpandPadding);

			// currentPadding changes only on end. A cancelled animation leaves the old value, and
			// the next animation starts from it.
			paddingAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					currentPadding = expandPadding;
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});

			homePaddingAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					currentHomePadding = homeExpandPadding;
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});

			// All three animators start together with the default duration, so width and padding
			// move in step.
			widthAnimator.start();
			paddingAnimator.start();
			homePaddingAnimator.start();
		} else {
			// Collapse branch: the same three animations run toward the non-expanded dimensions.
			ValueAnimator widthAnimator = ValueAnimator.ofObject(
					new WidthEvaluator(v1),
					v1.getWidth(),
					getResources()
							.getDimensionPixelSize(R.dimen.left_menu_size));
			ValueAnimator paddingAnimator = ValueAnimator.ofObject(
					new PaddingEvaluator(), currentPadding, padding);
			ValueAnimator homePaddingAnimator = ValueAnimator.ofObject(
					new HomePaddingEvaluator(), currentHomePadding,
					homePadding);
			paddingAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					currentPadding = padding;
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});

			homePaddingAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					currentHomePadding = homePadding;
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});

			widthAnimator.start();
			paddingAnimator.start();
			homePaddingAnimator.start();
		}
	}

	/**
	 * Only left padding is set; top, right and bottom are forced to 0.
	 */
	private void setButtonPadding(View btn, int padding) {
		btn.setPadding(padding, 0, 0, 0);
	}

	/**
	 * Static class: it reaches the menu only through the view passed to its constructor.
	 */
	private static class WidthEvaluator extends IntEvaluator {

		private View v;

		public WidthEvaluator(View v) {
			this.v = v;
		}

		@Override
		public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
			// Example: fraction 0.5, start 100, end 300 gives 200. lp.width becomes 200, and
			// setLayoutParams is called again so the view is laid out at the new width.
			int num = (Integer) super.evaluate(fraction, startValue, endValue);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.width = num;
			v.setLayoutParams(lp);
			return num;
		}

	}

	/**
	 * Non-static so it can reach the button fields. It pads the first child of every button except
	 * Home, which uses separate dimensions.
	 */
	private class PaddingEvaluator extends IntEvaluator {

		@Override
		public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
			int num = (Integer) super.evaluate(fraction, startValue, endValue);
			setButtonPadding(btnBrowse.getChildAt(0), num);
			setButtonPadding(btnSearch.getChildAt(0), num);
			setButtonPadding(btnMore.getChildAt(0), num);
			setButtonPadding(btnPurchased.getChildAt(0), num);
			setButtonPadding(btnWishlist.getChildAt(0), num);
			setButtonPadding(btnHistory.getChildAt(0), num);
			setButtonPadding(btnCart.getChildAt(0), num);
			return num;
		}
	}

	/**
	 * Home has its own padding dimensions, so its padding runs as a separate animation with its
	 * own start value.
	 */
	private class HomePaddingEvaluator extends IntEvaluator {

		@Override
		public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
			int num = (Integer) super.evaluate(fraction, startValue, endValue);
			setButtonPadding(btnHome.getChildAt(0), num);
			return num;
		}
	}
}
