// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): makes the views that show the state
// of a load: the full-area view (loading, empty, failed) and the list footer (load more, no more, failed).
package com.shizhefei.mvc;

import android.view.View;

public interface ILoadViewFactory {

    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    /** The footer of a list that shows the state of loading further pages. */
    interface ILoadMoreView {

        /** footViewHolder adds the footer to the list; onClickLoadMoreListener loads the next page. */
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);
    }

    /** Shows the state of the first load in place of the list (switchView). */
    interface ILoadView {

        /** onClickRefreshListener starts the first load again. */
        void init(View switchView, View.OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception e);

        void showEmpty();

        /** A failed refresh while data is already shown: a hint only. */
        void tipFail(Exception e);

        /** Puts the list back in place. */
        void restore();
    }

    /** Adds footer views to the list the helper drives. */
    interface FootViewAdder {

        View addFootView(View view);

        View getContentView();
    }
}
