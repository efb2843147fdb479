/*
 * Shows the activity_get_investment_dialog layout in a plain platform Activity and does nothing
 * beyond setting that content view.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jr36.guquan.R;

public class GetInvestmentDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_investment_dialog);
	}
}
