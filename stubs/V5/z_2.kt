// Stand-in for the coroutines library's CoroutineScope (obfuscated V5.z_2); only its type is used.
package V5

interface z_2
