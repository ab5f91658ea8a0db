/*
 * Floating icon added once to the content of the activity it is built with. It starts hidden;
 * openFloat and hide toggle it, and a tap shows the current account name.
 */
package com.velvaro.sys.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.utils.ResourceUtils;

public class SCCConfigurableFloatView {

    private final ImageView view;

    public SCCConfigurableFloatView(final Activity activity) {
        view = new ImageView(activity);
        view.setImageResource(ResourceUtils.getDrawableId(activity, "scc_float"));
        view.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity, "账号: " + SConsts.CUR_USERNAME, Toast.LENGTH_SHORT).show();
            }
        });
        activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void openFloat() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }
}
