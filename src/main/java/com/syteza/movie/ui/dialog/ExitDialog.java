package com.syteza.movie.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fast.movie.R;

/**
 * Asks before leaving and shows the exit ad. Exit finishes the activity that opened it; Back
 * closes the dialog.
 */
public class ExitDialog extends Dialog {
    private final Context context;
    private final ImageView adView;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_exit);
        adView = findViewById(R.id.exit_ad_iv);
        findViewById(R.id.exit_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the activity finishes. The context must be an Activity, or the
                // cast fails.
                dismiss();
                ((Activity) ExitDialog.this.context).finish();
            }
        });
    }

    public void setUrl(String url) {
        // Glide binds the load to the context, so the load stops with the activity.
        Glide.with(context).load(url).into(adView);
    }
}
