/*
 * Packs many unrelated one-shot jobs into a single Runnable so they can be posted to an executor
 * or handler. The integer kind picks a branch in run, which casts target and argument to the types
 * that branch expects and then does the work. The branches cover replying to platform channel
 * calls, setting up GL input and output surfaces for single and dual processors, starting a
 * background engine for a work-manager worker, and attaching a tag observer to work-store tables.
 * Others forward lifecycle, battery, movement, logging and renderer events, or hand values to
 * deferred providers and audio capture. No state is shared between instances, and each branch
 * relies on its caller passing the matching pair, since a wrong pair fails with a
 * ClassCastException when run executes.
 */
package app.tasks

import app.dispatch.DispatchCallback
import app.dispatch.MultiTypeDispatcher

import capture.EnumOrdinals
import capture.InputSurfaceRequest
import capture.OutputSurfaceEvent
import capture.SessionCallbacks
import capture.SessionConfigHolder

import sessionconfig.ConfigBundle

import workmanagement.WorkManagerFacade

import logging.LogUtil
import logging.MapConverter

import observers.SourceHandle
import observers.TrackedObserverGroup

import workstore.TagQuery
import workstore.WorkCallback
import workstore.WorkMappers

import workmanager.pigeon.WorkmanagerFlutterApi

import platform.ReplyCallback
import filepicker.PickerRequest
import results.ResultForwarder
import suspension.SuspendedTask
import dispatching.TaskDispatcher
import processing.GlSurfaceProcessor
import processing.InputSurfaceCloser
import processing.OutputSurface
import processing.PendingSnapshot
import dualprocessing.DualGlSurfaceProcessor
import dualprocessing.DualSurfaceCloser
import consumers.IndexedConsumer
import gl.GlChecks
import listeners.IndexedListener
import events.EventConsumer
import workplugin.ObserverAdapter
import workplugin.WorkerPlugin
import engine.BackgroundEngine
import loader.AssetLoader
import workresult.FailureResult
import dartcall.CallbackEntry
import scheduling.TimeoutTask
import tracking.TableTrackingData
import holders.SharedHolder
import safemap.LinkedEntryMap
import safemap.MapEntry
import observing.MappingObserver
import components.DeferredProvider
import components.DeferredSet
import providers.ValueProvider
import audio.AudioAccessException
import audio.AudioCapture
import buffers.BufferSource
import callbacks.StateCallback

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.lifecycle.A_2
import androidx.lifecycle.B_2
import androidx.work.impl.WorkDatabase_Impl

import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.LifecycleUtils
import com.mapbox.common.LoggingLevel
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.common.movement.AndroidMovementMonitor
import com.mapbox.maps.mapbox_maps.LoggingController
import com.mapbox.maps.renderer.MapboxRenderThread
import com.mapbox.maps.renderer.RenderEvent
import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
import com.ralmevik.app.MainActivity

import dev.fluttercommunity.workmanager.BackgroundWorker

import recording.OutputObserver
import recording.RecordEvent
import recording.RecordingSession
import recording.VideoRecorder

