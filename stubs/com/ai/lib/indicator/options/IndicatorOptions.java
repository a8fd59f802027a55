package com.ai.lib.indicator.options;

/** Stand-in for the page-indicator library's options (not served): sizes, style and page count. */
public class IndicatorOptions {
    public float sliderHeight;
    public float normalSliderWidth;
    public float checkedSliderWidth;
    public float sliderGap;
    public int slideMode;
    public int indicatorStyle;
    public int pageSize;

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderWidth(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }
}
