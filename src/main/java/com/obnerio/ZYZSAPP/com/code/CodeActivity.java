/*
 * Opens the camera with a scanner view and routes each decoded scan result to another screen. A
 * result that looks like a URL containing the activation address goes to the member code screen,
 * other URLs go to the web screen with type "1", and any other text goes to the web screen with
 * type "2". The camera starts in onStart, stops in onStop and is released in onDestroy. A result
 * code of 1 coming back from a child screen is passed on to this screen's caller, which then
 * finishes.
 */
package com.obnerio.ZYZSAPP.com.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.vip.activity.MemberCodeActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.WebDataActivity;

public class CodeActivity extends RwBaseActivity implements QRCodeView.Delegate {
    QRCodeView mQRCodeView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is the screen title shown by the base activity.
        setContentView(R.layout.code_activity, "二维码");
        ButterKnife.bind(this);
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onBackPressed() {
        // Returning result code 1 on back lets the caller react to the same code that
        // onActivityResult forwards.
        setResult(1,new Intent());
        super.onBackPressed();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        vibrate();

        // Either check accepting the text counts as a URL, so a string only one of them accepts
        // still takes the URL branch.
        if (Patterns.WEB_URL.matcher(result).matches() || URLUtil.isValidUrl(result)) {
            // Activation links open the member code page, other links the web page
            if (result.contains("https://kw.publisher.example/activate")) {
                Intent intent = new Intent(this, MemberCodeActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("url", result);
                startActivityForResult(intent, 1);

            } else {
                Intent intent = new Intent(this, WebDataActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("url", result);
                startActivityForResult(intent, 1);
            }

        } else {
            // Text that isn't a URL is still sent under the "url" extra; type "2" marks it for the
            // web screen.
            Intent intent = new Intent(this, WebDataActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("url", result);
            startActivityForResult(intent, 1);
        }


    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

        Toast.makeText(this, "错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera has to be running before the scan frame is shown and recognition begins.
        mQRCodeView.startCamera();

        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Stopping before the super call frees the camera while the activity is still in its
        // stopped transition.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 closes the scanner; any other result, such as a back press
        // that sets nothing, leaves it open to scan again.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1,new Intent());
            finish();
        }
    }
}
