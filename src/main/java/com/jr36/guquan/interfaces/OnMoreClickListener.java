package com.jr36.guquan.interfaces;

/**
 * "More" taps of the forum sections: the project section and the combined section.
 */
public interface OnMoreClickListener {
    void onProjectMore();

    void onMultipleMore();
}
