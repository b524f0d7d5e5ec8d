/*
 * Shows the hosting detail activity's comments and lets a logged-in user post a new one. onAttach
 * takes gdsId and a reference to the activity and registers this fragment as its back listener.
 * lazyLoad copies the activity's commentList into the list behind the adapter, but only once both
 * the view exists and the fragment is visible. publishComment checks the input, builds a request
 * with client details and posts it through mHttpHelper, showing a loading dialog until the
 * callback. The input row switches between the soft keyboard and the emoji panel, tracked by the
 * iskeyboard flag.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.SoftKeyBoardListener;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.DeleteCommentRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.PublishCommentRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.PublishCommentResponseBean;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.video.FragmentBackListener;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailCommentRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.CommentBean;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceRelativeLayout;
import com.obnerio.ZYZSAPP.com.widget.emoji.KeyBoardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频课程详情里面的评论列表
 **/
@SuppressLint("ValidFragment")
public class VideoCommentListFragment extends RwBaseFragment implements FragmentBackListener{

    @BindView(R.id.recycler_view_frag_comment)
   RecyclerView recyclerView;
    @BindView(R.id.publish_FaceRelativeLayout)
   public FaceRelativeLayout faceRelativeLayout;
    @BindView(R.id.ll_popwindow_input)
    RelativeLayout llPopwindow;
    @BindView(R.id.tv_reply_comment_publish)
   TextView tvPublish;
    @BindView(R.id.iv_reply_comment_keyboard_emoji)
   ImageView ivKeyBoardEmoji;
    @BindView(R.id.et_reply_comment_input)
   EditText etInput;
    @BindView(R.id.iv_no_data)
   ImageView ivNodata;
    /**
     * Created in initView around commentList itself, so editing that list and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private VideoDetailCommentRecyclerAdapter adapter;
    /**
     * lazyLoad needs both flags: isPrepare is set when the visibility hint turns true and is never
     * cleared, while isVisible is set at the end of onCreateView.
     */
    private boolean isPrepare = false;
    private boolean isVisible = false;
    /**
     * True means keyboard mode is current and the toggle shows the grey emoji icon; false means
     * the emoji panel is up and the toggle shows the keyboard icon.
     */
    private boolean iskeyboard = true;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private String gdsId = "";
    private VideoDetialActivity activity;
     /**
      * The adapter holds this same list instance, so it is cleared and refilled in place, never
      * replaced.
      */
     private List<CommentBean> commentList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to VideoDetialActivity; any other host
        // throws ClassCastException here.
        VideoDetialActivity videoDetialActivity = (VideoDetialActivity) activity;
        gdsId = videoDetialActivity.gdsId;
        // Registering lets the activity route back presses to onBack, which hides the emoji panel.
        videoDetialActivity.setBackListener(this);
        this.activity = videoDetialActivity;
    }

    /**
     * onCreateView sets isVisible and then calls lazyLoad. If this hint arrives before the view
     * exists, loading happens once the view is created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isPrepare = true;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (isPrepare && isVisible) {
            // Clearing first keeps repeated loads from duplicating rows. The list is a copy of the
            // activity's list, not an alias, so removals here leave the activity's list untouched.
            // Example: a source with 3 comments hides the no-data image and shows 3 rows, while an
            // empty source shows the image and no rows.
            commentList.clear();
            commentList.addAll(activity.commentList);
            if (commentList.size() <= 0) {
                ivNodata.setVisibility(View.VISIBLE);
            } else {
                ivNodata.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_comment_list, container, false);
        // Binding must come before initView, because initView and initLisenter use recyclerView,
        // etInput and the other bound views.
        ButterKnife.bind(this, view);
        initView();
        initLisenter();
        initData();
        // Set only after the adapter and views exist, because lazyLoad touches ivNodata and the
        // adapter.
        isVisible = true;
        lazyLoad();
        return view;
    }

    private void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoDetailCommentRecyclerAdapter(commentList, getActivity());
        recyclerView.setAdapter(adapter);
        // Moves the cursor to the end of any existing text; with an empty field that is position
        // 0.
        etInput.setSelection(etInput.getText().length());
        // Gives the face panel the input field it works on.
        faceRelativeLayout.setEditText(etInput);
    }

    private void initLisenter() {
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyBoardUtils.openKeybord(etInput, getActivity());
                }
                // Returning false lets the EditText still handle the touch itself (focus, cursor
                // placement) after the keyboard was requested on ACTION_DOWN.
                return false;
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked first: a logged-out tap goes to LoginPhoneActivity inside
                // isLogin and never reaches the double-click check or the request.
                if (isLogin()) {//登录了
                    if (NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                        return;
                    }
                    publishComment();//发表评论
                }
            }
        });

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Whenever the soft keyboard appears, including when the user taps the field, the
                // panel is hidden and the flag and icon return to keyboard mode so the toggle
                // stays in step.
                faceRelativeLayout.setVisibility(View.GONE);
                iskeyboard = true;
                ivKeyBoardEmoji.setImageResource(R.drawable.emoji_icon_gray);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

        ivKeyBoardEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开键盘
                KeyBoardUtils.openKeybord(etInput, getActivity());
                // The keyboard was requested just above, so this branch opens and then closes it.
                // It shows the emoji panel and switches the icon to the keyboard image. The other
                // branch hides the panel and reopens the keyboard.
                if (iskeyboard) {
                    if (faceRelativeLayout.getVisibility() == View.GONE) {
                        faceRelativeLayout.setVisibility(View.VISIBLE);
                    }
                    iskeyboard = false;
                    ivKeyBoardEmoji.setImageResource(R.drawable.softkeyboard_icon);
                    faceRelativeLayout.setVisibility(View.VISIBLE);
                    KeyBoardUtils.closeKeybord(etInput, getActivity());//关闭键盘
                } else {
                    iskeyboard = true;
                    ivKeyBoardEmoji.setImageResource(R.drawable.emoji_icon_gray);
                    faceRelativeLayout.setVisibility(View.GONE);
                    KeyBoardUtils.openKeybord(etInput, getActivity()); /**打开键盘**/
                }
            }
        });

        // Touch events from comment rows are received here but ignored.
        adapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
            }
        });
    }

    /**
     * 发布评论
     */
    private void publishComment() {
        String input = etInput.getText().toString();
        // An empty input stops here with a toast, before any loading dialog is opened.
        if (TextUtil.isEmpty(input)) {
            Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request combines gdsId from the host activity, staffId from shared preferences, the
        // typed text and client details; the app field is fixed to "Android".
        PublishCommentRequestBean requestBean = new PublishCommentRequestBean();
        requestBean.setGdsId(gdsId);
        requestBean.setStaffId(sharedPreferenceUtil.getStaffId());
        requestBean.setDetail(input);

        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(getActivity()));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(getActivity()));
        // The dialog opened here is closed in both onSucess and onFailed.
        showLoadingDialog();
        mHttpHelper.executePost("gds013", requestBean, PublishCommentResponseBean.class, new HttpServer<PublishCommentResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the inherited mDisposable field; each new request overwrites the
                // previous one.
                mDisposable = d;
            }

            @Override
            public void onSucess(PublishCommentResponseBean bean) {
                closeLoadingDialog();
                String success = bean.getSuccess();
                // On "ok" the input is cleared and the panel and keyboard are closed, but the
                // comment is not added to commentList, which fits the toast saying it appears
                // after review. Values other than "ok" and "fail" show nothing.
                if (success.equals("ok")) {
                    Toast.makeText(getActivity(), "评论成功，待审核后发布", Toast.LENGTH_SHORT).show();
                    etInput.setText("");
                    faceRelativeLayout.setVisibility(View.GONE);
                    KeyBoardUtils.closeKeybord(etInput, getActivity());//关闭键盘
                } else if (success.equals("fail")) {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String tag) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param bean
     */
    private void deleteComment(final CommentBean bean) {
        // Sends the comment's id as replayId. bean is final so the callback can remove that same
        // object from the local list on success.
        DeleteCommentRequestBean requestBean = new DeleteCommentRequestBean();
        requestBean.setReplayId(bean.getCommentId());
        showLoadingDialog();
        mHttpHelper.executePost("gds013", requestBean, PublishCommentResponseBean.class, new HttpServer<PublishCommentResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(PublishCommentResponseBean bean1) {
                closeLoadingDialog();
                String success = bean1.getSuccess();
                if (success.equals("ok")) {
                    Toast.makeText(getActivity(), "评论删除成功", Toast.LENGTH_SHORT).show();
                    //刷新评论列表
                    commentList.remove(bean);
                    adapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {
                    Toast.makeText(getActivity(), bean1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String tag) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 是否已经登录了
     */
    private boolean isLogin() {
        //判断是否登录
        if (sharedPreferenceUtil.getIsLogin()) {
            return true;
        } else {
            // Returning false after opening the login screen means callers just stop; the user
            // retries after logging in.
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the emoji panel and closes the keyboard, so neither is still
        // showing on return.
        faceRelativeLayout.setVisibility(View.GONE);
        KeyBoardUtils.closeKeybord(etInput, getActivity());//关闭键盘
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((VideoDetialActivity) getActivity()).setBackListener(null);
    }

    @Override
    public void onBack() {
        // A back press routed from the activity only hides the emoji panel; the toggle icon and
        // iskeyboard keep their current values.
        faceRelativeLayout.setVisibility(View.GONE);
    }

    private void initData() {
    }
}
