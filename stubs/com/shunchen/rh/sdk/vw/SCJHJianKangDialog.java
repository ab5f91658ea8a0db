/* Stand-in for the ShunChen fusion host SDK: SCJHJianKangDialog, a health-notice dialog with a title, text and an OK button. */
package com.shunchen.rh.sdk.vw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class SCJHJianKangDialog extends DialogFragment {

    private String title;
    private String text;

    public SCJHJianKangDialog() {
    }

    public SCJHJianKangDialog(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .create();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
