package com.example.nkotl.elderlyservicetyzfchina.common.bean;

/**
 * One tick of CountDownUtil: the seconds left.
 */
public class CountDownBean {

    /**
     * Seconds, not milliseconds.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
