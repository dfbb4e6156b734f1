/*
 * Checks SMS sharing from the member centre: the template list, copying a template whose link
 * carries the member's id to the clipboard, a disabled template shown in red, and opening a
 * template id the backend does not know.
 */
package com.garterex.lidushangcheng;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.garterex.lidushangcheng.activity.MainActivity_shop;
import com.garterex.lidushangcheng.activity.NoteShareActivity;
import com.garterex.lidushangcheng.activity.NoteTemplateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 短信分享 (会员中心 → 短信分享 → 一个模板): 模板里的链接是我的店铺, 复制到剪贴板; 停用的和不存在的模板
 */
public class NoteTest extends AppTestBase {

    /**
     * Clipboard text as a String; String.valueOf turns an empty clipboard into "null", which never
     * equals a real template.
     */
    static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return String.valueOf(cm.getText());
    }

    NoteShareActivity notes() {
        login();
        // Needs the login before it, because mine waits for the nickname.
        MainActivity_shop main = MineTest.mine("小丽").get();
        click(main.findViewById(R.id.mine_note));
        NoteShareActivity n = next(main, NoteShareActivity.class).get();
        // Waits for the three seeded templates, so callers can click by position.
        RebateTest.waitRows((ListView) n.findViewById(R.id.notes_list), 3);
        return n;
    }

    @Test
    public void copyTemplate() {
        NoteShareActivity n = notes();
        ListView list = (ListView) n.findViewById(R.id.notes_list);
        assertEquals("[[新店开张], [节日问候], [清仓特卖]]", RebateTest.rows(list).toString());
        list.performItemClick(null, 0, 0);
        NoteTemplateActivity t = next(n, NoteTemplateActivity.class).get();
        String sms = "我的小店开张啦，好物低价等你来逛：http://m.mall.example/buyer/shouye.html?mId=1001";
        MineTest.waitShown(t.findViewById(R.id.notetemplate_text), sms);
        click(t.findViewById(R.id.tv_copy));
        AccountTest.waitToast("内容复制成功,请前往短信分享.");
        assertEquals(sms, clip());
    }

    @Test
    public void disabledAndMissingTemplates() {
        NoteShareActivity n = notes();
        ((ListView) n.findViewById(R.id.notes_list)).performItemClick(null, 2, 0);
        // The third template (position 2) is disabled: its text is replaced by the "banned" notice
        // in red instead of content.
        NoteTemplateActivity t = next(n, NoteTemplateActivity.class).get();
        TextView text = (TextView) t.findViewById(R.id.notetemplate_text);
        MineTest.waitShown(text, "该短信模板已被禁止");
        assertEquals(Color.RED, text.getCurrentTextColor());

        // 列表之后被删掉的模板
        start(NoteTemplateActivity.class, new Intent().putExtra("templateId", "99"));
        // Started directly with a templateId extra rather than from the list; the backend has no
        // such template, so only a "does not exist" toast is expected.
        AccountTest.waitToast("不存在该短信模板");
    }
}
