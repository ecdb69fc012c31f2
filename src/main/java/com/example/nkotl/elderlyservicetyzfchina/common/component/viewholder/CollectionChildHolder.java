package com.example.nkotl.elderlyservicetyzfchina.common.component.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;

/**
 * One card of a collection floor: its picture and name.
 */
public class CollectionChildHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public ImageView iv;
    public TextView tv;

    /**
     * The views are looked up once here so that binding need not search again. Each id must exist
     * in the card layout, or its field is null.
     */
    public CollectionChildHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cd_collection);
        iv = itemView.findViewById(R.id.iv);
        tv = itemView.findViewById(R.id.tv);
    }
}
