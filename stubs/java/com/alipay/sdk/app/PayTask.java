// Stand-in for the Alipay SDK (billing, not served with this API): takes no payment and answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** Alipay's "user cancelled" code; any code other than 9000 means unpaid. */
    private static final String USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    /** The pay page's address is taken as the order; nothing is read from it. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        return url;
    }

    /** Always unpaid: the cancel code and no return address. */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel(USER_CANCEL, null);
    }
}
