/*
 * Lets the user pick the chat translation language from a fixed list, shown in a popup over the
 * stored anchor view, and saves the choice to local settings. Each showPopupWindow call builds a
 * new list, adapter and PopupWindow. The click handler writes translationLanguage and
 * languageName, then dismisses the window held in the popupWindow field.
 */
package com.zalnotra.setting;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.adapter.TranslationLanguageAdapter;
import com.zalnotra.entity.TranslationLanguageBean;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设置里的“翻译语言”：选定聊天翻译的目标语言(保存在本地设置 translationLanguage)
 */
public class TranslationLanguagePopupWindow {

    /** 可选的目标语言 */
    private static final String[] LANGUAGES = {"zh", "en", "ja", "ko", "fr", "de", "es", "ru"};

    private static volatile TranslationLanguagePopupWindow instance;

    private View anchor;
    private Activity activity;
    private PopupWindow popupWindow;

    public static TranslationLanguagePopupWindow getInstance() {
        if (instance == null) {
            synchronized (TranslationLanguagePopupWindow.class) {
                if (instance == null) {
                    instance = new TranslationLanguagePopupWindow();
                }
            }
        }
        return instance;
    }

    public void setViewAndActivity(View view, Activity activity) {
        this.anchor = view;
        this.activity = activity;
    }

    public void showPopupWindow() {
        if (activity == null || anchor == null || activity.isFinishing()) {
            return;
        }
        // The stored code defaults to zh, and its row is marked as selected.
        String current = SharePreferenceUtil.getString(activity, "translationLanguage", "zh");
        final List<TranslationLanguageBean.DataBean> data = new ArrayList<>();
        for (String code : LANGUAGES) {
            Locale locale = new Locale(code);
            // Each name is shown in its own language, for example de as Deutsch, through Locale
            // display names.
            data.add(new TranslationLanguageBean.DataBean(code, locale.getDisplayLanguage(locale), code.equals(current)));
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TranslationLanguageAdapter adapter = new TranslationLanguageAdapter(activity, data, R.layout.tk_item_translation_language);
        adapter.setOnClickListener((code, languageName, position) -> {
            SharePreferenceUtil.putString(activity, "translationLanguage", code);
            SharePreferenceUtil.putString(activity, "languageName", languageName);
            // Reads the field, which by click time holds the window created below.
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        // A focusable window a third of the screen wide and as tall as its content, centered in
        // the anchor's window.
        popupWindow = new PopupWindow(recyclerView, ScreenScale.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background drawable set, a touch outside closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
