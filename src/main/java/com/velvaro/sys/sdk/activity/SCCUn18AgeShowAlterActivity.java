/*
 * Shows the minor-protection message passed in the "msg" extra, under the "title" extra or
 * "温馨提示" when no title is given.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvaro.sys.sdk.utils.ResourceUtils;

public class SCCUn18AgeShowAlterActivity extends Activity {

    // Launch extra, kept as given by the caller.
    private int value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_un18"));
        value = getIntent().getIntExtra("value", 0);
        String title = getIntent().getStringExtra("title");
        String msg = getIntent().getStringExtra("msg");

        TextView titleTv = findViewById(ResourceUtils.getId(this, "scc_un18_title"));
        TextView msgTv = findViewById(ResourceUtils.getId(this, "scc_un18_msg"));
        titleTv.setText(title == null ? "温馨提示" : title);
        msgTv.setText(msg);

        findViewById(ResourceUtils.getId(this, "scc_un18_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
