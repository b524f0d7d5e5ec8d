/*
 * Abstract activity base whose onCreate runs a fixed setup order. It hides the title bar and sets
 * pan-on-keyboard input mode, inflates the subclass layout, registers the activity with
 * ActivityStackManager, then calls initView and initData. Subclasses supply only these three
 * hooks, and exitApp pops every activity the stack manager tracks.
 */
package com.obnerio.ZYZSAPP.com.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.obnerio.ZYZSAPP.com.me.utils.ActivityStackManager;

/**
 * @ClassName: BaseActivity
 * @Description: 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Layout resource id used once by setContentView in onCreate, so the views exist by the time
     * initView looks them up.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化各个控件
     */
    protected abstract void initView();

    /**
     * 初始化数据,添加各种监听器
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置View
        setContentView(getLayoutId());
        // Registration comes before initView and initData, so the activity is already tracked for
        // popAllActivity while its own setup code runs.
        ActivityStackManager.getActivityStackManager().pushActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 退出App
     */
    public void exitApp() {
        ActivityStackManager.getActivityStackManager().popAllActivity();
    }

}
