package com.example.nkotl.elderlyservicetyzfchina.common.component.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text of a rich-text floor: a text that does not fit its width runs as a marquee on one line.
 */
public class AutoScollerTextView extends AppCompatTextView {

    public AutoScollerTextView(Context context) {
        this(context, null);
    }

    public AutoScollerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Call after the text, size and layout params are set. */
    public void checkIsAutoScoller() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Needs an exact width. wrap_content and match_parent are negative, and those or a zero
        // width leave the text as it is.
        if (params == null || params.width <= 0) {
            return;
        }
        float room = params.width - getPaddingLeft() - getPaddingRight();
        // Compares the drawn width of the whole text with the room inside the padding. For
        // example, 300 px wide with 10 px padding on each side leaves 280 px.
        if (getPaint().measureText(getText().toString()) > room) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            setMarqueeRepeatLimit(-1);
            setHorizontallyScrolling(true);
            // The marquee only runs while the view is selected.
            setSelected(true);
        }
    }
}
