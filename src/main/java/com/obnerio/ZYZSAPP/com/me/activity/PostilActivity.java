/*
 * Screen for writing a new note or editing an existing one, with a title field and a body field
 * that each show a live length counter. The "which_activity" extra sets the mode. A value of
 * "list" opens an existing note with a delete icon and an update action, and any other value
 * creates a note. Every title-bar action goes through showLog, which shows one shared dialog
 * layout. Only flags 1 to 3 run an action on confirm: deleteItem, changeDate or initData. Each
 * request stores its Disposable in the inherited mDisposable and closes the screen when the server
 * status is "ok".
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationDeleteRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.PostilRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.PostilUpdateRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.HtmlImageGetter;

import io.reactivex.disposables.Disposable;

public class PostilActivity extends RwBaseActivity {

    /**
     * These fields are package-visible so that PostilActivity_ViewBinding can assign them. They
     * stay null until ButterKnife.bind runs in onCreate.
     */
    EditText et_postil_title,et_postil_content;

    TextView txtTop,txtBottom;

    /**
     * content and title start as the intent extras. changeDate and initData then overwrite them
     * with the trimmed text they send.
     */
    private String content = "";
    private String title = "";
    /**
     * In list mode this holds the note id sent by update and delete. In create mode it is sent as
     * the gds id instead.
     */
    private String id = "";
    /**
     * This is the raw "which_activity" extra and may be null. Every comparison puts the literal
     * first ("list".equals(list)), so a null value selects create mode.
     */
    private String list = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postil, "添加笔记");
        // This must run after setContentView, so that the views exist, and before initView, which
        // reads the bound EditText and TextView fields.
        ButterKnife.bind(this);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.title_text_color));

        // The delete icon is made visible here for both modes. initView hides it again when the
        // screen is not opened in list mode.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setPadding(10,0,30,0);
        iv_right.setImageResource(R.drawable.clear_icon);

        initView();
        initListener();

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        //分辨是从哪里进来的
        list = intent.getStringExtra("which_activity");
        if ("list".equals(list)){
            tv_right.setText("修改");
        }else {
            tv_right.setText("确定");
            iv_right.setVisibility(View.GONE);
        }
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // The title is parsed as HTML, so its tags are dropped and its images are loaded by
        // HtmlImageGetter into the title field. For "<b>Hi</b>" the field shows "Hi" and the
        // counter reads "2/50". Saving later sends the plain text from getText().toString(), not
        // the original markup.
        HtmlImageGetter htmlImgGetter=new HtmlImageGetter(this,et_postil_title);
        Spanned spanned=Html.fromHtml(title,htmlImgGetter,null);
        et_postil_title.setText(spanned);
        txtTop.setText(et_postil_title.length()+"/50");
        content = intent.getStringExtra("content");
        // The body is set as plain text, not HTML. When the extra is null or empty, the bottom
        // counter keeps its layout text until the first edit.
        if (content!=null&&!"".equals(content)){
            et_postil_content.setText(content);
            txtBottom.setText(et_postil_content.length()+"/2000");
        }

        //监听标题长度
        et_postil_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including the setText calls above only if the
                // watcher were added first. It only shows the length and does not shorten the
                // text.
                txtTop.setText(s.length()+"/50");
            }
        });

        //监听内容长度
        et_postil_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Typing 12 characters shows "12/2000". This class does not stop input past that
                // count.
                txtBottom.setText(s.length()+"/2000");
            }
        });


    }

    @Override
    protected void initListener() {
        // The delete icon is only visible in list mode, so flag 1 can only be reached from an
        // existing note.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLog(1);
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes check the title first and then the content, so if both are empty only
                // the title message appears. The modes differ only in the confirm flag: 2 updates,
                // 3 creates. The check uses the same trimmed text that the request sends, so
                // whitespace-only input counts as empty.
                if ("list".equals(list)){
                    if (TextUtil.isEmpty(et_postil_title.getText().toString().trim())){
                        showLog(5);
                    }else  if (TextUtil.isEmpty(et_postil_content.getText().toString().trim())){
                        //判断内容是否为空
                        showLog(4);
                    }else {
                        showLog(2);
                    }
                }else {
                    if (TextUtil.isEmpty(et_postil_title.getText().toString().trim())){
                        showLog(5);
                    }else  if (TextUtil.isEmpty(et_postil_content.getText().toString().trim())){
                        //判断内容是否为空
                        showLog(4);
                    }else {
                        showLog(3);
                    }

                }
            }
        });
    }

    /**
     * The flag picks the message and the confirm action. 1 means delete, 2 update, 3 create, and 4
     * and 5 are warnings only. Any other value keeps the layout's default text.
     */
    private void showLog(int flag){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);
        TextView tv_info = view.findViewById(R.id.tv_dialog_single_button_info);
        if (flag==1){
            tv_info.setText("是否确认删除？");
        }else if(flag==2){
            tv_info.setText("是否确认修改？");
        }else if (flag==3){
            tv_info.setText("是否确认发表？");
        }else if (flag==4){
            tv_info.setText("批注内容不能为空");
        }else if (flag==5){
            tv_info.setText("标题不能为空");

        }
        TextView tv_cancel = view.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_dialog_single_button_confirm);
        // The AlertDialog installs its own layout when it is first shown. Calling setContentView
        // after show() is what makes the inflated view replace that layout.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setContentView(view);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // For flags 4 and 5 no branch matches, so confirm only dismisses, the same as cancel. The
        // action starts before the dialog is dismissed.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag ==1){
                    deleteItem();
                }else if (flag ==2){
                    changeDate();
                }else if (flag ==3){
                    initData();
                }
                dialog.dismiss();
            }
        });
    }


    //删除笔记
    private void deleteItem(){
        // Only delete shows a loading dialog. It closes when the status is "ok" or "fail", or
        // when the request fails.
        showLoadingDialog();
        // This sends only the note id, under the "gds109" request name.
        AnnotationDeleteRequestBean bean=new AnnotationDeleteRequestBean();
        bean.setNoteId(id);
        mHttpHelper.executePost("gds109", bean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BaseResponseBean data) {
                // With "ok", the server message is shown and the screen closes. With "fail", the
                // screen stays open. Any other status leaves the loading dialog up and the screen
                // unchanged.
                String status = data.getSuccess();
                if ("ok".equals(status)) {
                    Toast.makeText(mContext, data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    closeLoadingDialog();
                    finish();
                }else if ("fail".equals(status)){
                    Toast.makeText(mContext, data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    closeLoadingDialog();
                }
            }
            @Override
            public void onFailed(String msg) {
                Toast.makeText(mContext, msg,
                        Toast.LENGTH_SHORT).show();
                closeLoadingDialog();
            }
        });
    }

    //修改笔记
    private void changeDate() {
        // This sends the trimmed title and body under "gds110", keyed by the note id. It shows no
        // loading dialog.
        PostilUpdateRequestBean bean=new PostilUpdateRequestBean();
        bean.setNoteId(id);
        title = et_postil_title.getText().toString().trim();
        bean.setNoteTitle(title);
        content = et_postil_content.getText().toString().trim();
        bean.setNoteData(content);
        mHttpHelper.executePost("gds110",bean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onSucess(BaseResponseBean data) {
                String status = data.getSuccess();
                if ("ok".equals(status)) {
                    // On "ok" a fixed message is shown, not the server's text, and the screen
                    // closes. "fail" shows the server message. Other statuses do nothing.
                    Toast.makeText(PostilActivity.this, "笔记修改成功",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }else if ("fail".equals(status)){
                    Toast.makeText(PostilActivity.this, data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {
                Toast.makeText(PostilActivity.this, msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交笔记
    private void initData() {
        // The create request uses id as the gds id, not as a note id, adds the platform string
        // "Android", and posts under "gds108".
        PostilRequestBean bean=new PostilRequestBean();
        bean.setGdsId(id);
        title = et_postil_title.getText().toString().trim();
        bean.setNoteTitle(title);
        content = et_postil_content.getText().toString().trim();
        bean.setNoteData(content);
        bean.setApp("Android");
        mHttpHelper.executePost("gds108",bean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }
            @Override
            public void onSucess(BaseResponseBean data) {
                String status = data.getSuccess();
                // The outcome handling matches changeDate: a fixed message and finish on "ok", the
                // server message on "fail", and nothing for other statuses.
                if ("ok".equals(status)) {
                    Toast.makeText(PostilActivity.this, "笔记提交成功",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }else if ("fail".equals(status)){
                    Toast.makeText(PostilActivity.this, data.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {
                Toast.makeText(PostilActivity.this, msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
