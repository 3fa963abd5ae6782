/*
 * An AppCompatEditText subclass that keeps its own list of input filters and adds nested helpers:
 * a length-capping filter, an emoji-rejecting filter and a transformation that shows every
 * character as an asterisk. addMaxLength and resetInputFilter both rebuild the widget's filters
 * from that list through setFilters, so filters set directly with setFilters elsewhere are
 * replaced on the next call to either. The two password methods switch the transformation between
 * the asterisk form and HideReturnsTransformationMethod.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class EditText22 extends AppCompatEditText {

    // 输入过滤器列表
    private List<InputFilter> mInputFilter = new ArrayList<InputFilter>();

    public EditText22(Context context) {
        super(context);
    }

    public EditText22(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText22(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static entry point to the private emoji check, taking the widget whose check is used.
     */
    public static boolean containsEmojiOf(EditText22 editText, String text) {
        return editText.containsEmoji(text);
    }

    /**
     * 判断是否包含emoji表情
     */
    private boolean containsEmoji(String source) {
        // Returns true as soon as one char is outside the ranges that isNonEmojiCharacter accepts. An
        // empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private boolean isNonEmojiCharacter(char codePoint) {
        // True means the char is allowed. Surrogates 0xD800 to 0xDFFF fall
        // outside every range, so any character beyond the BMP counts as emoji. So do 0xFFFE,
        // 0xFFFF and control chars other than tab, LF and CR.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    /**
     * Rejects a whole insertion when any char in it fails the check, so pasting "ab" plus one
     * emoji inserts nothing at all. The check runs over all of source, not only start to end.
     */
    public class EmojiInputFilter implements InputFilter {


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (containsEmojiOf(EditText22.this, source.toString())) {
                return "";
            }
            return source;
        }

    }

    /**
     * 最大长度过滤
     */
    public void addMaxLength(int max) {
        // A new filter is added on every call rather than replacing an earlier maximum.
        mInputFilter.add(new MaxTextLengthFilter(max));
        setFilters(mInputFilter.toArray(new InputFilter[0]));
    }

    /**
     * 重置过滤变量
     */
    public void resetInputFilter() {
        // Clearing and then passing an empty array removes every filter from the widget, including
        // ones added with setFilters outside this list.
        mInputFilter.clear();
        setFilters(mInputFilter.toArray(new InputFilter[0]));
    }

    /**
     * 输入过滤器
     */
    public class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Room left once the replaced range is removed. For example, with max 10, dest length
            // 8 and dstart 3, dend 5: keep = 10 - (8 - 2) = 4, so typing 6 chars keeps only the
            // first 4.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            int newInputLength = end - start;
            if (keep <= 0) {
                return "";
            } else if (keep >= newInputLength) {
                // Null tells the framework to accept the insertion unchanged.
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }

    }

    //重置密码显示格式
    public void resetPwdTransformationMethod(){
        // Shows the characters as typed, which undoes setPwdTransformationMethod.
        HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
        this.setTransformationMethod(method);
    }

    //设置密码*显示格式
    public void setPwdTransformationMethod(){
        AsteriskPasswordTransformationMethod method = new AsteriskPasswordTransformationMethod();
        this.setTransformationMethod(method);
    }

    /**
     * 密码改成*显示
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        public class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            /**
             * Every position reads as '*', while length follows the source, so the caret and
             * selection still line up with the real text.
             */
            public char charAt(int index) {
                return '*'; // This is the important part
            }

            public int length() {
                return mSource.length(); // Return default
            }

            /**
             * Only charAt masks; this returns the source text itself.
             */
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }

}
