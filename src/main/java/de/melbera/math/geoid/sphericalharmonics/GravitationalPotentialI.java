/*
 * Potential evaluated at Cartesian coordinates or at longitude and latitude on an ellipsoid.
 */
package de.melbera.math.geoid.sphericalharmonics;

public interface GravitationalPotentialI {

	double eval(double[] xyz);
	
	double eval(double lonDeg, double latDeg, ReferenceEllipsoid ellipsoid);
	
}
