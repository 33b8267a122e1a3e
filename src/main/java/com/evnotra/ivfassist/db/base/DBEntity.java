/*
 * Marker interface for database entity types, adding nothing to Serializable.
 */
package com.evnotra.ivfassist.db.base;

import java.io.Serializable;

public interface DBEntity extends Serializable {
}
