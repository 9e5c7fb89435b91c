/*
 * Declares a private inline generic extension function a on G.
 */
package retrofit2

private inline fun <reified T> G.a(): T {
    throw TODO()
}
