package com.cyvilor.cmlive.common.bean

/**
 * Answer of user/delivery/save; the app reads nothing from it.
 */
class DeliverySaveBean
