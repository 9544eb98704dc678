// Stand-in for a camera library type under its obfuscated name (type only).
package A5

interface g_2
