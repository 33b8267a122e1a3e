/*
 * Callback that VoteView fires with the voted item after a tap.
 */
package com.evnotra.ivfassist.widget.vote;

import io.reactivex.annotations.NonNull;

import java.util.List;

public interface OnVoteListener {
    void onVote(@NonNull VoteView v, @NonNull List<Voteable> votedList);
}