import io.flutter.view.FlutterCallbackInformation

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Runs one of several small tasks, chosen by [kind], on [target] and [argument]. */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {

    /**
     * Any kind outside 0 to 28 falls to the else branch, so an unexpected kind ends up in the
     * audio attach case rather than being ignored.
     */
    override fun run() {
        when (kind) {
            // Building a very large reply can throw OutOfMemoryError from success. It is caught
            // and turned into an error reply with the code out_of_memory, so the caller still gets
            // an answer.
            0 -> { val channel = (target as PickerRequest).reply; try { channel.success(argument) } catch (e: OutOfMemoryError) { channel.error("out_of_memory", "Selected files are too large to load into memory.", null) } }
            1 -> (target as ReplyCallback).success(argument as ByteArray)
            // When eventSink is null the send is skipped and the event is dropped without any
            // error.
            2 -> { val name = target as String; val arguments = argument as Map<*, *>; MainActivity.eventSink?.send(name, arguments, null) }
            3 -> { val owner = target as ResultForwarder; val data = argument as ArrayList<*>; owner.callback.success(data) }
            // The suspended task is resumed with Unit, and the dispatcher is passed along with it.
            4 -> (target as SuspendedTask).resumeUndispatched(argument as TaskDispatcher, Unit)
            // The snapshot is only queued on the owner; nothing in this branch renders it.
            5 -> { val owner = target as GlSurfaceProcessor; val snapshot = argument as PendingSnapshot; owner.pendingSnapshots.add(snapshot) }
            // The output's surface is obtained with a consumer tagged 1 running on the GL
            // executor. It is registered with the renderer, and the output-to-surface pair is kept
            // in outputSurfaces.
            6 -> { val owner = target as GlSurfaceProcessor; val surfaceInput = argument as OutputSurface; val surface = surfaceInput.getSurface(owner.glExecutor, IndexedConsumer(owner, 1, surfaceInput)); owner.renderer.registerOutputSurface(surface); owner.outputSurfaces[surfaceInput] = surface }
            7 -> {
                val owner = target as GlSurfaceProcessor; val config = argument as InputSurfaceRequest
                // The count is raised before the checks below, so it still rises when a check
                // throws.
                owner.inputSurfaceCount++
                val renderer = owner.renderer
                // The new SurfaceTexture wraps renderer.textureId, so the renderer must be
                // initialized and this must run on its GL thread before the texture is made.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val inputTexture = SurfaceTexture(renderer.textureId)
                // Buffers take the requested resolution; for example, a 1920 by 1080 request gives
                // 1920 by 1080 buffers.
                inputTexture.setDefaultBufferSize(config.resolution.getWidth(), config.resolution.getHeight())
                val inputSurface = Surface(inputTexture)
                // The transformation listener is registered before the surface is provided, so it
                // is already in place when the requester receives the surface.
                config.setTransformationListener(owner.glExecutor, IndexedListener(owner, 8, config))
                // The closer is given the owner, the request, the texture and the surface
                // together.
                config.provideSurface(inputSurface, owner.glExecutor, InputSurfaceCloser(owner, config, inputTexture, inputSurface))
                // Frame-available callbacks on this texture are delivered to the owner through
                // glHandler.
                inputTexture.setOnFrameAvailableListener(owner, owner.glHandler)
            }
            // The reference is read only when this runs, so the consumer it holds at that moment
            // receives the event.
            8 -> { val owner = target as OutputSurface; val output = argument as AtomicReference<*>; (output.get() as EventConsumer).accept(OutputSurfaceEvent(owner)) }
            9 -> {
                val owner = target as DualGlSurfaceProcessor; val config = argument as InputSurfaceRequest
                owner.inputSurfaceCount++
                val renderer = owner.renderer
                // The primary flag decides which of the renderer's two texture ids the new texture
                // wraps and which owner field stores it.
                val primary = config.primary
                val size = config.resolution
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val inputTexture = SurfaceTexture(if (primary) renderer.primaryTextureId else renderer.secondaryTextureId)
                inputTexture.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val inputSurface = Surface(inputTexture)
                config.provideSurface(inputSurface, owner.glExecutor, DualSurfaceCloser(owner, inputTexture, inputSurface))
                // Only the secondary texture gets a frame listener, so frames arriving on the
                // primary input are not signalled to the owner from here.
                if (primary) {
                    owner.primaryTexture = inputTexture
                } else {
                    owner.secondaryTexture = inputTexture
                    inputTexture.setOnFrameAvailableListener(owner, owner.glHandler)
                }
            }
            // This matches kind 6 for the dual processor, except that the consumer is tagged 2.
            10 -> { val owner = target as DualGlSurfaceProcessor; val surfaceInput = argument as OutputSurface; val surface = surfaceInput.getSurface(owner.glExecutor, IndexedConsumer(owner, 2, surfaceInput)); owner.renderer.registerOutputSurface(surface); owner.outputSurfaces[surfaceInput] = surface }
            11 -> {
                val worker = target as BackgroundWorker; val loader = argument as AssetLoader
                // The new engine is stored before anything else happens. If its registry holds a
                // WorkerPlugin, the plugin and the worker are given references to each other.
                worker.i = BackgroundEngine(worker.a).also { engine ->
                    (engine.pluginRegistry.plugins.get(WorkerPlugin::class.java) as? WorkerPlugin)?.let { plugin ->
                        worker.l = plugin
                        plugin.worker = worker
                    }
                }
                // Reads the saved dispatcher handle, which defaults to -1 when none was stored.
                val handle = worker.a.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE).getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L)
                // If no callback is found for the handle, the completer gets a FailureResult when
                // it is present, and run returns before the engine executes anything.
                val callbackInfo = FlutterCallbackInformation.lookupCallbackInformation(handle) ?: run { IllegalStateException("Failed to resolve Dart callback for handle $handle"); worker.m?.complete(FailureResult()); return }
                // A missing task entry in the input data ends the run the same way, with a
                // FailureResult.
                if (worker.e.b.a("dev.fluttercommunity.workmanager.DART_TASK") == null) { IllegalStateException("Dart task is null"); worker.m?.complete(FailureResult()); return }
                val entrypoint = loader.appInfo.assetsDir
                val taskData = Collections.unmodifiableMap(worker.e.b.a)
                MapConverter.convert(taskData)
                worker.i?.let { e ->
                    worker.f = WorkmanagerFlutterApi(e.dartExecutor.messenger as MultiTypeDispatcher)
                    // The resolved callback runs with the app's assets and the entrypoint taken
                    // from the loader's assets directory.
                    e.dartExecutor.executeCallback(CallbackEntry(1, worker.a.assets, callbackInfo, entrypoint))
                    val handler = worker.h_2
                    val timeout = TimeoutTask(handler, DispatchCallback(6, worker)).also { worker.j = it }
                    // compareAndSet on started lets only the first attempt post the delayed task,
                    // so this TimeoutTask schedules its 30000 ms timeout at most once.
                    if (timeout.started.compareAndSet(false, true)) handler.postDelayed(timeout.task, 30000L)
                }
            }
            12 -> {
                val owner = target as WorkManagerFacade; val tag = argument as String
                val queries = owner.database.x()
                val tracker = queries.database.g()
                // The same four table names are both validated by the tracker and handed to the
                // tracking source.
                val tables = arrayOf("WorkTag", "WorkProgress", "workspec", "workname")
                val query = TagQuery(tag, queries, 1)
                tracker.validator.validate(tables)
                val container = tracker.liveDataContainer
                val database = container.value as WorkDatabase_Impl
                val source = TableTrackingData(database, container, tables, query)
                val mapper = WorkMappers.STATUS_MAPPER
                val executor = owner.taskExecutor
                // This lock object is shared only with the mapping observer created below.
                val lock = Any()
                val mediator = B_2()
                val sources = LinkedEntryMap()
                mediator.l = sources
                val observer = MappingObserver(executor, lock, mapper, mediator)
                val link = A_2(source, observer)
                // Adds the source to the mediator's map unless it is already registered
                val existing = sources.find(source)
                var previous: Any? = null
                // When the source is found, previous holds its existing link and the map is left
                // unchanged. Otherwise a new entry is appended at the tail, and it becomes both
                // head and tail when the map is empty.
                if (existing != null) {
                    previous = existing.value
                } else {
                    val entry = MapEntry(source, link)
                    // The size is raised before the entry is linked, and the entry is linked on
                    // both the next and previous sides.
                    sources.size++
                    val last = sources.tail
                    if (last == null) {
                        sources.head = entry
                        sources.tail = entry
                    } else {
                        last.next = entry
                        entry.previous = last
                        sources.tail = entry
                    }
                }
                // A source that is already present with a different observer is rejected. The same
                // observer again is accepted, and nothing is re-added.
                val added = previous as A_2?
                if (added != null && added.b !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                if (added == null && mediator.c > 0) {
                    source.e(link)
                }
                val callback = WorkCallback(tag, 22)
                mediator.e(ObserverAdapter(callback))
            }
            // Kinds 13 to 20 pass target and argument unchanged to static helpers and only add the
            // casts.
            13 -> LifecycleMonitorAndroid.b(target as Map.Entry<*, *>, argument as LifecycleState)
            14 -> LifecycleUtils.c(target as StateCallback, argument as LifecycleState)
            15 -> AndroidBatteryMonitor.a(target as BatteryMonitorObserver, argument as Expected<*, *>)
            16 -> AndroidMovementMonitor.a(target as MovementModeObserver, argument as MovementInfo)
            17 -> LoggingController.b(target as LoggingLevel, argument as String)
            18 -> MapboxRenderThread.g(target as MapboxRenderThread, argument as RenderEvent)
            19 -> EGLCore.a(target as HashSet<*>, argument as RendererError)
            20 -> EGLCore.b(target as LinkedList<*>, argument as RendererSetupErrorListener)
            21 -> {
                val bundle = target as ConfigBundle?; val holder = argument as SessionConfigHolder
                val set = HashSet<Any?>()
                // A null bundle leaves the set empty.
                if (bundle != null) set.addAll(bundle.entries)
                holder.callbacks as SessionCallbacks
            }
            // This kind only hops the given runnable onto the given executor.
            22 -> (target as Executor).execute(argument as Runnable)
            23 -> { val owner = target as RecordingSession; val event = argument as RecordEvent; owner.eventListener.accept(event) }
            // The change is acted on only when the handle is the recorder's current source,
            // compared by identity, so a stale handle is ignored.
            24 -> { val owner = target as VideoRecorder; val handle = argument as SourceHandle; if (handle === owner.currentSource) owner.onSourceChanged() }
            // The observer is removed from both the registry list and the pending set, and
            // removing it from a collection that lacks it does nothing.
            25 -> { val owner = target as OutputObserver; val group = argument as TrackedObserverGroup; group.registry.observers.remove(owner); group.pendingObservers.remove(owner) }
            26 -> {
                val owner = target as DeferredProvider; val provider = argument as ValueProvider
                // A second call finds that delegate is no longer EMPTY and throws, so the delegate
                // is set at most once.
                if (owner.delegate !== DeferredProvider.EMPTY) throw IllegalStateException("provide() can be called only once.")
                // Under the owner's lock, the pending handler is taken out, handler is cleared,
                // and delegate is set together.
                val handler = synchronized(owner) {
                    val pending = owner.handler
                    owner.handler = null
                    owner.delegate = provider
                    pending
                }
                handler!!.handle(provider)
            }
            27 -> {
                val owner = target as DeferredSet; val provider = argument as ValueProvider
                synchronized(owner) {
                    // While values is null, the provider is kept unresolved in providers. Once
                    // values exists, the provider is resolved at once with get and its value is
                    // stored.
                    if (owner.values == null) owner.providers.add(provider) else owner.values.add(provider.get())
                }
            }
            28 -> {
                val owner = target as SharedHolder; val error = argument as Throwable
                // Every error is logged, but only an AudioAccessException is passed on to the
                // consumer held by the owner.
                LogUtil.error("Recorder", "Error occurred after audio source started.", error)
                if (error is AudioAccessException) (owner.value as IndexedConsumer).accept(error)
            }
            else -> {
                val source = target as AudioCapture; val provider = argument as BufferSource
                // For ordinals 0 and 1, the provider is attached unless it is already the attached
                // one by identity. Ordinal 2 throws, and any other ordinal does nothing. For
                // example, ordinal 1 with a new provider calls attachBufferSource, while the same
                // provider passed again is skipped.
                val stateIndex = EnumOrdinals.ordinal(source.state)
                if (stateIndex != 0 && stateIndex != 1) {
                    if (stateIndex == 2) throw AssertionError("AudioSource is released")
                } else if (source.bufferSource !== provider) {
                    source.attachBufferSource(provider)
                }
            }
        }
    }
}
