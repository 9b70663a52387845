package unnamed;

import android.content.Context;

/**
 * Stand-in for the app's ad consent (GDPR) helper. Ads never fill here, so there is no consent to ask.
 */
public class GdprDialogHelper {
    public GdprDialogHelper(Context context) {
    }
}
