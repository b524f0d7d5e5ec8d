/*
 * Volley request for multipart uploads whose JSON response is parsed with Gson into the given
 * class. It holds the file and string parts that MultiPartStack reads through the MultiPartRequest
 * getters. It keeps a header map that setHeaders replaces as a whole. Whenever a response is
 * parsed, it posts an end event for its RequestParams and then passes the result to the listener.
 */
package com.master.framework.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultiPartStringRequest<T> extends Request<T> implements MultiPartRequest {

    /**
     * Default charset for JSON request.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Content type for request.
     */
    private static final String PROTOCOL_CONTENT_TYPE = "application/json";
    private final Response.Listener<T> mListener;
    private Map<String, File> fileUploads = new HashMap<String, File>();
    private Map<String, String> stringUploads = new HashMap<String, String>();
    /**
     * Public and replaced, not merged, by setHeaders; getHeaders returns it unchanged.
     */
    public Map<String, String> mHeaders = new HashMap<String, String>();

    private Gson mGson;
    private Class<T> mClass;
    /**
     * Identifies this request in the end events posted from parseNetworkResponse.
     */
    private RequestParams mRequestParams;

    public MultiPartStringRequest(int httpMethod, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, RequestParams requestParams) {
        super(httpMethod, url, errorListener);
        mListener = listener;
        mGson = new Gson();
        mClass = clazz;
        mRequestParams = requestParams;
    }


    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public void addFileUpload(String param, File file) {
        fileUploads.put(param, file);
    }


    @Override
    public void addStringUpload(String param, String content) {
        stringUploads.put(param, content);
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return stringUploads;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        // Decodes the body with the charset from the response headers, then parses it into mClass.
        // The finally block runs on every exit, so each parse posts one end event: an error event
        // when the text is empty or decoding failed, and a success event otherwise.
        String result = null;

        try {
            try {
                result = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                Object object = mGson.fromJson(result, mClass);
                // The cast is unchecked; Gson has already built an instance of mClass. The cache
                // entry is derived from the response headers.
                Response<T> success = Response.success((T) object, HttpHeaderParser.parseCacheHeaders(networkResponse));

                return success;
            } catch (UnsupportedEncodingException e) {
                Response<T> error = Response.error(new ParseError(e));

                return error;
            }
        } finally {
            //根据响应内容是否为空通知请求结束
            if (TextUtils.isEmpty(result)) {
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            } else {
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the result is dropped without an error.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The base headers are fetched but discarded; only mHeaders is sent.
        super.getHeaders();
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        // Plain multipart type without a boundary; for POST and PUT, MultiPartStack sets the
        // entity's own Content-Type instead.
        return "multipart/form-data";
    }
}
