/*
 * Shows a comment's reply thread as a full-screen dialog, with a header row (close button, title,
 * avatar, name, content, time, like count) above a list of comments and an input bar that switches
 * between the soft keyboard and an emoji panel. onCreateView inflates the layout and sets a slide
 * animation, then onViewCreated binds the views, builds the list and header in initView, and
 * attaches listeners in initListener. That order is required because initListener uses the header
 * views that initView looks up. The iskeyboard flag is shared by the emoji button and the
 * keyboard-show listener, so the icon and panel stay in step.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.master.framework.util.SoftKeyBoardListener;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailCommentRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.CommentBean;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceRelativeLayout;
import com.obnerio.ZYZSAPP.com.widget.emoji.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情的对话框
 */

public class VideoCommentReplyDetailDialogFragment extends DialogFragment {

    RecyclerView recyclerView;

    public FaceRelativeLayout faceRelativeLayout;

    RelativeLayout llPopwindow;

    TextView tvPublish;

    ImageView ivKeyBoardEmoji;

    EditText etInput;
    //头部 VIew
    private ImageView ivClose;

    private TextView tvTitle;
    private CircleImageView ivUserIcon;
    private TextView tvNikeName;
    private TextView tvReplyContent;
    private TextView tvReplyTime;
    private TextView tvLikeNum;

    private VideoDetailCommentRecyclerAdapter adapter;


    /**
     * 解决表情图标跟键盘显示隐藏问题
     */
    private boolean iskeyboard = true;

    private List<CommentBean> commentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with a no-title black theme makes the dialog fill the screen instead of
        // appearing as a small floating box.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is hosted as an ordinary fragment rather than
        // shown as a dialog, so the window animation is only set when a dialog exists.
        if (dialog != null) {//dialog的动画
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
        }
        View view = inflater.inflate(R.layout.dialog_fragment_video_comment_reply_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initView and initListener use recyclerView, etInput,
        // faceRelativeLayout and ivKeyBoardEmoji, which are null until bound.
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }


    /**
     * Takes no arguments, so the comment list starts empty.
     */
    public static VideoCommentReplyDetailDialogFragment newInstance() {
        VideoCommentReplyDetailDialogFragment fragment = new VideoCommentReplyDetailDialogFragment();
        return fragment;
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter holds the same commentList instance, so anything added to it later appears
        // after the adapter is notified.
        adapter = new VideoDetailCommentRecyclerAdapter(commentList, getActivity());
        recyclerView.setAdapter(adapter);
        //添加头部View
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frag_repley_detail_header_view1, null);
        adapter.addHeaderView(headView);

        // These ids are looked up on headView rather than the fragment root, because they exist
        // only in the header layout.
        ivClose = (ImageView) headView.findViewById(R.id.iv_reply_detail_close);
        tvTitle = (TextView) headView.findViewById(R.id.tv_reply_detail_title);
        ivUserIcon = (CircleImageView) headView.findViewById(R.id.iv_reply_detail_user_icon);
        tvNikeName = (TextView) headView.findViewById(R.id.iv_reply_detail_nike_name);
        tvReplyContent = (TextView) headView.findViewById(R.id.iv_reply_detail_reply_content);
        tvReplyTime = (TextView) headView.findViewById(R.id.iv_reply_detail_reply_time);
        tvLikeNum = (TextView) headView.findViewById(R.id.iv_reply_detail_like_num);

        //设置光标移动到最后端
        etInput.setSelection(etInput.getText().length());
        //给表情键盘绑定一个EditText
        faceRelativeLayout.setEditText(etInput);

    }

    private void initListener() {

        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyBoardUtils.openKeybord(etInput, getActivity());
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work as usual.
                return false;
            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Whenever the soft keyboard appears, the emoji panel is hidden and the flag and
                // icon are reset, so tapping the input directly also leaves the toggle in keyboard
                // mode.
                faceRelativeLayout.setVisibility(View.GONE);
                iskeyboard = true;
                ivKeyBoardEmoji.setImageResource(R.drawable.emoji_icon_gray);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

        //表情键盘与键盘切换
        ivKeyBoardEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.openKeybord(etInput, getActivity());
                // In keyboard mode, a click shows the panel, switches the icon to a keyboard and
                // closes the soft keyboard. In emoji mode, it hides the panel, restores the emoji
                // icon and reopens the keyboard.
                if (iskeyboard) {
                    if (faceRelativeLayout.getVisibility() == View.GONE) {
                        faceRelativeLayout.setVisibility(View.VISIBLE);
                    }
                    iskeyboard = false;
                    ivKeyBoardEmoji.setImageResource(R.drawable.softkeyboard_icon);
                    faceRelativeLayout.setVisibility(View.VISIBLE);
                    KeyBoardUtils.closeKeybord(etInput, getActivity());
                } else {
                    iskeyboard = true;
                    ivKeyBoardEmoji.setImageResource(R.drawable.emoji_icon_gray);
                    faceRelativeLayout.setVisibility(View.GONE);
                    KeyBoardUtils.openKeybord(etInput, getActivity());
                }
            }
        });

        //监听返回键盘事件
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back with the emoji panel showing is consumed and only hides the panel. Any
                // other key returns false, so Back then closes the dialog normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && faceRelativeLayout.getVisibility() == View.VISIBLE) {
                    faceRelativeLayout.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        //退出回复详情
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

    }

}
