/*
 * Lets a user pick a voucher to buy with points, then confirms and submits the exchange.
 * newInstance puts the voucher list, the point balance and a preselected voucher id into
 * arguments, and onCreateView turns each non-null voucher into a tappable chip inside tags. Chips
 * the balance cannot cover are disabled. Tapping an enabled chip makes it the single selected one
 * and copies its amount into the price texts. The OK button opens a KrDialog confirmation and
 * closes this dialog. A positive answer then calls integralChange, which sends the request and
 * reports the outcome with a toast and an EventBus message.
 */
package com.jr36.guquan.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr36.guquan.R;
import com.jr36.guquan.entity.IntegralPointEntity;
import com.jr36.guquan.entity.IntegralVoucherEntity;
import com.jr36.guquan.event.Message2;
import com.jr36.guquan.net.retrofit.ApiClient;
import com.jr36.guquan.net.retrofit.base.RtCallback;
import com.jr36.guquan.ui.base.ApiResponse;
import com.jr36.guquan.ui.base.BaseDialogFragment;
import com.jr36.guquan.ui.base.EmptyResponse;
import com.jr36.guquan.ui.widget.TagsView;
import com.jr36.guquan.utils.UIUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IntegralExchangeDialog extends BaseDialogFragment implements View.OnClickListener {
    @Bind(R.id.tv_imageview)
    TextView tv_imageview;
    @Bind(R.id.tv_monkey)
    TextView tv_monkey;
    @Bind(R.id.tv_xiaohao)
    TextView tv_xiaohao;
    @Bind(R.id.tags)
    TagsView tags;

    /**
     * Read back from arguments in onCreateView, so the data survives the fragment being recreated.
     */
    ArrayList<IntegralVoucherEntity> voucherList;
    IntegralPointEntity pointEntity;
    /**
     * The chip whose voucher tv_ok will submit; it stays null until a chip matches the preselected
     * id or is tapped.
     */
    View selectedView;

    public static IntegralExchangeDialog newInstance(ArrayList<IntegralVoucherEntity> list, IntegralPointEntity info, String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        bundle.putSerializable("info", info);
        bundle.putSerializable("id", id);
        IntegralExchangeDialog fragment = new IntegralExchangeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public IntegralExchangeDialog() {
        // Required empty public constructor
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to precede getTheme, because the Dialog below is built directly from that
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.NoAnimDialog);
        Dialog dialog = new Dialog(getActivity(), this.getTheme());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_integral_exchange, container, false);
        ButterKnife.bind(this, v);
        voucherList = (ArrayList<IntegralVoucherEntity>) getArguments().getSerializable("list");
        pointEntity = (IntegralPointEntity) getArguments().getSerializable("info");
        String id = getArguments().getString("id");
        // Clears the tag container so only the chips built below remain.
        tags.removeAllViews();
        for (int i = 0; i < voucherList.size(); i++) {
            IntegralVoucherEntity entity = voucherList.get(i);
            if (entity == null) {
                continue;
            }
            TextView view = (TextView) UIUtil.inflate(getContext(), R.layout.view_integral_textview, tags, false);
            // Chips use this fragment as their listener, which sends them to the R.id.textview
            // case in onClick.
            view.setOnClickListener(this);
            view.setTag(entity);
            view.setText(entity.amount + "");
            // A missing balance disables every chip; otherwise the comparison is strict, so with
            // 500 points a 500 chip stays enabled and a 1000 chip is disabled.
            if (pointEntity == null || entity.amount > pointEntity.current_points) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
            tags.addView(view);
            // Preselects the chip whose voucher id equals the one passed to newInstance and fills
            // the price texts from it.
            if (entity.id.equals(id)) {
                selectedView = view;
                selectedView.setSelected(true);
                showVoucherInfo(entity);
            }
        }
        return v;
    }

    @Override
    @OnClick({R.id.tv_ok, R.id.iv_close, R.id.share_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // With nothing selected, OK does nothing and the dialog stays open.
                if (selectedView != null && selectedView.getTag() instanceof IntegralVoucherEntity) {
                    final IntegralVoucherEntity voucher = (IntegralVoucherEntity) selectedView.getTag();
                    KrDialog dialog = new KrDialog.DialogBuilder(getActivity())
                            .content("是否确认兑换该优惠券？")
                            .negativeText("返回")
                            .positiveText("确认")
                            .click(new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (DialogInterface.BUTTON_POSITIVE == which) {
                                        // Runs after this dialog is already dismissed, so
                                        // integralChange's toasts use the application context from
                                        // UIUtil and do not depend on this fragment.
                                        integralChange(voucher.id, voucher.amount);
                                    }
                                }
                            })
                            .build();
                    dialog.show();
                    // Closes the picker right after showing the confirmation, so the confirmation
                    // is left on its own.
                    this.dismiss();
                }
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.share_rl:
                this.dismiss();
                break;
            case R.id.textview:
                for (int i = 0; i < tags.getChildCount(); i++) {
                    // A tap on a disabled chip breaks out on the first pass and changes nothing.
                    // Otherwise the loop selects the tapped child and deselects every other one.
                    if (view.getTag() != null && view.getTag() instanceof IntegralVoucherEntity) {
                        IntegralVoucherEntity tag = (IntegralVoucherEntity) view.getTag();
                        if (!view.isEnabled()) {
                            break;
                        }
                        if (view == tags.getChildAt(i)) {
                            selectedView = tags.getChildAt(i);
                            selectedView.setSelected(true);
                            showVoucherInfo(tag);
                        } else {
                            tags.getChildAt(i).setSelected(false);
                        }
                    }
                }
                break;
        }
    }

    private void showVoucherInfo(IntegralVoucherEntity data) {
        if (data != null) {
            // The same amount appears in all three texts; for an amount of 50 the cost line reads
            // 消耗：50积分.
            tv_monkey.setText("￥" + data.amount);
            tv_xiaohao.setText("消耗：" + data.amount + "积分");
            tv_imageview.setText("￥" + data.amount);
        }
    }

    /**
     * Sends the exchange asynchronously. Only code 0 counts as success, and it broadcasts
     * Message2(1801) so other screens can react. Any other code and any transport failure both
     * show the same failure toast.
     */
    public void integralChange(String integral_voucher_id, int amount) {
        ApiClient.getIntegralAPI().integralChange(integral_voucher_id, amount).enqueue(new RtCallback<EmptyResponse>() {
            @Override
            public void onResponse(int code, ApiResponse<EmptyResponse> response) {
                if (response.code == 0) {
                    Toast.makeText(UIUtil.getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
                    Message2 message2 = new Message2(1801);
                    EventBus.getDefault().post(message2);
                } else {
                    Toast.makeText(UIUtil.getContext(), "兑换失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(UIUtil.getContext(), "兑换失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
