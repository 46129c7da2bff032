package com.syteza.movie.control.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cover-flow look of a ViewPager: pages beside the current one are scaled down by {@code scale},
 * turned by up to {@code rotationY} degrees and pulled in by {@code spaceSize} of their width.
 */
public class CoverFlowConfig implements ViewPager.PageTransformer {
    private final float scale;
    private final float spaceSize;
    private final float rotationY;

    private CoverFlowConfig(float scale, float spaceSize, float rotationY) {
        this.scale = scale;
        this.spaceSize = spaceSize;
        this.rotationY = rotationY;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages further away look like the nearest side page, so position 2.5 is treated as 1.
        float offset = Math.max(-1f, Math.min(1f, position));
        // With scale 0.2, the current page keeps size 1 and a neighbour gets 0.8.
        float size = 1f - scale * Math.abs(offset);
        page.setScaleX(size);
        page.setScaleY(size);
        // The sign follows the side, so left and right pages turn opposite ways.
        page.setRotationY(-rotationY * offset);
        // With spaceSize 0.3, a 600-pixel page one to the right moves 180 pixels left.
        page.setTranslationX(-spaceSize * page.getWidth() * offset);
        // The current page is drawn over the neighbours it overlaps.
        page.setTranslationZ(-Math.abs(offset));
    }

    /**
     * Call with() before build(). Any value left unset stays 0, and those pages are then not
     * scaled or turned.
     */
    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;
        private float rotationY;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder rotationY(float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public CoverFlowConfig build() {
            CoverFlowConfig config = new CoverFlowConfig(scale, spaceSize, rotationY);
            // The margin is truncated to whole pixels, so 12.7 gives 12.
            viewPager.setPageMargin((int) pagerMargin);
            // false keeps the pager's normal drawing order.
            viewPager.setPageTransformer(false, config);
            return config;
        }
    }
}
