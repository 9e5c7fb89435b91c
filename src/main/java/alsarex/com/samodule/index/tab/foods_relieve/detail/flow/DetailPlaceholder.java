/*
 * Empty package-private class that declares no fields or methods.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail.flow;

class DetailPlaceholder {
}
