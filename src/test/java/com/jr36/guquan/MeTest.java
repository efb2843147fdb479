/*
 * Checks the me tab and the screens it leads to, both signed in and signed out, against GqServer's
 * user records. Most entries are checked through opened(), which yields the intent a view's tap
 * starts, by its class, url or extras. The account screen, the picture chooser and the
 * followed-projects list are started and driven for real. Results from the gallery, the crop step
 * and the authentication page are handed back with Robolectric's receiveResult, in the order the
 * flow consumes them. Changes to GqServer's data while the app runs take the GqServer class lock.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jr36.guquan.login.view.LoginActivity;
import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.session.UserSessionManager;
import com.jr36.guquan.ui.activity.AccountInfoActivity;
import com.jr36.guquan.ui.activity.FollowProjectActivity;
import com.jr36.guquan.ui.activity.IntegralShopActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MyCouponActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.SettingsActivity;
import com.jr36.guquan.ui.activity.picture.PictureActivity;
import com.jr36.guquan.ui.widget.StatusLayout;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/** The "me" tab, the account screen with the avatar, the picture chooser and the followed projects. */
public class MeTest extends AppTestBase {

    @Test
    public void meTabShowsTheUserAndOpensEachScreen() throws Exception {
        login(INVESTOR, PASSWORD);
        MainActivity main = meTab();
        // Both the name and the profile line must show before the entries are checked.
        waitUntil("the user", () -> shows(main, "王投资") && shows(main, "关注消费与科技"));
        assertFalse("an investor needs no authentication", shows(main, "投资人认证"));
        // The points marker is visible before the points screen has ever been opened.
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.v_news_integral).getVisibility());

        // Opening the points screen is what clears its marker, checked on the line right after.
        assertEquals(MyIntegralActivity.class.getName(), opened(me(main), R.id.tv_my_integral).getComponent().getClassName());
        assertEquals("the points marker goes once seen", View.GONE, me(main).findViewById(R.id.v_news_integral).getVisibility());
        assertEquals(MyCouponActivity.class.getName(), opened(me(main), R.id.tv_my_coupon).getComponent().getClassName());
        assertEquals(View.GONE, me(main).findViewById(R.id.v_news_coupon).getVisibility());
        // Both order entries open the same kind of screen and differ only in the "TYPE" extra:
        // "all" for every order, "pending" for unpaid ones.
        assertEquals("all", opened(me(main), R.id.order_all).getStringExtra("TYPE"));
        assertEquals("pending", opened(me(main), R.id.order_paying).getStringExtra("TYPE"));
        assertEquals(IntegralShopActivity.class.getName(), opened(me(main), R.id.integral_shop).getComponent().getClassName());
        assertEquals(FollowProjectActivity.class.getName(), opened(me(main), R.id.tv_follow_project).getComponent().getClassName());
        assertEquals(AccountInfoActivity.class.getName(), opened(me(main), R.id.user_image).getComponent().getClassName());
        // The web entries pass their ApiUrls address in the "url" extra.
        assertEquals(ApiUrls.classUrl, opened(me(main), R.id.tv_class).getStringExtra("url"));
        assertEquals(ApiUrls.helpUrl, opened(me(main), R.id.tv_help).getStringExtra("url"));
        assertEquals(SettingsActivity.class.getName(), opened(me(main), R.id.tv_setting).getComponent().getClassName());
        // ACTION_DIAL only fills in the dialer, so the number is checked on the intent's data and
        // no call permission is involved.
        Intent dial = opened(me(main), R.id.tv_customer);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());

        // the markers stay gone on the next start
        MainActivity again = meTab();
        assertEquals(View.GONE, me(again).findViewById(R.id.v_news_integral).getVisibility());
    }

    @Test
    public void loggedOutMeTabAsksForLoginBeforeUserScreens() {
        MainActivity main = meTab();
        assertTrue(shows(main, "点击登录"));
        // Every entry that needs a user starts LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.user_name, R.id.tv_my_integral, R.id.order_paying, R.id.tv_follow_project, R.id.tv_invest_authenticate}) {
            assertEquals(LoginActivity.class.getName(), opened(me(main), id).getComponent().getClassName());
        }
        // While logged out, the points marker stays visible.
        assertEquals(View.VISIBLE, me(main).findViewById(R.id.v_news_integral).getVisibility());
        assertEquals("help needs no login", ApiUrls.helpUrl, opened(me(main), R.id.tv_help).getStringExtra("url"));
    }

    @Test
    public void investorAuthenticationPageRefreshesTheUserOnReturn() throws Exception {
        // USER is not an investor, so the authentication entry is shown.
        login(USER, PASSWORD);
        MainActivity main = meTab();
        // not an investor: the phone stands for the name and the authentication entry shows
        waitUntil("the user", () -> shows(main, USER) && shows(main, "投资人认证"));
        Intent page = opened(me(main), R.id.tv_invest_authenticate);
        assertEquals(ApiUrls.investorValidateUrl, page.getStringExtra("url"));
        // the page certifies the user, who then goes back
        synchronized (GqServer.class) {
            // Setting coinvestorType to 1 on the server record makes USER an investor on the next
            // reload, which removes the authentication entry.
            GqServer.user(USER).addProperty("coinvestorType", 1);
        }
        // A return with RESULT_CANCELED still triggers the reload, so the result code plays no
        // part.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitUntil("the refreshed user", () -> shows(main, "李用户") && !shows(main, "投资人认证"));
    }

    @Test
    public void newAvatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        login(INVESTOR, PASSWORD);
        MainActivity main = meTab();
        tap(me(main).findViewById(R.id.user_image));
        AccountInfoActivity account = next(AccountInfoActivity.class);
        // The chooser intent is kept, because its result is later delivered back to the account
        // screen under it.
        Intent choose = opened(account.getWindow().getDecorView(), R.id.user_image);
        PictureActivity picture = start(choose);
        Intent gallery = opened(picture.getWindow().getDecorView(), R.id.pic_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery answers with a file Uri of the PNG that png() writes.
        shadowOf(picture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // Once the gallery answers, the chooser starts a crop intent.
        Intent crop = started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answers with a 150×150 bitmap in the "data" extra.
        shadowOf(picture).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertTrue(picture.isFinishing());
        // After the crop, the chooser closes with RESULT_OK and its result intent, which the next
        // step forwards.
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());

        // Handing the chooser's result to the account screen starts the upload.
        shadowOf(account).receiveResult(choose, Activity.RESULT_OK, shadowOf(picture).getResultIntent());
        // The upload must land under GqServer's "upload/" path, and the session's user must carry
        // the same avatar, so server and client agree.
        waitUntil("the new avatar", () -> avatar(INVESTOR).startsWith(GqServer.baseUrl() + "upload/")
                && avatar(INVESTOR).equals(UserSessionManager.getInstance().getUserInfo().avatar));
        // both screens load it (over https, as the app asks for avatars)
        String shown = GqImageLoader.changeUrl(avatar(INVESTOR), true);
        assertEquals(shown, loading(account.findViewById(R.id.user_image)));
        assertEquals(shown, loading(me(main).findViewById(R.id.user_image)));
    }

    @Test
    public void pictureChooserReturnsAPlainGalleryPicture() throws Exception {
        Activity host = start(new Intent(app(), MainActivity.class));
        // Request code 1001 is what the host passes to startPictureActivity; started() then takes
        // the intent it fired.
        PictureActivity.startPictureActivity(host, 1001);
        PictureActivity picture = start(started());
        Intent gallery = opened(picture.getWindow().getDecorView(), R.id.pic_gallery);
        shadowOf(picture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // No crop intent is answered here: the chooser finishes on its own and returns a path in
        // PICTURE_PATH.
        waitUntil("the picture", picture::isFinishing);
        String path = shadowOf(picture).getResultIntent().getStringExtra(PictureActivity.PICTURE_PATH);
        // A non-empty file at that path shows the picture was actually written.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void pictureChooserClosesWhenThePermissionRequestIsInterrupted() {
        // With the storage permission denied, tapping the gallery makes the chooser ask for it.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = start(new Intent(app(), MainActivity.class));
        PictureActivity.startPictureActivity(host, 1001);
        PictureActivity picture = start(started());
        tap(picture.findViewById(R.id.pic_gallery));
        // an interrupted request answers with no results
        picture.onRequestPermissionsResult(20, new String[0], new int[0]);
        // An empty answer closes the chooser with RESULT_CANCELED instead of leaving it open.
        assertTrue(picture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picture).getResultCode());
    }

    @Test
    public void followedProjectsLoadPageAfterPageAndOpenTheProject() throws Exception {
        login(INVESTOR, PASSWORD);
        synchronized (GqServer.class) {
            // Adds the same project "1005" 23 times to INVESTOR's follows, which pushes the list
            // past one page. The counts 21 and 26 are the item counts after the first and the
            // second page.
            for (int i = 0; i < 23; i++) GqServer.user(INVESTOR).getAsJsonArray("_follows").add("1005");
        }
        tap(me(meTab()).findViewById(R.id.tv_follow_project));
        FollowProjectActivity follow = next(FollowProjectActivity.class);
        RecyclerView list = ((StatusLayout) follow.findViewById(R.id.status_content)).getRecyclerView();
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 21 && shows(follow, "好邻居便利"));
        tap(follow, "云账本");
        // Tapping a row starts ProjectDetailActivity.
        assertEquals(ProjectDetailActivity.class.getName(), started().getComponent().getClassName());
        // Scrolling far past the end loads the next page.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 26);
    }

    @Test
    public void noFollowedProjectLeadsToTheProjectTab() throws Exception {
        // USER follows nothing, so the list shows its empty state.
        login(USER, PASSWORD);
        MainActivity main = meTab();
        tap(me(main).findViewById(R.id.tv_follow_project));
        FollowProjectActivity follow = next(FollowProjectActivity.class);
        waitUntil("the empty state", () -> shows(follow, "您还没有关注项目"));
        tap(viewWithText(follow.getWindow().getDecorView(), "更多项目"));
        assertTrue(follow.isFinishing());
        // The "more projects" button closes the list and moves main's pager to index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---------------------------------------------------------------- steps

    private static String avatar(String phone) {
        // Reads the avatar under the same class lock the tests take when they change GqServer's
        // data.
        synchronized (GqServer.class) {
            return GqServer.user(phone).get("avatar").getAsString();
        }
    }

    /** The url Glide loads into the view. */
    private static String loading(View view) throws ReflectiveOperationException {
        // Glide keeps its request as the view's tag. Reflection reads the request's private
        // "model" field, which holds what was given to load. A null tag fails at getClass, while a
        // null model comes back as "null".
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** A picture in the gallery. */
    private static File png() throws Exception {
        // Writes a blank 64×64 PNG into the app's files directory, replacing the file on every
        // call.
        File file = new File(app().getFilesDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
