/*
 * Reads the key text bundled in the app assets into a string; callers need an instance because
 * getkey is not static.
 */
package com.garterex.lidushangcheng.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 短信签名用的 RSA 私钥(Base64 PKCS#8), 随应用打包在 assets/private_key.txt
 */
public class GetPrivateKey {

    private static final String KEY_FILE = "private_key.txt";

    public String getkey(Context context) {
        try {
            InputStream in = context.getAssets().open(KEY_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // Copies the whole asset in 1 KB chunks until read returns -1.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            // trim drops surrounding whitespace such as a trailing newline in the file; on
            // IOException the method logs the error and returns null.
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            LogUtil.e(e);
            return null;
        }
    }
}
