/*
 * Contract for items exposing an integer count, integer id and name.
 */
package com.evnotra.ivfassist.widget.vote;

import io.reactivex.annotations.NonNull;

public interface Voteable {
    int getCount();

    int getId();

    /**
     * Implementations must not return null here.
     */
    @NonNull
    String getName();
}
