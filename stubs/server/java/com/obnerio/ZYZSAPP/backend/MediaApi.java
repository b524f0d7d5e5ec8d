package com.obnerio.ZYZSAPP.backend;

/**
 * Backend stand-in (the real server can't be had): 
 */
class MediaApi {

    static void register(Backend b) {
    }
}
