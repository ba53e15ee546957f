/*
 * Shows a seek-help item received in the fragment arguments and lets the user comment on it. The
 * button opens SeekhelpCommentCreate with a new top-level comment bean. When that screen returns
 * result code 2002 with the written comment, its content is shown under the item. The layout must
 * be inflated and Injection.init run before any injected view field is touched.
 */
package com.alsavo.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.commons.bean.SeekhelpCommentBean;
import com.alsavo.commons.bean.SeekhelpDetailBean;
import com.alsavo.ui.activity.DDBaseFragment;
import com.alsavo.ui.helper.SeekhelpHelper;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.hoge.apploaxmoslfx.R;

public class SeekhelpDetailFragment extends DDBaseFragment {
	@InjectByName
	private TextView detail_title, detail_content, detail_comment;
	@InjectByName
	private ImageView detail_comment_btn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.seekhelp_detail_fragment, container, false);
		// Fills the @InjectByName fields by looking up view ids named like the fields in this
		// layout; until then they are null.
		Injection.init(this, view);
		// The arguments must hold a SeekhelpDetailBean under SEEKHELP_DATA; without arguments
		// getArguments() is null and this line throws.
		final SeekhelpDetailBean detail = (SeekhelpDetailBean) getArguments().getSerializable(
				SeekhelpHelper.SEEKHELP_DATA);
		detail_title.setText(detail.title);
		detail_content.setText(detail.content);
		detail_comment_btn.setOnClickListener(v -> {
			SeekhelpCommentBean comment = new SeekhelpCommentBean();
			// The item's id becomes the comment's cid, and commentFid stays null.
			comment.cid = detail.id;
			comment.commentType = "main";
			// The request code 0 is not checked when the result comes back.
			startActivityForResult(new Intent(mContext, SeekhelpCommentCreate.class).putExtra(
					SeekhelpHelper.COMMENT_DATA, comment), 0);
		});
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2002 updates the view; any other result, including a cancel, leaves the
		// previous comment text in place.
		if (resultCode == 2002) {
			detail_comment.setText(((SeekhelpCommentBean) data.getSerializableExtra(
					SeekhelpHelper.COMMENT_DATA)).content);
		}
	}
}
