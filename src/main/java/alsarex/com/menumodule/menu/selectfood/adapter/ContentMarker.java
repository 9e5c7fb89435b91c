/*
 * Declares an empty package-private class with no fields or methods.
 */
package alsarex.com.menumodule.menu.selectfood.adapter;

class ContentMarker {
}
