// Stand-in for LRecyclerView's "tap to retry" callback (com.github.jdsjlzx, not served).
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
