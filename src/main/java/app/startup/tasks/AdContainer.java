/*
 * Abstract holder bundling a container ViewGroup with its position, padding, width, duration, icon
 * resource and repeat count; subclasses decide isReady.
 */
package app.startup.tasks;

import android.view.ViewGroup;

/**
 * 容器视图及其相关参数的封装
 */
public abstract class AdContainer {

    public abstract boolean isReady();

    public int left;
    public int top;
    public int right;

    public int duration;

    public int iconRes;

    public int paddingLeft;

    public int repeatCount;

    public int width;

    public ViewGroup container;
}
