package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.myview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a review or an after-sale request: a grid of the pictures, each with a
 * delete mark, and an add cell while fewer than MAX_COUNT are picked. It grows in height with its
 * rows.
 */
public class EvaluationChoiceImageView extends GridLayout {

    /** The after-sale request has five image fields. */
    private static final int MAX_COUNT = 5;
    /**
     * Four per row. With 3 pictures plus the add cell, everything fits in one row. From 4 pictures
     * on, the grid needs a second row.
     */
    private static final int COLUMNS = 4;

    /** Tapped the add cell; surplus is how many more pictures may be picked. */
    public interface OnClickAddImageListener {
        void onClickAddImage(int surplus);
    }

    /** A picture was removed; position is its index among the pictures. */
    public interface OnClickDeleteImageListener {
        void onClickDeleteImage(int position);
    }

    /**
     * Child i is picture i, and the add cell is always the last child. Delete positions and insert
     * positions depend on this.
     */
    private final List<Uri> images = new ArrayList<>();
    private final TextView addCell;
    private OnClickAddImageListener addImageListener;
    private OnClickDeleteImageListener deleteImageListener;

    public EvaluationChoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        addCell = new TextView(context);
        addCell.setText("+");
        addCell.setTextSize(28);
        addCell.setTextColor(Color.parseColor("#8F8983"));
        addCell.setGravity(Gravity.CENTER);
        addCell.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addCell.setOnClickListener(v -> {
            if (addImageListener != null) {
                // With 2 pictures picked, 5 - 2 = 3 more may be added.
                addImageListener.onClickAddImage(MAX_COUNT - images.size());
            }
        });
        addView(addCell, cellParams());
    }

    public void setOnClickAddImageListener(OnClickAddImageListener listener) {
        this.addImageListener = listener;
    }

    public void setOnClickDeleteImageListener(OnClickDeleteImageListener listener) {
        this.deleteImageListener = listener;
    }

    /** Appends the pictures after those already shown. */
    public void addImage(List<Uri> uris) {
        for (Uri uri : uris) {
            images.add(uri);
            // Inserting at index size-1 keeps each picture ahead of the add cell.
            addView(imageCell(uri), images.size() - 1, cellParams());
        }
        addCell.setVisibility(images.size() < MAX_COUNT ? View.VISIBLE : View.GONE);
    }

    private View imageCell(Uri uri) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setBackgroundColor(Color.parseColor("#F2F2F2"));
        Glide.with(getContext()).load(uri).into(picture);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(Color.parseColor("#8F8983"));
        int size = dp(20);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(v -> {
            // The index is read at tap time, because earlier removals shift the later cells.
            int position = indexOfChild(cell);
            images.remove(position);
            removeView(cell);
            // After a removal the count is below MAX_COUNT again.
            addCell.setVisibility(View.VISIBLE);
            if (deleteImageListener != null) {
                deleteImageListener.onClickDeleteImage(position);
            }
        });
        return cell;
    }

    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams();
        params.width = dp(72);
        params.height = dp(72);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        return params;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 4 dp at density 2.625 gives 10.5 + 0.5, which
        // becomes 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
