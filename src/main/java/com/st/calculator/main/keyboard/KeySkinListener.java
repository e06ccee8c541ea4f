/*
 * Refreshes a KeyItemView after a skin change. A key whose drawableId is 0 has its icon cleared;
 * any other key reloads its icon from SkinManager. In both cases the gradient colours are then
 * recomputed.
 */
package com.st.calculator.main.keyboard;

import unnamed.SkinChangeListener;
import unnamed.SkinManager;

class KeySkinListener implements SkinChangeListener {
    final KeyItemView view;

    KeySkinListener(KeyItemView view) {
        this.view = view;
    }

    @Override
    public void onSkinChanged() {
        if (this.view.key.drawableId == 0 && this.view.iconView != null) {
            this.view.iconView.setImageDrawable(null);
        }
        if (this.view.key.drawableId != 0) {
            this.view.getIconView().setImageDrawable(SkinManager.getInstance().getDrawable(this.view.key.drawableId));
        }
        this.view.updateGradientColors();
    }
}
