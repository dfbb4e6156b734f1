// 替代美洽客服的 MQScheduleRule：客服分配规则。
package com.meiqia.core;

public enum MQScheduleRule {
    /**
     * One value only; the Meiqia SDK defines more rules.
     */
    REDIRECT_ENTERPRISE
}
