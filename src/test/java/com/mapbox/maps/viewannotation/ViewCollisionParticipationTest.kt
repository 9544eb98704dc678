/*
 * Checks the mbxViewAnnotationCollisionBox property on View: true set on one view reads back true,
 * while another view in the same context, never set, reads false.
 */
package com.mapbox.maps.viewannotation

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewCollisionParticipationTest {
    @Test
    fun collisionBoxFlagIsKeptInTheViewTag() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        view.mbxViewAnnotationCollisionBox = true
        assertTrue(view.mbxViewAnnotationCollisionBox)
        assertFalse(View(context).mbxViewAnnotationCollisionBox)
    }
}
