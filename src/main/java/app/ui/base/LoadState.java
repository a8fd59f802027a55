/*
 * Paging states the footer shows and the scroll listener checks.
 */
package app.ui.base;

/**
 * 分页加载状态
 */
public enum LoadState {
    LOADING,
    NO_DATA,
    NET_ERROR,
    COMPLETE,
    NONE,
}
