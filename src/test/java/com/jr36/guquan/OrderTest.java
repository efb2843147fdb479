/*
 * Checks the my-orders screen as a user would drive it, with assertions on both the views and
 * GqServer's order records. Each test logs in and opens MyOrderActivity through openOrders from
 * one entry on the me tab. It then takes a tab's RecyclerView from list and a project's row from
 * row, and works with that row's buttons. fee reads the texts of a QuestionPromptDialog and then
 * closes it, so the dialog must already be open, and each call leaves it closed for the next tap.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jr36.guquan.net.ApiUrls;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.MyOrderActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.dialog.QuestionPromptDialog;
import com.jr36.guquan.ui.fragment.MyOrderFragment;
import com.jr36.guquan.ui.widget.StatusLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** My orders: the three tabs, deleting a closed order, paying, copying the number, the fee explanation. */
public class OrderTest extends AppTestBase {

    @Test
    public void allOrdersListAndAClosedOneIsDeleted() throws Exception {
        login(INVESTOR, PASSWORD);
        MyOrderActivity orders = openOrders(R.id.order_all);
        RecyclerView all = list(orders, "all");
        // The count is checked as well as the row, so the assertions run only once all 7 orders of
        // the all tab are bound, not just the first one that appears.
        waitUntil("the orders", () -> row(all, "旅途网") != null && all.getAdapter().getItemCount() == 7);
        // The order_all entry opens on page 0; the order_paying entry in the next test opens on
        // page 1.
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        // 云账本 is still unpaid (it carries the pay button in the next test), so its tv_delete is
        // hidden.
        assertEquals("only a closed order can go", View.GONE, row(all, "云账本").findViewById(R.id.tv_delete).getVisibility());

        tap(row(all, "旅途网").findViewById(R.id.tv_delete));
        confirm(orders);
        // row looks only at laid-out children and returns null when nothing matches, so null here
        // means the row has left the list.
        waitUntil("the row removed", () -> row(all, "旅途网") == null);
        assertEquals("删除成功", toast());
        // The deletion reached the server: 20180501003, the order id this test removes with 旅途网's
        // row, is gone from INVESTOR's orders.
        assertFalse(GqServer.orderIds(INVESTOR).contains("20180501003"));
    }

    @Test
    public void pendingAndPaidTabsHoldTheirOrdersAndPayOpensThePayPage() throws Exception {
        login(INVESTOR, PASSWORD);
        MyOrderActivity orders = openOrders(R.id.order_paying);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView pending = list(orders, "pending");
        waitUntil("the unpaid orders", () -> row(pending, "光影工场") != null && pending.getAdapter().getItemCount() == 3);
        assertTrue(row(pending, "云账本") != null);
        // list only finds fragments the FragmentManager already holds, so this reads the paid tab
        // next to the current page without swiping to it.
        RecyclerView paid = list(orders, "paid");
        waitUntil("the paid orders", () -> paid.getAdapter().getItemCount() == 3);

        View pay = row(pending, "云账本").findViewById(R.id.tv_options);
        assertEquals("去支付", ((TextView) pay).getText().toString());
        tap(pay);
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // An order's pay page is the base URL plus m/pay/order/ and the order number; here that is
        // 20180601001 for 云账本.
        assertEquals(GqServer.baseUrl() + "m/pay/order/20180601001", page.getStringExtra("url"));
    }

    @Test
    public void orderNumberIsCopiedAndTheFeeIsExplained() throws Exception {
        login(INVESTOR, PASSWORD);
        MyOrderActivity orders = openOrders(R.id.order_all);
        RecyclerView all = list(orders, "all");
        waitUntil("the orders", () -> row(all, "光影工场") != null);

        tap(row(all, "光影工场").findViewById(R.id.tv_order_num));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping tv_order_num puts the bare order number in the first item of the primary clip.
        assertEquals("20180601002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单编号复制成功", toast());

        // 光影工场's fee is inside the price, 云账本's is charged on top
        tap(row(all, "光影工场").findViewById(R.id.iv_manage_fee));
        // fee closes the dialog before it returns, so the next tap opens a new one for 云账本.
        assertEquals(Arrays.asList("价内管理费", "管理费在认购金额内按一定比例收取"), fee(orders));
        tap(row(all, "云账本").findViewById(R.id.iv_manage_fee));
        assertEquals(Arrays.asList("管理费", "支付领投人的管理费，按一定比例收取。"), fee(orders));
    }

    @Test
    public void notAnInvestorIsSentToTheCertification() throws Exception {
        login(USER, PASSWORD);
        MyOrderActivity orders = openOrders(R.id.order_all);
        // USER is not a qualified investor, so the screen shows this prompt in place of the order
        // lists.
        assertTrue(shows(orders, "认证为合格投资人后即可查看订单"));
        tap(orders, "去认证");
        assertEquals(ApiUrls.investorValidateUrl, started().getStringExtra("url"));
    }

    /**
     * entry is the id of a view on the me tab; next returns the MyOrderActivity that the tap
     * started.
     */
    private static MyOrderActivity openOrders(int entry) {
        tap(me(meTab()).findViewById(entry));
        return next(MyOrderActivity.class);
    }

    /** The list of the tab for this order status. */
    private static RecyclerView list(MyOrderActivity orders, String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The "TYPE" argument of each MyOrderFragment tells the tabs apart; a fragment without
            // arguments would throw here.
            if (f instanceof MyOrderFragment && type.equals(f.getArguments().getString("TYPE"))) {
                return ((StatusLayout) f.getView().findViewById(R.id.content)).getRecyclerView();
            }
        }
        // A missing tab fails the test with its type named, for example when that page has not
        // been created yet.
        throw new AssertionError("no tab " + type);
    }

    /** The order row of this project. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            // Only rows currently laid out are searched; an off-screen row gives null, just as a
            // missing one does.
            if (title != null && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The fee explanation's texts; its close button takes it away. */
    private static List<String> fee(MyOrderActivity orders) {
        View dialog = fragment(orders, QuestionPromptDialog.class).getView();
        List<String> texts = texts(dialog);
        tap(dialog.findViewById(R.id.iv_close_popup));
        // The close button must remove the dialog fragment, not just hide it, or this assertion
        // fails.
        assertNull(findFragment(orders, QuestionPromptDialog.class));
        return texts;
    }
}
