/*
 * Collects a feedback message, an optional contact phone number and attached pictures, then sends
 * them through the Umeng feedback conversation. The picture row always holds an add tile tagged
 * null, and picturePaths records one entry per tile, with null for that tile. Adding, removing and
 * submitting all work through that list. Picked pictures come back through onActivityResult, and
 * the contact is pushed on a background thread. On submit, each existing picture is uploaded, and
 * the conversation is synced once all uploads have reported back.
 */
package com.jr36.guquan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jr36.guquan.R;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.ui.activity.picture.PictureUploader;
import com.jr36.guquan.ui.activity.picture.UploadCallback;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.ui.activity.picture.PictureActivity;
import com.jr36.guquan.ui.base.BaseActivity;
import com.jr36.guquan.utils.ToastUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.toolbar_feedback)
    public Toolbar toolbar;
    @Bind(R.id.feedback_input)
    EditText feedback_input;
    @Bind(R.id.feedback_phone)
    EditText feedback_phone;
    @Bind(R.id.feedback_pic)
    LinearLayout feedback_pic;
    @Bind(R.id.feedback_scroll)
    HorizontalScrollView feedback_scroll;
    @Bind(R.id.toolbar_right)
    View toolbar_right;

    FeedbackAgent feedbackAgent;
    Conversation conversation;
    /**
     * Holds entries in the order tiles were added, starting with null for the add tile. On screen,
     * pictures are inserted before the add tile, so the list order and the tile order differ.
     */
    List<String> picturePaths = new ArrayList<>();

    public static final void toHere(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Creates the add tile first, so the picture row is never empty; this also makes null the
        // first entry of picturePaths.
        addPicture(null);
        feedbackAgent = new FeedbackAgent(this);
        conversation = new FeedbackAgent(this).getDefaultConversation();
        // The history button is shown only when the conversation already has replies.
        toolbar_right.setVisibility(CommonUtil.isEmpty(conversation.getReplyList()) ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.toolbar_right, R.id.feedback_commit, R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back: {
                finish();
                break;
            }
            case R.id.toolbar_right: {
                conversation.sync(syncListener);
                FeedBackHistoryActivity.toHere(this);
                break;
            }
            case R.id.feedback_commit: {
                //更新联系方式
                uploadContact();

                //提交反馈
                submitFeedback();
                break;
            }
            case R.id.feedback_item: {
                // Only the add tile has a null tag. Tapping it opens the picker with request code
                // 1001, which onActivityResult matches, while tapping a picture tile does nothing.
                if (view.getTag() == null) {
                    PictureActivity.startPictureActivity(this, 1001);
                }
                break;
            }
            case R.id.delete: {
                // The delete button carries the same path tag as its tile, so removal works by
                // path.
                String path = (String) view.getTag();
                removePicture(path);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 更新联系方式
     */
    private void uploadContact() {
        // Nothing is sent when the phone field is empty, so any previously stored contact stays as
        // it was.
        String phone = feedback_phone.getText().toString();

        if (!TextUtils.isEmpty(phone)) {
            UserInfo userInfo = feedbackAgent.getUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
            Map<String, String> contact = userInfo.getContact();
            if (contact == null) {
                contact = new HashMap<>();
            }
            // The map is attached to the user info first, and the phone number is put into it
            // under the key "phone" afterwards.
            userInfo.setContact(contact);
            feedbackAgent.setUserInfo(userInfo);

            contact.put("phone", phone);
            // updateUserInfo runs on a new thread, keeping the call off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    feedbackAgent.updateUserInfo();
                }
            }).start();
        }
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        String content = feedback_input.getText().toString();
        // Rejects an empty message before anything is added to the conversation.
        if (picturePaths.size() == 0 || TextUtils.isEmpty(content)) {
            ToastUtil.showMessage(this, "内容不能为空");
            return;
        }

        // The text reply is queued before any image replies, which are added later as each upload
        // succeeds.
        conversation.addUserReply(content);
        // The sync starts once the last entry is reached and every started upload has
        // finished, whether it succeeded or failed.
        final AtomicInteger pending = new AtomicInteger(1);
        for (int index = 0; index < picturePaths.size(); index++) {
            String picturePath = picturePaths.get(index);
            if (!TextUtils.isEmpty(picturePath)) {
                Uri localUri = Uri.parse(picturePath);
                // A path whose file no longer exists is skipped without an upload.
                if (new File(localUri.getPath()).exists()) {
                    final int index2 = index;
                    // Worked example with entries [null, a, b] and both files present: pending
                    // goes from 1 to 2 at a and from 2 to 3 at b, and the last-index step brings
                    // it back to 2. Each upload callback then decrements, and whichever finishes
                    // last reaches 0 and syncs.
                    pending.incrementAndGet();
                    // The image reply is added only when the upload succeeds.
                    new PictureUploader(new UploadCallback() {
                        @Override
                        public void uploadSuccess(String remoteUrl) {
                            conversation.addUserReply("", remoteUrl, "image_reply", -1.0F);
                            if (pending.decrementAndGet() == 0)
                                conversation.sync(syncListener);
                        }

                        @Override
                        public void uploadFail(String msg) {
                            if (pending.decrementAndGet() == 0)
                                conversation.sync(syncListener);
                        }
                    }, new File(localUri.getPath())).getSignatureData();
                    // The initial 1 in pending is released only at the last index, so the count
                    // cannot reach 0 while later entries may still start uploads.
                    if (index2 == picturePaths.size() - 1 && pending.decrementAndGet() == 0)
                        conversation.sync(syncListener);
                } else {
                    // Skipped entries also release the initial count when they are the last entry.
                    if (index == picturePaths.size() - 1 && pending.decrementAndGet() == 0)
                        conversation.sync(syncListener);
                }
            } else {
                if (index == picturePaths.size() - 1 && pending.decrementAndGet() == 0)
                    conversation.sync(syncListener);
            }
        }

        // The toast and the finish one second later happen at once, without waiting for the
        // uploads or the sync.
        ToastUtil.showMessage(this, "提交成功");
        feedback_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }


    /**
     * 添加图片
     */
    private void addPicture(String path) {
        int size = 0;
        // The insertion index keeps the add tile last. The first tile goes to 0, an empty path
        // (the add tile) is appended, and a picture goes just before the last child. For example,
        // with only the add tile present (1 child), a picture is inserted at 0 and the add tile
        // moves to 1.
        if (feedback_pic.getChildCount() == 0) {
            size = 0;
        } else if (TextUtils.isEmpty(path)) {
            size = feedback_pic.getChildCount();

        } else {
            size = feedback_pic.getChildCount() - 1;
        }

        View view = UIUtil.inflate(this, R.layout.view_feed_back_pic, feedback_pic, false);
        View close = view.findViewById(R.id.delete);
        ImageView item = (ImageView) view.findViewById(R.id.picture);

        close.setOnClickListener(this);
        // The tile and its delete button both carry the path, which onClick and removePicture read
        // back; on the add tile both tags are null.
        close.setTag(path);
        view.setOnClickListener(this);
        view.setTag(path);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(view.getContext()).load(path).centerCrop().into(item);
        } else {
            item.setImageResource(R.mipmap.mine_icon_settings_addphoto);
        }
        // INVISIBLE rather than GONE keeps the delete button's space on the add tile while hiding
        // it.
        close.setVisibility(TextUtils.isEmpty(path) ? View.INVISIBLE : View.VISIBLE);
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Falls back to an 85dp square when the inflated view has no layout params.
        if (parms == null) {
            parms = new LinearLayout.LayoutParams(UIUtil.dp(85), UIUtil.dp(85));
        }
        parms.setMargins(0, 0, UIUtil.dp(10), 0);
        view.setLayoutParams(parms);

        feedback_pic.addView(view, size);
        // Waits half a second before scrolling to the right end, so the row width read here
        // includes the newly added tile.
        feedback_pic.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedback_scroll.smoothScrollTo(feedback_pic.getWidth(), 0);
            }
        }, 500);
        // Appended even for the add tile, so picturePaths follows call order, not tile order.
        picturePaths.add(path);
    }

    /**
     * 移除图片
     */
    private void removePicture(String path) {
        // path is non-null here because only picture tiles show a delete button. With duplicate
        // paths, only the first matching tile and the first equal list entry are removed.
        for (int index = 0; index < feedback_pic.getChildCount(); index++) {
            View child = feedback_pic.getChildAt(index);
            String path2 = (String) child.getTag();
            if (path.equals(path2)) {
                feedback_pic.removeView(child);
                picturePaths.remove(path2);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without changes.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1001: {
                    // Expects the picker to return the chosen file path under the key
                    // "PICTURE_PATH".
                    String picture = data.getStringExtra("PICTURE_PATH");
                    if (TextUtils.isEmpty(picture)) {
                        ToastUtil.showMessage(this, "获取图片失败");
                    } else {
                        addPicture(picture);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * Both callbacks are empty, so the syncs started from this screen ignore their results.
     */
    SyncListener syncListener = new SyncListener() {
        @Override
        public void onSendUserReply(List<Reply> list) {
        }

        @Override
        public void onReceiveDevReply(List<Reply> list) {
        }
    };

}
