package com.st.skin.manager.base;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the app maker's skin SDK (com.st.skin.manager.base, not served by any registry):
 * the base of the app's skinned screens, a support FragmentActivity. The skin itself is held by
 * unnamed.SkinManager; no skin engine is rebuilt here.
 */
public class SkinFragmentActivity extends FragmentActivity {
    /** Applies the current skin to this screen's views, once they are found. */
    protected void applySkin() {
    }
}
