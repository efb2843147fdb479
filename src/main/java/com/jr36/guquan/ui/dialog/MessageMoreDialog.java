/*
 * Fragment dialog that fades in a panel offering to dial a fixed phone number. It takes no
 * arguments and keeps no state, so newInstance only constructs it. Every click on its three wired
 * views closes it, and only the phone row opens the dialer first.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseDialogFragment;

import java.util.Random;

public class MessageMoreDialog extends BaseDialogFragment implements View.OnClickListener {

    public static MessageMoreDialog newInstance() {
        return new MessageMoreDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before getTheme() is read on the next line, so the Dialog gets the
        // no-animation theme.
        setStyle(STYLE_NO_TITLE, R.style.NoAnimDialog);
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_msg_more_layout, container, false);
        view.findViewById(R.id.root_cancel).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.ll_phone).setOnClickListener(this);
        new Random(3).nextInt();
        // Fades the inflated view in over 600 ms at a constant rate, starting immediately.
        Animation animation = (Animation) AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_one);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        view.setAnimation(animation);
        animation.startNow();
        return view;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the number into the dialer and leaves placing the call to the
        // user, so no call permission is needed.
        switch (v.getId()) {
            case R.id.ll_phone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55501234")));
                break;
        }
        dismiss();
    }
}
