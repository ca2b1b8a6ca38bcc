/*
 * Feedback form screen with two text fields and two buttons. Submit checks that both fields are
 * filled; back only closes the screen.
 */
package com.meltetia.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xcyfxdqe.mi.R;

public class YJActivity extends Activity {
    Button bt_tj,bt_fh;
    EditText et1,et2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yijian_layout);


        bt_tj=findViewById(R.id.bt_tj);
        bt_fh=findViewById(R.id.bt_fh);

        et1=findViewById(R.id.et1);
        et2=findViewById(R.id.et2);



        bt_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either field is empty, a toast asks for both the feedback and the contact
                // details, and the screen stays open. When both are filled, it shows a success
                // toast and finishes.
                if (et1.getText().toString().isEmpty()||et2.getText().toString().isEmpty()){
                    Toast.makeText(YJActivity.this, "请留下您宝贵的意见和联系方式", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(YJActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    YJActivity.this.finish();
                }
            }
        });

        bt_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            YJActivity.this.finish();
            }
        });
    }
}
