/*
 * Shows a static common-questions screen titled "常见问题", whose back arrow finishes the activity; it
 * is reachable through the "/entity/CommonEntityActivity" route and holds no data or state beyond
 * its two views.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.entity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.R;

/**
 * 常见问题Activty
 */
@Route(path = "/entity/CommonEntityActivity")
public class CommonEntityActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_entity_activty);
        ivBack =findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_titleName);
        tvTitle.setText("常见问题");
        ivBack.setOnClickListener(v->{finish();});
    }
}
