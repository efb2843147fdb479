/*
 * Renders one order in a list row and wires its actions. The constructor attaches listeners once.
 * bind fills in text, image and tags, then shows the payment bar, hint, action button and delete
 * control that fit the order's status string. The caller's listener receives clicks on the row,
 * the name, the delete control and the order number, including a long press on the number. Each of
 * those views carries a tag set in bind, and the order last bound is kept so the fee help dialog
 * reads current data.
 */
package com.jr36.guquan.ui.ViewHolder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.OrderInfo;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.dialog.QuestionPromptDialog;
import com.jr36.guquan.utils.CommonUtil;
import com.jr36.guquan.utils.Tool;
import com.jr36.guquan.utils.UIUtil;
import com.jr36.guquan.utils.imageloader.GqImageLoader;

/**
 * 订单
 */

public class OrderViewHolder extends BaseViewHolder<OrderInfo> {

    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.status_lable)
    TextView status_lable;

    @Bind(R.id.manager_hint)
    TextView manager_hint;

    @Bind(R.id.investment_money)
    TextView investment_money;
    @Bind(R.id.manager_money)
    TextView manager_money;

    @Bind(R.id.iv_manage_fee)
    View iv_manage_fee;

    // 待付款
    @Bind(R.id.tv_need_pay)
    TextView tv_need_pay;
    @Bind(R.id.rl_pay)
    View rl_pay;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_options)
    TextView tv_options;
    @Bind(R.id.tv_delete)
    View tv_delete;
    @Bind(R.id.tv_monkey)
    TextView tv_monkey;

    /**
     * The view fields are used right after super returns, so the base constructor must already
     * have inflated layoutRes and bound them.
     */
    public OrderViewHolder(Context context, @LayoutRes int layoutRes, ViewGroup parent, View.OnClickListener listener) {
        super(context, layoutRes, parent, listener);
        iv_manage_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any non-null order was bound do nothing. The context is cast to
                // FragmentActivity, so a row hosted elsewhere throws ClassCastException here.
                if (itemView.getContext() != null && order !=null){
                    String title;
                    String content;
                    // Only pattern "1" gets the in-price fee text; any other value, null included,
                    // shows the ordinary fee explanation.
                    if ("1".equals(order.management_fee_pattern)){
                        title = "价内管理费";
                        content = "管理费在认购金额内按一定比例收取";
                    }else {
                        title = "管理费";
                        content = "支付领投人的管理费，按一定比例收取。";
                    }
                    new QuestionPromptDialog.Builder((FragmentActivity) itemView.getContext())
                            .title(title)
                            .content(content)
                            .build()
                            .show();
                }
            }
        });
        tv_name.setOnClickListener(listener);
        itemView.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        tv_order_num.setOnClickListener(listener);
        tv_order_num.setOnLongClickListener(orderNumLongClickListener);
    }

    /**
     * Last non-null order passed to bind, read by the fee dialog and the balance_pending branch;
     * null until then.
     */
    OrderInfo order;
    @Override
    public void bind(final OrderInfo data) {
        // Null data leaves every view as a previous bind left it.
        if (data == null){
            return;
        }
        order = data;

        // Tags carry what the shared listener needs from each view: order_id on delete and order
        // number, cf_id on the name, detail_url on the row.
        tv_delete.setTag(data.order_id);
        GqImageLoader.displayProject(itemView.getContext(), data.logo, imageview);
        tv_name.setText(data.name);
        tv_name.setTag(data.cf_id);
        tv_order_num.setText(itemView.getContext().getString(R.string.order_number_hint, data.order_id));
        tv_order_num.setTag(data.order_id);
        status_lable.setText(data.status_label);
        investment_money.setText(data.investment + "元");
        itemView.setTag(data.detail_url);

        // Pattern "0" shows management_fee in yuan, while "1" shows lead_management_fee as a
        // percentage, for example 2 gives "2%". Any other pattern leaves both views unchanged from
        // the previous bind.
        if ("0".equals(data.management_fee_pattern)){
            manager_money.setText(data.management_fee + "元");
            manager_hint.setText("管理费:");
        }else  if ("1".equals(data.management_fee_pattern)){
            manager_money.setText(data.lead_management_fee+"%");
            manager_hint.setText("价内管理费:");
        }

        // All four status controls are hidden first, so a recycled row shows only what the
        // matching case turns back on. An empty or unknown status leaves them all hidden.
        tv_hint.setVisibility(View.GONE);
        rl_pay.setVisibility(View.GONE);
        tv_options.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);
        if (CommonUtil.notEmpty(data.status)){
            // A String switch compares with equals, so each case must be a compile-time constant,
            // which the OrderStatus fields are.
            switch (data.status){
                // 待付定金
                case OrderStatus.depositPending:
                    rl_pay.setVisibility(View.VISIBLE);
                    tv_need_pay.setText(UIUtil.getString(R.string.wait_pay_deposit));
                    tv_monkey.setText(data.deposit_amount + "元");
                    tv_options.setVisibility(View.VISIBLE);
                    tv_options.setText(UIUtil.getString(R.string.pay));
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), data.pay_url));
                        }
                    });
                    break;
                // Balance owed: the same pay bar and button, but with balance_amount, plus a
                // countdown hint.
                case OrderStatus.balancePending:
                    rl_pay.setVisibility(View.VISIBLE);
                    tv_need_pay.setText(UIUtil.getString(R.string.wait_pay_retainage));
                    tv_monkey.setText(data.balance_amount + "元");
                    tv_options.setVisibility(View.VISIBLE);
                    tv_options.setText(UIUtil.getString(R.string.pay));
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), data.pay_url));
                        }
                    });
                    // order is the same object as data here, because it was assigned at the top of
                    // bind. An empty result from getLeftTime keeps the hint hidden.
                    String leftTime = Tool.getLeftTime(order.pay_time_left);
                    if (CommonUtil.isEmpty(leftTime)){
                        tv_hint.setVisibility(View.GONE);
                    }else{
                        String leftPay = "剩余付款时间：" + leftTime;
                        tv_hint.setText(leftPay);
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                    break;
                // Closed orders offer only deletion, with close_comment as the hint; the action
                // button stays hidden.
                case OrderStatus.closed:
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText(data.close_comment);//订单关闭提示
                    break;
                // Deposit paid: the bar still shows the outstanding balance, but the button opens
                // detail_url instead of a payment page.
                case OrderStatus.depositPaid:// 已付定金
                    rl_pay.setVisibility(View.VISIBLE);
                    tv_need_pay.setText(UIUtil.getString(R.string.wait_pay_retainage));
                    tv_monkey.setText(data.balance_amount + "元");
                    tv_options.setVisibility(View.VISIBLE);
                    tv_options.setText(UIUtil.getString(R.string.order_check));
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), data.detail_url));
                        }
                    });
                    break;
                // Fully paid: no pay bar; the hint is pay_time followed by the success text.
                case OrderStatus.balancePaid:
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText( data.pay_time + " 支付成功");
                    tv_options.setVisibility(View.VISIBLE);
                    tv_options.setText(UIUtil.getString(R.string.order_check));
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), data.detail_url));
                        }
                    });
                    break;

                // Amount change awaiting confirmation: fixed hint text and a detail button opening
                // detail_url.
                case OrderStatus.confirmAmount: // 待确认修改金额
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText("待确认修改投资金额");
                    tv_options.setVisibility(View.VISIBLE);
                    tv_options.setText(UIUtil.getString(R.string.order_detail));
                    tv_options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.getContext().startActivity(WebViewActivity.getInstance(v.getContext(), data.detail_url));
                        }
                    });
                    break;

            }

        }
    }



    /**
     * Values compared against OrderInfo.status. Interface fields are implicitly public static
     * final constants, which lets them serve as switch case labels.
     */
    public interface OrderStatus{
        String depositPending  = "deposit_pending";
        String balancePending  = "balance_pending";
        String closed           = "closed";
        String depositPaid      = "deposit_paid";
        String balancePaid      = "balance_paid";
        String confirmAmount    = "confirm_amount";
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it. The long press is reported to the inherited mListener as a click
     * on tv_order_num, and returning true consumes the press so no ordinary click follows.
     */
    private View.OnLongClickListener orderNumLongClickListener = new  View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View v) {
            mListener.onClick(tv_order_num);
            return true;
        }
    };
}
