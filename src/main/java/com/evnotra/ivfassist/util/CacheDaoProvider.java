/*
 * Returns the CacheDao that FileCacheImpl.getInstance() supplies, as one access point.
 */
package com.evnotra.ivfassist.util;

public abstract class CacheDaoProvider {

    public static CacheDao getCacheDao() {
        return FileCacheImpl.getInstance();
    }
}
