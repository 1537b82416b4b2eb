/*
 * Stand-in for the zxing scan library's CaptureActivity (com.github.yuzhiqiang1993:zxing, not served by the
 * registry). There is no camera here, so instead of scanning it takes the code's content typed or pasted
 * into a field; confirming returns it as RESULT_OK with the "codedContent" extra, like a scan would, and
 * going back returns RESULT_CANCELED. Needs an <activity> entry in the manifest.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView hint = new TextView(this);
        hint.setText(config != null && !config.isDecodeBarCode() ? "输入二维码内容" : "输入二维码或条形码内容");
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString().trim();
                if (content.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("codedContent", content);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(hint);
        root.addView(input);
        root.addView(confirm);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }
}
