/*
 * Empty abstract class with no members; nothing can instantiate it.
 */
package com.evnotra.ivfassist.util;

public abstract class PlaceholderHelper {
}
