/*
 * A KeyboardView subclass that only forwards its context and attributes to its parent, so layouts
 * can inflate it.
 */
package com.midarex.photosuiteditor.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class MyKeyboardView extends KeyboardView {
    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
