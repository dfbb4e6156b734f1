// 替代银联支付控件的支付界面：这里付不了款，立即以 extras 里 pay_result=fail 返回给发起的界面。
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", "fail");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
