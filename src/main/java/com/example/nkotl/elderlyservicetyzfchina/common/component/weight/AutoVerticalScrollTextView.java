package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A headline ticker: shows one line of its list at a time, and while auto-scroll is on rolls the
 * next line up from below after each still time, starting over after the last. A tap reports the
 * index of the line shown.
 */
public class AutoVerticalScrollTextView extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> texts = new ArrayList<>();
    private int index;
    /**
     * Both times are in milliseconds.
     */
    private long stillTime = 3000;
    private long animTime = 500;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one line or none the index stays put, but the loop keeps running.
            if (texts.size() > 1) {
                // Wraps after the last line: with 3 lines the index goes 0, 1, 2, 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            // Reposts itself after stillTime plus animTime, so each line rests for stillTime after
            // rolling in. With the defaults a new line starts every 3500 ms.
            postDelayed(this, stillTime + animTime);
        }
    };

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the lines look: size in sp, padding in px, colour. */
    public void setText(float textSizeSp, int padding, int textColor) {
        // The factory makes the two views the switcher alternates between. It must be set before
        // any text is shown, since showing text needs those views.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            textView.setMaxLines(1);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            return textView;
        });
    }

    public void setTextStillTime(long ms) {
        stillTime = ms;
    }

    /** How long a line takes to roll in. */
    public void setAnimTime(long ms) {
        // The animations are rebuilt because slide reads animTime when it builds them. Setting
        // animTime any other way would not change their length.
        animTime = ms;
        // In from one own height below to place; out from place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animTime);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> {
            if (listener != null && !texts.isEmpty()) {
                listener.onItemClick(index);
            }
        });
    }

    /** The lines; shows the first. */
    public void setTextList(List<String> list) {
        // Copies the list, so later changes to the caller's list do not show here.
        texts.clear();
        texts.addAll(list);
        index = 0;
        // An empty list leaves the text already on screen in place.
        if (!texts.isEmpty()) {
            setCurrentText(texts.get(0));
        }
    }

    public void startAutoScroll() {
        // The flag keeps a second start from posting a second loop, which would double the pace.
        if (!scrolling) {
            scrolling = true;
            // The first change comes after one still time.
            postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(next);
    }
}
