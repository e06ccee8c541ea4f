package com.snail.utilsdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app maker's runtime-permission helper (com.snail.utilsdk.permission, not served
 * by any registry). It asks the system: permissions already granted are reported at once, the
 * others are requested through a headless fragment (tag {@link #TAG}) added to the activity,
 * whose onRequestPermissionsResult reports the answer. A permission group from
 * Manifest.permission_group stands for its permissions (GROUPS). When the system would show a
 * rationale, the RationaleRequester decides first whether to ask. A denied permission for which
 * the system shows no rationale any more is permanently denied.
 */
public class RunTimePermissionUtils {
    public static final String TAG = "RunTimePermissionUtils";
    private static final int REQUEST_CODE = 0x5e;
    /**
     * Only the camera group is expanded in this stub, so any other permission_group name is kept
     * as it is and goes to checkSelfPermission as if it were a permission.
     */
    private static final String[][] GROUPS = {
            {Manifest.permission_group.CAMERA, Manifest.permission.CAMERA},
    };

    public interface PermissionResultListener {
        void onStart();

        void onGranted(List<String> granted);

        void onDenied(List<String> permanentlyDenied, List<String> denied);
    }

    public interface RationaleRequester {
        void requestRationale(RationaleDecision decision);

        interface RationaleDecision {
            void onDecision(boolean proceed);
        }
    }

    private final Context context;
    private List<String> permissions = Collections.emptyList();
    private PermissionResultListener listener;
    private RationaleRequester rationaleRequester;

    private RunTimePermissionUtils(Context context) {
        this.context = context;
    }

    public static RunTimePermissionUtils getInstance(Context context) {
        return new RunTimePermissionUtils(context);
    }

    public static boolean areAllGranted(Context context, String... permissions) {
        for (String permission : expand(permissions)) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public RunTimePermissionUtils permissions(String... permissions) {
        this.permissions = expand(permissions);
        return this;
    }

    public RunTimePermissionUtils setResultListener(PermissionResultListener listener) {
        this.listener = listener;
        return this;
    }

    public RunTimePermissionUtils setRationaleRequester(RationaleRequester rationaleRequester) {
        this.rationaleRequester = rationaleRequester;
        return this;
    }

    public void request() {
        if (listener != null) {
            listener.onStart();
        }
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            report(permissions, missing, missing);
            return;
        }
        if (!(context instanceof Activity)) {
            report(Collections.<String>emptyList(), Collections.<String>emptyList(), missing);
            return;
        }
        final Activity activity = (Activity) context;
        boolean rationale = false;
        for (String permission : missing) {
            rationale |= activity.shouldShowRequestPermissionRationale(permission);
        }
        if (rationale && rationaleRequester != null) {
            rationaleRequester.requestRationale(new RationaleRequester.RationaleDecision() {
                @Override
                public void onDecision(boolean proceed) {
                    if (proceed) {
                        ask(activity, missing);
                    } else {
                        report(Collections.<String>emptyList(), Collections.<String>emptyList(), missing);
                    }
                }
            });
        } else {
            ask(activity, missing);
        }
    }

    private void ask(Activity activity, List<String> missing) {
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void report(List<String> granted, List<String> permanentlyDenied, List<String> denied) {
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted(granted);
        } else {
            listener.onDenied(permanentlyDenied, denied);
        }
    }

    private static List<String> expand(String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            boolean group = false;
            for (String[] entry : GROUPS) {
                if (entry[0].equals(permission)) {
                    result.addAll(Arrays.asList(entry).subList(1, entry.length));
                    group = true;
                }
            }
            if (!group) {
                result.add(permission);
            }
        }
        return result;
    }

    /** Receives the system's answer for one request, reports it and removes itself. */
    public static class RequestFragment extends Fragment {
        RunTimePermissionUtils owner;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (owner == null || requestCode != REQUEST_CODE) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> permanentlyDenied = new ArrayList<>();
            if (grantResults.length == 0) {
                // The request was interrupted: nothing was answered.
                denied.addAll(owner.permissions);
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        permanentlyDenied.add(permissions[i]);
                    }
                }
            }
            if (denied.isEmpty()) {
                granted = owner.permissions;
            }
            owner.report(granted, permanentlyDenied, denied);
        }
    }
}
