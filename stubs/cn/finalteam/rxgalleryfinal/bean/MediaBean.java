// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// one picked image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
