// Stand-in for the location SDK's location-pool callback, which no registry serves.
package com.ixtefen.location.LocationService;

public interface LSLocationPoolCallback {
}
