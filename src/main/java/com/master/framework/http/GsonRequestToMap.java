/*
 * Volley request that sends a form-encoded map and parses the response into a caller-supplied
 * class with Gson. It extends Request directly, so it supplies its own body through getParams and
 * its own delivery through deliverResponse. Response handling follows the JSON request classes,
 * except that decryption uses EncryptUtil.decryptThreeDESECB, and its SysException becomes a
 * ParseError. resultRemark, set only on returnCode "0", decides whether finally posts the success
 * or the error status.
 */
package com.master.framework.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.master.framework.util.EncryptUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequestToMap<T> extends Request<T> {
	private final Response.Listener<T> mListener;
	private Gson gson = new Gson();
    private RequestParams mRequestParams;

	private Class<T> clazz;
	/**
	 * Form fields returned by getParams. For methods that carry a body, Volley url-encodes this
	 * map into it when the map is non-null and non-empty.
	 */
	private Map<String, String> mRequestBody;

	public Map<String, String> mHeaders = new HashMap<String, String>();

	public void setHeaders(Map<String, String> headers) {
		this.mHeaders = headers;
	}

	@Override
	public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		return mRequestBody;
	};

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Volley's default headers are dropped; the returned map is mHeaders with charset and the
		// form Content-Type added.
		super.getHeaders();
		mHeaders.put("charset", "UTF-8");
		
		mHeaders.put("Content-Type", "application/x-www-form-urlencoded");
		return mHeaders;
	}

    /**
     * @param method Can be {@link Method#GET} or {@link Method#POST}.
     * @param url    URL of the request to make
     * @param clazz  Relevant class object, for Gson's reflection
     */
    public GsonRequestToMap(int method, String url, Map<String, String> requestBody, Class<T> clazz,
							Response.Listener<T> listener, Response.ErrorListener errorListener, RequestParams requestParams) {
        super(method, url, errorListener);
        this.clazz = clazz;
		this.mRequestParams = requestParams;
        this.mRequestBody = requestBody;
        this.mListener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String resultRemark = null;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String jsonString2 = DecompressUtil.unCompress(jsonString);
            //解密
            String jsonString3 = EncryptUtil.decryptThreeDESECB(jsonString2);
            Log.e("服务端返回数据＝＝＝＝＝",jsonString3);
            ReturnHeadData returnHeadData = ReturnHeadData.parserReturnHeadFromStr(jsonString3);
            String isSuccess = returnHeadData.returnCode;
            if("0".equals(isSuccess)){
                resultRemark = returnHeadData.result;
                return Response.success(gson.fromJson(resultRemark, clazz), HttpHeaderParser.parseCacheHeaders(response));
            }else{
                // Unlike in GsonRequest, the ResponseStrBean posted here carries no RequestParams.
                ResponseStrBean event = new ResponseStrBean();
                event.setResultRemark(returnHeadData.result);
                EventBus.getDefault().post(event);
                return Response.error(null);
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (SysException se) {
            return Response.error(new ParseError(se));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }finally {
            // A "0" response with a non-empty result posts status 1 here. Each caught failure, and
            // every other code, posts status 2.
            if(TextUtils.isEmpty(resultRemark)){
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            }else{
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }
    }

	@Override
	protected void deliverResponse(T response) {
        mListener.onResponse(response);
	}
}
