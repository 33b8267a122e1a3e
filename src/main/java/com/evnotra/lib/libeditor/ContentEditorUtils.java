/*
 * Small helpers for blank checks, bounds-safe list reads and showing the soft keyboard.
 */
package com.evnotra.lib.libeditor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

abstract class ContentEditorUtils {
  static boolean isBlank(String str) {
    // Returns true only for a non-null string made of whitespace; null returns false.
    return str != null && str.trim().length() == 0;
  }

  static Object getOrNull(List list, int index) {
    // Returns null instead of throwing for a null list or an index outside 0..size-1.
    return index < 0 || list == null || index >= list.size() ? null : list.get(index);
  }

  public static void showKeyboard(Context context, View v) {
    InputMethodManager im = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    // Does nothing when the input method service is unavailable.
    if (im != null) {
      im.showSoftInput(v, 0);
    }
  }
}
