/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when a finger lifts on that icon. It registers itself as its own focus listener
 * and text watcher, and both paths call setClearIconVisible, which swaps only the right compound
 * drawable. The focused flag mirrors focus, so text changed while unfocused does not bring the
 * icon back. If other code replaces the focus listener, focused stops updating. shake plays a
 * short horizontal wobble.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.dormetra.app.R;

/*
    带有清空内容功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;

    public boolean focused; //判断控件是否获取了焦点

    public Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Index 2 is the right drawable, so a right icon set in the layout takes precedence over
        // the default mipmap.
        this.clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.ic_delete_nickname);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // icon draws with zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        //默认情况下清空图标的不显示状态
        setClearIconVisible(false);
        //设置焦点变化监听事件
        setOnFocusChangeListener(this);
        //添加EditText监听事件
        addTextChangedListener(this);
    }

    //设置删除图标的显示与隐藏
    private void setClearIconVisible(boolean visible) {
        //判断当前状态，若visible为true,则图标显示，否则隐藏
        Drawable right = visible ? clearIcon : null;
        // Index 2 is replaced and the left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void shake() {
        this.startAnimation(shakeAnimation(5));
    }

    //使错误提示文字摆动
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator yields a sine wave between -1 and 1 that repeats counts times, so the
        // view swings between -10 and +10 pixels; shake(5) gives five swings over 1000 ms.
        Animation trans = new TranslateAnimation(0, 10, 0, 0);
        trans.setInterpolator(new CycleInterpolator(counts));
        trans.setDuration(1000);

        return trans;
    }

    /**
     * 当ClearEditText焦点发生变化时，判断清除图标时候显示，焦点变化表现在两个地方，一个是：得到焦点，一个是：失去焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;

        if (hasFocus) {
            // Gaining focus shows the icon only when there is already text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every edit, so typing the first character shows the icon and deleting the last
        // one hides it.
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 当手指抬起的位置在清除图标的范围以内时，清空editText 的内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone runs from width minus total right padding to width minus plain
                // right padding, which is the strip holding the drawable. Example: width 600,
                // paddingRight 20 and a 48-pixel icon give 532 to 580. When the icon is hidden the
                // two values match, the zone is empty, and a tap clears nothing.
                int x = (int) event.getX();
                //判断触摸的位置是否在水平范围内
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                //获取删除图标的bounds，以便于高度即左边开始的位置
                Rect rect = clearIcon.getBounds();
                int height = rect.height(); //图标的高度
                int y = (int) event.getY();

                // The icon is vertically centred: with a height of 120 and an icon 48 tall, the
                // band is 36 to 84, both ends excluded.
                int middleY = (getHeight() - height) / 2;
                boolean isInnerHeight = (y > middleY) && (y < (middleY + height));

                if (isInnerHeight && isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event is still passed on, so focus, cursor and click handling behave as usual after
        // a clear.
        return super.onTouchEvent(event);
    }
}
