/*
 * Client-side proxy that turns each GoogleMapDelegate call into a Parcel taken from L(). It fills
 * that Parcel with the arguments in parameter order and passes it with a per-method integer either
 * to X3, when nothing is read back, or to A3, whose reply Parcel is read and then recycled before
 * the method returns. Listeners and wrappers are written with vi.k_2.c, option and bounds objects
 * with vi.k_2.d, booleans with vi.k_2.a, and ints and floats with the plain Parcel writers.
 * Methods returning a remote object build it from the binder in the reply. Every method may throw
 * RemoteException.
 */
package app.maps.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

public final class GoogleMapProxy extends vi.a_2 implements GoogleMapDelegate {
        /**
         * Hands the binder and the IGoogleMapDelegate descriptor string to vi.a_2; L, X3 and A3
         * used below are inherited from that base.
         */
        public GoogleMapProxy(IBinder binder) {
            super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
        }

        /**
         * The callback is written before the wrapper, and Parcel values are read back strictly by
         * position, so swapping these two lines would change what the remote side reads first.
         */
        @Override
        public final void addBitmapCallback(BitmapResultCallback bitmapResultCallback, ii.b_2 wrapper) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, bitmapResultCallback);
            vi.k_2.c(data, wrapper);
            X3(38, data);
        }

        /**
         * The tile-overlay object is taken from the reply binder through vi.e_2.A3 before recycle,
         * since a recycled Parcel goes back to the pool and must not be read again.
         */
        @Override
        public final vi.d_2 addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, tileOverlayOptions);
            Parcel reply = A3(13, data);
            vi.d_2 tileOverlay = vi.e_2.A3(reply.readStrongBinder());
            reply.recycle();
            return tileOverlay;
        }

        /**
         * Same sequence as addTileOverlay, with code 11 and vi.b0_2.A3 producing the vi.a0_2
         * result.
         */
        @Override
        public final vi.a0_2 addMarker(MarkerOptions markerOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, markerOptions);
            Parcel reply = A3(11, data);
            vi.a0_2 marker = vi.b0_2.A3(reply.readStrongBinder());
            reply.recycle();
            return marker;
        }

        /**
         * Same sequence again, with code 12 and vi.s_2.A3 producing the vi.r_2 result.
         */
        @Override
        public final vi.r_2 addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, groundOverlayOptions);
            Parcel reply = A3(12, data);
            vi.r_2 groundOverlay = vi.s_2.A3(reply.readStrongBinder());
            reply.recycle();
            return groundOverlay;
        }

        /**
         * The map type goes out as a plain int with no range check here, so any value reaches the
         * remote side unchanged.
         */
        @Override
        public final void setMapType(int mapType) throws RemoteException {
            Parcel data = L();
            data.writeInt(mapType);
            X3(16, data);
        }

        /**
         * Only the wrapper is written; compare animateCamera, which also writes a duration and a
         * callback under a different code.
         */
        @Override
        public final void moveCamera(ii.b_2 wrapper) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, wrapper);
            X3(5, data);
        }

        /**
         * The insets are written left, top, right, bottom; e.g. setPadding(0, 48, 0, 96) puts 0,
         * 48, 0, 96 into the Parcel in that order, and a receiver reading by position depends on
         * it.
         */
        @Override
        public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
            Parcel data = L();
            data.writeInt(left);
            data.writeInt(top);
            data.writeInt(right);
            data.writeInt(bottom);
            X3(39, data);
        }

        /**
         * Reads a boolean back from the reply through vi.k_2.e, so this setter reports a result;
         * the value is extracted before the reply is recycled.
         */
        @Override
        public final boolean setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, mapStyleOptions);
            Parcel reply = A3(91, data);
            boolean e = vi.k_2.e(reply);
            reply.recycle();
            return e;
        }

        /**
         * Booleans go through vi.k_2.a rather than writeInt, the same for every flag setter in
         * this class.
         */
        @Override
        public final void setTrafficEnabled(boolean enabled) throws RemoteException {
            Parcel data = L();
            vi.k_2.a(data, enabled);
            X3(41, data);
        }

        /**
         * Unlike the other flag setters, this one uses A3 and returns the boolean read from the
         * reply.
         */
        @Override
        public final boolean setMyLocationEnabled(boolean enabled) throws RemoteException {
            Parcel data = L();
            vi.k_2.a(data, enabled);
            Parcel reply = A3(20, data);
            boolean e = vi.k_2.e(reply);
            reply.recycle();
            return e;
        }

        /**
         * Listener setters such as this one write just the listener through vi.k_2.c; they differ
         * only in the integer passed to X3, and no two methods here share one.
         */
        @Override
        public final void setLocationSource(LocationSource locationSource) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, locationSource);
            X3(24, data);
        }

        @Override
        public final void setBuildingsEnabled(boolean enabled) throws RemoteException {
            Parcel data = L();
            vi.k_2.a(data, enabled);
            X3(18, data);
        }

        @Override
        public final void setOnMyLocationChangeListener(MyLocationChangeListener myLocationChangeListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, myLocationChangeListener);
            X3(36, data);
        }

        @Override
        public final void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onInfoWindowClickListener);
            X3(32, data);
        }

        /**
         * No arguments, so the Parcel from L() goes straight to A3; the CameraPosition is then
         * built from the reply with CameraPosition.CREATOR.
         */
        @Override
        public final CameraPosition getCameraPosition() throws RemoteException {
            Parcel reply = A3(1, L());
            CameraPosition cameraPosition = vi.k_2.b(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        }

        @Override
        public final void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, markerClickListener);
            X3(30, data);
        }

        @Override
        public final void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onMapLongClickListener);
            X3(29, data);
        }

        @Override
        public final void setOnCameraMoveListener(CameraMoveListener cameraMoveListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, cameraMoveListener);
            X3(97, data);
        }

        @Override
        public final void setOnMarkerDragListener(MarkerDragListener markerDragListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, markerDragListener);
            X3(31, data);
        }

        @Override
        public final void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onMapClickListener);
            X3(28, data);
        }

        /**
         * Code 35, with vi.p_2.A3 turning the reply binder into the vi.o_2 circle.
         */
        @Override
        public final vi.o_2 addCircle(CircleOptions circleOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, circleOptions);
            Parcel reply = A3(35, data);
            vi.o_2 circle = vi.p_2.A3(reply.readStrongBinder());
            reply.recycle();
            return circle;
        }

        /**
         * Writes only the wrapper, under code 4, and reads nothing back.
         */
        @Override
        public final void setIconBitmap(ii.b_2 wrapper) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, wrapper);
            X3(4, data);
        }

        /**
         * The vi.g0_2 result comes from vi.b_2.A3; keep this pairing as written when editing,
         * since here the factory name does not mirror the result type.
         */
        @Override
        public final vi.g0_2 addPolyline(PolylineOptions polylineOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, polylineOptions);
            Parcel reply = A3(9, data);
            vi.g0_2 polyline = vi.b_2.A3(reply.readStrongBinder());
            reply.recycle();
            return polyline;
        }

        /**
         * Writes wrapper, duration, then callback; e.g. animateCamera(w, 500, cb) puts w, the int
         * 500 and cb in that order. The duration is not checked here, so zero or negative values
         * pass through.
         */
        @Override
        public final void animateCamera(ii.b_2 wrapper, int duration, CancelableCallback cancelableCallback) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, wrapper);
            data.writeInt(duration);
            vi.k_2.c(data, cancelableCallback);
            X3(7, data);
        }

        /**
         * A null binder in the reply yields null, not a proxy, so callers must be ready for a
         * missing settings object.
         */
        @Override
        public final UiSettingsDelegate getUiSettings() throws RemoteException {
            Parcel reply = A3(25, L());
            IBinder binder = reply.readStrongBinder();
            UiSettingsDelegate uiSettingsDelegate = null;
            if (binder != null) {
                // Use the in-process implementation if there is one, else wrap the remote binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                if ((localInterface instanceof UiSettingsDelegate)) {
                    uiSettingsDelegate = (UiSettingsDelegate) localInterface;
                } else {
                    uiSettingsDelegate = new UiSettingsDelegateProxy(binder);
                }
            }
            // Recycled on both the null and non-null paths, and only after the binder has been
            // read.
            reply.recycle();
            return uiSettingsDelegate;
        }

        /**
         * Same shape as getUiSettings with code 26; the descriptor given to queryLocalInterface
         * has to match the one an in-process ProjectionDelegate is registered under, otherwise
         * that object gets wrapped in a ProjectionDelegateProxy instead.
         */
        @Override
        public final ProjectionDelegate getProjection() throws RemoteException {
            Parcel reply = A3(26, L());
            IBinder binder = reply.readStrongBinder();
            ProjectionDelegate projectionDelegate = null;
            if (binder != null) {
                // Use the in-process implementation if there is one, else wrap the remote binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if ((localInterface instanceof ProjectionDelegate)) {
                    projectionDelegate = (ProjectionDelegate) localInterface;
                } else {
                    projectionDelegate = new ProjectionDelegateProxy(binder);
                }
            }
            reply.recycle();
            return projectionDelegate;
        }

        @Override
        public final void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, infoWindowAdapter);
            X3(33, data);
        }

        @Override
        public final void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onMapLoadedCallback);
            X3(42, data);
        }

        /**
         * The camera listener setters use codes 96, 97 and 99 for move-started, move and idle, and
         * each takes its own listener type.
         */
        @Override
        public final void setOnCameraMoveStartedListener(CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, cameraMoveStartedListener);
            X3(96, data);
        }

        @Override
        public final void setOnCameraIdleListener(CameraIdleListener cameraIdleListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, cameraIdleListener);
            X3(99, data);
        }

        @Override
        public final void setIndoorEnabled(boolean enabled) throws RemoteException {
            Parcel data = L();
            vi.k_2.a(data, enabled);
            X3(22, data);
        }

        @Override
        public final void setOnIndoorStateChangeListener(OnIndoorStateChangeListener onIndoorStateChangeListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onIndoorStateChangeListener);
            X3(45, data);
        }

        /**
         * The reply binder goes to vi.v_2.A3 with no null check in this method, unlike
         * getUiSettings and getProjection.
         */
        @Override
        public final vi.u_2 getIndoorBuilding() throws RemoteException {
            Parcel reply = A3(44, L());
            vi.u_2 indoorBuilding = vi.v_2.A3(reply.readStrongBinder());
            reply.recycle();
            return indoorBuilding;
        }

        @Override
        public final void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onPoiClickListener);
            X3(80, data);
        }

        /**
         * Bounds are written through vi.k_2.d, the same path as the options objects, rather than
         * vi.k_2.c, which is used for listeners and wrappers.
         */
        @Override
        public final void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, latLngBounds);
            X3(95, data);
        }

        @Override
        public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onGroundOverlayClickListener);
            X3(83, data);
        }

        @Override
        public final void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onPolylineClickListener);
            X3(87, data);
        }

        @Override
        public final void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException {
            Parcel data = L();
            vi.k_2.c(data, onPolygonClickListener);
            X3(85, data);
        }

        /**
         * Code 10, with vi.e0_2.A3 turning the reply binder into the vi.d0_2 polygon.
         */
        @Override
        public final vi.d0_2 addPolygon(PolygonOptions polygonOptions) throws RemoteException {
            Parcel data = L();
            vi.k_2.d(data, polygonOptions);
            Parcel reply = A3(10, data);
            vi.d0_2 polygon = vi.e0_2.A3(reply.readStrongBinder());
            reply.recycle();
            return polygon;
        }

        /**
         * Zoom is written as a raw float; min and max go out separately under codes 93 and 92, so
         * nothing here checks that min is not above max.
         */
        @Override
        public final void setMinZoomPreference(float zoom) throws RemoteException {
            Parcel data = L();
            data.writeFloat(zoom);
            X3(93, data);
        }

        @Override
        public final void setMaxZoomPreference(float zoom) throws RemoteException {
            Parcel data = L();
            data.writeFloat(zoom);
            X3(92, data);
        }
    }
