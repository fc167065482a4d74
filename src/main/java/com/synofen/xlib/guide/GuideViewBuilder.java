/*
 * Mutable settings that the Guide returned by create reads directly; each setter returns the
 * builder for chaining.
 */
package com.synofen.xlib.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a guide (the view to highlight, mask alpha, highlight shape, padding,
 * exit animation, components) and builds the Guide.
 */
public class GuideViewBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /**
     * show does nothing while this is null.
     */
    View targetView;
    /**
     * Used as the mask colour's alpha channel, 0 to 255.
     */
    int alpha = 150;
    /** 0 = rectangle, 1 = circle around the target. */
    int highlightStyle;
    /**
     * When true, no hole is cut and the target is dimmed like the rest of the screen.
     */
    boolean overlayTarget;
    /**
     * Pixels added outside the target's bounds on each side when the hole is sized.
     */
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * An animation resource id; -1 removes the mask at once.
     */
    int exitAnimation = -1;
    /**
     * When true, any finger lift on the mask closes the guide.
     */
    boolean autoDismiss = true;
    OnVisibilityChangedListener visibilityListener;
    /**
     * Kept in the order added; each is inflated and placed under the hole when show runs.
     */
    final List<Component> components = new ArrayList<>();

    public GuideViewBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideViewBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideViewBuilder setHighlightStyle(int highlightStyle) {
        this.highlightStyle = highlightStyle;
        return this;
    }

    public GuideViewBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideViewBuilder setPaddingLeft(int padding) {
        this.paddingLeft = padding;
        return this;
    }

    public GuideViewBuilder setPaddingTop(int padding) {
        this.paddingTop = padding;
        return this;
    }

    public GuideViewBuilder setPaddingRight(int padding) {
        this.paddingRight = padding;
        return this;
    }

    public GuideViewBuilder setPaddingBottom(int padding) {
        this.paddingBottom = padding;
        return this;
    }

    public GuideViewBuilder setExitAnimation(int animationId) {
        this.exitAnimation = animationId;
        return this;
    }

    public GuideViewBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideViewBuilder setVisibilityListener(OnVisibilityChangedListener listener) {
        this.visibilityListener = listener;
        return this;
    }

    public GuideViewBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * The Guide keeps this builder rather than a copy, so later setter calls change that guide as
     * well.
     */
    public Guide create() {
        return new Guide(this);
    }
}
