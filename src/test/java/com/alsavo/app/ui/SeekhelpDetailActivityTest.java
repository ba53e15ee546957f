/*
 * Opens SeekhelpDetailActivity under Robolectric with a detail bean under SEEKHELP_DATA. It checks
 * that the screen shows the item, starts SeekhelpCommentCreate with a "main" comment on it and
 * shows a returned comment. It also checks that a module ui value without a detail fragment gives
 * a toast.
 */
package com.alsavo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alsavo.commons.bean.SeekhelpCommentBean;
import com.alsavo.commons.bean.SeekhelpDetailBean;
import com.alsavo.ui.helper.SeekhelpHelper;
import com.hoge.apploaxmoslfx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeekhelpDetailActivityTest {
	private Activity start() {
		SeekhelpDetailBean detail = new SeekhelpDetailBean();
		detail.id = "7";
		detail.title = "路灯坏了";
		// The item's id "7" is what the comment bean later carries as cid.
		return Robolectric.buildActivity(SeekhelpDetailActivity.class,
				new Intent().putExtra(SeekhelpHelper.SEEKHELP_DATA, detail)).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDetailAndTheCommentWrittenOnIt() {
		Activity activity = start();
		assertEquals("路灯坏了", text(activity, R.id.detail_title));
		activity.findViewById(R.id.detail_comment_btn).performClick();
		// Robolectric records the started activity instead of launching it, so the test can read
		// its intent.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SeekhelpCommentCreate.class.getName(), started.intent.getComponent().getClassName());
		SeekhelpCommentBean comment = (SeekhelpCommentBean) started.intent.getSerializableExtra(SeekhelpHelper.COMMENT_DATA);
		assertEquals("7 main", comment.cid + " " + comment.commentType);
		comment.content = "已报修";
		// Feeds back the result code 2002 that the fragment accepts, with the edited bean as the
		// written comment.
		shadowOf(activity).receiveResult(started.intent, 2002, new Intent().putExtra(SeekhelpHelper.COMMENT_DATA, comment));
		assertEquals("已报修", text(activity, R.id.detail_comment));
	}

	@Test
	public void toastsForAnUnknownUiType() {
		// getModule returns the module object held in DDConfig.moduleList, so changing its ui here
		// changes what the activity reads when it starts.
		SeekhelpHelper.getModule().ui = "Unknown";
		start();
		assertEquals("模块未配置", ShadowToast.getTextOfLatestToast());
	}
}
