/*
 * Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves: a ViewPager of
 * images that the ImageListener fills, turning to the next page every slide interval.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    /**
     * Zero until set, so nothing turns; the library starts from a default interval.
     */
    private int slideInterval;
    private ImageListener imageListener;
    private ImageClickListener imageClickListener;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount, true);
            schedule();
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        // Unlike the library, this reads no layout attributes such as the slide interval.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CarouselView.this.imageListener.setImageForPosition(position, image);
                image.setOnClickListener(v -> {
                    if (imageClickListener != null) imageClickListener.onClick(position);
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        schedule();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
        schedule();
    }

    /** The page turn's own speed: the pager's smooth scroll is kept. */
    public void setPageTransformInterval(int interval) {
    }

    /** This carousel draws no page indicator. */
    public void setIndicatorVisibility(int visibility) {
    }

    private void schedule() {
        handler.removeCallbacks(slide);
        if (slideInterval > 0) handler.postDelayed(slide, slideInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
