package kxf.qs.android.http.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; the annotation processor makes GlideApp from it.
 */
@GlideModule
public final class GlideConfig extends AppGlideModule {
}
