package com.obnerio.ZYZSAPP.backend;

/**
 * Backend stand-in (the real server can't be had): 
 */
class HomeApi {

    static void register(Backend b) {
    }
}
