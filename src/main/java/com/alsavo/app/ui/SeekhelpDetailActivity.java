/*
 * Hosts the seek-help detail screen. It reads a SeekhelpDetailBean from the SEEKHELP_DATA extra
 * and asks SeekhelpHelper for the fragment that matches the current module's ui setting. It passes
 * the bean to that fragment as an argument and adds it into root_view. If no fragment matches, a
 * toast is shown and the page stays empty.
 */
package com.alsavo.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.alsavo.commons.bean.SeekhelpDetailBean;
import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.activity.DDBaseFragment;
import com.alsavo.ui.activity.DDBaseSimpleActivity;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.helper.SeekhelpHelper;
import com.hoge.apploaxmoslfx.R;

public class SeekhelpDetailActivity extends DDBaseSimpleActivity {
    private Fragment detailFragment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_seekhelp_detail);
        SeekhelpDetailBean detail = (SeekhelpDetailBean) getIntent().getSerializableExtra(SeekhelpHelper.SEEKHELP_DATA);
        DDModule module = SeekhelpHelper.getModule();
        detailFragment = SeekhelpHelper.getDetailFragment(module.ui);
        if (detailFragment == null) {
            DDToast.showToast(mContext, "模块未配置");
        } else {
            Bundle data = new Bundle();
            data.putSerializable(SeekhelpHelper.SEEKHELP_DATA, detail);
            detailFragment.setArguments(data);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of the transaction possibly not being restored.
            getSupportFragmentManager().beginTransaction().add(com.alsavo.base.R.id.root_view, detailFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to the fragment first, but its return value is ignored, so
        // super's default back handling runs in every case. The cast requires the helper's
        // fragment to be a DDBaseFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK && detailFragment != null) {
            ((DDBaseFragment)detailFragment).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
