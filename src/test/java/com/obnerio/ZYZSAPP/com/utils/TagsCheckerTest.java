package com.obnerio.ZYZSAPP.com.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TagsCheckerTest {

    /** An apostrophe in the text before a tag leaves the tag to be balanced. */
    @Test
    public void fixClosesATagAfterAContraction() {
        assertEquals("It's <b>bold</b>", TagsChecker.fix("It's <b>bold"));
    }
}
