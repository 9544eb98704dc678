// Stand-in for the camera library's capture session listener type (obfuscated t3.c_2); only its type is used.
package t3

interface c_2
