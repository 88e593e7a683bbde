/*
 * Lets the user edit a nickname of up to 12 characters and returns it to the caller. The starting
 * name comes from the "TXT" extra, and the field receives focus when the screen opens. The left
 * title button and the back key both trim the text and send it back under "USER_NAME" with
 * RESULT_OK.
 */
package com.jaltefen.yoco.activity.main.mine.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.jaltefen.yoco.util.ContextUtils;

/**
 * 描  述：修改用户昵称
 */
public class InPutUserNameActivityt extends BaseUIActivity {

    @BindView(R.id.user_name_edt)
    EditText userNameEdt;

    /**
     * Drops any inserted chunk that ends in a space or newline. A pasted chunk with inner spaces
     * that ends in another character is kept whole.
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
        addContentView(R.layout.activity_input_user_name);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        showContent();
        setTitleText("昵称");
        // This is set before setText so the starting name is also capped at 12 characters.
        userNameEdt.setFilters(new InputFilter[]{whitespaceFilter, new InputFilter.LengthFilter(12)});
        Bundle bundle = this.getIntent().getExtras();
        String user_sign = bundle.getString("TXT");
        userNameEdt.setText(user_sign);
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = userNameEdt.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("USER_NAME", txt);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ContextUtils.focusAndShowKeyboard(this, userNameEdt);
    }

    @Override
    public void onBackPressed() {
        // Trimming removes leading spaces the filter lets through, such as those in a pasted chunk
        // like " ab".
        String txt = userNameEdt.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("USER_NAME", txt);
        setResult(RESULT_OK, intent);
        finish();
    }
}
