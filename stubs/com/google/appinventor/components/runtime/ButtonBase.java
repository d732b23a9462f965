// Stand-in for App Inventor's runtime (the host, not served): an android.widget.Button whose click
// dispatches Click.
package com.google.appinventor.components.runtime;

import android.graphics.drawable.GradientDrawable;

/**
 * Setting colour 0 with shape 0 still swaps the native button drawable for a flat grey one here,
 * while App Inventor's ButtonBase restores the original drawable then.
 */
public abstract class ButtonBase extends TextComponent {
    private static final int DEFAULT_BACKGROUND = 0xFFD6D6D6;

    private int backgroundColor;
    private int shape;

    protected ButtonBase(ComponentContainer container) {
        super(container, new android.widget.Button(container.$context()));
        view.setOnClickListener(v -> Click());
    }

    public void Click() {
        EventDispatcher.dispatchEvent(this, "Click");
    }

    /** 0 (App Inventor's default colour) keeps the default grey. */
    public void BackgroundColor(int argb) {
        backgroundColor = argb;
        applyBackground();
    }

    /** 0 default, 1 rounded, 2 rectangular, 3 oval. */
    public void Shape(int shape) {
        this.shape = shape;
        applyBackground();
    }

    public void Enabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    private void applyBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor == 0 ? DEFAULT_BACKGROUND : backgroundColor);
        background.setShape(shape == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        background.setCornerRadius(shape == 1 ? 10 * view.getResources().getDisplayMetrics().density : 0);
        view.setBackground(background);
    }
}
