// Stand-in for the Component router 1.x (not served here): one registered route: its target Activity and page interceptors.
package com.xiaojinzi.component.bean;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class RouterBean {

    private String desc;
    private Class<? extends Activity> targetClass;
    private List<PageInterceptorBean> pageInterceptors = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Class<? extends Activity> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<? extends Activity> targetClass) {
        this.targetClass = targetClass;
    }

    public List<PageInterceptorBean> getPageInterceptors() {
        return pageInterceptors;
    }

    public void setPageInterceptors(List<PageInterceptorBean> pageInterceptors) {
        this.pageInterceptors = pageInterceptors;
    }
}
