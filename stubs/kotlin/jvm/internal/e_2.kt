// Stand-in for an obfuscated Kotlin runtime type (kotlin.jvm.internal.e_2); only its type is used.
package kotlin.jvm.internal

interface e_2
