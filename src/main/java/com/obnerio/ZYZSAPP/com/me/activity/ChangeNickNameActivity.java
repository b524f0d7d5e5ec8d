/*
 * Lets the user edit their nickname. The current name arrives in the "nick" extra, and the title
 * bar's right text acts as a "done" button. A non-blank name is sent through "staff006". On an
 * "ok" reply the name is saved to SharedPreferenceUtil, returned to the caller under "result" with
 * RESULT_OK, and the screen closes.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.bean.SettingUserInfoRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

public class ChangeNickNameActivity extends RwBaseActivity {
    private EditText et_change_nickname;
    private SharedPreferenceUtil sharedPreferenceUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenickname, "设置名字");
        iv_right.setVisibility(View.GONE);
        // The right text view, shown in blue, stands in for a confirm button; the right image is
        // hidden.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setTextColor(Color.BLUE);

        initView();
        initListener();
    }

    @Override
    protected void initView() {
        et_change_nickname = findViewById(R.id.et_change_nickname);
        String nickname = getIntent().getStringExtra("nick");
        et_change_nickname.setText(nickname);
        // The "nick" extra must be present, because its length places the cursor at the end of the
        // existing text.
        et_change_nickname.setSelection(nickname.length());
        et_change_nickname.requestFocus();
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: ");
                // Trimming means a name made only of spaces counts as empty and is rejected.
                String nickname = et_change_nickname.getText().toString().trim();
                if ("".equals(nickname)) {
                    Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    changeNickname(nickname);
                }

            }
        });


    }

    private void changeNickname(final String nickname) {
        SettingUserInfoRequestBean settingUserInfoRequestBean = new SettingUserInfoRequestBean();
        // Only the nickname is set on the request, so that is the only field this call sends.
        settingUserInfoRequestBean.setNickName(nickname);
        mHttpHelper.executePost("staff006", settingUserInfoRequestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(BaseResponseBean baseResponseBean) {
                String success = baseResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The trimmed name goes back to the caller under "result" and is also stored
                    // locally, so later screens read the new value.
                    intent.putExtra("result", nickname);
                    sharedPreferenceUtil.setNickName(nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("fail".equals(success)) {
                    Toast.makeText(mContext, baseResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


            // A network failure is ignored: no message is shown and the screen stays open for
            // another try.
            @Override
            public void onFailed(String message) {

            }
        });


    }
}
