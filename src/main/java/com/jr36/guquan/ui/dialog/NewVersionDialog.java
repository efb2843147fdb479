/*
 * Shows an app-update prompt built from a serialized version record and an optional forced-update
 * message, both passed in the fragment arguments. onCreateView reads the record and picks between
 * the major and hot header layouts. It also picks between a single forced note and a bulleted list
 * of notes. It stores the force flag and download URL in fields that onClick and onKey read later.
 * In forced mode the close button is hidden, the update button keeps the dialog open, and back
 * presses lead to exiting the app.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jr36.guquan.R;
import com.jr36.guquan.app.ActivityStack;
import com.jr36.guquan.app.GqApplication;
import com.jr36.guquan.entity.SettingConAppVer;
import com.jr36.guquan.service.InitAppService;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.GqUtil;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class NewVersionDialog extends DialogFragment implements DialogInterface.OnKeyListener,View.OnClickListener{

    /**
     * Set in onCreateView from a global check, not from the arguments. It stays false until the
     * view is created, yet onClick and onKey both read it.
     */
    boolean forceUpdate;
    String packageUrl;
    private static final String UPDATE_INFO_KEY ="UPDATE_INFO";
    private static final String UPDATE_INFO_FORCE_KEY ="UPDATE_INFO_FORCE";

    /**
     * The record must be Serializable to go into the Bundle. forceMsg may be null, and then the
     * record's release notes are shown instead.
     */
    public static NewVersionDialog newInstance(SettingConAppVer settingConAppVer,String forceMsg) {
        NewVersionDialog dialog = new NewVersionDialog();
        Bundle args = new Bundle();
        args.putSerializable(UPDATE_INFO_KEY,settingConAppVer);
        args.putString(UPDATE_INFO_FORCE_KEY,forceMsg);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches never cancel the dialog. Back goes through onKey, which consumes it only
        // in forced mode.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        return dialog;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_version, container, false);
        SettingConAppVer settingConAppVer = (SettingConAppVer) getArguments().getSerializable(UPDATE_INFO_KEY);
        // Without a record or a version string there is nothing to show, so the dialog is
        // dismissed and the bare layout is returned. The fields keep their defaults.
        if(settingConAppVer ==null || CommonUtil.isEmpty(settingConAppVer.version)){
            dismiss();
            return view;
        }
        forceUpdate = GqUtil.isFourceUpdate();
        view.findViewById(R.id.iv_update).setOnClickListener(this);
        View viewClose= view.findViewById(R.id.close);
        viewClose.setOnClickListener(this);
        viewClose.setVisibility(forceUpdate?View.GONE:View.VISIBLE);
        View rlNormal= view.findViewById(R.id.rl_version);
        View rlHot= view.findViewById(R.id.rl_version_hot);
        // major_version picks which of two header layouts is visible. Both text views below get
        // the same version label, so either layout shows it.
        if (settingConAppVer.major_version) {
            rlNormal.setVisibility(View.VISIBLE);
            rlHot.setVisibility(View.GONE);
        } else {
            rlNormal.setVisibility(View.GONE);
            rlHot.setVisibility(View.VISIBLE);
        }

        TextView textView= (TextView) view.findViewById(R.id.tv_version);
        TextView textView_hot= (TextView) view.findViewById(R.id.tv_version_hot);

        String version ="v"+settingConAppVer.version +" 更新提示";
        textView.setText(version);
        textView_hot.setText(version);
        packageUrl = settingConAppVer.package_url;
        String forceMsg = getArguments().getString(UPDATE_INFO_FORCE_KEY,null);
        // A non-empty forceMsg replaces all release notes; otherwise the record's notes are used.
        // If both are empty, a fixed fallback note is added, so notes always has at least one
        // entry, which notes.get(0) below relies on.
        List<String> notes = new ArrayList<>();
        if(CommonUtil.notEmpty(forceMsg)){
            notes.add(forceMsg);
        } else {
            if(CommonUtil.notEmpty(settingConAppVer.release_notes)){
                notes.addAll(settingConAppVer.release_notes);
            }
        }
        if(CommonUtil.isEmpty(notes)){
            notes.add("当前版本App的很多功能已经不再支持，请升级到新的版本。");
        }

        LinearLayout noteContainer = (LinearLayout)view.findViewById(R.id.new_version_content);
        TextView tvVersionForce = (TextView)view.findViewById(R.id.tv_version_force);
        // Forced mode shows only the first note, in a single text view; for example, that is
        // forceMsg whenever one was given.
        if(forceUpdate){
            noteContainer.setVisibility(View.GONE);
            tvVersionForce.setVisibility(View.VISIBLE);
            tvVersionForce.setText(notes.get(0));
        }else{
            tvVersionForce.setVisibility(View.GONE);
            // Each note becomes a row of a bullet image followed by its text. Rows after the first
            // get a 14 dp top margin; for example, three notes give margins of 0, 14 and 14 dp.
            int offset = 14;
            if(notes!=null && notes.size()>=0){
                int i=0;
                for(String note : notes){
                    RelativeLayout rlItem = new RelativeLayout(getActivity());
                    LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    containerLayoutParams.setMargins(0, UIUtil.dp(i==0?0:offset),0,0);

                    ImageView imageView = new ImageView(getActivity());
                    imageView.setImageResource(R.drawable.circle_version_update);
                    // The RIGHT_OF rule is resolved within each row's own RelativeLayout, so every
                    // row can reuse this one id for its bullet.
                    imageView.setId(R.id.imageView);
                    RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    imageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                    imageViewLayoutParams.setMargins(0,0,UIUtil.dp(10),0);
                    rlItem.addView(imageView,imageViewLayoutParams);


                    TextView textViewItem = new TextView(getActivity());
                    textViewItem.setTextColor(getResources().getColor(R.color.c_92979e));
                    textViewItem.setTextSize(15);
                    textViewItem.setText(note);
                    RelativeLayout.LayoutParams textViewItemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    textViewItemLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.imageView);
                    textViewItemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                    rlItem.addView(textViewItem,textViewItemLayoutParams);

                    noteContainer.addView(rlItem,containerLayoutParams);

                    i++;
                }
            } else {
                noteContainer.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_update:
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the download URL in whichever app handles ACTION_VIEW. In forced mode the
                // dialog is not dismissed, so the prompt is still there when the user comes back.
                intent.setData(Uri.parse(packageUrl));
                getActivity().startActivity(intent);
                if (!forceUpdate) dismiss();
                break;
            case R.id.close:
                if(getActivity()==null || getActivity().isFinishing()){
                    return;
                }
                dismiss();
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always falls outside the two-second window.
     */
    private long lastBackPressTime = 0;

    // On a forced update, pressing back twice within two seconds exits the app
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && forceUpdate) {
            // Example: presses at t and t+1500 ms stop the init service, finish every tracked
            // activity and then the host. Presses at t and t+2500 ms only show the toast again and
            // restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(GqApplication.getBaseApplication(), "再点击一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                InitAppService.stop();
                ActivityStack.get().finishAllActivity();
                if(getActivity()==null || getActivity().isFinishing()){
                    return true;
                }
                getActivity().finish();
            }
            // Returning true consumes back in forced mode, so back never cancels the dialog there.
            // Returning false lets the default handling cancel it in normal mode.
            return true;
        }
        return false;
    }

    public void show(AppCompatActivity activity) {
        // Showing is skipped for a null or finishing activity, for a fragment that is already
        // added, or for a BaseActivity that reports it is paused.
        if (activity != null && !activity.isFinishing() && !isAdded() && (!(activity instanceof BaseActivity) || !((BaseActivity) activity).isOnPause)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            show(fragmentManager, "dialog");
        }
    }
}
