/*
 * Wraps another TextWatcher and cuts newly inserted text so the field's UTF-8 size stays under a
 * byte limit. onTextChanged does the trimming and then forwards every callback to the optional
 * delegate, while the other two callbacks only forward.
 */
package com.quamedex.libcommon.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class ByteLimitTextWatcher implements TextWatcher {

    /**
     * Limit in UTF-8 bytes; 0 disables trimming because onTextChanged skips the loop unless it is
     * positive.
     */
    private int maxBytes;
    private TextWatcher delegate;
    private EditText editText;

    /**
     * 限制输入法输入字节的监听方式
     *
     * @param editText 被限制的输入框
     * @param listener 可传null
     * @param maxBytes 最大字节数
     */
    public ByteLimitTextWatcher(EditText editText, TextWatcher listener, int maxBytes) {
        this.editText = editText;
        this.delegate = listener;
        // Negative limits are clamped to 0, which means no limit.
        this.maxBytes = maxBytes > 0 ? maxBytes : 0;

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.delegate != null) {
            this.delegate.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.delegate != null) {
            this.delegate.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            s.toString();
            if (count > 0) {
                try {
                    String resultStr = "";
                    if (this.maxBytes > 0) {
                        int i;
                        // Keeps i of the count inserted characters, from all of them down to none,
                        // and stops at the first text strictly under maxBytes. Example: maxBytes
                        // 6, "ab" plus pasted "中文" at 3 bytes each: i=2 gives 8 bytes, i=1 gives
                        // "ab中" at 5 bytes and is kept.
                        for (i = count; i >= 0; i--) {
                            resultStr = s.toString().substring(0, start + i) + s.toString().substring(start + count);
                            if (resultStr.getBytes("utf-8").length < this.maxBytes) {
                                break;
                            }
                        }
                        if (!resultStr.equals(s.toString())) {
                            // setText runs this watcher again with the shortened text; that text
                            // is already under the limit, so the nested call changes nothing and
                            // the recursion stops.
                            editText.setText(resultStr);
                            editText.setSelection(start + i);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
        if (this.delegate != null) {
            this.delegate.onTextChanged(s, start, before, count);
        }
    }

}
