/*
 * Routes many unrelated callback interfaces through one class. An integer kind picks the branch in
 * methods that several kinds share, and the target field holds the object each branch casts and
 * calls. Each method casts target to the type it expects, so calling a method on an instance whose
 * target has a different type throws ClassCastException. Secondary constructors fix the kind and
 * build the target. Many methods only forward to a message dispatcher, location client, method
 * result, recorder or task source. The image path runs processImage, which picks buildJpegImage or
 * convertYuvToJpeg by frame format and closes the source frame either way.
 */
package app.dispatch

import android.content.ClipDescription
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Size
import android.util.SparseIntArray
import android.widget.TextView

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk

import atomic.AtomicState
import binding.ReleaseCallback
import binding.ServiceCallback
import callbacks.PendingResult
import camera.ConfigBuilder
import camera.MutableOptions
import camera.OptionsSnapshot
import camera.QuirkSet
import camera.UseCaseOptions
import camera.CaptureType
import capture.CaptureException
import capture.CloseableResource
import capture.ImageFrame
import channels.MessageBus
import channels.MessageHandler
import reply.ResultChannel
import channels.QueueOptions
import platform.ReplyCallback
import checks.StateChecks
import concurrent.CompleterResolver
import concurrent.FutureCompleter
import detection.DetectionTask
import emoji.MetadataLoader
import emoji.NamedThreadFactory
import emojiload.LoaderRunnable
import engine.MessageDispatcher
import executors.BackgroundExecutor
import exif.ExifData
import exifio.ExifReader
import faceoptions.FaceEvent
import faceoptions.FaceOptionsBuilder
import futures.ChainedFuture
import futures.CombinedFuture
import futures.ResultCallback
import holders.MultiValueHolder
import imageproc.PacketInput
import imageutil.EncodeFailedException
import inputcontent.ContentInfoApi25
import jpeg.JpegQuirkHolder
import listeners.FailureCallback
import listeners.MessageTarget
import locationclient.LocationClientImpl
import locationupdates.AvailabilityListener
import locationupdates.LocationRequestData
import pairs.ValueBundle
import processing.ImagePacket
import queues.TaskQueue
import quirks.DeviceQuirkRegistry
import recording.VideoRecorder
import service.RemoteService
import service.RemoteServiceProxy
import service.VersionLookup
import session.CaptureSession
import streamsharing.SharedStream
import streamsharing.SharedStreamConfig
import support.Handlers
import support.JpegEncoder
import support.LoadCallback
import support.LogHelper
import support.StateHolders
import sync.CallbackRegistry
import targets.TargetOptions
import tasks.CompletionSource
import tasks.RemoteInvocation
import tasks.TaskSource
import textwatch.TextViewHelper

import com.google.android.gms.internal.mlkit_vision_face_bundled.E7
import com.google.android.gms.internal.mlkit_vision_face_bundled.P4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Q4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.R4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.S4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.T4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.U4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l5
import com.google.android.gms.internal.mlkit_vision_face_bundled.m5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y7
import com.google.android.gms.location.LocationAvailability

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements several unrelated callback interfaces; [kind] selects the behaviour
 * and [target] holds the wrapped object.
 */
