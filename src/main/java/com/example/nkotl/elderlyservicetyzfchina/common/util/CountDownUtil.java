package com.example.nkotl.elderlyservicetyzfchina.common.util;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.CountDownBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Describe：倒计时
 */
public class CountDownUtil {

    /**
     * Each instance keeps its own handle; stopCountDown stops only this instance's countdown.
     */
    private Disposable subscribe;

    public interface CountDownListener {
        void countDownListener(CountDownBean countDownBean);
    }

    /**
     * 开始倒计时
     *
     * @param count    需要倒计时多少秒,如果是 1 小时,则此处输入 1*3600
     * @param listener 倒计时回调接口
     */
    public void startCountDown(final long count, final CountDownListener listener) {
        // The first tick fires at once, so the listener gets count + 1 callbacks. For example,
        // count 3 gives 3, 2, 1, 0 over three seconds. A running countdown is stopped first.
        stopCountDown();
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(aLong -> count - aLong)//剩余秒数
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks that arrive after stopCountDown has cleared the handle are dropped
                    // here.
                    if (null == subscribe) return;
                    if (!subscribe.isDisposed() && aLong >= 0) {
                        CountDownBean countDownBean = new CountDownBean();
                        countDownBean.setTime(aLong);
                        listener.countDownListener(countDownBean);
                    }
                    // Reaching 0 ends the stream, so no negative values are produced.
                    if (aLong == 0) stopCountDown();//计时结束，释放资源
                });
    }

    public void stopCountDown() {
        if (null != subscribe) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
            }
            subscribe = null;
        }
    }
}
