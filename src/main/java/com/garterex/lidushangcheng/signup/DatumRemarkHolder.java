/*
 * Binds a remark row to a PlayerNameList entry much like the common text holder. It adds a fixed
 * length note to the label, sets no hint, and changes the input type only for type "0", otherwise
 * keeping the layout's own. Each edit is reported through DarumInterface under the entry's field
 * name.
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

public class DatumRemarkHolder {
    SignUpPlayerDatumActivity.DarumInterface darumInterface;
    Context mContext;
    private TextView name;
    private EditText editText;

    public DatumRemarkHolder(Context context, SignUpPlayerDatumActivity.DarumInterface darumInterface, View itemView) {
        this.mContext = context;
        this.darumInterface = darumInterface;
        name = (TextView) itemView.findViewById(R.id.tj_name);
        editText = (EditText) itemView.findViewById(R.id.tj_edit);

    }


    private PlayerNameList data;

    public void refreshUI(PlayerNameList data) {
        this.data = data;
        // The length note is only shown in the label; nothing in this holder shortens the text.
        name.setText(data.getParamName() +"(100字以内)" + "：");
        if ("0".equals(data.getType())) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (data.getParamValue() != null) {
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

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Sends the full text after every edit, using the field name of the currently bound
            // entry.
            darumInterface.result(data.getFieldName(), s.toString());

        }
    }


}
