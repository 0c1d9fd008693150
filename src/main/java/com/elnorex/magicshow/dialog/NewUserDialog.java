package com.elnorex.magicshow.dialog;

import android.content.Context;

import com.elnorex.magicshow.R;
import com.norvedex.net.util.SharePreferenceUtils;

/**
 * The first-start guide; once closed it is not shown again.
 */
public class NewUserDialog extends PopupDialog {

    public NewUserDialog(Context context) {
        super(context, R.layout.dialog_cam_new_user);
        findViewById(R.id.tvNewUserOk).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> SharePreferenceUtils.put("is_new_user", false));
    }
}
