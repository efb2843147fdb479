/*
 * Checks the points screen, the points shop's voucher exchange and the coupon list against
 * GqServer's JSON data. Tests that need more data edit GqServer.data() under a lock on
 * GqServer.class before opening any screen. The same lock is held when reading the data back. The
 * exchange path runs from MyIntegralActivity to IntegralShopActivity to IntegralExchangeActivity,
 * whose IntegralExchangeDialog offers one chip per voucher amount; chip finds a chip by its exact
 * text.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.IntegralExchangeActivity;
import com.jr36.guquan.ui.activity.IntegralShopActivity;
import com.jr36.guquan.ui.activity.MainActivity;
import com.jr36.guquan.ui.activity.MyCouponActivity;
import com.jr36.guquan.ui.activity.MyIntegralActivity;
import com.jr36.guquan.ui.dialog.IntegralExchangeDialog;
import com.jr36.guquan.ui.widget.StatusLayout;

import org.junit.Test;

/** My points, the points shop with its exchange, and my coupons. */
public class PointsTest extends AppTestBase {

    @Test
    public void myPointsShowThePointsAndTheRecordPageByPage() throws Exception {
        login(INVESTOR, PASSWORD);
        // The lock on GqServer.class guards the shared JSON while records are added; the read at
        // the end of the exchange test takes the same lock.
        synchronized (GqServer.class) {
            JsonArray records = GqServer.data().getAsJsonArray("points_record");
            // The 20 extra records make the record list longer than one page: the first load gives
            // 21 adapter items, and scrolling to the end brings the count to 26.
            for (int i = 0; i < 20; i++) {
                // deepCopy gives each added record its own object, so setting its id leaves record
                // 0 as it was.
                JsonObject r = records.get(0).getAsJsonObject().deepCopy();
                // Ids run from x0 to x19, so no two records share an id.
                r.addProperty("id", "x" + i);
                records.add(r);
            }
        }
        MyIntegralActivity points = myPoints();
        RecyclerView list = points.findViewById(R.id.ry_integral);
        waitUntil("the points and the first page", () -> shows(points, "剩余积分2000积分") && shows(points, "共获得3500积分")
                && list.getAdapter().getItemCount() == 21);
        assertTrue(shows(points, "投资项目:") && shows(points, "+1500分"));
        // Scrolling far past the end reaches the last row, which triggers the next page.
        list.scrollBy(0, 100000);
        // 26 is 5 items more than the 21 of the first load.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 26);
    }

    @Test
    public void exchangingAVoucherSpendsThePointsAndAddsACoupon() throws Exception {
        login(INVESTOR, PASSWORD);
        MyIntegralActivity points = myPoints();
        waitUntil("the points", () -> shows(points, "剩余积分2000积分"));
        tap(points.findViewById(R.id.integral_button));
        IntegralShopActivity shop = next(IntegralShopActivity.class);
        tap(shop.findViewById(R.id.integral_shop_100));
        IntegralExchangeActivity exchange = next(IntegralExchangeActivity.class);
        TextView left = exchange.findViewById(R.id.tv_point);
        // tv_point shows the same 2000 as the points screen; the wait for ￥500 ensures every
        // voucher has loaded, not only the ￥100 that was tapped.
        waitUntil("the points and vouchers", () -> "2000".contentEquals(left.getText()) && shows(exchange, "￥500"));

        tap(exchange, "￥100");
        View dialog = fragment(exchange, IntegralExchangeDialog.class).getView();
        // The dialog opens with the tapped voucher's chip already selected.
        assertTrue("the tapped voucher is picked", chip(dialog, "100").isSelected());
        // The cost line follows the selected chip, so the 100 chip costs 100 points.
        assertEquals("消耗：100积分", ((TextView) dialog.findViewById(R.id.tv_xiaohao)).getText().toString());
        tap(chip(dialog, "50"));
        // Selecting the 50 chip clears the 100 chip, so only one voucher is chosen at a time.
        assertTrue(chip(dialog, "50").isSelected() && !chip(dialog, "100").isSelected());
        tap(dialog.findViewById(R.id.tv_ok));
        confirm(exchange);

        // The exchange page shows the new balance: 2000 − 50 = 1950.
        waitUntil("the refreshed points", () -> shows(exchange, "1950"));
        assertEquals("兑换成功", toast());
        assertEquals(1950, GqServer.points(INVESTOR));
        synchronized (GqServer.class) {
            // The new coupon is the first entry of coupons; its amount is the 50 that was chosen,
            // and its _uid is checked against 10001.
            JsonObject coupon = GqServer.data().getAsJsonArray("coupons").get(0).getAsJsonObject();
            assertEquals("50", coupon.get("amount").getAsString());
            assertEquals("10001", coupon.get("_uid").getAsString());
        }
        // the points screen behind refreshes too
        waitUntil("my points refreshed", () -> shows(points, "剩余积分1950积分") && shows(points, "-50分"));
    }

