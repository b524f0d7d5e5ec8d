/*
 * Declares an empty public class with no fields and no methods of its own.
 */
package com.obnerio.ZYZSAPP.com.utils;

public class UnionIdUtils {
}
