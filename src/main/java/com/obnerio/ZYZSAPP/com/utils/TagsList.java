/*
 * A growable list of strings in which removing an item sets its slot to null instead of shifting
 * later items. size therefore counts every add, and get can return null for a removed slot.
 */
package com.obnerio.ZYZSAPP.com.utils;

import java.util.Arrays;

//字符串列表，用于保存未匹配的标签 
class TagsList { 

    private int size = 0; 
    private String[] data; 

    public TagsList(int capacity) { 
        data = new String[capacity]; 
    } 

    public TagsList() { 
        this(10); 
    } 

    public void add(String value) { 
        ensureCapacity(size+1); 
        data[size++] = value; 
    } 

    public String get(int index) { 
        // Returns null for an index at or past size. A negative index throws instead.
        return (index < size) ? data[index] : null; 
    } 

    //查找末尾与value匹配的项目，如果存在将其移除，即将其值设置为null 
    public boolean remove(String value) { 
        // Searches from the end, so the most recently added equal item is the one cleared. Each
        // call clears at most one item.
        for (int i = size-1; i >= 0; i--) { 
            if (value.equals(data[i])) { 
            	data[i] = null;
                return true; 
            } 
        } 
        return false; 
    } 

    //将index位置的项目移除 
    public boolean remove(int index) {
        // Checks against the array length rather than size, so it accepts unused slots past size.
        // A negative index throws.
        if (index < data.length) {
            data[index] = null; 
            return true; 
        } 
        return false; 
    } 

    //返回列表长度 
    public int size() { 
        return size; 
    } 

    //确保列表容量，当列表长小于minCapacity时增长列表 
    public void ensureCapacity(int minCapacity) { 
        int capacity = data.length; 
        if (minCapacity > capacity) { 
            // Grows by half plus one, for example from 10 to 16. If that is still below
            // minCapacity, the array grows to minCapacity exactly.
            int rmt = (capacity * 3)/2 + 1; 
            int newCap = rmt > minCapacity ? rmt : minCapacity; 
            data = Arrays.copyOf(data, newCap); 
        } 
    } 
}
