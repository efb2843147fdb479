/*
 * A dialog fragment that shows share targets for a ShareInfo, which is stored as a parcelable
 * under "values" in its arguments, and fades its content in over 600 ms. A click on a target hands
 * that info and the callback set with onCallbackListener to the matching share delegate, and then
 * the dialog dismisses itself. The root_cancel and close views only dismiss it.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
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
import com.vellarex.share.ShareSdk;
import com.vellarex.share.base.ShareInfo;
import com.vellarex.share.base.interfaces.OnShareCallback;

import java.util.Random;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    OnShareCallback shareCallback;

    /**
     * The info goes into the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static ShareDialog newInstance(ShareInfo info) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("values", info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle runs before the Dialog is built, so getTheme() returns NoAnimDialog for the new
        // Dialog.
        setStyle(STYLE_NO_TITLE, R.style.NoAnimDialog);
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_project_layout, container, false);
        view.findViewById(R.id.root_cancel).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.weixin).setOnClickListener(this);
        view.findViewById(R.id.weixin_timeline).setOnClickListener(this);
        view.findViewById(R.id.xinlang).setOnClickListener(this);
        Random random = new Random(3);
        random.nextInt();

        // The 600 ms duration and linear interpolator override whatever alpha_to_one defines, and
        // startNow starts the fade as soon as the view is attached.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_one);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        view.setAnimation(animation);
        animation.startNow();
        return view;
    }

    @Override
    public void onClick(View v) {
        ShareInfo shareInfo = getArguments().getParcelable("values");
        // With no info in the arguments, the click returns before dismiss(), so even close and
        // cancel leave the dialog open.
        if (shareInfo == null) return;
        switch (v.getId()) {
            case R.id.weixin:
                // The boolean is the only difference between the weixin and weixin_timeline
                // buttons.
                ShareSdk.getWXDelegate().share(shareInfo, false, shareCallback);
                break;
            case R.id.weixin_timeline:
                ShareSdk.getWXDelegate().share(shareInfo, true, shareCallback);
                break;
            case R.id.xinlang:
                // The xinlang delegate needs an Activity. Without one nothing is shared, but the
                // dialog still dismisses.
                if (getActivity()!=null) {
                    ShareSdk.getSinaDelegate().share(getActivity(), shareInfo, shareCallback);
                }
                break;
        }
        dismiss();
    }

    /**
     * Returns this so it can be chained after newInstance. The callback is a plain field, so it is
     * not restored when the fragment is recreated.
     */
    public ShareDialog onCallbackListener(OnShareCallback callback) {
        shareCallback = callback;
        return this;
    }
}
