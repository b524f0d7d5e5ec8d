package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Backend stand-in (the real server can't be had): categories, search and the study / linzheng homes.
 * Codes: cms101 (top categories), gds103 (sub-categories), gds104 (items of a category by first
 * letter), gds116 (items of one first letter), gds007 (hot words), gds105 (suggestions), gds102
 * (search tabs), cms106 (search), cms105 (a page of a label's items), cms112/cms115 (study / linzheng
 * ads and channels), cms113/cms116 (their rankings), cms118 (one ranking's top 5), cms114/cms117
 * (their host labels). Search marks each match in names and descriptions with &lt;em&gt;...&lt;/em&gt;.
 */
class ContentApi {

    static void register(Backend b) {
        b.on("cms101", ContentApi::topCategories);
        b.on("gds103", ContentApi::subCategories);
        b.on("gds104", ContentApi::byLetter);
        b.on("gds116", ContentApi::oneLetter);
        b.on("gds007", ContentApi::hotWords);
        b.on("gds105", ContentApi::suggestions);
        b.on("gds102", ContentApi::searchTabs);
        b.on("cms106", ContentApi::search);
        b.on("cms105", ContentApi::labelPage);
        b.on("cms112", c -> adsAndChannels(c, "study"));
        b.on("cms115", c -> adsAndChannels(c, "linzheng"));
        b.on("cms113", c -> rankings(c.store, "studyRank"));
        b.on("cms116", c -> rankings(c.store, "linzhengRank"));
        b.on("cms118", ContentApi::top5);
        b.on("cms114", c -> HomeApi.merge(Backend.ok(), HomeApi.host(c.store, "study")));
        b.on("cms117", c -> HomeApi.merge(Backend.ok(), HomeApi.host(c.store, "linzheng")));
    }

    static List<JsonObject> children(Store store, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("categories")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** cms101: categoryId ("" the top) -> its sub-categories with their counts of sub-categories. */
    private static JsonObject topCategories(Backend.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : children(c.store, c.str("categoryId"))) {
            JsonObject o = cat.deepCopy();
            o.addProperty("gdsCatgCode", cat.get("categoryId").getAsString());
            o.addProperty("subCatgNum", String.valueOf(children(c.store, cat.get("categoryId").getAsString()).size()));
            list.add(o);
        }
        return Backend.ok("catgList", list);
    }

    /** gds103: categoryId -> its sub-categories, each with its own sub-categories. */
    private static JsonObject subCategories(Backend.Call c) {
        if (c.store.category(c.str("categoryId")) == null) {
            throw new Backend.Fail("栏目不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject cat : children(c.store, c.str("categoryId"))) {
            JsonObject o = cat.deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonObject sub : children(c.store, cat.get("categoryId").getAsString())) {
                subs.add(sub);
            }
            o.add("subCategoryList", subs);
            list.add(o);
        }
        return Backend.ok("gdsCategoryList", list);
    }

    /** The items of a category and of the categories under it, in data order. */
    static List<JsonObject> itemsIn(Store store, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.array("items")) {
            JsonObject item = e.getAsJsonObject();
            if (categoryId.isEmpty() || store.inCategory(item.get("categoryId").getAsString(), categoryId)) {
                out.add(item);
            }
        }
        return out;
    }

    /** An item as the column lists show it; gdsDesc unless ifDesc is "N". */
    private static JsonObject columnItem(Backend.Call c, JsonObject item) {
        JsonObject o = c.store.summary(item);
        if (!"N".equals(c.str("ifDesc"))) {
            o.add("gdsDesc", item.get("description"));
        }
        return o;
    }

    /**
     * gds104: categoryId, ifDesc -> how many items start with each letter, and the first page (100)
     * of the first letter's items; the app loads the other letters and pages with gds116.
     */
    private static JsonObject byLetter(Backend.Call c) {
        if (c.store.category(c.str("categoryId")) == null) {
            throw new Backend.Fail("栏目不存在");
        }
        Map<String, Integer> letters = new TreeMap<>();
        for (JsonObject item : itemsIn(c.store, c.str("categoryId"))) {
            letters.merge(item.get("gdsNameFirstEnChar").getAsString(), 1, Integer::sum);
        }
        JsonArray items = new JsonArray();
        for (JsonObject item : itemsIn(c.store, c.str("categoryId"))) {
            if (item.get("gdsNameFirstEnChar").getAsString().equals(letters.isEmpty() ? "" : letters.keySet().iterator().next())) {
                items.add(columnItem(c, item));
            }
        }
        JsonArray charat = new JsonArray();
        for (Map.Entry<String, Integer> e : letters.entrySet()) {
            charat.add(Backend.obj("gdsNameFirstEnChar", e.getKey(), "numberFound", String.valueOf(e.getValue())));
        }
        return Backend.ok("gdsList", Backend.page(items, 1, 100), "charatList", charat);
    }

    /** gds116: categoryId, gdsNameFirstEnChar, pageNo, pageSize, ifDesc. */
    private static JsonObject oneLetter(Backend.Call c) {
        JsonArray items = new JsonArray();
        for (JsonObject item : itemsIn(c.store, c.str("categoryId"))) {
            if (item.get("gdsNameFirstEnChar").getAsString().equalsIgnoreCase(c.str("gdsNameFirstEnChar"))) {
                items.add(columnItem(c, item));
            }
        }
        return Backend.ok("gdsList", Backend.page(items, c.num("pageNo", 1), c.num("pageSize", 100)),
                "numberFound", String.valueOf(items.size()));
    }

    /** gds007: the words searched most in this run first, then the data file's hot words. */
    private static JsonObject hotWords(Backend.Call c) {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(c.store.searches.entrySet());
        searched.sort((a, b) -> b.getValue() - a.getValue());
        Set<String> words = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : searched) {
            words.add(e.getKey());
        }
        for (JsonElement e : c.store.array("hotwords")) {
            words.add(e.getAsString());
        }
        List<String> top = new ArrayList<>(words).subList(0, Math.min(10, words.size()));
        return Backend.ok("hotkeywords", top);
    }

    static boolean matches(JsonObject item, String keyword) {
        return keyword.isEmpty() || item.get("gdsName").getAsString().contains(keyword)
                || item.get("description").getAsString().contains(keyword);
    }

    /** gds105: keyword -> hot words and item names that contain it. */
    private static JsonObject suggestions(Backend.Call c) {
        String keyword = c.str("keyword").trim();
        Set<String> words = new LinkedHashSet<>();
        if (!keyword.isEmpty()) {
            for (JsonElement e : c.store.array("hotwords")) {
                if (e.getAsString().contains(keyword)) {
                    words.add(e.getAsString());
                }
            }
            for (JsonElement e : c.store.array("items")) {
                String name = e.getAsJsonObject().get("gdsName").getAsString();
                if (name.contains(keyword)) {
                    words.add(name);
                }
            }
        }
        return Backend.ok("keywords", new ArrayList<>(words).subList(0, Math.min(10, words.size())));
    }

    /** gds102: categoryId ("" all), keyword -> the tabs: all, then each sub-category with matches. */
    private static JsonObject searchTabs(Backend.Call c) {
        String root = c.str("categoryId");
        String keyword = c.str("keyword").trim();
        JsonArray tabs = new JsonArray();
        tabs.add(Backend.obj("categoryId", root, "categoryName", "全部"));
        for (JsonObject cat : children(c.store, root)) {
            String id = cat.get("categoryId").getAsString();
            for (JsonObject item : itemsIn(c.store, id)) {
                if (matches(item, keyword)) {
                    tabs.add(Backend.obj("categoryId", id, "categoryName", cat.get("categoryName")));
                    break;
                }
            }
        }
        return Backend.ok("hostLabelList", tabs);
    }

    static String mark(String text, String keyword) {
        return keyword.isEmpty() ? text : text.replace(keyword, "<em>" + keyword + "</em>");
    }

    /** cms106: categoryIds (comma list, "" all), keyword, pageNo, pageSize. Counts the keyword. */
    private static JsonObject search(Backend.Call c) {
        String keyword = c.str("keyword").trim();
        List<String> roots = new ArrayList<>();
        for (String id : c.str("categoryIds").split(",")) {
            if (!id.trim().isEmpty()) {
                roots.add(id.trim());
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : c.store.array("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean inRoots = roots.isEmpty();
            for (String root : roots) {
                inRoots |= c.store.inCategory(item.get("categoryId").getAsString(), root);
            }
            if (inRoots && matches(item, keyword)) {
                JsonObject o = c.store.summary(item);
                o.addProperty("gdsName", mark(item.get("gdsName").getAsString(), keyword));
                o.addProperty("description", mark(item.get("description").getAsString(), keyword));
                found.add(o);
            }
        }
        if (!keyword.isEmpty()) {
            c.store.searches.merge(keyword, 1, Integer::sum);
        }
        int pageNo = c.num("pageNo", 1);
        int size = c.num("pageSize", 15);
        return Backend.ok("itemList", Backend.page(found, pageNo, size), "numberFound", String.valueOf(found.size()),
                "totallyPage", String.valueOf(Math.max(1, Backend.pages(found.size(), size))),
                "pageNo", String.valueOf(pageNo), "pageSize", String.valueOf(size));
    }

    /** cms105: placeId, labelId ("" the place's first label), pageNo, pageSize. */
    private static JsonObject labelPage(Backend.Call c) {
        JsonObject label = c.store.label(c.str("labelId"));
        if (label == null && c.str("labelId").isEmpty() && !c.store.labels(c.str("placeId")).isEmpty()) {
            label = c.store.labels(c.str("placeId")).get(0);
        }
        if (label == null) {
            throw new Backend.Fail("标签不存在");
        }
        JsonArray all = c.store.labelItems(label);
        int pageNo = c.num("pageNo", 1);
        int size = c.num("pageSize", 10);
        return Backend.ok("itemList", Backend.page(all, pageNo, size), "numberFound", String.valueOf(all.size()),
                "totallyPage", String.valueOf(Math.max(1, Backend.pages(all.size(), size))),
                "PageNo", String.valueOf(pageNo));
    }

    /** cms112/cms115: ads and channels of a home; statistics "1" counts a visit. */
    private static JsonObject adsAndChannels(Backend.Call c, String place) {
        if ("1".equals(c.str("statistics"))) {
            c.store.browses.merge(place, 1, Integer::sum);
        }
        return Backend.ok("advertiseList", c.store.placed("advertises", place),
                "channelList", c.store.placed("channels", place));
    }

    /** cms113/cms116: the ranking labels of a home and the top 5 of the first. */
    static JsonObject rankings(Store store, String place) {
        JsonArray list = new JsonArray();
        for (JsonObject label : store.labels(place)) {
            list.add(Backend.obj("labelId", label.get("labelId"), "labelName", label.get("labelName"),
                    "itemTotalCount", String.valueOf(Math.min(5, store.labelItems(label).size()))));
        }
        List<JsonObject> labels = store.labels(place);
        JsonArray top = labels.isEmpty() ? new JsonArray() : Backend.page(store.labelItems(labels.get(0)), 1, 5);
        return Backend.ok("rankingPlaceId", place, "rankingList", list, "itemList", top);
    }

    /** cms118: labelId, rankingPlaceId -> the five most clicked items of that ranking. */
    private static JsonObject top5(Backend.Call c) {
        JsonObject label = c.store.label(c.str("labelId"));
        if (label == null || !label.get("place").getAsString().equals(c.str("rankingPlaceId"))) {
            throw new Backend.Fail("排行榜不存在");
        }
        return Backend.ok("itemList", Backend.page(c.store.labelItems(label), 1, 5));
    }
}
