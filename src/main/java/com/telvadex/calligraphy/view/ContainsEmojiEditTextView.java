/*
 * An AppCompatEditText whose constructors all call init. init puts one extra InputFilter in front
 * of any filters already set. That filter rejects an edit if any inserted char is a surrogate or
 * falls in 0x2600–0x27BF.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不能输入表情的输入框
 */
public class ContainsEmojiEditTextView extends AppCompatEditText {

    public ContainsEmojiEditTextView(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Added in front of any filters from the layout (for example a maxLength).
        InputFilter[] old = getFilters();
        // One slot longer than the existing filters; the emoji filter takes slot 0 and the rest
        // keep their order.
        InputFilter[] filters = new InputFilter[old.length + 1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range start..end of source is checked; text already in dest is
                // never checked.
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        // Returning "" drops the whole insertion, not only the emoji; pasting "ab"
                        // followed by one emoji inserts nothing.
                        return "";
                    }
                }
                // null accepts the source unchanged and passes it on to the next filter.
                return null;
            }
        };
        System.arraycopy(old, 0, filters, 1, old.length);
        setFilters(filters);
    }

    /**
     * Emoji are outside the BMP (surrogate pairs) or in the symbol blocks 0x2600–0x27BF.
     */
    private static boolean isEmoji(char c) {
        // Both halves of a surrogate pair match, so each char outside the BMP is caught, whether
        // or not it is an emoji.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }
}
