/*
 * Sends JSON API calls and multipart uploads through Volley and reports their lifecycle on
 * EventBus. A get or post call stores the function code in a shared field and hands off to
 * executeRequest. executeRequest wraps the caller's bean into a RequestParams, builds a JSON
 * envelope of head data, mobileBody and mobileParam, encrypts it with SM4 in ECB mode, and queues
 * a Gson request. That request's listener posts the parsed result tagged with the same
 * RequestParams, while start, no-network and error events go through EventPoster. Uploads use a
 * separate queue whose stack sends multipart bodies.
 */
package com.master.framework.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.master.framework.R;
import com.master.framework.application.BaseApplication;
import com.master.framework.util.CommonUtil;
import com.master.framework.util.SM4Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpExecutor {

    /**
     * Queue for the JSON requests, created with Volley's default network stack.
     */
    private RequestQueue mRequestQueue;
    /**
     * Separate queue whose MultiPartStack sends MultiPartRequest instances as multipart bodies;
     * stop() halts this queue together with the JSON one.
     */
    private RequestQueue mUploadRequestQueue;
    private Context mContext;
    /**
     * Base endpoint read from the manifest meta-data key serverURL; if the package lookup fails it
     * stays null, and executeRequest then returns without sending anything.
     */
    private String serverURL;
    /**
     * Holds the value from the most recent get or post call, which executeRequest and
     * executeUploadRequest both copy into their RequestParams.
     */
    private String funCode;

    /**
     * Builds both queues from the given context and reads serverURL from the application
     * meta-data; a NameNotFoundException is ignored and leaves serverURL null.
     */
    public HttpExecutor(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        mUploadRequestQueue = Volley.newRequestQueue(context, new MultiPartStack());
        this.mContext = context;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            serverURL = appInfo.metaData.getString("serverURL");
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    /**
     * funCode is stored before the call because executeRequest reads the field rather than a
     * parameter; the request always goes to serverURL.
     */
    public <T> void executePostRequest(String funCodeStr, BaseRequestBean requestBean, Class<T> responseClass, Object eventReceiver, ConfigOption configOption) {
        this.funCode = funCodeStr;
        executeRequest(Method.POST, serverURL, requestBean, responseClass, eventReceiver, configOption);
    }

    /**
     * Same as executePostRequest but with GET, so the bean's fields are also appended to the URL
     * as a query string.
     */
    public <T> void executeGetRequest(String funCodeStr, BaseRequestBean requestBean, Class<T> responseClass, Object eventReceiver, ConfigOption configOption) {
        this.funCode = funCodeStr;
        executeRequest(Method.GET, serverURL, requestBean, responseClass, eventReceiver, configOption);
    }


    /**
     * Returns silently for an empty URL or a null receiver, so no event at all is posted in those
     * cases. The receiver is used only for its class, stored as posterClass, and results reach
     * subscribers through EventBus.
     */
    public <T> void executeRequest(int method, String requestUrl, BaseRequestBean requestBean, Class<T> responseClass, Object eventReceiver, ConfigOption configOption) {
        if (TextUtils.isEmpty(requestUrl)) {
            return;
        }

        if (eventReceiver == null) {
            return;
        }

        //配置选项为空时，默认创建一个配置对象，保证后续流程正常
        if (configOption == null) {
            configOption = new ConfigOption();
        }

        // A non-null type selects the array path below, which parses a JSON array into a list;
        // otherwise responseClass is used to parse a single object.
        Type type = configOption.type;

        //再次封装请求参数，在此方法完成后，所有的流程都使用此对象标识请求
        final RequestParams params = new RequestParams();
        params.funCode = funCode;
        params.method = method;
        params.posterClass = eventReceiver.getClass();
        params.configOption = configOption;
        params.requestBean = requestBean;

        //判断是否有网络连接
        if (!CommonUtil.checkNetWorkStatus(mContext)) {
            EventPoster.postNoNetworkEvent(params);

            //无网络时，在UI线程中需要提示并且需要响应结果的请求直接返回
            if (configOption.showErrorTip && configOption.needResponse && isMainThread()) {
                return;
            }
        }

        // A null bean gives null here, and the envelope then has no mobileBody entry.
        String requestData = assembleJSONObject(requestBean);
        String finalRequestData = null;

        JSONObject ResultData;
        try {
            // The envelope holds the head fields from RequestHeadData, the bean under mobileBody
            // and a funCode object under mobileParam. A JSONException shows a toast and returns
            // before the request is queued or the start event is posted.
            ResultData = RequestHeadData.getRequestHeadData();
            if (requestData != null) {
                ResultData.put("mobileBody", new JSONObject(requestData));
            }
            JSONObject paramData = new JSONObject();
            paramData.put("funCode", funCode);
            ResultData.put("mobileParam", paramData);
        } catch (JSONException e) {
            Toast.makeText(mContext.getApplicationContext(), "将请求参数写入mobileBody时出错！", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Log.e("请求数据＝＝＝＝＝", ResultData.toString());
            // The whole envelope is SM4-encrypted, and this ciphertext becomes the request body
            // for both GET and POST.
            finalRequestData = SM4Utils.ECB().encryptData_ECB(ResultData.toString());
        } catch (Exception e) {
            Toast.makeText(mContext.getApplicationContext(), "请求参数加密时报错！", Toast.LENGTH_SHORT).show();
            return;
        }
        // GET also puts the plain bean fields into the URL. Only fields declared on the bean's own
        // class are used, each read through its getter, UTF-8 encoded and joined with '&'. For
        // fields a=1 and b=null the URL gets ?a=1&b=. Any exception, including one from a null
        // bean, is printed, and the URL keeps whatever was built up to that point.
        if (method == Method.GET) {
            requestUrl += "?";
            try {
                Field[] fields = params.requestBean.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    // 得到属性的名称
                    String key = f.getName();
                    Object fieldValue = getFieldValueByName(key, params.requestBean);
                    String value = URLEncoder.encode(fieldValue == null ? "" : String.valueOf(fieldValue), "UTF-8");
                    if (i == fields.length - 1) {
                        requestUrl += f.getName() + "=" + value;
                    } else {
                        requestUrl += f.getName() + "=" + value + "&";
                    }
                    System.out.println(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shared by both request paths. A null error is ignored; otherwise the error event carries
        // the same RequestParams as the start event.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError == null) {
                    return;
                }

                EventPoster.postRequestEndErrorEvent(params, volleyError);
            }
        };

        // The list is wrapped in a ResponseListBean together with the RequestParams so that
        // subscribers can match it to its request. No retry policy is set on this path.
        if (type != null) {
            GsonArrayRequest request = new GsonArrayRequest(method, requestUrl, finalRequestData, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    if (jsonArray == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    ArrayList<T> jsonList = gson.fromJson(jsonArray.toString(), type);

                    ResponseListBean responseBean = new ResponseListBean();
                    responseBean.responseList = jsonList;
                    responseBean.requestParams = params;
                    EventBus.getDefault().post(responseBean);
                }
            }, errorListener, params);

            mRequestQueue.add(request);
        } else {
            // responseClass must extend BaseResponseBean, because the listener casts the result to
            // attach requestParams. This path is given a 50000 ms timeout, 3 retries and a backoff
            // multiplier of 1.0, so each retry keeps the same 50 s timeout.
            GsonRequest request = new GsonRequest(method, requestUrl, finalRequestData, responseClass, new Response.Listener<T>() {
                @Override
                public void onResponse(T t) {
                    if (t == null) {
                        return;
                    }

                    ((BaseResponseBean) t).requestParams = params;
                    EventBus.getDefault().post(t);
                }
            }, errorListener, params);
            //设置超时时间以及重连次数
            request.setRetryPolicy(new DefaultRetryPolicy(10000 * 5, 3, 1.0F));

            // The start event is posted only after the request has been added to the queue.
            mRequestQueue.add(request);
        }

        //通知请求开始
        EventPoster.postRequestStartEvent(params);
    }

    //根据属性名称获取对象属性值
    private Object getFieldValueByName(String fieldName, Object o) {

        // Builds the getter name from the field name, so userId becomes getUserId. A boolean
        // is-getter, a missing getter or a getter that throws all give null, which the GET builder
        // sends as an empty value.
        try {
            String firstLetter = fieldName.substring(0, 1).toUpperCase();
            String getter = "get" + firstLetter + fieldName.substring(1);
            java.lang.reflect.Method method = o.getClass().getMethod(getter);
            Object value = method.invoke(o);
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    //将请求参数实体对象转化为JSON字符串
    private String assembleJSONObject(Object requestBean) {

        if (requestBean == null) {
            return null;
        }

        // Gson serialises the bean's fields, and with a default Gson instance fields holding null
        // are left out.
        Gson gson = new Gson();
        String requestParams = gson.toJson(requestBean);

        return requestParams;
    }

    //对传递过来的json参数进行处理
    private String adjustRequestParams(String requestParams) {

        // Parses a flat JSON object into a string map. It adds _s as the current time in
        // milliseconds, then _sig, which covers every key including _s but not _sig itself because
        // _sig is put only after sig has run. Empty input, or input that parses to null, gives an
        // empty string.
        if (TextUtils.isEmpty(requestParams)) {
            return "";
        }

        Gson gson = new Gson();
        Map<String, String> params = gson.fromJson(requestParams, new TypeToken<Map<String, String>>() {
        }.getType());

        if (params == null) {
            return "";
        }

        params.put("_s", String.valueOf(System.currentTimeMillis()));
        params.put("_sig", sig(params));

        return gson.toJson(params);
    }

    //计算请求参数的签名
    private String sig(Map<String, String> params) {
        // Keys are sorted ascending and each is appended as key=value with no separator, with null
        // values written as empty. A fixed suffix is appended, and the MD5 of the result is
        // returned as 32 lowercase hex digits. For example, {b:"2", a:"1"} hashes the text a=1b=2
        // followed by the suffix.
        List<String> keys = new ArrayList<String>();

        for (Map.Entry entry : params.entrySet()) {
            keys.add(entry.getKey().toString());
        }

        StringBuilder sb = new StringBuilder();
        Collections.sort(keys);

        for (String key : keys) {
            sb.append(key).append('=').append(defaultString(params.get(key)));
        }

        sb.append("YOUR_SIGN_SALT");

        char[] hex = Hex.encodeHex(DigestUtils.md5(sb.toString()));
        String sig = new String(hex);

        return sig;
    }

    /**
     * Stops the dispatchers of both queues; nothing in this class starts them again.
     */
    public void stop() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        if (mUploadRequestQueue != null) {
            mUploadRequestQueue.stop();
        }
    }

    /**
     * True when the calling thread's Looper is the main Looper; any exception counts as not being
     * on the main thread.
     */
    private boolean isMainThread() {
        boolean result;

        try {
            result = Looper.getMainLooper() == Looper.myLooper();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public static String defaultString(String str) {
        return str == null ? "" : str;
    }

    //使用文件上传的时候使用
    public <T> void executeUploadRequest(String requestUrl, Map<String, File> params, Map<String, String> stringParams, Class<T> responseClass, Object eventReceiver, ConfigOption configOption) {
        //配置选项为空时，默认创建一个配置对象，保证后续流程正常
        if (configOption == null) {
            configOption = new ConfigOption();
        }

        //再次封装请求参数，在此方法完成后，所有的流程都使用此对象标识请求
        final RequestParams requestParams = new RequestParams();
        // funCode is whatever the last get or post call stored, because uploads take none of their
        // own. eventReceiver must be non-null, since it is dereferenced here without a check.
        requestParams.funCode = funCode;
        requestParams.method = Method.POST;
        requestParams.posterClass = eventReceiver.getClass();
        requestParams.configOption = configOption;

        //判断是否有网络连接
        if (!CommonUtil.checkNetWorkStatus(mContext)) {
            // Unlike executeRequest, an upload with no network is never queued: it always returns
            // here. It shows the network_error string as a toast only for a main-thread call with
            // both showErrorTip and needResponse.
            EventPoster.postNoNetworkEvent(requestParams);

            //无网络时，在UI线程中需要提示并且需要响应结果的请求弹出提示
            if (configOption.showErrorTip && configOption.needResponse && isMainThread()) {
                Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            return;
        }

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError == null) {
                    return;
                }

                EventPoster.postRequestEndErrorEvent(requestParams, volleyError);
            }
        };

        // The anonymous subclass returns the caller's maps from the two getters, and
        // MultiPartStack builds the body from those maps. Calling addFileUpload or addStringUpload
        // on this instance would not change what is sent. responseClass must extend
        // BaseResponseBean for the cast in the listener.
        MultiPartStringRequest request = new MultiPartStringRequest<T>(Method.POST, requestUrl, responseClass, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (t == null) {
                    return;
                }

                ((BaseResponseBean) t).requestParams = requestParams;
                EventBus.getDefault().post(t);
            }
        }, errorListener, requestParams) {
            @Override
            public Map<String, File> getFileUploads() {
                return params;
            }

            @Override
            public Map<String, String> getStringUploads() {
                return stringParams;
            }
        };

        // The only header sent is token, read from SharedPreferences under accessToken; it is
        // empty when nothing is stored. setHeaders replaces the request's whole header map, and
        // MultiPartStack copies that map onto the HTTP request.
        Map<String, String> headers = new HashMap<String, String>();
        SharedPreferences settings = BaseApplication.app.getSharedPreferences(
                "agent_online_setting_" + BaseApplication.app.getPackageName(), Context.MODE_PRIVATE);
        String TOKEN = settings.getString("accessToken", "");
        headers.put("token", TOKEN);

        request.setHeaders(headers);
        //上传请求不缓存
        request.setShouldCache(false);

        // Caching is off for uploads, and the upload queue is used so that MultiPartStack handles
        // the request.
        mUploadRequestQueue.add(request);

        //通知请求开始
        EventPoster.postRequestStartEvent(requestParams);
    }
}
