/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.evnotra.ivfassist.util;

public abstract class ReservedBase {
}
