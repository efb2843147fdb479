package com.jr36.guquan.entity.project;

/**
 * One row of the project detail lists: type picks the view holder, value is its data. 0 space,
 * 2 white spacer, 3 title, 4 error; 11-17 financing rows, 21-34 info rows.
 */
public class ProjectAdapterInfo {
    public int type;
    public Object value;

    public static ProjectAdapterInfo build(int type, Object value) {
        ProjectAdapterInfo info = new ProjectAdapterInfo();
        info.type = type;
        info.value = value;
        return info;
    }

    public static ProjectAdapterInfo title(String title) {
        return build(3, title);
    }

    public static ProjectAdapterInfo space() {
        return build(0, null);
    }

    public static ProjectAdapterInfo white() {
        return build(2, null);
    }

    public static ProjectAdapterInfo error() {
        return build(4, null);
    }
}