    @Test
    public void vouchersAboveThePointsCannotBeHad() throws Exception {
        // USER has 100 points, as the waits and the final check show.
        login(USER, PASSWORD);
        tap(me(meTab()).findViewById(R.id.integral_shop));
        tap(next(IntegralShopActivity.class).findViewById(R.id.integral_shop_500));
        IntegralExchangeActivity exchange = next(IntegralExchangeActivity.class);
        TextView points = exchange.findViewById(R.id.tv_point);
        waitUntil("the points and vouchers", () -> "100".contentEquals(points.getText()) && shows(exchange, "￥500"));
        tap(exchange, "￥500");
        View dialog = fragment(exchange, IntegralExchangeDialog.class).getView();
        // A voucher above the balance (500 > 100) has a disabled chip, while a voucher equal to
        // the balance (100) stays enabled.
        assertFalse(chip(dialog, "500").isEnabled());
        assertTrue(chip(dialog, "100").isEnabled());
        // tapping a disabled chip changes nothing; asking for it anyway gets the server's refusal
        tap(chip(dialog, "500"));
        tap(dialog.findViewById(R.id.tv_ok));
        confirm(exchange);
        waitUntil("the refusal", () -> "兑换失败".equals(toast()));
        // The refused exchange leaves USER's balance at 100.
        assertEquals(100, GqServer.points(USER));
    }

    @Test
    public void myCouponsListTheirStatesAndAUsableOneLeadsToTheProjects() throws Exception {
        login(INVESTOR, PASSWORD);
        MainActivity main = meTab();
        tap(me(main).findViewById(R.id.tv_my_coupon));
        MyCouponActivity coupons = next(MyCouponActivity.class);
        RecyclerView list = ((StatusLayout) coupons.findViewById(R.id.status_content)).getRecyclerView();
        // The wait needs 4 items and a date line, so every coupon has been bound before the rows
        // are tapped.
        waitUntil("the coupons", () -> list.getAdapter().getItemCount() == 4 && shows(coupons, "有效期至：2018-12-31"));
        assertTrue(shows(coupons, "满50000可用"));
        // only the usable coupon (the first) leads on; an expired one stays
        tap(list.getChildAt(3));
        assertFalse(coupons.isFinishing());
        // Child 0 is the usable coupon; tapping it finishes the coupon screen.
        tap(list.getChildAt(0));
        assertTrue(coupons.isFinishing());
        // After the tap, MainActivity's pager has moved to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void noCouponShowsTheEmptyState() throws Exception {
        login(USER, PASSWORD);
        tap(me(meTab()).findViewById(R.id.tv_my_coupon));
        MyCouponActivity coupons = next(MyCouponActivity.class);
        // USER has no coupons, so the list shows its empty-state text.
        waitUntil("the empty state", () -> shows(coupons, "您还没有优惠券"));
    }

    private static MyIntegralActivity myPoints() {
        tap(me(meTab()).findViewById(R.id.tv_my_integral));
        return next(MyIntegralActivity.class);
    }

    /**
     * The match is on the exact text, so "50" never matches the "500" chip; every child of tags is
     * assumed to be a TextView.
     */
    private static View chip(View dialog, String amount) {
        ViewGroup tags = dialog.findViewById(R.id.tags);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (amount.equals(((TextView) tags.getChildAt(i)).getText().toString())) return tags.getChildAt(i);
        }
        // A missing amount fails the test with the amount named, instead of returning null.
        throw new AssertionError("no chip " + amount);
    }
}
