// Stand-in for LRecyclerView's load-more footer contract (com.github.jdsjlzx, not served).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface ILoadMoreFooter {

    enum State { Normal, NoMore, Loading, NetWorkError }

    /** Back to the idle state (nothing shown). */
    void onReset();

    void onLoading();

    /** A load finished; more may follow. */
    void onComplete();

    void onNoMore();

    View getFootView();

    void setNetworkErrorViewClickListener(OnNetWorkErrorListener listener);

    void setOnClickLoadMoreListener(OnLoadMoreListener listener);
}
