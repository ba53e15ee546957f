/*
 * Base fragment that keeps its host activity, as both mActivity and mContext, from onAttach on;
 * both are null before attach. onKeyDown returns false, leaving key events unconsumed unless a
 * subclass overrides it.
 */
package com.alsavo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public class DDBaseFragment extends Fragment {
	protected Activity mActivity;
	protected Context mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = activity;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
