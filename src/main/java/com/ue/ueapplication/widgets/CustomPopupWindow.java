/*
 * A PopupWindow whose content view, size, animation style and background are collected by the
 * nested Builder. build() only stores them in the constructor, and the caller must then call
 * setup() to apply them to the window.
 */
package com.ue.ueapplication.widgets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    private View contentView;
    private int width;
    private int height;
    private int animationStyle;
    private Drawable background;

    public CustomPopupWindow(View contentView, int animationStyle, Drawable background, int width, int height) {
        this.contentView = contentView;
        this.animationStyle = animationStyle;
        this.background = background;
        this.width = width;
        this.height = height;
    }

    /**
     * 配置和初始化数据
     */
    public CustomPopupWindow setup() {
        // Without a content view nothing is applied and null is returned, so callers that chain
        // setup() must check for null.
        if (contentView == null)
            return null;
        setContentView(contentView);
        // The Builder has no setter for animationStyle, so built windows pass 0 here, which
        // PopupWindow treats as no animation.
        setAnimationStyle(animationStyle);
        setWidth(width);
        setHeight(height);
        // The window is focusable and outside-touchable, so it takes key events and receives
        // touches outside its area.
        setFocusable(true);
        setBackgroundDrawable(background);
        setOutsideTouchable(true);
        return this;
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        private View contentView;
        /**
         * Width and height default to wrap content unless setWidth2 or setHeight2 is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private Drawable background;

        public Builder() {
            // A default empty ColorDrawable means setup() never passes a null background when
            // setBackground is not called.
            background = new ColorDrawable();
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setWidth2(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight2(int height) {
            this.height = height;
            return this;
        }

        public CustomPopupWindow build() {
            CustomPopupWindow customPopupWindow = new CustomPopupWindow(contentView, animationStyle, background, width, height);
            return customPopupWindow;
        }
    }
}
