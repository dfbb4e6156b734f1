// 替代银联支付控件的 UPPayAssistEx：计费服务，startPay 打开 UPPayActivity，它以 pay_result=fail（未支付）返回。
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static final int REQUEST_PAY = 10;

    /**
     * Ignores spId and sysProvider; the SDK's version returns an int.
     */
    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, UPPayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
