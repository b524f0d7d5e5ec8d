/*
 * Single-method callback that receives an int position with each clickLeft call.
 */
package com.obnerio.ZYZSAPP.com.widget;

public interface LeftListener {
    void clickLeft(int position);
}
