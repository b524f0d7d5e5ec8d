/*
 * Shows a full-width bottom popup with six share targets and a cancel button, built from the
 * popwindow_share layout. The constructor inflates the layout and wires every button. Each target
 * click reports a fixed code from 1 to 6 through the Onclick listener given to setListener and
 * then dismisses the popup, while cancel dismisses it whether or not a listener is set. Every
 * dismissal restores the host Activity's window alpha to 1.0 through backgroundalpha, so a caller
 * that dims the screen before showing the popup gets it undimmed.
 */
package com.obnerio.ZYZSAPP.com.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;

public class ShareBottomView extends PopupWindow {
    private View mview;//布局

    private Onclick onclick;//接口

    /**
     * Sets the alpha of the whole Activity window, for example 0.5f to dim it behind the popup or
     * 1.0f to restore it. FLAG_DIM_BEHIND is added on every call and is not cleared here. The new
     * alpha only takes effect once the attributes are written back with setAttributes.
     */
    public void backgroundalpha(Activity context, float bgAlpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
    public ShareBottomView(final Activity context){
        super(context);
        initview(context);
    }
    private void initview(Activity context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
         mview = inflater.inflate(R.layout.popwindow_share, null);

        //获取布局控件
        LinearLayout wechat1 = (LinearLayout) mview.findViewById(R.id.weixin);
        LinearLayout wechat2 = (LinearLayout) mview.findViewById(R.id.weixin_peng);
        LinearLayout  ll_copylink = (LinearLayout) mview.findViewById(R.id.lianjie);
        LinearLayout qq1 = (LinearLayout) mview.findViewById(R.id.qq);
        LinearLayout qq2 = (LinearLayout) mview.findViewById(R.id.qq_kongjian);
        LinearLayout sina = (LinearLayout) mview.findViewById(R.id.sina);
        final Activity  finalContext = context;
        TextView tv_cancel=mview.findViewById(R.id.share_cancle);
        // Cancel dismisses and resets alpha itself, and the dismiss listener set below resets it
        // to 1.0 a second time.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBottomView.this.dismiss();
                backgroundalpha(finalContext, 1.0f);
            }
        });


        //微信点击
        wechat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes map to buttons as 1 weixin, 2 weixin_peng, 3 lianjie, 4 qq, 5 qq_kongjian
                // and 6 sina. With no listener set the tap is ignored and the popup stays open.
                if(onclick!=null){
                      onclick.click(1);
                      dismiss();
                }
            }
        });
        wechat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null){
                    onclick.click(2);
                    dismiss();
                }
            }
        });
        ll_copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onclick!=null){
                    onclick.click(3);
                    dismiss();
                }
            }
        });

        qq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null){
                    onclick.click(4);
                    dismiss();
                }
            }
        });
        qq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null){
                    onclick.click(5);
                    dismiss();
                }
            }
        });

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclick!=null){
                    onclick.click(6);
                    dismiss();
                }
            }
        });

        // Full width with content height lays the popup across the screen at the height of its
        // layout; focusable lets it receive key events such as back.
        this.setContentView(mview);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        // Runs on every dismissal path, whether from cancel, a share choice, hide or the system,
        // so the caller's dimming is undone each time.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundalpha(context, 1.0f);
            }
        });
    }


            //隐藏popwindow
            public void hide(){
                this.dismiss();
            }

          /**
           * Replaces any earlier listener; passing null makes the six share buttons do nothing.
           */
          public void setListener(Onclick onclick){
              this.onclick=onclick;
          }
    /**
     * 自定义接口  回调点击事件到具体使用的Activity
     */
    public interface Onclick{
        /**
         * select is the 1 to 6 code of the tapped target, as assigned in initview.
         */
        public  void click(int select);
    }


}
