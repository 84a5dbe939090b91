/*
 * Wraps a failed BaseResponse in an exception whose message is the response's msg.
 */
package com.cyvilor.cmlive.common.exception

import com.cyvilor.cmlive.common.bean.BaseResponse

class BusinessException(private val data: BaseResponse<*>) : Exception(data.msg)
