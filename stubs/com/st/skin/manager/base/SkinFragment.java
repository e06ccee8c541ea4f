package com.st.skin.manager.base;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the app maker's skin SDK (com.st.skin.manager.base, not served by any registry):
 * the base of the app's skinned pages, a support Fragment. The skin itself is held by
 * unnamed.SkinManager, where the pages register as listeners; no skin engine is rebuilt here.
 */
public class SkinFragment extends Fragment {
    /** Called by the pages in onCreateView before they make their content; nothing to prepare. */
    protected void setupFragment() {
    }
}
