package com.cyvilor.cmlive.live.helper

import com.cyvilor.cmlive.timepicker.TimePicker

// One picker under two names (the announce screen's and the integral list's)
typealias LiveTimeSelectHelper = TimePicker
