/*
 * Builds a demo screen that inflates the framework's main layout and then adds three custom
 * widgets to its content LinearLayout in code. Those widgets are a bordered circular image, a slip
 * button made from three drawables, and a rounded-corner image.
 */
package com.master.framework.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.master.framework.R;
import com.master.framework.util.ViewUtil;
import com.master.framework.widget.CircleImageView;
import com.master.framework.widget.RoundedImageView;
import com.master.framework.widget.SlipButton;

/**
 *
 * 示例
 *
 */
public class MainActivity extends Activity{

    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_framework);
        contentLayout = (LinearLayout) findViewById(R.id.content);

        CircleImageView circleImageView = new CircleImageView(this);
        circleImageView.setImageDrawable(getResources().getDrawable(R.drawable.logo));
        circleImageView.setBorderColor(Color.BLACK);
        // dip2px turns 1 dp into pixels for this screen's density, so the border has the same
        // physical width on every screen.
        circleImageView.setBorderWidth(ViewUtil.dip2px(this,1));

        SlipButton slipButton = new SlipButton(this);
        //设置按钮图片
        slipButton.setSwitchBtnBg(this.getResources().getDrawable(R.drawable.icon_switch));
        //设置开关背景
        slipButton.setSwitchCloseBg(this.getResources().getDrawable(R.drawable.icon_switch_close));
        slipButton.setSwitchOpenBg(this.getResources().getDrawable(R.drawable.icon_switch_open));

        RoundedImageView roundedImageView = new RoundedImageView(this);
        // The border width and the corner radius below both use the line_height dimension, so the
        // two change together if that resource changes.
        roundedImageView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.line_height));
        roundedImageView.setBorderColor(Color.WHITE);
        roundedImageView.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.line_height));
        roundedImageView.setImageDrawable(getResources().getDrawable(R.drawable.alipay));

        // Children appear in the order they are added, so circle, switch, then rounded image.
        contentLayout.addView(circleImageView);
        contentLayout.addView(slipButton);
        contentLayout.addView(roundedImageView);
    }
}
