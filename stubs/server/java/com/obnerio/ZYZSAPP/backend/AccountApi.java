package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonObject;

/**
 * Backend stand-in (the real server can't be had): accounts and sessions.
 * Codes: open001 (start report), staff207 (is the session still good).
 */
class AccountApi {

    static void register(Backend b) {
        b.on("open001", AccountApi::open);
        b.on("staff207", c -> {
            c.user();
            return Backend.ok();
        });
    }

    /** The start report: kept with the device it came from. */
    private static JsonObject open(Backend.Call c) {
        c.store.opens.add(c.body);
        return Backend.ok();
    }
}
