/*
 * Abstract base for data-bound view models that adds two marker annotations for methods. Both have
 * source retention, so they only document intent and cannot be read at run time.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.databinding.BaseObservable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 封装绑定数据的操作
 */

public abstract class ViewModel extends BaseObservable {
    /**
     * Has no members and is kept only in source, so it has no effect on the compiled code.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD})
    protected @interface BindView {
    }

    /**
     * 注册方法给xml绑定用
     * 方法可以与xml中的clickHandler绑定
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD})
    protected @interface Command {
    }

}
