/*
 * Implemented by the JSON beans; adds no methods, only Serializable.
 */
package com.evnotra.ivfassist.entity;

import java.io.Serializable;

public interface JsonTag extends Serializable {}
