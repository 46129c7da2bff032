package com.syteza.movie.ui.main.listener;

import com.syteza.dal.http.response.MainResponse;

/**
 * Callbacks from the main screen's movie pages to the screen.
 */
public interface MovieItemActions {

    /**
     * Nested, so implementers name it MovieItemActions.MovieClickListener.
     */
    interface MovieClickListener {
        void openDetail(MainResponse.DataBean.MovieInfosBean movie);

        void notifyDone();

        void notifyState(int position);
    }
}
