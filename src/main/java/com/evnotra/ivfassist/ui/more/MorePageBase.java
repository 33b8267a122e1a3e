/*
 * Declares an empty abstract base type with no members.
 */
package com.evnotra.ivfassist.ui.more;

public abstract class MorePageBase {
}
