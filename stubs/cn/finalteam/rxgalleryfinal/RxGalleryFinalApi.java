// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// the folder name under external storage where the picker saves pictures it makes.
package cn.finalteam.rxgalleryfinal;

public class RxGalleryFinalApi {
    private static String imgSaveRxSDCard;

    public static void setImgSaveRxSDCard(String folder) {
        imgSaveRxSDCard = folder;
    }

    public static String getImgSaveRxSDCard() {
        return imgSaveRxSDCard;
    }
}
