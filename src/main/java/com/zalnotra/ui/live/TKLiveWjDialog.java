/*
 * Shows a centred dialog that hosts a web form in TKLiveWebView. The caller sets the form id and
 * number and then calls loadUrl, which asks the server whether the form is still open for writing
 * and loads the page in "write" or "preview" mode. A layout listener watches the window's visible
 * height so the WebView can be slid up above the soft keyboard and back down again. Submission
 * happens either from the page itself (onSubmitListener) or through endQuestionnaire, and isSubmit
 * is shared between both paths so answers are sent at most once per form.
 */
package com.zalnotra.ui.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnotra.R;
import com.zalnotra.tools.AnimationUtil;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.zalnotra.utils.SharePreferenceUtil;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor order matters: initWindowView inflates mView, initView reads the WebView out of
 * it, and initListener needs that WebView.
 */
public class TKLiveWjDialog extends Dialog {

    public Context mContext;
    /**
     * Either "write" or "preview"; it is passed to the WebView and into the form URL.
     */
    public String mode = "write";
    public String formId;
    public String formNum;
    public String lang = "en_us";
    public String webFormVersion;
    /**
     * True once answers have been sent, either by the page or by endQuestionnaire.
     */
    public boolean isSubmit = false;
    /**
     * Set by setFormId and setFormNum when the new value equals the previous one; loadUrl keeps
     * isSubmit only when both are true.
     */
    public boolean isPreFormId;
    public boolean isPreFormNum;
    public View mView;
    public TKLiveWebView mWjWebView;
    /**
     * Raw screen Y of the last finger lift on the WebView, used by upWjView to judge how far to
     * lift it.
     */
    public int upY;
    /**
     * Last recorded visible window height in px; 0 means no baseline has been taken yet.
     */
    public int rootViewVisibleHeight;
    public static final String FORM_TYPE = "qa";

    public TKLiveWjDialog(Context context) {
        this(context, R.style.TKLiveFormDialog);
    }

