// Stand-in for the camera library's nanosecond duration value (obfuscated D.f_2); only its type is used.
package D

@JvmInline
value class f_2(val nanoseconds: Long)
