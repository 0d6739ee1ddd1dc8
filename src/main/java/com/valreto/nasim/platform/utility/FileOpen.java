/*
 * Opens a file by wrapping it in a FileProvider content URI, guessing its MIME type from the
 * extension and starting an ACTION_VIEW intent with read access granted to the receiving app.
 */
package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a local file in another app that shows its type.
 */
public class FileOpen {

    public static void openFile(Context context, File file) {
        // Throws IllegalArgumentException if the file lies outside the paths the provider is
        // configured to share.
        Uri uri = FileProvider.getUriForFile(context, "com.sibvas.hodhod.provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // Lowercased so that "PDF" and "pdf" map to the same type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the target app open the content URI. NEW_TASK lets a non-activity
        // context start the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no installed app handles the type.
        context.startActivity(intent);
    }
}
