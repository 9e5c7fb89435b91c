/*
 * Masks text in a view by returning a character sequence that has the source's length but reports
 * '*' for every character.
 */
package com.xy.commonlib.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskTransformation extends PasswordTransformationMethod
{
    @Override
    public CharSequence getTransformation(CharSequence source, View view)
    {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence
    {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source)
        {
            this.source = source;
        }

        @Override
        public int length()
        {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end)
        {
            // Delegates to the source, so a subsequence returns the original characters rather
            // than asterisks.
            return source.subSequence(start, end);
        }

        @Override
        public char charAt(int index)
        {

            return '*';
        }


    }
}
