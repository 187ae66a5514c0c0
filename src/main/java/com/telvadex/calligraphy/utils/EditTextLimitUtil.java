/*
 * Strips whitespace, emoji and most ASCII and full-width punctuation from an EditText after every
 * change, while keeping @ . _ - so e-mail addresses can still be typed.
 */
package com.telvadex.calligraphy.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextLimitUtil {

    //空格、表情和特殊字符(邮箱用的@ . _ -除外)
    private static final Pattern SPE_CHAT = Pattern.compile("[\\s`~!#$%^&*()+=|{}':;,\\[\\]<>/?\\\\\"！￥…（）—【】‘’；：“”。，、？\\p{Cs}\\p{So}]");

    /**
     * 禁止输入特殊字符;用TextWatcher,不会被之后的setFilters替换
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String result = SPE_CHAT.matcher(text).replaceAll("");
                // Replacing the Editable fires afterTextChanged again; this check ends that second
                // pass, whose text is already filtered, instead of replacing forever.
                if (!result.equals(text)) {
                    s.replace(0, s.length(), result);
                }
            }
        });
    }
}
