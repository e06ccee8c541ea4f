package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the user's mail app on a new message to the given address ("contact us").
 */
public class MailHelper {
    public static void sendMail(Context context, String address) {
        // startActivity throws ActivityNotFoundException when no installed app handles mailto.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
