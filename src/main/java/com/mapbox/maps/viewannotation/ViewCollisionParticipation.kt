/*
 * Stores a view's collision-box flag in its tag under R.id.collisionBox, and reads false when the
 * tag is unset or not a Boolean.
 */
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.maps.MapboxExperimental
import com.mapbox.maps.R

@MapboxExperimental
inline var View.mbxViewAnnotationCollisionBox: Boolean
  get() {
    return (getTag(R.id.collisionBox) as? Boolean) ?: false
  }
  set(value) {
    setTag(R.id.collisionBox, value)
  }
