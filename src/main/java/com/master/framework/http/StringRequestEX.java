/*
 * String request that decodes the body with the charset named in the response headers and falls
 * back to the platform default when that charset is unsupported. Before returning, it posts an end
 * event for its RequestParams: an error event if the decoded text is empty and a success event
 * otherwise. It always returns a success response, so the listener must handle empty bodies
 * itself.
 */
package com.master.framework.http;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class StringRequestEX extends StringRequest {
    private RequestParams mRequestParams;

	public StringRequestEX(int method, String url, String body,
			Response.Listener<String> listener, Response.ErrorListener errorListener, RequestParams requestParams) {
		super(method, url, body, listener, errorListener);
        mRequestParams = requestParams;
	}

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String result = null;

        try {
            try {
                result = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            } catch (UnsupportedEncodingException e) {
                result = new String(networkResponse.data);
            }
        } finally {
            //根据响应内容是否为空通知请求结束
            if (TextUtils.isEmpty(result)) {
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            } else {
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }

        return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