class MultiTypeDispatcher(@JvmField val kind: Int, @JvmField var target: Any?) : ResultCallback, ReleaseCallback,
    ServiceCallback, RemoteInvocation, FailureCallback, MetadataLoader, CompleterResolver, ConfigBuilder,
    com.dexterous.flutterlocalnotifications.i_2, MessageBus {

    /**
     * Builds the target from the kind alone: kind 10 gets a counter starting at 0, 18 a fresh
     * completion source, 20 the registered large-JPEG quirk or null, 22 nothing, 29 an empty
     * sparse array, and every other kind a handler on the main looper.
     */
    constructor(kind: Int) : this(
        kind = kind,
        target = when (kind) {
            10 -> AtomicInteger(0)
            18 -> CompletionSource()
            // The lookup may give null when the quirk is not registered, and findJpegEnd treats a
            // null quirk as keeping the whole array.
            20 -> DeviceQuirkRegistry.quirks.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            22 -> null
            29 -> SparseIntArray()
            else -> Handlers.create(Looper.getMainLooper())
        },
    )

    /**
     * Kind 11 wraps the quirk set so that buildJpegImage can read its metadata quirk from the
     * holder.
     */
    constructor(quirkSet: QuirkSet) : this(
        kind = 11,
        target = JpegQuirkHolder(quirkSet),
    )

    /**
     * Validates and completes stream-sharing options in place before they are stored. Because of
     * this, getCamera and createSession later see a target class, capture type and name already
     * set.
     */
    constructor(options: MutableOptions) : this(
        kind = 24,
        target = options,
    ) {
        val targetClassOption = TargetOptions.TARGET_CLASS
        val class_ = options.retrieve(targetClassOption, null) as Class<*>?
        if (class_ != null && class_ != SharedStream::class.java) {
            // A caller-set target class other than SharedStream is rejected here rather than
            // replaced.
            throw IllegalArgumentException("Invalid target class configuration for $this: $class_")
        }
        options.insert(UseCaseOptions.CAPTURE_TYPE, CaptureType.STREAM_SHARING)
        options.insert(targetClassOption, SharedStream::class.java)
        val targetNameOption = TargetOptions.TARGET_NAME
        // A name already present is kept. A missing one gets SharedStream's canonical name, a
        // hyphen and a random UUID, so two instances built this way get different names.
        if (options.retrieve(targetNameOption, null) == null) {
            options.insert(
                targetNameOption,
                SharedStream::class.java.canonicalName + "-" + UUID.randomUUID(),
            )
        }
    }

    constructor(autoSession: CaptureSession) : this(
        kind = 3,
        target = CopyOnWriteArrayList<Any?>(),
    ) {
        HashMap<Any?, Any?>()
    }

    constructor(concurrentSequencer: ConcurrentSequencer) : this(
        kind = 0,
        target = StateHolders.create(CreationState.PENDING),
    )

    constructor(textView: TextView) : this(
        kind = 15,
        target = TextViewHelper(textView),
    )

    /**
     * On API 25 and above the content goes into the platform-backed holder. Below that, a generic
     * three-value holder tagged 5 keeps the same URI, description and extra URI.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, extra: Uri) : this(
        kind = 5,
        target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ContentInfoApi25(uri, clipDescription, extra)
        } else {
            MultiValueHolder(uri, clipDescription, extra, 5)
        },
    )

    /**
     * Only the application context is kept, so an activity passed in is not held by this object.
     */
    constructor(context: Context) : this(
        kind = 14,
        target = context.applicationContext,
    )

    /**
     * The MessageBus methods all forward to the MessageDispatcher in target. send and sendOnQueue
     * differ only in that send passes a null queue.
     */
    override fun sendOnQueue(message: String?, reply: MessageHandler?, queue: TaskQueue?) {
        val `object` = target as MessageDispatcher
        `object`.attachHandler(message, reply, queue)
    }

    /**
     * The first argument is the location client and the second the task source. Target supplies
     * the request data, so one instance issues the same request each time it is invoked.
     */
    override fun accept(locationClient: Any?, taskSource: Any?) {
        val callback = taskSource as TaskSource?
        val client = locationClient as LocationClientImpl
        client.requestUpdates(target as LocationRequestData?, callback)
    }

    /**
     * Kind 4 ignores the result. Kind 13 passes a string through the holder's pending result to
     * its sink. Any other kind treats the result as the list of finished encodings and finalizes
     * the recording with the error code and cause the recorder had already stored.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            4 -> {
                result as Void?
            }

            13 -> {
                val relaunchDecision = result as String?
                val container = target as MultiValueHolder
                val deferredResult = container.deferred as PendingResult
                (deferredResult.sink as MessageTarget).deliver(relaunchDecision)
            }

            else -> {
                result as List<*>?
                LogHelper.debug("Recorder", "Encodings end successfully.")
                val recorder = target as VideoRecorder
                recorder.finalizeRecording(recorder.pendingErrorCode, recorder.pendingErrorCause)
            }
        }
    }

    /**
     * Works like sendData but with no reply callback, so any answer from the dispatcher is
     * dropped.
     */
    override fun onData(methodName: String?, args: ByteBuffer?) {
        val caller = target as MessageDispatcher
        caller.dispatch(methodName, args, null)
    }

    override fun release() {
        when (kind) {
            // Sends transaction code 2 as a one-way binder call (flag 1), so the call does not
            // wait on the remote side. The parcel is recycled in finally whether or not transact
            // throws.
            9 -> {
                val service = target as RemoteService
                try {
                    val proxy = service as RemoteServiceProxy
                    val data = proxy.obtainData()
                    try {
                        proxy.remote.transact(2, data, null, 1)
                    } finally {
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    // A failed one-way call is ignored.
                }
            }

            else -> {
                // Every kind other than 9 treats target as a task source and finishes its task.
                val source = target as TaskSource
                source.task.finish()
            }
        }
    }

    /**
     * Kind 4 only closes the held resource. Other kinds require an active recording. Unless it has
     * stopped, they finalize it with code 8 when the recorder has no audio source and 6 when it
     * has one, passing the error on as the cause.
     */
    override fun onError(error: Throwable?) {
        when (kind) {
            4 -> {
                val holder = target as CloseableResource
                holder.close()
            }

            else -> {
                val recorder = target as VideoRecorder
                StateChecks.check("In-progress recording shouldn't be null", recorder.activeRecording != null)
                // An error that arrives after the recording is marked stopped changes nothing.
                if (!recorder.activeRecording.stopped) {
                    LogHelper.debug(
                        "Recorder",
                        "Encodings end with error: $error",
                    )
                    val errorCode = if (recorder.audioSource == null) {
                        8
                    } else {
                        6
                    }
                    recorder.finalizeRecording(errorCode, error)
                }
            }
        }
    }

    override fun getCamera(): MutableOptions? {
        val vars = target as MutableOptions?
        return vars
    }

    /**
     * The listener comes in as the argument and the availability is the stored target, so every
     * listener given receives the same value.
     */
    override fun notifyLocationAvailability(payload: Any?) {
        val object_ = payload as AvailabilityListener
        object_.onLocationAvailability(target as LocationAvailability?)
    }

    override fun createCall(request: QueueOptions?): TaskQueue {
        val `object` = target as MessageDispatcher
        return `object`.makeQueue(request)
    }

    /**
     * Builds the config from the same options object that getCamera returns.
     */
    override fun createSession(): UseCaseOptions {
        val records = target as MutableOptions?
        return SharedStreamConfig(OptionsSnapshot.from(records))
    }

    /**
     * Sends the exception to the pending result stored in the holder. Kind 13's onResult uses that
     * same holder for the success path.
     */
    override fun fail(e: Exception?) {
        val observer = target as MultiValueHolder
        val callback = observer.deferred as PendingResult
        callback.fail(e)
    }

    override fun initialize(context: LoadCallback?) {
        // At most one loader thread exists (core 0, max 1). The unbounded deque queues extra tasks
        // instead of rejecting them, and with core timeout allowed the thread ends after 15 idle
        // seconds.
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val executor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            threadFactory,
        )
        executor.allowCoreThreadTimeOut(true)
        // The runnable receives this instance, the load callback and the executor itself.
        executor.execute(LoaderRunnable(this, context, executor, 5))
    }

    /**
     * Replies on the channel with the error code permissionRequestInProgress and no details. r
     * sends a success value to the same kind of target.
     */
    override fun l() {
        val context = target as ResultChannel
        context.error("permissionRequestInProgress", "Another permission request is already in progress", null)
    }

    override fun sendData(methodName: String?, args: ByteBuffer?, onResult: ReplyCallback?) {
        val marker = target as MessageDispatcher
        marker.dispatch(methodName, args, onResult)
    }

    /**
     * Stores the completer once; a second call fails the state check before the field is touched.
     * Kind 16 puts the chained future in the returned label, and every other kind puts this
     * dispatcher in a "ListFuture[...]" label.
     */
    override fun setResult(completer: FutureCompleter?): Any? {
        when (kind) {
            16 -> {
                val triggerId = target as ChainedFuture
                StateChecks.check("The result can only set once!", triggerId.completer == null)
                triggerId.completer = completer
                return "FutureChain[" + triggerId + "]"
            }

            else -> {
                val reference = target as CombinedFuture
                StateChecks.check("The result can only set once!", reference.completer == null)
                reference.completer = completer
                return "ListFuture[" + this + "]"
            }
        }
    }

    override fun send(message: String?, reply: MessageHandler?) {
        val `object` = target as MessageDispatcher
        `object`.attachHandler(message, reply, null)
    }

    /**
     * The frame is closed on both paths: on failure before the exception is rethrown, and on
     * success after the packet is built. buildJpegImage copies the bytes into a new array before
     * this close.
     */
    fun processImage(elementType: Any?): Any {
        elementType as PacketInput
        val packet = elementType.packet
        val frame: Any?
        val image: ImagePacket
        try {
            val format = packet.format
            frame = packet.data
            image = when (format) {
                // Formats 0x100 and 0x1005 keep their own format number in the packet. 0x23 is
                // re-encoded and reported as format 256.
                ImageFormat.JPEG, ImageFormat.JPEG_R -> buildJpegImage(elementType, format)
                ImageFormat.YUV_420_888 -> convertYuvToJpeg(elementType)
                else -> throw IllegalArgumentException("Unexpected format: $format")
            }
        } catch (e: Throwable) {
            (packet.data as ImageFrame).close()
            throw e
        }
        (frame as ImageFrame).close()
        return image
    }

    suspend fun resumeCoroutine() {
        // Fails before the state is ever moved from PENDING to CREATING.
        throw NullPointerException()
    }

    override fun r(enabled: Boolean) {
        val context = target as ResultChannel
        context.success(enabled)
    }

    fun isEnabled() {
        // Completes the held task with a null result. Kind 18 builds a fresh CompletionSource for
        // this.
        val key = target as CompletionSource
        key.task.setResult(null)
    }

    fun findJpegEnd(data: ByteArray): Int {
        // Returns the full length unless a quirk object is present and at least one of these
        // holds: the device is a listed Samsung model, e() returns true, or the array exceeds
        // 10,000,000 bytes. Only then is the array scanned.
        val value = target as LargeJpegImageQuirk?
        if (value == null || !("Samsung".equals(
                Build.BRAND,
                ignoreCase = true,
            ) && LargeJpegImageQuirk.a.contains(
                Build.MODEL.uppercase(
                    Locale.US,
                ),
            )) &&
            !LargeJpegImageQuirk.e() && data.size <= 10000000
        ) {
            return data.size
        }
        // Walks the JPEG segments up to the start of scan, then looks for the end-of-image marker.
        var i = 2
        // end stays -1 when no end marker follows the start of scan, and then the full length is
        // returned.
        var end = -1
        // Each pass needs four bytes for a marker and its two-byte big-endian length. A byte other
        // than 0xFF at i stops the walk.
        while (i + 4 <= data.size && data[i] == (-1).toByte()) {
            var i3 = i + 2
            // Example: bytes 0x00 0x10 give length 16, so a segment at i = 2 moves i to 20. The
            // length counts its own two bytes but not the marker, hence the + 2.
            val length = ((data[i3].toInt() and 0xff) shl 8) or (data[i + 3].toInt() and 0xff)
            if (data[i + 1] == (-38).toByte()) {
                while (i3 + 2 <= data.size) {
                    // The result points just past the two-byte end marker, so trailing bytes are
                    // cut off. Example: a marker at index 5000 returns 5002.
                    if (data[i3] == (-1).toByte() && data[i3 + 1] == (-39).toByte()) {
                        end = i3 + 2
                        break
                    }
                    i3++
                }
                break
            }
            i += length + 2
        }
        if (end != -1) {
            return end
        }
        return data.size
    }

    /**
     * Persistent entries are never removed. Others are removed under the list's own lock, matched
     * by equals.
     */
    fun removeCallback(callback: ListenerEntry) {
        if (!callback.persistent) {
            val setting = target as CallbackRegistry
            @Suppress("UNCHECKED_CAST")
            val callbacks = setting.callbacks as ArrayList<Any?>
            synchronized(callbacks) { callbacks.remove(callback) }
        }
    }

    fun buildJpegImage(elementType: PacketInput, format: Int): ImagePacket {
        var jpegBytes: ByteArray
        val imageElement = elementType.packet
        val quirkHolder = target as JpegQuirkHolder
        val frame = imageElement.data as ImageFrame
        // Without the metadata quirk the whole buffer is copied unchanged; with it the bytes may
        // be trimmed.
        val fullJpegMetadataQuirk = quirkHolder.metadataQuirk as IncorrectJpegMetadataQuirk?
        var start = 0
        if (fullJpegMetadataQuirk != null) {
            val buffer = frame.planes()[0].buffer()
            val capacity = buffer.capacity()
            jpegBytes = ByteArray(capacity)
            buffer.rewind()
            buffer[jpegBytes]
            var searchIndex = 2
            // location walks the segment chain, and searchIndex is a separate cursor used only if
            // the chain breaks.
            var location = 2
            // Skips the segments before the start of scan; otherwise looks for the start-of-image marker.
            while (true) {
                var markerByte: Byte = 0
                // Reaching the start of scan through a valid chain leaves start at 0. The copy
                // below then keeps bytes 0 up to the buffer limit.
                if (location + 4 <= capacity && jpegBytes[location].also { markerByte = it } == (-1).toByte()) {
                    if (markerByte != (-1).toByte() || jpegBytes[location + 1] != (-38).toByte()) {
                        location += (((jpegBytes[location + 2].toInt() and 0xff) shl 8) or
                            (jpegBytes[location + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // When the chain breaks (fewer than four bytes left or a non-0xFF byte), the
                    // loop scans from index 2 for a start-of-image marker. If it finds one, only
                    // the bytes from there are kept. If it finds none, start becomes -1 and the
                    // full copied array is kept.
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            start = -1
                            break
                        }
                        if (jpegBytes[searchIndex] == (-1).toByte() && jpegBytes[next] == (-40).toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // The copy ends at the limit, dropping any bytes between limit and capacity.
                jpegBytes = Arrays.copyOfRange(
                    jpegBytes,
                    start,
                    buffer.limit(),
                )
                break
            }
        } else {
            val imagesBuffer = frame.planes()[0].buffer()
            // The array is sized by capacity, not limit, so bytes past the limit are included.
            jpegBytes = ByteArray(imagesBuffer.capacity())
            imagesBuffer.rewind()
            imagesBuffer[jpegBytes]
        }
        val exif = imageElement.exif
        // Exif must be present; a null fails here before any packet is made.
        Objects.requireNonNull(exif)
        // Everything except the bytes and the format is taken unchanged from the input packet.
        return ImagePacket(
            jpegBytes,
            exif,
            format,
            imageElement.size,
            imageElement.cropRect,
            imageElement.rotationDegrees,
            imageElement.sensorToBufferTransform,
            imageElement.captureResult,
        )
    }

    /**
     * Sets CREATED atomically whatever the prior state was, and throws only if that prior state
     * was CREATING.
     */
    fun markCreated() {
        val state = target as AtomicState
        val created = CreationState.CREATED
        if (AtomicState.updater.getAndSet(state, created) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * Each of options.c, b, d and a equal to 2 turns on the fuller mode: all classifications, all
     * landmarks, all contours, accurate performance. Any other value picks the lighter mode.
     */
    fun detectFaces(options: E7, factories: m5_2, outputs: l5) {
        val builder = FaceOptionsBuilder()
        if (options.c == 2) {
            builder.classificationMode = Q4_2.ALL_CLASSIFICATIONS
        } else {
            builder.classificationMode = Q4_2.NO_CLASSIFICATIONS
        }
        if (options.b == 2) {
            builder.landmarkMode = S4_2.ALL_LANDMARKS
        } else {
            builder.landmarkMode = S4_2.NO_LANDMARKS
        }
        if (options.d == 2) {
            builder.contourMode = R4_2.ALL_CONTOURS
        } else {
            builder.contourMode = R4_2.NO_CONTOURS
        }
        if (options.a == 2) {
            builder.performanceMode = T4_2.ACCURATE
        } else {
            builder.performanceMode = T4_2.FAST
        }
        builder.minFaceSize = options.f
        builder.trackingEnabled = options.e
        val faceOptions = U4_2(builder)
        // interval is true only for OPTIONAL_MODULE_FACE_DETECTION_CREATE, and it becomes the
        // event's 1 or 0 flag.
        val interval =
            factories == m5_2.OPTIONAL_MODULE_FACE_DETECTION_CREATE
        val usageProvider = target as y7
        val node = usageProvider.e
        @Suppress("UNCHECKED_CAST")
        val key = usageProvider.i as HashMap<m5_2, Long?>
        // elapsedRealtime is monotonic, so changing the wall clock does not reset the throttling
        // below.
        val currentTime = SystemClock.elapsedRealtime()
        val lastTrackStartTime = key[factories]
        // Logs each event at most once every 30 seconds.
        if (lastTrackStartTime != null && !(currentTime - (key[factories] as Long) > TimeUnit.SECONDS.toMillis(30L))) {
            return
        }
        // The time is recorded before the task runs, so the key stays blocked for 30 seconds
        // whatever the task does.
        key[factories] = currentTime
        val request = com.google.android.gms.internal.mlkit_vision_face_bundled.x_2()
        val request_ = ValueBundle(15, false)
        request_.first = faceOptions
        request_.second = outputs
        request.c = P4_2(request_)
        val pattern =
            FaceEvent(request, if (interval) 1 else 0)
        // Uses the finished task's string when it succeeded, otherwise the shared lookup on
        // usageProvider.g.
        val artifactType =
            if (node.isSuccessful) node.result as String else VersionLookup.shared.lookup(usageProvider.g)
        // The detection task runs on the background executor, so detectFaces returns before the
        // task does any work.
        BackgroundExecutor.INSTANCE.execute(
            DetectionTask(
                usageProvider,
                pattern,
                factories,
                artifactType,
                1,
            ),
        )
    }

    companion object {
        @JvmStatic
        fun countFullBatches(totalItems: Int, maxBatchSize: Int): Int {
            var result = 0
            var currentBatchSize = 0
            for (itemId in 0 until totalItems) {
                val count = currentBatchSize + 1
                if (count == maxBatchSize) {
                    // Full batch.
                    result++
                    currentBatchSize = 0
                } else if (count > maxBatchSize) {
                    result++
                    currentBatchSize = 1
                } else {
                    currentBatchSize = count
                }
            }
            val count = currentBatchSize + 1
            if (count > maxBatchSize) {
                result++
            }
            return result
        }

        @JvmStatic
        @Throws(CaptureException::class)
        fun convertYuvToJpeg(elementType: PacketInput): ImagePacket {
            // One step applies the crop, quality and rotation. An encoder failure becomes
            // CaptureException code 1, and a failure to read Exif from the new JPEG becomes code
            // 0.
            val imageElement = elementType.packet
            val frame = imageElement.data as ImageFrame?
            val sourceBounds = imageElement.cropRect
            val jpegBytes: ByteArray
            try {
                jpegBytes = JpegEncoder.encode(
                    frame,
                    sourceBounds,
                    elementType.jpegQuality,
                    imageElement.rotationDegrees,
                )
            } catch (ex: EncodeFailedException) {
                throw CaptureException(
                    1,
                    "Failed to encode the image to JPEG.",
                    ex,
                )
            }
            val exif: ExifData
            try {
                val encodeStream = ByteArrayInputStream(jpegBytes)
                val reader = ExifReader(encodeStream)
                exif = ExifData(reader)
            } catch (ex: IOException) {
                throw CaptureException(
                    0,
                    "Failed to extract Exif from YUV-generated JPEG",
                    ex,
                )
            }
            // The output describes only the cropped area. Example: crop (100, 50, 740, 530) gives
            // size 640×480, crop rect (0, 0, 640, 480), and a transform shifted by (-100, -50) so
            // sensor points map into the smaller image.
            val containerSize = Size(sourceBounds.width(), sourceBounds.height())
            val cropRect = Rect(0, 0, sourceBounds.width(), sourceBounds.height())
            val transform = Matrix(imageElement.sensorToBufferTransform)
            transform.postTranslate(
                -sourceBounds.left.toFloat(),
                -sourceBounds.top.toFloat(),
            )
            // The format is fixed at 256, and the rotation is copied unchanged from the input.
            return ImagePacket(
                jpegBytes,
                exif,
                ImageFormat.JPEG,
                containerSize,
                cropRect,
                imageElement.rotationDegrees,
                transform,
                imageElement.captureResult,
            )
        }
    }
}
