/*
 * Collects user feedback: a spinner picks the type, an edit box takes the text, and the commit
 * button checks both. The spinner listener stores the chosen index in selectedType, which onClick
 * reads. Index 0 is the placeholder, so submission is refused until another entry is picked, and
 * also while the trimmed text is empty. A valid submit only shows a thank-you toast and closes the
 * page. A banner ad is shown on each resume and released on destroy.
 */
package com.elnorex.magicshow.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.elnorex.ad.AdHelper;
import com.elnorex.magicshow.R;
import com.elnorex.magicshow.util.DensityUtil;

/**
 * 反馈页面
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView commitView;
    private AppCompatEditText contentEdit;
    /**
     * Order matters here: selectedType is the position in this array, and entry 0 is the prompt
     * that blocks submission.
     */
    private String[] options = new String[]{"请选择", "投诉","建议"};
    /**
     * This starts at 0, the placeholder, so a user who never touches the spinner cannot submit.
     */
    private int selectedType;
    private AdHelper adManager;

    private void initSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner, options);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        Spinner spSpinner = super.findViewById(R.id.spinner);
        spSpinner.setSelection(0, true);
        spSpinner.setAdapter(adapter);
        // This pushes the drop-down list 30dp below the spinner, converted to pixels for the
        // current screen density.
        spSpinner.setDropDownVerticalOffset(DensityUtil.dp2px(30.0F));
        spSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position is the index in options: 1 is a complaint, 2 a suggestion.
                selectedType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initViews() {
        commitView = findViewById(R.id.tvCommit);
        contentEdit = findViewById(R.id.etContent);
        commitView.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCommit) {
            if (selectedType == 0) {
                Toast.makeText(this, "请选择意见类型", Toast.LENGTH_SHORT).show();
                return;
            }
            // Because the text is trimmed, input made only of spaces or newlines counts as empty.
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                Toast.makeText(this, "请输入意见内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        adManager = new AdHelper();
        initViews();
        initSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the helper was never created before the activity is
        // destroyed.
        if (adManager != null) {
            adManager.destroyAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adLinearLayout = findViewById(R.id.adLinearLayout);
        adManager.showBannerAd(adLinearLayout, this);
    }

}
