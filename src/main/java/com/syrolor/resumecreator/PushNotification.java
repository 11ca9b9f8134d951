/*
 * Shows the text from the launching intent's "msg" extra and closes when OK or back is pressed.
 */
package com.syrolor.resumecreator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PushNotification extends Activity {
    TextView tv_msg;
    String msg;
    Button Ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushnotification);

        tv_msg = findViewById(R.id.tv_msg);
        Ok = findViewById(R.id.btn_ok);

        Intent i = getIntent();

        // Without the extra, msg stays null and TextView shows empty text.
        if (i.hasExtra("msg")) {
            msg = i.getStringExtra("msg");
        }
        tv_msg.setText(msg);

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
