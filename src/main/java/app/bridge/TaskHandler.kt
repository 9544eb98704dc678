/*
 * Implements many unrelated single-method interfaces, and the kind given at construction decides
 * which branch each entry point takes. Rows of type q are mapped to L_2 results, exceptions go to
 * one of three handlers, and camera requests get a freshly sized SurfaceTexture. onMethodCall
 * serves two channels: a messaging channel for token fetch, initial message and token deletion,
 * and a frame channel for kind 12 that validates image bytes before its probe or jpeg path. Token,
 * deletion and probe answers arrive later through listeners on tasks, not as return values.
 */
package app.bridge

import B.g2_2
import H.Q0_2
import H.y0
import I1.J_2
import I1.K_2
import I1.L_2
import I1.i_2
import L2.k3_2
import L2.n3_2
import Q1.q
import U2.f_2
import U2.m_2
import app.integrity.FaceResultHandler
import app.integrity.ImageConverter
import app.integrity.IntegrityCallback
import app.integrity.LocationResultCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.Surface
import app.camera.config.CameraHost
import app.camera.config.CameraMetadataConfig
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.GoogleDeviceLocationProvider
import com.mapbox.common.module.MapboxHttpClient
import com.mapbox.common.module.StreamingDataReader
import com.mapbox.common.module.cronet.LazyEngine
import com.mapbox.common.module.okhttp.NetworkUsageListener
import com.ralmevik.app.MainActivity
import g3.s_2
import java.nio.ByteBuffer
import platform.MethodCallData
import platform.MethodCallHandler
import platform.MethodResult
import reply.ResultChannel
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.EventListener
import r0.j_2

/**
 * Several small callbacks in one class; [kind] selects which behaviour each entry point uses.
 */
