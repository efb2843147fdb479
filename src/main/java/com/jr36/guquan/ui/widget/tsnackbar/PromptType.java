/*
 * Pairs each prompt style with an icon drawable and a background colour. UIUtil.getColor resolves
 * each colour resource to a colour value once, when the enum is initialised. The setters change
 * the shared constant, so they affect every later bar styled with that type.
 */
package com.jr36.guquan.ui.widget.tsnackbar;

import com.jr36.guquan.R;
import com.jr36.guquan.utils.UIUtil;

public enum PromptType {

    ERROR(R.drawable.common_bounced_icon_error, R.color.prompt_error),
    WARNING(R.drawable.common_bounced_icon_warning, R.color.prompt_warning),
    SUCCESS(R.drawable.common_bounced_icon_successful,  R.color.prompt_success);

    private int resIcon;
    private int backgroundColor;

    PromptType(int resIcon, int color) {
        this.resIcon = resIcon;
        this.backgroundColor = UIUtil.getColor(color);
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
