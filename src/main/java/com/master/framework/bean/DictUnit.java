/*
 * Plain holder whose public fields are read and written directly.
 */
package com.master.framework.bean;

/**
 * 字典项:id,名称,上级(flag为0是顶级)
 */
public class DictUnit {
    public int id;
    public String name;
    public int flag;
}
