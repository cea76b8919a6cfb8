// Stand-in for AMap's GeocodeResult (forward geocoding, which the app never asks for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
