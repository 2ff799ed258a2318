/*
 * A scalar function of longitude and latitude, both given in degrees.
 */
package de.melbera.geoid;

public interface FunctionOnSphere {

	double evaluate(double lonDeg, double latDeg);
	
}
