/*
 * Lets the user turn push messages on or off. The switch starts from the push manager's current
 * state, and toggling it calls turnOnPush or turnOffPush. Tapping the surrounding row clicks the
 * switch, so both paths end in the same check-change handler. Each click and each check change
 * builds a join point, passes it to an analytics aspect in a finally block, and rethrows any
 * failure unchanged.
 */
package com.jr36.guquan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.sensorsdata.analytics.android.sdk.aop.CheckBoxOnCheckedChangedAspectj;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置-消息
 */
public class SetMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once in the static initializer; every onClick call wraps it in a new join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @Bind(R.id.sb_message_push)
    SwitchButton sb_message_push;

    static {
        initStaticParts();
    }

    // Describes onClick for the analytics click aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SetMessageActivity.java", SetMessageActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jr36.guquan.ui.activity.SetMessageActivity", "android.view.View",
                        "v", "", "void"), 54);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SetMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_set_message;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // The state is set before the listener is attached, so showing the stored state calls
        // neither turnOnPush nor turnOffPush.
        sb_message_push.setChecked(PushManager.getInstance().isPushTurnedOn(this));
        sb_message_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Built once per listener instance; getClass() gives this anonymous listener class.
            private final JoinPoint.StaticPart checkedChangedStaticPart = createStaticPart();

            // Describes onCheckedChanged for the analytics check aspect
            private JoinPoint.StaticPart createStaticPart() {
                Factory factory = new Factory("SetMessageActivity.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onCheckedChanged", "com.jr36.guquan.ui.activity.SetMessageActivity$1",
                                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 42);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The boolean is boxed so the join point can carry it as an argument.
                    JoinPoint joinPoint = Factory.makeJP(checkedChangedStaticPart, this, this, buttonView,
                            Conversions.booleanObject(isChecked));
                    try {
                        // Push is switched through the context returned by UIUtil rather than this
                        // activity.
                        if (isChecked) {
                            //开启推送
                            PushManager.getInstance().turnOnPush(UIUtil.getContext());
                        } else {
                            //关闭推送
                            PushManager.getInstance().turnOffPush(UIUtil.getContext());
                        }
                    } finally {
                        // Runs whether or not the push call threw, so every change is reported.
                        CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        });
    }

    @OnClick(R.id.fl_message_push)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                try {
                    // A fast second tap returns early, but the return still passes through both
                    // finally blocks, so the aspect sees that click too.
                    if (Tool.isFastDoubleClick()) return;
                    // The base class handles the click first, then the row-specific case runs.
                    super.onClick(v);
                    switch (v.getId()) {
                        case R.id.fl_message_push:
                            // performClick toggles the switch, which fires onCheckedChanged above,
                            // so tapping the row and tapping the switch make the same push calls.
                            sb_message_push.performClick();
                            break;
                        default:
                            break;
                    }
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Checked throwables leave unchanged, without a throws clause on onClick.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so any throwable is thrown as is;
        // the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
