/*
 * Connects Glide's module loading to the app's own module. Every options, registry and manifest
 * call is passed straight on to one CmAppGlideModule, which is made at construction. The request
 * manager factory makes every RequestManager a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cyvilor.cmlive.common.utils.CmAppGlideModule;
import com.cyvilor.cmlive.common.utils.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's {@link CmAppGlideModule}
 * (written by hand: the build runs no annotation processor). Glide loads it by name, and its
 * factory makes Glide.with(...) answer {@link GlideRequests}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CmAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CmAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * Returns an empty set, so no module class is excluded from loading.
     */
    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls build for each lifecycle it manages. Because each RequestManager is made
        // here, a Glide.with(...) result is always a GlideRequests.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
