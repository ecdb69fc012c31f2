/*
 * Renders a floor of type exactly "listMenu" as a vertical list of menu rows, one per floor
 * detail, with an optional title and card styling. onBindViewHolder filters by release system and
 * calls bindData. bindData sets the title, styles the card and attaches a MenuAdapter over the
 * detail list. MenuAdapter loads each row's icon with Picasso, shows its name and routes a tap by
 * the detail's push type: "zip" opens a web view on the detail URL, while "app" picks a native
 * screen by the entry's name or opens showDialog, which shows a number and can copy it to the
 * clipboard.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 列表菜单组件
 */
public class ListMenuComponent implements IComponent{

    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        // Exact match, unlike the substring test in other components: "listMenu2" is not claimed.
        return floorBeans.get(position).getFloorType().equals("listMenu");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.component_item_list_menu,
                parent,false));
    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {

        FloorBean floorBean = floorBeans.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Floors released for neither "all" nor "android" leave the holder unbound, keeping any
        // content from an earlier bind.
        if ( "all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)){
            bindData(context,floorBean, (MenuViewHolder) holder);
        }
    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    /**
     * Caches the title, container, list and card views of component_item_list_menu once per
     * holder.
     */
    class MenuViewHolder  extends RecyclerView.ViewHolder {

        LinearLayout menu_ll_title;
        TextView menu_tv_title;
        LinearLayout menu_ll_contain;
        RecyclerView menu_rv;
        CardView menu_cv;

        public MenuViewHolder(View itemView) {
            super(itemView);
            menu_ll_title = itemView.findViewById(R.id.list_menu_ll_title);
            menu_ll_contain = itemView.findViewById(R.id.list_menu_ll_contain);
            menu_rv = itemView.findViewById(R.id.list_menu_rv);
            menu_tv_title = itemView.findViewById(R.id.list_menu_tv_title);
            menu_cv = itemView.findViewById(R.id.list_menu_cv_contain);
        }
    }


    /**
     * The title row shows only when the floor name is non-empty and showName is anything but "0".
     * With the name "Settings", showName "1" shows it and "0" hides it.
     */
    private void bindData(Context context, FloorBean floorBean, MenuViewHolder holder) {
        //1.title
        if (TextUtils.isEmpty(floorBean.getFloorName())) {
            holder.menu_ll_title.setVisibility(View.GONE);
        } else {
            if (floorBean.getShowName().equals("0")) {
                holder.menu_ll_title.setVisibility(View.GONE);
            }else {
                holder.menu_ll_title.setVisibility(View.VISIBLE);
                holder.menu_tv_title.setText(floorBean.getFloorName());
            }
        }

        //2.contain
        if (floorBean.getFloorStyle().equals("card")){
            // Card attributes change only for the exact style "card"; other styles keep the card's
            // current look.
            dealCardView(floorBean,holder.menu_cv);
        }

        // Creates a fresh layout manager and adapter on every bind, so a recycled holder never
        // shows rows from the floor it showed before.
        holder.menu_rv.setLayoutManager(new LinearLayoutManager(context));
        holder.menu_rv.setAdapter(new MenuAdapter(context,floorBean.getFloorDetails()));
    }

    /**
     * 处理card_view的属性
     * @param floorBean
     * @param cv_contain
     */
    private void dealCardView(FloorBean floorBean,CardView cv_contain) {

        String cardCornerRadius = floorBean.getCardCornerRadius();//圆角半径
        String cardElevation = floorBean.getCardElevation();//海拔
        String cardMarginLeft = floorBean.getCardMarginLeft();//左边距
        String cardMarginRight = floorBean.getCardMarginRight();//右边距

        // Each attribute starts at 0 and is overwritten only when RegexUtils.isPositiveInteger
        // accepts its string, so "12" gives 12 and a rejected string gives 0.
        int retCardCornerRadius = 0;
        int retCardElevation = 0;
        int retCardMarginLeft = 0;
        int retCardMarginRight = 0;

        if (RegexUtils.isPositiveInteger(cardCornerRadius)){
            retCardCornerRadius = Integer.parseInt(cardCornerRadius);
        }
        if (RegexUtils.isPositiveInteger(cardElevation)){
            retCardElevation = Integer.parseInt(cardElevation);
        }
        if (RegexUtils.isPositiveInteger(cardMarginLeft)){
            retCardMarginLeft = Integer.parseInt(cardMarginLeft);
        }
        if (RegexUtils.isPositiveInteger(cardMarginRight)){
            retCardMarginRight = Integer.parseInt(cardMarginRight);
        }

        // The numbers are used as raw pixels rather than dp.
        cv_contain.setCardElevation(retCardElevation);
        cv_contain.setRadius(retCardCornerRadius);

        // Works only while the CardView is laid out directly by the RecyclerView; other layout
        // params would make this cast throw ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_contain.getLayoutParams();
        layoutParams.leftMargin = retCardMarginLeft;
        layoutParams.rightMargin = retCardMarginRight;
        cv_contain.setLayoutParams(layoutParams);
    }

    /**
     * Row i shows detail i of the floor's detail list, which is held by reference.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuChildViewHolder>{

        private Context mContext;
        private List<FloorDetailBean> mLists;

        public MenuAdapter(Context context, List<FloorDetailBean> lists) {
            mContext = context;
            mLists = lists;
        }

        @Override
        public MenuChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The listener is attached once per created holder, not per bind, so it looks up the
            // tapped detail through the holder's position at click time. Push types other than
            // "zip" or "app", and "app" entries with any other name, do nothing on tap.
            final MenuChildViewHolder menuChildViewHolder = new MenuChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_item_list_menu_child, parent, false));
            menuChildViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转页面
                    if (mLists.get(menuChildViewHolder.getAdapterPosition()).getPushType().equals("zip")){
                        //跳转Web
                        NikoyoRouter.getInstance().jumpWebView(mContext,"",
                                mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailUrl());
                    }else if (mLists.get(menuChildViewHolder.getAdapterPosition()).getPushType().equals("app")){
                        //原生Activity
                        if (mLists.get(menuChildViewHolder.getAdapterPosition()).getFloorDetailName().equals("服务信息修改")) {
                            // The service-info screen receives a bundle holding
                            // ConstUtils.NetAPI_BASE_URL_ONE under the ConstUtils.JumpLogo_ key.
                            Bundle bundle = new Bundle();
                            bundle.putString(ConstUtils.JumpLogo_, ConstUtils.NetAPI_BASE_URL_ONE);
                            NikoyoRouter.getInstance().jump("/setting/serviceInfo", bundle);
                        }else if (mLists.get(menuChildViewHolder.getAdapterPosition()).getFloorDetailName().equals("关于我们")){
                            // The about-us route is opened with no extras.
                            NikoyoRouter.getInstance().jump("/setting/aboutUsActivity");
                        }else if (mLists.get(menuChildViewHolder.getAdapterPosition()).getFloorDetailName().equals("服务热线")) {
                            // The URL is split on ":" and the third piece becomes the dialog text;
                            // "a:b:c" gives "c". A URL with fewer than two colons throws
                            // ArrayIndexOutOfBoundsException here.
                            String[] parts = mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailUrl().split(":");
                            Log.e("ddddd",parts[2]);
                            showDialog(mContext,parts[2]);
                        }
                    }
                }
            });
            return menuChildViewHolder;
        }

        @Override
        public void onBindViewHolder(MenuChildViewHolder holder, int position) {
            FloorDetailBean floorDetailsBean = mLists.get(position);
            // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888, and a failed load
            // shows web_core_error instead.
            Picasso.get().load(floorDetailsBean.getAppImgPath())
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.web_core_error).into(holder.iv);
            holder.tv.setText(floorDetailsBean.getFloorDetailName());
        }

        @Override
        public int getItemCount() {
            // The row count always equals the number of details, so an empty list shows no rows.
            return mLists.size();
        }

    }

    /**
     * Holds the icon and name views of one menu row.
     */
    class MenuChildViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv;
        public TextView tv;

        public MenuChildViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.list_menu_iv_image);
            tv = itemView.findViewById(R.id.list_menu_tv_name);
        }
    }

    /**
     * 显示号码，复制到粘贴板
     * @param context
     * @param number
     */
    private static void showDialog(final Context context, final String number) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("服务热线");
        dialog.setMessage(number);
        // The positive button does nothing beyond the dismissal AlertDialog performs after any
        // button click.
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        // The negative button copies the number as plain text with the clip label "label",
        // replacing the current primary clip.
        dialog.setNegativeButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", number);
                cmb.setPrimaryClip(clipData);
            }
        });
        // The dialog is created and shown in one call, so nothing keeps a reference to it
        // afterwards.
        dialog.show();
    }
}
