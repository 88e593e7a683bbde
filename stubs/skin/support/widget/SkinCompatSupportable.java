// Stand-in for skin-support (skin.support.widget): a view that re-reads its colours when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
