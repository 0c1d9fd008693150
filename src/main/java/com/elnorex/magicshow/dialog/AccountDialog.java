package com.elnorex.magicshow.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnorex.magicshow.R;
import com.norvedex.net.AppExecutors;

/**
 * Asks for an account name and password; empty input is refused, else onSubmit runs off the main
 * thread and what it returns then runs on the main thread.
 */
abstract class AccountDialog extends PopupDialog {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AccountDialog(Context context, String title, String hint) {
        super(context, R.layout.dialog_cam_login);
        ((TextView) findViewById(R.id.tvLoginTitle)).setText(title);
        ((TextView) findViewById(R.id.tvLoginHint)).setText(hint);
        EditText nameEdit = findViewById(R.id.etLoginName);
        EditText passwordEdit = findViewById(R.id.etLoginPassword);
        findViewById(R.id.tvLoginCancel).setOnClickListener(v -> dismiss());
        TextView confirm = findViewById(R.id.tvLoginConfirm);
        confirm.setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            confirm.setEnabled(false);
            AppExecutors.runNetworkIO(() -> {
                Runnable done = onSubmit(name, password);
                mainHandler.post(() -> {
                    confirm.setEnabled(true);
                    done.run();
                });
            });
        });
    }

    /**
     * Runs off the main thread; returns what to do on the main thread afterwards.
     */
    abstract Runnable onSubmit(String name, String password);

    void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
