package unnamed;

/**
 * The user's account state as last stored: whether the user is VIP. Nothing in the app makes the
 * user VIP.
 */
public class UserInfo {
    private static final String KEY_VIP = "user_vip";
    private boolean vip;

    public UserInfo() {
        // Read once here; isVip keeps that value until refresh is called.
        refresh();
    }

    public boolean isVip() {
        return vip;
    }

    /** Reads the stored state again. */
    public void refresh() {
        vip = PreferenceStore.getBoolean(KEY_VIP, false);
    }
}
