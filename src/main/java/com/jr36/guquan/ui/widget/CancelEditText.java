/*
 * Wraps an EditText and a clear icon in a horizontal row, showing the icon only while the field
 * holds text and emptying the field when the icon is tapped. The inner views are looked up in
 * onFinishInflate, so the methods that touch editText expect inflation to have finished. Every
 * text change ends in afterTextChanged, which toggles the icon and tells the TextChangedListener
 * whether the text is now empty. The Enter key reaches the EnterDownListener only after
 * setCanListenKey(true) attaches the key listener.
 */
package com.jr36.guquan.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.EventTracker;
import com.jr36.guquan.utils.CommonUtil;

public class CancelEditText extends LinearLayout implements TextWatcher, View.OnClickListener {
    private EditText editText;
    private ImageView clearIcon;
    private TextChangedListener textChangedListener;
    private EnterDownListener enterDownListener;
    /**
     * Only 0 makes a tap on the clear icon record a tracking event; the default -1 records
     * nothing.
     */
    private int type = -1;

    public CancelEditText(Context context) {
        this(context, null);
    }

    public CancelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public CancelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.merge_canceleditext, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = ButterKnife.findById(this, R.id.editText);
        clearIcon = ButterKnife.findById(this, R.id.imageView);
        clearIcon.setOnClickListener(this);

        editText.addTextChangedListener(this);
    }

    public void setEditTextPadding(int left, int top, int right, int bottom) {
        if (editText != null)
            editText.setPadding(left, top, right, bottom);
    }

    /**
     * Passing false leaves any key listener that is already attached in place.
     */
    public void setCanListenKey(boolean canListenKey) {
        if (canListenKey)
            editText.setOnKeyListener(keyListener);
    }

    private View.OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter is passed on, so one press is reported once; the
            // listener's return value decides whether the key is consumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (enterDownListener != null) {
                    return enterDownListener.onEnterDown();
                }
            }
            return false;
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                editText.setText("");
                if (type == 0) {
                    EventTracker.getInstance().track(128, "search_results_list");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Empty text hides the icon with INVISIBLE, which keeps its space, so the field width does
        // not jump as text appears.
        if (CommonUtil.isEmpty(str)) {
            clearIcon.setVisibility(INVISIBLE);
            if (textChangedListener != null) {
                textChangedListener.onTextEmpty();
            }
        } else {
            clearIcon.setVisibility(VISIBLE);
            if (textChangedListener != null) {
                textChangedListener.onTextOccure(str);
            }
        }

    }

    /**
     * Returns trimmed text, so input made only of spaces comes back empty even though the clear
     * icon is showing.
     */
    public String getEditTextString() {
        return editText.getText().toString().trim();
    }

    /**
     * text must be non-null, because its length is used to place the cursor at the end after the
     * change.
     */
    public void setText(String text) {
        editText.requestFocus();
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Only the inner field is enabled or disabled; the row keeps its own enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public void setImiOptions(int options) {
        editText.setImeOptions(options);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setOnTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setOnEnterDownListener(EnterDownListener enterDownListener) {
        this.enterDownListener = enterDownListener;
    }

    public EditText getEditText() {
        return editText;
    }

    public interface TextChangedListener {
        void onTextEmpty();

        void onTextOccure(String text);
    }

    public interface EnterDownListener {
        boolean onEnterDown();
    }
}
