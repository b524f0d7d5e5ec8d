/*
 * Bottom-anchored dialog with a wheel of the given strings; confirming passes the selected string
 * to the listener and closes, while cancelling just closes. The constructor inflates the layout,
 * onCreate wires up the wheel and buttons, and showDialog sizes and places the window before
 * showing it, so callers open the dialog through showDialog.
 */
package com.master.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.master.framework.R;
import com.master.framework.widget.wheel.OnWheelChangedListener;
import com.master.framework.widget.wheel.WheelView;
import com.master.framework.widget.wheel.adapter.ArrayWheelAdapter;

public class WheelViewDialog extends Dialog {

    private Context context;
    private View addressDialogView;
    private WheelView wheel_cancel_order_reason;
    private Button cancleBtn;
    private Button okBtn;
    private String[] reasonList;

    /**
     * Index of the wheel's current item, updated on each change; it stays 0 if the wheel is never
     * moved, so confirming then returns the first string.
     */
    private int valueIndex;
    private OnAddressDialogListener onAddressDialogListener;

    public WheelViewDialog(Context context, String[] reasonList, OnAddressDialogListener onAddressDialogListener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.onAddressDialogListener = onAddressDialogListener;
        this.reasonList = reasonList;
        addressDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_view, null);
        wheel_cancel_order_reason = (WheelView) addressDialogView.findViewById(R.id.wheel_cancel_order_reason);
        cancleBtn = (Button) addressDialogView.findViewById(R.id.cancle_btn);
        okBtn = (Button) addressDialogView.findViewById(R.id.sure_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(addressDialogView);

        // The wheel shows reasonList at text size 20, with five rows visible at once.
        final ArrayWheelAdapter adapter = new ArrayWheelAdapter(context,reasonList);

        adapter.setTextSize(20);
        wheel_cancel_order_reason.setViewAdapter(adapter);
        wheel_cancel_order_reason.setVisibleItems(5);
        wheel_cancel_order_reason.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                valueIndex = newValue;
            }
        });

        // 取消按钮
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 确定
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the adapter at valueIndex, so the listener gets the string
                // itself rather than its index.
                onAddressDialogListener.back(adapter.getItemText(valueIndex).toString());
                dismiss();
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        //去除window的padding信息，不然dialog控制不到填充整个dialog
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置宽度,填充满屏幕时必须设置
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置高度,填充满屏幕时必须设置
        window.setAttributes(lp);
        //设置布局，填充满屏幕时必须设置
        window.setGravity(Gravity.BOTTOM);
        //设置位置,居底部
        window.setWindowAnimations(R.style.CustomListAlertDialog);//设置窗口出现和消失的动画
        this.setCanceledOnTouchOutside(true);//设置窗口外是否可以点击取消
        // show() runs onCreate on first display, after the window settings above have been
        // applied.
        this.show();
    }


    /**
     * Callback that receives the chosen string when the confirm button is pressed.
     */
    public interface OnAddressDialogListener {
        void back(String cause);
    }
}
