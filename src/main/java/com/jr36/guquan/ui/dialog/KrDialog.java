/*
 * General message dialog. Callers chain a DialogBuilder that collects title, content, icon, button
 * texts, positive colour, listener and behaviour flags, then build or show it. onCreateView
 * applies only the builder values that were actually set, so anything left unset keeps the
 * layout's default. Each button click is reported to the single listener as BUTTON_POSITIVE,
 * BUTTON_NEGATIVE or BUTTON_NEUTRAL. The builder must be attached through newInstance before show,
 * because show and onClick read it without a null check.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;

/**
 * General-purpose dialog configured entirely through DialogBuilder. The builder is held only in a
 * field, so an instance without one (restored after the screen is recreated) dismisses itself.
 */
public class KrDialog extends DialogFragment implements View.OnClickListener {

    DialogBuilder builder;

    public static KrDialog newInstance(DialogBuilder builder) {
        KrDialog fragment = new KrDialog();
        // Stored only in this field, not in arguments, so it is lost if the fragment is recreated.
        fragment.builder = builder;
        return fragment;
    }

    public KrDialog() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no builder the dialog stays cancelable; otherwise it follows builder.cancelable,
        // which defaults to true.
        setCancelable(builder == null || builder.cancelable);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, and the title bar is removed before
        // this view becomes its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_common, container, false);
        TextView title = ButterKnife.findById(v, R.id.tv_title);
        TextView content = ButterKnife.findById(v, R.id.tv_content);
        ImageView iconImg = ButterKnife.findById(v, R.id.imageView);
        // 底部button, 非单按钮
        Button bottomBtn2 = ButterKnife.findById(v, R.id.bt_confirm);
        Button bottomBtn1 = ButterKnife.findById(v, R.id.bt_cancel);
        // 单按钮
        Button singleBtn = ButterKnife.findById(v, R.id.bt_known);
        bottomBtn2.setOnClickListener(this);
        bottomBtn1.setOnClickListener(this);
        singleBtn.setOnClickListener(this);
        // A builder-less instance, such as one restored by the system, removes itself without
        // showing anything.
        if (builder == null) {
            dismissAllowingStateLoss();
            return null;
        }

        // Title
        String buildTitle = builder.title;
        // The title view is only made visible when a non-empty title was given.
        if (CommonUtil.notEmpty(buildTitle)) {
            title.setText(buildTitle);
            title.setVisibility(View.VISIBLE);
        }

        // Content
        SpannableStringBuilder spanContent = builder.spannableContent;
        // Spannable content takes precedence; if both kinds are set, the plain string is ignored.
        if (spanContent != null && !TextUtils.isEmpty(spanContent.toString())) {
            content.setVisibility(View.VISIBLE);
            content.setText(spanContent);
        } else if (!TextUtils.isEmpty(builder.content)) {
            content.setVisibility(View.VISIBLE);
            content.setText(builder.content);
        }

        // Icon
        int icon = builder.iconRes;
        // 0 means no icon, so the image view is only shown for a real resource id.
        if (icon != 0) {
            iconImg.setVisibility(View.VISIBLE);
            iconImg.setImageResource(icon);
        }

        // Single Button
        if (builder.singleShow) {
            bottomBtn2.setVisibility(View.GONE);
            bottomBtn1.setVisibility(View.GONE);
            singleBtn.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.positiveText)) {
            bottomBtn2.setText(builder.positiveText);
        }

        // -1 means keep the layout's colour; any other value is treated as a colour resource id.
        if (builder.positiveColor != -1) {
            bottomBtn2.setTextColor(getActivity().getResources().getColor(builder.positiveColor));
        }

        if (!TextUtils.isEmpty(builder.negativeText)) {
            bottomBtn1.setText(builder.negativeText);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    public void show() {
        // Uses the fragment manager captured when the builder was created, under the tag "dialog".
        show(builder.fragmentManager, "dialog");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // autoDismiss only affects the confirm button; cancel and known always dismiss. In
                // each case dismiss runs before the listener is called.
                if (builder.autoDismiss) this.dismiss();
                if (builder.clickListener != null)
                    builder.clickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                break;
            case R.id.bt_cancel:
                this.dismiss();
                if (builder.clickListener != null)
                    builder.clickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                break;
            case R.id.bt_known:
                this.dismiss();
                if (builder.clickListener != null)
                    builder.clickListener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
                break;
        }
    }

    /**
     * Mutable settings holder; each setter returns the builder so calls can be chained, and build
     * hands the same object to the dialog.
     */
    public static class DialogBuilder {
        String title;
        String content;
        SpannableStringBuilder spannableContent;
        String positiveText;
        String negativeText;
        /**
         * 0 by default, which onCreateView treats as no icon.
         */
        int iconRes;

        /* 是否单个按钮显示 */
        boolean singleShow;
        FragmentManager fragmentManager;
        DialogInterface.OnClickListener clickListener;
        /**
         * -1 is the sentinel for "no colour override".
         */
        int positiveColor = -1;
        boolean cancelable = true;
        boolean autoDismiss = true; // 点击按钮之后立即消失

        public DialogBuilder(FragmentActivity activity) {
            // Needs a FragmentActivity, whose support fragment manager is captured now and later
            // used to show the dialog.
            this.fragmentManager = activity.getSupportFragmentManager();
        }

        public DialogBuilder icon(int icon) {
            this.iconRes = icon;
            return this;
        }

        public DialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder spanStrContent(SpannableStringBuilder content) {
            this.spannableContent = content;
            return this;
        }

        public DialogBuilder content(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder negativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder positiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder click(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public DialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder singleShow() {
            this.singleShow = true;
            return this;
        }

        public DialogBuilder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public DialogBuilder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public KrDialog build() {
            // Creates the dialog without showing it, which lets a caller show it later with
            // show().
            return KrDialog.newInstance(this);
        }

        /**
         * Builds and shows in one step and returns the instance so the caller can dismiss it
         * later.
         */
        public KrDialog show() {
            KrDialog dialog = build();
            dialog.show(fragmentManager, "dialog");
            return dialog;
        }
    }
}