class TaskHandler(val kind: Int) :
    g3.e_2<Any>,
    o.a_2<Any?, Any?>,
    j_2<Any>,
    y0,
    MethodCallHandler,
    ObjectConstructor<Any>,
    f_2,
    Expected.Transformer<String, Any?>,
    Expected.Action<String>,
    EventListener.Factory {
    /**
     * The extra argument is ignored and only kind is kept.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    /**
     * Both arguments are ignored and kind is fixed at 1, so this object takes the default or
     * non-special branch of every kind check below.
     */
    constructor(host: CameraHost, extra: A5.g_2) : this(1)

    /**
     * setDefaultBufferSize runs before the Surface wraps the texture, so buffers produced through
     * it take request.b's width and height. The texture is also detached from its GL context
     * before request.a receives the surface and a T.c_2 built from both objects.
     */
    override fun a(request: Q0_2) {
        val surfaceTexture = SurfaceTexture(0).apply {
            setDefaultBufferSize(request.b.width, request.b.height)
            detachFromGLContext()
        }
        val surface = Surface(surfaceTexture)
        request.a(surface, n3_2.a(), T.c_2(surface, 0, surfaceTexture))
    }

    /**
     * Kind 5 casts the input and always returns null. Every other kind maps a nullable list of q
     * rows to L_2 values: a null list gives null and an empty list gives an empty list.
     */
    override fun apply_2(t: Any?): Any? {
        if (kind != 5) {
            val data = t as List<q>?
            return data?.map { row ->
                val progressList = row.q
                val state = row.b
                // Only the first progress entry is used; an empty list falls back to i_2.b.
                val progress = if (progressList.isNotEmpty()) progressList[0] as i_2 else i_2.b
                // row.a must be a well-formed UUID string, otherwise UUID.fromString throws
                // IllegalArgumentException and the whole mapping fails.
                val id = UUID.fromString(row.a)
                // Copying row.p into a new HashSet drops duplicate tags.
                val tags = HashSet(row.p)
                val outputData = row.c
                val runAttemptCount = row.h
                val generation = row.m
                val requiredNetworkType = row.g
                // A zero row.e gives null periodicity. A nonzero value, such as row.e = 900000
                // with row.f = 300000, gives J_2(900000, 300000).
                val periodicity = if (row.e != 0L) J_2(row.e, row.f) else null
                // Only enqueued rows get a start time from k3_2.a. Inside this branch its first
                // argument reduces to runAttemptCount > 0, and its seventh is true exactly when
                // row.e is nonzero.
                val calculatedPeriodStartTime = if (state == K_2.ENQUEUED) {
                    k3_2.a(
                        state == K_2.ENQUEUED && runAttemptCount > 0,
                        runAttemptCount,
                        row.i,
                        row.j,
                        row.k,
                        row.l,
                        row.e != 0L,
                        row.d,
                        row.f,
                        row.e,
                        row.n
                    )
                } else {
                    // Rows in any other state get Long.MAX_VALUE instead of a computed time.
                    Long.MAX_VALUE
                }
                L_2(
                    id,
                    state,
                    tags,
                    outputData,
                    progress,
                    runAttemptCount,
                    generation,
                    requiredNetworkType,
                    row.d,
                    periodicity,
                    calculatedPeriodStartTime,
                    row.o
                )
            }
        } else {
            val parsedData = t as List<*>?
            return null
        }
    }

    /**
     * Kinds 24 and 25 go to two different GoogleDeviceLocationProvider handlers; every other kind,
     * including 1, goes to LazyEngine.b.
     */
    override fun u(e: Exception) {
        when (kind) {
            24 -> GoogleDeviceLocationProvider.b(e)
            25 -> GoogleDeviceLocationProvider.f(e)
            else -> LazyEngine.b(e)
        }
    }

    @Throws(Exception::class)
    fun createDetector(context: Context, options: N3.f_2): O3.a_2 {
        if (kind != 8) {
            return O3.c_2(context, options)
        } else {
            return CameraMetadataConfig(context, options)
        }
    }

    override fun j(container: g2_2): Any {
        // Gathers the ComponentEntry items that container.d returns for the key built from
        // ComponentEntry's class, then pairs them with the shared registry.
        val entries = container.d(s_2.a(ComponentEntry::class.java))
        // Lazily created shared registry, guarded by double-checked locking
        val registry = CameraBackendConfig.c ?: synchronized(CameraBackendConfig::class.java) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating and storing its own registry.
            CameraBackendConfig.c ?: CameraBackendConfig(0).also { CameraBackendConfig.c = it }
        }
        return ComponentAggregate(entries, registry)
    }

    override fun construct(): Any {
        // Kinds 15 through 22 each pick their own ConstructorConstructor factory, and any other
        // kind falls back to t().
        return when (kind) {
            15 -> ConstructorConstructor.p()
            16 -> ConstructorConstructor.c()
            17 -> ConstructorConstructor.j()
            18 -> ConstructorConstructor.a()
            19 -> ConstructorConstructor.h()
            20 -> ConstructorConstructor.b()
            21 -> ConstructorConstructor.l()
            22 -> ConstructorConstructor.r()
            else -> ConstructorConstructor.t()
        }
    }

    /**
     * The string, null included, goes straight to MapboxHttpClient.d, and its result is returned
     * unchanged.
     */
    override fun invoke(p1: String?): Any? {
        return MapboxHttpClient.d(p1)
    }

    override fun run(value: String?) {
        StreamingDataReader.a(value)
    }

    /**
     * Kind 12 serves the frame channel. Every other kind serves the messaging channel, where
     * call.method is the method name and each branch answers through result cast to ResultChannel.
     */
    override fun onMethodCall(call: MethodCallData, result: MethodResult) {
        if (kind != 12) {
            when (call.method) {
                "token" -> {
                    // An exception thrown while setting up the request is answered with
                    // success(null) rather than an error; failures after setup reach the failure
                    // listener instead.
                    try {
                        val messaging = synchronized(FirebaseMessaging::class.java) {
                            FirebaseMessaging.getInstance(d3.g_2.b())
                        }
                        val source = TaskCompletionSource<Any?>()
                        // y3.m_2 runs on messaging.f, and the channel gets its answer only when
                        // source.task succeeds or fails. Both listeners run on m_2.a.
                        messaging.f.execute(y3.m_2(messaging, source, 0))
                        val task = source.task
                        val tokenCallback = IntegrityCallback(result as ResultChannel, 2)
                        val action = E4.a_2(13, tokenCallback)
                        val executor = m_2.a
                        task.addOnSuccessListener(executor, action)
                        task.addOnFailureListener(executor, LocationResultCallback(result, 1))
                    } catch (e: Exception) {
                        (result as ResultChannel).success(null)
                    }
                }
                "initial" -> {
                    (result as ResultChannel).success(MainActivity.initialMessage)
                    // Clearing the message after reading it makes it one-shot: a second "initial"
                    // call answers null.
                    MainActivity.initialMessage = null
                }
                "deleteToken" -> {
                    try {
                        val messaging = synchronized(FirebaseMessaging::class.java) {
                            FirebaseMessaging.getInstance(d3.g_2.b())
                        }
                        // When messaging.e() is null, no work is started and Tasks.forResult(null)
                        // supplies the task. Otherwise y3.m_2 runs on a new single-thread executor
                        // named Firebase-Messaging-Network-Io, which is created on each such call.
                        val task: Task<Any?> = if (messaging.e() == null) {
                            Tasks.forResult(null)
                        } else {
                            val source = TaskCompletionSource<Any?>()
                            Executors.newSingleThreadExecutor(C2.a_2("Firebase-Messaging-Network-Io"))
                                .execute(y3.m_2(messaging, source, 1))
                            source.task
                        }
                        // Whichever task was chosen, its completion answers the channel through
                        // LocationResultCallback.
                        task.addOnCompleteListener(LocationResultCallback(result as ResultChannel, 2))
                    } catch (e: Exception) {
                        (result as ResultChannel).success(null)
                    }
                }
                else -> {
                    (result as ResultChannel).notImplemented()
                }
            }
        } else {
            // A missing width or height defaults to 0 and a missing rotation to 270. A null byte
            // array, or a width or height of 0 or below, gets bad_frame before the method name is
            // checked, so even an unknown method without a frame gets bad_frame.
            val bytes = call.argument<Any>("bytes") as ByteArray?
            val w = call.argument<Any>("width") as Int? ?: 0
            val h = call.argument<Any>("height") as Int? ?: 0
            val rot = call.argument<Any>("rotation") as Int? ?: 270
            val mode = call.method
            if (bytes == null || w <= 0 || h <= 0) {
                (result as ResultChannel).error("bad_frame", "No frame", null)
            } else if (mode == "probe") {
                // t0 is read before the input is built and is passed to I3.a_2.a together with
                // height, width, byte count and rotation.
                val t0 = SystemClock.elapsedRealtime()
                val input = I3.a_2(w, h, ByteBuffer.wrap(bytes), rot)
                I3.a_2.a(2, t0, h, w, bytes.size, rot)
                val detector = ImageConverter.faceDetector.value as M3.a_2
                // The closed check and the submit run as one step under the detector's lock. A closed
                // detector, or an input.b or input.c below 32 (the width and height rule in the
                // message), yields a failed task instead of a thrown exception.
                val task: Task<Any?> = synchronized(detector) {
                    if (detector.a.get()) {
                        Tasks.forException(C3.a_2("This detector is already closed!", 14))
                    } else if (input.b >= 32 && input.c >= 32) {
                        detector.b.b(detector.d, J3.e_2(detector, input), detector.c.b)
                    } else {
                        Tasks.forException(C3.a_2("InputImage width and height should be at least 32!", 3))
                    }
                }
                val channelResult = result as ResultChannel
                // The success handler gets the rotation, width and height. Failures go to
                // LocationResultCallback through the listener overload that takes no executor.
                val action = E4.a_2(9, FaceResultHandler(channelResult, rot, w, h))
                task.addOnSuccessListener(m_2.a, action)
                task.addOnFailureListener(LocationResultCallback(channelResult, 0))
            } else if (mode == "jpeg") {
                // The jpeg frame is queued as a JpegTask on ImageConverter.executor, and this call
                // returns without waiting for it.
                ImageConverter.executor.execute(JpegTask(bytes, w, h, rot, result as ResultChannel))
            } else {
                (result as ResultChannel).notImplemented()
            }
        }
    }

    /**
     * Passes the call to NetworkUsageListener.a and returns its result.
     */
    override fun create(call: Call): EventListener {
        return NetworkUsageListener.a(call)
    }

    /**
     * Rejects the completer at once with an IllegalStateException and returns a fixed description
     * string, so no value is ever set on the completer.
     */
    override fun n(completer: r0.i_2<Any>): Any {
        completer.d(
            IllegalStateException("Expedited WorkRequests require a ListenableWorker to " +
                        "provide an implementation for" +
                        "`getForegroundInfoAsync()`"
            )
        )

        return "default failing getForegroundInfoAsync"
    }
}
