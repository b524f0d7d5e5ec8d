/*
 * Checked exception; its only constructor requires a message and a cause.
 */
package com.master.framework.http;

/**
 * 加解密等系统异常
 */
public class SysException extends Exception {
    public SysException(String message, Throwable cause) {
        super(message, cause);
    }
}
