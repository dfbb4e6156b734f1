/*
 * Asks the user to confirm a login prompt. Cancel, or a touch outside, just closes it; confirm
 * passes the fixed text 未登录 to the DialogCallback and then closes it.
 */
package com.garterex.lidushangcheng.popwindow_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;

public class SignUp_LoginDialog extends Dialog {

    private final Context mContext;
    private final String activeAuditionVoteTypeId;
    /**
     * Called only from confirm; cancel and outside touches close the dialog without calling it.
     */
    private final DialogCallback callback;

    public SignUp_LoginDialog(@NonNull Context context, String activeAuditionVoteTypeId, DialogCallback callback) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
        this.callback = callback;
        View view = inflater.inflate(R.layout.dialog_signup_login, null);
        initView(view);
        setContentView(view);
        // Touches outside the window close it with no callback.
        setCanceledOnTouchOutside(true);
    }

    private void initView(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                callback.callBack("未登录");
                dismiss();
            }
        });

    }

    /**
     * Bean for an audit reply: an info code plus an info object with an opinion, a vote-type id
     * and a status.
     */
    class State {

        private InfoBean info;
        private String infocode;

        public String getInfocode() {
            return infocode;
        }

        public void setInfocode(String infocode) {
            this.infocode = infocode;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public class InfoBean {

            private String auditOpinion;
            private String activeAuditionVoteTypeId;
            private String auditStatus;

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public void setAuditOpinion(String auditOpinion) {
                this.auditOpinion = auditOpinion;
            }

            public String getActiveAuditionVoteTypeId() {
                return activeAuditionVoteTypeId;
            }

            public void setActiveAuditionVoteTypeId(String activeAuditionVoteTypeId) {
                this.activeAuditionVoteTypeId = activeAuditionVoteTypeId;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }
        }
    }

    /**
     * Implemented by the caller; result carries a status text, which this dialog only ever sets to
     * 未登录.
     */
    public interface DialogCallback{
        void callBack(String result);
    }
}
