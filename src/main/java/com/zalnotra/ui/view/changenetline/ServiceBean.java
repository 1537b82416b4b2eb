/*
 * One network line: the service name and the text shown for it.
 */
package com.zalnotra.ui.view.changenetline;

/**
 * 一条线路：服务名与显示名
 */
public class ServiceBean {

    public String serviceName;
    public String stringRes;
}
