/*
 * The public fields default to null and false until a caller sets them.
 */
package com.master.framework.http;

import java.lang.reflect.Type;

/**
 * 请求配置:type不为空时按列表解析
 */
public class ConfigOption {
    public Type type;
    public boolean showErrorTip;
    public boolean needResponse;
}
