package com.obnerio.ZYZSAPP.com.config;

/**
 * The app's constants and settings.
 */
public class Constants {

    /**
     * Base URL of the backend; each request goes to BASE_URL + its request code. A setting: it points at
     * this machine unless the system property "zyzs.server" names another.
     */
    public static String BASE_URL = System.getProperty("zyzs.server", "http://127.0.0.1:8080/");

    /** Longest e-book title shown whole; longer ones are cut and end in "...". */
    public static final int EBOOK_TITLE_NUM = 15;

    /** Request code of the login screen opened from the Mine tab. */
    public static final int FROM_MINE = 1001;
}
