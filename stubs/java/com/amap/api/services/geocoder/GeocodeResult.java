/* Stand-in for AMap search SDK (com.amap.api.services.geocoder): the result of an address-to-point
 * search; the stand-in runs none, so it is never filled. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
