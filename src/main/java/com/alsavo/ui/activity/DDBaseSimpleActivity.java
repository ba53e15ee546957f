/*
 * Base activity whose mContext is the activity itself, set when the instance is constructed.
 */
package com.alsavo.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class DDBaseSimpleActivity extends FragmentActivity {
	protected Context mContext = this;
}
