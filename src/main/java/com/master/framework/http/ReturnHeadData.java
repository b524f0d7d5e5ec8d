/*
 * Reads the reply envelope: returnCode from mobileHead, and mobileBody's result as text, which
 * keeps an object or array as JSON text. On any JSONException, such as a missing key, it returns
 * code "1" and a small JSON object with a resultRemark message instead of throwing.
 */
package com.master.framework.http;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnHeadData {
	public String returnCode;
	public String result;

	public static ReturnHeadData parserReturnHeadFromStr(String str) {
		ReturnHeadData returnHeadData = new ReturnHeadData();
		JSONObject reValue;
		try {
			reValue = new JSONObject(str);
			JSONObject head = reValue.getJSONObject("mobileHead");
			returnHeadData.returnCode = head.getString("returnCode");
			JSONObject Body = reValue.getJSONObject("mobileBody");
			returnHeadData.result = Body.get("result").toString();
		} catch (JSONException e) {
			returnHeadData.returnCode = "1";
			returnHeadData.result = "{ \"resultRemark\": \"解析返回头信息出错\"}";
		}

		return returnHeadData;
	}

}
