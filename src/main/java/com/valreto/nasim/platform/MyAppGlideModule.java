/*
 * Extends AppGlideModule without overriding anything, so Glide's defaults apply.
 */
package com.valreto.nasim.platform;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
