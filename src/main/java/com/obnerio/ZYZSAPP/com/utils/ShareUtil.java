/*
 * Shares either the app itself or one item, identified by gdsId, to WeChat, WeChat Moments, QQ,
 * QZone and Sina Weibo through ShareSDK. The two showShare overloads fill an OnekeyShare panel
 * with defaults and change the fields per platform in a customize callback. The two showNewShare
 * overloads open a ShareBottomView instead, and route its button ids either to a clipboard copy or
 * to share(). share() builds Platform.ShareParams through setSharePlatform and calls the chosen
 * platform directly. A completed item share from the OnekeyShare path posts a forward record via
 * setForWard, and a completed share() posts a request via getJifen.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.ForwardRequestBean;
import com.obnerio.ZYZSAPP.com.net.HttpHelper;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.share.ShareBottomView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ShareUtil {
    private static final String TAG = "ShareUtil";

    /**
     * Link for the app-level OnekeyShare share: it is the title URL and page URL, and is appended
     * to the Weibo text; like the other link fields it is public and non-final, and each method
     * reads it when it runs.
     */
    public static String baseUrl = "http://app.example/";
    /**
     * Appended to the WeChat Moments title in the app-level OnekeyShare share, in place of
     * baseUrl.
     */
    public static String baseUrlPGY = "https://www.pgyer.com/4s1C";//蒲公英地址


    /**
     * Prefix for item links in the OnekeyShare path; gdsId is concatenated directly after it,
     * which works because the prefix already ends in a slash.
     */
    public static String baseWeUrl = "http://app.example/wx/gdsshare/";


    /**
     * Prefix for item links in the bottom-panel path; gdsId is concatenated straight after it, so
     * gdsId "42" yields this value followed by "42" with nothing in between.
     */
    public static String baseWeUrlTest = "https://share.example/h5";

    /**
     * Link that the app-level bottom panel shares and copies.
     */
    public static String downLoadUrl = "https://app.example/appdownload/index.html";



    /**
     * 通过一键分享面板分享应用
     *
     * @param context 页面
     */
    public static void showShare(Context context) {

        // These fields are defaults for every platform; the customize callback below overrides
        // some of them for the chosen platform just before that share is sent.
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("青禾中医助手App");//标题
        // titleUrl是标题的网络链接，仅在Linked-in,QQ和QQ空间使用
        oks.setTitleUrl(baseUrl);
        // text是分享文本
        oks.setText("青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。");
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-in支持此字段
        oks.setImageUrl("https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg");

        oks.setUrl(baseUrl);
        // Weibo gets the link folded into its text, with the separate URL cleared; Moments gets
        // baseUrlPGY appended to its title; all other platforms keep the defaults set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    Log.e("TAG", "onShare: ");
                    //分享的文字
                    paramsToShare.setText("青禾中医助手" + baseUrl);
                    paramsToShare.setUrl(null);

                    // If a Weibo authorization is still stored, it is removed along with its
                    // authorize cookies, so the next Weibo share must authorize again.
                    if (platform.isAuthValid()) {
                        //删除当前授权
                        platform.removeAccount(true);
                        //取消授权
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle("青禾中医助手" + baseUrlPGY);
                }
            }
        });
        //空回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // Only shows the panel; the share happens later, after the user picks a platform, so this
        // method returns before any result is known.
        oks.show(context);
    }

    /**
     * 通过一键分享面板分享内容，分享成功后添加转发记录
     *
     * @param context 页面
     * @param shareImg 分享图片地址
     * @param shareDes 分享内容
     * @param title    标题
     * @param gdsId
     */
    public static void showShare(Context context, String shareImg, String shareDes, String title, String gdsId) {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);//标题
        // titleUrl是标题的网络链接，仅在Linked-in,QQ和QQ空间使用
        oks.setTitleUrl(baseWeUrl + gdsId);
        // text是分享文本
        oks.setText(shareDes);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-in支持此字段
        if ("".equals(shareImg)) {
            // Only an exact empty string falls back to the default image; a null shareImg is
            // passed to setImageUrl as null.
            oks.setImageUrl("https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg");
        } else {
            oks.setImageUrl(shareImg);
        }
        // The item link is baseWeUrl plus gdsId, so gdsId "42" gives baseWeUrl + "42"; the
        // callback below repeats the same concatenation.
        oks.setUrl(baseWeUrl + gdsId);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Same Weibo handling as the app-level share, but with the item link placed in the
                // text.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    Log.e("TAG", "onShare: ");
                    //分享的文字
                    paramsToShare.setText("青禾中医助手" + baseWeUrl + gdsId);
                    paramsToShare.setUrl(null);

                    if (platform.isAuthValid()) {
                       //删除当前授权
                        platform.removeAccount(true);
                        //取消授权
                        ShareSDK.removeCookieOnAuthorize(true);
                    }
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    // For Moments, the caller's title is replaced by the fixed prefix followed by
                    // the full item link.
                    paramsToShare.setTitle("青禾中医助手" + baseWeUrl + gdsId);
                } else {
                    // Every other platform gets its URL set again to the item link.
                    paramsToShare.setUrl(baseWeUrl + gdsId);
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share records a forward; errors and cancels do nothing. The
                // context and gdsId are captured from the enclosing call.
                setForWard(context, gdsId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(context);
    }

    //添加转发
    private static void setForWard(Context context, String gdsId) {
        // The forward record holds the item id, the label "Android", the device model, the app
        // version name, the OS version and the device IP, all read when the share completes.
        ForwardRequestBean bean = new ForwardRequestBean();
        bean.setGdsId(gdsId);
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(context));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(context));

        // Posts the record to "gds123". The reply's success value is compared with "ok" and
        // "fail", but neither branch nor the failure callback acts on it.
        HttpHelper.getInstance().executePost("gds123", bean,
                BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onSucess(BaseResponseBean response) {
                        String success = response.getSuccess();

                        if ("ok".equals(success)) {

                        } else if ("fail".equals(success)) {

                        }
                    }
                });
    }


    /**
     * 弹出底部分享面板，分享指定内容
     *
     * @param context 页面
     * @param view 分享位置
     * @param title              分享标题
     * @param shareDes           内容
     * @param shareImg 分享图标（必须是网络图片）
     * @param gdsId   拼接在分享链接后的id
     */
    public static void showNewShare(Activity context, View view, String title, String shareDes, String shareImg, String gdsId) {
        ShareBottomView shareBottomiew = new ShareBottomView(context);
        shareBottomiew.setListener(new ShareBottomView.Onclick() {
            @Override
            public void click(int id) {
                // Panel ids and share() types part ways after the copy button. Ids 1 and 2 map to
                // types 1 and 2, id 3 copies, and ids 4, 5 and 6 map to types 3, 4 and 5. For
                // example, tapping id 5 (QZone) calls share with type 4, and any other id does
                // nothing.
                switch (id) {
                    case 1://微信
                        share(context, 1, title, shareDes, shareImg, baseWeUrlTest + gdsId);
                        break;
                    case 2://朋友圈
                        share(context, 2, title, shareDes, shareImg, baseWeUrlTest + gdsId);
                        break;
                    case 3://复制
                        // Copying puts the item link on the system clipboard under the label
                        // "Label" and shows a toast; nothing is shared and no record is posted.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", baseWeUrlTest + gdsId));
                        ToastUtil.show("复制成功");
                        break;
                    case 4://qq
                        share(context, 3, title, shareDes, shareImg, baseWeUrlTest + gdsId);
                        break;
                    case 5://qq空间
                        share(context, 4, title, shareDes, shareImg, baseWeUrlTest + gdsId);
                        break;
                    case 6://微博
                        share(context, 5, title, shareDes, shareImg, baseWeUrlTest + gdsId);
                        break;

                }
            }
        });
        // A ColorDrawable of 0 is fully transparent. backgroundalpha is then called with the
        // activity and 0.5, before the panel is anchored at the bottom of the given view.
        shareBottomiew.setBackgroundDrawable(new ColorDrawable(0x0000000));
        shareBottomiew.backgroundalpha(context, 0.5f);
        shareBottomiew.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 弹出底部分享面板，分享应用下载地址
     *
     * @param context
     * @param view
     */
    public static void showNewShare(Activity context, View view) {
        ShareBottomView shareBottomiew = new ShareBottomView(context);
        shareBottomiew.setListener(new ShareBottomView.Onclick() {
            @Override
            public void click(int id) {
                // Uses the same id-to-type mapping as the item overload, but every button shares
                // the fixed app title, description and image with downLoadUrl as the link, and
                // copy puts downLoadUrl on the clipboard.
                switch (id) {
                    case 1://微信
                        share(context, 1, "青禾中医助手App", "青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。",
                                "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg", downLoadUrl);
                        break;
                    case 2://朋友圈
                        share(context, 2, "青禾中医助手App", "青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。",
                                "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg", downLoadUrl);
                        break;
                    case 3://复制
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", downLoadUrl));
                        ToastUtil.show("复制成功");
                        break;
                    case 4://qq
                        share(context, 3, "青禾中医助手App", "青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。",
                                "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg", downLoadUrl);
                        break;
                    case 5://qq空间
                        share(context, 4, "青禾中医助手App", "青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。",
                                "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg", downLoadUrl);
                        break;
                    case 6://微博
                        share(context, 5, "青禾中医助手App", "青禾中医助手是以中医基础理论、中医诊疗学、中医药方剂学、针灸学等经典图书为内容基础，辅以视频图片等资源，建设以中医病证知识库、中医经典病例库、中药方剂检索库、针灸查询为主要内容的中医临床决策辅助系统。",
                                "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg", downLoadUrl);
                        break;
                }
            }
        });
        shareBottomiew.setBackgroundDrawable(new ColorDrawable(0x0000000));
        shareBottomiew.backgroundalpha(context, 0.5f);
        shareBottomiew.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }



    /**
     * 分享到指定平台：1 微信，2 朋友圈，3 QQ，4 QQ空间，5 微博
     */
    public static void share(Context context, int type, String shareTitle, String shareDes, String shareImg, String shareUrl) {

        Log.e(TAG, "share: " + shareTitle + "  shareDes  " + shareDes + " shareImg  " + shareImg + "   shareUrl " + shareUrl);

        // A new listener is made for each call; whichever platform completes the share reaches
        // getJifen through it.
        MyShareListener listener = new MyShareListener();
        Platform.ShareParams sp = new Platform.ShareParams();
        // An empty string is swapped for the default image URL, but null is left as is, so
        // setSharePlatform falls back to the local logo. For example, "" shares the default URL,
        // while null shares R.mipmap.logo as image data.
        shareImg = "".equals(shareImg) ? "https://images.example/imageServer/image/5be39a530cf28eb27287f66a.jpg" : shareImg;
        // Decoded before the type is checked, so it is ready for setSharePlatform's fallback
        // whichever platform is chosen.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);

        // Types outside 1 to 5 match no branch, so nothing is shared and no toast appears.
        if (type == 1) {
            //微信好友分享
            sp.setShareType(Platform.SHARE_WEBPAGE);
            setSharePlatform(sp, shareTitle, shareDes, shareImg, bitmap, shareUrl);
            // The title URL is set only for a non-null, non-empty link; the page URL itself always
            // goes through setSharePlatform, even when empty.
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                sp.setTitleUrl(shareUrl);
            }
            Platform weiXin = ShareSDK.getPlatform(Wechat.NAME);
            // If the WeChat client is missing, the user gets a toast and nothing is shared or
            // posted.
            if (!weiXin.isClientValid()){
                ToastUtil.show("未安装微信");
                return;
            }
            weiXin.setPlatformActionListener(listener);
            // 执行图文分享
            weiXin.share(sp);
        } else if (type == 2) {
            //微信朋友圈分享
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            // Moments checks for the client before building the params, while the other types
            // build them first; either way nothing is sent without the client.
            if (!wechatMoments.isClientValid()){
                ToastUtil.show("未安装微信");
                return;
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // Moments passes null as the text, so setSharePlatform leaves the description unset
            // and only the title, image and link are sent.
            setSharePlatform(sp, shareTitle, null, shareImg, bitmap, shareUrl);
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                sp.setTitleUrl(shareUrl);
            }
            wechatMoments.setPlatformActionListener(listener);
            // 执行图文分享
            wechatMoments.share(sp);
        } else if (type == 3) {//QQ分享
            setSharePlatform(sp, shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                sp.setTitleUrl(shareUrl);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            // A missing QQ client stops the share with a toast; QZone below shows the same
            // message.
            if (!qq.isClientValid()){
                ToastUtil.show("未安装QQ");
                return;
            }
            qq.setPlatformActionListener(listener);
            qq.share(sp);
        } else if (type == 4) {//qq空间
            setSharePlatform(sp, shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                sp.setTitleUrl(shareUrl);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform zone = ShareSDK.getPlatform(QZone.NAME);
            if (!zone.isClientValid()){
                ToastUtil.show("未安装QQ");
                return;
            }
            zone.setPlatformActionListener(listener);
            zone.share(sp);
        } else if (type == 5) {//微博
            setSharePlatform(sp, shareTitle, shareDes, shareImg, bitmap, shareUrl);
            if (shareUrl != null && !shareUrl.equalsIgnoreCase("")) {
                sp.setTitleUrl(shareUrl);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform sincWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            // A missing Weibo client stops the share with a toast before the listener is attached.
            if (!sincWeibo.isClientValid()){
                ToastUtil.show("未安装微博");
                return;
            }
            sincWeibo.setPlatformActionListener(listener);
            sincWeibo.share(sp);
        }
    }
    /**
     * One instance serves each share() call; only completion does more than log, by calling
     * getJifen.
     */
    static class MyShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e(TAG, "onComplete: ");
            getJifen();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Logs the platform's error code and the throwable's message.
            Log.e(TAG, "onError: " + i + "   throwable   " + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e(TAG, "onCancel: ");
        }
    }

    /**
     * Posts a request with source type "14" to "staff125" through loginExecutePost; none of the
     * callbacks act on the result, so a failure passes without notice.
     */
    private static void getJifen() {
        ForwardRequestBean bean = new ForwardRequestBean();
        bean.setSourceType("14");

        HttpHelper.getInstance().loginExecutePost("staff125", bean,
                BaseResponseBean.class, new HttpServerNew() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void ondFail(String msg) {

                    }
                });
    }


    /**
     * 设置分享内容
     *
     * @param sp       ShareParams
     * @param title    分享标题
     * @param text     分享描述
     * @param imaUrl   分享图片链接
     * @param bitmap   分享图片
     * @param shareUrl 分享链接
     */
    private static void setSharePlatform(Platform.ShareParams sp, String title, String text, String imaUrl, Bitmap bitmap, String shareUrl) {
        // Always forces the webpage share type, so setShareType calls made by callers before or
        // after this one give the same result.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        // Text is applied only when it is non-null and non-empty, so passing null, as Moments
        // does, leaves the text unset.
        if (text != null && !text.equalsIgnoreCase("")) {
            sp.setText(text);
        }
        // A non-empty image URL takes priority; only a null or empty one causes the bitmap to be
        // sent as image data, so the two are never set together.
        if (imaUrl != null && !imaUrl.equalsIgnoreCase("")) {  //优先级  1 网络图片 2本地图片
            sp.setImageUrl(imaUrl);
        } else {
            sp.setImageData(bitmap);
        }
        // The link is set in every case, including null or empty values.
        sp.setUrl(shareUrl);
    }
}
