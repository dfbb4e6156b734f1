/*
 * Binds one form row, a label and a text field, to a PlayerNameList entry and reports each edit
 * through the DarumInterface callback, keyed by the entry's field name. The constructor finds the
 * two views once. refreshUI fills the label, hint, input type and any saved value, then attaches a
 * watcher. The watcher reads the holder's data field when it fires, so it reports under whichever
 * entry was bound most recently.
 */
package com.garterex.lidushangcheng.signup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.LogUtil;

public class DatumCommonHolder {
    SignUpPlayerDatumActivity.DarumInterface darumInterface;
    Context mContext;
    private TextView name;
    private EditText editText;

    public DatumCommonHolder(Context context, SignUpPlayerDatumActivity.DarumInterface darumInterface, View itemView) {
        this.mContext = context;
        this.darumInterface = darumInterface;
        name = (TextView) itemView.findViewById(R.id.tj_name);
        editText = (EditText) itemView.findViewById(R.id.tj_edit);

    }


    private PlayerNameList data;

    public void refreshUI(PlayerNameList data) {
        this.data = data;
        name.setText(data.getParamName() + "：");
        editText.setHint("请输入" + data.getParamName());
        LogUtil.e(data.getType());
        //0数字，其他为文本
        if ("0".equals(data.getType())) {
            // Only type "0" gives the numeric keyboard; any other type, null included, falls to
            // plain text, and the constant-first equals keeps a null type from throwing.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

        }
        if (data.getParamValue() != null) {
            // The saved value is restored before the watcher below is added, so that watcher does
            // not report this setText.
            editText.setText(data.getParamValue());
        }
        editText.addTextChangedListener(new MyTextChangeListener());
    }


    private class MyTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.e("传输");
            LogUtil.e("start:" + start);
            LogUtil.e("before:" + before);
            LogUtil.e("count:" + count);

        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.e("输入结束：" + s.toString());

            // Reports the whole current text, not the change: typing 1 then 2 sends "1" and then
            // "12".
            darumInterface.result(data.getFieldName(), s.toString());
        }
    }


}
