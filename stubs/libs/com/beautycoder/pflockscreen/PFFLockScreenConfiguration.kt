// Stand-in for PFLockScreen's configuration (com.beautycoder, not served): the settings the PIN screen
// takes (PFLockScreenFragment.g). Member names are those the app's code uses: a left button, b next
// button, c/d fingerprint use and auto-show, e title, f mode, g code length, h clear on error,
// i/j error vibration and animation, k new-code validation, l its title; a() builds.
package com.beautycoder.pflockscreen

import android.content.Context

class PFFLockScreenConfiguration(val builder: Builder) {
    class Builder(val context: Context) {
        @JvmField var a: String? = null
        @JvmField var b: String? = null
        @JvmField var c = false
        @JvmField var d = false
        @JvmField var e: String? = null
        @JvmField var f = 0
        @JvmField var g = 4
        @JvmField var h = false
        @JvmField var i = false
        @JvmField var j = false
        @JvmField var k = false
        @JvmField var l: String? = null
        fun a() = PFFLockScreenConfiguration(this)
    }
}
