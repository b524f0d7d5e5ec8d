/*
 * Loads two dictionaries from asset text files into static caches on first use and serves them by
 * parent code. Each initializer reads the named asset, splits it into ";"-separated entries of
 * "id,name[,flag]", and puts entries with flag 0 into a top-level list and the rest into lists
 * keyed by flag. A cache is built only once, so the fileName of later calls is ignored, and the
 * static fields are shared by all callers.
 */
package com.master.framework.util;

import android.content.Context;

import com.master.framework.bean.DictUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 读出的数据表，从assets里面读取
 */
public class DictUtil {

    public static List<DictUnit> cancelOrderReason = null;
    public static HashMap<Integer, ArrayList<DictUnit>> cancelOrderReasons = null;

    public static List<DictUnit> phoneArea = null;
    public static HashMap<Integer, ArrayList<DictUnit>> phoneAreas = null;

    /**
     * 获取手机区域代码
     * @param context
     * @param parentCode
     * @return
     */
    public static List<DictUnit> getPhoneAreas(Context context, int parentCode, String fileName) {
        if (phoneArea == null)
            initPhoneAreas(context, fileName);
        // Parent code 0 returns the top-level list; any other code returns that code's child list,
        // or null if no entry has that code as its flag.
        if (parentCode == 0)
            return phoneArea;
        else
            return phoneAreas.get(parentCode);
    }

    /**
     * 初始化手机区域代码
     * @param context
     */
    private static void initPhoneAreas(Context context, String fileName) {
        String content = FileTools.readAssetsTXT(context, fileName);
        String[] phoneArr = content.split(";");
        phoneArea = new ArrayList<DictUnit>();
        phoneAreas = new HashMap<Integer, ArrayList<DictUnit>>();
        for (int i = 0; i < phoneArr.length; i++) {
            // For example "1,Group;2,Item,1" gives a top-level Group and a child list under key 1
            // holding Item, provided a new unit starts with flag 0. Every entry needs at least two
            // fields and an integer id, or parsing throws.
            String[] v = phoneArr[i].split(",");
            DictUnit unit = new DictUnit();
            // id and flag are trimmed before parsing, but name is kept as written, so spaces
            // around it stay.
            unit.id = Integer.parseInt(v[0].trim());
            unit.name = v[1];
            if (v.length > 2)
                unit.flag = Integer.parseInt(v[2].trim());
            if (unit.flag == 0) {
                phoneArea.add(unit);
            } else {
                if (phoneAreas.get(unit.flag) == null) {
                    ArrayList<DictUnit> lt = new ArrayList<DictUnit>();
                    lt.add(unit);
                    phoneAreas.put(unit.flag, lt);
                } else {
                    phoneAreas.get(unit.flag).add(unit);
                }
            }
        }
    }

    /**
     * 获取取消订单原因
     * @param context
     * @param parentCode
     * @return
     */
    public static List<DictUnit> getCancelOrderReasons(Context context, int parentCode, String fileName) {
        if (cancelOrderReason == null)
            initCancelOrderReasons(context, fileName);
        // As with phone areas, code 0 selects the top-level reasons and any other code its child
        // list.
        if (parentCode == 0)
            return cancelOrderReason;
        else
            return cancelOrderReasons.get(parentCode);
    }

    /**
     * 初始化取消订单原因
     * @param context
     */
    private static void initCancelOrderReasons(Context context, String fileName) {
        String content = FileTools.readAssetsTXT(context, fileName);
        String[] phoneArr = content.split(";");
        cancelOrderReason = new ArrayList<DictUnit>();
        cancelOrderReasons = new HashMap<Integer, ArrayList<DictUnit>>();
        for (int i = 0; i < phoneArr.length; i++) {
            String[] v = phoneArr[i].split(",");
            DictUnit unit = new DictUnit();
            unit.id = Integer.parseInt(v[0].trim());
            unit.name = v[1];
            if (v.length > 2)
                unit.flag = Integer.parseInt(v[2].trim());
            if (unit.flag == 0) {
                cancelOrderReason.add(unit);
            } else {
                if (cancelOrderReasons.get(unit.flag) == null) {
                    ArrayList<DictUnit> lt = new ArrayList<DictUnit>();
                    lt.add(unit);
                    cancelOrderReasons.put(unit.flag, lt);
                } else {
                    cancelOrderReasons.get(unit.flag).add(unit);
                }
            }
        }
    }
}
