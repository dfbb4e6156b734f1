// 替代美洽客服的 MQIntentBuilder：生成打开客服对话界面的 Intent（客服服务连不上，界面只给出提示）。
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        // The stub activity reads none of the extras set below.
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public MQIntentBuilder setScheduleRule(MQScheduleRule rule) {
        intent.putExtra("scheduleRule", rule);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
