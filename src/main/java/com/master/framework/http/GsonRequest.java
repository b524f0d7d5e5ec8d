/*
 * Generic Volley request that sends a JSON body and maps the decrypted response onto a
 * caller-supplied class with Gson. The response takes the same steps as the array request: charset
 * decoding, gunzip, SM4Utils decryption and ReturnHeadData parsing. returnCode "0" yields a typed
 * success, "1" posts the server's resultRemark as a ResponseStrBean, and any other code is a plain
 * error. jsonStr decides which RequestStatusEvent the finally block posts.
 */
package com.master.framework.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.master.framework.util.SM4Utils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends JsonRequest<T> {

	private Gson mGson = new Gson();
	private Class<T> mClass;
    private RequestParams mRequestParams;

	/**
	 * Public and replaceable through setHeaders. getHeaders writes into it, so any map supplied
	 * must accept put.
	 */
	public Map<String, String> mHeaders = new HashMap<String, String>();

	public void setHeaders(Map<String, String> headers) {
		this.mHeaders = headers;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The base headers are discarded: only mHeaders, with charset and the JSON Content-Type
		// forced in, is sent.
		super.getHeaders();
		mHeaders.put("charset", "UTF-8");

		mHeaders.put("Content-Type", "application/json");
		return mHeaders;
	}

	public GsonRequest(int method, String url, String requestBody, Class<T> clazz, Response.Listener<T> listener,
					   Response.ErrorListener errorListener, RequestParams requestParams) {
		super(method, url, requestBody, listener, errorListener);
		this.mClass = clazz;
        this.mRequestParams = requestParams;
	}

    /**
     * Shorthand that sets the HTTP method to GET.
     */
    public GsonRequest(String url, String requestBody, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, RequestParams requestParams) {
        this(Method.GET, url, requestBody, clazz, listener, errorListener,requestParams);
    }

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonStr = null;
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            String jsonString2 = DecompressUtil.unCompress(jsonString);
            //解密
            String jsonString3 = SM4Utils.ECB().decryptData_ECB(jsonString2);
            Log.e("服务端返回数据＝＝＝＝＝",jsonString3);
            ReturnHeadData returnHeadData = ReturnHeadData.parserReturnHeadFromStr(jsonString3);
            String isSuccess = returnHeadData.returnCode;
            if("0".equals(isSuccess)){
                jsonStr = returnHeadData.result;
                return Response.success(mGson.fromJson(jsonStr, mClass), HttpHeaderParser.parseCacheHeaders(response));
            }else if("1".equals(isSuccess)){
                try{
                    JSONObject json = new JSONObject(returnHeadData.result);
                    String strValue = json.getString("resultRemark");
                    jsonStr = strValue;
                    ResponseStrBean event = new ResponseStrBean();
                    event.setResultRemark(strValue);
                    event.setRequestParams(mRequestParams);
                    EventBus.getDefault().post(event);

                }catch(JSONException e){}
                return Response.error(null);
            }else{
                return Response.error(null);
            }
		}catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}finally {
            if(TextUtils.isEmpty(jsonStr)){
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            }else{
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }
	}

}
