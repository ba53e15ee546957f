/*
 * Adds nothing to DDBaseFragment, so subclasses get its attach-time mActivity and mContext.
 */
package com.alsavo.ui.activity;

public class DDBaseSimpleFragment extends DDBaseFragment {
}
