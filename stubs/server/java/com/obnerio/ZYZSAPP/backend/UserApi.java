package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonObject;

/**
 * Backend stand-in (the real server can't be had): the signed-in user's own screens.
 * Codes: staff003 (profile and VIP state).
 */
class UserApi {

    static void register(Backend b) {
        b.on("staff003", UserApi::profile);
    }

    /** The profile of the signed-in user with its VIP state. */
    static JsonObject profile(Backend.Call c) {
        Store.User u = c.user();
        JsonObject o = Backend.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("vipDays", String.valueOf(u.vipDays()));
        o.addProperty("success", "ok");
        o.addProperty("message", "");
        return o;
    }
}
