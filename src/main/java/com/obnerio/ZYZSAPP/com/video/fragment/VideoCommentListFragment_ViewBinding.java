/*
 * Fills the comment fragment's annotated view fields by id from the inflated layout and clears
 * them again on unbind. The constructor looks up each of the seven ids with
 * findRequiredViewAsType, which fails if a view is missing or of the wrong type; the quoted field
 * names appear in that error. unbind may run only once: a second call throws IllegalStateException
 * because target has already been nulled.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceRelativeLayout;

public class VideoCommentListFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind and used as the marker that the bindings are cleared.
   */
  private VideoCommentListFragment target;

  @UiThread
  public VideoCommentListFragment_ViewBinding(VideoCommentListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_frag_comment, "field 'recyclerView'", RecyclerView.class);
    target.faceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.publish_FaceRelativeLayout, "field 'faceRelativeLayout'", FaceRelativeLayout.class);
    target.llPopwindow = Utils.findRequiredViewAsType(source, R.id.ll_popwindow_input, "field 'llPopwindow'", RelativeLayout.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment_publish, "field 'tvPublish'", TextView.class);
    target.ivKeyBoardEmoji = Utils.findRequiredViewAsType(source, R.id.iv_reply_comment_keyboard_emoji, "field 'ivKeyBoardEmoji'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_reply_comment_input, "field 'etInput'", EditText.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind trips the check above rather than
    // nulling an already-cleared fragment again.
    this.target = null;

    target.recyclerView = null;
    target.faceRelativeLayout = null;
    target.llPopwindow = null;
    target.tvPublish = null;
    target.ivKeyBoardEmoji = null;
    target.etInput = null;
    target.ivNodata = null;
  }
}
