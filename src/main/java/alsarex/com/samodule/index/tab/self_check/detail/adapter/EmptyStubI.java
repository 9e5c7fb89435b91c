/*
 * Declares an empty package-private class with no members.
 */
package alsarex.com.samodule.index.tab.self_check.detail.adapter;

class EmptyStubI {
}
