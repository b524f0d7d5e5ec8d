/*
 * A callback type with one method, toRight, that takes no arguments and returns nothing.
 */
package com.obnerio.ZYZSAPP.com.utils;

public interface ToRightListener {
    void toRight();

}
