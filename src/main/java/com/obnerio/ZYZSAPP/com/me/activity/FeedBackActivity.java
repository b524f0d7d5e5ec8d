/*
 * Collects a feedback text, a contact that must be an email or phone number, and up to three
 * photos, then posts them to the server and closes the screen once the server answers "ok". Photos
 * come from a camera intent (request code 4), an album screen (2) or a preview screen that can
 * delete items (1), and onActivityResult merges each result into imgDataList, which the grid
 * adapter shares and redraws. On submit, a background thread compresses each bitmap to JPEG,
 * Base64-encodes it into bitStrList with a matching name in bitNameList, and only then calls
 * sendRequest, which reads those two arrays. The camera file's folder and name are kept in fields
 * when the dialog opens, because the result callback rebuilds the path from them.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.config.Constants;
import com.master.framework.util.Base64;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.OpinionGridViewAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.FeedBackRequestBean;
import com.obnerio.ZYZSAPP.com.me.utils.MYTakePhotoDialog;
import com.obnerio.ZYZSAPP.com.me.utils.NToast;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class FeedBackActivity extends RwBaseActivity {


    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.et_feedback_contact)
    EditText et_feedback_contact;

    private GridView opinionGridView;//提交图片

    private OpinionGridViewAdapter adapter;//提交照片adapter
    /**
     * Shared with OpinionGridViewAdapter by reference, so every change here must be followed by
     * notifyDataSetChanged; its size is also the grid position of the add-photo cell.
     */
    private ArrayList<ImageItem> imgDataList = new ArrayList<ImageItem>();//提交图片显示列表
    /**
     * 从相册和相机 得到的照片
     */
    public String photoPath;//拍照照片路径
    /**
     * Set to the current millisecond time plus ".jpg" each time the photo dialog opens, e.g.
     * 1000.jpg, and read back in the camera result to locate the saved file.
     */
    private String photoImageName;//拍照照片名称
    @BindView(R.id.tv_feedback_num)
    TextView tv_feedback_num;
    @BindView(R.id.btn_feedback_commit)
    Button btn_feedback_commit;
    /**
     * Base64 JPEG strings for the selected images, filled on the submit thread; index i lines up
     * with bitNameList[i]. Both are null when no image is selected, and sendRequest passes them on
     * as they stand.
     */
    private String[] bitStrList;
    private String[] bitNameList;


    /**
     * Runs on the main thread: what 1 shows the loading dialog, and what 2 closes the screen, sent
     * 1.5 s after a successful post so the success toast is seen first.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    showLoadingDialog();
                    break;
                case 2:
                    //发送成功
                    finish();
                    break;

                    default:
                        break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base class overload that also takes the page title.
        setContentView(R.layout.activity_feedback, "我的反馈");
        iv_right.setVisibility(View.GONE);//隐藏右侧图标
        // Binding must happen before initView and initListener, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        //意见反馈中照片gridview组件初始化
        opinionGridView = (GridView) findViewById(R.id.gv_opinion_image);
        // 使用透明选择器，点击item时不显示按下状态的背景
        opinionGridView.setSelector(new ColorDrawable(0));
        //提交照片初始化adapter
        adapter = new OpinionGridViewAdapter(this, imgDataList);
        opinionGridView.setAdapter(adapter);


    }

    /**
     * 发送反馈
     */
    private void sendRequest() {
        //反馈内容
        String feedBackContent = et_feedback_content.getText().toString();
        //联系方式
        String feedBackContact = et_feedback_contact.getText().toString();

        // The image arrays read here were built on the submit thread just before this call.
        FeedBackRequestBean requestBean = new FeedBackRequestBean();
        requestBean.setFeedback(feedBackContent);
        requestBean.setApp("Android");//手机系统
        requestBean.setContactAddress(feedBackContact);
        requestBean.setImageName(bitNameList);
        requestBean.setImageData(bitStrList);

        //设置应用版本信息
        try {
            // If the package lookup fails, publishNo is left unset and the request is still sent.
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            requestBean.setPublishNo(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Posts through the inherited helper under code feedback001 and keeps the subscription in
        // the base class's mDisposable. Only a success value of "ok" leads to closing the screen;
        // "fail" shows a toast and keeps the form, and any other value only closes the loading
        // dialog.
        mHttpHelper.loginExecutePost("feedback001",
                requestBean,
                BaseResponseBean.class, new HttpServerNew<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        closeLoadingDialog();
                        String code = responseBean.getSuccess();

                        if ("ok".equals(code)) {
                            Toast.makeText(FeedBackActivity.this,"反馈成功",Toast.LENGTH_LONG).show();
                            handler.sendEmptyMessageDelayed(2,1500);
                        } else if ("fail".equals(code)) {
                            Toast.makeText(FeedBackActivity.this,"发送失败",Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void ondFail(String msg) {
                        // A failed call just hides the loading dialog and leaves the form filled
                        // for another try.
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected void initListener() {
        opinionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击的是添加图片的位置
                if (position == imgDataList.size()) {
                    // With three images already picked the add cell is refused; for size 3,
                    // positions 0 to 2 are photos and position 3 is the add cell.
                    if (imgDataList.size() >= 3) {
                        NToast.shortToast(FeedBackActivity.this, "最多只能选择3张照片！");
                        return;
                    }
                    MYTakePhotoDialog dialog = new MYTakePhotoDialog(FeedBackActivity.this, new MYTakePhotoDialog.OnDialogClickListener() {

                        @Override
                        public void clickListener(int flag, Intent intent) {
                            // Flag 0 starts the camera intent supplied by the dialog under request
                            // code 4; flag 1 opens the album screen with the current selection
                            // under request code 2. Both return through onActivityResult.
                            if (flag == 0) {//拍照
                                startActivityForResult(intent, 4);
                            } else if (flag == 1) {//相册
                                Intent itn = new Intent(FeedBackActivity.this, MyAlbumActivity.class);
                                itn.putExtra("selectData", imgDataList);
                                itn.putExtra("packageName", "com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity");
                                startActivityForResult(itn, 2);
                            }
                        }
                    });
                    // 设置拍照照片的路径
                    photoPath = Constants.file_str + "/starcar";
                    // The folder and file name handed to the dialog are also kept in fields so the
                    // camera result can find the saved file.
                    dialog.setFilePath(photoPath);
                    long time = System.currentTimeMillis();
                    // 设置照片的名称
                    photoImageName = time + ".jpg";
                    // 设置照片名字
                    dialog.setFileName(photoImageName);
                    dialog.showDialog();
                } else {
                    // Tapping a photo opens the preview with deletion enabled and the full list
                    // under request code 1; the edited list comes back with either result code.
                    Intent itn = new Intent(FeedBackActivity.this, MyPreviewActivity.class);
                    itn.putExtra("isDelete", true);
                    itn.putExtra("position", position);
                    itn.putExtra("selectData", imgDataList);
                    startActivityForResult(itn, 1);
                }
            }
        });

        /**反馈内容字数统计*/
        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the current text, so 37 characters shows 37/200.
                int length = s.toString().length();
                tv_feedback_num.setText(length+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching 200 only shows a warning; this listener does not shorten the text.
                if (s.toString().length()>=200){
                    Toast.makeText(mContext, "输入限制200个字符以内", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //提交反馈
        btn_feedback_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed before checking, so input of only spaces counts as
                // empty.
                String content = et_feedback_content.getText().toString().trim();
                String contact = et_feedback_contact.getText().toString().trim();

                if (TextUtils.isEmpty(content)){
                    Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(contact)){
                    Toast.makeText(mContext, "请输入联系方式", Toast.LENGTH_SHORT).show();
                }else if (!(StringUtil.isEmail(contact)) && !(StringUtil.isPhoneNumber(contact))){
                    // A contact passes if it matches either the email check or the phone-number
                    // check.
                    Toast.makeText(mContext, "请输入正确的联系方式", Toast.LENGTH_LONG).show();
                }else{
                    // The loading dialog is shown here on the main thread and closed in
                    // sendRequest's callbacks.
                    showLoadingDialog();
                    // Compressing and encoding run off the main thread, and the request is sent
                    // from this same thread once every image is done.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reset so a submit without images sends null arrays rather than those
                            // of an earlier attempt.
                            bitStrList = null;
                            bitNameList = null;
                            if (imgDataList.size() != 0) {
                                bitStrList = new String[imgDataList.size()];

                                bitNameList = new String[imgDataList.size()];

                                for (int i = 0; i < imgDataList.size(); i++) {
                                    Bitmap bitmap = imgDataList.get(i).getBitmap();
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    //以50的质量压缩bitmap
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                                    byte[] bytes = baos.toByteArray();

                                    String iconStr = Base64.encode(bytes);

                                    bitStrList[i] = iconStr;
                                    // int plus long adds numerically before the string join, so i
                                    // = 1 at time 1000 gives 1001_image1.jpg; the index suffix
                                    // keeps names distinct within one submit.
                                    bitNameList[i] = i + System.currentTimeMillis() + "_image" + i + ".jpg";
                                }

                            }

                            sendRequest();
                        }
                    }).start();

                }
            }
        });

    }

    /**
     * A cancelled preview (code 1) still hands back its edited list, which replaces the current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 预览图片界面回调
        if (resultCode == RESULT_CANCELED && requestCode == 1) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> imgDataList = (ArrayList<ImageItem>) data.getSerializableExtra("selectData");
            this.imgDataList.clear();
            this.imgDataList.addAll(imgDataList);
            adapter.notifyDataSetChanged();
        }
        if (resultCode == RESULT_OK) {
            // Codes 1 and 2 both replace the whole selection with the list returned in selectData.
            switch (requestCode) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageItem> imageDataList = (ArrayList<ImageItem>) data.getSerializableExtra("selectData");
                    this.imgDataList.clear();
                    this.imgDataList.addAll(imageDataList);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageItem> ImageItemList = (ArrayList<ImageItem>) data.getSerializableExtra("selectData");
                    this.imgDataList.clear();
                    this.imgDataList.addAll(ImageItemList);
                    adapter.notifyDataSetChanged();
                    break;
                // 拍照回调
                case 4:
                    // The first decode, with inJustDecodeBounds set, only reads the photo's size
                    // into opts.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    File photoPathStr = new File(photoPath + "/" + photoImageName);// 路径
                    BitmapFactory.decodeFile(photoPathStr.getAbsolutePath(), opts); // 此时返回的bitmap为null

                    opts.inJustDecodeBounds = false;
                    // 计算缩放比
                    int scale = (int) (opts.outHeight / (float) 300);
                    // The sample size is the height divided by 300, truncated: a 1280-pixel-high
                    // photo gives 4, while a photo under 300 pixels gives 0, raised to 1 so it
                    // decodes at full size.
                    if (scale <= 0) {
                        scale = 1;
                    }
                    opts.inSampleSize = scale;

                    Bitmap bitmap = BitmapFactory.decodeFile(photoPathStr.getAbsolutePath(), opts);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

                    // The new item records only the file path and is appended after any images
                    // already chosen.
                    ImageItem imgItem = new ImageItem();
                    imgItem.setImagePath(photoPathStr.getAbsolutePath());
                    this.imgDataList.add(imgItem);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
