/*
 * Base screen for a presenter-based design: a subclass supplies its layout, presenter and setup
 * hooks, and onCreate runs them in a set order. The presenter is attached to the screen before any
 * setup hook runs and detached in onDestroy. The class also gives subclasses a shared progress
 * dialog, keyboard hiding and trimmed text reading, and logs lifecycle steps under the subclass's
 * simple name.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.utils.AppUtils;

import java.util.List;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView{

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    protected Activity mContext;
    protected Intent intent;
    /**
     * Stays null when the launching intent carries no extras, so subclasses must null-check it.
     */
    protected Bundle bundle;

    /**
     * 获取当前布局ID
     * @return
     */
    protected abstract int getIdContentView();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Public so that other code can reach the presenter; it is null if getPresenter returns null.
     */
    public P presenter;

    /**
     * 获取当前的Presenter对象
     * @return
     */
    protected abstract P getPresenter();

    protected void initListener() { }

    protected void OtherAction() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initView can find its views.
        setContentView(getIdContentView());
        AppUtils.setBarColor(this,getResources().getColor(R.color.bgColor));
        mContext = this;
        intent = mContext.getIntent();
        if (intent != null){
            bundle = intent.getExtras();
        }
        // The presenter is created and attached before initView and initData, so the setup hooks
        // can call it at once.
        presenter = getPresenter();
        attachView();
        initView();
        initData();
        initListener();//绑定一些事件
        OtherAction();//其它操作
    }

    /**
     * 绑定view 逻辑在 presenter 的 attach方法中维护
     */
    protected void attachView(){
        // A null presenter is allowed; attaching is then skipped.
        if (presenter != null)presenter.attach(this);
    }

    /**
     * 解除绑定
     */
    protected void detachView(){
        if (presenter != null)presenter.detach();
    }

    /**
     * 显示进度条
     */
    public void showProDialog() {
        // A new dialog bound to this activity is made before each show, so the shown dialog
        // belongs to the current screen.
        DialogUtils.newProgInstance(mContext);
        DialogUtils.showProgDialog();
    }

    /**
     * 取消进度条
     */
    public void dismissProgDialog() {
        DialogUtils.cancelProgDialog();
    }

    /**
     * 测试界生命周期方法执行情况
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(getActivityTag(), "Activity:" + this + ": onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getActivityTag(), "Activity:" + this + ": onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getActivityTag(), "Activity:" + this + ": onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops the presenter from holding this destroyed
        // activity.
        detachView();
        Log.d(getActivityTag(), "Activity:" + this + ": onDestroy");
    }

    protected String getActivityTag() {
        return this.getClass().getSimpleName();
    }


    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(Context context, List<View> vieList) {
        // A null list does nothing; each view in a non-null list must be attached so its window
        // token is valid.
        if (vieList == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : vieList) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 抽取出通用的获取UI数据的方法
     *
     * @param view
     * @return
     */
    public String getStringByUI(View view) {
        // Text is trimmed, so "  abc " gives "abc"; a null view or any view that is not a TextView
        // gives "".
        if (view instanceof EditText) {
            EditText child = (EditText) view;
            return child.getText().toString().trim();
        } else if (view instanceof TextView) {
            TextView child = (TextView) view;
            return child.getText().toString().trim();
        }
        return "";
    }

}
