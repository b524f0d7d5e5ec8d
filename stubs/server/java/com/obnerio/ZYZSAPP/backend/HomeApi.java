package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Backend stand-in (the real server can't be had): the home and mine tabs.
 * Codes: cms100 (home page), cms108 (ads and channels), cms109 (recommended videos), cms110 (label
 * floor), cms111 (host labels), sys001 (app version), staff118 (message count), readcurrency001
 * (reading-coin balance), staff101 (points), staff125 (daily points for a start or a share), gds009
 * (collection list), gds010 (collect / cancel), gds114 (is it collected), browse001 (browse record).
 */
class HomeApi {

    /** Points given once a day for each source (13 start, 14 share). */
    static final int DAILY_POINTS = 5;

    static void register(Backend b) {
        b.on("cms100", c -> Backend.ok("advertiseList", c.store.placed("advertises", "home"),
                "channelList", c.store.placed("channels", "home"),
                "recomVideoFloor", recomVideo(c.store), "drarelixLabelFloor", drarelix(c.store),
                "hostLabelFloor", host(c.store, "home")));
        b.on("cms108", c -> Backend.ok("advertiseList", c.store.placed("advertises", "home"),
                "channelList", c.store.placed("channels", "home")));
        b.on("cms109", c -> merge(Backend.ok(), recomVideo(c.store)));
        b.on("cms110", c -> merge(Backend.ok(), drarelix(c.store)));
        b.on("cms111", c -> merge(Backend.ok(), host(c.store, "home")));
        b.on("sys001", HomeApi::version);
        b.on("staff118", HomeApi::messageCount);
        b.on("readcurrency001", c -> {
            Store.User u = c.user();
            return Backend.ok("result", Backend.obj("balance", String.valueOf(u.balance), "staffCode", u.staffCode));
        });
        b.on("staff101", c -> Backend.ok("score", String.valueOf(c.user().score)));
        b.on("staff125", HomeApi::dailyPoints);
        b.on("gds009", HomeApi::collections);
        b.on("gds010", HomeApi::collect);
        b.on("gds114", c -> Backend.ok("ifcollect", collection(c.store, c.user(), c.str("gdsId")) == null ? "0" : "1"));
        b.on("browse001", HomeApi::browse);
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    /** The label list of a place, each with its item count. */
    static JsonArray labelList(Store store, String place) {
        JsonArray out = new JsonArray();
        for (JsonObject label : store.labels(place)) {
            out.add(Backend.obj("labelId", label.get("labelId"), "labelName", label.get("labelName"),
                    "itemTotalCount", String.valueOf(store.labelItems(label).size()),
                    "clickUrl", "zyzs://open?todo=label&labelId=" + label.get("labelId").getAsString()));
        }
        return out;
    }

    /**
     * A host floor: the labels of a place and the first page of the first label's items, of the
     * page size its screen pages by (the home tab 10, the study and clinical channels 15).
     */
    static JsonObject host(Store store, String place) {
        List<JsonObject> labels = store.labels(place);
        JsonArray items = labels.isEmpty() ? new JsonArray()
                : Backend.page(store.labelItems(labels.get(0)), 1, "home".equals(place) ? 10 : 15);
        return Backend.obj("placeId", place, "hostLabelList", labelList(store, place), "hostItemList", items);
    }

    /** The recommended videos: the most clicked videos. */
    private static JsonObject recomVideo(Store store) {
        JsonObject ranking = Backend.obj("categoryId", "2");
        JsonObject floor = store.content.getAsJsonObject("floors").getAsJsonObject("recomVideo").deepCopy();
        floor.addProperty("placeId", "recomVideo");
        floor.add("recomVideoList", Backend.page(store.labelItems(ranking), 1, 4));
        return floor;
    }

    /** The label floor: each label of the "drarelix" place with its items. */
    private static JsonObject drarelix(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject label : store.labels("drarelix")) {
            list.add(Backend.obj("labelId", label.get("labelId"), "labelName", label.get("labelName"),
                    "itemList", store.labelItems(label)));
        }
        JsonObject floor = store.content.getAsJsonObject("floors").getAsJsonObject("drarelix").deepCopy();
        floor.addProperty("placeId", "drarelix");
        floor.add("drarelixLabelList", list);
        return floor;
    }

    /** sys001: system "01" (Android) -> the newest version. */
    private static JsonObject version(Backend.Call c) {
        JsonObject v = c.store.content.getAsJsonObject("version");
        if (!v.get("system").getAsString().equals(c.str("system"))) {
            throw new Backend.Fail("不支持的系统类型");
        }
        return merge(Backend.ok(), v);
    }

    /** staff118: readFlag ("00" unread) -> how many of the user's messages have it. */
    private static JsonObject messageCount(Backend.Call c) {
        Store.User u = c.user();
        int n = 0;
        for (Store.Message m : c.store.messages) {
            if (m.staffId.equals(u.staffId) && (c.str("readFlag").isEmpty() || m.readFlag.equals(c.str("readFlag")))) {
                n++;
            }
        }
        return Backend.ok("msgCnt", String.valueOf(n));
    }

    /** staff125: sourceType; the points of a source are given once a day. */
    private static JsonObject dailyPoints(Backend.Call c) {
        Store.User u = c.user();
        if (c.str("sourceType").isEmpty()) {
            throw new Backend.Fail("积分来源不能为空");
        }
        String day = u.staffId + "/" + c.str("sourceType") + "/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!c.store.pointDays.add(day)) {
            throw new Backend.Fail("今日该项积分已领取");
        }
        u.score += DAILY_POINTS;
        return Backend.ok("message", "积分+" + DAILY_POINTS, "score", String.valueOf(u.score));
    }

    static Store.Collection collection(Store store, Store.User u, String gdsId) {
        for (Store.Collection col : store.collections) {
            if (col.staffId.equals(u.staffId) && col.gdsId.equals(gdsId)) {
                return col;
            }
        }
        return null;
    }

    /** gds009: pageNo, pageSize: the user's collection, newest first. */
    private static JsonObject collections(Backend.Call c) {
        Store.User u = c.user();
        JsonArray all = new JsonArray();
        for (int i = c.store.collections.size() - 1; i >= 0; i--) {
            Store.Collection col = c.store.collections.get(i);
            JsonObject item = c.store.item(col.gdsId);
            if (col.staffId.equals(u.staffId) && item != null) {
                JsonObject o = c.store.summary(item);
                o.addProperty("collectionTime", col.collectionTime);
                // the list loads mediaUrl as the row's picture (an e-book's own mediaUrl is its file)
                o.add("mediaUrl", item.get("imgUrl"));
                all.add(o);
            }
        }
        int size = c.num("pageSize", 10);
        return Backend.ok("gdsInfoList", Backend.page(all, c.num("pageNo", 1), size),
                "totallyPage", String.valueOf(Math.max(1, Backend.pages(all.size(), size))),
                "numberFound", String.valueOf(all.size()));
    }

    /** gds010: gdsId, ifCancel ("2" cancels, otherwise collects). */
    private static JsonObject collect(Backend.Call c) {
        Store.User u = c.user();
        String gdsId = c.str("gdsId");
        Store.Collection col = collection(c.store, u, gdsId);
        if ("2".equals(c.str("ifCancel"))) {
            if (col == null) {
                throw new Backend.Fail("尚未收藏");
            }
            c.store.collections.remove(col);
            return Backend.ok("message", "取消收藏成功");
        }
        if (c.store.item(gdsId) == null) {
            throw new Backend.Fail("资源不存在");
        }
        if (col != null) {
            throw new Backend.Fail("已收藏");
        }
        col = new Store.Collection();
        col.staffId = u.staffId;
        col.gdsId = gdsId;
        col.collectionTime = Store.now();
        c.store.collections.add(col);
        return Backend.ok("message", "收藏成功");
    }

    /** browse001: gdsId (may be empty for a page), staffId: counts a visit. */
    private static JsonObject browse(Backend.Call c) {
        String key = c.str("gdsId").isEmpty() ? "page" : c.str("gdsId");
        c.store.browses.merge(key, 1, Integer::sum);
        return Backend.ok();
    }
}
