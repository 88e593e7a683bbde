/*
 * EditText for phone numbers that reformats its content after every change. afterTextChanged
 * strips all spaces, puts one back before the 4th and the 8th digit, and writes the result back
 * only if it differs from the current text. The formatting flag stops that write from running the
 * watcher's logic a second time.
 */
package com.common.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number input shown in groups of 3-4-4 digits ("138 1234 5678").
 */
public class MoblieEditText extends EditText {

    public MoblieEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits plus two spaces make 13 characters, as in "138 1234 5678".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // Example: "1381234" is regrouped as "138 1234".
                String digits = s.toString().replace(" ", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Writing back only on a difference avoids a needless replace when the text is
                // already grouped.
                if (!formatted.toString().equals(s.toString())) {
                    // replace calls afterTextChanged again before it returns; with the flag set,
                    // that nested call returns at once.
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
