/*
 * Shows messages through one reused Toast and one reused ProgressDialog, each created on first use
 * against the held context.
 */
package com.b.c.notify;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessagePresenter extends BasePresenter {

    public MessagePresenter(Context context) {
        super(context);
    }

    private ProgressDialog progressDialog;
    private Toast toast;

    @Override
    public void showToast(String content) {
        if (!isContextAlive()) return;
        // The single Toast is centered and reused, so a new message replaces the text of the one
        // already showing.
        if (toast == null) {
            toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(content);
        toast.show();
    }

    @Override
    public void showProgress(String content) {
        if (!isContextAlive()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        if (!isContextAlive()) return;
        // cancel also notifies any cancel listener before dismissing; nothing happens if no
        // progress was ever shown.
        if (progressDialog != null)
            progressDialog.cancel();
    }
}
