// Stand-in for Anko's find: looks up a view of the given type by id in an Activity, as
// UpdateProfileActivity calls it (find<T>(id) and find(id) where a View is expected).
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
