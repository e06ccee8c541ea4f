package com.st.gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.IntentUtil;
import com.st.calculator.MainApp;

/**
 * Stand-in for the app maker's privacy-policy SDK (com.st.gdpr, not served by any registry). The
 * policy counts as shown once the user has accepted it in the dialog; the acceptance is kept in
 * SharedPreferences. The policy text and the privacy page's address are string resources
 * (gdpr_policy, gdpr_privacy_url).
 */
public class GdprManager {
    private static final String PREFS = "gdpr";
    private static final String KEY_ACCEPTED = "policy_accepted";

    public static boolean isPolicyShown() {
        return prefs(MainApp.getAppContext()).getBoolean(KEY_ACCEPTED, false);
    }

    public static void showPolicyIfNeeded(final Activity activity) {
        if (isPolicyShown()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.gdpr_title)
                .setMessage(R.string.gdpr_policy)
                .setCancelable(false)
                .setPositiveButton(R.string.gdpr_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(activity).edit().putBoolean(KEY_ACCEPTED, true).apply();
                    }
                })
                .setNeutralButton(R.string.gdpr_read_policy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPrivacyPage(activity);
                    }
                })
                .show();
    }

    public static void openPrivacyPage(Activity activity) {
        IntentUtil.openUrl(activity, activity.getString(R.string.gdpr_privacy_url), false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
