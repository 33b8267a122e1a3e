package com.evnotra.ivfassist.ui.base;

import androidx.core.content.FileProvider;

/**
 * 照相文件提供
 */
public class PhotoProvider extends FileProvider {
}
