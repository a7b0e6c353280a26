/*
 * Opens a URL in whichever app handles ACTION_VIEW, from any context.
 */
package com.syvetor.basis.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {

    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate, so a malformed string only finds no handler and is ignored
        // below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing handles the url
        }
    }
}
