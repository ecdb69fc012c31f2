/*
 * Wraps cached data with the time it was saved.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.model;

import java.io.Serializable;

/**
 * 缓存时的包装
 */
public class BaseCachedData<T> implements Serializable {

    public T data;
    public long updateTimeInMills;// 毫秒为单位
}
