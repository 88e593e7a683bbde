/*
 * Flattens three server lists into one, tagging each item with a type number and keeping the order
 * users, albums, games.
 */
package com.jaltefen.yoco.utils;

import com.jaltefen.yoco.beans.getpushinfo.GetPushInfoResBean;
import com.jaltefen.yoco.beans.getpushinfo.PushInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐位：把用户、专辑、游戏三个列表合成一个列表，类型分别为1、2、3
 */
public class PushInfoConverter {

    public static List<PushInfoBean> convert(GetPushInfoResBean result) {
        List<PushInfoBean> list = new ArrayList<>();
        add(list, result.getUserdata(), 1);
        add(list, result.getAlbumdata(), 2);
        add(list, result.getGamedata(), 3);
        return list;
    }

    private static void add(List<PushInfoBean> list, List<? extends PushInfoBean> items, int type) {
        if (items == null) {
            return;
        }
        for (PushInfoBean item : items) {
            // The type is set on the response's own objects, so the beans inside result change
            // too. A null list is skipped, so the other categories still come through.
            item.setType(type);
            list.add(item);
        }
    }
}
