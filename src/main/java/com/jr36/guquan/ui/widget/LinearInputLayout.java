/*
 * A single input row that inflates view_input_text into itself. It combines an EditText with a
 * floating hint, and can also show a zone-number prefix, a verification-code countdown button, and
 * a password mode with a visibility toggle. The constructor reads the feature flags from styled
 * attributes before inflating, and onFinishInflate looks up the child views, applies those flags
 * and registers this object as text, focus and click listener. Each text change shows or hides the
 * clear button, tells the EnabledSetter whether there is input, and posts a Message2 with what
 * 1101 on the default EventBus. The code button starts a CodeCountdownTimer whose ticks and finish
 * both go through updateCountdown.
 */
package com.jr36.guquan.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.ZoneNumberEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.interfaces.EnabledSetter;
import com.jr36.guquan.interfaces.VerifyCodeCallback;
import com.jr36.guquan.ui.dialog.ZoneNumberDialog;
import com.jr36.guquan.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：文本输入
 */
public class LinearInputLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Length in milliseconds of every hint raise and lower animation.
     */
    private static final int ANIM_DURATION = 200;
    /**
     * 是否启用验证码倒计时
     */
    private boolean countdownEnabled;
    /**
     * 默认为false,即为密码不可见
     */
    boolean passwordVisible;
    /**
     * 设置密码是否可见有眼睛
     */
    private boolean passwordMode;

    /**
     * Besides showing the zone text and divider, this makes getText prefix the zone number to the
     * input.
     */
    private boolean zoneVisible;
    /**
     * 浮动提示文字
     */
    TextView hintText;
    /**
     * 地区信息显示
     */
    TextView zoneText;
    /**
     * 发送验证码
     */
    TextView codeText;
    /**
     * 眼睛切换密码显示效果
     */
    ImageView passToggle;
    View underline;
    /**
     * 编辑框
     */
    EditText inputEdit;
    View lineView;
    /**
     * Cached hint size used for the sideways shift; zero means not yet filled. setText fills it
     * from the measured height and onFocusChange from the width.
     */
    private float hintHeight;
    /**
     * 清除按钮
     */
    View clearButton;

    /**
     * Created only when countdownEnabled is set, which is why startCount and exitCount check it
     * for null.
     */
    CodeCountdownTimer countTimer;
    /**
     * Reused for each countdown label; cleared before every tick's text is built.
     */
    private StringBuffer countText = new StringBuffer();
    /**
     * 提示文字内容
     */
    private String hintMessage;
    /**
     * 监听获取验证码事件
     */
    VerifyCodeCallback codeCallback;
    /**
     * 监听检查输入框是否可以开始检查
     */
    EnabledSetter enabledCallback;

    /**
     * The callback is told on every text change whether the field holds any text.
     */
    public void setPerfectCodeEnabledCallBack(EnabledSetter enabledCallback) {
        this.enabledCallback = enabledCallback;
    }

    /**
     * Receives getCode(false) when the code button is clicked and countFinish when the countdown
     * ends.
     */
    public void setPerfectGetCodeCallBack(VerifyCodeCallback getCallback) {
        this.codeCallback = getCallback;
    }

    public LinearInputLayout(Context context) {
        this(context, null);
    }

    public LinearInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices are read by position: 0 password mode, 1 zone, 2 countdown, 3 hint
        // text; the three flags default to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearInputLayout,
                0, R.style.Widget_Design_TextInputLayout);
        zoneVisible = typedArray.getBoolean(1, false);
        countdownEnabled = typedArray.getBoolean(2, false);
        passwordMode = typedArray.getBoolean(0, false);
        hintMessage = typedArray.getString(3);
        typedArray.recycle();
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.view_input_text, this);
        // Forces full width and a fixed 50dp height, replacing any layout params given by the
        // parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(50)));
    }

    /**
     * Raises the hint only when the field lacks focus and the new text is non-empty, because a
     * focused field already had its hint raised by onFocusChange. It does nothing until inputEdit
     * has been looked up.
     */
    public void setText(String text) {
        if (inputEdit != null) {
            //输入框没有焦点时才动画
            if (!inputEdit.hasFocus() && !TextUtils.isEmpty(text)) {
                AnimatorSet set = new AnimatorSet();
                set.setDuration(ANIM_DURATION);
                // measure(0, 0) measures with unspecified specs, so a height is available even
                // before the first layout pass.
                hintText.measure(0, 0);
                if (hintHeight == 0) {
                    hintHeight = hintText.getMeasuredHeight();
                }
                // The hint shrinks to 0.7 and slides left by half of 30% of hintHeight; e.g.
                // hintHeight 40px gives addX 12 and a shift of -6px.
                float addX = hintHeight * 0.3f;
                ObjectAnimator moveY = ObjectAnimator.ofFloat(hintText, "translationY", 0, -hintText.getMeasuredHeight());
                ObjectAnimator moveX = ObjectAnimator.ofFloat(hintText, "translationX", 0, -addX / 2);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintText, "scaleX", 1.0f, 0.7f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(hintText, "scaleY", 1.0f, 0.7f);
                set.play(moveY).with(scaleX).with(scaleY).with(moveX);
                set.start();
            }
            inputEdit.setText(text);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        zoneText = (TextView) this.findViewById(R.id.text_zone);
        codeText = (TextView) this.findViewById(R.id.tv_code);
        passToggle = (ImageView) this.findViewById(R.id.iv_pass);
        clearButton = this.findViewById(R.id.iv_clear);
        underline = this.findViewById(R.id.iv_line);
        inputEdit = (EditText) this.findViewById(R.id.user_input);
        hintText = (TextView) this.findViewById(R.id.error_hint);
        lineView = this.findViewById(R.id.iv_line);
        if (zoneVisible) {
            lineView.setVisibility(VISIBLE);
            zoneText.setVisibility(VISIBLE);
        }
        if (countdownEnabled) {
            // 60 seconds in total, with a tick every second.
            countTimer = new CodeCountdownTimer(60000, 1000);
            codeText.setVisibility(VISIBLE);
            codeText.setText("获取验证码");
            codeText.setTextColor(getResources().getColor(R.color.t_c_blue_4285f4));
        }
        if (passwordMode) {
            passwordVisible = false;
            inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the caret to the end after the transformation changes.
            inputEdit.setSelection(inputEdit.getText().toString().length());
            //16个字符
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }
        // Listeners are attached only after every child view has been found, since the callbacks
        // touch those views.
        inputEdit.addTextChangedListener(this);
        hintText.setText(hintMessage);
        inputEdit.setOnFocusChangeListener(this);
        zoneText.setOnClickListener(this);
        codeText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        passToggle.setOnClickListener(this);
    }

    public void setCodeEnabled(boolean enabled) {
        if (codeText != null) {
            codeText.setEnabled(enabled);
        }
    }

    /**
     * Called with true from onTick with the seconds left, e.g. "59" gives the grey label 等待59秒.
     * Called with false from onFinish, it re-enables the button, notifies countFinish and restores
     * the blue label.
     */
    private void updateCountdown(boolean countEnd, String extBuilder) {
        if (countEnd) {
            countText.setLength(0);
            codeText.setTextColor(getResources().getColor(R.color.t_c_black_969fa9));
            countText.append("等待");
            countText.append(extBuilder);
            countText.append("秒");
            codeText.setText(countText.toString());
        } else {
            if (codeText != null) {
                codeText.setEnabled(true);
            }
            if (codeCallback != null) {
                codeCallback.countFinish();
            }
            codeText.setText("获取验证码");
            codeText.setTextColor(getResources().getColor(R.color.t_c_blue_4285f4));
        }
    }

    /**
     * 地区选择、发送验证码、清除输入和切换密码显示的点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_zone:
                // Strips the plus so the dialog receives the bare number, e.g. "+86" becomes "86".
                String s = zoneText.getText().toString().replaceAll("\\+", "");
                // Needs the hosting context to be an AppCompatActivity, or the cast throws.
                ZoneNumberDialog.newInstance(zoneSelectListener, s).show((AppCompatActivity) getContext());
                break;
            case R.id.tv_code:
                // The button is disabled and the countdown started before the callback asks for a
                // code.
                startCount();
                if (codeCallback != null) {
                    codeCallback.getCode(false);
                }
                break;
            case R.id.iv_clear:
                //清空时候如果没有焦点，要动画
                inputEdit.getText().clear();
                // Only an unfocused field lowers its hint here; a focused one keeps it raised
                // while the user types.
                if (!inputEdit.hasFocus()) {
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(ANIM_DURATION);
                    float addX = hintHeight * 0.3f;
                    // Reverses the raise done in setText and onFocusChange, from the raised offset
                    // and 0.7 scale back to rest.
                    ObjectAnimator moveY = ObjectAnimator.ofFloat(hintText, "translationY", -hintText.getHeight(), 0);
                    ObjectAnimator moveX = ObjectAnimator.ofFloat(hintText, "translationX", -addX / 2, 0);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintText, "scaleX", 0.7f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(hintText, "scaleY", 0.7f, 1.0f);
                    set.play(scaleX).with(scaleY).with(moveX).with(moveY);
                    set.start();
                }
                break;
            case R.id.iv_pass:
                // HideReturnsTransformationMethod shows plain text; the caret is moved to the end
                // in both branches.
                if (!passwordVisible) {
                    passwordVisible = true;
                    inputEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputEdit.setSelection(inputEdit.getText().toString().length());
                } else {
                    passwordVisible = false;
                    inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputEdit.setSelection(inputEdit.getText().toString().length());
                }
                break;
        }
    }

    /**
     * Cancelling before start makes a repeat call restart the full 60 seconds.
     */
    public void startCount() {
        if (codeText != null) {
            codeText.setEnabled(false);
        }
        if (countTimer != null) {
            countTimer.cancel();
            countTimer.start();
        }
    }

    /**
     * Calls onFinish directly, so the label resets and countFinish fires at once instead of after
     * the countdown.
     */
    public void exitCount() {
        if (codeText != null) {
            codeText.setEnabled(true);
        }
        if (countTimer != null) {
            countTimer.cancel();
            countTimer.onFinish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only the what field of the event is set.
     */
    private void postStateEvent(int stateEvent) {
        Message2 event = new Message2();
        event.what = stateEvent;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The isShown checks skip visibility changes when the button is already in the wanted
        // state.
        if (TextUtils.isEmpty(s) && clearButton.isShown()) {
            clearButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(s) && !clearButton.isShown()) {
            clearButton.setVisibility(View.VISIBLE);
        }
        //根据本次输入通知回调是否可用
        if (enabledCallback != null) {
            if (!TextUtils.isEmpty(s)) {
                enabledCallback.setEnabled(true);
            } else {
                enabledCallback.setEnabled(false);
            }
        }
        // Posted on every change, including clears and programmatic setText.
        postStateEvent(1101);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * With a zone, returns zone digits, a plus, then the input; e.g. zone "+86" and input "138
     * 0000" give "86+1380000". Without a zone it is only the input.
     */
    private String getText() {
        String code = "";
        if (zoneVisible) {
            code = zoneText.getText().toString();
            code = code.replace("+", "") + "+";
        }
        return code + getInput();
    }

    private String getInput() {
        String input = inputEdit.getText().toString();
        // Every space is removed, so formatted numbers come back as digits only.
        input = input.replaceAll(" ", "");
        return input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the eye icon when focus arrives in password mode while it is hidden; in every
        // other case a shown icon is hidden.
        if (hasFocus && passwordMode && !passToggle.isShown()) {
            passToggle.setVisibility(View.VISIBLE);
        } else if (passToggle.isShown()) {
            passToggle.setVisibility(View.GONE);
        }
        // Fallback fill when setText never measured the hint.
        if (hintHeight == 0) {
            hintHeight = hintText.getWidth();
        }
        //什么时候动画，需要判断是否输入框是否有值
        if (TextUtils.isEmpty(getInput())) {
            AnimatorSet set = new AnimatorSet();
            set.setDuration(ANIM_DURATION);
            float addX = hintHeight * 0.3f;
            if (!hasFocus) {
                ObjectAnimator moveY = ObjectAnimator.ofFloat(hintText, "translationY", -hintText.getHeight(), 0);
                ObjectAnimator moveX = ObjectAnimator.ofFloat(hintText, "translationX", -addX / 2, 0);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintText, "scaleX", 0.7f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(hintText, "scaleY", 0.7f, 1.0f);
                set.play(scaleX).with(scaleY).with(moveX).with(moveY);
            } else {
                ObjectAnimator moveY = ObjectAnimator.ofFloat(hintText, "translationY", 0, -hintText.getHeight());
                ObjectAnimator moveX = ObjectAnimator.ofFloat(hintText, "translationX", 0, -addX / 2);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintText, "scaleX", 1.0f, 0.7f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(hintText, "scaleY", 1.0f, 0.7f);
                set.play(moveY).with(scaleX).with(scaleY).with(moveX);
            }
            set.start();
        }
    }

    /**
     * Forwards ticks and the finish to updateCountdown; seconds come from integer division, e.g.
     * 59400 ms gives "59".
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            updateCountdown(false, null);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateCountdown(true, millisUntilFinished / 1000 + "");
        }
    }

    /**
     * 地区选择回调方法
     */
    private ZoneNumberDialog.ItemClickListener zoneSelectListener = new ZoneNumberDialog.ItemClickListener() {
        // A selected entry writes "+" and its number into the zone text; a null selection leaves
        // the zone unchanged.
        @Override
        public void onItemClickListener(ZoneNumberEntity s) {
            if (s != null) {
                zoneText.setText("+" + s.getNum());
            }
        }
    };
}
