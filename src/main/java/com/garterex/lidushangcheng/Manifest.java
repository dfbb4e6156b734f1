/*
 * Holds the app's custom JPush message permission name as one string constant.
 */
package com.garterex.lidushangcheng;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.garterex.lidushangcheng.permission.JPUSH_MESSAGE";
    }
}
