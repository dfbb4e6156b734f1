/*
 * Converts a string to uppercase pinyin without tones, one character at a time, using pinyin4j.
 * Any character that has no pinyin reading is copied unchanged, so "北京1" becomes "BEIJING1".
 */
package com.garterex.lidushangcheng.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音(大写, 无声调), 非汉字原样保留
 */
public class GetFristLetter {

    public static String getSpells(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyin = null;
            try {
                // Returns null for characters pinyin4j has no reading for, such as digits and
                // Latin letters, which then take the else branch.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If the format combination is rejected, the error is only logged and the
                // character is kept as is.
                LogUtil.e(e);
            }
            if (pinyin != null && pinyin.length > 0) {
                // 多音字取第一个读音
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
