/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.evnotra.ivfassist.db.sync.base;

public abstract class SyncBase {
}
