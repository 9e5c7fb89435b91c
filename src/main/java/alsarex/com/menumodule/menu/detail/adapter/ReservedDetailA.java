package alsarex.com.menumodule.menu.detail.adapter;

/**
 * Empty package-private class with no members; visible only in this package.
 */
class ReservedDetailA {
}
