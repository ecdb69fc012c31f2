package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images: a pager with one dot per image, which moves to the next image by itself
 * every few seconds while auto-scroll is on, and from the last image back to the first.
 */
public class BannerView extends FrameLayout {

    /** How long each image stays before the banner moves on. */
    static final long AUTO_INTERVAL = 3000;

    public interface OnItemClickListener {
        void onItem(int position);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<String> images = new ArrayList<>();
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps to the first image after the last. For example, with 4 images, item 3
                // moves to (3 + 1) % 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposts itself, so the banner keeps moving until stopAuto removes it, even when
            // there is only one image to show.
            postDelayed(this, AUTO_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added before the dots, so the dots are drawn on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = SizeUtils.dp2px(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /** Shows the images (urls) at the given height; a tap on an image reports its index. */
    public void init(Context context, List<String> imageUrls, int heightPx, OnItemClickListener listener) {
        // The listener is read at tap time, so a later init also changes it for pages already
        // created.
        this.listener = listener;
        images.clear();
        images.addAll(imageUrls);
        // The height applies only if the view already has layout params. Without them heightPx is
        // ignored.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = heightPx;
            setLayoutParams(params);
        }
        dots.removeAllViews();
        // The size check in the condition means a single image gets no dots at all.
        for (int i = 0; i < images.size() && images.size() > 1; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(6), SizeUtils.dp2px(6));
            lp.leftMargin = SizeUtils.dp2px(3);
            lp.rightMargin = SizeUtils.dp2px(3);
            dots.addView(dot, lp);
        }
        pager.setAdapter(new ImageAdapter());
        // Marks the first dot because setting an adapter does not report item 0 as selected. With
        // no dots this does nothing.
        showDot(0);
    }

    /** Starts moving on by itself. */
    public void setAuto() {
        // Removes any pending run first, so repeated calls leave one loop rather than several.
        removeCallbacks(next);
        postDelayed(next, AUTO_INTERVAL);
    }

    public void stopAuto() {
        removeCallbacks(next);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_selected : R.drawable.dot_unselected);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LoadImageUtil.loadImageByPicasso(images.get(position), R.drawable.web_core_error, image);
            // position is fixed for each page view, so a tap reports that page's own index.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItem(position);
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
