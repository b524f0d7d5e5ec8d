/*
 * A callback type with one method, toLeft, that takes no arguments and returns nothing.
 */
package com.obnerio.ZYZSAPP.com.utils;

public interface ToLeftListener {

    void toLeft();
}
