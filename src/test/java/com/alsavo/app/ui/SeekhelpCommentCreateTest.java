/*
 * Runs SeekhelpCommentCreate under Robolectric against the local SeekhelpServer. start points
 * API_HOST at the server and opens the screen with a comment bean; submit types text, taps submit
 * and returns the counter text; await lets the network reply's callback run. The cases cover a
 * successful post, refusals shown as toasts, and the two ways to close.
 */
package com.alsavo.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alsavo.commons.bean.SeekhelpCommentBean;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.ui.helper.SeekhelpHelper;
import com.hoge.apploaxmoslfx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.SeekhelpServer;

@RunWith(RobolectricTestRunner.class)
public class SeekhelpCommentCreateTest {
	/**
	 * Shared across the tests, so the server is started once and stays up for the whole run.
	 */
	private static int port;

	/** Waits in short steps, running what other threads post to the main looper. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// Allows at most 250 rounds of 20 ms, about five seconds, before the final assert fails.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Runs tasks posted to the main looper, such as DDHttp's reply callback, which
			// Robolectric otherwise leaves queued.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private Activity start(String cid) throws Exception {
		if (port == 0) {
			// Port 0 lets the server pick a free port, which is read back from its address.
			port = SeekhelpServer.start(0).getAddress().getPort();
		}
		// Points the app at the local server on every start.
		DDConstants.API_HOST = "http://127.0.0.1:" + port + "/";
		SeekhelpCommentBean bean = new SeekhelpCommentBean();
		bean.cid = cid;
		bean.commentType = "main";
		// setup takes the activity through create, start and resume, so the views exist when it is
		// returned.
		return Robolectric.buildActivity(SeekhelpCommentCreate.class,
				new Intent().putExtra(SeekhelpHelper.COMMENT_DATA, bean)).setup().get();
	}

	private String submit(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.comment_edit_input)).setText(text);
		activity.findViewById(R.id.comment_submit).performClick();
		return ((TextView) activity.findViewById(R.id.comment_edit_count)).getText().toString();
	}

	@Test
	public void postsTheCommentAndReturnsIt() throws Exception {
		Activity activity = start("7");
		// Two characters against an 84-character limit leave 82, the number in the counter.
		assertEquals("还可以输入82个字", submit(activity, "谢谢"));
		// The post runs on another thread, so the test waits until the result callback finishes
		// the activity.
		await(activity::isFinishing);
		assertEquals(2002, shadowOf(activity).getResultCode());
		SeekhelpCommentBean comment = (SeekhelpCommentBean) shadowOf(activity).getResultIntent()
				.getSerializableExtra(SeekhelpHelper.COMMENT_DATA);
		// The server echoes the cid "7" and the content into the returned bean.
		assertEquals("7 谢谢", comment.cid + " " + comment.content);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusesWithAToast() throws Exception {
		// A null cid is dropped from the form, so the server answers code 1 with the message the
		// toast then shows.
		Activity noItem = start(null);
		submit(noItem, "谢谢");
		await(() -> "contentId and content are required".equals(ShadowToast.getTextOfLatestToast()));
		// After a refused post the submit button can be tapped again.
		assertTrue(noItem.findViewById(R.id.comment_submit).isClickable());
		Activity activity = start("7");
		// An empty text is refused before any request is made, so the toast is already there
		// without waiting.
		submit(activity, "");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.comment_edit_input)).setText("字".repeat(84));
		assertEquals("已达到最大输入字数", ShadowToast.getTextOfLatestToast());
		// 85 characters are one over 84, hence the 1 in the counter.
		assertEquals("已超出1个字", submit(activity, "字".repeat(85)));
		assertEquals("已超出最大输入字数", ShadowToast.getTextOfLatestToast());
		// With no active network DDUtil.isConnected is false, so the submit is refused before
		// sending.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		submit(activity, "谢谢");
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
		// None of the refusals closes either screen.
		assertFalse(noItem.isFinishing() || activity.isFinishing());
	}

	@Test
	public void closesOnTheCloseButtonOrATouchOutside() throws Exception {
		Activity activity = start("7");
		activity.findViewById(R.id.comment_close_btn).performClick();
		Activity touched = start("7");
		// A down event at (5, 5) is the touch the test counts as outside the screen's content.
		touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(activity.isFinishing() && touched.isFinishing());
	}
}
