/*
 * Message codec of the work-manager pigeon channels: null, booleans, ints, longs, doubles, strings,
 * lists and maps, each written as a type byte and its value (sizes as 32-bit ints), little-endian.
 */
package workmanager.pigeon

import java.nio.ByteBuffer
import java.nio.ByteOrder

class WorkmanagerCodec : n5.m_2 {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        // The buffer is a fixed 64 KiB, so a message whose encoding is larger throws
        // BufferOverflowException.
        val out = ByteBuffer.allocate(64 * 1024).order(ByteOrder.LITTLE_ENDIAN)
        write(out, message)
        // Flip limits the buffer to the written bytes and moves the position to zero, so a reader
        // takes exactly remaining() bytes.
        out.flip()
        return out
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        message.order(ByteOrder.LITTLE_ENDIAN)
        return read(message)
    }

    private fun write(out: ByteBuffer, value: Any?) {
        // Null and the two booleans match by equality before the type checks. An Int is tagged 3
        // and a Long 4, and each decodes back to its own type.
        when (value) {
            null -> out.put(0)
            true -> out.put(1)
            false -> out.put(2)
            is Int -> out.put(3).putInt(value)
            is Long -> out.put(4).putLong(value)
            is Double -> out.put(6).putDouble(value)
            is String -> value.toByteArray().let { out.put(7).putInt(it.size).put(it) }
            is List<*> -> { out.put(12).putInt(value.size); value.forEach { write(out, it) } }
            is Map<*, *> -> { out.put(13).putInt(value.size); value.forEach { (k, v) -> write(out, k); write(out, v) } }
            else -> throw IllegalArgumentException("Unsupported value: $value")
        }
    }

    private fun read(buffer: ByteBuffer): Any? = when (val type = buffer.get().toInt()) {
        0 -> null
        1 -> true
        2 -> false
        3 -> buffer.int
        4 -> buffer.long
        6 -> buffer.double
        // A string is a 32-bit byte length followed by its UTF-8 bytes, from toByteArray and
        // decodeToString.
        7 -> ByteArray(buffer.int).also { buffer.get(it) }.decodeToString()
        12 -> List(buffer.int) { read(buffer) }
        // Keys and values alternate, key first; a repeated key keeps its last value.
        13 -> (0 until buffer.int).associate { read(buffer) to read(buffer) }
        else -> throw IllegalArgumentException("Message corrupted, type $type")
    }
}
