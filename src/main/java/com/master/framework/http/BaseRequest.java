/*
 * Holds the Context passed to its constructor, plus a shared TAG and a public secretKey constant.
 */
package com.master.framework.http;

import android.content.Context;

public class BaseRequest {

    static final String TAG = "BaseRequest";

    private Context mContext;

    public static final String secretKey = "YOUR_SECRET_KEY";


    public BaseRequest(Context context) {
        mContext = context;
    }

}
