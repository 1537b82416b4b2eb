/*
 * Supplies four option lists (type, difficulty, sect, style) as ShaiXuanEntity objects kept as
 * JSON in SharedPreferencesMgr. Each getter follows the same path. It reads its key; if the string
 * is empty, it builds a built-in default list, stores it with Gson and returns it; otherwise it
 * deserializes the stored list. Once a key is written, the stored value is used, so editing a
 * default list here does not change what devices that already hold the key receive.
 */
package com.dormetra.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetra.app.model.ShaiXuanEntity;

import java.util.ArrayList;
import java.util.List;

public class ShaiXuanUtils {

    public static List<ShaiXuanEntity> getTypeList() {
        Gson gson = new Gson();
        List<ShaiXuanEntity> list = new ArrayList<>();
        String shaixuan_type_str = SharedPreferencesMgr.getString("cache_key_shaixuan_type", "");
        // If SharedPreferencesMgr was never initialized, getString returns "" and setString does
        // nothing, so the defaults are rebuilt on every call instead of being cached.
        if (TextUtils.isEmpty(shaixuan_type_str)) {
            // The int values do not follow list order: 练习曲 is 3 before 复调 at 2, and 脚键盘 jumps to
            // 9.
            list.add(new ShaiXuanEntity("乐曲", 1, false));
            list.add(new ShaiXuanEntity("练习曲", 3, false));
            list.add(new ShaiXuanEntity("复调", 2, false));
            list.add(new ShaiXuanEntity("音阶", 4, false));
            list.add(new ShaiXuanEntity("演奏法", 5, false));
            list.add(new ShaiXuanEntity("节奏", 6, false));
            list.add(new ShaiXuanEntity("和声", 7, false));
            list.add(new ShaiXuanEntity("脚键盘", 9, false));
            // After this write, later calls take the deserialize branch and get the same entries
            // until some other code stores a different string under this key.
            SharedPreferencesMgr.setString("cache_key_shaixuan_type", gson.toJson(list));
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ShaiXuanEntity objects and not maps. A malformed stored string makes Gson throw
            // JsonSyntaxException.
            list = gson.fromJson(shaixuan_type_str, new TypeToken<List<ShaiXuanEntity>>() {
            }.getType());
        }
        return list;
    }

    public static List<ShaiXuanEntity> getDifficultyList() {
        Gson gson = new Gson();
        List<ShaiXuanEntity> list = new ArrayList<>();
        String shaixuan_difficulty_str = SharedPreferencesMgr.getString("cache_key_shaixuan_difficulty", "");
        if (TextUtils.isEmpty(shaixuan_difficulty_str)) {
            // Labels rise in half steps from 0 to 5 while each int is twice its label, so "2.5"
            // carries 5.
            list.add(new ShaiXuanEntity("0", 0, false));
            list.add(new ShaiXuanEntity("0.5", 1, false));
            list.add(new ShaiXuanEntity("1", 2, false));
            list.add(new ShaiXuanEntity("1.5", 3, false));
            list.add(new ShaiXuanEntity("2", 4, false));
            list.add(new ShaiXuanEntity("2.5", 5, false));
            list.add(new ShaiXuanEntity("3", 6, false));
            list.add(new ShaiXuanEntity("3.5", 7, false));
            list.add(new ShaiXuanEntity("4", 8, false));
            list.add(new ShaiXuanEntity("4.5", 9, false));
            list.add(new ShaiXuanEntity("5", 10, false));
            SharedPreferencesMgr.setString("cache_key_shaixuan_difficulty", gson.toJson(list));
        } else {
            list = gson.fromJson(shaixuan_difficulty_str, new TypeToken<List<ShaiXuanEntity>>() {
            }.getType());
        }
        return list;
    }

    public static List<ShaiXuanEntity> getSectList() {
        Gson gson = new Gson();
        List<ShaiXuanEntity> list = new ArrayList<>();
        String shaixuan_sort_str = SharedPreferencesMgr.getString("cache_key_shaixuan_sect", "");
        if (TextUtils.isEmpty(shaixuan_sort_str)) {
            list.add(new ShaiXuanEntity("巴洛克", 1, false));
            list.add(new ShaiXuanEntity("管弦", 2, false));
            list.add(new ShaiXuanEntity("现代", 3, false));
            list.add(new ShaiXuanEntity("弹唱", 4, false));
            list.add(new ShaiXuanEntity("影视", 5, false));
            list.add(new ShaiXuanEntity("动漫", 6, false));
            list.add(new ShaiXuanEntity("民族", 7, false));
            list.add(new ShaiXuanEntity("国风", 8, false));
            list.add(new ShaiXuanEntity("电音", 9, false));
            list.add(new ShaiXuanEntity("游戏", 10, false));
            list.add(new ShaiXuanEntity("儿童", 11, false));
            list.add(new ShaiXuanEntity("钢琴", 12, false));
            // 其他 comes last in the list but carries 0; the style list gives it the same value.
            list.add(new ShaiXuanEntity("其他", 0, false));
            SharedPreferencesMgr.setString("cache_key_shaixuan_sect", gson.toJson(list));
        } else {
            list = gson.fromJson(shaixuan_sort_str, new TypeToken<List<ShaiXuanEntity>>() {
            }.getType());
        }
        return list;
    }

    public static List<ShaiXuanEntity> getStyleList() {
        Gson gson = new Gson();
        List<ShaiXuanEntity> list = new ArrayList<>();
        String shaixuan_menu_type = SharedPreferencesMgr.getString("cache_key_shaixuan_style", "");
        if (TextUtils.isEmpty(shaixuan_menu_type)) {
            list.add(new ShaiXuanEntity("古典", 1, false));
            list.add(new ShaiXuanEntity("进行曲", 2, false));
            list.add(new ShaiXuanEntity("华尔兹", 3, false));
            list.add(new ShaiXuanEntity("爵士", 4, false));
            list.add(new ShaiXuanEntity("摇滚", 5, false));
            list.add(new ShaiXuanEntity("流行", 6, false));
            list.add(new ShaiXuanEntity("R&B", 7, false));
            list.add(new ShaiXuanEntity("拉丁", 8, false));
            list.add(new ShaiXuanEntity("舞曲", 9, false));
            list.add(new ShaiXuanEntity("轻音乐", 10, false));
            list.add(new ShaiXuanEntity("世界音乐", 11, false));
            list.add(new ShaiXuanEntity("中国民乐", 12, false));
            list.add(new ShaiXuanEntity("其他", 0, false));
            SharedPreferencesMgr.setString("cache_key_shaixuan_style", gson.toJson(list));
        } else {
            list = gson.fromJson(shaixuan_menu_type, new TypeToken<List<ShaiXuanEntity>>() {
            }.getType());
        }
        return list;
    }
}
