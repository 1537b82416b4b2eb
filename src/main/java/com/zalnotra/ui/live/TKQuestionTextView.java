/*
 * Shows question or chat text whose first line is indented so a label or icon can sit beside it.
 * The three setQuestionText overloads differ in how they get the indent. The role-based overload
 * also turns URLs into links when allowed and replaces face codes such as "[em_12]" with bitmaps
 * from the asset "face" folder.
 */
package com.zalnotra.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalnotra.room.RoomControler;
import com.zalnotra.tools.HttpTextView;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.ui.view.MyIm;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TKQuestionTextView extends AppCompatTextView {

    public Context mContext;
    public HttpTextView htv;

    public TKQuestionTextView(Context context) {
        this(context, null);
    }

    public TKQuestionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKQuestionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * HttpTextView is created lazily, and the same instance is reused for later messages.
     */
    private SpannableStringBuilder formatUrlContent(String newtext) {
        if (htv == null) {
            htv = new HttpTextView(mContext);
        }
        return htv.recognUrl(newtext);
    }


    public void setQuestionText(final TextView mName, final String content) {

        // The work is posted so that mName has been laid out and getWidth() returns its real
        // width.
        mName.post(new Runnable() {
            @Override
            public void run() {
                SpannableString newString = new SpannableString(content);
                // LeadingMarginSpan.Standard(first, 0) indents only the first line, here by 4dp
                // plus the name's width; wrapped lines start at the left edge.
                newString.setSpan(new LeadingMarginSpan.Standard(KeyBoardUtil.dp2px(mContext, 4) + mName.getWidth(), 0), 0, newString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(newString);
            }
        });
    }

    public void setQuestionText(String content) {
        SpannableString newString = new SpannableString(content);
        newString.setSpan(new LeadingMarginSpan.Standard(KeyBoardUtil.dp2px(mContext, 22), 0), 0, newString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(newString);
    }

    public void setQuestionText(int role, String content) {


        SpannableStringBuilder sbuilder = new SpannableStringBuilder(content);


        Bitmap bitmap = null;
        // Roles 2 and 98 get clickable URLs only when RoomControler allows chat URLs; all other
        // roles always get them.
        if (role == 2 || role == 98) {
            if (RoomControler.isAllowedSendChatUrl()) {
                sbuilder = formatUrlContent(content);
            }
        } else {
            sbuilder = formatUrlContent(content);
        }

        sbuilder.setSpan(new LeadingMarginSpan.Standard(KeyBoardUtil.dp2px(mContext, 22), 0), 0, sbuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // The pattern matches "[", any number of "e", "m_", one or two digits, then "]". For
        // "[em_12]", the brackets are stripped to give "face/em_12.png".
        Pattern pf = Pattern.compile("(\\[e*m_)\\d{1,2}(\\])");
        Matcher mf = pf.matcher(content);
        InputStream isf = null;
        while (mf.find()) {
            String face = mf.group();
            String url = face.substring(1, face.length() - 1) + ".png";
            try {
                isf = mContext.getAssets().open("face/" + url);
                // The face is scaled to a square the size of the text so it lines up with the
                // glyphs.
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(isf), (int) getTextSize(), (int) getTextSize(), true);
                // The span uses offsets found in content, so it lands on the same characters in
                // sbuilder. A face whose asset fails to load stays as plain text.
                sbuilder.setSpan(new MyIm(mContext, bitmap), mf.start(), mf.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (isf != null) {
                    try {
                        isf.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    isf = null;
                }
            }
        }
        setText(sbuilder);
        // LinkMovementMethod makes the URL spans respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
