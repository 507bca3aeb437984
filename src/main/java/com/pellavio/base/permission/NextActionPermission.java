/*
 * Holds one nested enum naming the user actions tied to permission requests, and the outer class
 * has no other members.
 */
package com.pellavio.base.permission;

public class NextActionPermission {
    public enum ActionRequirePermission {
        showGallery, takePicture, takeVideo
        , openDraftReview
        , callPhone
        , updateScanQRCode
        , verifyScanQRCode
        , openMap
        , openNearByScreen
        , openNewNearScreen
        , loadMap
        , searchNear
        , scanEcoupon
        , nearMe
    }


}
