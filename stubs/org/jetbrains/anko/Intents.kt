/*
 * Stand-in for Anko commons' Context.startActivity: starts activity T with the given pairs as
 * intent extras (String and Int values).
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String? -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra $key: $value")
        }
    }
    startActivity(intent)
}
