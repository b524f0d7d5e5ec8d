/*
 * Binds the reply-detail dialog's six package-visible view fields from its layout by id, and
 * clears them again on unbind. The fragment calls this through ButterKnife.bind in onViewCreated.
 * The header views that the fragment looks up itself are not touched here.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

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

/**
 * ButterKnifeView 绑定
 */

public class VideoCommentReplyDetailDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private VideoCommentReplyDetailDialogFragment target;

    public VideoCommentReplyDetailDialogFragment_ViewBinding(VideoCommentReplyDetailDialogFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the given type. The quoted field
        // description is what ButterKnife reports if that lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_all_replay_detail, "field 'recyclerView'", RecyclerView.class);
        target.faceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.publish_FaceRelativeLayout, "field 'faceRelativeLayout'", FaceRelativeLayout.class);
        target.llPopwindow = Utils.findRequiredViewAsType(source, R.id.ll_popwindow_input, "field 'llPopwindow'", RelativeLayout.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment_publish, "field 'tvPublish'", TextView.class);
        target.ivKeyBoardEmoji = Utils.findRequiredViewAsType(source, R.id.iv_reply_comment_keyboard_emoji, "field 'ivKeyBoardEmoji'", ImageView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_reply_comment_input, "field 'etInput'", EditText.class);
    }

    @Override
    public void unbind() {
        VideoCommentReplyDetailDialogFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views after it is unbound.
        target.recyclerView = null;
        target.faceRelativeLayout = null;
        target.llPopwindow = null;
        target.tvPublish = null;
        target.ivKeyBoardEmoji = null;
        target.etInput = null;

    }
}
