// Stand-in for the maker's Glide-fork instance members (GlideBuilder's instance id, Glide.newInstance; not in Glide 4.12): builds a separate Glide through Glide 4.12's own GlideBuilder.build.
package com.bumptech.glide;

import android.content.Context;

public final class GlideInstances {
    private GlideInstances() {}

    /** Glide 4.12 keeps no instance id: the builder is returned unchanged. */
    public static GlideBuilder instanceId(GlideBuilder builder, String instanceId) {
        return builder;
    }

    /** A new Glide from the builder, apart from the Glide.get singleton. */
    public static Glide newInstance(Context context, GlideBuilder builder) {
        return builder.build(context.getApplicationContext());
    }
}
