/*
 * Sorts a list of ShareDoc in place, either by file name or by file id, in either direction. It
 * can first lift every doc with file id 0 out of the list and then put them back at the head in
 * their original order. The one shared instance is built lazily by a double-checked getInstance on
 * a volatile field.
 */
package com.talmeno.utils;

import com.talmeno.bean.ShareDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 课件排序
 */
public class SortFileUtil {

    private static volatile SortFileUtil instance;

    public static SortFileUtil getInstance() {
        if (instance == null) {
            synchronized (SortFileUtil.class) {
                if (instance == null) {
                    instance = new SortFileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * @param type           0 按文件名, 1 按上传顺序(文件 id)
     * @param ascending      true 升序
     * @param list           课件列表(原地排序)
     * @param whiteboardFirst 白板(文件 id 0)固定在最前
     */
    public List<ShareDoc> toSort(int type, boolean ascending, List<ShareDoc> list, boolean whiteboardFirst) {
        // Null, empty and one-element lists come back untouched, so no id-0 doc is moved in those
        // cases.
        if (list == null || list.size() < 2) {
            return list;
        }
        List<ShareDoc> blank = new ArrayList<>();
        if (whiteboardFirst) {
            for (ShareDoc doc : list) {
                if (doc.getFileid() == 0) {
                    blank.add(doc);
                }
            }
            list.removeAll(blank);
        }
        Comparator<ShareDoc> comparator;
        if (type == 0) {
            // A null name becomes the text "null" and sorts as that word; case is ignored.
            comparator = (a, b) -> String.valueOf(a.getFilename()).compareToIgnoreCase(String.valueOf(b.getFilename()));
        } else {
            comparator = (a, b) -> Long.compare(a.getFileid(), b.getFileid());
        }
        Collections.sort(list, ascending ? comparator : comparator.reversed());
        // Inserting at index 0 keeps the lifted docs first in both sort directions.
        list.addAll(0, blank);
        return list;
    }
}
