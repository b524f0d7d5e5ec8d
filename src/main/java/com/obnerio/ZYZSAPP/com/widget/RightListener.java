/*
 * Single-method callback that receives an int position with each clickRight call.
 */
package com.obnerio.ZYZSAPP.com.widget;

public interface RightListener {
    void clickRight(int position);
}
