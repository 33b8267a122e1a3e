package com.evnotra.lib.utilandview.utils.watcher;

import app.input.BaseTextWatcher;

/**
 * The no-op TextWatcher of {@link BaseTextWatcher}, under this name: subclasses override only the
 * callbacks they need.
 */
public abstract class SimpleTextWatcher extends BaseTextWatcher {
}
