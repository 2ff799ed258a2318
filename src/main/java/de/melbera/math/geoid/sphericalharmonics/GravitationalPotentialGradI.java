/*
 * Extends GravitationalPotentialI with access to the potential's gradient.
 */
package de.melbera.math.geoid.sphericalharmonics;

public interface GravitationalPotentialGradI  extends GravitationalPotentialI {

	double[] getGradient();
	
}
