/*
 * Volley network stack that sends MultiPartRequest instances through Apache HttpClient as
 * multipart bodies and hands every other request to the inherited HurlStack. performRequest routes
 * each request by its type. performMultiPartRequest builds the Apache request through
 * createMultiPartRequest, which calls setMultiPartBody for POST and PUT. It then copies the
 * headers, sets the timeouts and executes the request on a new DefaultHttpClient.
 */
package com.master.framework.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MultiPartStack extends HurlStack {

    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    private static final String TAG = MultiPartStack.class.getSimpleName();

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        if (!(request instanceof MultiPartRequest)) {
            return super.performRequest(request, additionalHeaders);
        }
        return performMultiPartRequest(request, additionalHeaders);
    }


    /**
     * setHeader replaces any existing header with the same name, so a map applied later wins over
     * one applied earlier.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }


    public HttpResponse performMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        // Headers are added after the body is built: Volley's additional headers first, then the
        // request's own, so the request's values win. A Content-Type among them would replace the
        // entity's multipart type and its boundary.
        HttpUriRequest httpRequest = createMultiPartRequest(request, additionalHeaders);
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // The connection timeout is fixed at 5000 ms, while the read timeout follows the request's
        // current timeout. A new client is created for every call, so connections are not reused
        // across uploads.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        return httpClient.execute(httpRequest);
    }


    /**
     * Maps Volley's method constant to an Apache request. GET and DELETE carry no body, POST and
     * PUT get the multipart entity, and any other method throws IllegalStateException.
     */
    @SuppressWarnings("deprecation")
    static HttpUriRequest createMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
        int method = request.getMethod();
        HttpUriRequest httpRequest;

        switch (method) {
            case Method.DEPRECATED_GET_OR_POST:
                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                byte[] postBody = request.getBody();
                // This legacy path sends the raw body bytes, not a multipart entity, under the
                // request's declared content type.
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                    }
                    HttpEntity entity;
                    entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    return postRequest;
                } else {
                    return new HttpGet(request.getUrl());
                }
            case Method.GET:
                return new HttpGet(request.getUrl());
            case Method.DELETE:
                return new HttpDelete(request.getUrl());
            case Method.POST:
                HttpPost postRequest = new HttpPost(request.getUrl());
                setMultiPartBody(postRequest, request);
                // The entity's Content-Type includes the generated boundary, which the server
                // needs to split the parts. The null check covers requests that are not multipart,
                // for which setMultiPartBody leaves the body unset.
                if (postRequest.getEntity() != null) {
                    postRequest.setHeader(postRequest.getEntity().getContentType());
                }
                return postRequest;
            case Method.PUT:
                HttpPut putRequest = new HttpPut(request.getUrl());
                setMultiPartBody(putRequest, request);
                if (putRequest.getEntity() != null) {
                    putRequest.setHeader(putRequest.getEntity().getContentType());
                }
                return putRequest;
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    @SuppressWarnings("deprecation")
    private static void setMultiPartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> r) throws AuthFailureError {
        if (!(r instanceof MultiPartRequest)) {
            return;
        }
        // Each file becomes a FileBody part and each string a UTF-8 StringBody part, named by its
        // map key; both maps must be non-null. A string part that fails to build is printed and
        // skipped, and the other parts are still sent.
        MultipartEntity entity = new MultipartEntity();
        MultiPartRequest multiPartRequest = (MultiPartRequest) r;
        for (Map.Entry<String, File> entry : multiPartRequest.getFileUploads().entrySet()) {
            FileBody fileBody = new FileBody(entry.getValue());
            entity.addPart(entry.getKey(), fileBody);
        }

        for (Map.Entry<String, String> entry : multiPartRequest.getStringUploads().entrySet()) {
            try {
                StringBody stringBody = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
                entity.addPart(entry.getKey(), stringBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        httpRequest.setEntity(entity);
    }
}
