/*
 * Shows the first category of the home response as a cover-flow pager and styles the selected
 * page, while handling keys, analytics and refresh events around it. onCreate injects and attaches
 * the presenter, configures the pager, and shows any response passed in the launching intent. It
 * then asks the presenter for an update check and an ad, and the presenter answers through
 * showMainData, showUpdate and showAd. A bus subscription reloads the main data on every
 * RefreshEvent until onDestroy unregisters it. currentPosition is shared by the page listener,
 * showMainData and openDetail, and must match the page whose child view carries the focused style.
 */
package com.syteza.movie.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fast.movie.R;
import com.media.util.ScreenScale;
import com.umeng.analytics.MobclickAgent;
import com.syteza.core.event.RefreshEvent;
import com.syteza.dal.http.response.AdResponse;
import com.syteza.dal.http.response.MainResponse;
import com.syteza.dal.http.response.UpdateResponse;
import com.syteza.movie.application.ZuiMovieApplication;
import com.syteza.movie.control.view.CoverFlowConfig;
import com.syteza.movie.control.view.CoverFlowLayout;
import com.syteza.movie.control.view.ZuiImageView;
import com.syteza.movie.control.view.ZuiTextView;
import com.syteza.movie.ui.base.BaseActivity;
import com.syteza.movie.ui.detail.DetailActivity;
import com.syteza.movie.ui.dialog.ExitDialog;
import com.syteza.movie.ui.main.dialog.UpdateDialog;
import com.syteza.movie.ui.main.dialog.menu.MenuDialog;
import com.syteza.movie.ui.main.listener.MovieItemActions;
import com.syteza.rx.bus.RxBus;
import com.syteza.rx.bus.Subscriber;

