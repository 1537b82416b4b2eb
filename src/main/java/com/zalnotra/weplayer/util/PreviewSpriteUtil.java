/*
 * Picks the sprite-sheet preview images for a video out of a URL list and shows the tile that
 * matches a playback position. The constructor runs filterAndSort, which keeps only names carrying
 * the largest size token and sorts them by their last number. It then reads the tile height and
 * time ranges from the first sheet name that yields positive values. showPreViewPic divides a
 * position by those ranges to get a sheet index and a tile index, and points the SpriteImageView
 * at that tile. It loads the sheet through Glide only when the sheet index differs from
 * currentSpriteNo.
 */
package com.zalnotra.weplayer.util;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.talmeno.utils.TKLog;

import com.zalnotra.weplayer.widget.SpriteImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreviewSpriteUtil {
    public static final String TAG = "PreviewSpriteUtil";
    /**
     * filterAndSort replaces this text with "preview_" plus the largest size when it builds the
     * match pattern, so a kept name carries that size right after "preview_".
     */
    public static final String DEFAULT_PREFIX = "preview_272";
    // 预览图片宽度，单位px
    public static final int PREVIEW_IMAGE_WIDTH_PX = 272;
    // 预览图片最小宽度，单位px。若小于此值，则认为无效。
    public static final int PREVIEW_IMAGE_MIN_SIZE = 180;
    // 预览图片命名格式，正则匹配时，使用前缀
    public static final String SPRITE_PICTURE_NAME_REGEX = ".+" + DEFAULT_PREFIX + "(_\\d+(\\.\\d+){0,1}){5}\\..+";

    // 一组预览图片URL数组，已按规则命名排序完毕
    public List<String> previewPicUrls;

    // 预览图高度
    public int previewPicHeight = 0;
    // 一张预览图时长
    public int timeRangePerSprite = 0;
    // 预览图片时长
    public int timeRangePerPreview = 0;
    // 当前的预览图序号
    public int currentSpriteNo = -1;
    //从文件名这取宽
    public String maxSize = "0";

    /**
     * Leaves previewPicUrls null, so hasPreviewPicUrl returns false and showPreViewPic returns at
     * once.
     */
    public PreviewSpriteUtil() {
    }

    /**
     * 判断输入的列表是否为空或者空列表
     *
     * @param collection
     * @return
     */
    public boolean isEmpty(Collection collection) {
        return null == collection || collection.isEmpty();
    }

    /**
     * 预览图过滤&排序，同时获取最大size
     */
    private void filterAndSort(List<String> allPreviewPicUrls) {
        // With null or empty input previewPicUrls is never assigned and stays null.
        if (isEmpty(allPreviewPicUrls)) {
            TKLog.d("allPreviewPicUrls is empty, do nothing.");
            return;
        }
        previewPicUrls = new ArrayList<>();
        // Ties go to the later URL because the comparison is >=, which only changes maxSize's
        // text, e.g. "272" replaced by "272.0".
        float maxS = 0.0f;
        // 过滤不需要的文件
        for (String url : allPreviewPicUrls) {
            // Token 1 after splitting on "_" is taken as the size, e.g. "272". A file with a
            // non-numeric token is skipped.
            String[] arrayTmp = url.substring(url.lastIndexOf("/") + 1, url.length()).split("_");
            if (arrayTmp.length > 1) {
                float size;
                try {
                    size = Float.parseFloat(arrayTmp[1]);
                } catch (NumberFormatException e) {
                    continue;
                }
                if (size >= maxS) {
                    maxS = size;
                    maxSize = arrayTmp[1];
                }
            }
        }
        TKLog.d("Sprite picture max size is: " + maxSize);
        for (String url : allPreviewPicUrls) {
            // The pattern requires five "_number" groups, each with an optional fraction, after
            // "preview_" and the largest size, then a dot and an extension. If that size is under
            // 180, or no token parsed and maxSize stays "0", the list stays empty.
            if (Float.parseFloat(maxSize) >= PREVIEW_IMAGE_MIN_SIZE) {
                if (!TextUtils.isEmpty(url) && url.matches(SPRITE_PICTURE_NAME_REGEX.replace(DEFAULT_PREFIX, "preview_" + maxSize))) {
                    previewPicUrls.add(url);
                    continue;
                }
            }
        }

        // 排序
        Collections.sort(previewPicUrls, new Comparator<String>() {
            // Orders ascending by the integer between the last "_" and the last "."; for names
            // kept by the pattern, that is the final number group.
            @Override
            public int compare(String lhs, String rhs) {
                int indexL = -1;
                int indexR = -1;
                if (lhs.length() >= lhs.lastIndexOf(".") && rhs.length() >= rhs.lastIndexOf(".")) {
                    indexL = OTTFormat.convertInt(lhs.substring(lhs.lastIndexOf("_") + 1, lhs.lastIndexOf(".")));
                    indexR = OTTFormat.convertInt(rhs.substring(rhs.lastIndexOf("_") + 1, rhs.lastIndexOf(".")));
                }
                return indexL - indexR;
            }
        });
    }

    /**
     * 构造函数
     *
     * @param allPreviewPicUrls 需要排序的图片列表
     */
    public PreviewSpriteUtil(List<String> allPreviewPicUrls) {
        filterAndSort(allPreviewPicUrls);
        if (isEmpty(previewPicUrls)) return;
        // 根据命名规则，读取预览图高度及时间范围
        for (String url : previewPicUrls) {
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            TKLog.d("Sprite picture name is: " + fileName);

            // For a name like preview_272_153_10_0_0_90.jpg this finds 272, 153, 10, 0, 0 and 90,
            // so the height is 153, each tile covers 10, and one sheet spans 90 - 0 + 10 = 100.
            Matcher matcher = Pattern.compile("\\d+(\\.\\d+){0,1}").matcher(fileName);
            List<Float> nameAttrList = new ArrayList<>();
            while (matcher.find()) {
                nameAttrList.add(Float.valueOf(matcher.group()));
            }

            previewPicHeight = nameAttrList.get(1).intValue();
            timeRangePerPreview = nameAttrList.get(2).intValue();
            int startTime = nameAttrList.get(4).intValue();
            int endTime = nameAttrList.get(5).intValue();
            timeRangePerSprite = endTime - startTime + timeRangePerPreview;

            // Stops at the first sheet whose values are all positive. If none is, the fields keep
            // the last name's values and showPreViewPic rejects them.
            if (previewPicHeight > 0 && timeRangePerPreview > 0 && timeRangePerSprite > 0) {
                TKLog.d("previewPicHeight=" + previewPicHeight + ", timeRangePerSprite="
                        + timeRangePerSprite + ",timeRangePerPreview=" + timeRangePerPreview);
                break;
            }
            TKLog.d("Sprite picture name is invalid, try parse the next one.");
        }
    }


    /**
     * 是否有预览图
     *
     * @return
     */
    public boolean hasPreviewPicUrl() {
        return !isEmpty(previewPicUrls);
    }

    /**
     * 展示预览图
     *
     * @param context              上下文
     * @param sprite               进度条对应的SpriteImageView组件
     * @param progress             播放位置（秒）
     * @param defaultImageResource 默认的占位图
     */
    public void showPreViewPic(Context context, SpriteImageView sprite, int progress, int defaultImageResource) {
        if (null == context) {
            TKLog.d("context is empty, do nothing.");
            return;
        }

        if (isEmpty(previewPicUrls)) {
            TKLog.d("previewPicUrls is empty, do nothing.");
            return;
        }

        if (timeRangePerSprite <= 0) {
            TKLog.d("timeRangePerSprite is invalid!");
            return;
        }

        if (timeRangePerPreview <= 0) {
            TKLog.d("timeRangePerPreview is invalid!");
            return;
        }

        if (previewPicHeight <= 0) {
            TKLog.d("previewPicHeight is invalid!");
            return;
        }

        // 定位当前位置
        int spriteNo, imageNo;
        // With the ranges above, progress 235 gives sheet 235 / 100 = 2 and tile (235 - 200) / 10
        // = 3.
        spriteNo = progress / timeRangePerSprite;
        imageNo = (progress - timeRangePerSprite * spriteNo) / timeRangePerPreview;

        TKLog.d("大图位置 spriteNo=" + spriteNo + ",小图位置 previewNo=" + imageNo);
        // Negative indices arise only from a negative progress, since both divisors are positive
        // by this point.
        if (spriteNo < 0 || imageNo < 0) {
            return;
        }
        // 判断预览图的序号是否变化
        if (imageNo != sprite.getCurrentPosition() || spriteNo != currentSpriteNo) {
            sprite.setPosition(imageNo);
            if ((int) Float.parseFloat(maxSize) > 0) {
                sprite.setSpriteSize((int) Float.parseFloat(maxSize), previewPicHeight);
            } else {
                sprite.setSpriteSize(PREVIEW_IMAGE_WIDTH_PX, previewPicHeight);
            }

            // 判断是否需要加载新的预览图
            if (spriteNo != currentSpriteNo) {
                // Recorded before the bounds check, so later calls for the same out-of-range sheet
                // take the invalidate branch instead of logging again.
                currentSpriteNo = spriteNo;
                if (previewPicUrls.size() <= spriteNo) {
                    TKLog.d("Can not find pic from previewPicUrls, spriteNo=" + spriteNo);
                    return;

                }
                // The sheet is loaded at its own size, as the tile offsets are in its pixels.
                Glide.with(context).load(previewPicUrls.get(spriteNo)).placeholder(defaultImageResource)
                        .override(Target.SIZE_ORIGINAL).into(sprite);
            } else {
                // The same sheet is already loaded, so only the tile offset changed and a redraw
                // is enough.
                sprite.invalidate();
            }
        }
    }
}
