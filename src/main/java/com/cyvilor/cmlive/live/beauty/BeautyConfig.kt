package com.cyvilor.cmlive.live.beauty

/**
 * The beauty settings of a live room (LiveModel.beautyConfig).
 */
class BeautyConfig
