/*
 * Binds a list of CommentInfo objects into comment rows, reusing each inflated row through a
 * CommentHolder kept in the view's tag. A comment whose status is 0 is shown greyed out with a
 * fixed notice instead of its text. Otherwise the content is passed through
 * AppVersionUtil.formatText. Each row also gets a randomly chosen default avatar, the comment
 * time, and the user name after a fixed prefix.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.CommentInfo;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose entries are cast to CommentInfo when a row is bound; it must not be null,
	 * since the constructor reads its size.
	 */
	private List comments;

	public CommentAdapter(Context context, List comments) {
		this.comments = comments;
		this.context = context;
		CommonUtil.log("mList.size()   =" + this.comments.size());
	}

	@Override
	public int getCount() {
		// The row count tracks the live list, so changes to it show after notifyDataSetChanged.
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		// A new row is inflated only when no recycled view is offered; recycled views carry their
		// holder in the tag.
		if (convertView == null) {
			holder = new CommentHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.detailed_comment_list_adapter, null);
			holder.content = (TextView) convertView.findViewById(R.id.detailed_comment_content);
			holder.time = (TextView) convertView.findViewById(R.id.detailed_comment_time);
			holder.type = (TextView) convertView.findViewById(R.id.detailed_comment_type);
			holder.head = (ImageView) convertView.findViewById(R.id.comment_head);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		if (((CommentInfo) comments.get(position)).getStatus() == 0) {
			holder.content.setTextColor(0xffaaaaaa);
			holder.content.setText("该评论违规，已被管理员屏蔽!");
		} else {
			holder.content.setTextColor(0xff333333);
			holder.content.setText(AppVersionUtil.formatText(((CommentInfo) comments.get(position)).getContent()));
			CommonUtil.log("mList.get(position).getDetailContent()  ="
					+ ((CommentInfo) comments.get(position)).getContent());
		}
		// Math.random() is in [0, 1), so the value lies in [1, 7) and intValue yields 1 to 6 with
		// equal chance; for example, 0.5 gives 4.0 and defalt_head_4. The avatar is picked again
		// on every bind, so it is not fixed to a comment.
		Double head = Double.valueOf(Math.random() * 6 + 1);
		if (head.intValue() == 1) {
			holder.head.setBackgroundResource(R.drawable.defalt_head_1);
		} else if (head.intValue() == 2) {
			holder.head.setBackgroundResource(R.drawable.defalt_head_2);
		} else if (head.intValue() == 3) {
			holder.head.setBackgroundResource(R.drawable.defalt_head_3);
		} else if (head.intValue() == 4) {
			holder.head.setBackgroundResource(R.drawable.defalt_head_4);
		} else if (head.intValue() == 5) {
			holder.head.setBackgroundResource(R.drawable.defalt_head_5);
		} else {
			holder.head.setBackgroundResource(R.drawable.defalt_head_6);
		}

		holder.time.setText(((CommentInfo) comments.get(position)).getTime());
		holder.type.setText("机友: " + ((CommentInfo) comments.get(position)).getUserName());
		return convertView;
	}
}
