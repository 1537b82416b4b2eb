/*
 * A text view that finds web addresses in a string and shows them as tappable links. recognUrl
 * builds a spannable with a URL span over each match. setUrlText shows that text and turns on link
 * movement so that taps open the spans.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * 聊天文本：把网址标成可点的链接
 */
public class HttpTextView extends AppCompatTextView {

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 识别文本中的网址
     */
    public SpannableStringBuilder recognUrl(String text) {
        // A null string is treated as empty and gives a builder with no spans.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            builder.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 显示带链接的文本
     */
    public void setUrlText(SpannableStringBuilder text) {
        setText(text);
        // Without this movement method the links would be drawn but would not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
