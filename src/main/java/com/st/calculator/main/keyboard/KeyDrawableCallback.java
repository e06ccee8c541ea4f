package com.st.calculator.main.keyboard;

import unnamed.CalculatorView;
import unnamed.SkinManager;

class KeyDrawableCallback implements CalculatorView {
    final KeyItemView view;

    KeyDrawableCallback(KeyItemView view) {
        this.view = view;
    }

    @Override
    public void onSkinChanged() {
        // A key with no drawable clears any existing icon; otherwise the icon is reloaded from the
        // current skin, so a skin change updates it.
        if (this.view.key.drawableId == 0 && this.view.iconView != null) {
            this.view.iconView.setImageDrawable(null);
        }
        if (this.view.key.drawableId != 0) {
            this.view.getIconView().setImageDrawable(SkinManager.getInstance().getDrawable(this.view.key.drawableId));
        }
        // Gradient colors are refreshed on every call, icon or not.
        this.view.updateGradientColors();
    }
}
