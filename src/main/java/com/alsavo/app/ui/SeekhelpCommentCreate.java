/*
 * Shows a full-width comment box that slides in from the bottom, keeps a live count of characters
 * against an 84-character limit, and posts the text to the seekhelp/comment/create endpoint. The
 * target comment bean comes in through the launching intent under SeekhelpHelper.COMMENT_DATA and
 * supplies the content id, the comment type and, for "vice" comments, the commentFid. Submitting
 * checks connectivity, then length, then emptiness. The button stays disabled while the request
 * runs. On success the server's bean is returned to the caller with result code 2002.
 */
package com.alsavo.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.commons.bean.SeekhelpCommentBean;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.http.DDHttp;
import com.alsavo.http.DDUrlBuilder;
import com.alsavo.http.NetCode;
import com.alsavo.http.RequestParams;
import com.alsavo.http.data.ObjectRCB;
import com.alsavo.publish.R;
import com.alsavo.ui.context.DDUserSharePreference;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.helper.SeekhelpHelper;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.alsavo.utils.DDUtil;

public class SeekhelpCommentCreate extends Activity implements View.OnClickListener {

	@InjectByName
	private ImageView comment_submit, comment_close_btn;
	@InjectByName
	private EditText comment_edit_input;
	@InjectByName
	private TextView comment_title, comment_edit_count;
	/**
	 * Typing past this limit is not blocked. The counter shows the excess instead, and submit
	 * refuses while it lasts. For example, 90 characters shows an excess of 6.
	 */
	private static final int MAX_INPUT_COUNT = 84;
	private SeekhelpCommentBean mCommentBean;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
		setContentView(com.hoge.apploaxmoslfx.R.layout.seekhelp_comment_layout);
		// The @InjectByName fields are dereferenced in initViews right after, so injection has to
		// run before it.
		Injection.init(this);
		mContext = this;
		setFullScreen();
		initViews();
		// The bean is only read when submit is pressed, so loading it after the views are set up
		// is enough.
		mCommentBean = (SeekhelpCommentBean) getIntent().getSerializableExtra(
				SeekhelpHelper.COMMENT_DATA);
	}

	/**
	 * Only the window width is forced to the screen width; the height keeps whatever the layout
	 * and theme give it.
	 */
	private void setFullScreen() {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = DDScreenUtils.WIDTH;
		this.getWindow().setAttributes(lp);
	}

	private void initViews() {
		comment_title.setText("评论");
		comment_edit_count.setText("还可以输入" + MAX_INPUT_COUNT + "个字");
		comment_close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		comment_submit.setOnClickListener(this);
		comment_edit_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// At exactly 84 characters the counter reads 0 remaining and a toast fires. This
				// happens every time the length lands on 84, including when deleting back down
				// from 85. At 85 the counter switches to an excess of 1.
				if (s.length() > MAX_INPUT_COUNT) {
					comment_edit_count.setText("已超出" + (s.length() - MAX_INPUT_COUNT) + "个字");
				} else {
					comment_edit_count.setText("还可以输入"
							+ (MAX_INPUT_COUNT - s.length()) + "个字");
					if (s.length() == MAX_INPUT_COUNT) {
						DDToast.showToast(mContext, "已达到最大输入字数");
					}
				}
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Passing zero for both animations after super.finish makes the screen close with no
		// transition animation.
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the screen, such as a tap outside the input
		// area.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the submit button is routed here, because the close button has its own listener.
		if (id == com.hoge.apploaxmoslfx.R.id.comment_submit) {
			if (!DDUtil.isConnected()) {
				DDToast.showToast(mContext, com.alsavo.base.R.string.tip_no_connection);
				return;
			}
			// Only the length limit is checked here; empty content is rejected later, inside
			// postComment.
			if (comment_edit_input.getText().toString().length() > MAX_INPUT_COUNT) {
				DDToast.showToast(mContext, "已超出最大输入字数");
			} else {
				postComment(mCommentBean);
			}
		}
	}

	private void postComment(SeekhelpCommentBean detail) {
		String content = comment_edit_input.getText().toString();
		if (TextUtils.isEmpty(content)) {
			DDToast.showToast(mContext, com.alsavo.ui.R.string.tip_no_content);
			return;
		}
		// Disabling the button prevents duplicate posts. Only onFail turns it back on, since a
		// successful post finishes the activity.
		comment_submit.setClickable(false);
		String token = DDUserSharePreference.getSp().getToken();
		DDUrlBuilder builder = new DDUrlBuilder(DDConstants.API_HOST);
		builder.add("seekhelp/comment/create");
		RequestParams params = new RequestParams();
		params.put("contentId", detail.cid);
		params.put("accessToken", token);
		params.put("location", "");// 小写的l
		// commentFid is sent only when commentType equals "vice"; the other fields are always
		// sent, with location as an empty string.
		if (TextUtils.equals(detail.commentType, "vice")) {
			params.put("commentFid", detail.commentFid);
		}
		params.put("commentType", detail.commentType);
		params.put("content", content);

		DDHttp.POST(builder.toString(), params, new ObjectRCB<SeekhelpCommentBean>() {

			@Override
			protected void onSuccess(SeekhelpCommentBean bean) {
				DDToast.showToast(mContext, getResources().getString(com.alsavo.ui.R.string.seekhelp_comment_ok));
				// The launching intent is reused as the result, so its other extras go back too,
				// and COMMENT_DATA is overwritten with the server's bean.
				Intent data = getIntent();
				data.putExtra(SeekhelpHelper.COMMENT_DATA, bean);
				// Callers must look for result code 2002 to pick up the new comment.
				setResult(2002, data);
				finish();
			}

			@Override
			public void onError(NetCode netCode) {
				// Network errors reuse the failure path, so both show the message as a toast.
				onFail(0, netCode.codeStr);
			}

			@Override
			protected void onFail(int code, String msg) {
				DDToast.showToast(mContext, msg);
				comment_submit.setClickable(true);
			}

		});
	}
}
