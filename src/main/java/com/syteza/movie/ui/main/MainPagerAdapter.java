/*
 * Pager adapter that turns each movie of one list into an inflated page showing its picture and
 * name. Each page is tagged with its movie, so clicks and other code can recover the movie from
 * the view. A click forwards that tag to the listener set by setMovieClickListener. Pages are
 * added to the container when instantiated and removed when destroyed, and the page view itself
 * serves as the pager's key object.
 */
package com.syteza.movie.ui.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.movie.R;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.movie.control.view.ZuiImageView;
import com.syteza.movie.control.view.ZuiMarqueeTextView;
import com.syteza.movie.ui.main.listener.MovieItemActions;

import java.util.List;

public class MainPagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private Context context;
    private List<MainResponse.DataBean.MovieInfosBean> movies;
    /**
     * These two fields hold the views of the most recently instantiated page only; each call to
     * instantiateItem overwrites them.
     */
    private ZuiImageView imageView;
    private ZuiMarqueeTextView titleView;
    private MovieItemActions.MovieClickListener movieClickListener;

    public MainPagerAdapter(Context context, List<MainResponse.DataBean.MovieInfosBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    public void setMovieClickListener(MovieItemActions.MovieClickListener listener){
        this.movieClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(
                R.layout.main_adapter_movie, container, false);
        // This tag is what onClick and MainActivity.openDetail read back as the page's movie.
        page.setTag(movies.get(position));
        titleView = page.findViewById(R.id.adapter_movie_ftv);
        imageView = page.findViewById(R.id.adapter_movie_fiv);
        ZuiImageView coverView = page.findViewById(R.id.adapter_movie_fiv_cover);
        page.setOnKeyListener(this);
        page.setOnClickListener(this);
        page.setOnFocusChangeListener(this);

        // The same picture is loaded into both the main image and the cover image with a 200 ms
        // cross-fade; MainActivity toggles the cover to show or hide the focused state.
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(movies.get(position).getBroadcastPic())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                .into(imageView);
        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(movies.get(position).getBroadcastPic())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(200))
                .into(coverView);
        titleView.setText(movies.get(position).getName());
        imageView.setVisibility(View.VISIBLE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing.
        if (movieClickListener != null){
            movieClickListener.openDetail((MainResponse.DataBean.MovieInfosBean) v.getTag());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key unconsumed, so it continues to default handling.
        return false;
    }
}
