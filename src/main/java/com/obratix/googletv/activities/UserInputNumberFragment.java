package com.obratix.googletv.activities;

/**
 * Receives the numbers typed on MainActivity's number keys while it is resumed. In any other
 * activity it receives nothing.
 */
public abstract class UserInputNumberFragment extends BetterFragment implements MainActivity.OnUserInputNumberListener {
	
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).addUserInputNumberListener(this);
		}
	}
	
	@Override
	public void onPause() {
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).removeUserInputNumberListener(this);
		}
		super.onPause();
	}
}
