/*
 * Declares an empty abstract class with no members that cannot be instantiated.
 */
package com.evnotra.ivfassist.db.sync.ui;

public abstract class SyncUiHelper {
}
