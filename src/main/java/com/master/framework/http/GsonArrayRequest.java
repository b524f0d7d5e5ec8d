/*
 * Volley request whose JSON array arrives inside a gzipped, encrypted envelope.
 * parseNetworkResponse decodes the body with the header charset, gunzips it with DecompressUtil,
 * decrypts it with SM4Utils, and reads returnCode and result through ReturnHeadData. A returnCode
 * of "0" yields the result as a JSONArray; every other outcome becomes an EventBus post plus
 * Response.error. The finally block always posts a RequestStatusEvent, picked by whether jsonStr
 * got a value.
 */
package com.master.framework.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.master.framework.util.SM4Utils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class GsonArrayRequest extends JsonArrayRequest {

    /**
     * Attached to the status and BaseResponseBean events posted during parsing, so subscribers
     * know which request they concern.
     */
    private RequestParams mRequestParams;

	public GsonArrayRequest(int method, String url, String requestBody, Response.Listener<JSONArray> listener,
						Response.ErrorListener errorListener, RequestParams requestParams) {
		super(method, url, requestBody, listener, errorListener);
        this.mRequestParams = requestParams;
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        // Assigned only on the "0" path, before new JSONArray can throw, because both the
        // JSONException handler and the finally block key off it.
        String jsonStr = null;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String jsonString2 = DecompressUtil.unCompress(jsonString);
            String jsonString3 = SM4Utils.ECB().decryptData_ECB(jsonString2);
            Log.e("服务端返回数据＝＝＝＝＝",jsonString3);
            ReturnHeadData returnHeadData = ReturnHeadData.parserReturnHeadFromStr(jsonString3);
            String isSuccess = returnHeadData.returnCode;
            if("0".equals(isSuccess)){
                jsonStr = returnHeadData.result;
                return Response.success(new JSONArray(jsonStr), HttpHeaderParser.parseCacheHeaders(response));
            }else {
                // Any code other than "0" posts the raw result as a ResponseStrBean. jsonStr stays
                // null, so finally posts status 2.
                ResponseStrBean event = new ResponseStrBean();
                event.setResultRemark(returnHeadData.result);
                EventBus.getDefault().post(event);
                return Response.error(null);
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            // Reached when result is non-empty but not an array, for example a JSON object. It is
            // read as a BaseResponseBean and posted instead. Because jsonStr is non-empty, finally
            // posts status 1 even though an error is returned.
            try {
                if(!TextUtils.isEmpty(jsonStr)){
                    Gson gson = new Gson();
                    BaseResponseBean baseResponseBean = null;
                    baseResponseBean = gson.fromJson(jsonStr,BaseResponseBean.class);
                    if(baseResponseBean==null){
                        return Response.error(new ParseError(e));
                    }else{
                        baseResponseBean.requestParams = mRequestParams;
                        EventBus.getDefault().post(baseResponseBean);
                        return Response.error(null);
                    }
                } else{
                    return Response.error(new ParseError(e));
                }

            } catch (Exception e1) {
                return Response.error(new ParseError(e));
            }
        }finally {
            if(TextUtils.isEmpty(jsonStr)){
                EventPoster.postRequestEndErrorEvent(mRequestParams);
            } else{
                EventPoster.postRequestEndSuccessEvent(mRequestParams);
            }
        }
	}
}
