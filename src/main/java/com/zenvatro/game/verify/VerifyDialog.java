package com.zenvatro.game.verify;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 实名认证: asks for the name and the ID-card number. Confirm saves them through VerifySDK and
 * closes the dialog; with a field left empty it shows a Toast and stays open.
 */
public class VerifyDialog extends Dialog {

    final EditText mName;
    final EditText mIdCard;
    final Button mConfirm;

    public VerifyDialog(final Activity activity) {
        super(activity);
        setTitle("实名认证");
        mName = new EditText(activity);
        mName.setHint("姓名");
        mIdCard = new EditText(activity);
        mIdCard.setHint("身份证号");
        mConfirm = new Button(activity);
        mConfirm.setText("确定");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mName);
        layout.addView(mIdCard);
        layout.addView(mConfirm);
        setContentView(layout);

        mConfirm.setOnClickListener(v -> {
            String name = mName.getText().toString().trim();
            String idcard = mIdCard.getText().toString().trim();
            if (name.isEmpty() || idcard.isEmpty()) {
                Toast.makeText(activity, "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            VerifySDK.save(activity, name, idcard);
            dismiss();
        });
    }
}
