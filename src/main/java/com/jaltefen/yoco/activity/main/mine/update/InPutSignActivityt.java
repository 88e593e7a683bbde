/*
 * Lets the user edit a personal signature of up to 50 characters and hands it back to the screen
 * that opened it. The starting text comes from the launching intent's "TXT" extra. Typing is
 * filtered, and a counter label follows the length. The title bar's left button and the back key
 * both trim the text and return it under "SIGN" with RESULT_OK.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;

/**
 * 描  述：用户签名
 */
public class InPutSignActivityt extends BaseUIActivity {

    @BindView(R.id.sign_edt)
    EditText signEdt;
    @BindView(R.id.input_count_txt)
    TextView inputCountTxt;

    /**
     * Rejects an inserted chunk whose text ends in a space or newline by returning an empty
     * replacement, while null keeps the input as typed. Only the end of the whole chunk is
     * checked, so pasting "a b" passes but typing a lone space is dropped.
     */
    private InputFilter whitespaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dest2) {
            if (source.toString().endsWith(" ") || source.toString().endsWith("\n")) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_input_sign);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        showContent();
        setTitleText("个性签名");
        // Filters run in array order, whitespace check first and then the 50-character cap. Both
        // are set before setText below, because setText also passes through them, so a longer
        // starting signature is cut to 50.
        signEdt.setFilters(new InputFilter[]{whitespaceFilter, new InputFilter.LengthFilter(50)});
        Bundle bundle = this.getIntent().getExtras();
        String user_sign = bundle.getString("TXT");
        signEdt.setText(user_sign);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = signEdt.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("SIGN", txt);
                // The result has to be set before finish() so the caller receives it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        signEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    // The count follows the untrimmed text, so "hi " would not appear but 12
                    // characters show as "12/50".
                    inputCountTxt.setText((str.length()) + "/50");
                } else {
                    inputCountTxt.setText("0" + "/50");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        String txt = signEdt.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("SIGN", txt);
        setResult(RESULT_OK, intent);
        finish();
    }
}
