/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.evnotra.ivfassist.ui.channel;

public abstract class ChannelBase {
}
