package com.syteza.movie.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fast.movie.R;
import com.syteza.dal.http.response.UpdateResponse;

/**
 * Tells that a newer version is out, with its version code.
 */
public class UpdateDialog extends Dialog {

    /**
     * response and its data must not be null. The version code follows the fixed text.
     */
    public UpdateDialog(Context context, UpdateResponse response) {
        super(context);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.update_version_tv))
                .setText("发现新版本: " + response.getData().getVersionCode());
    }
}
