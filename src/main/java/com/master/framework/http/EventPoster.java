/*
 * Publishes request lifecycle events on the default EventBus, so subscribers can follow a request
 * without holding a callback. RequestStatusEvent carries requestStatus 0 for start, 1 for success
 * and 2 for error, together with the RequestParams of that request. The response parsers in this
 * package post 1 or 2 from their finally blocks. A missing network gets its own NoNetworkEvent
 * type rather than a status code.
 */
package com.master.framework.http;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class EventPoster {
	/**
	 * post event : requesting network
	 */
	public static void postRequestStartEvent(RequestParams requestParams) {
		RequestStatusEvent event = new RequestStatusEvent();
		event.requestStatus = 0;
        event.requestParams = requestParams;
		EventBus.getDefault().post(event);
	}

	/**
	 * post event : network request ends with success
	 */
	public static void postRequestEndSuccessEvent(RequestParams requestParams) {
		RequestStatusEvent event = new RequestStatusEvent();
		event.requestStatus = 1;
        event.requestParams = requestParams;
		EventBus.getDefault().post(event);
	}

    /**
     * post event : network request ends with error
     */
    public static void postRequestEndErrorEvent(RequestParams requestParams) {
        RequestStatusEvent event = new RequestStatusEvent();
        event.requestStatus = 2;
        event.requestParams = requestParams;
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the same status 2 event as the one-argument overload, but also attaches the
     * VolleyError for subscribers that need the cause.
     */
    public static void postRequestEndErrorEvent(RequestParams requestParams, VolleyError volleyError) {
        RequestStatusEvent event = new RequestStatusEvent();
        event.requestStatus = 2;
        event.requestParams = requestParams;
        event.volleyError = volleyError;
        EventBus.getDefault().post(event);
    }

    /**
     * post event : No network
     */
    public static void postNoNetworkEvent(RequestParams requestParams) {
        NoNetworkEvent event = new NoNetworkEvent();
        event.requestParams = requestParams;
        EventBus.getDefault().post(event);
    }
}
