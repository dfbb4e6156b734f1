/*
 * Bottom-sheet region picker. The constructor inflates the layout, wires cancel and confirm, and
 * stretches the window to full width at the bottom. On confirm it reads the chosen district id
 * from CityPicker and refuses while that id is empty. Otherwise it hands the region text and id to
 * the callback set through setDialogCallback, then closes. The callback is optional; without one,
 * confirm only closes.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.utils.ToastUtil;
import com.garterex.lidushangcheng.widget.CityPicker;

/**
 * 选择省市区：底部弹出CityPicker，点“确定”把地区名称和区县id交给回调
 */
public class AddressDialog extends Dialog {

    private Context mContext;
    private CityPicker cityPicker;
    private DialogCallback callback;

    public AddressDialog(Context context) {
        // MyDialogStyle is applied here, before any content is set, because a dialog's theme is
        // fixed at construction.
        super(context, R.style.MyDialogStyle);
        mContext = context;
        View view = View.inflate(context, R.layout.dialog_address, null);
        cityPicker = (CityPicker) view.findViewById(R.id.cp_address);
        view.findViewById(R.id.tv_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_address_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read first because it is the value that decides whether confirm may
                // proceed; the region text is read only once the id is present.
                String addressId = cityPicker.getCity_code_string();
                // 地区还没加载完时没有id
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtil.showToast(mContext, "地区加载中，请稍候");
                    return;
                }
                // The callback may be set after construction or never; with none set, a valid
                // confirm still dismisses.
                if (callback != null) {
                    callback.callBack(cityPicker.getCity_string(), addressId);
                }
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        // Bottom gravity plus a MATCH_PARENT width make the dialog span the full screen width at
        // its lower edge instead of sitting as a centered box.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The changed width is written back through setAttributes so the window applies it.
        window.setAttributes(lp);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public interface DialogCallback {
        void callBack(String addressName, String addressId);
    }
}
