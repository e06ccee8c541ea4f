/*
 * Shows a screen with a pay button that starts a subscription purchase of "photo_math_2" through
 * PurchaseManager, and closes once the manager reports an outcome. The activity serves as the
 * manager's context, its click listener and its PayListener. It forwards onActivityResult so the
 * billing flow's result reaches the manager, and disposes the manager in onDestroy. For that
 * product id, success or failure shows a toast and logs an analytics event; any outcome then
 * finishes the activity.
 */
package com.st.calculator.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.ImmersiveUtil;
import com.snail.utilsdk.LogUtil;

import unnamed.Analytics;

public class PayActivity extends Activity implements View.OnClickListener, PurchaseManager.PayListener {
    private FrameLayout rootView;
    private String source;
    private PurchaseManager payManager;
    private Bundle extras;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cp);


        rootView = (FrameLayout) findViewById(R.id.root_view);

        findViewById(R.id.pay).setOnClickListener(this);
        // Passing the activity itself as context matters, since PurchaseManager.launchBuyFlow only
        // starts a purchase when its context is an Activity.
        payManager = new PurchaseManager(this, this);
        source = getIntent().getStringExtra("source");


        ImmersiveUtil.setImmersive(this, true);
        extras = new Bundle();
        // Must run after rootView is assigned above, or the setVisibility call would hit a null
        // field.
        hideRootIfPurchased();
    }

    private void hideRootIfPurchased() {
        String current = getIntent().getStringExtra("product_id");
        // TextUtils.equals copes with a missing extra (null), which leaves the root visible;
        // INVISIBLE keeps the layout's space while hiding it.
        if (TextUtils.equals(current, "photo_math_2")) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay) {
            // With onlyQuery false, an id that is not already owned falls through to the buy flow
            // instead of being reported as a failure.
            payManager.startPurchase("photo_math_2", "subs", false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001, the one used by PurchaseManager.launchBuyFlow, is acted on;
        // other codes are dropped by the manager.
        payManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // After destroy the manager's callbacks return early because its helper and context are
        // null, so no listener call can reach a destroyed activity.
        payManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onPaySuccess(int type, String productId) {
        if (LogUtil.isDebug()) {
            LogUtil.log("onPaySuccess" + productId);
        }
        if (TextUtils.equals("photo_math_2", productId)) {
            Toast.makeText(this, R.string.sub_sec, Toast.LENGTH_SHORT).show();
            Analytics.logSubSuccess();

        }
        // Runs for every product id and every type code, so any reported result closes the screen.
        finish();
    }

    @Override
    public void onPayFail(int type, String productId) {
        if (LogUtil.isDebug()) {
            LogUtil.log("onPayFail" + productId);
        }
        if (TextUtils.equals("photo_math_2", productId)) {
            Toast.makeText(this, R.string.sub_fail, Toast.LENGTH_SHORT).show();
            Analytics.logSubFail();
        }
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus change, since immersive mode is set here from the current focus
        // state.
        ImmersiveUtil.setImmersive(this, hasFocus);
    }
}
