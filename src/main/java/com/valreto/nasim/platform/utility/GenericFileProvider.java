package com.valreto.nasim.platform.utility;

import android.support.v4.content.FileProvider;

/**
 * Generic FileProvider (extends the support library FileProvider)
 */
public class GenericFileProvider extends FileProvider {
}
