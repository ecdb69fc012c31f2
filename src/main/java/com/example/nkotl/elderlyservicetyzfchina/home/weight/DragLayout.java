/*
 * A floating image box that can be dragged within its parent and can snap to the left or right
 * edge on release. The constructor builds an image sized from the FloatDialogsBean, which opens
 * the bean's URL in a web view when tapped, and adds an optional close button that calls
 * OnCloseListener. onInterceptTouchEvent records the down point and, once, the parent's size. It
 * takes over the gesture only after the finger passes the touch slop. onTouchEvent then moves the
 * box, clamped to the parent, and on release may animate it to an edge and record the side in
 * isLeft.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloatDialogsBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;

/**
 * 浮动窗口剧作类，
 * 1、需要让窗口根据屏幕自动吸附在边上，
 * 2、窗口可以拖动，
 * 3、直接把自定义的控件view添加到浮动窗口根布局中显示
 */
public class DragLayout extends RelativeLayout {

    /**
     * Notified when the close button is tapped; while it is null, a tap on the close button does
     * nothing.
     */
    private OnCloseListener onCloseListener;
    /**
     * Down point in this view's coordinates, set in onInterceptTouchEvent and used as the fixed
     * anchor during a drag.
     */
    private float mDownY;
    private float mDownX;
    private int mRootTopY = 0;
    /**
     * Parent size captured on the first down event that finds a parent; it stays zero until then.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    /**
     * Set once the parent size is stored, so later down events do not read it again.
     */
    private boolean mHasMeasuredParent;
    /**
     * True when the last snap went to the left edge; written by onTouchEvent and by setLeft.
     */
    private boolean isLeft = false;
    private FloatDialogsBean mFloatingBean;
    /**
     * Distance in pixels a finger must move before the gesture counts as a drag.
     */
    private int minTouchSlop ;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public DragLayout(Context context, FloatDialogsBean floatingBean ) {
        super(context);
        mFloatingBean= floatingBean;
        minTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The close button sits on the image's right edge, so the box stays as wide as its image.
        int imageId = View.generateViewId();
        // equals is called on getClose(), so it must not be null; only the exact value "1" adds
        // the close button.
        if (floatingBean.getClose().equals("1")){
            ImageView close = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            close.setBackgroundResource(R.drawable.cancel);
            layoutParams.addRule(ALIGN_RIGHT, imageId);
            close.setLayoutParams(layoutParams);
            addView(close);
            // The close view is added before the image, and the elevation keeps it drawn above the
            // image.
            close.setElevation(10);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCloseListener != null){
                        onCloseListener.onClose();
                    }
                }
            });

        }

      ImageView iv_img = new ImageView(context);
      iv_img.setId(imageId);
      double width = Str2DigitUtil.getDoubleByStr(floatingBean.getWidth(),15);
      double height = Str2DigitUtil.getDoubleByStr(floatingBean.getHeight(),15);

      // The width is the bean width times the screen scale, and the height keeps the bean's aspect
      // ratio. For example, with scale 2, width 100 and height 50, imageWidth is 200 and
      // imageHeight is 100. Because height is cast to int first, its fractional part is dropped.
      int imageWidth = (int) (ScreenUtils.getScale() * width);
        // If the bean width is 0, imageWidth is 0 and 0/0 gives NaN, which the int cast turns into
        // 0, so the image gets zero size.
        int imageHeight = (int) ((double) imageWidth * (int) height / width);
        LayoutParams layoutParams = new LayoutParams( imageWidth, imageHeight);
        iv_img.setLayoutParams(layoutParams);
        addView(iv_img);
        LoadImageUtil.loadImageByPicasso(floatingBean.getImgPath(),imageWidth,imageHeight, R.drawable.web_core_error,iv_img);
        iv_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the image opens the bean's URL in a web view titled "商城", whatever the
                // bean's type.
                NikoyoRouter.getInstance().jumpWebView(getContext(),"商城",floatingBean.getUrl());
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the rest of the gesture from the children, so taps still reach the
        // image and the close button while drags go to onTouchEvent.
        boolean isIntercept = false;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // The parent size is read on the first down event after attachment; if no parent
                // exists yet, the next down event tries again.
                if (!mHasMeasuredParent){
                    ViewGroup viewParent = (ViewGroup) this.getParent();
                    if (viewParent != null){
                        mRootMeasuredHeight = viewParent.getMeasuredHeight();
                        mRootMeasuredWidth = viewParent.getMeasuredWidth();
                        mRootTopY = viewParent.getTop();
                        mHasMeasuredParent = true;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:

                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // For example, with a slop of 8 px, a move of dx 5 and dy 10 is intercepted
                // because dy exceeds the slop.
                isIntercept = Math.abs(dx) > minTouchSlop ||  Math.abs(dy) > minTouchSlop;
                break;
            case MotionEvent.ACTION_UP:


                break;
        }

        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                setPressed(true);

                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging happens only when the bean type is "customer" and the down point lay
                // inside the recorded parent size; the down point is in view coordinates, so the
                // parent's own top does not enter.
                if (mDownX >= 0 && mDownY >= 0 && mDownX <= mRootMeasuredWidth && mDownY<= mRootMeasuredHeight && mFloatingBean.getType().equals("customer")){


                    float dx = event.getX() - mDownX;
                    float dy = event.getY() - mDownY;
                    // setX and setY shift the view by dx and dy, so the finger ends up back at
                    // mDownX, mDownY inside the view. Each move's delta is therefore the step
                    // since the last move, and the anchor needs no update.
                    float toX = getX() + dx;
                    float toY = getY() + dy;
                    // Clamping example: a parent 1080 px wide and a box 200 px wide give maxWidth
                    // 880, so a toX of 950 becomes 880 and a toX of -20 becomes 0.
                    float maxWidth = mRootMeasuredWidth - getWidth() ;
                    float maxHeight = mRootMeasuredHeight - getHeight();
                    if (toX < 0){
                        toX = 0;
                    } else if (toX > maxWidth){
                        toX = maxWidth;
                    }

                    if (toY < 0){
                        toY = 0;
                    } else if (toY > maxHeight){

                        toY = maxHeight;
                    }
                    setX(toX);
                    setY(toY);
                }

                break;
            case MotionEvent.ACTION_UP:

                setPressed(false);

                // getSuction() must be non-null; only "1" turns on edge snapping, and otherwise
                // the box stays where it was dropped.
                if (mFloatingBean.getSuction().equals("1")){
                    // The halves use integer division. With a parent of 1080 and a box of 200, the
                    // threshold is 440, so a box at x 300 has its centre left of the parent's
                    // centre and slides to 0.
                    if (getX() < (mRootMeasuredWidth/2 - getWidth() /2)){
                        isLeft = true;
                        ObjectAnimator snapAnim = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        snapAnim.setInterpolator(new DecelerateInterpolator());
                        snapAnim.setDuration(500);
                        snapAnim.start();
                    }else {
                        isLeft = false;
                        // The right edge is taken from the screen width, not from the recorded
                        // parent width.
                        ObjectAnimator snapAnim = ObjectAnimator.ofFloat(this, "x", getX(), ScreenUtils.getScreenWidth() - getWidth());
                        snapAnim.setInterpolator(new DecelerateInterpolator());
                        snapAnim.setDuration(500);
                        snapAnim.start();
                    }
                }

                break;
        }
        // Every event is passed to the base class, and returning true keeps this view receiving
        // the MOVE and UP events of a gesture it started handling.
        super.onTouchEvent(event);
        return true;
    }


}
