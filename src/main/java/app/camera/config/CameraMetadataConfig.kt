/*
 * Camera metadata settings of a given kind; CameraXConfig builds kind 0. It is also the detector
 * that TaskHandler's kind 8 builds from a context and options.
 */
package app.camera.config

import android.content.Context

class CameraMetadataConfig(val kind: Int) : O3.a_2 {
    constructor(context: Context, options: N3.f_2) : this(0)
}
