/*
 * Shows a server notice. The "data" extra is the notice JSON, e.g.
 * {"title":"系统公告","content":"欢迎来到游戏","vipAd":0,"general":1}; only title and content are shown.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvaro.sys.sdk.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SCCNoticeActvity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_notice"));
        TextView titleTv = findViewById(ResourceUtils.getId(this, "scc_notice_title"));
        TextView contentTv = findViewById(ResourceUtils.getId(this, "scc_notice_content"));

        // A missing or broken JSON leaves both texts empty.
        JSONObject data = new JSONObject();
        String str = getIntent().getStringExtra("data");
        if (str != null) {
            try {
                data = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        titleTv.setText(data.optString("title"));
        contentTv.setText(data.optString("content"));

        findViewById(ResourceUtils.getId(this, "scc_notice_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
