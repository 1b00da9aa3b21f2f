/*
 * Process-wide mutable flags for refreshing, loading more, and checked state.
 */
package com.dortatia.social.fragment

/**
 * 声明一个单例对象来存储状态标志
 */
object FragmentFlags {
    var refreshing: Boolean = false
    var loadingMore: Boolean = false
    var checked: Boolean = false
}
