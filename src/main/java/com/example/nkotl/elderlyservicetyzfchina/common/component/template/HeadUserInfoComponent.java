/*
 * Renders the "head" floor: an avatar, a user name, a login label and a settings button, all sized
 * as fractions of screen width. On each bind it reads the saved "isLoginSuccess_" preference. When
 * that equals "success", it shows a progress dialog, fetches the user's info with the stored
 * access token, and fills in the nickname, member label and circle-cropped avatar. Otherwise it
 * shows a not-logged-in prompt. The login label always routes to the password login page, the
 * settings button re-checks the login flag when tapped, and isRefreshed returns true on every
 * call.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

import java.util.List;

public class HeadUserInfoComponent implements IComponent {

    /**
     * Set by each attach callback. onBindViewHolder and its callbacks use their own context
     * parameter instead, which shadows this field.
     */
    private Context context;

    @Override
    public boolean isSupportType(List<FloorBean> datas, int position) {
        boolean result = false;
        FloorBean floorBean = datas.get(position);
        String floorType = floorBean.getFloorType();
        // An exact, case-sensitive match on "head". A null floor type gives false, because the
        // literal is on the left of equals.
        if ("head".equals(floorType)) {
            result = true;
        }
        return result;
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_head, parent, false);

        return new HeadHolder(view);
    }


    @Override
    public void onBindViewHolder(Context context, List<FloorBean> datas, int position, RecyclerView.ViewHolder holder) {
        HeadHolder headHolder = (HeadHolder) holder;
        // Sizes are fractions of screen width. On a 1080-wide screen the avatar is 160 × 160 with
        // a top offset of 46, and the login label is 230 wide with an offset of 39.
        int headHeight = (int) (ScreenUtils.getScreenWidth()*0.149);
        int headTop=(int) (ScreenUtils.getScreenWidth()*0.043);
        FitViewUtil.setViewAdapter(headHolder.ivHead,headHeight,headHeight,
                headTop,30,0,0,
                0,0,0,
                0);
        FitViewUtil.setViewAdapter(headHolder.tvUserName,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                headTop,34,0,
                0);
        int loginWidth = (int) (ScreenUtils.getScreenWidth()*0.213);
        // Keeps the login label at an 80:24 width-to-height ratio. Integer division truncates, so
        // a width of 230 gives a height of 69.
        int loginHeight = loginWidth*24/80;
        int loginTop=(int) (ScreenUtils.getScreenWidth()*0.037);
        FitViewUtil.setViewAdapter(headHolder.tvLogin,loginWidth,loginHeight,
                loginTop,10,0,
                0,0,0,
                0,
                0);



        Log.e("HeadUserInfoComponent",PreferencesUtil.getString("isLoginSuccess_"));
        // The flag is read again on each bind, and any value other than "success" is treated as
        // logged out.
        if (PreferencesUtil.getString("isLoginSuccess_").equals("success")){
            // The dialog opened here is closed in both onNext and onError, so each finished
            // request dismisses it.
            DialogUtils.newProgInstance(context);
            DialogUtils.showProgDialog();
            // A new user-info request goes out on every bind while logged in, and nothing here
            // keeps the earlier result.
            NikoyoNetworkApi.getSkyThirdPartyService(Api.class)
                    .getUserInfo("YOUR_CLIENT_ID", PreferencesUtil.getString("access_token"))
                    .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespUserBean>() {
                        @Override
                        public void onNext(RespUserBean answer) {
                            DialogUtils.cancelProgDialog();
                            // The user fields are nested in the answer's data.
                            RespUserBean bean = answer.getData() != null ? answer.getData() : answer;
                            headHolder.tvUserName.setText(bean.getNickname());
                            headHolder.tvLogin.setText("天颐会员");

                            // Once the user info arrives, the label shows only the member text, so
                            // taps on it are switched off.
                            headHolder.tvLogin.setClickable(false);
                            // The avatar address is built from headimgurl plus a ".jpg" suffix and
                            // passed through NetworkApi.serverUrl. CircleCrop then crops the image
                            // to a circle.
                            Glide.with(context).
                                    load(NetworkApi.serverUrl("https://www.elder-portal.example/head/image/"+bean.getHeadimgurl()+".jpg"))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(headHolder.ivHead);
                        }
                        @Override
                        public void onError(Throwable e) {
                            DialogUtils.cancelProgDialog();
                            // A failed request only closes the dialog and shows the exception
                            // message. The name and label keep whatever they showed before.
                            ToastUtil.show(e.getMessage());
                        }
                    }));
        }else {
            // In the logged-out state, the name slot shows a login prompt and the login label
            // stays tappable.
            headHolder.tvUserName.setText("您还没有登录");
            headHolder.tvLogin.setClickable(true);
        }

        // The listeners are set again on every bind, replacing any set by an earlier bind of this
        // holder.
        headHolder.tvLogin.setOnClickListener(view -> {
            NikoyoRouter.getInstance().jump("/login/loginByPassword");
        });

        headHolder.ivSetting.setOnClickListener(view -> {
            Log.e("HeadUserInfoComponent2",PreferencesUtil.getString("isLoginSuccess_"));
            // The flag is checked at tap time, so a login or logout after the bind still routes
            // correctly: to settings when logged in, to the login page otherwise.
            if (PreferencesUtil.getString("isLoginSuccess_").equals("success")){
                NikoyoRouter.getInstance().jump("/setting/set");
            }else {
                NikoyoRouter.getInstance().jump("/login/loginByPassword");
            }
                 });
    }

    @Override
    public boolean isRefreshed(List<FloorBean> datas, int position) {
        Log.e("这里是头像刷新","111");
        // Unlike the other components' false, this returns true on every call, so the head floor
        // is always reported as needing a refresh. The log line runs on each call.
        return true;
    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Looks up the avatar, name, login label and settings views once, for the bind to reuse.
     */
    private class HeadHolder extends RecyclerView.ViewHolder {
        private ImageView ivMsg;
        private ImageView ivHead;
        private TextView tvUserName;
        private TextView tvLogin;
        private ImageView ivSetting;

        public HeadHolder(View item) {
            super(item);
            ivHead = item.findViewById(R.id.iv_head);
            tvUserName = item.findViewById(R.id.tv_userName);
            tvLogin = item.findViewById(R.id.tv_login);
            ivSetting = item.findViewById(R.id.iv_setting);
        }
    }

}
