/*
 * Binder contract for driving a map. It covers camera limits, map type and style, padding and UI
 * toggles, adding shapes and overlays, moving or animating the camera, and registering listener
 * objects. Each add method takes an options object and returns a handle type from the internal
 * maps package. Getters return delegates for the projection and the UI settings, or the current
 * CameraPosition. Listener setters take binder interfaces, and every call can throw
 * RemoteException.
 */
package app.maps.rpc;

import android.os.IInterface;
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

import lifecycle.IObjectWrapper;

import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzv;
import com.google.android.gms.internal.maps.zzy;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzau;

public interface GoogleMapDelegate extends IInterface {

	void setMinZoomPreference(float minZoomPreference) throws RemoteException;

	/**
	 * The method returns nothing, so any result must come back through bitmapResultCallback.
	 */
	void addBitmapCallback(BitmapResultCallback bitmapResultCallback, IObjectWrapper iObjectWrapper) throws RemoteException;

	boolean setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException;

	void setMapType(int mapType) throws RemoteException;

	void setOnCameraMoveListener(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

	/**
	 * The marker comes back as a zzah.
	 */
	zzah addMarker(MarkerOptions markerOptions) throws RemoteException;

	void setOnCameraChangeListener(OnMapClickListener onMapClickListener) throws RemoteException;

	/**
	 * The returned zzam is the same type that OnPolygonClickListener.onPolygonClick receives.
	 */
	zzam addPolygon(PolygonOptions polygonOptions) throws RemoteException;

	void setOnMapClickListener(MarkerDragListener onMarkerDragListener) throws RemoteException;

	void setLocationSource(LocationSource locationSource) throws RemoteException;

	void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;

	void setTrafficEnabled(boolean enabled) throws RemoteException;

	/**
	 * The returned zzap is the same type that OnPolylineClickListener.onPolylineClick receives.
	 */
	zzap addPolyline(PolylineOptions polylineOptions) throws RemoteException;

	void setOnMapLongClickListener(OnMapLongClickListener onMapLongClickListener) throws RemoteException;

	/**
	 * The circle comes back as a zzl.
	 */
	zzl addCircle(CircleOptions circleOptions) throws RemoteException;

	void setBuildingsEnabled(boolean enabled) throws RemoteException;

	void setIndoorEnabled(boolean enabled) throws RemoteException;

	/**
	 * The camera update arrives as an IObjectWrapper, such as the one CameraUpdateFactoryDelegate
	 * returns, not as a position.
	 */
	void moveCamera(IObjectWrapper iObjectWrapper) throws RemoteException;

	/**
	 * The minimum and maximum zoom preferences are set through two separate calls.
	 */
	void setMaxZoomPreference(float maxZoomPreference) throws RemoteException;

	void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) throws RemoteException;

	void setOnIndoorStateChangeListener(OnIndoorStateChangeListener onIndoorStateChangeListener) throws RemoteException;

	boolean setMyLocationEnabled(boolean enabled) throws RemoteException;

	/**
	 * The returned ProjectionDelegate converts between LatLng values and screen positions.
	 */
	ProjectionDelegate getProjection() throws RemoteException;

	void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) throws RemoteException;

	CameraPosition getCameraPosition() throws RemoteException;

	void setOnMarkerClickListener(MarkerClickListener markerClickListener) throws RemoteException;

	/**
	 * This takes the same kind of IObjectWrapper update as moveCamera, plus an int i and a
	 * CancelableCallback.
	 */
	void animateCamera(IObjectWrapper iObjectWrapper, int i, CancelableCallback callback) throws RemoteException;

	/**
	 * The tile overlay comes back as a zzau.
	 */
	zzau addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

	void setOnMyLocationChangeListener(MyLocationChangeListener myLocationChangeListener) throws RemoteException;

	/**
	 * The returned zzy is the same type that OnIndoorStateChangeListener.onIndoorBuildingActivated
	 * receives.
	 */
	zzy getIndoorBuilding() throws RemoteException;

	void setOnInfoWindowClickListener(CameraIdleListener cameraIdleListener) throws RemoteException;

	void setOnGroundOverlayClickListener(OnGroundOverlayClickListener onGroundOverlayClickListener) throws RemoteException;

	void setOnCameraIdleListener(InfoWindowAdapter infoWindowAdapter) throws RemoteException;

	void setIconBitmap(IObjectWrapper iObjectWrapper) throws RemoteException;

	void setOnCameraMoveStartedListener(CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException;

	void setOnInfoWindowLongClickListener(CameraMoveListener cameraMoveListener) throws RemoteException;

	/**
	 * The padding values are given in left, top, right, bottom order.
	 */
	void setPadding(int left, int top, int right, int bottom) throws RemoteException;

	UiSettingsDelegate getUiSettings() throws RemoteException;

	void setOnMapLoadedCallback(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

	void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) throws RemoteException;

	/**
	 * The returned zzv is the same type that OnGroundOverlayClickListener.onGroundOverlayClick
	 * receives.
	 */
	zzv addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;
}
