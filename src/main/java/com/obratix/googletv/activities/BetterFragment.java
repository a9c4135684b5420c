package com.obratix.googletv.activities;

import android.support.v4.app.Fragment;

public abstract class BetterFragment extends Fragment{
	
	@Override
	public void onDestroyView() {
		// nullify all background drawables in the entire view hierarchy
		ViewHelper.nullViewDrawablesRecursive(getView());
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		// Only a request to the VM, made on every pause and resume.
		System.gc();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		System.gc();
		super.onResume();
	}
}
