// Stand-in for ML Kit's detection call under its obfuscated name: runs the detector on one image.
package J3

import java.util.concurrent.Callable

class e_2(private val detector: M3.a_2, private val image: I3.a_2) : Callable<Any?> {
    override fun call(): Any? = detector.detect(image)
}
