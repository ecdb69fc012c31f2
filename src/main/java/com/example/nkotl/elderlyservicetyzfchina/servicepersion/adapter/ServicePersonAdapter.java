/*
 * Binds a list of ServicePersonShortBean items to the rows of a list widget. getView inflates a
 * row only when no recycled one is offered, and caches the row's views in a ViewHolder stored as
 * the view tag. On each call it fills the head image, name, sex, age, native place and salary from
 * the item at that position. Tapping a row builds a Bundle of ids and hands it to NikoyoRouter.
 * The adapter reads the caller's list directly, so getCount, getItem and the click handler all see
 * later changes to it.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ServicePersonShortBean;

import java.util.ArrayList;

public class ServicePersonAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the row count and the ids put in click bundles follow this
     * list.
     */
    private ArrayList<ServicePersonShortBean> servicePersonShortBeanList;
    public ServicePersonAdapter(Context context, ArrayList<ServicePersonShortBean> servicePersonShortBeanList){
        this.context=context;
        this.servicePersonShortBeanList=servicePersonShortBeanList;
    }
    @Override
    public int getCount() {
        return this.servicePersonShortBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.servicePersonShortBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // A null convertView means no recycled row is available. Otherwise the recycled row's
        // ViewHolder is reused, which avoids repeating the findViewById lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_service_person_adapter,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_head=convertView.findViewById(R.id.iv_head);
            viewHolder.tv_name=convertView.findViewById(R.id.tv_name);
            viewHolder.tv_year=convertView.findViewById(R.id.tv_year);

            viewHolder.tv_sex=convertView.findViewById(R.id.tv_sex);
            viewHolder.tv_age=convertView.findViewById(R.id.tv_age);
            viewHolder.tv_nativePlace=convertView.findViewById(R.id.tv_nativePlace);
            viewHolder.tv_salary=convertView.findViewById(R.id.tv_salary);
            viewHolder.tv_salary_unit=convertView.findViewById(R.id.tv_salary_unit);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }

        // The image is loaded only when a relative path is present; otherwise the row shows the
        // default head.
        if(!servicePersonShortBeanList.get(position).getHeadImg().getRelativePath().equals("")){
            Glide.with(context)
                    .load(NetworkApi.serverUrl("https://www.service.example/"+ servicePersonShortBeanList.get(position).getHeadImg().getRelativePath()))
                    .into(viewHolder.iv_head);
        }else{
            // Clearing first cancels any load Glide still has aimed at this recycled ImageView, so
            // an earlier row's picture cannot land after the default is set.
            Glide.with(context).clear(viewHolder.iv_head);
            viewHolder.iv_head.setImageResource(R.drawable.staff_head_default);
        }

        viewHolder.tv_name.setText(servicePersonShortBeanList.get(position).getName());

        viewHolder.tv_sex.setText(servicePersonShortBeanList.get(position).getSex());
        String age= servicePersonShortBeanList.get(position).getAge();
        if (age!=null){
            // Strips the "岁" suffix so only the number is shown, e.g. "35岁" becomes "35"; a null
            // age shows nothing.
            String[] ageArr=age.split("岁");
            viewHolder.tv_age.setText(ageArr[0]);
        }else{
            viewHolder.tv_age.setText("");
        }
        viewHolder.tv_nativePlace.setText(servicePersonShortBeanList.get(position).getNativePlace());

        // salary looks like "low~high unit/period"
        String[] salaryArr=servicePersonShortBeanList.get(position).getSalary().split(" ");

        // For example, "3000~5000 元/月" splits into "3000~5000" and "元/月". The row shows "3000.00"
        // in tv_salary and "/月" as the unit, so only the low bound is displayed.
        String[] salaryNumArr=salaryArr[0].split("~");
        String[] salaryUnitArr=salaryArr[1].split("/");

        viewHolder.tv_salary.setText(String.format("%.2f", Float.parseFloat(salaryNumArr[0])));
        viewHolder.tv_salary_unit.setText("/"+salaryUnitArr[1]);
        // A new listener is set on every bind, so a recycled row opens the item now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("id", servicePersonShortBeanList.get(position).getID());
                // lastServicerId is always the ID of the final item in the list, whatever row was
                // tapped.
                bundle.putString("lastServicerId", servicePersonShortBeanList.get(servicePersonShortBeanList.size()-1).getID());
                bundle.putString("serviceDetailsId", servicePersonShortBeanList.get(position).getServiceDetailsId());
                NikoyoRouter.getInstance().jump("/servivepreson/servicepersoninfo",bundle);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so getView resolves them once per inflated row.
     */
    class ViewHolder{
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_year;


        private TextView tv_sex;
        private TextView tv_age;
        private TextView tv_nativePlace;
        private TextView tv_salary;
        private TextView tv_salary_unit;
    }
}