    public TKLiveWjDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initWindowView();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Normalises the system language, for example "zh-CN" becomes "zh_cn".
        lang = GetSystenLanguageUtil.getSysytemLanguage(mContext).toLowerCase().replace("-", "_");
        webFormVersion = TKRoomManager.getInstance().getFormVersion();
        // When the room manager has no version, it is fetched asynchronously. A form URL built
        // before the reply arrives uses the empty value.
        if (TextUtils.isEmpty(webFormVersion)) {
            getWebFormVersion();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so it only runs while the dialog
        // is showing.
        getInPutHight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWjWebView != null) {
            mWjWebView.onDestroy();
        }
        if (mView != null) {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(wjGlobalLayoutListener);
        }
    }

    private void getInPutHight() {
        if (mView != null) {
            mView.getViewTreeObserver().addOnGlobalLayoutListener(wjGlobalLayoutListener);
        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener wjGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            mView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            // The first layout after attaching only records the baseline height.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // A shrink of more than 200 px is treated as the keyboard opening, and a growth of
            // more than 200 px as it closing. Smaller changes neither move the view nor update the
            // baseline.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                upWjView(visibleHeight);
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            if (visibleHeight - rootViewVisibleHeight > 200) {
                downWjView();
                rootViewVisibleHeight = visibleHeight;
            }
        }
    };

    /**
     * 获取Web表单版本
     */
    private void getWebFormVersion() {
        TKLiveApi.getInstance().getWebFormVersion(new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String baseResponse) {
                try {
                    JSONObject json = new JSONObject(baseResponse);
                    // The "data" field holds the version string; if parsing fails, webFormVersion
                    // stays unchanged.
                    webFormVersion = json.getString("data");
                    // 缓存Web表单版本号
                    SharePreferenceUtil.saveLiveRoomWebFormVersion(mContext, webFormVersion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String baseResponse) {

            }
        });
    }

    /**
     * 窗口布局的view初始化
     */
    private void initWindowView() {

        mView = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_wj, null);
        setContentView(mView);

        // The height is 680/768 of the screen height, and the width keeps a 633:680 ratio. For
        // example, a 1536 px screen gives h = 1360 and w = 633 * 1360 / 680 = 1266.
        int h = 680 * ScreenScale.getScreenHeight() / 768;
        int w = 633 * h / 680;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = w;
        params.height = h;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Touches outside do not close the dialog; it closes only through the page,
        // endQuestionnaire or the caller.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 获取控件id
     */
    private void initView() {
        mWjWebView = mView.findViewById(R.id.wv_live_wj);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mWjWebView.setOnLiveFormListener(new TKLiveWebView.OnLiveFormListener() {
            @Override
            public void onCloseListener() {
                // 表单页面关闭监听
                TKLiveWjDialog.this.dismiss();
            }

            @Override
            public void onErrorListener(String msg) {
                if (!TextUtils.isEmpty(msg))
                    TKToast.showToast(mContext.getApplicationContext(), msg);
            }

            @Override
            public void onSubmitListener() {
                TKToast.showToast(mContext, R.string.submit_sucuess);
                // 提交成功后清除本地缓存
                mWjWebView.setAnswerData(null);
                isSubmit = true;
                TKLiveWjDialog.this.dismiss();
            }
        });
        mWjWebView.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    upY = (int) event.getRawY();
                }
                // Returning false lets the WebView still handle the touch; this listener only
                // records the lift position.
                return false;
            }
        });
    }

    /**
     * 请求获取表单答案回显数据
     */
    private void requestAnswerReview() {
        TKLiveApi.getInstance().requestAnswerReview(formId, formNum, new TKBaseResponseCallBack() {
            @Override
            public void onSuccess(String baseResponse) {
                try {
                    JSONObject json = new JSONObject(baseResponse).getJSONObject("data");
                    String publishStatus = json.getString("publish_status");
                    String hasAnswer = json.getString("has_answer");

                    // Preview is forced when publish_status is "2" or "3", when the user has
                    // already answered, or when the local role is 4. Otherwise the form opens for
                    // writing. If the JSON fails to parse, mode keeps its previous value and the
                    // page still loads.
                    if ("3".equals(publishStatus) || "2".equals(publishStatus) || "1".equals(hasAnswer)
                            || TKRoomManager.getInstance().getMySelf().getRole() == 4) {
                        mode = "preview";
                    } else {
                        mode = "write";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String url = TKLiveConstants.getLiveFormUrl(webFormVersion, mode, formId, formNum, FORM_TYPE, lang);
                mWjWebView.setMode(mode);
                mWjWebView.loadUrl(url);
            }

            @Override
            public void onFailure(int errorCode, String baseResponse) {

            }
        });
    }

    /**
     * 请求提交表单数据
     */
    private void requestSubmitForm(JSONObject answerJson) {
        // This is a fire-and-forget request, because the callback is null.
        TKLiveApi.getInstance().requestSubmitForm(formId, formNum, lang, answerJson, null);
    }

    /**
     * 向上移动WebView布局
     */
    private void upWjView(int visibleHeight) {
        // size is the keyboard height. diff starts as the amount by which the keyboard covers the
        // last touch point. For example, with a baseline of 1000, visible height 600 and upY =
        // 500: size = 400 and diff = 400 - (600 - 500) = 300. A touch in the upper half (upY ≤
        // 300) needs no lift, so diff becomes 0.
        int size = rootViewVisibleHeight - visibleHeight;
        int diff = size - (visibleHeight - upY);
        if (upY <= visibleHeight / 2) {
            diff = 0;
        }
        // For a touch below the middle of the keyboard area (600 + 200 = 800 in the example), the
        // extra distance is added. With upY = 900, diff = 700 + 100 = 800.
        if (upY > visibleHeight + (rootViewVisibleHeight - visibleHeight) / 2) {
            diff += (upY - (visibleHeight + (rootViewVisibleHeight - visibleHeight) / 2));
        }
        // diff is scaled by screen height and converted from px to dp before being handed to the
        // animation.
        AnimationUtil.getInstance(mContext).rolemoveUpView(mWjWebView,
                KeyBoardUtil.px2dp(mContext, ScreenScale.getScaleValueByHeight(diff)));
    }

    /**
     * 向下移动WebView布局
     */
    private void downWjView() {
        AnimationUtil.getInstance(mContext).roleBackView(mWjWebView);
    }

    public String getFormId() {
        return formId;
    }

    public TKLiveWjDialog setFormId(String formId) {
        // Throws NullPointerException for a null argument. Call this and setFormNum before loadUrl
        // so the change flags are current.
        isPreFormId = formId.equals(this.formId);
        this.formId = formId;
        return this;
    }

    public TKLiveWjDialog setFormNum(String formNum) {
        isPreFormNum = formNum.equals(this.formNum);
        this.formNum = formNum;
        return this;
    }

    public TKLiveWjDialog setMode(String mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Call this after setFormId and setFormNum; the page loads only when the answer-review request
     * succeeds.
     */
    public void loadUrl() {
        // formId或formNum发生变化时，将问卷提交状态重置为未提交
        if (!(isPreFormId && isPreFormNum)) {
            isSubmit = false;
        }
        // loadUrl并获取表单回显
        requestAnswerReview();
    }

    /**
     * 结束问卷，并主动提交学生答案
     */
    public void endQuestionnaire() {
        if (isShowing()) {
            dismiss();
        }
        // Role 4 always sees the form in preview, so there are no answers to submit.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 4) {
            return;
        }
        // 学生还没提交答案时
        if (mWjWebView != null && !isSubmit) {
            // The flag is set before the request, so repeated calls submit only once for the same
            // form.
            isSubmit = true;
            TKToast.showToast(mContext, R.string.stop_answering);
            requestSubmitForm(mWjWebView.getAnswerData());
            // 表单结束后清除答案缓存
            mWjWebView.setAnswerData(null);
        }
    }
}
