// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// the image loaders its picker can draw with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    PICASSO, GLIDE, FRESCO, UNIVERSAL
}
