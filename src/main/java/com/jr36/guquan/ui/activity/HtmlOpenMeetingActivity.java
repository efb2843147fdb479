/*
 * Turns an incoming link into a launch of LogoActivity. If the link's properties carry an H5 URL,
 * it is wrapped in a "router" push message and serialized as JSON under PUSH_INFO. Otherwise
 * LogoActivity starts with no payload. The activity finishes at once and never shows a UI.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jr36.guquan.entity.PushMessageEntity;
import com.jr36.guquan.net.util.GsonUtil;
import com.jr36.guquan.utils.CommonUtil;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * Link打开Html5的页面
 */
public class HtmlOpenMeetingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
        Intent intent = new Intent(this, LogoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (linkProperties != null && CommonUtil.notEmpty(linkProperties.getH5Url())) {
            PushMessageEntity messageEntity = new PushMessageEntity();
            messageEntity.type = "router";
            Uri uri = Uri.parse(linkProperties.getH5Url());
            // Example: a URL with the path "/m/project/5" gives the parameter "project/5". When
            // the path is rejected, the full URL prefixed with "openlink/" is used instead.
            if (uri != null && CommonUtil.notEmpty(uri.getPath())){
                //线上链接中带的url含有m的链接，进行截取
                messageEntity.parameter = uri.getPath().replace("/m/","");
            }else {
                messageEntity.parameter = "openlink/" + linkProperties.getH5Url();
            }
            intent.putExtra("PUSH_INFO", GsonUtil.toJson(messageEntity));
        }
        startActivity(intent);
        finish();
    }
}
