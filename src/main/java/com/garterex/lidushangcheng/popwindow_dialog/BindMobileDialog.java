/*
 * Asks the user whether to bind a mobile number and reports back to the caller only when the user
 * declines. The confirm button sets isBind before dismissing, and the single dismiss listener
 * calls DialogCallback only while isBind is false. Cancel or any other dismissal therefore
 * triggers the callback, and confirm does not.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garterex.lidushangcheng.R;

//绑定手机号的Dialog
public class BindMobileDialog extends Dialog {

    private final Context mContext;
    /**
     * Starts false and is never reset, so once confirm has been pressed this instance no longer
     * calls back on any later dismissal.
     */
    private boolean isBind;
    private final DialogCallback callback;

    public interface DialogCallback{
        void callBack();
    }
    public BindMobileDialog(Context context, DialogCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_bindmobile, null);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack runs once, from the dismiss listener, because isBind is still false when
                // cancel is pressed.
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isBind){
                    callback.callBack();
                }
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before dismiss(), since dismissing runs the listener that reads this
                // flag.
                isBind = true;
                dismiss();
            }
        });
    }

}
