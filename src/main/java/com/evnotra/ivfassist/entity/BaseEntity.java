/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.evnotra.ivfassist.entity;

abstract public class BaseEntity {
}
