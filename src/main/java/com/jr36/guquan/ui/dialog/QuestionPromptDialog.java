/*
 * Shows a title and body text in a full-width panel pinned to the bottom of the screen. The panel
 * fades in over 300 ms and closes when the close icon is tapped. Callers fill a Builder with an
 * activity, title and content, then call Builder.show(), or build() followed by show(). The texts
 * go into the fragment arguments, while the fragment manager is held only by the builder.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseDialogFragment;
import com.jr36.guquan.utils.UIUtil;

public class QuestionPromptDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Held only in memory, not in the arguments, so it is null after the fragment is recreated.
     * show() below depends on it.
     */
    private Builder builder;

    public static QuestionPromptDialog newInstance(Builder builder) {
        QuestionPromptDialog dialog = new QuestionPromptDialog();
        dialog.builder = builder;
        Bundle args = new Bundle();
        args.putString("title", builder.title);
        args.putString("content", builder.content);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_manage_cost_explain, container, false);
        TextView tvTitle = ButterKnife.findById(view, R.id.tv_manager_money);
        TextView tvContent = ButterKnife.findById(view, R.id.tv_content);
        ImageView ivClose = ButterKnife.findById(view, R.id.iv_close_popup);
        // The texts come from the arguments rather than the builder, so they survive recreation. A
        // null title or content shows as empty text.
        tvTitle.setText(getArguments().getString("title"));
        tvContent.setText(getArguments().getString("content"));
        ivClose.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_one);
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        view.setAnimation(animation);
        animation.startNow();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.NoAnimDialog);
        return new Dialog(getActivity(), getTheme());
    }

    public void show() {
        show(builder.fragmentManager, "questionDialog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateDialog, so getDialog() has a window. It overrides the theme's
        // layout with bottom gravity, full width and a fixed height of 187 dp.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = UIUtil.dp(187);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view wired to this listener, so any click dismisses.
        dismiss();
    }


    /**
     * Takes the fragment manager from the activity at construction. Title and content are then set
     * through chained setters that return the builder.
     */
    public static class Builder {
        FragmentManager fragmentManager;
        public String title;
        public String content;

        public Builder(FragmentActivity activity) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public QuestionPromptDialog build() {
            return QuestionPromptDialog.newInstance(this);
        }

        /**
         * Builds and shows the dialog in one step, and returns it so the caller can dismiss it
         * later.
         */
        public QuestionPromptDialog show() {
            QuestionPromptDialog dialog = build();
            dialog.show(fragmentManager, "questionDialog");
            return dialog;
        }
    }
}