import java.io.File;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements View.OnClickListener, MainContract.MainView, MovieItemActions.MovieClickListener {

    private static final String TAG = "MainActView";
    @Inject
    MainPresenterImpl presenter;
    private ViewPager viewPager;
    /**
     * Page index whose child view currently has the focused style; openDetail reads the clicked
     * movie from this child's tag.
     */
    private int currentPosition;
    MainResponse mainResponse;
    Subscriber<RefreshEvent> subscriber;
    /**
     * Time of the last Back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    long lastBackPressTime;
    /**
     * First ad URL received in showAd; while it is empty, Back uses the double-press exit instead
     * of the exit dialog.
     */
    String adUrl;
    CoverFlowLayout coverFlowLayout;
    public String cachePath = ZuiMovieApplication.instance.getCacheDir().toString()+ File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection has to run before attach, since presenter is null until then.
        getActivityComponent().inject(this);
        presenter.attach(this);
        initCoverFlow();
        loadData();

        // Events are observed on the main thread, so the reload starts there; the subscription
        // lives until onDestroy.
        subscriber = RxBus.getInstance().register(RefreshEvent.class);
        subscriber.toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber.new Receiver<RefreshEvent>() {
                    @Override
                    public void onEvent(Object o) {
                        onRefresh((RefreshEvent) o);
                    }

                    public void onRefresh(RefreshEvent event) {
                        presenter.loadMainData();
                    }
                });
    }

    private void initCoverFlow() {
        coverFlowLayout = findViewById(R.id.cover_flow);
        viewPager = coverFlowLayout.getViewPager();
        // Configures the shared ViewPager for the cover-flow effect: neighbouring pages are scaled
        // by 0.2 and pulled in by a negative margin, scaled to the screen, so they overlap the
        // centre page.
        new CoverFlowConfig.Builder()
                .with(viewPager)
                .scale(0.2f)
                .pagerMargin(ScreenScale.getInstance().scaleSize(-200))
                .spaceSize(0.0f)
                .rotationY(ScreenScale.getInstance().scaleSize(0))
                .build();
    }

    private void loadData() {
        // A response handed over by the launching screen is shown at once; without it the pager
        // stays empty until a RefreshEvent triggers loadMainData.
        mainResponse = (MainResponse) getIntent().getSerializableExtra("data");
        if (mainResponse != null){
            showMainData(mainResponse);
        }
        presenter.checkUpdate();
        presenter.loadAd();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the same page again changes nothing. Children are looked up by an
                // index equal to the page position; a missing child is skipped, but
                // currentPosition still moves on.
                if (position != currentPosition){
                    // 将上一个focus置为nor
                    View previous = viewPager.getChildAt(currentPosition);
                    if (previous != null){
                        previous.findViewById(R.id.adapter_movie_ftv).setVisibility(View.INVISIBLE);
                        previous.findViewById(R.id.adapter_movie_ftv).setSelected(false);
                        previous.findViewById(R.id.adapter_movie_fiv_cover).setVisibility(View.VISIBLE);
                        ZuiImageView bg = previous.findViewById(R.id.adapter_movie_bg_fiv);
                        bg.setBackgroundResource(R.drawable.nor);
                    }
                    // 将当前foc状态置为可见
                    View current = viewPager.getChildAt(position);
                    if (current != null){
                        current.findViewById(R.id.adapter_movie_fiv_cover).setVisibility(View.GONE);
                        current.findViewById(R.id.adapter_movie_ftv).setVisibility(View.VISIBLE);
                        ZuiTextView title = current.findViewById(R.id.adapter_movie_ftv);
                        title.setSelected(true);
                        title.setHorizontallyScrolling(true);
                        ZuiImageView bg = current.findViewById(R.id.adapter_movie_bg_fiv);
                        bg.setBackgroundResource(R.drawable.foc);
                    }
                    // 回视将当前position设置为当前postion
                    currentPosition = position;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void showMainData(MainResponse response) {
        this.mainResponse = response;
        // Only the first category's movies are paged; an empty data list makes get(0) throw.
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this, response.getData().get(0).getMovieInfos());
        adapter.setMovieClickListener(this);
        viewPager.setAdapter(adapter);
        // A new adapter starts at page 0 without an onPageSelected call.
        currentPosition = 0;
        // Keeps every page attached so that getChildAt can reach any of them when styling focus.
        viewPager.setOffscreenPageLimit(response.getData().get(0).getMovieInfos().size());
        // After 200 ms, once the pager has laid out its pages, the first page gets the focused
        // style that onPageSelected would otherwise apply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
                View current = viewPager.getChildAt(0);
                if (current != null){
                    current.findViewById(R.id.adapter_movie_fiv_cover).setVisibility(View.GONE);
                    current.findViewById(R.id.adapter_movie_ftv).setVisibility(View.VISIBLE);
                    ZuiTextView title = current.findViewById(R.id.adapter_movie_ftv);
                    title.setSelected(true);
                    title.setHorizontallyScrolling(true);
                    ZuiImageView bg = current.findViewById(R.id.adapter_movie_bg_fiv);
                    bg.setBackgroundResource(R.drawable.foc);
                }
                viewPager.setCurrentItem(0);
            }
        },200);
    }

    @Override
    public void showUpdate(UpdateResponse response) {
        new UpdateDialog(this, response).show();
    }

    @Override
    public void showAd(AdResponse response) {
        // Only the first ad's URL is kept, and none without ads. A non-empty URL turns Back into
        // the exit dialog.
        if (!response.getData().isEmpty()){
            adUrl = response.getData().get(0).getUrl();
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister(RefreshEvent.class.getName(), subscriber);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without an ad URL, Back needs two presses within 1500 ms. For example, a press at 10000
        // ms shows the toast and is consumed. A press at 11000 ms (a gap of 1000) ends the
        // process, while one at 12000 ms (a gap of 2000) just shows the toast again.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (TextUtils.isEmpty(adUrl)){
                long current = System.currentTimeMillis();
                if (current - lastBackPressTime > 1500){
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = current;
                    return true;
                }else{
                    System.exit(0);
                }
            }else{
                // With an ad URL, each Back press opens the exit dialog with that URL, and the
                // event still goes on to super.onKeyDown.
                ExitDialog exitDialog = new ExitDialog(this);
                exitDialog.setUrl(adUrl);
                exitDialog.show();
            }
        }else if (keyCode == KeyEvent.KEYCODE_MENU){
            // The menu key opens the menu dialog and also passes the event on to super.onKeyDown.
            new MenuDialog(this).show();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void openDetail(MainResponse.DataBean.MovieInfosBean movie) {
        // The argument is not used; the movie comes from the tag the adapter set on the child at
        // currentPosition, and it is passed to DetailActivity under the key movie.
        MainResponse.DataBean.MovieInfosBean movieClick = (MainResponse.DataBean.MovieInfosBean) viewPager.getChildAt(currentPosition).getTag();
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("movie", movieClick);
        startActivity(intent);
    }

    @Override
    public void notifyDone() {

    }

    @Override
    public void notifyState(int position) {

    }
}
