/*
 * Fragment dialog that asks the user to open this app's details page in system settings.
 * Confirming opens that page and closes the dialog; close only dismisses it; touching outside
 * cancels it. show(AppCompatActivity) applies the same hosting checks as the update dialog,
 * skipping a null, finishing or paused host and a fragment that is already added.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.base.BaseActivity;

public class OpenNotifiCationDialog extends DialogFragment implements View.OnClickListener {


    public static OpenNotifiCationDialog newInstance() {
        return new OpenNotifiCationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Unlike the update dialog, outside touches cancel this one.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_notifi, container, false);
        view.findViewById(R.id.ok).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Clicks can arrive while the activity is finishing, and the package name below
                // needs a live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS expects a package: URI naming the app, built
                // here from this app's own package name.
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dismiss();
                break;
            case R.id.close:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismiss();
                break;
        }
    }

    public void show(AppCompatActivity activity) {
        // Showing is skipped for a null or finishing activity, a fragment that is already added,
        // or a BaseActivity that reports it is paused.
        if (activity != null && !activity.isFinishing() && !isAdded() && (!(activity instanceof BaseActivity) || !((BaseActivity) activity).isOnPause)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            show(fragmentManager, "dialog");
        }
    }
}
