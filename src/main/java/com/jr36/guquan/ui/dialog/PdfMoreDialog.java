/*
 * Dialog for a document URL passed in the arguments under the key "values". One option opens that
 * URL in the in-app web view, and the other only dismisses the dialog.
 */
package com.jr36.guquan.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.R;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseDialogFragment;
import com.jr36.guquan.utils.UIUtil;

public class PdfMoreDialog extends BaseDialogFragment implements View.OnClickListener{

    public static PdfMoreDialog newInstance(String url){
        PdfMoreDialog dialog = new PdfMoreDialog();
        Bundle args =new Bundle();
        args.putString("values",url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.dialog_pdf_more,container,false);
        view.findViewById(R.id.share_browser).setOnClickListener(this);
        view.findViewById(R.id.share_rl).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks that UIUtil.isFastDoubleClick reports as too close together are ignored. The URL
        // is read from the arguments on each click rather than kept in a field, so it is still
        // there after the fragment is recreated.
        if(!UIUtil.isFastDoubleClick()){
            String url = getArguments().getString("values");
            switch (view.getId()){
                case R.id.share_browser: {
                    WebViewActivity.start(getContext(),url);
                    dismiss();
                    break;
                }
                case R.id.share_rl:
                    dismiss();
                    break;
            }
        }
    }
}
