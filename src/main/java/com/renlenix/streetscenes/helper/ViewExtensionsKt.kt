/*
 * Adds View helpers: a click listener that drops clicks arriving too soon after the last accepted
 * one, and show/hide through visibility.
 */
package com.renlenix.streetscenes.helper

import android.view.View

private var lastClickTime = 0L

/**
 * 全局防抖：距上次点击不足 delay 毫秒的点击被忽略（所有 View 共用同一个时间戳）。
 */
fun View.setOnThrottledClickListener(delay: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        dispatchThrottledClick(delay, action, it)
    }
}

private fun dispatchThrottledClick(delay: Long, action: (View) -> Unit, view: View) {
    val now = System.currentTimeMillis()
    // Zero means no click has been accepted yet. With a delay of 500 and the last accepted click
    // at 1000 ms, a click at 1400 is dropped, while one at 1500 runs and becomes the new mark.
    if (getLastClickTime() == 0L || now - getLastClickTime() >= delay) {
        setLastClickTime(now)
        action.invoke(view)
    }
}

fun getLastClickTime(): Long {
    return lastClickTime
}

fun setLastClickTime(timestamp: Long) {
    lastClickTime = timestamp
}

fun View.hide() {
    this.visibility = View.GONE
}
fun View.show() {
    this.visibility = View.VISIBLE
}
