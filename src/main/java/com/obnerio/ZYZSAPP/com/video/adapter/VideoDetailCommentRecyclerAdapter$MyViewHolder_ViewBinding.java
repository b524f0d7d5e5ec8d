/*
 * Fills the seven view fields of a comment-row holder from its row view by id. Each lookup must
 * find a view of the stated type. unbind nulls the same fields and forgets the holder, so calling
 * it twice throws. The holder constructor runs this binding only for normal rows, never for the
 * header or footer view.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.R;

public class VideoDetailCommentRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoDetailCommentRecyclerAdapter.MyViewHolder target;

  public VideoDetailCommentRecyclerAdapter$MyViewHolder_ViewBinding(VideoDetailCommentRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks the id or holds a view of another
    // type. Each string argument names the field for that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_user_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_nike_name, "field 'tvNikeName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_content, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_time, "field 'tvTime'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_replay_num, "field 'tvReplyNum'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_delete, "field 'tvDelete'", TextView.class);
    target.tvLikeNun = Utils.findRequiredViewAsType(source, R.id.iv_comment_item_like_num, "field 'tvLikeNun'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailCommentRecyclerAdapter.MyViewHolder target = this.target;
    // target is set to null after the first unbind, so this check makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNikeName = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    target.tvReplyNum = null;
    target.tvDelete = null;
    target.tvLikeNun = null;
  }
}
