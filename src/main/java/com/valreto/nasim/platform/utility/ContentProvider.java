package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.net.Uri;

/**
 * Finds the file behind a gallery content uri.
 */
public class ContentProvider {

    public static String getPath(Context context, Uri uri) {
        return Util.getRealPathFromURI(context, uri);
    }
}
