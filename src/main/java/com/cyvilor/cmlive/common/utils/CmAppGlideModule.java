package com.cyvilor.cmlive.common.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 自定义Glide的功能
 */
@GlideModule
public final class CmAppGlideModule extends AppGlideModule {

}
