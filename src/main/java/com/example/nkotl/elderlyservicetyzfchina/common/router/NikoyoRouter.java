/*
 * Single shared entry point for ARouter navigation. It offers plain path jumps, path jumps
 * carrying a bundle under "data", and bean jumps that wrap a JumpBean under "jump_data" and send
 * it to "/route/router". The FloorDetailBean overload copies five fields into a JumpBean and
 * delegates to the JumpBean overload, while jumpWebView hands off to WebviewActivity.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.router;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.JumpBean;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;

public class NikoyoRouter {
    //单例模式
    private static NikoyoRouter instance;

    private NikoyoRouter() {
    }

    /**
     * Creates the single instance on first use; the second null check under the lock stops two
     * racing callers from both constructing it.
     */
    public static NikoyoRouter getInstance() {
        if (instance == null) {
            synchronized (NikoyoRouter.class) {
                if (instance == null) {
                    instance = new NikoyoRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转到具体路由
     *
     * @param path 跳转路径
     */
    public void jump(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * 跳转到具体路由
     *
     * @param path   跳转路径
     * @param bundle
     */
    public void jump(String path, Bundle bundle) {
        // The bundle goes under the "data" extra, the key ZipWebViewActivity reads with
        // getBundleExtra.
        ARouter.getInstance().build(path).withBundle("data", bundle).navigation();
    }


    /**
     * 跳转，用于与bean的关联
     *
     * @param context
     * @param bean    楼块细节的bean，包含着有所有跳转所需要的一切信息
     */
    public void jump(Context context, FloorDetailBean bean) {
        // Copies the five navigation fields (file path, detail URL, push type, login requirement,
        // zip MD5) and nothing else from the floor bean.
        JumpBean jumpBean = new JumpBean();
        jumpBean.setFilePath(bean.getFilePath());
        jumpBean.setFloorDetailUrl(bean.getFloorDetailUrl());
        jumpBean.setPushType(bean.getPushType());
        jumpBean.setRequiredLogin(bean.getRequiredLogin());
        jumpBean.setZipMd5(bean.getZipMd5());
        //继续跳转
        jump(context, jumpBean);
    }


    public void jump(Context context, JumpBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("jump_data", bean);
        ARouter.getInstance().build("/route/router")
                .withBundle("data", bundle)
                .navigation(context);
    }

    /**
     * @param context
     * @param title   界面title
     * @param url
     */
    public void jumpWebView(Context context, String title, String url) {
        WebviewActivity.startCommonWeb(context,title,url);
    }
}
