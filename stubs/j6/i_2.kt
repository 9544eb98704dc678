// Stand-in for OkHttp's Call under its obfuscated name (type only).
package j6

interface i_2
